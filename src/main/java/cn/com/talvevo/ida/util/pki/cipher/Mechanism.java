/*
 * Names an algorithm plus optional settings that a Session reads: a parameter object, a padding
 * switch and a key length. Two mechanisms are equal when their type strings match, whatever their
 * settings.
 */
package cn.com.talvevo.ida.util.pki.cipher;

import java.util.Arrays;
import java.util.List;

/** An algorithm name with its parameter (CBCParam, OAEPParam, GenKeyAttribute ...) and options. */
public class Mechanism {
    /**
     * The exact type strings that count as plain digests; matching is case-sensitive, so "sha256"
     * does not count.
     */
    private static final List<String> DIGESTS = Arrays.asList("MD5", "SHA1", "SHA224", "SHA256", "SHA384", "SHA512", "SM3");

    private final String mechanismType;
    private Object param;
    /**
     * Padding is on by default; when it is off, JSoftLib replaces the padding part of a symmetric
     * cipher name with NoPadding.
     */
    private boolean pad = true;
    private boolean smSignWithZ = true;
    private int keyLength;

    public Mechanism(String mechanismType) {
        this.mechanismType = mechanismType;
    }

    public String getMechanismType() {
        return mechanismType;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public boolean isPad() {
        return pad;
    }

    public void setPad(boolean pad) {
        this.pad = pad;
    }

    public boolean isSmSignWithZ() {
        return smSignWithZ;
    }

    public int getKeyLength() {
        return keyLength;
    }

    /**
     * Sets the same keyLength field that getKeyLength returns.
     */
    public void setAesKeyLength(int keyLength) {
        this.keyLength = keyLength;
    }

    public boolean isDigestabled() {
        return DIGESTS.contains(mechanismType);
    }

    /**
     * True for any name containing "with" (for example SM3withSM2Encryption), for any ECDSA_ type
     * and for SM3HashWith types.
     */
    public boolean isSignabled() {
        return mechanismType.contains("with") || mechanismType.startsWith("ECDSA_")
                || mechanismType.startsWith("SM3HashWith");
    }

    /** Digest-and-sign name behind an ECDSA_<curve>_raw/_der type. */
    public String getSignType() {
        // Only the curve part of the name matters: a type containing secp384r1 gives
        // SHA384withECDSA, and any other, such as ECDSA_secp256k1_der, gives SHA256withECDSA.
        return mechanismType.contains("secp384r1") ? "SHA384withECDSA" : "SHA256withECDSA";
    }

    public boolean equals(Object o) {
        return o instanceof Mechanism && mechanismType.equals(((Mechanism) o).mechanismType);
    }

    public int hashCode() {
        return mechanismType.hashCode();
    }
}
