/*
 * Builds the registration request XML sent to a license service and turns a response XML into a
 * Lic bean, reading head fields and body fields by tag name. It also resolves where the license
 * file "mctk.lic" lives: getAnsiFile picks the app's external files directory, and both
 * getWriteAnsiFile and isExistAsniFile build the license path from it. Only the second requires
 * the file to exist already. No mutable state is shared between the methods.
 */
package cn.com.talvevo.mctk.lincense.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.com.talvevo.android.ida.util.pki.util.DevUtil;
import cn.com.talvevo.mctk.lincense.bean.Lic;
import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.mctk.common.pojo.SimpleElement;
import cn.com.talvevo.mctk.common.util.parse.SimpleDOMParser;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.utils.StorageUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class LicUtil {
	/**
	 * Public and non-final; PropertiesUtil also uses it as the log tag when loading license data.
	 */
	public static String TAG = "LIC";
	
    public static final String SERVICE_TYPE = "mctkService";
    /**注册服务*/
    public static final String REG_SERVICE_TYPE = "mctkRegisterService";
	private static final String DEFAULT_ENCODING = "UTF-8";

	/** 判断文件或目录是否存在*/
	public static boolean isExistFile(String path) {
		File p = new File(path);
		return p.exists();
	}

	/** 获取IMEI*/
	public static String getIMEI(Context context) {
		TelephonyManager iPhoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return iPhoneManager.getDeviceId();
	}

	/**
	 * 组装校验lic xml
	 */
	public static final String requestXml(Context context) {
		// Produces a head with version "1.0" and serviceType REG_SERVICE_TYPE, and a body holding
		// only hardId from DevUtil.getDevIDFilter.
		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<message>");

		// add header begin
		xml.append("<head>");
		xml.append("<version>").append("1.0").append("</version>");
		xml.append("<serviceType>").append(REG_SERVICE_TYPE).append("</serviceType>");
		xml.append("</head>");
		// add header end

		// add body begin
		xml.append("<body>");
		xml.append("<hardId>").append(DevUtil.getDevIDFilter(context)).append("</hardId>");
		xml.append("</body>");
		// add body end

		xml.append("</message>");
		return xml.toString();
	}

	/**
	 * 解析lic xml
	 * 
	 * @param xml
	 * @throws PNXLicException
	 */
	public static final Lic parseXml(byte[] xml) throws PNXLicException {
		// Null or zero-length input fails with C0400002 before any parsing or logging.
		if (xml == null || xml.length == 0)
			throw new PNXLicException("C0400002");
		Lic lic = null;
		SimpleDOMParser sdp = null;

		try {
			// Logs the whole payload; an encoding failure here only prints a stack trace and
			// parsing still goes ahead.
			MLog.i("parserCertResponse", "parserCertResponse OUTPARAM:" + new String(xml, DEFAULT_ENCODING));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		try {
			sdp = new SimpleDOMParser();
			SimpleElement root = sdp.parse(new BufferedReader(new InputStreamReader(new ByteArrayInputStream(xml), DEFAULT_ENCODING)));
			// When the parser yields no root, lic stays null and null is returned without an
			// exception.
			if (root != null) {
				// 解析root下的每一个节点。
				Object[] childElements = root.getChildElements();
				if (childElements == null) {
					throw new PNXLicException("C0400002", "xml content is null");
				}
				// Tag names match case-insensitively and unknown tags are skipped; if a tag
				// repeats, the later value overwrites the earlier one.
				lic = new Lic();

				for (int i = 0; i < childElements.length; i++) {
					// A child that is not a SimpleElement fails this cast, and the catch below
					// reports that as C0400003.
					SimpleElement element = (SimpleElement) (childElements[i]);

					if (element.getTagName().equalsIgnoreCase("head")) {
						Object[] header = element.getChildElements();
						for (int j = 0; j < header.length; j++) {
							SimpleElement child = (SimpleElement) (header[j]);
							if (child.getTagName().equalsIgnoreCase("version")) {
								lic.setVersion(child.getText());
							}
							if (child.getTagName().equalsIgnoreCase("serviceType")) {
								lic.setServiceType(child.getText());
							}
						}
					}
					if (element.getTagName().equalsIgnoreCase("body")) {
						Object[] body = element.getChildElements();
						for (int j = 0; j < body.length; j++) {
							SimpleElement child = (SimpleElement) (body[j]);
							// The tag is matched as spelled here, so the result setter is fed only
							// from an element named "rezult".
							if (child.getTagName().equalsIgnoreCase("rezult")) {
								lic.setResult(child.getText());
							}
							if (child.getTagName().equalsIgnoreCase("errorMessage")) {
								lic.setErrorMessage(child.getText());
							}
							if (child.getTagName().equalsIgnoreCase("hardId")) {
								lic.setHardId(child.getText());
							}
							if (child.getTagName().equalsIgnoreCase("signature")) {
								lic.setSignature(child.getText());
							}
						}
					}

				}
			}
		} catch (PNXLicException e) {
			// A PNXLicException is rethrown unchanged so its own code, such as C0400002 for empty
			// content, reaches the caller.
			MLog.e("parserCertResponse", "PNXCertException", e);
			throw e;
		} catch (Throwable e) {
			MLog.e("parserCertResponse", "Throwable", e);
			// Any other failure, from parsing or from walking the tree, is wrapped as C0400003
			// with the original cause kept.
			throw new PNXLicException("C0400003", "XML format error.", e);
		}

		return lic;
	}

	/**
	 * 验证并获取写入磁盘的目录证书
	 *
	 * @throws PNXLicException
	 */
	public static final File getAnsiFile(Context context) throws PNXLicException {
		// getExternalFilesDir can return null when external storage is not available, hence the
		// fallback below.
		File filePath = context.getExternalFilesDir(null);
	if (filePath == null){
		filePath = StorageUtil.getExternalStorageAppFilesFile(context);
	}
		// The directory is not created here, so a missing directory is reported as C0400013.
		if (!filePath.exists()) {
			throw new PNXLicException("C0400013");
		}

		return filePath;
	}

	public static final String getWriteAnsiFile(Context context) throws PNXLicException {
		File ansiFilePath = getAnsiFile(context);
		// Example: if the directory is /a/files, the result is /a/files/mctk.lic, whether or not
		// that file exists yet.
		StringBuffer path = new StringBuffer(ansiFilePath.getAbsolutePath()).append(File.separator).append(licName);
		return path.toString();
	}

	/**
	 * A compile-time constant, so declaring it after the methods that use it has no effect on
	 * their values.
	 */
	private static final String licName = "mctk.lic";

	/**
	 * Uses the same C0400013 code as getAnsiFile, so a caller cannot tell a missing directory from
	 * a missing license file.
	 */
	public static final String isExistAsniFile(Context context) throws PNXLicException {
		File filePath = getAnsiFile(context);
		StringBuffer path = new StringBuffer(filePath.getAbsolutePath()).append(File.separator).append(licName);
		File file = new File(path.toString());
		if (!file.exists()) {
			throw new PNXLicException("C0400013");
		}
		return path.toString();
	}
}
