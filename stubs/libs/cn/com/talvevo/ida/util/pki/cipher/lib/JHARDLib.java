// Stand-in for the hardware crypto card library; no card on this device, so it cannot be opened.
package cn.com.talvevo.ida.util.pki.cipher.lib;

import cn.com.talvevo.ida.util.pki.PKIException;

public class JHARDLib extends JSoftLib {
    public JHARDLib() throws PKIException {
        throw new PKIException("8100", "hardware crypto library not available on this device");
    }

    public void Initialize(String cfgName) throws PKIException {
    }

    public void Finalize() throws PKIException {
    }
}
