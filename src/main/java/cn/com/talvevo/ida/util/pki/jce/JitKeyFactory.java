package cn.com.talvevo.ida.util.pki.jce;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/** KeyFactory that takes "BC" as the bundled BouncyCastle, not a platform copy under that name. */
public class JitKeyFactory {
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    public static KeyFactory getInstance(String algorithm, String provider)
            throws NoSuchAlgorithmException, NoSuchProviderException {
        return "BC".equals(provider) ? KeyFactory.getInstance(algorithm, BC) : KeyFactory.getInstance(algorithm, provider);
    }
}
