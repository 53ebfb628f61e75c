/*
 * Holds filters in the order they were added and runs them one after another; each filter decides
 * whether to call doFilter again to move on.
 */
package cn.com.talvevo.mctk.lincense.signure;

import cn.com.talvevo.mctk.lincense.exception.PNXLicException;

import java.util.ArrayList;
import java.util.List;

/**
 * filter流程执行
 */
public class LicFilterChain implements FilterChain {
    private int n;//filter的个数
    private int pos = 0;//filter执行到的位置
    private List<Filter> filters = new ArrayList<Filter>();

    /**
     * 添加filter
     *
     * @param filter
     */
    public void addFilter(Filter filter){
        this.filters.add(filter);
        this.n = filters.size();
    }

    @Override
    public boolean doFilter() throws PNXLicException {
        if(pos < n){
            // pos only moves forward, so each filter runs at most once per chain instance; once
            // past the end, false is returned.
            boolean isContinue = filters.get(pos++).doFilter(this);
            if(isContinue){
                return true;
            }
        }
        return false;
    }
}
