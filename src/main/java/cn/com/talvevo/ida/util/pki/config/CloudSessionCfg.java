/*
 * Immutable holder pairing a configuration name with a library Type and an untyped configuration
 * object. The shown code never inspects cfg and only hands it back.
 */
package cn.com.talvevo.ida.util.pki.config;

/** A cloud crypto library: configuration name, library type (JSoftCloud&lt;name&gt;Lib) and pool settings. */
public class CloudSessionCfg {
    /**
     * Wraps the type name and nothing else.
     */
    public static class Type {
        private final String name;

        public Type(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final String cfgName;
    private final Type type;
    /**
     * Returned exactly as given; this class attaches no meaning to it.
     */
    private final Object cfg;

    public CloudSessionCfg(String cfgName, Type type, Object cfg) {
        this.cfgName = cfgName;
        this.type = type;
        this.cfg = cfg;
    }

    public String getCfgName() {
        return cfgName;
    }

    public Type getType() {
        return type;
    }

    public Object getCfg() {
        return cfg;
    }
}
