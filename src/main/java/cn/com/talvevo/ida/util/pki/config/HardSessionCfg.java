package cn.com.talvevo.ida.util.pki.config;

/** A hardware crypto library: configuration name, SDF library path and its configuration file. */
public class HardSessionCfg {
    private final String cfgName, sdfLibraryPath, sdfConfigFile;

    public HardSessionCfg(String cfgName, String sdfLibraryPath, String sdfConfigFile) {
        this.cfgName = cfgName;
        this.sdfLibraryPath = sdfLibraryPath;
        this.sdfConfigFile = sdfConfigFile;
    }

    public String getCfgName() {
        return cfgName;
    }

    public String getSdfLibraryPath() {
        return sdfLibraryPath;
    }

    public String getSdfConfigFile() {
        return sdfConfigFile;
    }
}
