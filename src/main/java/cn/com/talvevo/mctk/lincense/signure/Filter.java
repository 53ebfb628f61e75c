/*
 * Contract for one license filter, which may pass control on through the given chain.
 */
package cn.com.talvevo.mctk.lincense.signure;

import cn.com.talvevo.mctk.lincense.exception.PNXLicException;

/**
 * filter接口
 */
public interface Filter {

    public static final String LIC_TYPE_LOCAL="local";

    public boolean doFilter(FilterChain filterChain) throws PNXLicException;

}
