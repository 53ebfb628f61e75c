/*
 * Turns gateway XML replies into AskInfo and AuthResult objects. parse builds a DOM with external
 * entity and external DTD loading switched off, and returns the root element or null. Every field
 * is then read with text, which takes the first matching descendant anywhere below the given
 * element. Parsing failures are logged and show up as a null result rather than an exception.
 */
package cn.com.talvevo.mctk.auth.netConfig;

import cn.com.talvevo.mctk.auth.pojo.AppAddress;
import cn.com.talvevo.mctk.auth.pojo.AppInfo;
import cn.com.talvevo.mctk.auth.pojo.AskInfo;
import cn.com.talvevo.mctk.auth.pojo.AuthResult;
import cn.com.talvevo.mctk.auth.pojo.CertPlugin;
import cn.com.talvevo.mctk.auth.pojo.IpAddress;
import cn.com.talvevo.mctk.auth.pojo.PortScope;
import cn.com.talvevo.mctk.log.config.MLog;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * 网关应答：message{head{errorcode, errormsg}, body{...}}；认证应答body为token、proxyPort、code与
 * appinfos{appinfo{appid, access_type, ip{start, end, isdomain}*, port{start, end}*, attribute{name, value}*}*}
 */
public class GwReponseParse {

	public static AskInfo getAskInfo(byte[] xml) {
		Element root = parse(xml);
		if (root == null) {
			return null;
		}
		AskInfo info = new AskInfo();
		info.setErrorcode(text(root, "errorcode"));
		info.setErrormsg(text(root, "errormsg"));
		// The original is read only when a certplugin element exists, but text searches from the
		// root, so any original element in the reply is taken.
		if (root.getElementsByTagName("certplugin").getLength() > 0) {
			CertPlugin plugin = new CertPlugin();
			plugin.setOriginal(text(root, "original"));
			info.setCertplugin(plugin);
		}
		return info;
	}

	public static AuthResult parseAuthXml(byte[] xml) {
		Element root = parse(xml);
		if (root == null) {
			return null;
		}
		AuthResult result = new AuthResult();
		result.setErrorcode(text(root, "errorcode"));
		result.setErrormsg(text(root, "errormsg"));
		result.setToken(text(root, "token"));
		result.setProxyPort(text(root, "proxyPort"));
		result.setCode(text(root, "code"));
		NodeList apps = root.getElementsByTagName("appinfo");
		// One AppInfo per appinfo element, in document order; with none the array is empty, not
		// null.
		AppInfo[] appinfos = new AppInfo[apps.getLength()];
		for (int i = 0; i < appinfos.length; i++) {
			Element app = (Element) apps.item(i);
			AppInfo info = new AppInfo();
			info.setAppId(text(app, "appid"));
			info.setAccess_type(text(app, "access_type"));
			AppAddress address = new AppAddress();
			List<IpAddress> ips = new ArrayList<IpAddress>();
			NodeList list = app.getElementsByTagName("ip");
			for (int j = 0; j < list.getLength(); j++) {
				IpAddress ip = new IpAddress();
				// start and end are looked up within each ip or port element, so the two lists do
				// not read each other's values.
				ip.setStartAddre(text((Element) list.item(j), "start"));
				ip.setEndAddre(text((Element) list.item(j), "end"));
				ip.setIsdomain(text((Element) list.item(j), "isdomain"));
				ips.add(ip);
			}
			List<PortScope> ports = new ArrayList<PortScope>();
			list = app.getElementsByTagName("port");
			for (int j = 0; j < list.getLength(); j++) {
				PortScope port = new PortScope();
				port.setStartPort(text((Element) list.item(j), "start"));
				port.setEndPort(text((Element) list.item(j), "end"));
				ports.add(port);
			}
			address.setIpList(ips);
			address.setTcpPorts(ports);
			info.setAppAddress(address);
			Map<String, String> attributes = new HashMap<String, String>();
			list = app.getElementsByTagName("attribute");
			for (int j = 0; j < list.getLength(); j++) {
				// A repeated attribute name keeps its last value, and an attribute without a name
				// element is stored under a null key.
				attributes.put(text((Element) list.item(j), "name"), text((Element) list.item(j), "value"));
			}
			info.setAttributeMap(attributes);
			appinfos[i] = info;
		}
		result.setAppinfos(appinfos);
		return result;
	}

	public static AuthResult parseOAuthXml(byte[] xml) {
		// OAuth replies share the authentication reply layout.
		return parseAuthXml(xml);
	}

	public static Element parse(byte[] xml) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Each feature is set separately, so a parser that rejects one still gets the others.
			setFeature(factory, "http://xml.org/sax/features/external-general-entities", false);
			setFeature(factory, "http://xml.org/sax/features/external-parameter-entities", false);
			setFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
		} catch (Exception e) {
			MLog.e("GwReponseParse", "parse", e);
			return null;
		}
	}

	private static void setFeature(DocumentBuilderFactory factory, String name, boolean value) {
		try {
			factory.setFeature(name, value);
		} catch (ParserConfigurationException e) {
			// An unsupported feature is only logged, and parsing continues with that feature left
			// at the parser default.
			MLog.e("GwReponseParse", "setFeature " + name, e);
		}
	}

	public static String text(Element element, String tag) {
		NodeList list = element.getElementsByTagName(tag);
		// The text of all descendants is joined and trimmed. An absent tag gives null, so a
		// missing errorcode reads as null.
		return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
	}
}
