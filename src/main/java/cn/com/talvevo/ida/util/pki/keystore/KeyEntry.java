package cn.com.talvevo.ida.util.pki.keystore;

import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;

/** A key store entry: alias, certificate and private key. */
public interface KeyEntry {
    String getAilas();

    X509Cert getCert();

    JKey getKey();
}
