/*
 * Pairs a public and a private JKey, as generateKeyPair returns them; both are set once at
 * construction and are not checked for null.
 */
package cn.com.talvevo.ida.util.pki.cipher;

public class JKeyPair {
    private final JKey publicKey;
    private final JKey privateKey;

    public JKeyPair(JKey publicKey, JKey privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public JKey getPublicKey() {
        return publicKey;
    }

    public JKey getPrivateKey() {
        return privateKey;
    }
}
