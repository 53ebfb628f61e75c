/*
 * Converts between an elliptic curve over a prime field or a characteristic-two field and its
 * ASN.1 Curve sequence of coefficients a and b plus an optional seed. The parsing constructor
 * reads the field kind and its parameters from the field ID, decodes a and b from the first two
 * octet strings of the sequence, and builds the matching BouncyCastle curve. The other two
 * constructors take a ready curve and derive the field identifier from the curve's class.
 * toASN1Object uses that identifier to write a and b back, and appends the seed only when one is
 * held.
 */
package cn.com.talvevo.ida.util.pki.asn1Ext.x9;

import cn.com.talvevo.ida.util.pki.asn1Ext.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1Ext.ASN1EncodableVector;
import cn.com.talvevo.ida.util.pki.asn1Ext.ASN1OctetString;
import cn.com.talvevo.ida.util.pki.asn1Ext.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1Ext.DERBitString;
import cn.com.talvevo.ida.util.pki.asn1Ext.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1Ext.DERObject;
import cn.com.talvevo.ida.util.pki.asn1Ext.DERObjectIdentifier;
import cn.com.talvevo.ida.util.pki.asn1Ext.DERSequence;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECCurve;

public class X9Curve extends ASN1Encodable implements X9ObjectIdentifiers
{
    /**
     * Set by every constructor; the parsing constructor leaves it null when the field identifier
     * is neither the prime nor the characteristic-two identifier.
     */
    private ECCurve curve;
    /**
     * Raw bytes of the optional third sequence element; null when absent, and then toASN1Object
     * writes no seed.
     */
    private byte[] seed;
    /**
     * Decides which branch both the parsing constructor and toASN1Object take.
     */
    private DERObjectIdentifier fieldIdentifier = null;

    public X9Curve(X9FieldID fieldID, ASN1Sequence seq)
    {
        fieldIdentifier = fieldID.getIdentifier();

        // For a prime field the field parameters are the prime p as an integer, and both
        // coefficients are decoded as elements modulo p.
        if (fieldIdentifier.equals(prime_field))
        {
            BigInteger p = ((DERInteger)fieldID.getParameters()).getValue();
            X9FieldElement  X9A = new X9FieldElement(p, (ASN1OctetString)seq.getObjectAt(0));
            X9FieldElement  X9B = new X9FieldElement(p, (ASN1OctetString)seq.getObjectAt(1));
            curve = new ECCurve.Fp(p, X9A.getValue().toBigInteger(), X9B.getValue().toBigInteger());
        }
        else if (fieldIdentifier.equals(characteristic_two_field))
        {   // Characteristic two field
            DERSequence parameters = (DERSequence)fieldID.getParameters();
            // m is the field degree; the trinomial form supplies only k1 and leaves k2 and k3 at
            // 0, while the pentanomial form supplies all three from a nested sequence.
            int m = ((DERInteger)parameters.getObjectAt(0)).getValue().intValue();
            DERObjectIdentifier representation = (DERObjectIdentifier)parameters.getObjectAt(1);
            int k1 = 0;
            int k2 = 0; 
            int k3 = 0;
            // Any representation identifier other than the trinomial one is read as pentanomial.
            if (representation.equals(tpBasis) )
            {   // Trinomial basis representation
                k1 = ((DERInteger)parameters.getObjectAt(2)).getValue().intValue();
            }
            else
            {   // Pentanomial basis representation
                DERSequence pentanomial = (DERSequence)parameters.getObjectAt(2);
                k1 = ((DERInteger)pentanomial.getObjectAt(0)).getValue().intValue();
                k2 = ((DERInteger)pentanomial.getObjectAt(1)).getValue().intValue();
                k3 = ((DERInteger)pentanomial.getObjectAt(2)).getValue().intValue();
            }
            X9FieldElement X9A = new X9FieldElement(m, k1, k2, k3, (ASN1OctetString)seq.getObjectAt(0));
            X9FieldElement X9B = new X9FieldElement(m, k1, k2, k3, (ASN1OctetString)seq.getObjectAt(1));
            curve = new ECCurve.F2m(m, k1, k2, k3, X9A.getValue().toBigInteger(), X9B.getValue().toBigInteger());
        }
        
        // A seed is read only when the sequence has exactly three elements; a two-element sequence
        // leaves seed null.
        if( seq.size() == 3 )
            seed = ((DERBitString)seq.getObjectAt(2)).getBytes();
    }

    public X9Curve( ECCurve curve )
    {
        this.curve = curve;
        this.seed = null;
        setFieldIdentifier();
    }

    public X9Curve( ECCurve curve, byte[] seed )
    {
        this.curve = curve;
        this.seed = seed;
        setFieldIdentifier();
    }
    
    /**
     * Any ECCurve subclass other than Fp or F2m is rejected here, so the curve constructors fail
     * before an object without a field identifier exists.
     */
    private void setFieldIdentifier()
    {
    	if (this.curve instanceof ECCurve.Fp)
        {
            this.fieldIdentifier = prime_field;
        }
        else if (this.curve instanceof ECCurve.F2m)
        {
            this.fieldIdentifier = characteristic_two_field;
        }
        else
        {
            throw new IllegalArgumentException("This type of ECCurve is not implemented");
        }
    }

    public ECCurve getCurve()
    {
        return curve;
    }

    public byte[] getSeed()
    {
        // Returns the held array itself, so changes made by a caller alter what toASN1Object later
        // writes.
        return seed;
    }

    /**
     * Produce an object suitable for an ASN1OutputStream.
     * <pre>
     * Curve ::= Sequence {
     *     a                    FieldElement,
     *     b                    FieldElement,
     *     seed                 BIT STRING      OPTIONAL
     * }
     * </pre>
     */
    public DERObject toASN1Object()
    {
        // a is added before b, matching positions 0 and 1 that the parsing constructor reads.
        ASN1EncodableVector  v = new ASN1EncodableVector();

        if (fieldIdentifier.equals(prime_field))
        {
            v.add(new X9FieldElement(curve.getA()).getDERObject());
            v.add(new X9FieldElement(curve.getB()).getDERObject());
        }
        else if (fieldIdentifier.equals(characteristic_two_field))
        {
            v.add(new X9FieldElement(curve.getA()).getDERObject());
            v.add(new X9FieldElement(curve.getB()).getDERObject());
        }
        if( seed != null )
        	v.add(new DERBitString(this.seed));

        return new DERSequence(v);
    }
}
