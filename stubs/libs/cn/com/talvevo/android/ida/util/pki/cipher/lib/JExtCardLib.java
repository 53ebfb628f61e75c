// Stand-in for the Android external crypto card library; no card on this device, so it cannot be opened.
package cn.com.talvevo.android.ida.util.pki.cipher.lib;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.lib.JSoftLib;

public class JExtCardLib extends JSoftLib {
    private static final String NA = "external crypto card not available on this device";

    public JExtCardLib() throws PKIException {
        throw new PKIException("8100", NA);
    }

    public void Initialize(String cfgName) throws PKIException {
    }

    public void Finalize() throws PKIException {
    }

    public byte[] decrypt(Mechanism mech, JKey key, byte[] data, Mechanism keyMech) throws PKIException {
        throw new PKIException("8121", NA);
    }

    public byte[] asyDecrypt(Mechanism mech, JKey key, byte[] data, Mechanism symmetricMech) throws PKIException {
        throw new PKIException("8121", NA);
    }
}
