/*
 * Adds stream forms of two inherited PKCS7 envelope operations: the whole input is read into
 * memory, handed to the byte-array method, and the result is written to the output in one call.
 * Neither stream is closed.
 */
package cn.com.talvevo.android.ida.util.pki.pkcs;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.param.P7Param;
import cn.com.talvevo.ida.util.pki.cipher.param.p7recCertKey;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS7;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** PKCS7 with envelopes read from and written to streams; the flow methods return the bytes written. */
public class PKCS7Android extends PKCS7 {
    public PKCS7Android(Session session) {
        super(session);
    }

    public long genP7_Env_flow(P7Param param, InputStream in, OutputStream out) throws PKIException {
        return write(genP7_Env(readAll(in), param), out);
    }

    public long verifyP7Env_flow(p7recCertKey[] keys, Object signerCert, InputStream in, OutputStream out)
            throws PKIException {
        // verifyP7Env takes no data argument, so the envelope just read is loaded into this object
        // before it runs.
        load(readAll(in));
        return write(verifyP7Env(keys, signerCert), out);
    }

    private static byte[] readAll(InputStream in) throws PKIException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads 8 KB at a time until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (Exception e) {
            throw new PKIException("8170", "Reading the PKCS#7 stream failed", e);
        }
    }

    private static long write(byte[] data, OutputStream out) throws PKIException {
        try {
            out.write(data);
            // The returned count is the length of the produced data, not of the input.
            return data.length;
        } catch (Exception e) {
            throw new PKIException("8170", "Writing the PKCS#7 stream failed", e);
        }
    }
}
