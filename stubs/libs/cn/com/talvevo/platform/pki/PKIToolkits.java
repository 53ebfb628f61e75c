// Stand-in for the native PKI toolkit (JNI); no native library on this device, so no instance is given.
package cn.com.talvevo.platform.pki;

public class PKIToolkits {
    private static final String NA = "native PKI toolkit not available on this device";

    private PKIToolkits() {
    }

    public static PKIToolkits getInstance() throws Exception {
        throw new UnsupportedOperationException(NA);
    }

    public static PKIToolkits getInstance(String library, String path, String options) throws Exception {
        throw new UnsupportedOperationException(NA);
    }

    public void closeInstance() {
    }

    public void digest(String algo, byte[] data, HandleResult hr) {
    }

    public void p1Sign(byte[] key, String algo, int flag, byte[] data, HandleResult hr) {
    }

    public void p1DigestSign(byte[] key, String algo, int flag, byte[] digest, HandleResult hr) {
    }

    public void p1InternalKeySign(int keyId, String algo, int flag, byte[] data, HandleResult hr) {
    }

    public void p1Verify(byte[] sign, String algo, byte[] key, int flag, byte[] data, HandleResult hr) {
    }

    public void p1DigestVerify(byte[] sign, String algo, byte[] key, int flag, byte[] digest, HandleResult hr) {
    }

    public void asymmetricEncryption(byte[] key, int alg, byte[] data, HandleResult hr) {
    }

    public void asymmetricDecryption(byte[] key, int alg, byte[] data, HandleResult hr) {
    }

    public void asymmetricEncryptionParam(byte[] key, int alg, byte[] data, String algo, byte[] p, HandleResult hr) {
    }

    public void asymmetricDecryptionParam(byte[] key, int alg, byte[] data, String algo, byte[] p, HandleResult hr) {
    }

    public void symmetricalEncryption(String algo, byte[] key, byte[] iv, int alg, byte[] data, HandleResult hr) {
    }

    public void symmetricalDecryption(byte[] data, String algo, int alg, byte[] key, byte[] iv, HandleResult hr) {
    }

    public void symmetricalInternalKeyEncryption(int keyIndex, String algo, byte[] iv, int alg, byte[] data, HandleResult hr) {
    }

    public void symmetricalInternalKeyDecryption(int keyIndex, byte[] data, String algo, int alg, byte[] iv, HandleResult hr) {
    }

    public void calculateMAC(String algo, byte[] key, byte[] iv, byte[] data, HandleResult hr) {
    }

    public void randomNumber(int length, HandleResult hr) {
    }

    public void generateKeyPair(int alg, int length, HandleResult hr) {
    }

    public void findKeyPair(int alg, int keyNum, HandleResult hr) {
    }
}
