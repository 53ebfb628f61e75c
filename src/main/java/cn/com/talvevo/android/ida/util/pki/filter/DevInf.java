/*
 * A shared contract for device-ID sources, with one log tag used by the implementations.
 */
package cn.com.talvevo.android.ida.util.pki.filter;

public interface DevInf {
    public static final String TAG = "NEW-DEV";
    public String getDevID();
}
