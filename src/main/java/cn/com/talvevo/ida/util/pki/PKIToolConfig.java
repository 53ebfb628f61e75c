/*
 * Loads key/value options for a named config from the class path, exposes two of them with
 * defaults, and keeps an opaque pool setting.
 */
package cn.com.talvevo.ida.util.pki;

import cn.com.talvevo.ida.util.pki.config.HardSessionCfg;

import java.io.InputStream;
import java.util.Properties;

/**
 * Options of a crypto library, read from the optional class path resource /&lt;cfgName&gt;.properties
 * (isSoftUseJni, jniUse). Without it the soft library is pure Java.
 */
public class PKIToolConfig {
    private final Properties opts = new Properties();
    private Object poolConfig;

    public void LoadOpt(String cfgName) throws PKIException {
        InputStream in = PKIToolConfig.class.getResourceAsStream("/" + cfgName + ".properties");
        // A missing resource is not an error, and the options keep their defaults.
        if (in == null) return;
        try (InputStream stream = in) {
            // A second load merges its keys in, replacing same-named ones.
            opts.load(stream);
        } catch (Exception e) {
            throw new PKIException("8100", "load config " + cfgName + " failed", e);
        }
    }

    public void LoadOpt(HardSessionCfg cfg) throws PKIException {
        LoadOpt(cfg.getCfgName());
    }

    public boolean getIsSoftUseJni() {
        // Only "true", in any letter case, turns this on.
        return Boolean.parseBoolean(opts.getProperty("isSoftUseJni", "false"));
    }

    public String getJniUse() {
        return opts.getProperty("jniUse", "");
    }

    public void setPoolConfig(Object poolConfig) {
        this.poolConfig = poolConfig;
    }

    public Object getPoolConfig() {
        return poolConfig;
    }
}
