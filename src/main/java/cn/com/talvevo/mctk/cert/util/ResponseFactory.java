/*
 * Picks the response filter by the network tag: with no tag configured, bodies are read as plain
 * text; with a tag, they go through decryption.
 */
package cn.com.talvevo.mctk.cert.util;

import android.text.TextUtils;

import cn.com.talvevo.mctk.net.utils.NetPropertiesUtil;

/**
 * 返回结果类的工厂类 用于生产所需的返回结果类
 *
 */
public class ResponseFactory {

    /**
     * 未配置标识时生产NormalResponse类，否则生产DecResponseFilter类
     *
     * @return
     */
    public static IResponseFilter getInstance() {
        if (TextUtils.isEmpty(NetPropertiesUtil.getTag())) {
            return new NormalResponse();
        } else {
            return new DecResponseFilter();
        }
    }

}
