/*
 * Applies an end-time limit to licenses whose custom type is local, reading the license data
 * through IDAFormula. Other types return true without reaching the rest of the chain.
 */
package cn.com.talvevo.mctk.lincense.signure;

import cn.com.talvevo.license.IDAFormula;
import cn.com.talvevo.license.LicenseException;
import cn.com.talvevo.mctk.lincense.config.LicExceptionCode;
import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.mctk.lincense.util.LicUtil;
import cn.com.talvevo.mctk.lincense.util.PropertiesUtil;
import cn.com.talvevo.mctk.log.config.MLog;

/**
 * local类型控制
 */
public class LocalTypeFilter implements Filter {
    @Override
    public boolean doFilter(FilterChain filterChain) throws PNXLicException {
        try {
            IDAFormula idaFormula = IDAFormula.getInstance(PropertiesUtil.getLicData());
            String licType = idaFormula.getCustomValue("type");
            MLog.i(LicUtil.TAG, "local=>"+licType);
            // The type is matched case-insensitively, so LOCAL or Local also count.
            if (LIC_TYPE_LOCAL.equalsIgnoreCase(licType)) {
                String lastTime = idaFormula.getSystemValue3();
                MLog.i(LicUtil.TAG, "time=>"+lastTime);
                // The literal text null, in any case, marks a license with no end time, and the
                // filter just continues the chain.
                if (!"null".equalsIgnoreCase(lastTime)) {
                    // The stored value is read as seconds and scaled to milliseconds to compare
                    // with currentTimeMillis, so 100 becomes 100000; non-numeric text throws
                    // NumberFormatException.
                    long validLastTime = Long.parseLong(lastTime)*1000;
                    MLog.i(LicUtil.TAG, "validTime=>"+validLastTime);
                    long now = System.currentTimeMillis();
                    MLog.i(LicUtil.TAG, "nowtime=>" + now);
                    if(now>validLastTime){
                        MLog.e(LicUtil.TAG, "nowtime>validtime");
                        return true;
                    }
                    return filterChain.doFilter();
                }else{
                    return filterChain.doFilter();
                }
            }
        } catch (LicenseException e) {
            MLog.e(LicUtil.TAG, "doFilter", e);
            throw new PNXLicException(LicExceptionCode.C0400022, e.getMessage(), e);
        }
        return true;
    }
}
