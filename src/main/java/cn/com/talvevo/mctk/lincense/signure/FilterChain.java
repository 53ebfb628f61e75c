/*
 * Runs the next registered filter and returns its boolean result.
 */
package cn.com.talvevo.mctk.lincense.signure;

import cn.com.talvevo.mctk.lincense.exception.PNXLicException;

/**
 * filterChain接口
 */
public interface FilterChain {

    public boolean doFilter() throws PNXLicException;
}
