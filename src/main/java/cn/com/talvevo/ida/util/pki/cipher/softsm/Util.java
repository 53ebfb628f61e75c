/*
 * Converts keys, signatures and SM2 ciphertexts between fixed-width raw bytes, DER-encoded ASN.1
 * structures, and Java or Bouncy Castle key objects. The byteconvert helpers turn BigIntegers into
 * fixed-length unsigned big-endian arrays, either by dropping a sign byte or by left-padding with
 * zeros. The conversion methods use them to build 64- or 96-byte raw signatures and 65-byte
 * points. Parsing methods read one DER object, cast it to a sequence and pick fields by position,
 * so input of another shape fails at a cast rather than with a PKIException. All methods are
 * static and share no state.
 */
package cn.com.talvevo.ida.util.pki.cipher.softsm;

import cn.com.talvevo.ida.util.pki.ECDSAParser;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.Parser;
import cn.com.talvevo.ida.util.pki.asn1Ext.ASN1EncodableVector;
import cn.com.talvevo.ida.util.pki.asn1Ext.ASN1InputStream;
import cn.com.talvevo.ida.util.pki.asn1Ext.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1Ext.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1Ext.DERObject;
import cn.com.talvevo.ida.util.pki.asn1Ext.DERObjectIdentifier;
import cn.com.talvevo.ida.util.pki.asn1Ext.DEROctetString;
import cn.com.talvevo.ida.util.pki.asn1Ext.DERSequence;
import cn.com.talvevo.ida.util.pki.asn1Ext.sec.SECObjectIdentifiers;
import cn.com.talvevo.ida.util.pki.asn1Ext.x509.SubjectPublicKeyInfo;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.JKeyPair;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.jce.JitKeyFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECPoint;

public class Util
{

    public Util()
    {
    }

    /**
     * Expects DER SubjectPublicKeyInfo bytes, as X509EncodedKeySpec requires, and asks
     * JitKeyFactory for an ECDSA key from the BC provider.
     */
    public static PublicKey getPubKey(byte pubKey[])
        throws InvalidKeySpecException, NoSuchAlgorithmException, NoSuchProviderException
    {
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(pubKey);
        PublicKey pk = JitKeyFactory.getInstance("ECDSA", "BC").generatePublic(x509KeySpec);
        return pk;
    }

    /**
     * Expects DER PKCS#8 PrivateKeyInfo bytes, as PKCS8EncodedKeySpec requires.
     */
    public static PrivateKey getPrivKey(byte privKey[])
        throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException
    {
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(privKey);
        PrivateKey pk = JitKeyFactory.getInstance("ECDSA", "BC").generatePrivate(pkcs8KeySpec);
        return pk;
    }

    /**
     * Builds the 65-byte uncompressed point: the 0x04 prefix, then X and Y each forced to exactly
     * 32 bytes by byteconvert32. The layout therefore fits only coordinates of at most 256 bits.
     */
    public static byte[] getKeyAsRawBytes(ECPublicKey key)
        throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(65);
        out.write(4);
        out.write(byteconvert32(key.getW().getAffineX()));
        out.write(byteconvert32(key.getW().getAffineY()));
        return out.toByteArray();
    }

    /**
     * Left-pads the two's-complement encoding with zeros to 32 bytes when it is shorter. An
     * encoding of 32 or more bytes is returned unchanged, including the 33 bytes of a value whose
     * top bit is set. Example: a 31-byte encoding is copied to offset 1 of a new 32-byte array.
     */
    private static byte[] formatBigInteger32(BigInteger src)
    {
        if(src.toByteArray().length < 32)
        {
            byte dst[] = new byte[32];
            System.arraycopy(src.toByteArray(), 0, dst, 32 - src.toByteArray().length, src.toByteArray().length);
            return dst;
        } else
        {
            return src.toByteArray();
        }
    }

    /**
     * Returns b as exactly len unsigned big-endian bytes, and returns null for null. An encoding
     * of len+1 bytes loses its leading sign byte, one of len bytes is returned as is, and a
     * shorter one is right-aligned after zeros. Example with len 32: a 33-byte encoding 00 FF …
     * yields its last 32 bytes, and a 30-byte encoding gains two leading zeros. b must fit in len
     * unsigned bytes.
     */
    public static byte[] byteconvert(BigInteger b, int len)
    {
        if(b == null)
        {
            return null;
        }
        byte tmp[] = b.toByteArray();
        if(tmp.length != len + 1) {
            if(tmp.length == len) {
                return tmp;
            }
            byte bytes[] = new byte[len];
            for(int i = 0; i < len - tmp.length; i++)
            {
                bytes[i] = 0;
            }

            System.arraycopy(tmp, 0, bytes, len - tmp.length, tmp.length);
            tmp = bytes;
        }
        else
        {
            byte bytes[] = new byte[len];
            System.arraycopy(tmp, 1, bytes, 0, len);
            tmp = bytes;
        }
        return tmp;
    }

    /**
     * Applies the same rule as byteconvert with len fixed at 48. A 49-byte encoding drops its sign
     * byte, a 48-byte one is kept, and a shorter one is left-padded with zeros.
     */
    public static byte[] byteconvert48(BigInteger b)
    {
        if(b == null)
        {
            return null;
        } else
        {
            byte tmp[];
            if(b.toByteArray().length == 49)
            {
                tmp = new byte[48];
                System.arraycopy(b.toByteArray(), 1, tmp, 0, 48);
            } else
            if(b.toByteArray().length == 48)
            {
                tmp = b.toByteArray();
            } else
            {
                tmp = new byte[48];
                for(int i = 0; i < 48 - b.toByteArray().length; i++)
                    tmp[i] = 0;

                System.arraycopy(b.toByteArray(), 0, tmp, 48 - b.toByteArray().length, b.toByteArray().length);
            }
            return tmp;
        }
    }

    /**
     * Applies the same rule with len fixed at 32. getKeyAsRawBytes and getSM2Key rely on it for
     * fields of exactly 32 bytes.
     */
    public static byte[] byteconvert32(BigInteger b)
    {
        if(b == null)
        {
            return null;
        } else
        {
            byte tmp[];
            if(b.toByteArray().length == 33)
            {
                tmp = new byte[32];
                System.arraycopy(b.toByteArray(), 1, tmp, 0, 32);
            } else
            if(b.toByteArray().length == 32)
            {
                tmp = b.toByteArray();
            } else
            {
                tmp = new byte[32];
                for(int i = 0; i < 32 - b.toByteArray().length; i++)
                    tmp[i] = 0;

                System.arraycopy(b.toByteArray(), 0, tmp, 32 - b.toByteArray().length, b.toByteArray().length);
            }
            return tmp;
        }
    }

    /**
     * Reads b as an unsigned magnitude, so a leading byte of 0x80 or more still gives a positive
     * value. An empty array gives zero.
     */
    public static BigInteger byteconvertInteger(byte b[])
    {
        return new BigInteger(1, b);
    }

    /**
     * Parses the key bytes as a DER SubjectPublicKeyInfo and drops the first three bytes of its
     * public key data. It returns the remainder as a new JKey with the same key type.
     */
    public static JKey hardKey2SoftPubKey_SafeNet(JKey key)
        throws Exception
    {
        ByteArrayInputStream bIn = new ByteArrayInputStream(key.getKey());
        ASN1InputStream dIn = new ASN1InputStream(bIn);
        DERObject d;
        try
        {
            d = dIn.readObject();
        }
        catch(Exception e)
        {
            throw new PKIException("8137", "Constructing a DER object with a byte failed", e);
        }
        ASN1Sequence seq = (ASN1Sequence)d;
        SubjectPublicKeyInfo info = new SubjectPublicKeyInfo(seq);
        byte publicData[] = info.getPublicKeyData().getBytes();
        // publicData must hold at least three bytes, or the array length would be negative.
        byte tmp[] = new byte[publicData.length - 3];
        System.arraycopy(publicData, 3, tmp, 0, tmp.length);
        return new JKey(key.getKeyType(), tmp);
    }

    /**
     * Returns the public key data of the DER SubjectPublicKeyInfo untrimmed, unlike the SafeNet
     * variant, which drops three bytes.
     */
    public static byte[] hardKey2SoftPubKey(JKey key)
        throws PKIException
    {
        ByteArrayInputStream bIn = new ByteArrayInputStream(key.getKey());
        ASN1InputStream dIn = new ASN1InputStream(bIn);
        DERObject d;
        try
        {
            d = dIn.readObject();
        }
        catch(Exception e)
        {
            throw new PKIException("8137", "Constructing a DER object with a byte failed", e);
        }
        ASN1Sequence seq = (ASN1Sequence)d;
        SubjectPublicKeyInfo info = new SubjectPublicKeyInfo(seq);
        byte publicData[] = info.getPublicKeyData().getBytes();
        return publicData;
    }

    /**
     * Takes the OCTET STRING at position 1 of the key's DER sequence and reads it as an unsigned
     * private scalar.
     */
    public static BigInteger hardKey2SoftPrivKey(JKey key)
        throws Exception
    {
        ByteArrayInputStream bIn = new ByteArrayInputStream(key.getKey());
        ASN1InputStream dIn = new ASN1InputStream(bIn);
        DERObject d;
        try
        {
            d = dIn.readObject();
        }
        catch(Exception e)
        {
            throw new PKIException("8137", "Constructing a DER object with a byte failed", e);
        }
        ASN1Sequence seq = (ASN1Sequence)d;
        DEROctetString d1 = (DEROctetString)seq.getObjectAt(1);
        byte d2[] = d1.getOctets();
        return byteconvertInteger(d2);
    }

    /**
     * Returns the raw content of the OCTET STRING at position 2 of the key's DER sequence, without
     * any numeric conversion.
     */
    public static byte[] hardKey2SoftPrivKey_RSA(JKey key)
        throws PKIException
    {
        ByteArrayInputStream bIn = new ByteArrayInputStream(key.getKey());
        ASN1InputStream dIn = new ASN1InputStream(bIn);
        DERObject d;
        try
        {
            d = dIn.readObject();
        }
        catch(Exception e)
        {
            throw new PKIException("8137", "Constructing a DER object with a byte failed", e);
        }
        ASN1Sequence seq = (ASN1Sequence)d;
        DEROctetString d1 = (DEROctetString)seq.getObjectAt(2);
        byte d2[] = d1.getOctets();
        return d2;
    }

    /**
     * Encodes r and s, in that order, as a DER SEQUENCE of two INTEGERs. Each INTEGER is built
     * from the byte array formatBigInteger32 returns rather than from the BigInteger itself.
     */
    public static byte[] soft2HardSignData(BigInteger r, BigInteger s)
        throws Exception
    {
        DERInteger x = new DERInteger(formatBigInteger32(r));
        DERInteger y = new DERInteger(formatBigInteger32(s));
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(x);
        v.add(y);
        DERSequence signer = new DERSequence(v);
        return signer.getDEREncoded();
    }

    /**
     * Reads r and s as the first two INTEGERs of the DER sequence. Each passes through
     * ConvertBigInt, so a value that decodes as negative is reread as unsigned.
     */
    public static SM2Result Hard2softSignData(byte sign[])
        throws Exception
    {
        ByteArrayInputStream bIn = new ByteArrayInputStream(sign);
        ASN1InputStream dIn = new ASN1InputStream(bIn);
        DERObject d;
        try
        {
            d = dIn.readObject();
        }
        catch(Exception e)
        {
            throw new PKIException("8137", "Constructing a DER object with a byte failed", e);
        }
        ASN1Sequence seq = (ASN1Sequence)d;
        Enumeration e = seq.getObjects();
        DERInteger r = (DERInteger)e.nextElement();
        DERInteger s = (DERInteger)e.nextElement();
        BigInteger r_BigInt = ConvertBigInt(r.getValue());
        BigInteger s_BigInt = ConvertBigInt(s.getValue());
        SM2Result sm2 = new SM2Result();
        sm2.r = r_BigInt;
        sm2.s = s_BigInt;
        return sm2;
    }

    public static SM2Result JitHard2softSignData(byte sign[])
        throws Exception
    {
        // Parses by fixed offsets instead of a DER decoder, assuming a one-byte sequence length.
        // Byte 0 must be the SEQUENCE tag 0x30, byte 2 is taken as the INTEGER tag of r, and byte
        // 3 as r's length.
        if(sign[0] != 48)
        {
            throw new PKIException("signdata format is wrong!");
        }
        byte rLength = sign[3];
        // Only lengths of 31 to 33 bytes are accepted. Any other length throws a PKIException that
        // names the length.
        if(rLength == 31 || rLength == 32 || rLength == 33)
        {
            byte rValue[] = new byte[rLength];
            System.arraycopy(sign, 4, rValue, 0, rLength);
            // r occupies bytes 4 through 3+rLength, the next byte is s's INTEGER tag, and the byte
            // after that is s's length. Example: rLength 32 puts s's length at index 37 and its
            // value from index 38.
            byte sLength = sign[4 + rLength + 1];
            if(sLength == 31 || sLength == 32 || sLength == 33)
            {
                byte sValue[] = new byte[sLength];
                System.arraycopy(sign, 4 + rLength + 1 + 1, sValue, 0, sLength);
                SM2Result sm2 = new SM2Result();
                // Both values are read as unsigned, so a leading zero sign byte in a 33-byte field
                // does not change the value.
                sm2.r = new BigInteger(1, rValue);
                sm2.s = new BigInteger(1, sValue);
                return sm2;
            }
            throw new PKIException((new StringBuilder()).append("the length of s value in signdata is ").append(sLength).toString());
        }
        else
        {
            throw new PKIException((new StringBuilder()).append("the length of r value in signdata is ").append(rLength).toString());
        }
    }

    /**
     * Returns a non-negative value unchanged. A negative value is reread from its two's-complement
     * bytes as an unsigned magnitude. Example: -1 encodes as FF and becomes 255.
     */
    public static BigInteger ConvertBigInt(BigInteger a)
    {
        if(a.signum() >= 0)
        {
            return a;
        } else
        {
            byte atemp[] = a.toByteArray();
            return byteconvertInteger(atemp);
        }
    }

    /**
     * Maps the mechanism type name to one of three SEC curve identifiers. It returns null when the
     * mechanism is null, when both key parameters are null, or when the name is any other curve.
     * Each key that is present is wrapped independently, so a missing half leaves a null JKey in
     * the pair.
     */
    public static JKeyPair getSECPKeyPair(ECPublicKeyParameters ecPub, ECPrivateKeyParameters ecPri, Mechanism mechanism)
        throws PKIException
    {
        JKey softPriKey = null;
        JKey softPubKey = null;
        if(mechanism == null)
        {
            return null;
        }
        if(ecPub == null && ecPri == null)
        {
            return null;
        }
        DERObjectIdentifier id = null;
        if("secp256r1".equals(mechanism.getMechanismType()))
        {
            id = SECObjectIdentifiers.secp256r1;
        } else
        if("secp256k1".equals(mechanism.getMechanismType()))
        {
            id = SECObjectIdentifiers.secp256k1;
        } else
        if("secp384r1".equals(mechanism.getMechanismType()))
        {
            id = SECObjectIdentifiers.secp384r1;
        } else
        {
            return null;
        }
        if(ecPub != null)
        {
            // The first byte of the encoded point, its format prefix, is dropped before
            // ECDSAParser builds the public key with the curve identifier.
            byte pubData[] = ecPub.getQ().getEncoded();
            byte newPubData[] = new byte[pubData.length - 1];
            System.arraycopy(pubData, 1, newPubData, 0, pubData.length - 1);
            softPubKey = new JKey("ECDSA_Public", ECDSAParser.customData2SoftPublicKey(newPubData, id));
        } 
        if(ecPri != null)
        {
            softPriKey = new JKey("ECDSA_Private", ECDSAParser.customData2SoftSECPPrivateKey(ecPri.getD(), id));
        }
        return new JKeyPair(softPubKey, softPriKey);
    }

    /**
     * Unlike getSECPKeyPair, this builds the private key only when ecPub is also given, because
     * customData2SoftECPrivKey takes the public coordinates together with the scalar. With only
     * ecPri, the returned pair holds two nulls.
     */
    public static JKeyPair getSM2Key(ECPublicKeyParameters ecPub, ECPrivateKeyParameters ecPri)
        throws Exception
    {
        byte pub[] = null;
        JKey softPriKey = null;
        JKey softPubKey = null;
        if(ecPub == null && ecPri == null)
        {
            return null;
        }
        if(ecPub != null)
        {
            ECPoint pubData = ecPub.getQ();
            pub = new byte[pubData.getEncoded().length - 1];
            System.arraycopy(pubData.getEncoded(), 1, pub, 0, pubData.getEncoded().length - 1);
            softPubKey = new JKey("SM2_Public", ECDSAParser.customData2SoftPublicKey(pub, null));
        }
        if(ecPri != null)
        {
            // Fixes the scalar at 32 bytes whatever its magnitude. For example, a scalar that
            // encodes to 31 bytes gains one leading zero.
            byte priData[] = byteconvert32(ecPri.getD());
            if(pub != null)
            {
                softPriKey = new JKey("SM2_Private", ECDSAParser.customData2SoftECPrivKey(pub, priData));
            }
        }
        return new JKeyPair(softPubKey, softPriKey);
    }

    /**
     * Encodes an SM2 ciphertext as a DER sequence in this order: C1's x INTEGER, C1's y INTEGER,
     * C2 as an OCTET STRING, then C3 as an OCTET STRING. C1 is normalized first so that the
     * coordinates read are affine.
     */
    public static byte[] encedDataEncode(ECPoint C1, byte C2[], byte C3[])
        throws Exception
    {
        cn.com.talvevo.ida.util.pki.asn1.DERInteger x = new cn.com.talvevo.ida.util.pki.asn1.DERInteger(formatBigInteger32(C1.normalize().getXCoord().toBigInteger()));
        cn.com.talvevo.ida.util.pki.asn1.DERInteger y = new cn.com.talvevo.ida.util.pki.asn1.DERInteger(formatBigInteger32(C1.normalize().getYCoord().toBigInteger()));
        cn.com.talvevo.ida.util.pki.asn1.DEROctetString c2 = new cn.com.talvevo.ida.util.pki.asn1.DEROctetString(C2);
        cn.com.talvevo.ida.util.pki.asn1.DEROctetString c3 = new cn.com.talvevo.ida.util.pki.asn1.DEROctetString(C3);
        cn.com.talvevo.ida.util.pki.asn1.ASN1EncodableVector v = new cn.com.talvevo.ida.util.pki.asn1.ASN1EncodableVector();
        v.add(x);
        v.add(y);
        v.add(c2);
        v.add(c3);
        cn.com.talvevo.ida.util.pki.asn1.DERSequence encodedData = new cn.com.talvevo.ida.util.pki.asn1.DERSequence(v);
        return Parser.writeDERObj2Bytes(encodedData);
    }

    /**
     * Decodes the whole sequence passed as C1ByteArr. It returns the INTEGERs at positions 0 and 1
     * as non-negative values, in that order.
     */
    public static List<BigInteger> getXY(byte C1ByteArr[])
        throws Exception
    {
        cn.com.talvevo.ida.util.pki.asn1.DERSequence C1Sequence = (cn.com.talvevo.ida.util.pki.asn1.DERSequence)Parser.writeBytes2DERObj(C1ByteArr);
        cn.com.talvevo.ida.util.pki.asn1.DERInteger x = (cn.com.talvevo.ida.util.pki.asn1.DERInteger)C1Sequence.getObjectAt(0);
        cn.com.talvevo.ida.util.pki.asn1.DERInteger y = (cn.com.talvevo.ida.util.pki.asn1.DERInteger)C1Sequence.getObjectAt(1);
        List<BigInteger> list = new ArrayList<BigInteger>();
        list.add(x.getPositiveValue());
        list.add(y.getPositiveValue());
        return list;
    }

    /**
     * Returns the octets of the OCTET STRING at position 2 of the decoded sequence.
     */
    public static byte[] getHash(byte C1ByteArr[])
        throws Exception
    {
        cn.com.talvevo.ida.util.pki.asn1.DERSequence C1Sequence = (cn.com.talvevo.ida.util.pki.asn1.DERSequence)Parser.writeBytes2DERObj(C1ByteArr);
        cn.com.talvevo.ida.util.pki.asn1.DEROctetString C3 = (cn.com.talvevo.ida.util.pki.asn1.DEROctetString)C1Sequence.getObjectAt(2);
        return C3.getOctets();
    }

    /**
     * Returns the octets of the OCTET STRING at position 3 of the decoded sequence.
     */
    public static byte[] getEnc(byte C1ByteArr[])
        throws Exception
    {
        cn.com.talvevo.ida.util.pki.asn1.DERSequence C1Sequence = (cn.com.talvevo.ida.util.pki.asn1.DERSequence)Parser.writeBytes2DERObj(C1ByteArr);
        cn.com.talvevo.ida.util.pki.asn1.DEROctetString C2 = (cn.com.talvevo.ida.util.pki.asn1.DEROctetString)C1Sequence.getObjectAt(3);
        return C2.getOctets();
    }

    /**
     * Performs the same extraction as hardKey2SoftPrivKey, but decodes through Parser with the
     * asn1 package. It reads the OCTET STRING at position 1 as unsigned.
     */
    public static BigInteger getPrivKeyD(JKey privKey)
        throws Exception
    {
        cn.com.talvevo.ida.util.pki.asn1.DERSequence prvSequence = (cn.com.talvevo.ida.util.pki.asn1.DERSequence)Parser.writeBytes2DERObj(privKey.getKey());
        cn.com.talvevo.ida.util.pki.asn1.DEROctetString d = (cn.com.talvevo.ida.util.pki.asn1.DEROctetString)prvSequence.getObjectAt(1);
        byte dByteArr[] = d.getOctets();
        return byteconvertInteger(dByteArr);
    }

    /**
     * Derives the public point as d times the SM2 base point from SM2.Instance and drops its first
     * encoded byte. It packages the result with the given d bytes, which are passed on as given,
     * not padded to 32 bytes.
     */
    public static JKey getPrvKey(byte d[])
        throws Exception
    {
        BigInteger d_value = byteconvertInteger(d);
        ECPoint P = SM2.Instance().ecc_point_g.multiply(d_value);
        byte pubData[] = new byte[P.getEncoded().length - 1];
        System.arraycopy(P.getEncoded(), 1, pubData, 0, P.getEncoded().length - 1);
        return new JKey("SM2_Private", ECDSAParser.customData2SoftECPrivKey(pubData, d));
    }

    
    /**
     * Splits a raw r-then-s signature into equal halves: 32 bytes each for 64-byte input and 48
     * each for 96-byte input. It reads both halves as unsigned and DER-encodes them as two
     * INTEGERs. Any other input length returns null.
     */
    public static byte[] convertHardSignData2SoftSignData(byte[] signData)
    {
    	BigInteger r, s;
    	if(signData.length == 64) {
    		byte rBytes[] = new byte[32];
    		byte sBytes[] = new byte[32];
    		System.arraycopy(signData, 0, rBytes, 0, 32);
    		System.arraycopy(signData, 32, sBytes, 0, 32);
    		r = byteconvertInteger(rBytes);
    		r = r.abs();
    		s = byteconvertInteger(sBytes);
    		s = s.abs();
    	} else if(signData.length == 96) {
    		byte rBytes[] = new byte[48];
    		byte sBytes[] = new byte[48];
    		System.arraycopy(signData, 0, rBytes, 0, 48);
    		System.arraycopy(signData, 48, sBytes, 0, 48);
    		r = byteconvertInteger(rBytes);
    		r = r.abs();
    		s = byteconvertInteger(sBytes);
    		s = s.abs();
    	} else {
    		return null;
    	}
    	ASN1EncodableVector v = new ASN1EncodableVector();
		DERInteger x = new DERInteger(r);
		DERInteger y = new DERInteger(s);
		v.add(x);
		v.add(y);
		DERSequence s2 = new DERSequence(v);
		return s2.getDEREncoded();
    }

    public static byte[] convertSoftSignData2HardSignData(byte[] signData)
		throws PKIException
    {
    	
    	byte result[] = null;
    	ASN1InputStream dIn = new ASN1InputStream(signData);
    	ASN1Sequence seq = null;
        try
        {
            seq = (ASN1Sequence)dIn.readObject();
        }
        catch(Exception e)
        {
            throw new PKIException("8137", "Constructing a DER object with a byte failed", e);
        }
        finally
        {
       	 try
       	 {
            // Closing runs even when decoding fails. A close error is ignored, so it cannot
            // replace the PKIException thrown above.
            dIn.close();
       	 }catch (IOException e){}
        }      
        BigInteger r = ((DERInteger)seq.getObjectAt(0)).getPositiveValue();
        BigInteger s = ((DERInteger)seq.getObjectAt(1)).getPositiveValue();

        byte rBytes[] = r.toByteArray();
        byte sBytes[] = s.toByteArray();
        // The output width depends on r's encoded length alone. A length of 32 or 33 gives a
        // 64-byte result and 48 or 49 gives 96, and s is forced to the same width by byteconvert.
        // Any other length, such as a 31-byte r, leaves the result null. Example: a 33-byte r is
        // copied from offset 1, which drops its sign byte.
        if(rBytes.length == 32 || rBytes.length == 33) {
        	result = new byte[64];
        	System.arraycopy(rBytes, rBytes.length - 32, result, 0, 32);
        	System.arraycopy(byteconvert(s, 32), 0, result, 32, 32);
        }
        if(rBytes.length == 48 || rBytes.length == 49) {
        	result = new byte[96];
        	System.arraycopy(rBytes, rBytes.length - 48, result, 0, 48);
        	System.arraycopy(byteconvert(s, 48), 0, result, 48, 48);
        }
		return result;
    }
}
