/*
 * A single mutable static path that initKeyStore writes and recordCertAlias reads.
 */
package cn.com.talvevo.mctk.common.constant;

public class PNXConfigConstant {
	/** 软证书文件目录，initKeyStore时设为应用files目录下的证书库目录 */
	public static String CACHEDIR = "";
}
