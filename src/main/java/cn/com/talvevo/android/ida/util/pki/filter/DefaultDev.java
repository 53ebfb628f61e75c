/*
 * Supplies a new random identifier on each call: a random UUID with its hyphens removed, giving 32
 * lowercase hex characters. Nothing is stored, so two calls never share a value.
 */
package cn.com.talvevo.android.ida.util.pki.filter;

import cn.com.talvevo.mctk.log.config.MLog;

import java.util.UUID;

public class DefaultDev implements DevInf {

    @Override
    public String getDevID() {
        String uuid=getUUID();
        MLog.i(TAG,"default ID=>"+uuid);
        return uuid;
    }

    private String getUUID() {
        // 创建 GUID 对象
        UUID uuid = UUID.randomUUID();
        // 得到对象产生的ID
        String uuids = uuid.toString();
        // 替换 -
        uuids = uuids.replaceAll("-", "");
        return uuids;
    }
}
