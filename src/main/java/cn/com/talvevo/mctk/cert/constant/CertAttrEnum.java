/*
 * Enum whose constants would each carry one attribute string via getAttr; it declares no
 * constants.
 */
package cn.com.talvevo.mctk.cert.constant;

/** 证书请求属性 */
public enum CertAttrEnum {
	;
	private final String attr;

	CertAttrEnum(String attr) {
		this.attr = attr;
	}

	public String getAttr() {
		return attr;
	}
}
