/*
 * Defines the error-code strings that the license checks pass to PNXLicException, and each
 * constant's value is the same as its own name. These values match the constant names of
 * LicExceptionCodeDec, so any of these codes can be passed to LicExceptionCodeDec.getDec to look
 * up its message.
 */
package cn.com.talvevo.mctk.lincense.config;

/**
 * 异常信息对应异常码
 */
public class LicExceptionCode {

    /**
     * Codes run in sequence from C0400000 to C0400023. A new code needs an enum constant with the
     * same spelling in LicExceptionCodeDec, or getDec will reject it.
     */
    public static final String C0400000 = "C0400000";// 服务器地址错误
    public static final String C0400001 = "C0400001";// 服务器端口错误
    public static final String C0400002 = "C0400002";// 响应报文为空
    public static final String C0400003 = "C0400003";// 响应报文格式错误
    public static final String C0400004 = "C0400004";// 服务器返回异常
    public static final String C0400005 = "C0400005";// 验证签名失败
    public static final String C0400006 = "C0400006";// 初始化软库异常
    public static final String C0400007 = "C0400007";// 签名值为空
    public static final String C0400008 = "C0400008";// 证书为空
    public static final String C0400009 = "C0400009";// 硬件指纹为空
    public static final String C0400010 = "C0400010";// 哈希值为空
    public static final String C0400011 = "C0400011";// 硬件指纹不匹配
    public static final String C0400012 = "C0400012";// 证书转换异常
    public static final String C0400013 = "C0400013";// Lic文件不存在
    public static final String C0400014 = "C0400014";// 解析本地lic文件异常
    public static final String C0400015 = "C0400015";// 请在子线程中运行
    public static final String C0400016 = "C0400016";// 请先调用register接口
    public static final String C0400017 = "C0400017";// 验证lic签名失败
    public static final String C0400018 = "C0400018";// lic已过期,请联系商务
    public static final String C0400019 = "C0400019";// lic签名值配置为空
    public static final String C0400020 = "C0400020";// lic有效期配置为空
    public static final String C0400021 = "C0400021";// lic文件非法
    public static final String C0400022 = "C0400022";// 获取lic属性异常
    public static final String C0400023 = "C0400023";// lic-type类型异常

}
