/*
 * Lets the chain continue only if the license's first system value equals the fixed SYSTEM text. A
 * mismatch throws C0400021 and a license parse error throws C0400022.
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
 * system属性过滤
 */
public class SystemFilter implements Filter {

    private final String SYSTEM = "JIT MCTK";

    @Override
    public boolean doFilter(FilterChain filterChain) throws PNXLicException {
        byte[] license = PropertiesUtil.getLicData();
        // With no license data, the missing file is only logged and true is returned without
        // running later filters.
        if (license == null) {
            MLog.e(LicUtil.TAG, "lic文件不存在");
        } else {
            try {
                IDAFormula idaFormula = IDAFormula.getInstance(license);
                String system = idaFormula.getSystemValue1();
                // The comparison is exact and case-sensitive, unlike the type check in
                // LocalTypeFilter.
                if (SYSTEM.equals(system)) {
                    return filterChain.doFilter();
                } else {
                    throw new PNXLicException(LicExceptionCode.C0400021);
                }
            } catch (LicenseException e) {
                MLog.e(LicUtil.TAG, "doFilter", e);
                throw new PNXLicException(LicExceptionCode.C0400022, e.getMessage(), e);
            }
        }
        return true;
    }
}
