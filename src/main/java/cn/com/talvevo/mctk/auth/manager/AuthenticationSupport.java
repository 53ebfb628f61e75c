/*
 * Builds authentication credential request strings from certificate signature data. Both builders
 * ask the AuthenticationManager for sign data and throw PNXAuthClientException with code C0000201
 * when it returns null. Otherwise they Base64-encode the bytes and hand them to
 * MessageAssembly.createAttachRequest. Error codes are turned into text through MessageCodeDesc.
 */
package cn.com.talvevo.mctk.auth.manager;

import android.text.TextUtils;

import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.mctk.auth.constant.MessageCodeDesc;
import cn.com.talvevo.mctk.auth.constant.PNXClientSignMechanism;
import cn.com.talvevo.mctk.auth.exception.PNXAuthClientException;
import cn.com.talvevo.mctk.auth.handler.IAuthHandler;
import cn.com.talvevo.mctk.auth.netConfig.MessageAssembly;
import cn.com.talvevo.mctk.common.support.PNXClientSupport;

public class AuthenticationSupport extends PNXClientSupport<AuthenticationManager> {

    public AuthenticationSupport(){
        super(new AuthenticationManager());
    }

    @Override
    protected String getErrorInfo(String s) {
        return MessageCodeDesc.getDesc(s);
    }

    public void setAuthHandler (IAuthHandler authHandler) {
        this.pnxManager.setHandler(authHandler);
    }

    public void setSignMechanism(PNXClientSignMechanism clientAuthSignMethod, PNXClientSignMechanism certSignMethod) {
        this.pnxManager.setSignMechanism(clientAuthSignMethod, certSignMethod);
    }

    public String createAuthCredentialWithPin(String uniqueMark, String authID, String pin, String version) throws PNXAuthClientException {
        byte[] data = this.pnxManager.getCertSignData(uniqueMark, authID, version);
        if (data == null) {
            throw new PNXAuthClientException("C0000201");
        } else {
            String str = new String(Base64.encode(data));
            // A null or empty version builds the request without a version, while any non-empty
            // version is sent as the fixed string 1.1 rather than the given value. This variant
            // also passes true and the authID.
            return TextUtils.isEmpty(version)? MessageAssembly.createAttachRequest(str, pin, true, authID) : MessageAssembly.createAttachRequest(str, pin, "1.1", true, authID);
        }
    }

    public String createAuthCredentialWithPin(String uniqueMark, String authID, String pin) throws PNXAuthClientException {
        // A null version selects the unversioned request.
        return this.createAuthCredentialWithPin(uniqueMark, authID, pin,null);
    }



    public String createAuthCredential(String uniqueMark, String authID, String pin, String version) throws PNXAuthClientException {
        byte[] data = this.pnxManager.getCertSignData(uniqueMark, authID, version);
        if (data == null) {
            throw new PNXAuthClientException("C0000201");
        } else {
            String str = new String(Base64.encode(data));
            // Follows the same version rule as createAuthCredentialWithPin, but passes neither the
            // flag nor the authID.
            return TextUtils.isEmpty(version)? MessageAssembly.createAttachRequest(str, pin) : MessageAssembly.createAttachRequest(str, pin, "1.1");
        }
    }

    public String createAuthCredential(String uniqueMark, String authID, String pin) throws PNXAuthClientException {
        return this.createAuthCredential(uniqueMark, authID, pin,null);
    }
}
