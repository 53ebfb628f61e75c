/*
 * Operations that a cryptographic library offers. Each takes a Mechanism naming the algorithm and,
 * where needed, a JKey, and reports failure as PKIException. JSoftLib implements it in software.
 */
package cn.com.talvevo.ida.util.pki.cipher;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.PKIToolConfig;

import java.io.InputStream;
import java.io.OutputStream;

/** A cryptographic library opened through JCrypto. */
public interface Session {
    JKey generateKey(Mechanism mech, int length) throws PKIException;

    /**
     * For RSA in JSoftLib, length is the modulus size in bits; JSoftLib ignores it for SM2.
     */
    JKeyPair generateKeyPair(Mechanism mech, int length) throws PKIException;

    byte[] generateRandom(Mechanism mech, int length) throws PKIException;

    byte[] digest(Mechanism mech, byte[] data) throws PKIException;

    byte[] sign(Mechanism mech, JKey key, byte[] data) throws PKIException;

    boolean verifySign(Mechanism mech, JKey key, byte[] data, byte[] sign) throws PKIException;

    byte[] encrypt(Mechanism mech, JKey key, byte[] data) throws PKIException;

    /**
     * The stream forms read the input, write the result to out and return the number of bytes
     * written; JSoftLib reads the whole input into memory first.
     */
    long encrypt(Mechanism mech, JKey key, InputStream in, OutputStream out) throws PKIException;

    byte[] decrypt(Mechanism mech, JKey key, byte[] data) throws PKIException;

    long decrypt(Mechanism mech, JKey key, InputStream in, OutputStream out) throws PKIException;

    byte[] mac(Mechanism mech, JKey key, byte[] data) throws PKIException;

    boolean verifyMac(Mechanism mech, JKey key, byte[] data, byte[] mac) throws PKIException;

    /**
     * Hands the library its configuration; JSoftLib only stores it.
     */
    void setCfgTag(PKIToolConfig cfg);
}
