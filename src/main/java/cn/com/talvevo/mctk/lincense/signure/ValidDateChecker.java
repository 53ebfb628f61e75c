/*
 * Fails with C0400018 once the current day is later than the configured valid date; both dates are
 * in yyyyMMdd form.
 */
package cn.com.talvevo.mctk.lincense.signure;

import android.text.TextUtils;

import cn.com.talvevo.mctk.lincense.config.LicExceptionCode;
import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.mctk.lincense.util.LicUtil;
import cn.com.talvevo.mctk.lincense.util.PropertiesUtil;
import cn.com.talvevo.mctk.log.config.MLog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * lic有效时间检查
 */
public class ValidDateChecker implements CheckerInf{

    @Override
    public final void check() throws PNXLicException {
        String validDate = PropertiesUtil.getvalidDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String currentDate = sdf.format(new Date());

        // An empty date is rejected with C0400020 before any parsing.
        if(TextUtils.isEmpty(validDate)){
            throw new PNXLicException(LicExceptionCode.C0400020);
        }else{
            // A yyyyMMdd value read as an integer sorts in calendar order, so a plain comparison
            // works and the valid date itself still passes. A non-numeric valid date throws
            // NumberFormatException.
            int currentDateInt = Integer.parseInt(currentDate);
            int validDateInt = Integer.parseInt(validDate);

            if(currentDateInt>validDateInt){
                MLog.e(LicUtil.TAG, "currentDate=>"+currentDate+",validDate=>"+validDate);
                throw new PNXLicException(LicExceptionCode.C0400018);
            }
        }
    }
}
