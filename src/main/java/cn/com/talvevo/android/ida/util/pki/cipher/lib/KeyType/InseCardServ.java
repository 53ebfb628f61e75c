/*
 * Holds one shared ZDTokenClientByInse and binds or unbinds it to a token service. Calls must run
 * in order: getInstance, then init to create the client, then onBind. onUnbind releases the client
 * and sets it to null, so init has to run again before the next onBind. The private constructor
 * ignores its context.
 */
package cn.com.talvevo.android.ida.util.pki.cipher.lib.KeyType;

import android.content.Context;

import cn.com.talvevo.mctk.log.config.MLog;

import com.fri.service.ZDTokenClientByInse;

public class InseCardServ {
    ZDTokenClientByInse mZDTokenClient;
    private static String TAG = InseCardServ.class.getSimpleName();
    public static InseCardServ cardServ = null;

    /**
     * 得到sonicom类实例
     */
    private InseCardServ(Context cxt) {

    }

    public void init(Context cxt) {
        mZDTokenClient = new ZDTokenClientByInse(cxt);
    }

    /**
     * 获取单例
     */
    public static InseCardServ getInstance(Context mContext) {
        // Only the first call creates the instance; later calls return it and ignore the context
        // they pass.
        if (cardServ == null) {
            MLog.e(TAG, "cardServ == null ,mContext:" + mContext);
            cardServ = new InseCardServ(mContext);
        } else {
            MLog.e(TAG, "cardServ != null");
        }


        return cardServ;
    }


    /**
     * 绑定安全服务
     */
    public boolean onBind() {
        // mZDTokenClient must be non-null here, so init has to have run since the last onUnbind.
        if (mZDTokenClient.bindTokenService()) {
            MLog.e(TAG, "Bind ok -- " + " " + "com.fri.sonicom.sectoken" + ":" + "com.fri" +
                    ".service" +
                    ".ZDTokenService");
            try {
                // A successful bind is followed by a 1000 ms block on the calling thread; if the
                // sleep throws, it is logged and the method still returns true.
                Thread.sleep(1000);
                MLog.e(TAG, "sleep " + 1000 + " ms....");
            } catch (Throwable e) {
                MLog.e(TAG, "sleep", e);
                MLog.e(TAG, "sleep " + 1000 + " ms....");
            }

            return true;
        } else {
            MLog.e(TAG, "Bind error -- " + "com.fri.sonicom.sectoken" + ":" + "com.fri" +
                    ".service" +
                    ".ZDTokenService");
            return false;
        }

    }

    public void onUnbind() {
        MLog.e(TAG, "---------------- onUnbind ok  --  ");
        // The null check lets onUnbind be called twice, or before init, without failing.
        if (mZDTokenClient != null) {
            mZDTokenClient.unbindTokenService();
            mZDTokenClient = null;
        }
    }
}
