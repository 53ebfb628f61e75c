/*
 * Keeps one process-wide instance holding a context and a bind value; each call to
 * getInstance(context, bind) replaces it. initKeyStore creates the store directory under the app
 * files directory, initializes JCrypto with JSOFT_LIB, and then publishes the path in
 * PNXConfigConstant.CACHEDIR and records the model.
 */
package cn.com.talvevo.mctk.common.init;

import android.content.Context;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.mctk.common.constant.PNXConfigConstant;
import cn.com.talvevo.mctk.common.exception.PNXClientException;

import java.io.File;

/**
 * SDK入口：保存应用上下文与绑定标识，initKeyStore打开软证书库目录并初始化软算法库
 */
public class PNXClientContext {
	private static PNXClientContext instance;
	private Context context;
	private String bind;
	private String model;

	private PNXClientContext(Context context, String bind) {
		this.context = context;
		this.bind = bind;
	}

	public static synchronized PNXClientContext getInstance(Context context, String bind) {
		// Stores the application context when one is available, so the instance does not hold an
		// activity, and falls back to the given context when it is null.
		instance = new PNXClientContext(context.getApplicationContext() != null ? context.getApplicationContext() : context, bind);
		return instance;
	}

	/**
	 * Returns null until the two-argument getInstance has been called.
	 */
	public static PNXClientContext getInstance() {
		return instance;
	}

	/**
	 * @param keyStoreName 证书库目录名
	 * @param model 算法模块，"JITMODEL"为软件模块，其他为硬件介质
	 */
	public void initKeyStore(String keyStoreName, String model) throws PNXClientException {
		File dir = new File(context.getFilesDir(), keyStoreName);
		// An existing directory is accepted; if mkdirs fails, for example because a plain file
		// already sits at that path, the call raises C0000001.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new PNXClientException("C0000001", "key store dir can not be created");
		}
		try {
			JCrypto.getInstance().initialize("JSOFT_LIB", null);
		} catch (PKIException e) {
			throw new PNXClientException("C0000002", e.getErrDesc(), e);
		}
		// Set only after both steps succeed, so a failed call leaves CACHEDIR and model as they
		// were.
		PNXConfigConstant.CACHEDIR = dir.getAbsolutePath();
		this.model = model;
	}

	public boolean isKeyStoreReady() {
		// Becomes true once initKeyStore completes with a non-null model; a null model leaves it
		// false.
		return model != null;
	}

	public boolean isSoftModel() {
		return "JITMODEL".equals(model);
	}

	public Context getContext() {
		return context;
	}

	public String getBind() {
		return bind;
	}
}
