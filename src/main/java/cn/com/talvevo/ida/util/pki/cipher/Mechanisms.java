/*
 * Shared Mechanism constants for the digest, signature, cipher and MAC types passed to a Session.
 * Each constant is a single mutable instance, so calling setParam or setPad on it changes it for
 * every caller; new Mechanism(type) gives a separate copy. JSoftLib needs slash names with three
 * parts or SM4_ names for ciphers, so it rejects the one-part SCB2_ and SF33_ names as
 * unsupported. Of the CMAC names it accepts only AESCMAC, SM4CMAC and DESEDEMAC.
 */
package cn.com.talvevo.ida.util.pki.cipher;

public class Mechanisms {
    public static final Mechanism SM3 = new Mechanism("SM3");
    public static final Mechanism SM3_SM2 = new Mechanism("SM3withSM2Encryption");
    /**
     * Signs a digest the caller has already computed: JSoftLib uses the given bytes directly as e
     * and does no hashing.
     */
    public static final Mechanism SM3_SM2_HASH = new Mechanism("SM3HashWithSM2Encryption");
    public static final Mechanism SM2_RAW = new Mechanism("SM2_RAW");
    public static final Mechanism RSA_PKCS = new Mechanism("RSA/ECB/PKCS1PADDING");
    public static final Mechanism SM4_ECB = new Mechanism("SM4_ECB");
    public static final Mechanism SM4_CBC = new Mechanism("SM4_CBC");
    public static final Mechanism SM4_CTR = new Mechanism("SM4_CTR");
    public static final Mechanism SM4_XTS = new Mechanism("SM4_XTS");
    public static final Mechanism AES_ECB = new Mechanism("AES/ECB/PKCS7Padding");
    public static final Mechanism AES_CBC = new Mechanism("AES/CBC/PKCS7Padding");
    public static final Mechanism AES_CTR = new Mechanism("AES/CTR/PKCS7Padding");
    public static final Mechanism AES_XTS = new Mechanism("AES/XTS/PKCS7Padding");
    public static final Mechanism DES3_ECB = new Mechanism("DESede/ECB/PKCS7Padding");
    public static final Mechanism DES3_CBC = new Mechanism("DESede/CBC/PKCS7Padding");
    public static final Mechanism SM1_ECB = new Mechanism("SCB2_ECB");
    public static final Mechanism SM1_CBC = new Mechanism("SCB2_CBC");
    public static final Mechanism SF33_ECB = new Mechanism("SF33_ECB");
    public static final Mechanism SF33_CBC = new Mechanism("SF33_CBC");
    public static final Mechanism CMAC_AES = new Mechanism("AESCMAC");
    public static final Mechanism CMAC_DES3 = new Mechanism("DESEDEMAC");
    public static final Mechanism CMAC_SF33 = new Mechanism("SSF33CMAC");
    public static final Mechanism CMAC_SM1 = new Mechanism("SM1CMAC");
    public static final Mechanism CMAC_SM4 = new Mechanism("SM4CMAC");
}
