/*
 * Parses an XML license payload into a flat map of name/value pairs. A caller first runs one of
 * the init overloads, which build a DOM with external entities and external DTD loading switched
 * off and store it in doc. getNodesValue then walks every node element of that stored document.
 * Calling getNodesValue before init leaves doc null and fails with a NullPointerException.
 */
package cn.com.talvevo.license;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * 解析XML通用类
 */
public class LicenseParser {

	/** 节点 **/
	private final String NODES = "nodes";
	private final String NODE = "node";
	private final String NAME = "name";
	private final String VALUE = "value";

	private DocumentBuilder docBuilder = null;
	private Document doc = null;

	LicenseParser() {
	}

	/**
	 * 关闭外部实体及外部DTD的加载，解析器不支持的特性将被忽略
	 * 
	 * @param factory
	 *            DocumentBuilderFactory
	 */
	private static void disableExternalEntities(DocumentBuilderFactory factory) {
		String[] features = {
				"http://xml.org/sax/features/external-general-entities",
				"http://xml.org/sax/features/external-parameter-entities",
				"http://apache.org/xml/features/nonvalidating/load-external-dtd" };
		for (int i = 0; i < features.length; i++) {
			try {
				factory.setFeature(features[i], false);
			} catch (ParserConfigurationException e) {
				// 解析器不支持该特性
			}
		}
	}

	/**
	 * 数据解析
	 * 
	 * @param is
	 *            InputStream
	 * @throws Exception
	 */
	void init(InputStream is) throws Exception {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			disableExternalEntities(factory);
			docBuilder = factory.newDocumentBuilder();
			doc = docBuilder.parse(is);
		} catch (Exception e) {
			throw e;
		}
	}
	/**
	 * 数据解析
	 * 
	 * @param bt
	 *            byte[]
	 * @throws Exception
	 */
	void init(byte[] bt) throws Exception {
		// Wraps the bytes so that the parse steps match the stream overload; a
		// ByteArrayInputStream holds no resource that needs closing.
		InputStream is = new ByteArrayInputStream(bt);

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			disableExternalEntities(factory);
			docBuilder = factory.newDocumentBuilder();
			doc = docBuilder.parse(is);

		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 获取所有节点的数据，遇到缺少name或value的节点时停止读取
	 * @return Hashtable
	 */
	Hashtable getNodesValue() {
		Hashtable nodeValue = new Hashtable();
		// getElementsByTagName matches node elements at any depth, in document order, and not only
		// the direct children of a nodes element.
		NodeList evadeNodeList = doc.getElementsByTagName(NODE);
		int nodesLength = evadeNodeList.getLength();
		// A document with no node element yields null, while one whose first node lacks a name or
		// value yields an empty map.
		if (nodesLength == 0) {
			return null;
		}
		for (int numOfNode = 0; numOfNode < nodesLength; ++numOfNode) {
			Element nodeElement = (Element) evadeNodeList.item(numOfNode);

			NodeList nodeList = nodeElement
					.getElementsByTagName(NAME);
			if (nodeList.getLength() == 0) {
				// Uses break, not continue: pairs read before the incomplete node are kept and all
				// later nodes are skipped. For example, nodes A, B (with no value) and C give only
				// A.
				break;
			}
			Element aName = (Element) nodeList.item(0);
			// An empty name element has no child, so getData would throw a NullPointerException;
			// the name text is used as is, without trimming.
			Text text = (Text) aName.getFirstChild();
			String name = text.getData();
			nodeList = nodeElement.getElementsByTagName(VALUE);
			if (nodeList.getLength() == 0) {
				break;
			}
			Element aValue = (Element) nodeList.item(0);
			text = (Text) aValue.getFirstChild();
			
			 // An empty value element yields an empty string instead of failing.
			 String value = "";
			 if(text != null) {
					value = text.getData();

			 }
			// A repeated name overwrites the earlier entry, so the last occurrence wins.
			nodeValue.put(name, value);
		}

		return nodeValue;

	}
}
