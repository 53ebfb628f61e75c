/*
 * Carries the inputs PKCS7 needs. For signerInfos it holds a signing key, mechanism and
 * certificate chain. For recipientInfos and encryptedContent it holds a content key, a content
 * cipher, recipient certificates and one key-encryption mechanism per recipient. encCertInfos
 * names the signer by issuer and serial when no signing certificate is set. After PKCS7.load, only
 * the content cipher is filled in.
 */
package cn.com.talvevo.ida.util.pki.cipher.param;

import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;

/** What PKCS7 needs to sign, envelope, or both; after PKCS7.load, what the envelope was made with. */
public class P7Param {
    private JKey signKey, encKey;
    private Mechanism signMech, encMech;
    private X509Cert[] signCerts, recvCerts;
    private Mechanism[] recvMechs;
    private p7CertInfo[] encCertInfos;

    public void SetSignParam(JKey key, Mechanism mech, X509Cert[] certs, Object crls, Object authAttrs,
            Object unauthAttrs) {
        signKey = key;
        signMech = mech;
        signCerts = certs;
    }

    public void SetEnvParam(JKey key, Mechanism mech, X509Cert[] certs, Mechanism[] certMechs) {
        encKey = key;
        encMech = mech;
        recvCerts = certs;
        // recvMechs[i] is paired with recvCerts[i] in PKCS7.recipientInfos, so both arrays must
        // line up.
        recvMechs = certMechs;
    }

    public void SetSignEnvParam(JKey signKey, Mechanism signMech, X509Cert[] signCerts, Object crls, Object authAttrs,
            Object unauthAttrs, JKey encKey, Mechanism encMech, Mechanism certMech, X509Cert[] recvCerts) {
        SetSignParam(signKey, signMech, signCerts, crls, authAttrs, unauthAttrs);
        // Gives every recipient the same key-encryption mechanism: three recipient certificates
        // give a three-element array filled with certMech. recvCerts must not be null here.
        Mechanism[] certMechs = new Mechanism[recvCerts.length];
        java.util.Arrays.fill(certMechs, certMech);
        SetEnvParam(encKey, encMech, recvCerts, certMechs);
    }

    public void setEncCertInfos(p7CertInfo[] infos) {
        encCertInfos = infos;
    }

    public p7CertInfo[] getEncCertInfos() {
        return encCertInfos;
    }

    public JKey getSignKey() {
        return signKey;
    }

    public Mechanism getSignMech() {
        return signMech;
    }

    public X509Cert[] getSignCerts() {
        return signCerts;
    }

    public JKey getEncKey() {
        return encKey;
    }

    public Mechanism GetEncMech() {
        return encMech;
    }

    public X509Cert[] getRecvCerts() {
        return recvCerts;
    }

    public Mechanism[] getRecvMechs() {
        return recvMechs;
    }
}
