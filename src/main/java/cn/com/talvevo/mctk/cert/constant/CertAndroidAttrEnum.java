/*
 * Enum whose constants would each carry one attribute string returned by getAttr; it declares no
 * constants, so values() is empty.
 */
package cn.com.talvevo.mctk.cert.constant;

/** Android证书请求属性 */
public enum CertAndroidAttrEnum {
	;
	private final String attr;

	CertAndroidAttrEnum(String attr) {
		this.attr = attr;
	}

	public String getAttr() {
		return attr;
	}
}
