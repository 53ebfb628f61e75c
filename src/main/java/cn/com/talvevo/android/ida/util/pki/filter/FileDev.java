/*
 * Returns the device ID held in the given PropertiesUtil. The util must be non-null, since
 * getDevID calls it directly.
 */
package cn.com.talvevo.android.ida.util.pki.filter;

import cn.com.talvevo.android.ida.util.pki.util.PropertiesUtil;
import cn.com.talvevo.mctk.log.config.MLog;

public class FileDev implements DevInf {
    PropertiesUtil util = null;

    public FileDev(PropertiesUtil util) {
        this.util = util;
    }

    @Override
    public String getDevID() {
        String id = util.getDevID();
        MLog.e(TAG, "FileDev ID=>" + id);
        return id;
    }
}
