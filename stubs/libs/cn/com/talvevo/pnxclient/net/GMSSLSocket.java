// Stand-in for the native GM SSL proxy socket; no native library on this device, so doInit gives no handle (0).
package cn.com.talvevo.pnxclient.net;

public class GMSSLSocket {
    public long doInit() {
        return 0;
    }

    public void setAppInfo(long handle, String token, String appId, int mode, int type) {
    }

    public String createLocalServer(long handle, String host, String port, String proxyHost, String proxyPort) {
        return null;
    }

    public int closeLocalServer(long handle, String address) {
        return -1;
    }

    public String getErrorMsg(long handle) {
        return "GM SSL not available on this device";
    }

    public void disInit(long handle) {
    }
}
