/*
 * Builds the sm2p256v1 curve from BouncyCastle once, eagerly, as a single shared instance. It
 * exposes the domain parameters (curve, base point, order, cofactor) and, separately, the base
 * point, which is the same point held in ecc_bc_spec.
 */
package cn.com.talvevo.ida.util.pki.cipher.softsm;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.math.ec.ECPoint;

/** The SM2 curve sm2p256v1. */
public class SM2 {
    private static final SM2 INSTANCE = new SM2();

    public final ECDomainParameters ecc_bc_spec;
    public final ECPoint ecc_point_g;

    private SM2() {
        X9ECParameters p = GMNamedCurves.getByName("sm2p256v1");
        ecc_bc_spec = new ECDomainParameters(p.getCurve(), p.getG(), p.getN(), p.getH());
        ecc_point_g = p.getG();
    }

    public static SM2 Instance() {
        return INSTANCE;
    }
}
