/*
 * Lets callers get the DERObject wrapper for a value; DERObject returns itself.
 */
package cn.com.talvevo.ida.util.pki.asn1;

public interface DEREncodable {
    DERObject getDERObject();
}
