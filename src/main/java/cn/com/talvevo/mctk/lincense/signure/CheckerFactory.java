/*
 * Builds the list of license checks from the configured valid date and signature, which must be
 * set together. If both are empty there are no checks and the result is null. If only one is set,
 * that is a configuration error raised as PNXLicException.
 */
package cn.com.talvevo.mctk.lincense.signure;

import android.text.TextUtils;

import cn.com.talvevo.mctk.lincense.config.LicExceptionCode;
import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.mctk.lincense.util.LicUtil;
import cn.com.talvevo.mctk.lincense.util.PropertiesUtil;
import cn.com.talvevo.mctk.log.config.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * lic相关检查工厂
 */
public class CheckerFactory {

    /**
     * 获取检查结果实现类列表
     *
     * @return java.util.List&lt;CheckerInf&gt;
     */
    public static final List<CheckerInf> getCheckerList() throws PNXLicException{

        //这里加上lic签名和有效期判空判断, 以便抛出异常交由调用者捕获
        String validDate = PropertiesUtil.getvalidDate();
        String signature = PropertiesUtil.getSignature();
        // A missing signature with a valid date set fails with C0400019; the reverse case below
        // fails with C0400020.
        if(!TextUtils.isEmpty(validDate) && TextUtils.isEmpty(signature)){
            MLog.e(LicUtil.TAG, LicExceptionCode.C0400019);
            throw new PNXLicException(LicExceptionCode.C0400019);
        }
        if(TextUtils.isEmpty(validDate) && !TextUtils.isEmpty(signature)){
            MLog.e(LicUtil.TAG, LicExceptionCode.C0400020);
            throw new PNXLicException(LicExceptionCode.C0400020);
        }

        // Callers must handle a null return, which means neither value is configured; otherwise
        // the signature check runs before the expiry check.
        if(!TextUtils.isEmpty(validDate) && !TextUtils.isEmpty(signature)) {
            List<CheckerInf> checkerInfList = new ArrayList<CheckerInf>();
            /**lic签名验证*/
            checkerInfList.add(new SignatureChecker());
            /**lic有效期是否过期*/
            checkerInfList.add(new ValidDateChecker());
            return checkerInfList;
        }else{
            return null;
        }

    }

}
