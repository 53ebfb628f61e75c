package cn.com.talvevo.ida.util.pki.extension;

import cn.com.talvevo.ida.util.pki.PKIException;

/** A certificate extension: its OID, criticality and DER value. */
public abstract class AbstractStandardExtension {
    protected String OID;
    protected boolean critical;

    public abstract byte[] encode() throws PKIException;

    public abstract String getOID();

    public abstract boolean getCritical();

    public abstract void setCritical(boolean critical);
}
