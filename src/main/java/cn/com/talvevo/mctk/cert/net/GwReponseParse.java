/*
 * Turns the byte payloads of CA server replies into response objects. Each method decodes the
 * bytes as UTF-8, parses them with SimpleDOMParser and walks only the root's direct children in
 * document order. It copies the error code and message from a "head" element, plus the tags that
 * method knows, into a new result object. No state is shared between calls except the TAG logging
 * constant, so the methods can be called in any order. The first five log the raw payload and
 * report failures as PNXCertException; the last three throw plain Exception and let parser errors
 * pass through unwrapped.
 */
package cn.com.talvevo.mctk.cert.net;

import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.net.reponse.GetIdentifyCodeResponse;
import cn.com.talvevo.mctk.cert.net.reponse.GetRandomResponse;
import cn.com.talvevo.mctk.cert.pojo.ApplicationCodes;
import cn.com.talvevo.mctk.cert.pojo.CertChangeReponse;
import cn.com.talvevo.mctk.cert.pojo.CertResponse;
import cn.com.talvevo.mctk.cert.pojo.EvidenceInformation;
import cn.com.talvevo.mctk.cert.pojo.UpdateApplyResponse;
import cn.com.talvevo.mctk.cert.pojo.UserAndorg;
import cn.com.talvevo.mctk.cert.pojo.UserMap;
import cn.com.talvevo.mctk.common.pojo.SimpleElement;
import cn.com.talvevo.mctk.common.util.parse.SimpleDOMParser;
import cn.com.talvevo.mctk.log.config.MLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class GwReponseParse {
	/**
	 * Used as the log tag only by parserCertChangeResponse; the other methods pass literal method
	 * names to MLog.
	 */
	private static String TAG = GwReponseParse.class.getSimpleName();

	/**
	 * @Method parserCertResponse
	 * @Purpose 采集XML
	 * @param content
	 * @return
	 * @throws PNXCertException
	 */
	public static CertResponse parserCertResponse(byte[] content)
			throws PNXCertException {
		// Null or empty input is rejected before any parsing with code C0100133, kept apart from
		// C0100134, which every other failure in this method reports.
		if (content == null || content.length == 0) {
			throw new PNXCertException("C0100133");
		}

		// The whole payload is logged before parsing. The Java platform must support UTF-8, so the
		// catch below is not expected to run, and even if it did, parsing would still go ahead.
		try {
			MLog.i("parserCertResponse",
					"parserCertResponse OUTPARAM:"
							+ new String(content, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		CertResponse response = new CertResponse();
		try {
			// If the parser returns a null root, the method returns an empty CertResponse with no
			// error code set, rather than throwing.
			SimpleElement root = new SimpleDOMParser().parse(new BufferedReader(
					new InputStreamReader(new ByteArrayInputStream(content), "UTF-8")));
			if (root != null) {
				Object[] elements = root.getChildElements();
				if (elements == null) {
					throw new PNXCertException("C0100134","xml content is null");
				}
				SimpleElement element = null;
				// Tags are handled in document order, which matters for the break below. With
				// <head><errCode>5</errCode>...</head><p7b>, the loop stops at head and p7b is
				// never copied. A p7b placed before head would already have been stored.
				for (int i = 0; i < elements.length; i++) {
					element = ((SimpleElement) elements[i]);
					if (element.getTagName().equalsIgnoreCase("head")) {
						Object[] children = element.getChildElements();
						// Head needs at least two children. With fewer, indexing fails and the
						// Throwable catch turns the failure into C0100134 "XML format error.".
						SimpleElement errCode = (SimpleElement) children[0];
						SimpleElement errMsg = (SimpleElement) children[1];
						// Only the first child's tag is checked; the second child is taken as the
						// message whatever its tag is.
						if (!errCode.getTagName().equalsIgnoreCase("errCode")) {
							throw new PNXCertException("C0100134",
									"XML that come from The CA SERVER format error.");
						}
						response.setErrorcode(errCode.getText());
						response.setErrormsg(errMsg.getText());
						// Only the text "0" counts as success. Putting the constant first means a
						// null error code also ends the loop instead of throwing.
						if (!"0".equals(response.getErrorcode())) {
							break;
						}
					}
					// These checks are independent ifs with case-insensitive matching. A repeated
					// tag overwrites the earlier value, so the last one wins.
					if (element.getTagName().equalsIgnoreCase("p7b")) {
						response.setP7b(element.getText());
					}
					if (element.getTagName().equalsIgnoreCase("doubleP7b")) {
						response.setDoubleP7b(element.getText());
					}
					if (element.getTagName().equalsIgnoreCase(
							"doubleEncryptedSessionKey")) {
						response.setDoubleEncryptedSessionKey(element.getText());
					}
					if (element.getTagName().equalsIgnoreCase("sessionKeyAlg")) {
						response.setSessionKeyAlg(element.getText());
					}
					if (element.getTagName().equalsIgnoreCase(
							"doubleEncryptedPrivateKey")) {
						response.setDoubleEncryptedPrivateKey(element.getText());
					}
					// Of the five CertResponse-filling paths here, only this method reads
					// oldCertSn.
					if(element.getTagName().equalsIgnoreCase(
							"oldCertSn")){
						response.setOldCertSn(element.getText());
					}
				}
			}
		} catch (PNXCertException e) {
			MLog.e("parserCertResponse", "PNXCertException", e);
			throw e;
		} catch (Throwable e) {
			MLog.e("parserCertResponse", "Throwable", e);
			throw new PNXCertException("C0100134","XML format error.", e);
		}
		return response;
	}

	/**
	 * @Method parserWMCertResponse
	 * @Purpose 微码采集XML
	 * @param content
	 * @return
	 * @throws PNXCertException
	 */
	public static CertResponse parserWMCertResponse(byte[] content)
			throws PNXCertException {
		// Same null and empty rule and the same C0100133 code as parserCertResponse.
		if (content == null || content.length == 0) {
			throw new PNXCertException("C0100133");
		}
		try {
			MLog.i("parserWMCertResponse",
					"parserWMCertResponse OUTPARAM:"
							+ new String(content, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		CertResponse response = new CertResponse();
		try {
			// If the root is null, the method returns an empty CertResponse with no error code
			// set.
			SimpleElement root = new SimpleDOMParser().parse(new BufferedReader(
					new InputStreamReader(new ByteArrayInputStream(content), "UTF-8")));
			if (root != null) {
				Object[] elements = root.getChildElements();
				if (elements == null) {
					throw new PNXCertException("C0100134","xml content is null");
				}
				SimpleElement element = null;
				for (int i = 0; i < elements.length; i++) {
					element = ((SimpleElement) elements[i]);
					if (element.getTagName().equalsIgnoreCase("head")) {
						Object[] children = element.getChildElements();
						// Unlike parserCertResponse, the error code is the second child of head
						// and the message the third. Head therefore needs at least three children,
						// and its first child is skipped without being examined.
						SimpleElement errCode = (SimpleElement) children[1];
						SimpleElement errMsg = (SimpleElement) children[2];
						if (!errCode.getTagName().equalsIgnoreCase("errCode")) {
							throw new PNXCertException("C0100134",
									"XML that come from The CA SERVER format error.");
						}
						response.setErrorcode(errCode.getText());
						response.setErrormsg(errMsg.getText());
						// A non-"0" code stops the scan, so any key fields after head are left
						// unset.
						if (!"0".equals(response.getErrorcode())) {
							break;
						}
					}
					// The same certificate fields as parserCertResponse are read here, but not
					// oldCertSn.
					if (element.getTagName().equalsIgnoreCase("p7b")) {
						response.setP7b(element.getText());
					}
					if (element.getTagName().equalsIgnoreCase("doubleP7b")) {
						response.setDoubleP7b(element.getText());
					}
					if (element.getTagName().equalsIgnoreCase(
							"doubleEncryptedSessionKey")) {
						response.setDoubleEncryptedSessionKey(element.getText());
					}
					if (element.getTagName().equalsIgnoreCase("sessionKeyAlg")) {
						response.setSessionKeyAlg(element.getText());
					}
					if (element.getTagName().equalsIgnoreCase(
							"doubleEncryptedPrivateKey")) {
						response.setDoubleEncryptedPrivateKey(element.getText());
					}
				}
			}
		} catch (PNXCertException e) {
			MLog.e("parserWMCertResponse", "PNXCertException", e);
			throw e;
		} catch (Throwable e) {
			MLog.e("parserWMCertResponse", "Throwable", e);
			throw new PNXCertException("C0100134","XML format error.", e);
		}
		return response;
	}
	
	/**
	 * @Method parserMCSUpdatedCertResponse
	 * @Purpose MCS系统更新证书采集XML
	 * @param content
	 * @return
	 * @throws PNXCertException
	 */
	public static GetRandomResponse parserMCSUpdatedCertResponse(byte[] content)
			throws PNXCertException {
		if (content == null || content.length == 0) {
			throw new PNXCertException("C0100133");
		}
		try {
			MLog.i("parserMCSUpdatedCertResponse",
					"parserMCSUpdatedCertResponse OUTPARAM:"
							+ new String(content, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		GetRandomResponse response = new GetRandomResponse();
		try {
			// The payload holds a head and a random value, and the random value is returned in a
			// GetRandomResponse.
			SimpleElement root = new SimpleDOMParser().parse(new BufferedReader(
					new InputStreamReader(new ByteArrayInputStream(content), "UTF-8")));
			if (root != null) {
				Object[] elements = root.getChildElements();
				if (elements == null) {
					// A plain Exception is thrown here rather than PNXCertException, so it falls
					// into the Throwable catch and is rewrapped as C0100134 "XML format error.",
					// with this message kept as the cause.
					throw new Exception("xml content is null");
				}
				SimpleElement element = null;
				for (int i = 0; i < elements.length; i++) {
					element = ((SimpleElement) elements[i]);
					if (element.getTagName().equalsIgnoreCase("head")) {
						Object[] children = element.getChildElements();
						SimpleElement errCode = (SimpleElement) children[0];
						SimpleElement errMsg = (SimpleElement) children[1];
						if (!errCode.getTagName().equalsIgnoreCase("errCode")) {
							throw new Exception(
									"XML that come from The CA SERVER format error.");
						}
						response.setErrorcode(errCode.getText());
						response.setErrormsg(errMsg.getText());
						// As in the other methods, only "0" counts as success; otherwise the loop
						// stops and random stays unset when it comes after head.
						if (!"0".equals(response.getErrorcode())) {
							break;
						}
					}
					// Random is the only tag read besides head.
					if (element.getTagName().equalsIgnoreCase("random")) {
						response.setRandom(element.getText());
					}
				}
			}
		} catch (PNXCertException e) {
			MLog.e("parserWMCertResponse", "PNXCertException", e);
			throw e;
		} catch (Throwable e) {
			MLog.e("parserWMCertResponse", "Throwable", e);
			throw new PNXCertException("C0100134","XML format error.", e);
		}
		return response;
	}
	
	/**
	 * @Method parserMCSIdentifyCodeResponse
	 * @Purpose MCS系统动态密码采集XML
	 * @param content
	 * @return
	 * @throws PNXCertException
	 */
	public static GetIdentifyCodeResponse parserMCSIdentifyCodeResponse(byte[] content)
			throws PNXCertException {
		if (content == null || content.length == 0) {
			throw new PNXCertException("C0100133");
		}
		try {
			MLog.i("parserMCSIdentifyCodeResponse",
					"parserMCSIdentifyCodeResponse OUTPARAM:"
							+ new String(content, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		GetIdentifyCodeResponse response = new GetIdentifyCodeResponse();
		try {
			// Only the head is read, so the result carries just the error code and message.
			SimpleElement root = new SimpleDOMParser().parse(new BufferedReader(
					new InputStreamReader(new ByteArrayInputStream(content), "UTF-8")));
			if (root != null) {
				Object[] elements = root.getChildElements();
				if (elements == null) {
					throw new PNXCertException("C0100134","xml content is null");
				}
				SimpleElement element = null;
				for (int i = 0; i < elements.length; i++) {
					element = ((SimpleElement) elements[i]);
					// There is no break on a failing code here. If several head elements appear,
					// the last one's code and message win.
					if (element.getTagName().equalsIgnoreCase("head")) {
						Object[] children = element.getChildElements();
						SimpleElement errCode = (SimpleElement) children[0];
						SimpleElement errMsg = (SimpleElement) children[1];
						if (!errCode.getTagName().equalsIgnoreCase("errCode")) {
							throw new PNXCertException("C0100134",
									"XML that come from The CA SERVER format error.");
						}
						response.setErrorcode(errCode.getText());
						response.setErrormsg(errMsg.getText());
					}
				}
			}
		} catch (PNXCertException e) {
			MLog.e("parserWMCertResponse", "PNXCertException", e);
			throw e;
		} catch (Throwable e) {
			MLog.e("parserWMCertResponse", "Throwable", e);
			throw new PNXCertException("C0100134","XML format error.", e);
		}
		return response;
	}

	/**
	 * @param content
	 * @return
	 * @throws PNXCertException
	 * @Method parserCertChangeResponse
	 * @Purpose 状态改变或吊销
	 */
	public static CertChangeReponse parserCertChangeResponse(byte[] content)
			throws PNXCertException {
		if (content == null || content.length == 0) {
			throw new PNXCertException("C0100133");
		}
		try {
			MLog.i("parserCertChangeResponse",
					"parserCertChangeResponse OUTPARAM:"
							+ new String(content, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		CertChangeReponse reponse = new CertChangeReponse();
		try {
			// Only the head is read, so the result holds just the error code and message.
			SimpleElement root = new SimpleDOMParser().parse(new BufferedReader(
					new InputStreamReader(new ByteArrayInputStream(content), "UTF-8")));
			if (root != null) {
				Object[] elements = root.getChildElements();
				if (elements == null) {
					throw new PNXCertException("C0100134","xml content is null");
				}
				SimpleElement element = null;
				for (int i = 0; i < elements.length; i++) {
					element = ((SimpleElement) elements[i]);
					// As in parserMCSIdentifyCodeResponse, there is no early exit, so a later head
					// overwrites an earlier one.
					if (element.getTagName().equalsIgnoreCase("head")) {
						Object[] children = element.getChildElements();
						SimpleElement errCode = (SimpleElement) children[0];
						SimpleElement errMsg = (SimpleElement) children[1];
						if (!errCode.getTagName().equalsIgnoreCase("errCode")) {
							throw new PNXCertException("C0100134",
									"XML that come from The CA SERVER format error.");
						}
						reponse.setErrorcode(errCode.getText());
						reponse.setErrormsg(errMsg.getText());
					}
				}
			}
		} catch (PNXCertException e) {
			MLog.e(TAG, "parserCertChangeResponse", e);
			throw e;
		} catch (Exception e) {
			MLog.e(TAG, "Exception", e);
			throw new PNXCertException("C0100134","xml format");
		}

		return reponse;
	}
	
	/**
	 * @Method parserUserAndorg
	 * @Purpose 检查实名认证信息
	 * @param content
	 * @return
	 * @throws Exception
	 */
	public static UserAndorg parserUserAndorg(byte[] content)
			throws Exception {
		// Nothing is logged, and parser or encoding exceptions pass to the caller as they are,
		// through the method's throws Exception.
		if (content == null || content.length == 0) {
			throw new Exception("return xml is null");
		}
		
		UserAndorg md = new UserAndorg();
		SimpleElement root = new SimpleDOMParser().parse(new BufferedReader(
				new InputStreamReader(new ByteArrayInputStream(content), "UTF-8")));
		// With a null root, md is returned with no error code and no maps set.
		if (root != null) {
			Object[] elements = root.getChildElements();
			if (elements == null) {
				throw new Exception("xml content is null");
			}
			// Collects one UserMap per userMap element and is attached to md only when the scan
			// finishes without a failing code.
			ArrayList<UserMap> maps = new ArrayList<UserMap>();
			SimpleElement element = null;
			for (int i = 0; i < elements.length; i++) {
				element = ((SimpleElement) elements[i]);
				if (element.getTagName().equalsIgnoreCase("head")) {
					Object[] children = element.getChildElements();
					SimpleElement errCode = (SimpleElement) children[0];
					SimpleElement errMsg = (SimpleElement) children[1];
					if (!errCode.getTagName().equalsIgnoreCase("errCode")) {
						throw new Exception(
								"XML that come from The CA SERVER format error.");
					}
					md.setErrCode(errCode.getText());
					md.setMessage(errMsg.getText());
					if (!"0".equals(md.getErrCode())) {
						// A non-"0" code returns at once, so setMaps is never called. Entries
						// gathered from userMap elements placed before head are dropped.
						return md;
					}
				}
				// Each userMap element must have at least two children. The first child's text
				// becomes the key and the second child's text the value, and their tag names are
				// not checked.
				if(element.getTagName().equalsIgnoreCase("userMap")){
					Object[] children = element.getChildElements();
					SimpleElement key = (SimpleElement) children[0];
					SimpleElement value = (SimpleElement) children[1];
					UserMap userMap = new UserMap();
					userMap.setKey(key.getText());
					userMap.setValue(value.getText());
					maps.add(userMap);
				}
			}
			// Reached only on success or when no head is present; an empty list is still set if no
			// userMap tags appeared.
			md.setMaps(maps);
		}
		return md;
	}
	
	/**
	 * @Method parserEvidenceInformation
	 * @Purpose 批量查询证件号对应的证书
	 * @param content
	 * @return
	 * @throws Exception
	 */
	public static ApplicationCodes parserEvidenceInformation(byte[] content)
			throws Exception {
		if (content == null || content.length == 0) {
			throw new Exception("return xml is null");
		}
		
		// The document is parsed before the result object is built, so a parse failure throws
		// without creating one.
		SimpleElement root = new SimpleDOMParser().parse(new BufferedReader(
				new InputStreamReader(new ByteArrayInputStream(content), "UTF-8")));
		ApplicationCodes address = new ApplicationCodes();
		if (root != null) {
			Object[] elements = root.getChildElements();
			if (elements == null) {
				throw new Exception("xml content is null");
			}
			List<EvidenceInformation> informations = new ArrayList<EvidenceInformation>();
			SimpleElement element = null;
			for (int i = 0; i < elements.length; i++) {
				element = ((SimpleElement) elements[i]);
				// The code and message are stored, but there is no early exit, so certApplyList
				// entries are still collected after a failing code.
				if (element.getTagName().equalsIgnoreCase("head")) {
					Object[] children = element.getChildElements();
					SimpleElement errCode = (SimpleElement) children[0];
					SimpleElement errMsg = (SimpleElement) children[1];
					if (!errCode.getTagName().equalsIgnoreCase("errCode")) {
						throw new Exception(
								"XML that come from The CA SERVER format error.");
					}
					address.setErrCode(errCode.getText());
					address.setMessage(errMsg.getText());
				}
				
				// Each certApplyList element yields one EvidenceInformation. Child tags are
				// matched case-sensitively with equals, unlike the outer tags. Unknown children
				// are ignored, and missing ones leave their field unset.
				if (element.getTagName().equalsIgnoreCase("certApplyList")) {
					Object[] children = element.getChildElements();
					EvidenceInformation info = new EvidenceInformation();
					for (int j = 0; j < children.length; j++) {
						// This reuses the outer element variable. The outer loop reassigns it at
						// the start of each pass, so the next top-level element is read correctly.
						element = ((SimpleElement) children[j]);
						String tag = element.getTagName();
						if(tag.equals("subject")){
							info.setSubject(element.getText());
						}else if(tag.equals("keytype")){
							info.setKeyType(element.getText());
						}else if(tag.equals("keylength")){
							info.setKeyLength(element.getText());
						}else if(tag.equals("identifier")){
							info.setIdentifier(element.getText());
						}
					}
					informations.add(info);
				}
				// The same list instance is set on every pass, so the last call leaves it holding
				// every entry. If the root has no children, setList is never called.
				address.setList(informations);
			}
		}
		return address;
	}

	/**
	 * Reads only the head of a certificate update reply and returns its error code and message in
	 * an UpdateApplyResponse. Nothing is logged, and failures, including a head with fewer than
	 * two children, reach the caller as plain exceptions. A null root gives an empty response.
	 * Because no other tag is read, the break on a non-"0" code only stops a later head from
	 * overwriting the first one.
	 */
	public static UpdateApplyResponse updateApplyCertResponse(byte[] content)
			throws Exception {
		if (content == null || content.length == 0) {
			throw new Exception("return xml is null");
		}
		UpdateApplyResponse response = new UpdateApplyResponse();
		SimpleElement root = new SimpleDOMParser().parse(new BufferedReader(
				new InputStreamReader(new ByteArrayInputStream(content), "UTF-8")));
		if (root != null) {
			Object[] elements = root.getChildElements();
			if (elements == null) {
				throw new Exception("xml content is null");
			}
			SimpleElement element = null;
			for (int i = 0; i < elements.length; i++) {
				element = ((SimpleElement) elements[i]);
				if (element.getTagName().equalsIgnoreCase("head")) {
					Object[] children = element.getChildElements();
					SimpleElement errCode = (SimpleElement) children[0];
					SimpleElement errMsg = (SimpleElement) children[1];
					if (!errCode.getTagName().equalsIgnoreCase("errCode")) {
						throw new Exception(
								"XML that come from The CA SERVER format error.");
					}
					response.setErrorcode(errCode.getText());
					response.setErrormsg(errMsg.getText());
					if (!"0".equals(response.getErrorcode())) {
						break;
					}
				}
			}
		}
		return response;
	}
}
