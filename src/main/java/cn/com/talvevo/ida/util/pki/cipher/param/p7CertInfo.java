package cn.com.talvevo.ida.util.pki.cipher.param;

import java.math.BigInteger;

/** Issuer and serial number naming a certificate that is not at hand. */
public class p7CertInfo {
    private final String issuer;
    private final BigInteger serialNumber;

    public p7CertInfo(String issuer, BigInteger serialNumber) {
        this.issuer = issuer;
        this.serialNumber = serialNumber;
    }

    public String getIssuer() {
        return issuer;
    }

    public BigInteger getSerialNumber() {
        return serialNumber;
    }
}
