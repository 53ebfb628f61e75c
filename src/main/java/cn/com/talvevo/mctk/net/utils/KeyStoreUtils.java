/*
 * Loads every certificate file in the jitcert assets directory into X509Cert objects and either
 * returns them as a list or puts them into an in-memory KeyStore. Both methods list the directory
 * through ResourceUtils, then open, parse and close each asset, closing the stream even when
 * parsing fails. Failures are logged and produce a null result instead of an exception.
 */
package cn.com.talvevo.mctk.net.utils;

import android.content.Context;

import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.mctk.log.config.MLog;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class KeyStoreUtils {
	public static final String TAG = "keystore";

	/**
	 * 获取信任证书库
	 *
	 * @param context
	 *            上下文
	 * @return KeyStore
	 */
	public static final KeyStore getKeyStore(Context context) {
		KeyStore keyStore = null;
		try {
			ResourceUtils resourceUtils = new ResourceUtils(context
					.getResources(), ResourceUtils.JIT_CERT, true);
			List<X509Cert> x509CertsList = new ArrayList<X509Cert>();
			AndroidKeyStoreManger androidKeyStoreManger = new AndroidKeyStoreManger();
			String fileName = "";
			// getFiles returns null if listing the directory failed; the NullPointerException that
			// follows is caught below and yields a null KeyStore.
			for (String str : resourceUtils.getFiles()) {
				fileName = ResourceUtils.JIT_CERT + File.separator + str;
				InputStream inputStream = resourceUtils.getDataByFileName(
						context.getResources(), fileName);
				X509Cert x509Cert;
				try {
					x509Cert = new X509Cert(inputStream);
				} finally {
					if (inputStream != null) {
						inputStream.close();
					}
				}
				MLog.i(TAG, "getKeyStore cert subject => " + x509Cert.getSubject());
				x509CertsList.add(x509Cert);
			}
			// With no certificate files, no store is built and null is returned, the same result
			// as a failure.
			if (x509CertsList.size() > 0) {
				// The store is created with a fixed password and lives only in memory.
				keyStore = androidKeyStoreManger.getTrustCert("111111", x509CertsList);
				Enumeration<String> enum1 = keyStore.aliases();
				// Each alias is logged, which shows how getTrustCert named the entries.
				while(enum1.hasMoreElements()) {//遍历所有的alias
					String alias = (String) enum1.nextElement();
					MLog.e(TAG, "alias:" + alias);
				}
			}

		} catch (Throwable e) {
			MLog.e(TAG, "getKeyStore", e);
		}
		return keyStore;
	}

	/**
	 * 获取证书库
	 *
	 * @param context
	 *            上下文
	 * @return List<X509Cert>
	 */
	public static final List<X509Cert> getTrustCerts(Context context) {
		List<X509Cert> x509CertsList = null;
		try {
			ResourceUtils resourceUtils = new ResourceUtils(context.getResources(), ResourceUtils.JIT_CERT, true);
			x509CertsList = new ArrayList<X509Cert>();
			AndroidKeyStoreManger androidKeyStoreManger = new AndroidKeyStoreManger();
			String fileName = "";
			// As in getKeyStore, a null file list from a failed directory listing ends in the
			// catch block.
			for (String str : resourceUtils.getFiles()) {
				fileName = ResourceUtils.JIT_CERT + File.separator + str;
				InputStream inputStream = resourceUtils.getDataByFileName(context.getResources(), fileName);
				X509Cert x509Cert;
				try {
					x509Cert = new X509Cert(inputStream);
				} finally {
					if (inputStream != null) {
						inputStream.close();
					}
				}
				MLog.i(TAG, "getTrustCerts cert subject => " + x509Cert.getSubject());
				x509CertsList.add(x509Cert);
			}
		} catch (Throwable e) {
			MLog.e(TAG, "getTrustCerts", e);
			// Any failure, even after some certificates were read, discards the partial list and
			// returns null; an empty directory gives an empty list.
			return null;
		}
		return x509CertsList;
	}
}
