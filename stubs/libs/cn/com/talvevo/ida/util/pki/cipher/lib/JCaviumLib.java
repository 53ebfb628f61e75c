// Stand-in for the Cavium crypto accelerator library; no accelerator on this device, so it cannot be opened.
package cn.com.talvevo.ida.util.pki.cipher.lib;

import cn.com.talvevo.ida.util.pki.PKIException;

public class JCaviumLib extends JSoftLib {
    public JCaviumLib() throws PKIException {
        throw new PKIException("8100", "Cavium crypto library not available on this device");
    }
}
