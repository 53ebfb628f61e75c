/*
 * Builds and opens PKCS#7 digital envelopes. On the encrypt side, a method checks its input and
 * turns the recipients into X509Cert objects, either by name through cryptoHandler or by parsing
 * DER bytes. It then generates a fresh symmetric content key, picks one key-transport mechanism
 * per certificate (RSA PKCS#1 or SM2_RAW) and passes all of this to PKCS7 or PKCS7Android in a
 * P7Param. On the decrypt side, a method searches double-cert files, single-cert files and then
 * the handler for a private-key entry, and unwraps through verifyP7Env. Every path except
 * encryptByTSP needs cryptoHandler set first, and the loaders read the context and bind fields
 * inherited from BaseManager.
 */
package cn.com.talvevo.mctk.crypto.manager;

import cn.com.talvevo.android.ida.util.pki.cipher.lib.JExtCardLib;
import cn.com.talvevo.android.ida.util.pki.pkcs.PKCS7Android;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.Parser;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.lib.JSoftLib;
import cn.com.talvevo.ida.util.pki.cipher.param.CBCParam;
import cn.com.talvevo.ida.util.pki.cipher.param.P7Param;
import cn.com.talvevo.ida.util.pki.cipher.param.p7recCertKey;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS7;
import cn.com.talvevo.mctk.cert.util.CertFileUtil;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.crypto.exception.PNXCryptoException;
import cn.com.talvevo.mctk.crypto.handler.HardHandler;
import cn.com.talvevo.mctk.crypto.handler.ICryptoHandler;
import cn.com.talvevo.mctk.crypto.handler.SoftHandler;
import cn.com.talvevo.mctk.crypto.pojo.Mechanism2Key;
import cn.com.talvevo.mctk.crypto.util.SysAlgEnum;
import cn.com.talvevo.mctk.log.config.MLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.List;

/**
 * Holds one handler at a time, and every session and key lookup below goes through it. Swapping
 * the handler between calls changes which keystore or device the next call uses.
 */
public class EnevlopeManager extends BaseManager
{
    /**
     * 最近一次加载的信封所用的对称算法
     */
    public static Mechanism encMech;
    
    /**
     * Uses the runtime simple class name, so a subclass logs under its own name rather than this
     * one.
     */
    private String TAG = this.getClass().getSimpleName();
    
    /**
     * Stays null until one of the two setters runs. All envelope methods except encryptByTSP call
     * it for a session or a key entry, so they fail if called before it is set.
     */
    ICryptoHandler cryptoHandler = null;
    
    /**
     * Writes the same field as setHandler, so the two setters are interchangeable and the later
     * call wins.
     */
    public void setCertHandler(ICryptoHandler certHandler)
    {
        this.cryptoHandler = certHandler;
    }
    
    public void setHandler(ICryptoHandler cryptoHandler)
    {
        this.cryptoHandler = cryptoHandler;
    }
    
    /**
     * 信封加密
     */
    public byte[] encrypt(String source, String[] signCertNames,
            String algorithm) throws Exception
    {
        // The checks run in this order: a null source, then a missing algorithm name, then SM1 on
        // a software handler. SM1 keys are generated on the handler's own session with the SCB2
        // mechanism, so a software handler is refused before any lookup work.
        if (source == null)
        {
            throw new PNXCryptoException("C0200013");
        }
        if (algorithm == null || algorithm.equals(""))
        {
            throw new PNXCryptoException("C0200014");
        }
        if ((cryptoHandler instanceof SoftHandler)
                && algorithm.equalsIgnoreCase("sm1"))
        {
            throw new PNXCryptoException("C0200017");
        }
        
        // A null signCertNames array throws here, before the guarded lookup below. The pre-sized
        // array is replaced by whatever the lookup returns.
        KeyEntry[] entrys = new KeyEntry[signCertNames.length];
        Session session = cryptoHandler.getSession();
        try
        {
            // For SM4 and SM1 on a non-hardware handler, the recipients are read as SM2
            // double-cert entries from files through CertFileUtil. Every other case goes through
            // getDoubleKeyEntrys, which prefers each name's encryption entry and falls back to its
            // public entry.
            if (algorithm.equalsIgnoreCase("sm4")
                    || algorithm.equalsIgnoreCase("sm1"))
            {
                if(cryptoHandler instanceof HardHandler)
                {
                    entrys = getDoubleKeyEntrys(signCertNames);
                }
                else
                {
                    entrys = CertFileUtil.getDoubleSm2CertEntrys(signCertNames);
                }
            }
            else
            {
                entrys = getDoubleKeyEntrys(signCertNames);
            }
        }
        catch (Exception e)
        {
            // Any lookup failure is logged with its cause and then replaced by a single
            // PNXCryptoException, so the caller sees only the generic code.
            MLog.e("encrypt","Exception", e);
            throw new PNXCryptoException("C0200019");
        }
        // An empty name array produces a zero-length result and is rejected here. This also
        // guarantees that index 0 exists for the log line further down.
        if (entrys == null || entrys.length == 0)
        {
            throw new PNXCryptoException("C0200004");
        }
        // Certificates keep the order of the names, and handleAsymmetricAlgorithm later builds its
        // mechanism array in that same order.
        X509Cert[] x509Cert = getX509Cers(entrys);
        PKCS7 pkcs7 = new PKCS7(session);
        // This local shadows the static encMech field, so encrypting never changes the value that
        // loadP7Android publishes.
        Mechanism encMech = null;
        JKey secentKey = null;
        // Names match case-insensitively. Key sizes are given in bytes on a JExtCardLib session
        // (16, 24 or 32) but in bits on a JSOFT_LIB session (128, 192 or 256). For example,
        // AES-192-CBC calls generateKey(AES, 24) on a card and generateKey(AES, 192) in software.
        if (algorithm.equalsIgnoreCase("sm4"))
        {
            // The SM4 content key is always made in a fresh software session, even under a
            // hardware handler; only the key transport runs on the handler's session through
            // PKCS7.
            Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
                    null);
            secentKey = hsession.generateKey(new Mechanism("SM4"), 16);
            encMech = new Mechanism("SM4_ECB");
        }
        else if (algorithm.equalsIgnoreCase("sm1"))
        {
            secentKey = session.generateKey(new Mechanism("SCB2"), 16);
            encMech = new Mechanism("SCB2_ECB");
        }
        else if (algorithm.equalsIgnoreCase("AES-128-ECB"))
        {
        	// A card session generates the AES key itself; any other session type opens a software
        	// session for key generation.
        	if(session instanceof JExtCardLib){
        		secentKey = session.generateKey(new Mechanism("AES"), 16);
        	}else{
        		Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
                        null);
                secentKey = hsession.generateKey(new Mechanism("AES"), 128);
        	}
            encMech = new Mechanism("AES/ECB/PKCS7Padding");
            // Records the bit length on the mechanism separately from the units passed to
            // generateKey, so both the card and software branches end up tagged 128.
            encMech.setAesKeyLength(128);
            MLog.i(TAG, "AES-128-ECB keytype:"+secentKey.getKeyType());
        }
        else if (algorithm.equalsIgnoreCase("AES-192-ECB"))
        {
        	if(session instanceof JExtCardLib){
        		secentKey = session.generateKey(new Mechanism("AES"), 24);
        	}else{
        		Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
                        null);
                secentKey = hsession.generateKey(new Mechanism("AES"), 192);
        	}
            encMech = new Mechanism("AES/ECB/PKCS7Padding");
            encMech.setAesKeyLength(192);
            MLog.i(TAG, "AES-192-ECB keytype:"+secentKey.getKeyType());
        }
        else if (algorithm.equalsIgnoreCase("AES-256-ECB"))
        {
        	if(session instanceof JExtCardLib){
        		secentKey = session.generateKey(new Mechanism("AES"), 32);
        	}else{
        		Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
                        null);
                secentKey = hsession.generateKey(new Mechanism("AES"), 256);
        	}
            encMech = new Mechanism("AES/ECB/PKCS7Padding");
            encMech.setAesKeyLength(256);
            MLog.i(TAG, "AES-256-ECB keytype:"+secentKey.getKeyType());
        }
        else if (algorithm.equalsIgnoreCase("AES-128-CBC"))
        {
        	// The CBC variants get their mechanism from handleSymmetricsAlgorithm, which attaches
        	// a random 16-byte IV that travels inside the envelope parameters.
        	if(session instanceof JExtCardLib){
        		secentKey = session.generateKey(new Mechanism("AES"), 16);
        		encMech = handleSymmetricsAlgorithm(algorithm,"AES/CBC/PKCS7Padding");
        	}else{
        		Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
        				null);
        		secentKey = hsession.generateKey(new Mechanism("AES"), 128);
        		encMech = handleSymmetricsAlgorithm(algorithm,"AES/CBC/PKCS7Padding");
        	}
            // Applied after either branch, because handleSymmetricsAlgorithm only sets the
            // transformation and the IV, not the key length.
            encMech.setAesKeyLength(128);
            MLog.i(TAG, "AES-128-CBC keytype:"+secentKey.getKeyType());
        }
        else if (algorithm.equalsIgnoreCase("AES-192-CBC"))
        {
        	if(session instanceof JExtCardLib){
        		secentKey = session.generateKey(new Mechanism("AES"), 24);
        		encMech = handleSymmetricsAlgorithm(algorithm,"AES/CBC/PKCS7Padding");
        	}else{
        		Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
        				null);
        		secentKey = hsession.generateKey(new Mechanism("AES"), 192);
        		encMech = handleSymmetricsAlgorithm(algorithm,"AES/CBC/PKCS7Padding");
        	}
            encMech.setAesKeyLength(192);
            MLog.i(TAG, "AES-192-CBC keytype:"+secentKey.getKeyType());
        }
        else if (algorithm.equalsIgnoreCase("AES-256-CBC"))
        {
        	if(session instanceof JExtCardLib){
        		secentKey = session.generateKey(new Mechanism("AES"), 32);
        		encMech = handleSymmetricsAlgorithm(algorithm,"AES/CBC/PKCS7Padding");
        	}else{
        		Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
        				null);
        		secentKey = hsession.generateKey(new Mechanism("AES"), 256);
        		encMech = handleSymmetricsAlgorithm(algorithm,"AES/CBC/PKCS7Padding");
        	}
            encMech.setAesKeyLength(256);
            MLog.i(TAG, "AES-256-CBC keytype:"+secentKey.getKeyType());
        }
        else if (algorithm.equalsIgnoreCase("DES3-CBC"))
        {
            // DES3-CBC always generates a 192-bit DESede key in software, and
            // handleSymmetricsAlgorithm gives it an 8-byte IV to match the DES block size.
            Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
                    null);
            secentKey = hsession.generateKey(new Mechanism("DESede"), 192);
            encMech = handleSymmetricsAlgorithm(algorithm,"DESede/CBC/PKCS7Padding");
            MLog.i(TAG, "DES3-CBC keytype:"+secentKey.getKeyType());
        }
        else if (algorithm.equalsIgnoreCase("DES3"))
        {
            // Plain DES3 means ECB mode, so no IV is created; it uses the single-argument
            // openSession overload.
            Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB");
            secentKey = hsession.generateKey(new Mechanism("DESede"), 192);
            encMech = new Mechanism("DESede/ECB/PKCS7Padding");
        }
        else
        {
            // Any name not matched above, including SM4 or AES in a mode not listed, ends here
            // before any envelope work starts.
            throw new PNXCryptoException("C0200034");
        }
        
        // Builds one transport mechanism per recipient, index-aligned with x509Cert.
        Mechanism[] mech = handleAsymmetricAlgorithm(x509Cert);
        
        // 所有参数放入一个数据结构体，结构体中没有定义的参数不存在；
        P7Param params = new P7Param();
        // Only the first recipient is logged, even when the envelope has several.
        MLog.i(TAG, "x509Cert："+x509Cert[0].getSubject()+","+x509Cert[0].getStringSerialNumber());
        params.SetEnvParam(secentKey, encMech, x509Cert, mech);
        // The source is Base64 text, so it is decoded to bytes here; the envelope is built over
        // the decoded bytes.
        return pkcs7.genP7_Env(Base64.decode(source), params);
    }
    
    /**
     * Streaming form of the envelope build: reads plaintext from source, writes the envelope to
     * resultStream, and returns genP7_Env_flow's long result. Every failure, including Errors, is
     * logged and rethrown as one PNXCryptoException.
     */
    public long flowEncrypt(InputStream source,
                            List<byte[]> x509EncodeCerts,
                            SysAlgEnum alg,
                            OutputStream resultStream) throws PNXCryptoException
    {
        try
        {
            Session session = cryptoHandler.getSession();
            // Recipients arrive as DER-encoded certificates. An empty list makes the x509Cert[0]
            // access below throw, and the outer catch turns that into the generic exception.
            X509Cert[] x509Cert = getX509CersByPubkey(x509EncodeCerts);
            PKCS7Android pkcs7 = new PKCS7Android(session);
            // SM envelope mode is chosen from the first recipient's key type only; any later
            // certificates follow that choice.
            if (x509Cert[0].getPublicKey().getKeyType().equals("SM2_Public"))
            {
                MLog.i(TAG, "flowEncrypt setIsSMP7");
                pkcs7.setIsSMP7(true);
            }
            
            Mechanism encMech = null;
            JKey secentKey = null;
            // All content keys in this method come from one software session, whatever kind of
            // handler is in use.
            Session softSession = JCrypto.getInstance().openSession("JSOFT_LIB",
                    null);
            if (alg == SysAlgEnum.SM4_ECB)
            {
                secentKey = softSession.generateKey(new Mechanism("SM4"), 16);
                encMech = new Mechanism("SM4_ECB");
            }
            else if (alg == SysAlgEnum.SM4_CBC)
            {
                // In the SM4_CBC branch the 16-byte random array named key is passed to getMech as
                // the CBC IV; the content key itself is secentKey.
                secentKey = softSession.generateKey(new Mechanism("SM4"), 16);
                SecureRandom r = new SecureRandom();
                byte[] key = new byte[16];
                r.nextBytes(key);
                encMech = getMech("SM4_CBC", key);
            }
            else if (alg == SysAlgEnum.AES128ECB
                    || alg == SysAlgEnum.AES192ECB
                    || alg == SysAlgEnum.AES256ECB)
            {
                Mechanism mech_skg = new Mechanism("AES");
                
                try
                {
                    // getKeyLen returns bits for the AES enum values, for example AES192ECB gives
                    // 192.
                    secentKey = softSession.generateKey(mech_skg,
                            getKeyLen(alg));
                }
                catch (PKIException e)
                {
                    e.printStackTrace();
                }
                // The key is re-tagged as SYMMETRY before it goes into the envelope parameters.
                secentKey.setKeyType("SYMMETRY");
                encMech = new Mechanism("AES/ECB/PKCS7Padding");
            }
            else if (alg == SysAlgEnum.AES128CBC
                    || alg == SysAlgEnum.AES192CBC
                    || alg == SysAlgEnum.AES256CBC)
            {
                Mechanism mech_skg = new Mechanism("AES");
                
                try
                {
                    secentKey = softSession.generateKey(mech_skg,
                            getKeyLen(alg));
                }
                catch (PKIException e)
                {
                    MLog.e("flowEncrypt", "PKIException", e);
                }
                secentKey.setKeyType("SYMMETRY");
                
                // AES-CBC also uses a 16-byte random IV, matching the AES block size.
                SecureRandom r = new SecureRandom();
                byte[] key = new byte[16];
                r.nextBytes(key);
                encMech = getMech("AES/CBC/PKCS7Padding", key);
            }
            
            // Transport mechanisms are chosen per recipient, in certificate order.
            Mechanism[] mech = handleAsymmetricAlgorithm(x509Cert);
            
            // 所有参数放入一个数据结构体，结构体中没有定义的参数不存在；
            P7Param params = new P7Param();
            params.SetEnvParam(secentKey, encMech, x509Cert, mech);
            // genP7_Env_flow receives the streams directly; this method neither closes nor rewinds
            // them.
            return pkcs7.genP7_Env_flow(params, source, resultStream);
        }
        catch (Throwable e)
        {
            MLog.e(TAG, "flowEncrypt", e);
            throw new PNXCryptoException("C0200029");
        }
        
    }
    
    /**
     * Narrower form of encrypt: it accepts only sm4, sm1 and DES3. Recipients are resolved through
     * getDoubleKeyEntrys with no wrapping, so lookup exceptions reach the caller unchanged.
     */
    public byte[] encryptByCert(String source, String[] signCertNames,
            String algorithm) throws Exception
    {
        if (source == null)
        {
            throw new PNXCryptoException("C0200013");
        }
        if (algorithm == null || algorithm.equals(""))
        {
            throw new PNXCryptoException("C0200014");
        }
        if ((cryptoHandler instanceof SoftHandler)
                && algorithm.equalsIgnoreCase("sm1"))
        {
            throw new PNXCryptoException("C0200017");
        }
        
        KeyEntry[] entrys = null;
        Session session = cryptoHandler.getSession();
        // Unlike encrypt, this lookup has no try block and the result is not checked for
        // emptiness. An empty name array therefore fails later, at the envelope build.
        entrys = getDoubleKeyEntrys(signCertNames);
        X509Cert[] x509Cert = getX509Cers(entrys);
        PKCS7 pkcs7 = new PKCS7(session);
        Mechanism encMech = null;
        JKey secentKey = null;
        // SM4 and DES3 keys come from software sessions, while the SM1 (SCB2) key comes from the
        // handler's own session.
        if (algorithm.equalsIgnoreCase("sm4"))
        {
            Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
                    null);
            secentKey = hsession.generateKey(new Mechanism("SM4"), 16);
            encMech = new Mechanism("SM4_ECB");
        }
        else if (algorithm.equalsIgnoreCase("sm1"))
        {
            secentKey = session.generateKey(new Mechanism("SCB2"), 16);
            encMech = new Mechanism("SCB2_ECB");
        }
        else if (algorithm.equalsIgnoreCase("DES3"))
        {
            Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB");
            secentKey = hsession.generateKey(new Mechanism("DESede"), 192);
            encMech = new Mechanism("DESede/ECB/PKCS7Padding");
        }
        else
        {
            throw new PNXCryptoException("C0200034");
        }
        
        Mechanism[] mech = handleAsymmetricAlgorithm(x509Cert);
        
        // 所有参数放入一个数据结构体，结构体中没有定义的参数不存在；
        P7Param params = new P7Param();
        params.SetEnvParam(secentKey, encMech, x509Cert, mech);
        // Like encrypt, the source is Base64-decoded before enveloping.
        return pkcs7.genP7_Env(Base64.decode(source), params);
    }
    
    /**
     * 数字信封构造--使用对端的证书公钥加密，使用发送方证书私钥签名
     */
    public byte[] signAndEncP7(String certName, String password,
            List<byte[]> x509FEncodeCerts, String alg, String algorithm,
            String oid, byte[] source) throws Exception
    {
        // The symmetric cipher is selected by the oid argument. The sm4 and sm1 names are compared
        // case-sensitively here, while the other names ignore case.
        if (source == null)
        {
            
            throw new PNXCryptoException("C0200013");
        }
        if (oid == null || oid.equals(""))
        {
            throw new PNXCryptoException("C0200014");
        }
        if ((cryptoHandler instanceof SoftHandler)
                && oid.equals("sm1"))
        {
            throw new PNXCryptoException("C0200017");
        }
        Session session = cryptoHandler.getSession();
        // Recipients are DER certificate bytes supplied by the caller; the sender's own
        // certificate is loaded separately below by certName.
        X509Cert[] x509Cert = getX509CersByPubkey(x509FEncodeCerts);
        PKCS7 pkcs7 = new PKCS7(session);
        Mechanism encMech = null;
        JKey secentKey = null;
        if (oid.equals("sm4"))
        {
            Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
                    null);
            secentKey = hsession.generateKey(new Mechanism("SM4"), 16);
            encMech = new Mechanism("SM4_ECB");
        }
        else if (oid.equals("sm1"))
        {
            secentKey = session.generateKey(new Mechanism("SCB2"), 16);
            encMech = new Mechanism("SCB2_ECB");
        }
        else if (oid.equalsIgnoreCase("AES-128-ECB"))
        {
        	// AES-128 follows the same card-or-software split as encrypt: 16 bytes on a card
        	// session, 128 bits in software.
        	if(session instanceof JExtCardLib){
        		secentKey = session.generateKey(new Mechanism("AES"), 16);
        		encMech = new Mechanism("AES/ECB/PKCS7Padding");
        	}else{
        		Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
        				null);
        		secentKey = hsession.generateKey(new Mechanism("AES"), 128);
        		encMech = new Mechanism("AES/ECB/PKCS7Padding");
        	}
        }
        else if (oid.equalsIgnoreCase("AES-128-CBC"))
        {
        	if(session instanceof JExtCardLib){
        		secentKey = session.generateKey(new Mechanism("AES"), 16);
        		encMech = handleSymmetricsAlgorithm(oid,"AES/CBC/PKCS7Padding");
        	}else{
        		Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
        				null);
        		secentKey = hsession.generateKey(new Mechanism("AES"), 128);
        		encMech = handleSymmetricsAlgorithm(oid,"AES/CBC/PKCS7Padding");
        	}
        }
        else if (oid.equalsIgnoreCase("DES3-CBC"))
        {
            // DES3-CBC uses an 8-byte random IV from handleSymmetricsAlgorithm.
            Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
                    null);
            secentKey = hsession.generateKey(new Mechanism("DESede"), 192);
            encMech = handleSymmetricsAlgorithm(oid,"DESede/CBC/PKCS7Padding");
        }
        else if (oid.equalsIgnoreCase("DES3"))
        {
            Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB");
            secentKey = hsession.generateKey(new Mechanism("DESede"), 192);
            encMech = new Mechanism("DESede/ECB/PKCS7Padding");
        }
        else
        {
            throw new PNXCryptoException("C0200034");
        }
        
        // Mechanisms are built for all recipients, but only mech[0] is passed on to
        // SetSignEnvParam below.
        Mechanism[] mech = handleAsymmetricAlgorithm(x509Cert);

        MLog.i("signAndEncP7", "x509Cert："+x509Cert[0].getSubject()+","+x509Cert[0].getStringSerialNumber());
        
        // A null or empty password is replaced by a fixed built-in default before the signer's key
        // is loaded.
        if(password == null || password.equals(""))
        {
            password = "jitbks";
        }
        KeyEntry entry = null;
        try{
            // The signer key is searched in this order: a .p12 file for certName, then SM2 split
            // files, then the handler's getKeyEntry. Any exception along the way is logged and
            // reported as one PNXCryptoException.
            String p12CertNameFilePath = CertFileUtil.buildFilePathByChdir(certName, ".p12");
            if(CertFileUtil.isFileExist(p12CertNameFilePath)){
                entry = CertFileUtil.loadSM2KeyEntry(password, p12CertNameFilePath, context, bind);
            }else if(CertFileUtil.isSm2SplitFileExists(certName)){
                entry = CertFileUtil.loadSM2SplitFile(certName, password, context, bind);
            }else{
                entry = cryptoHandler.getKeyEntry(certName, password);
            }
        }catch (Exception e){
            MLog.e("signAndEncP7","Exception", e);
            throw new PNXCryptoException("C0200019");
        }
        // A lookup that completes but finds nothing is rejected here, before any signing work.
        if (entry == null)
        {
            throw new PNXCryptoException("C0200004");
        }

        // The signer's certificate is wrapped in a one-element array, which is the form
        // SetSignParam and SetSignEnvParam take.
        X509Cert[] cert = new X509Cert[1];
        cert[0] = entry.getCert();
        P7Param[] params = new P7Param[1];
        params[0] = new P7Param();

        // The digest name is checked only after the key has been loaded, so a missing alg still
        // costs one key lookup.
        if (alg == null || alg.equals(""))
        {
            throw new PNXCryptoException("C0200014");
        }
        alg = alg.trim();
        // Spaces are trimmed before mapping. For example, " sha256 " becomes
        // "SHA256withRSAEncryption".
        alg = convertAlg(alg);
        if (alg.equals("SM3_SM2"))
        {
            pkcs7.setIsSMP7(true);
        }
        
        Mechanism mh = new Mechanism(alg);
        
        // The same P7Param receives signing data first and then the envelope data. The second call
        // adds the recipients, the content key and cipher, the first transport mechanism and the
        // signer certificate.
        params[0].SetSignParam(entry.getKey(), mh, cert, null, null, null);
        
        params[0].SetSignEnvParam(entry.getKey(), mh, x509Cert, null, null,
                null, secentKey, encMech, mech[0], cert);
        
        // Takes the raw source bytes with no Base64 decoding, unlike encrypt and encryptByCert.
        return pkcs7.genP7_SignEnv(source, params);
    }

    /**
     * Maps a short digest name, case-insensitively, to the signature mechanism name. SHA1, SHA256
     * and MD5 pair with RSA, and SM3 pairs with SM2. Any other name throws PNXCryptoException. The
     * input must not be null; the caller checks that first.
     */
    private String convertAlg(String alg) throws PNXCryptoException
    {
        if ( alg.equalsIgnoreCase("SHA1"))
        {
            alg = "SHA1withRSAEncryption";
        }
        else if (alg.equalsIgnoreCase("SHA256"))
        {
            alg =  "SHA256withRSAEncryption";
        }
        else if (alg.equalsIgnoreCase("MD5"))
        {
            alg =  "MD5withRSAEncryption";
        }
        else if (alg.equalsIgnoreCase("SM3"))
        {
            alg = "SM3withSM2Encryption";
        }
        else
        {// 暂不支持使用invalid hash algorithm进行签名操作；
            throw new PNXCryptoException("C0200017");
        }
        return alg;
    }
    
    /**
     * 信封加密
     */
    public byte[] encryptByPubkey(byte[] source,
            List<byte[]> x509FEncodeCerts, String algorithm) throws Exception
    {
        // Uses the same algorithm table as encrypt, but the recipients are DER bytes and the
        // source is raw bytes, so nothing is Base64-decoded.
        if (source == null)
        {
            throw new PNXCryptoException("C0200013");
        }
        if (algorithm == null || algorithm.equals(""))
        {
            throw new PNXCryptoException("C0200014");
        }
        if ((cryptoHandler instanceof SoftHandler)
                && algorithm.equalsIgnoreCase("sm1"))
        {
            throw new PNXCryptoException("C0200017");
        }
        
        Session session = cryptoHandler.getSession();
        // Each certificate is parsed in order, and the first parse failure propagates as a
        // PKIException.
        X509Cert[] x509Cert = getX509CersByPubkey(x509FEncodeCerts);
        PKCS7 pkcs7 = new PKCS7(session);
        Mechanism encMech = null;
        JKey secentKey = null;
        if (algorithm.equalsIgnoreCase("sm4"))
        {
            Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
                    null);
            secentKey = hsession.generateKey(new Mechanism("SM4"), 16);
            encMech = new Mechanism("SM4_ECB");
        }
        else if (algorithm.equalsIgnoreCase("sm1"))
        {
            secentKey = session.generateKey(new Mechanism("SCB2"), 16);
            encMech = new Mechanism("SCB2_ECB");
        }
        else if (algorithm.equalsIgnoreCase("AES-128-ECB"))
        {
        	// Card sessions take key sizes in bytes and software sessions in bits; this matches
        	// the branches in encrypt.
        	if(session instanceof JExtCardLib){
        		secentKey = session.generateKey(new Mechanism("AES"), 16);
        	}else{
        		Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
                        null);
                secentKey = hsession.generateKey(new Mechanism("AES"), 128);
        	}
            encMech = new Mechanism("AES/ECB/PKCS7Padding");
            encMech.setAesKeyLength(128);
            MLog.i(TAG, "AES-128-ECB keytype:"+secentKey.getKeyType());
        }
        else if (algorithm.equalsIgnoreCase("AES-192-ECB"))
        {
        	if(session instanceof JExtCardLib){
        		secentKey = session.generateKey(new Mechanism("AES"), 24);
        	}else{
        		Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
                        null);
                secentKey = hsession.generateKey(new Mechanism("AES"), 192);
        	}
            encMech = new Mechanism("AES/ECB/PKCS7Padding");
            encMech.setAesKeyLength(192);
            MLog.i(TAG, "AES-192-ECB keytype:"+secentKey.getKeyType());
        }
        else if (algorithm.equalsIgnoreCase("AES-256-ECB"))
        {
        	if(session instanceof JExtCardLib){
        		secentKey = session.generateKey(new Mechanism("AES"), 32);
        	}else{
        		Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
                        null);
                secentKey = hsession.generateKey(new Mechanism("AES"), 256);
        	}
            encMech = new Mechanism("AES/ECB/PKCS7Padding");
            encMech.setAesKeyLength(256);
            MLog.i(TAG, "AES-256-ECB keytype:"+secentKey.getKeyType());
        }
        else if (algorithm.equalsIgnoreCase("AES-128-CBC"))
        {
        	if(session instanceof JExtCardLib){
        		secentKey = session.generateKey(new Mechanism("AES"), 16);
        		// The random IV chosen here is stored in encMech's CBCParam and written into the
        		// envelope along with the content key.
        		encMech = handleSymmetricsAlgorithm(algorithm,"AES/CBC/PKCS7Padding");
        	}else{
        		Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
        				null);
        		secentKey = hsession.generateKey(new Mechanism("AES"), 128);
        		encMech = handleSymmetricsAlgorithm(algorithm,"AES/CBC/PKCS7Padding");
        	}
            encMech.setAesKeyLength(128);
            MLog.i(TAG, "AES-128-CBC keytype:"+secentKey.getKeyType());
        }
        else if (algorithm.equalsIgnoreCase("AES-192-CBC"))
        {
        	if(session instanceof JExtCardLib){
        		secentKey = session.generateKey(new Mechanism("AES"), 24);
        		encMech = handleSymmetricsAlgorithm(algorithm,"AES/CBC/PKCS7Padding");
        	}else{
        		Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
        				null);
        		secentKey = hsession.generateKey(new Mechanism("AES"), 192);
        		encMech = handleSymmetricsAlgorithm(algorithm,"AES/CBC/PKCS7Padding");
        	}
            encMech.setAesKeyLength(192);
            MLog.i(TAG, "AES-192-CBC keytype:"+secentKey.getKeyType());
        }
        else if (algorithm.equalsIgnoreCase("AES-256-CBC"))
        {
        	if(session instanceof JExtCardLib){
        		secentKey = session.generateKey(new Mechanism("AES"), 32);
        		encMech = handleSymmetricsAlgorithm(algorithm,"AES/CBC/PKCS7Padding");
        	}else{
        		Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
        				null);
        		secentKey = hsession.generateKey(new Mechanism("AES"), 256);
        		encMech = handleSymmetricsAlgorithm(algorithm,"AES/CBC/PKCS7Padding");
        	}
            encMech.setAesKeyLength(256);
            MLog.i(TAG, "AES-256-CBC keytype:"+secentKey.getKeyType());
        }
        else if (algorithm.equalsIgnoreCase("DES3-CBC"))
        {
            Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB",
                    null);
            secentKey = hsession.generateKey(new Mechanism("DESede"), 192);
            encMech = handleSymmetricsAlgorithm(algorithm,"DESede/CBC/PKCS7Padding");
        }
        else if (algorithm.equalsIgnoreCase("DES3"))
        {
            Session hsession = JCrypto.getInstance().openSession("JSOFT_LIB");
            secentKey = hsession.generateKey(new Mechanism("DESede"), 192);
            encMech = new Mechanism("DESede/ECB/PKCS7Padding");
        }
        else
        {
            throw new PNXCryptoException("C0200034");
        }
        
        Mechanism[] mech = handleAsymmetricAlgorithm(x509Cert);
        
        // 所有参数放入一个数据结构体，结构体中没有定义的参数不存在；
        P7Param params = new P7Param();
        MLog.i("encryptByPubkey", "x509Cert："+x509Cert[0].getSubject()+","+x509Cert[0].getStringSerialNumber());
        params.SetEnvParam(secentKey, encMech, x509Cert, mech);
        // Returns only the envelope; inEnvlope is the variant that also returns the key and
        // mechanism.
        return pkcs7.genP7_Env(source, params);
    }
    
    /**
     * 信封加密，返回密钥和算法标识
     */
    public Mechanism2Key inEnvlope(byte[] source, List<byte[]> x509FEncodeCerts, SysAlgEnum algEnum)
            throws Exception
    {
        // Only the source is null-checked. The enum chooses the cipher, and every content key
        // comes from a software session.
        if (source == null)
        {
            throw new PNXCryptoException("C0200013");
        }

        Session session = cryptoHandler.getSession();
        X509Cert[] x509Cert = getX509CersByPubkey(x509FEncodeCerts);
        PKCS7 pkcs7 = new PKCS7(session);
        Mechanism encMech = null;
        JKey secentKey = null;

        // A single software session generates every content key in this method, whatever the
        // handler type.
        Session softSession = JCrypto.getInstance().openSession("JSOFT_LIB",
                null);
        if (algEnum == SysAlgEnum.SM4_ECB)
        {
            secentKey = softSession.generateKey(new Mechanism("SM4"), 16);
            encMech = new Mechanism("SM4_ECB");
        }
        else if (algEnum == SysAlgEnum.SM4_CBC)
        {
            // SM4-CBC pairs a 16-byte SM4 key with a separate 16-byte random IV, passed through
            // getMech.
            secentKey = softSession.generateKey(new Mechanism("SM4"), 16);
            SecureRandom r = new SecureRandom();
            byte[] key = new byte[16];
            r.nextBytes(key);
            encMech = getMech("SM4_CBC", key);
        }
        else if (algEnum == SysAlgEnum.AES128ECB
                || algEnum == SysAlgEnum.AES192ECB
                || algEnum == SysAlgEnum.AES256ECB)
        {
            Mechanism mech_skg = new Mechanism("AES");

            try
            {
                // AES key sizes come from getKeyLen in bits, for example AES256ECB gives 256.
                secentKey = softSession.generateKey(mech_skg,
                        getKeyLen(algEnum));
            }
            catch (PKIException e)
            {
                e.printStackTrace();
            }
            // Re-tagged as SYMMETRY before it goes into the envelope parameters, as in
            // flowEncrypt.
            secentKey.setKeyType("SYMMETRY");
            encMech = new Mechanism("AES/ECB/PKCS7Padding");
        }
        else if (algEnum == SysAlgEnum.AES128CBC
                || algEnum == SysAlgEnum.AES192CBC
                || algEnum == SysAlgEnum.AES256CBC)
        {
            Mechanism mech_skg = new Mechanism("AES");

            try
            {
                secentKey = softSession.generateKey(mech_skg,
                        getKeyLen(algEnum));
            }
            catch (PKIException e)
            {
                MLog.e("flowEncrypt", "PKIException", e);
            }
            secentKey.setKeyType("SYMMETRY");

            // AES-CBC uses a 16-byte random IV, one AES block.
            SecureRandom r = new SecureRandom();
            byte[] key = new byte[16];
            r.nextBytes(key);
            encMech = getMech("AES/CBC/PKCS7Padding", key);
        }

        // The transport mechanisms follow certificate order, one per recipient.
        Mechanism[] mech = handleAsymmetricAlgorithm(x509Cert);
        
        // 所有参数放入一个数据结构体，结构体中没有定义的参数不存在；
        P7Param params = new P7Param();
        MLog.i("encryptByPubkey", "x509Cert："+x509Cert[0].getSubject()+","+x509Cert[0].getStringSerialNumber());
        params.SetEnvParam(secentKey, encMech, x509Cert, mech);
        
        // The content key is wrapped for each recipient here, while the same key object is kept
        // for the result below.
        byte[] enevlopeData =  pkcs7.genP7_Env(source, params);
        // The result holds the same JKey and Mechanism objects that built the envelope, so for CBC
        // the caller also receives the IV inside the mechanism's CBCParam.
        Mechanism2Key result = new Mechanism2Key();
        result.setMech(encMech);
        result.setjKey(secentKey);
        result.setEnevlopeData(enevlopeData);
        return result;
    }

    /**
     * 使用时间戳证书公钥加密
     */
    public byte[] encryptByTSP(byte[] source, byte[] tspCert)
            throws Exception
    {
        // Only the source is checked; a null tspCert fails when the certificate is parsed.
        if (source == null)
        {
            throw new PNXCryptoException("C0200013");
        }
        // Initializes the software library on every call and does not touch cryptoHandler.
        JCrypto jcrypt = JCrypto.getInstance();
        jcrypt.initialize("JSOFT_LIB", null);
        Session session = jcrypt.openSession("JSOFT_LIB");
        X509Cert x509Cert = new X509Cert(tspCert);
        // Encrypts directly with RSA PKCS#1 v1.5 under the certificate's public key, with no
        // envelope. Under that padding the input can be at most the modulus size minus 11 bytes,
        // so 245 bytes for a 2048-bit key.
        return session.encrypt(new Mechanism("RSA/ECB/PKCS1PADDING"),
                x509Cert.getPublicKey(), source);
    }
    
    /** 信封解密 */
    public byte[] open_enevlope(byte[] source, String certName, String password)
            throws Exception
    {
        // The decryption key is searched in this order: a .doublep12 file, .doublejit split files,
        // a .p12 file, plain split files, and finally the handler.
        KeyEntry entry = null;
        String p12CertNameFilePath  = CertFileUtil.buildFilePathByChdir(certName, ".doublep12");
        if(CertFileUtil.isFileExist(p12CertNameFilePath)){
            entry = CertFileUtil.loadSM2KeyEntry(password, p12CertNameFilePath,context,bind);
        }else if(CertFileUtil.isSm2SplitFileExists(certName, ".doublejit")){
            entry = CertFileUtil.loadSM2SplitFile(certName,password, context, bind, ".doublejit");
        }else{
        	p12CertNameFilePath = CertFileUtil.buildFilePathByChdir(certName, ".p12");
            if(CertFileUtil.isFileExist(p12CertNameFilePath)){
            	try{
            		entry = CertFileUtil.loadSM2KeyEntry(password, p12CertNameFilePath,context, bind);
            	}catch(PNXClientException e){
            		// A password error from the single .p12 file is logged and rethrown unchanged,
            		// so the handler fallback is never tried for that case.
            		MLog.e("EnevloperException", "first cet get error is pwd exception");
            		throw e;
            	}
                
            }else if(CertFileUtil.isSm2SplitFileExists(certName)){
                entry = CertFileUtil.loadSM2SplitFile(certName,password, context, bind);
            }else{
            	// The handler is given the inherited bind and context before any of its lookups
            	// run.
            	cryptoHandler.setBind(bind);
            	cryptoHandler.setContext(context);
                boolean isFirstGetFailed = false;
                try{
                    // A software handler looks up the encryption key under the name plus "_dle",
                    // so "user01" becomes "user01_dle". A hardware handler first takes the
                    // password and then asks for the encryption entry.
                    if ((cryptoHandler instanceof SoftHandler)){
                        String tempCertName2 = certName + "_dle";
                        entry = cryptoHandler.getKeyEntry(tempCertName2, password);
                    }else{
                    	cryptoHandler.setPrivateKeyPassWord(password);
                        entry = cryptoHandler.getPublicEncKeyEntry(certName);
                        if(entry == null){
                            isFirstGetFailed = true;
                        }
                    }
                }catch (Exception e){
                    MLog.e("enevlopeGetEntry","open_enevlope", e);
                    isFirstGetFailed = true;
                }

                // If the first attempt returned null on the hardware path, or threw on either
                // path, the handler's getKeyEntry for the plain certName is tried.
                if(isFirstGetFailed){
                    entry = cryptoHandler.getKeyEntry(certName, password);
                }
            }
        }
        // Logs the serial number of the certificate whose key will open the envelope.
        MLog.i("EnevlopeManager", "serialNum :"+entry.getCert().getStringSerialNumber()+",cert using......");
        byte[] derP7 = null;
        // A software session parses with PKCS7 through loadP7, which rethrows parse errors. Any
        // other session uses PKCS7Android through loadP7Android, which returns null on failure and
        // updates the static encMech on success.
        if(cryptoHandler.getSession() instanceof JSoftLib){
        	 PKCS7 p7 = decEnvelopP7(source);
             derP7 = envelopDec(p7, entry.getKey(), entry.getCert());
        }else{

        	PKCS7Android p7Android = decEnvelopP7Android(source);
        	derP7 = envelopDec(p7Android, entry.getKey(), entry.getCert());
        }
        
        return derP7;
    }

    /** 信封解密 */
    public Mechanism2Key openEnevlope2Mechan(byte[] source, String certName, String password)
            throws Exception
    {
        // Runs the same key search as open_enevlope, in the same order and with the same
        // fallbacks.
        KeyEntry entry = null;
        String p12CertNameFilePath  = CertFileUtil.buildFilePathByChdir(certName, ".doublep12");
        if(CertFileUtil.isFileExist(p12CertNameFilePath)){
            entry = CertFileUtil.loadSM2KeyEntry(password, p12CertNameFilePath,context,bind);
        }else if(CertFileUtil.isSm2SplitFileExists(certName, ".doublejit")){
            entry = CertFileUtil.loadSM2SplitFile(certName,password, context, bind, ".doublejit");
        }else{
        	p12CertNameFilePath = CertFileUtil.buildFilePathByChdir(certName, ".p12");
            if(CertFileUtil.isFileExist(p12CertNameFilePath)){
            	try{
            		entry = CertFileUtil.loadSM2KeyEntry(password, p12CertNameFilePath,context, bind);
            	}catch(PNXClientException e){
            		MLog.e("EnevloperException", "first cet get error is pwd exception");
            		throw e;
            	}
                
            }else if(CertFileUtil.isSm2SplitFileExists(certName)){
                entry = CertFileUtil.loadSM2SplitFile(certName,password, context, bind);
            }else{
            	cryptoHandler.setBind(bind);
            	cryptoHandler.setContext(context);
                boolean isFirstGetFailed = false;
                try{
                    if ((cryptoHandler instanceof SoftHandler)){
                        String tempCertName2 = certName + "_dle";
                        entry = cryptoHandler.getKeyEntry(tempCertName2, password);
                    }else{
                    	cryptoHandler.setPrivateKeyPassWord(password);
                        entry = cryptoHandler.getPublicEncKeyEntry(certName);
                        if(entry == null){
                            isFirstGetFailed = true;
                        }
                    }
                }catch (Exception e){
                    MLog.e("enevlopeGetEntry","open_enevlope", e);
                    isFirstGetFailed = true;
                }

                if(isFirstGetFailed){
                    entry = cryptoHandler.getKeyEntry(certName, password);
                }
            }
        }
        MLog.i("EnevlopeManager", "serialNum :"+entry.getCert().getStringSerialNumber()+",cert using......");
        // The result receives both the plaintext and the content-encryption mechanism read from
        // the envelope, so the caller learns the cipher and any IV.
        Mechanism2Key result = new Mechanism2Key();
        if(cryptoHandler.getSession() instanceof JSoftLib){
            PKCS7 p7 = decEnvelopP7(source);
            envelopDec(p7, entry.getKey(), entry.getCert(), result);
        }else{
            PKCS7Android p7Android = decEnvelopP7Android(source);
            envelopDec(p7Android, entry.getKey(), entry.getCert(), result);
        }

        return result;
    }

    /**
     * Streaming decryption: finds the private key with the same five-step search as open_enevlope,
     * then decrypts from source into outStream. Any failure, including Errors, is logged and
     * rethrown as one PNXCryptoException.
     */
    public long flowDecrypt(InputStream source, OutputStream outStream,
                            String certName, String password) throws PNXCryptoException
    {
        try
        {
            KeyEntry entry = null;
            String p12CertNameFilePath  = CertFileUtil.buildFilePathByChdir(certName, ".doublep12");
            // The search order is the same as open_enevlope: .doublep12, .doublejit, .p12, split
            // files, then the handler.
            if(CertFileUtil.isFileExist(p12CertNameFilePath)){
                entry = CertFileUtil.loadSM2KeyEntry(password, p12CertNameFilePath,context,bind);
            }else if(CertFileUtil.isSm2SplitFileExists(certName, ".doublejit")){
                entry = CertFileUtil.loadSM2SplitFile(certName,password, context, bind, ".doublejit");
            }else{
            	p12CertNameFilePath = CertFileUtil.buildFilePathByChdir(certName, ".p12");
                if(CertFileUtil.isFileExist(p12CertNameFilePath)){
                	try{
                		entry = CertFileUtil.loadSM2KeyEntry(password, p12CertNameFilePath,context, bind);
                	}catch(PNXClientException e){
                		MLog.e("EnevloperException", "first cet get error is pwd exception");
                		throw e;
                	}
                    
                }else if(CertFileUtil.isSm2SplitFileExists(certName)){
                    entry = CertFileUtil.loadSM2SplitFile(certName,password, context, bind);
                }else{
                	cryptoHandler.setBind(bind);
                	cryptoHandler.setContext(context);
                    boolean isFirstGetFailed = false;
                    try{
                        if ((cryptoHandler instanceof SoftHandler)){
                            String tempCertName2 = certName + "_dle";
                            entry = cryptoHandler.getKeyEntry(tempCertName2, password);
                        }else{
                        	cryptoHandler.setPrivateKeyPassWord(password);
                            entry = cryptoHandler.getPublicEncKeyEntry(certName);
                            if(entry == null){
                                isFirstGetFailed = true;
                            }
                        }
                    }catch (Exception e){
                        MLog.e("enevlopeGetEntry","open_enevlope", e);
                        isFirstGetFailed = true;
                    }
    
                    if(isFirstGetFailed){
                        entry = cryptoHandler.getKeyEntry(certName, password);
                    }
                }
            }
            Session session = cryptoHandler.getSession();
            // Always uses PKCS7Android, whatever the session type; the byte-array methods switch
            // on JSoftLib instead.
            PKCS7Android pkcs7 = new PKCS7Android(session);
            // SM mode is set from the key type of the decryption certificate.
            if (entry.getCert().getPublicKey().getKeyType().equals("SM2_Public"))
            {
                MLog.e(TAG, "flowDecrypt setIsSMP7");
                pkcs7.setIsSMP7(true);
            }

            // The recipient list holds the single key and certificate found above, and the extra
            // parameter is null.
            return pkcs7.verifyP7Env_flow(new p7recCertKey[] { new p7recCertKey(entry.getKey(), entry.getCert())},
                    null, source, outStream);
        }
        catch (Throwable e)
        {
            MLog.e(TAG, "flowDecrypt", e);
            throw new PNXCryptoException("C0200030");
        }
        
    }

    /**
     * Raw key-transport decryption of data with the user's private key, with no envelope parsing.
     * The key is found with the same search as open_enevlope. The handler's session must be a
     * JExtCardLib; any other session type fails at the cast.
     */
    public byte[] decryptWithPrivKey(byte[] data, String certName, String password) throws Exception
    {
        KeyEntry entry = null;
        String p12CertNameFilePath  = CertFileUtil.buildFilePathByChdir(certName, ".doublep12");
        if(CertFileUtil.isFileExist(p12CertNameFilePath)){
        	try{
        		entry = CertFileUtil.loadSM2KeyEntry(password, p12CertNameFilePath,context, bind);
        	}catch(PNXClientException e){
        		// A password error from the .doublep12 file is logged and rethrown, so no later
        		// source is tried.
        		MLog.e("EnevloperException", "first  Envcert get error is pwd exception", e);
        		throw e;
        	}
            
        }else if(CertFileUtil.isSm2SplitFileExists(certName, ".doublejit")){
            entry = CertFileUtil.loadSM2SplitFile(certName,password, context, bind, ".doublejit");
        }else{
        	p12CertNameFilePath = CertFileUtil.buildFilePathByChdir(certName, ".p12");
            if(CertFileUtil.isFileExist(p12CertNameFilePath)){
            	try{
            		entry = CertFileUtil.loadSM2KeyEntry(password, p12CertNameFilePath,context, bind);
            	}catch(PNXClientException e){
            		MLog.e("decryptWithPrivKey", "first cet get error is pwd exception", e);
            		e.printStackTrace();
            		throw e;
            	}
                
            }else if(CertFileUtil.isSm2SplitFileExists(certName)){
                entry = CertFileUtil.loadSM2SplitFile(certName,password, context, bind);
            }else{
        	cryptoHandler.setBind(bind);
        	cryptoHandler.setContext(context);
            boolean isFirstGetFailed = false;
            try{
                if ((cryptoHandler instanceof SoftHandler))
                {
                    String tempCertName2 = certName + "_dle";
                    entry = cryptoHandler.getKeyEntry(tempCertName2, password);
                }else{
                	// The hardware path sets the password on the handler before asking for the
                	// encryption entry.
                	cryptoHandler.setPrivateKeyPassWord(password);
                    entry = cryptoHandler.getPublicEncKeyEntry(certName);
                    if(entry == null){
                        isFirstGetFailed = true;
                    }
                }
            }catch (Exception e){
                MLog.e(TAG, "Exception", e);
                isFirstGetFailed = true;
            }

            // A null result on the hardware path, or an exception on either path, falls back to
            // the plain certName entry.
            if(isFirstGetFailed){
                entry = cryptoHandler.getKeyEntry(certName, password);
            }
        }
        }
        
        JExtCardLib jsoft = (JExtCardLib) cryptoHandler
                .getSession();
        // Both mechanisms passed to the card library's decrypt are fixed RSA mechanisms.
        Mechanism envlopDec = new Mechanism("RSA/ECB/PKCS1PADDING");
        Mechanism sm2RawMech = new Mechanism("RSA");
        return jsoft.decrypt(envlopDec, entry.getKey(), data,sm2RawMech);
    }
    
    /**
     * Parses the envelope on the handler's current session; parse errors propagate through loadP7.
     */
    public PKCS7 decEnvelopP7(byte[] bytes) throws Exception
    {
        return loadP7(bytes, cryptoHandler.getSession());
    }
    
    /**
     * Parses on the handler's current session through loadP7Android, so it returns null when
     * parsing fails.
     */
    public PKCS7Android decEnvelopP7Android(byte[] bytes) throws Exception
    {
        return loadP7Android(bytes, cryptoHandler.getSession());
    }
    
    /**
     * Loads DER envelope bytes into a PKCS7 bound to the given session. PKIException and other
     * Exceptions are logged and rethrown as they are. Errors are wrapped in a plain Exception so
     * that the throws clause holds.
     */
    public PKCS7 loadP7(byte[] bytes, Session session) throws Exception
    {
        PKCS7 pkcs7 = new PKCS7(session);
        try
        {
            pkcs7.load(bytes);
        }
        catch (PKIException e)
        {
            pkcs7 = null;
            e.printStackTrace();
            MLog.e("loadP7", "PKIException", e);
            throw e;
        }
        catch (Exception e)
        {
        	pkcs7 = null;
            e.printStackTrace();
            MLog.e("loadP7", "Exception", e);
            throw e;
        }
        catch (Throwable e){
        	pkcs7 = null;
        	e.printStackTrace();
            MLog.e("loadP7", "Throwable", e);
            throw new Exception(e);
        }
        return pkcs7;
    }
    
    /**
     * Unlike loadP7, this swallows every failure and returns null after logging. On success it
     * stores the envelope's content-encryption mechanism in the static encMech, which all
     * instances share and the latest successful load overwrites.
     */
    public PKCS7Android loadP7Android(byte[] bytes, Session session) throws Exception
    {
        PKCS7Android pkcs7 = new PKCS7Android(session);
        try
        {
            pkcs7.load(bytes);
            // The static field is written only after load succeeds, so a failed load leaves the
            // previous value in place.
            encMech = pkcs7.GetP7Cnt().GetEncMech();
        }
        catch (PKIException e)
        {
            pkcs7 = null;
            e.printStackTrace();
            MLog.e("loadP7", "PKIException", e);
        }
        catch (Exception e)
        {
        	pkcs7 = null;
            e.printStackTrace();
            MLog.e("loadP7", "Exception", e);
        }
        catch (Throwable e){
        	pkcs7 = null;
        	e.printStackTrace();
            MLog.e("loadP7", "Throwable", e);
        }
        return pkcs7;
    }
    
    /**
     * Wraps one key and certificate pair as the single recipient and opens the envelope with no
     * extra parameter.
     */
    public byte[] envelopDec(PKCS7 pkcs7, JKey prikey, X509Cert deccert)
            throws Exception
    {
        
        p7recCertKey[] p7rkey = new p7recCertKey[1];
        p7rkey[0] = new p7recCertKey(prikey, deccert);
        
        byte[] bytes = verifyP7Env(pkcs7, p7rkey, null);
        return bytes;
    }

    public byte[] envelopDec(PKCS7Android pkcs7, JKey prikey, X509Cert deccert)
            throws Exception
    {

        p7recCertKey[] p7rkey = new p7recCertKey[1];
        p7rkey[0] = new p7recCertKey(prikey, deccert);

        byte[] bytes = verifyP7Env(pkcs7, p7rkey, null);
        return bytes;
    }

    /**
     * Same as the three-argument form, but also fills result with the plaintext and the mechanism.
     */
    public byte[] envelopDec(PKCS7 pkcs7, JKey prikey, X509Cert deccert, Mechanism2Key result)
            throws Exception
    {

        p7recCertKey[] p7rkey = new p7recCertKey[1];
        p7rkey[0] = new p7recCertKey(prikey, deccert);

        byte[] bytes = verifyP7Env(pkcs7, p7rkey, null, result);
        return bytes;
    }

    public byte[] envelopDec(PKCS7Android pkcs7, JKey prikey, X509Cert deccert, Mechanism2Key result)
            throws Exception
    {

        p7recCertKey[] p7rkey = new p7recCertKey[1];
        p7rkey[0] = new p7recCertKey(prikey, deccert);

        byte[] bytes = verifyP7Env(pkcs7, p7rkey, null, result);
        return bytes;
    }

    /**
     * Every Exception from the library is logged and rethrown with a fixed message, keeping the
     * original as the cause.
     */
    public byte[] verifyP7Env(PKCS7 pkcs, p7recCertKey[] p7rkey, Object o)
            throws Exception
    {
        try
        {
            return pkcs.verifyP7Env(p7rkey, o);
        }
        catch (Exception localException)
        {
            MLog.e("verifyP7Env", "Exception", localException);
            throw new Exception("verifyP7Env　error", localException);
        }
    }

    public byte[] verifyP7Env(PKCS7Android pkcs, p7recCertKey[] p7rkey, Object o)
            throws Exception
    {
        try
        {
            return pkcs.verifyP7Env(p7rkey, o);
        }
        catch (Exception e)
        {
            MLog.e("verifyP7Env", "Exception", e);
            throw new Exception("verifyP7Env　error", e);
        }
    }

    /**
     * After decryption, reads the content-encryption mechanism from the parsed envelope and marks
     * it padded. It copies o in as the parameter only when the mechanism has none and o is not
     * null. The callers in this class pass null, so the parsed parameter stays as it is.
     */
    public byte[] verifyP7Env(PKCS7 pkcs, p7recCertKey[] p7rkey, Object o, Mechanism2Key result)
            throws Exception
    {
        try
        {
            result.setEnevlopeData(pkcs.verifyP7Env(p7rkey, o));
            Mechanism mech = pkcs.GetP7Cnt().GetEncMech();
            mech.setPad(true);

            if(mech.getParam() == null && o != null){
                mech.setParam(o);
            }

            result.setMech(mech);
            // Returns the same array stored in result, so the return value and
            // result.getEnevlopeData() are the same bytes.
            return result.getEnevlopeData();
        }
        catch (Exception localException)
        {
            MLog.e("verifyP7Env", "Exception", localException);
            throw new Exception("verifyP7Env　error", localException);
        }
    }

    /**
     * PKCS7Android twin of the method above, with the same order of steps: decrypt, read the
     * mechanism, set padding, then the optional parameter.
     */
    public byte[] verifyP7Env(PKCS7Android pkcs, p7recCertKey[] p7rkey, Object o, Mechanism2Key result)
            throws Exception
    {
        try
        {
            result.setEnevlopeData(pkcs.verifyP7Env(p7rkey, o));
            Mechanism mech = pkcs.GetP7Cnt().GetEncMech();
            mech.setPad(true);

            if(mech.getParam() == null && o != null){
                mech.setParam(o);
            }

            result.setMech(mech);
            return result.getEnevlopeData();
        }
        catch (Exception e)
        {
            MLog.e("verifyP7Env", "Exception", e);
            throw new Exception("verifyP7Env　error", e);
        }
    }

    /**
     * Returns the parsed parameters of an already-loaded PKCS7, or null when the library throws a
     * PKIException.
     */
    public P7Param p7Params(PKCS7 pkcs7) throws Exception
    {
        try
        {
            return pkcs7.GetP7Cnt();
        }
        catch (PKIException e1)
        {
            return null;
        }
    }
    
    /**
     * Maps a certificate's key to a label: RSA of 1024 bits gives "RSA_1024" and RSA of 2048 bits
     * gives "RSA_2048". RSA of any other size, such as 4096, gives null. An SM2 key gives "SM2",
     * and any other key type gives null.
     */
    private String parserState(X509Cert cert) throws Exception
    {
        String state = null;
        
        JKey key = this.getPublicKey(cert);
        String keyType = key.getKeyType();
        if (keyType.equals("RSA_Public"))
        {
            int len = this.getKeyLength(cert);
            if (len == 1024)
            {
                state = "RSA_1024";
            }
            else
            {
                if (len == 2048)
                {
                    state = "RSA_2048";
                }
            }
        }
        
        if (keyType.equals("SM2_Public"))
        {
            state = "SM2";
        }
        
        return state;
    }
    
    /**
     * Returns 0 when the parser throws a PKIException, so 0 means the size could not be read
     * rather than an empty key.
     */
    public int getKeyLength(X509Cert x509Cert) throws Exception
    {
        int iVal = 0;
        try
        {
            iVal = Parser.getKeyLength(x509Cert.getPublicKey());
        }
        catch (PKIException e)
        {
        }
        return iVal;
    }
    
    /**
     * Copies each entry's certificate in order; a null entry throws on access.
     */
    private X509Cert[] getX509Cers(KeyEntry[] entrys)
    {
        X509Cert[] x509Cert = new X509Cert[entrys.length];
        for (int i = 0; i < entrys.length; i++)
        {
            x509Cert[i] = entrys[i].getCert();
        }
        return x509Cert;
    }
    
    /**
     * Parses each DER byte array into a certificate in list order; the first parse failure aborts
     * with a PKIException.
     */
    private X509Cert[] getX509CersByPubkey(List<byte[]> x509FEncodeCerts) throws PKIException
    {
        X509Cert[] x509Cert = new X509Cert[x509FEncodeCerts.size()];
        for (int i = 0; i < x509FEncodeCerts.size(); i++)
        {
            x509Cert[i] = new X509Cert(x509FEncodeCerts.get(i));
        }
        return x509Cert;
    }
    
    /**
     * Treats each string's bytes, in the platform default charset, as an encoded certificate. A
     * string that fails to parse is printed and leaves a null in its slot.
     */
    private X509Cert[] getX509Certs(String[] certNames)
    {
        X509Cert[] x509Cert = new X509Cert[certNames.length];
        for (int i = 0; i < certNames.length; i++)
        {
            try
            {
                x509Cert[i] = new X509Cert(certNames[i].getBytes());
            }
            catch (PKIException e)
            {
                e.printStackTrace();
            }
        }
        return x509Cert;
    }
    
    /**
     * Fetches the public entry for each name with no fallback; a handler exception aborts the
     * whole call.
     */
    private KeyEntry[] getKeyEntrys(String[] certNames) throws Exception
    {
        KeyEntry[] entrys = new KeyEntry[certNames.length];
        for (int i = 0; i < certNames.length; i++)
        {
            entrys[i] = cryptoHandler.getPublicKeyEntry(certNames[i]);
        }
        return entrys;
    }
    
    /**
     * For each name, a software handler looks up name plus "_dle", and a hardware handler asks for
     * the encryption entry. On the hardware path a null result or an exception falls back to the
     * public entry under the plain name. On the software path only an exception triggers the
     * fallback, so for ["user01"] a thrown lookup of "user01_dle" retries "user01".
     */
    private KeyEntry[] getDoubleKeyEntrys(String[] certNames) throws Exception
    {
        KeyEntry[] entrys = new KeyEntry[certNames.length];
        for (int i = 0; i < certNames.length; i++)
        {
            boolean isFirstGetFailed = false;
            try
            {
                if ((cryptoHandler instanceof SoftHandler))
                {
                    String tempCertName2 = certNames[i] + "_dle";
                    entrys[i] = cryptoHandler.getPublicKeyEntry(tempCertName2);
                }
                else
                {
                    entrys[i] = cryptoHandler.getPublicEncKeyEntry(certNames[i]);
                    if(entrys[i] == null){
                         isFirstGetFailed = true;
                    }
                }
            }
            catch (Exception e){
                MLog.e(TAG, "Exception", e);
                isFirstGetFailed = true;
            }

            if(isFirstGetFailed){
                entrys[i] = cryptoHandler.getPublicKeyEntry(certNames[i]);
            }
        }
        return entrys;
    }

    /**
     * Resolves every name the same way getDoubleKeyEntrys does, but returns only the encoded
     * certificate of the first. An empty array throws at index 0.
     */
    public byte[] getEncCertByte(String[] certName) throws Exception
    {
        KeyEntry[] entrys = new KeyEntry[certName.length];
        for (int i = 0; i < certName.length; i++)
        {
            boolean isFirstGetFailed = false;
            try{
                if ((cryptoHandler instanceof SoftHandler))
                {
                    String tempCertName2 = certName[i] + "_dle";
                    entrys[i] = cryptoHandler.getPublicKeyEntry(tempCertName2);
                }else{
                    entrys[i] = cryptoHandler.getPublicEncKeyEntry(certName[i]);
                    if(entrys[i] == null){
                        isFirstGetFailed = true;
                    }
                }
            }catch (Exception e){
                MLog.e(TAG, "Exception", e);
                isFirstGetFailed = true;
            }

            if(isFirstGetFailed){
                entrys[i] = cryptoHandler.getPublicKeyEntry(certName[i]);
            }
        }

        return entrys[0].getCert().getEncoded();
    }
    
    /**
     * Returns null when the library throws a PKIException; other exceptions propagate.
     */
    public byte[] genP7_Env(PKCS7 pkcs7, byte[] source, P7Param params)
            throws Exception
    {
        try
        {
            return pkcs7.genP7_Env(source, params);
        }
        catch (PKIException e)
        {
        }
        return null;
    }
    
    /**
     * Builds the mechanism named by paramAlg. The AES CBC names get a random 16-byte IV, one AES
     * block. DES3-CBC gets an 8-byte IV, one DES block. Any other name gets no parameter.
     */
    private Mechanism handleSymmetricsAlgorithm(String algorithm,String paramAlg)
    {
        Mechanism adp = new Mechanism(paramAlg);
        if (algorithm.equalsIgnoreCase("AES-128-CBC")
                || algorithm.equalsIgnoreCase("AES-256-CBC")
                || algorithm.equalsIgnoreCase("AES-192-CBC"))
        {

            SecureRandom r = new SecureRandom();
            byte[] iv = new byte[16];
            r.nextBytes(iv);
            CBCParam iclp = new CBCParam();
            iclp.setIv(iv);
            adp.setParam(iclp);
        }
        else if (algorithm.equalsIgnoreCase("DES3-CBC"))
        {
            SecureRandom r = new SecureRandom();
            byte[] iv = new byte[8];
            r.nextBytes(iv);

            CBCParam iclp = new CBCParam();
            iclp.setIv(iv);
            adp.setParam(iclp);
        }
        
        return adp;
    }
    
    
    /**
     * One entry per certificate: an RSA key gets RSA/ECB/PKCS1PADDING and an SM2 key gets SM2_RAW.
     * Any other key type leaves a null in that slot. Indexes match x509Cert.
     */
    private Mechanism[] handleAsymmetricAlgorithm(X509Cert[] x509Cert)
            throws Exception
    {
        Mechanism[] mech = new Mechanism[x509Cert.length];
        for (int i = 0; i < x509Cert.length; i++)
        {
            JKey key = x509Cert[i].getPublicKey();
            if (key.getKeyType().equals("RSA_Public"))
            {
                mech[i] = new Mechanism("RSA/ECB/PKCS1PADDING");
            }
            
            if (key.getKeyType().equals("SM2_Public"))
            {
                Mechanism sm2RawMech = new Mechanism("SM2_RAW");
                mech[i] = sm2RawMech;
            }
        }
        
        return mech;
    }
    
    /**
     * Logs a PKIException and returns null instead of throwing.
     */
    public JKey getPublicKey(X509Cert cert) throws Exception
    {
        JKey key = null;
        try
        {
            key = cert.getPublicKey();
        }
        catch (PKIException e)
        {
            MLog.e("getPublicKey","PKIException", e);
            e.printStackTrace();
        }
        return key;
    }
    
    /**
     * Returns the AES key size in bits for the six AES enum values, for example AES128CBC gives
     * 128. Every other value gives 0.
     */
    private int getKeyLen(SysAlgEnum algEnum)
    {
        int keyLen = 0;
        if (algEnum == SysAlgEnum.AES128ECB || algEnum == SysAlgEnum.AES128CBC)
        {
            keyLen = 128;
        }
        else if (algEnum == SysAlgEnum.AES192ECB
                || algEnum == SysAlgEnum.AES192CBC)
        {
            keyLen = 192;
        }
        else if (algEnum == SysAlgEnum.AES256ECB
                || algEnum == SysAlgEnum.AES256CBC)
        {
            keyLen = 256;
        }
        return keyLen;
    }
    
    /**
     * Wraps iv in a CBCParam on a new mechanism named alg; the callers in this class pass 16-byte
     * IVs.
     */
    private Mechanism getMech(String alg, byte[] iv)
    {
        Mechanism mech = new Mechanism(alg);
        CBCParam param = new CBCParam();
        param.setIv(iv);
        mech.setParam(param);
        
        return mech;
    }
    
    
    /**
     * 生成随机密钥，第1、2、4字节之和为0xff
     */
    private byte[] generateKey(int keyLen)
    {
        long start = System.currentTimeMillis();
        byte[] key = new byte[keyLen];
        int sum = 0;
        int cur = 0;
        // Bytes 1, 2 and 4 add up to 255. sum is drawn from 0 to 254, cur from 0 to 254 minus sum,
        // and key[4] is 255 minus sum minus cur. For example, sum 100 and cur 50 give key[4] 105,
        // and 100 + 50 + 105 = 255. This needs keyLen of at least 5; a shorter key never writes
        // byte 4.
        for (int i = 0; i < keyLen; i++)
        {
            SecureRandom r = new SecureRandom();
            if(i == 1){
                sum = r.nextInt(0xff);
                key[1] = (byte) (sum & 0xff);
            }else if(i == 2){
                // The bound 255 minus sum is always at least 1, because sum is at most 254, so
                // nextInt never gets a zero bound.
                cur = r.nextInt(0xff - sum);
                key[2] = (byte) (cur & 0xff);
            }else if(i == 4){
                // Subtraction binds tighter than the mask. Because sum plus cur is at most 254,
                // this byte always lies between 1 and 255.
                byte temp = (byte) (0xff - sum - cur & 0xff);
                key[4] = temp;
            }else{
                byte temp = (byte) (r.nextInt(256) & 0xff);
                key[i] = temp;
            }

        }
        long end = System.currentTimeMillis();

        return key;
    }
}
