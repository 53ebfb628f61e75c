/*
 * Writes each object's full DER encoding straight to the wrapped stream, with no buffering of its
 * own; close closes that stream.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import java.io.IOException;
import java.io.OutputStream;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;

public class DEROutputStream {
    private final OutputStream out;

    public DEROutputStream(OutputStream out) {
        this.out = out;
    }

    public void writeObject(ASN1Encodable obj) throws IOException {
        out.write(obj.toASN1Primitive().getEncoded(ASN1Encoding.DER));
    }

    public void close() throws IOException {
        out.close();
    }
}
