/*
 * Holds a symmetric key with its mechanism and, for digital envelopes, the envelope bytes. All
 * three are null until set.
 */
package cn.com.talvevo.mctk.crypto.pojo;

import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;

/** 对称密钥与算法，信封时带信封数据 */
public class Mechanism2Key {
	private JKey jKey;
	private Mechanism mech;
	private byte[] enevlopeData;

	public JKey getjKey() {
		return jKey;
	}

	public void setjKey(JKey jKey) {
		this.jKey = jKey;
	}

	public Mechanism getMech() {
		return mech;
	}

	public void setMech(Mechanism mech) {
		this.mech = mech;
	}

	public byte[] getEnevlopeData() {
		return enevlopeData;
	}

	public void setEnevlopeData(byte[] enevlopeData) {
		this.enevlopeData = enevlopeData;
	}
}
