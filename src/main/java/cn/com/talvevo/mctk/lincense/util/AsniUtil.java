/*
 * Reads and writes the local license file as a DER SEQUENCE of four UTF8Strings, converting it to
 * and from Lic. Parsing also attaches the fixed SM2 public key used to check the license
 * signature. LicUtil supplies the file location for both reading and writing.
 */
package cn.com.talvevo.mctk.lincense.util;

import android.content.Context;

import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.mctk.lincense.bean.Lic;
import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.mctk.log.config.MLog;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地授权文件mctk.lic：DER SEQUENCE { version, serviceType, hardId, signature } (UTF8String)
 */
public class AsniUtil {
	/** 服务商端的公钥(与SignatureChecker所用相同) */
	private static final String PUB = "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAEG4e572sCmQPIyuOtXNmQeZQ+hQZDQA3XAuJGhbIgKa6E9XPo2uN/mYNHBZOon1Vt2HOXY4qGxvV6bf2bXTkmOw==";

	public static Lic parseAsni(Context context) throws PNXLicException {
		try {
			// The path comes from LicUtil.isExistAsniFile, and any PNXLicException it throws is
			// rethrown unchanged.
			RandomAccessFile file = new RandomAccessFile(LicUtil.isExistAsniFile(context), "r");
			// The whole file is read into memory.
			byte[] data = new byte[(int) file.length()];
			file.readFully(data);
			file.close();
			// A sequence with fewer than four items, or an item that is not a UTF8String, throws
			// here and becomes C0400014.
			ASN1Sequence seq = ASN1Sequence.getInstance(data);
			Lic lic = new Lic();
			lic.setVersion(text(seq, 0));
			lic.setServiceType(text(seq, 1));
			lic.setHardId(text(seq, 2));
			lic.setSignature(text(seq, 3));
			List<JKey> pub = new ArrayList<JKey>();
			// pubkeyList always holds just the built-in key.
			pub.add(getCert());
			lic.setPubkeyList(pub);
			return lic;
		} catch (PNXLicException e) {
			throw e;
		} catch (Exception e) {
			MLog.e(LicUtil.TAG, "parseAsni", e);
			throw new PNXLicException("C0400014", e);
		}
	}

	public static void createAsniFile(Lic lic, Context context) {
		try {
			// This order must match the indexes read in parseAsni. Null fields are written as
			// empty strings.
			ASN1Encodable[] items = { utf8(lic.getVersion()), utf8(lic.getServiceType()), utf8(lic.getHardId()),
					utf8(lic.getSignature()) };
			FileOutputStream out = new FileOutputStream(new File(LicUtil.getWriteAnsiFile(context)));
			out.write(new DERSequence(items).getEncoded(ASN1Encoding.DER));
			out.close();
		} catch (Exception e) {
			// Failures are only logged, so callers cannot tell whether the file was written.
			MLog.e(LicUtil.TAG, "createAsniFile", e);
		}
	}

	/** 验证授权签名的公钥 */
	public static JKey getCert() {
		// Builds a new SM2 public key from the Base64 constant on each call.
		return new JKey("SM2_Public", Base64.decode(PUB));
	}

	private static DERUTF8String utf8(String s) {
		return new DERUTF8String(s == null ? "" : s);
	}

	private static String text(ASN1Sequence seq, int i) {
		return DERUTF8String.getInstance(seq.getObjectAt(i)).getString();
	}
}
