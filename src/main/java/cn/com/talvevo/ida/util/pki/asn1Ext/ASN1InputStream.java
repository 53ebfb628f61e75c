/*
 * Reads ASN.1 objects from bytes or a stream with BouncyCastle's parser and returns each one as
 * the DERObject subtype that DERObject.wrap picks.
 */
package cn.com.talvevo.ida.util.pki.asn1Ext;

import java.io.IOException;
import java.io.InputStream;

public class ASN1InputStream {
    private final org.bouncycastle.asn1.ASN1InputStream in;

    public ASN1InputStream(byte[] data) {
        in = new org.bouncycastle.asn1.ASN1InputStream(data);
    }

    public ASN1InputStream(InputStream is) {
        in = new org.bouncycastle.asn1.ASN1InputStream(is);
    }

    /**
     * At end of input the BouncyCastle reader gives null, and wrap returns that null unchanged.
     */
    public DERObject readObject() throws IOException {
        return DERObject.wrap(in.readObject());
    }

    public void close() throws IOException {
        in.close();
    }
}
