package cn.com.talvevo.mctk.lincense.signure;

import cn.com.talvevo.mctk.lincense.exception.PNXLicException;

/**
 * 检查结果接口
 */
public interface CheckerInf {

    /**
     * 检查结果
     *
     * @throws PNXLicException
     */
    public void check() throws PNXLicException;
}
