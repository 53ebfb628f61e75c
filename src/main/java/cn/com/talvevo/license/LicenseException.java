/*
 * Defines the checked exception raised while loading, verifying, decrypting and parsing a license,
 * carrying a code and a description alongside the standard message. Codes are grouped by stage:
 * each stage has a two-digit code, and its detail codes extend it, each paired with a _DES text
 * that is meant to be passed as the description. Both constructors are package-private, so only
 * classes in this package can create the exception. Each constructor also hands the description to
 * the superclass, so getMessage returns the same text as getErrDesc.
 */
package cn.com.talvevo.license;

/**
 * License Provider 运行时异常类<br/>
 * License Provider发生的所有异常都由该类抛出
 * <ul>
 * 操作失败主要有以下情况：
 * <li>初始化阶段
 * <li>验签名阶段
 * <li>解密阶段
 * <li>解析数据阶段
 * </ul>
 * 每个阶段主要完成的功能如下：
 * <ul>
 * 初始化阶段：
 * <li>获取配置License文件
 * <li>加载License文件
 * 
 * 验签名阶段：
 * <li>根据配置信息，获取p7b文件名
 * <li>读取p7b文件
 * 
 * 解密阶段：
 * <li>根据配置信息读取机密文件
 * <li>根据签名信息生成获取密钥
 * <li>根据密钥对配置信息进行解密
 * 
 * 解析数据阶段：
 * <li>初始化XML解析器
 * <li>获取数据
 * 
 * 在操作正确时，操作异常ErrCode为空，否则将返回对应的ErrCode
 * </ul>
 * 
 */
public class LicenseException extends Exception {

	/**
	 * 调用License Provider操作阶段的编码<br/>
	 * <li>
	 * 编码为“01”，表明初始化：读取License文件等过程</li>
	 * <li>编码为“02”，表明解密过程</li>
	 * <li>编码为“03”，表明验签名过程</li>
	 * <li>编码为“04”，表明初始化XMLParser</li>
	 */

	public final static String LICENCE_INIT = "01";
	public final static String LICENCE_INIT_DES = "初始化阶段";
	public final static String LICENCE_DECRYPT = "02";
	public final static String LICENCE_DECRYPT_DES = "解密阶段";
	public final static String LICENCE_VERIFY = "03";
	public final static String LICENCE_VERIFY_DES = "验签名阶段";
	public final static String LICENCE_DECODE = "04";
	public final static String LICENCE_DECODE_DES = "解析数据阶段";

	/**
	 * 初始化阶段<br/>
	 * <li>编码为“0101”，表明初始化过程License里没有指定所需配置参数</li>
	 * <li>编码为“0102”，表明初始化过程中读取License文件操作失败</li>
	 * <li>编码为“0103”，表明初始化过程中添加License操作操作失败</li>
	 * <li>编码为“0104”，表明初始化过程中初始化密钥库操作失败</li>
	 * <li>编码为“0105”，表明初始化过程中没有找到相应值</li>
	 */
	public final static String NOPARAMETER = "0101";
	/**
	 * Detail codes are the stage code followed by a two-digit index, so 0101 through 0105 all
	 * begin with the 01 of LICENCE_INIT.
	 */
	public final static String NOPARAMETER_DES = "初始化阶段:初始化需要参数";
	public final static String READLICENCE = "0102";
	public final static String READLICENCE_DES = "初始化阶段:读取License文件出错";
	public final static String LICENCEERROR = "0103";
	public final static String LICENCEERROR_DES = "初始化阶段:License没有正确加载";
	public final static String INITKEY = "0104";
	public final static String INITKEY_DES = "初始化阶段:初始化密钥库出错";
	public final static String NOKEY = "0105";
	public final static String NOKEY_DES = "初始化阶段:没有找到对应值";

	/**
	 * 解密阶段<br/>
	 * <li>编码为“0201”，表明解密过程中对获取密钥操作操作失败</li>
	 * <li>编码为“0202”，表明解密过程中对License文件解密失败</li>
	 */
	public final static String KEYDIGEST = "0201";
	public final static String KEYDIGEST_DES = "解密阶段:进行摘要算法出错";
	public final static String DECRYPT = "0202";
	public final static String DECRYPT_DES = "解密阶段:解密License文件出错";

	/**
	 * 验签名阶段<br/>
	 * <li>编码为“验签名阶段01”，表明验签名过程中加载密文出错</li>
	 * <li>编码为“验签名阶段02”，表明验签名过程中初始化签名证书出错</li>
	 * <li>编码为“验签名阶段03”，表明验签名过程中没有通过签名校验</li>
	 */
	public final static String LOADP7B = "验签名阶段01";
	/**
	 * Unlike the other stages, the verification codes begin with the text 验签名阶段 rather than the 03
	 * of LICENCE_VERIFY, so a startsWith test against 03 matches none of LOADP7B, GENCERT or
	 * GETINFO.
	 */
	public final static String LOADP7B_DES = "验签名阶段:加载密文出错";
	public final static String GENCERT = "验签名阶段02";
	public final static String GENCERT_DES = "验签名阶段:初始化验签名证书出错";
	public final static String GETINFO = "验签名阶段03";
	public final static String GETINFO_DES = "验签名阶段:没有通过签名校验";

	/**
	 * 解析数据阶段<br/>
	 * <li>编码为“0401”，表明解析数据阶段解析XML出错</li>
	 */
	public final static String DECODEDXML = "0401";
	public final static String DECODEDXML_DES = "解析数据阶段:解析XML出错";

	/**
	 * 异常编码
	 */
	protected String errCode = null;

	/**
	 * 异常描述
	 */
	protected String errDesc = null;

	/**
	 * Leaves errCode null, so getErrCode returns null for an exception built from a description
	 * alone.
	 */
	LicenseException(String errDesc) {
		super(errDesc);
		this.errDesc = errDesc;
	}

	LicenseException(String errCode, String errDesc) {
		super(errDesc);
		this.errCode = errCode;
		this.errDesc = errDesc;
	}

	/**
	 * 返回异常编码
	 * 
	 * @return String
	 */
	public String getErrCode() {
		return errCode;
	}

	/**
	 * 返回异常描述
	 * 
	 * @return String
	 */
	public String getErrDesc() {
		return errDesc;
	}
}
