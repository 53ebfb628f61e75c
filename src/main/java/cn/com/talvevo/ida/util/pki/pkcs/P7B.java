/*
 * Extracts the certificates from a PKCS#7 SignedData bundle. Input starting with 0x30, the DER
 * SEQUENCE tag, is parsed directly; any other input is decoded as Base64 text first. Each
 * certificate is re-encoded as DER and wrapped as an X509Cert.
 */
package cn.com.talvevo.ida.util.pki.pkcs;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.encoders.Base64;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.SignedData;

/** A PKCS#7 certificate bundle (.p7b), DER or Base64. */
public class P7B {
    public X509Cert[] parseP7b(byte[] data) throws PKIException {
        try {
            ContentInfo ci = ContentInfo.getInstance(data[0] == 0x30 ? data : Base64.decode(new String(data)));
            ASN1Set set = SignedData.getInstance(ci.getContent()).getCertificates();
            // A bundle without a certificates field yields an empty array rather than null.
            X509Cert[] certs = new X509Cert[set == null ? 0 : set.size()];
            for (int i = 0; i < certs.length; i++) {
                certs[i] = new X509Cert(set.getObjectAt(i).toASN1Primitive().getEncoded(ASN1Encoding.DER));
            }
            return certs;
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            // Errors from X509Cert keep their own code. Every other failure, including empty input
            // failing on data[0], becomes 8170.
            throw new PKIException("8170", "Parsing the P7B failed", e);
        }
    }
}
