package cn.com.talvevo.ida.util.pki.cert.dn;

import cn.com.talvevo.ida.util.pki.asn1.DEROutputStream;
import cn.com.talvevo.ida.util.pki.asn1.x509.X509Name;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.security.auth.x500.X500Principal;

/**
 * 证书主题处理工具类
 * <p>
 * <li>Description:证书主题重要属性，用于分析由格式正确的主题名称字符串</li>
 * </p>
 */
public class DNTool {
	private X509Name x509 = null;

	private HashMap dnrules = null;

	/**
	 * 构造方法.
	 */
	public DNTool() {
	}

	/**
	 * <p>
	 * 构造方法
	 * </p>
	 * 
	 * @param dn
	 *            主题字符串
	 */
	public DNTool(String dn) {
		dn = dn.trim();
		// Rules given later through setRules are applied again in getDNInfo and tostring before
		// reading.
		x509 = new X509Name(dn);

		// 解析证书主题时,先设置解析规则
		if (dnrules != null) {
			// 设置解析规则
			x509.setRules(dnrules);
		}
	}

	/**
	 * <p>
	 * 设置解析主题属性的解析规则
	 * </p>
	 * 
	 * @param map
	 *            键:属性字段名称,值:字符串类型标识;如果未调用此方法,默认以X509Name类中的规则进行解释
	 */
	public void setRules(Map map) {
		// The map must be a HashMap, or this cast throws ClassCastException.
		dnrules = (HashMap) map;
	}

	/**
	 * <p>
	 * 校验主题合法性
	 * </p>
	 * 
	 * @param dn
	 *            需要校验的主题字符串
	 * @return 校验结果 true:合法 false:非法
	 * @exception Exception
	 */
	public boolean dnCheck(String dn) throws Exception {
		// A DN counts as valid when parsing it and applying the rules throw nothing; the stored
		// name is left unchanged.
		try {
			// 创建处理对象,会对格式进校验
			X509Name xname = new X509Name(dn.trim());
			// 解析证书主题时,先设置解析规则
			if (dnrules != null) {
				// 设置解析规则
				xname.setRules(dnrules);
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * <p>
	 * 按原来主题字符串的属性段顺序,返回属性值
	 * </p>
	 * 
	 * @param oid
	 *            主题属性段名称，如：E等
	 * @return 主题名称段中的属性值
	 */
	public List getDNInfo(String oid) {
		// x509 is null until the String constructor, DNConvert or convertSun has run.
		if (x509 == null) {
			return null;
		}
		int i = 0;
		List value = new ArrayList();
		Vector vStr = null;

		Vector vRal = null;

		oid = oid.toUpperCase();

		if (dnrules != null) {
			// 设置解析规则
			x509.setRules(dnrules);

		}
		vStr = x509.getValues();
		vRal = x509.getOIDs(); // OID

		// The name is upper-cased and then lower-cased again for the lookup, so matching ignores
		// case. An unknown attribute name returns null rather than an empty list.
		Object tmoid = x509.DefaultLookUp.get(oid.toLowerCase());
		if (tmoid == null) {
			return null;
		}
		// Values are collected in the DN's own order, so a repeated attribute such as two OU
		// entries yields several values.
		for (; i != vRal.size(); i++) {
			if (tmoid.equals(vRal.get(i))) {
				value.add((String) vStr.elementAt(i));

			}

		}
		return value;
	}

	/**
	 * <p>
	 * 对主题字符串中的属性段以国际规则排序,仅转换成允许的DNC格式
	 * </p>
	 * 
	 * @param dn
	 *            需要处理的主题字符串
	 * @return 规则排序后的主题字符串
	 * @exception Exception
	 */
	public String dnSort(String dn) throws Exception {
		return DNConvert(dn);

	}

	/**
	 * <p>
	 * <li>对主题字符串中的属性段以国际规则排序,仅转换成允许的DNC格式</li>
	 * </p>
	 * 
	 * @param dn
	 *            需要处理的主题字符串
	 * @return 规则排序后的主题字符串
	 * @exception Exception
	 */
	public String DNConvert(String dn) throws Exception {
		// Replaces the stored name, so later getDNInfo, tostring and equals calls work on this DN.
		x509 = new X509Name(dn.trim());
		// 解析证书主题时,先设置解析规则
		if (dnrules != null) {
			// 设置解析规则
			x509.setRules(dnrules);
			x509.setRules(dnrules);
		}
		return x509.toString().trim();
	}

	/**
	 * <p>
	 * <li>比较两个DN是否相同</li>
	 * </p>
	 * 
	 * @param o
	 *            对象
	 * @return 比较结果 true:相同 false:不同
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof DNTool)) {
			return false;
		}
		return this.equals(((DNTool) o).tostring());

	}

	/**
	 * <p>
	 * <li>校验主题合法性</li>
	 * </p>
	 * 
	 * @param dn
	 *            需要校验的主题字符串
	 * @return 校验结果 true:合法 false:非法
	 */
	public boolean equals(String dn) {
		String tdnsrc = null;
		try {
			X509Name xname = new X509Name(dn.trim());
			if (dnrules != null) {
				// 设置解析规则
				xname.setRules(dnrules);
			}
			tdnsrc = xname.toString().trim();
		} catch (Exception e) {// 排除非法格式所引发的错误
			e.printStackTrace();
		}
		if (tdnsrc == null) {
			return false;
		}
		// 对两个主题名字符串进行比较
		return tdnsrc.equals(this.tostring());
	}

	/**
	 * <p>
	 * <li>返回主题字符串信息</li>
	 * </p>
	 * 
	 * @return 主题字符串
	 */
	public String tostring() {
		// 是否已初始化
		if (x509 == null) {
			return null;
		}
		if (dnrules != null) {
			// 设置解析规则
			x509.setRules(dnrules);
		}
		return x509.toString().trim();
	}

	/**
	 * <p>
	 * <li>对主题字符串中的属性段以国际规则排序,仅转换成SUN产品的准确解析格式</li>
	 * </p>
	 * 
	 * @param dn
	 *            需要处理的主题字符串
	 * @return 规则排序后的主题字符串
	 * @exception Exception
	 */
	public String convertSun(String dn) throws Exception {
		String tdn = null;
		x509 = new X509Name(dn.trim());
		// 解析证书主题时,先设置解析规则
		if (dnrules != null) {
			// 设置解析规则
			x509.setRules(dnrules);
			x509.setRules(dnrules);
		}
		// 再转换成ASN.1格式,再使用SUN的解析类
		ByteArrayOutputStream toArray = new ByteArrayOutputStream();
		DEROutputStream aos = new DEROutputStream(toArray);
		// 写出DER编码
		aos.writeObject(x509.getDERObject());

		// The DER bytes are reparsed by X500Principal, so the result uses the JDK's string form; a
		// malformed encoding makes it throw IllegalArgumentException.
		byte[] edn = toArray.toByteArray();
		aos.close();

		// 再把字节流转换成X500Principal格式
		tdn = new X500Principal(edn).toString().trim();
		return tdn;
	}

	public static void main(String[] args) throws Exception {
		java.util.Map rules = new java.util.HashMap();

		rules.put("O", "UTF8String");

		rules.put("OU", "IA5String");

		rules.put("CN", "PrintableString");
		DNTool dn = new DNTool();
		String odn = "c=cn,o=example,cn=test";
		// 转换后：
		System.out.println(dn.DNConvert(odn));

		odn = "CN=\\\",O=EXAMPLE,C=CN,OU=123";
		System.out.println("source dn:");
		System.out.println(odn);

		DNTool dnPrint = new DNTool();
		System.out.println("dn.DNConvert:");
		System.out.println(dnPrint.DNConvert(odn));

		System.out.println("dn.convertSun:");
		System.out.println(dnPrint.convertSun(odn));

		System.out.println(dnPrint.DNConvert("sn=A,O=EXAMPLE,C=CN"));
	}

}
