/*
 * Builds a PKCS#12 store holding one private key with its certificate, as bytes or written to a
 * file. generatePfxData turns the key into a JCA PrivateKey through BouncyCastle, re-parses the
 * certificate, stores both under one alias and serializes the store; generatePfxFile calls it and
 * writes the result.
 */
package cn.com.talvevo.android.ida.util.pki.pkcs;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/** PKCS#12 (pfx) of one private key and its certificate. */
public class PKCS12 {
    /**
     * One provider instance is passed straight to every getInstance call, so BouncyCastle need not
     * be registered with java.security.Security.
     */
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    public void generatePfxFile(JKey key, X509Cert cert, char[] password, String path) throws PKIException {
        // This call sits outside the try, so a PKIException from building the pfx propagates
        // unchanged and only write failures get the "Writing" message.
        byte[] pfx = generatePfxData(key, cert, password);
        try {
            File file = new File(path);
            // Missing parent directories are created first; an existing file at the path is
            // overwritten.
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(pfx);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            throw new PKIException("8182", "Writing the pfx file failed", e);
        }
    }

    public byte[] generatePfxData(JKey key, X509Cert cert, char[] password) throws PKIException {
        try {
            byte[] pkcs8 = key.getKey();
            String alg = "RSA";
            // For key types starting with SM2, the key bytes are parsed as ASN.1 and wrapped as
            // the private key of a PKCS#8 PrivateKeyInfo naming the sm2p256v1 curve, so the EC
            // KeyFactory can read them; every other type is read as PKCS#8 RSA.
            if (key.getKeyType().startsWith("SM2")) {
                alg = "EC";
                pkcs8 = new PrivateKeyInfo(new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey,
                        GMObjectIdentifiers.sm2p256v1), ASN1Primitive.fromByteArray(pkcs8)).getEncoded(ASN1Encoding.DER);
            }
            PrivateKey privateKey = KeyFactory.getInstance(alg, BC).generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
            Certificate c = CertificateFactory.getInstance("X.509", BC)
                    .generateCertificate(new ByteArrayInputStream(cert.getEncoded()));
            KeyStore ks = KeyStore.getInstance("PKCS12", BC);
            // Loading with a null stream creates an empty store; the same password then protects
            // both the entry and the whole file.
            ks.load(null, password);
            ks.setKeyEntry("1", privateKey, password, new Certificate[] { c });
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ks.store(out, password);
            return out.toByteArray();
        } catch (Exception e) {
            throw new PKIException("8182", "Generating the pfx failed", e);
        }
    }
}
