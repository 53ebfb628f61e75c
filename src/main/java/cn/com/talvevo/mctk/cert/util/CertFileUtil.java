/*
 * Locates, reads and writes SM2 certificate files in the store directory, and loads the first
 * private key from a PKCS#12 stream. Every path comes from FileUtil.buildFilePathByChdir with an
 * alias and an extension, so the existence, delete and split-file loaders all name files the same
 * way. Each loader returns an anonymous KeyEntry from newKeyEntry. recordCertAlias keeps a
 * properties file of alias-to-type pairs under PNXConfigConstant.CACHEDIR, so initKeyStore has to
 * set that directory first.
 */
package cn.com.talvevo.mctk.cert.util;

import android.content.Context;

import cn.com.talvevo.android.ida.util.pki.util.SmSplitFile;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.util.SMFileTool;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.common.constant.PNXConfigConstant;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.common.util.file.FileUtil;
import cn.com.talvevo.mctk.log.config.MLog;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.Properties;

/**
 * 证书库目录下的SM2证书文件：.p12/.doublep12(单文件)与.jit/.doublejit(分片)保存SMFileTool格式的
 * 口令保护私钥与证书，.cer/.doublecer为证书
 */
public class CertFileUtil {
	/**
	 * Default split extension used by the overloads that take no ext argument.
	 */
	private static final String SPLIT = ".jit";
	private static final String DOUBLE_SPLIT = ".doublejit";
	/**
	 * File name of the alias record that recordCertAlias rewrites under
	 * PNXConfigConstant.CACHEDIR.
	 */
	private static final String ALIAS_RECORD = "certalias.properties";

	public static String buildFilePathByChdir(String alias, String ext) {
		return FileUtil.buildFilePathByChdir(alias, ext);
	}

	public static boolean isFileExist(String path) {
		return FileUtil.isFileExist(path);
	}

	public static boolean isSm2SplitFileExists(String alias) {
		return isSm2SplitFileExists(alias, SPLIT);
	}

	public static boolean isSm2SplitFileExists(String alias, String ext) {
		return FileUtil.isFileExist(buildFilePathByChdir(alias, ext));
	}

	/**
	 * True only when both the .jit and the .doublejit file exist for the alias.
	 */
	public static boolean isSm2AllSplitFileExists(String alias) {
		return isSm2SplitFileExists(alias) && isSm2SplitFileExists(alias, DOUBLE_SPLIT);
	}

	/**
	 * Either the single .doublep12 or the split .doublejit is enough; unlike
	 * isSm2AllSplitFileExists, the .jit file is not checked.
	 */
	public static boolean isSm2DoubleCert(String alias) {
		return FileUtil.isFileExist(buildFilePathByChdir(alias, ".doublep12")) || isSm2SplitFileExists(alias, DOUBLE_SPLIT);
	}

	/**
	 * Removes only the .jit file; the .doublejit file is left in place.
	 */
	public static void deleteSignleSplitFile(String alias) {
		FileUtil.deleteFile(buildFilePathByChdir(alias, SPLIT));
	}

	public static void deleteDoubleSplitFile(String alias) {
		FileUtil.deleteFile(buildFilePathByChdir(alias, DOUBLE_SPLIT));
	}

	/** 读取标准PKCS#12文件中的第一个私钥条目(RSA私钥为PKCS#8，SM2私钥为ECPrivateKey) */
	public static KeyEntry loadP12File(InputStream inputStream, char[] password) throws PNXCertException {
		try {
			// Names the BC provider explicitly, so Bouncy Castle must be registered, or
			// getInstance throws and the call ends as C0100111.
			KeyStore keyStore = KeyStore.getInstance("PKCS12", "BC");
			keyStore.load(inputStream, password);
			// Walks aliases in keystore order and returns at the first key entry; certificate-only
			// entries are skipped and any later key entries are ignored.
			for (Enumeration<String> aliases = keyStore.aliases(); aliases.hasMoreElements();) {
				String alias = aliases.nextElement();
				if (keyStore.isKeyEntry(alias)) {
					// The key is recovered with the store password, so a key protected by a
					// different password fails here.
					PrivateKey key = (PrivateKey) keyStore.getKey(alias, password);
					Certificate cert = keyStore.getCertificate(alias);
					// An EC key is unwrapped from its PKCS#8 PrivateKeyInfo to the inner key
					// structure and tagged SM2_Private; any other algorithm keeps its PKCS#8
					// encoding and is tagged RSA_Private.
					JKey jKey = "EC".equals(key.getAlgorithm())
							? new JKey("SM2_Private", PrivateKeyInfo.getInstance(key.getEncoded()).parsePrivateKey().toASN1Primitive().getEncoded())
							: new JKey("RSA_Private", key.getEncoded());
					return newKeyEntry(alias, new X509Cert(cert.getEncoded()), jKey);
				}
			}
			// Reached when the store holds only certificate entries or none at all.
			throw new PNXCertException("C0100111", "no key entry in p12");
		} catch (PNXCertException e) {
			// Rethrown unchanged so the specific message above is not wrapped again by the generic
			// handler.
			throw e;
		} catch (Exception e) {
			// A wrong password, a bad format, a missing provider or a failed cast all end here
			// under the same code.
			throw new PNXCertException("C0100111", e);
		}
	}

	/** 口令错误或文件无法解析时报C0100202 */
	public static KeyEntry loadSM2KeyEntry(String password, String filePath) throws PNXClientException {
		try {
			// getCert and getPrvKey take no arguments, so they read what parseSMFile just stored
			// in SMFileTool; the order of these calls matters.
			SMFileTool.parseSMFile(filePath, password);
			X509Cert cert = SMFileTool.getCert();
			// The entry's alias is the bare file name with its extension, e.g. /store/abc.jit
			// gives abc.jit, not the alias the path was built from.
			return newKeyEntry(new File(filePath).getName(), cert, SMFileTool.getPrvKey());
		} catch (Exception e) {
			MLog.e("loadSM2KeyEntry", "Exception", e);
			throw new PNXClientException("C0100202", e);
		}
	}

	/** bind为"1"时文件以设备绑定口令保护 */
	public static KeyEntry loadSM2KeyEntry(String password, String filePath, Context context, String bind)
			throws PNXClientException {
		// Null or any value other than "1" passes the password through unchanged; the comparison
		// is written so a null bind cannot throw.
		if ("1".equals(bind)) {
			password = CommonUtil.genPassWord(context, password);
		}
		return loadSM2KeyEntry(password, filePath);
	}

	/**
	 * Same as loadSM2KeyEntry with the path and password arguments in swapped order.
	 */
	public static KeyEntry loadSM2File(String filePath, String password, Context context, String bind)
			throws PNXClientException {
		return loadSM2KeyEntry(password, filePath, context, bind);
	}

	/**
	 * Loads the default .jit file for the alias; use the ext overload for .doublejit.
	 */
	public static KeyEntry loadSM2SplitFile(String alias, String password, Context context, String bind)
			throws PNXClientException {
		return loadSM2SplitFile(alias, password, context, bind, SPLIT);
	}

	public static KeyEntry loadSM2SplitFile(String alias, String password, Context context, String bind, String ext)
			throws PNXClientException {
		// ext is passed on as given, with its leading dot, like the constants above.
		return loadSM2KeyEntry(password, buildFilePathByChdir(alias, ext), context, bind);
	}

	/** 加密证书的公钥条目(.doublecer) */
	public static KeyEntry[] getDoubleSm2CertEntrys(String[] aliases) throws PNXCertException {
		// One entry per alias in the same order; an empty array gives an empty result, and a null
		// array throws NullPointerException before the loop.
		KeyEntry[] entries = new KeyEntry[aliases.length];
		for (int i = 0; i < aliases.length; i++) {
			try {
				// The stream is closed in finally even when certificate parsing throws.
				InputStream in = new FileInputStream(buildFilePathByChdir(aliases[i], ".doublecer"));
				try {
					// The entry carries no key, so getKey returns null for these certificate-only
					// entries.
					entries[i] = newKeyEntry(aliases[i], new X509Cert(in), null);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				// The first unreadable file aborts the whole call, and entries loaded so far are
				// dropped with the array.
				throw new PNXCertException("C0100002", e);
			}
		}
		return entries;
	}

	/** 记录别名对应的证书类型(RSA/SM2) */
	public static synchronized void recordCertAlias(String alias, String type) {
		File file = new File(PNXConfigConstant.CACHEDIR, ALIAS_RECORD);
		// The whole file is read, one key is changed and all of it is written back; the class lock
		// keeps concurrent callers in this process from losing each other's entries.
		Properties record = new Properties();
		try {
			// A missing file starts an empty record, so the first call creates it.
			if (file.exists()) {
				InputStream in = new FileInputStream(file);
				try {
					record.load(in);
				} finally {
					in.close();
				}
			}
			// An alias that is recorded again replaces its earlier type instead of adding a second
			// entry.
			record.setProperty(alias, type);
			FileOutputStream out = new FileOutputStream(file);
			try {
				record.store(out, null);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			// Failures are only logged; the caller gets no signal that the record was not saved.
			MLog.e("recordCertAlias", "Exception", e);
		}
	}

	/** SM2私钥与证书写成SMFileTool格式的口令保护文件 */
	public static void saveSM2File(String filePath, String password, X509Cert cert, JKey key) throws PNXCertException {
		try {
			// genSM2FileFromJIT builds the protected content from password, certificate and key,
			// then genAllSm2File writes it to filePath; a failure in either step is reported as
			// C0100111.
			SmSplitFile.genAllSm2File(SMFileTool.genSM2FileFromJIT(password, cert, key), filePath);
		} catch (Exception e) {
			throw new PNXCertException("C0100111", e);
		}
	}

	/**
	 * Wraps the three values in an anonymous KeyEntry whose getters return them unchanged; key may
	 * be null, as for certificate-only entries.
	 */
	public static KeyEntry newKeyEntry(final String alias, final X509Cert cert, final JKey key) {
		return new KeyEntry() {
			@Override
			public String getAilas() {
				return alias;
			}

			@Override
			public X509Cert getCert() {
				return cert;
			}

			@Override
			public JKey getKey() {
				return key;
			}
		};
	}
}
