package cn.com.talvevo.mctk.cert.util;

import cn.com.talvevo.mctk.cert.exception.PNXCertException;

/**
 * 过滤流的接口
 *
 */
public interface IResponseFilter {
    /**
     * 过滤结果
     * @param dataByte
     * @return
     * @throws PNXCertException
     */
    public String getBodey(byte[] dataByte) throws PNXCertException;
}
