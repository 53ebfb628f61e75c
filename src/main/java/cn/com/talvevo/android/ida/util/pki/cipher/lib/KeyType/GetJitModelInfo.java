/*
 * Assembles the four strings used to initialise the JIT safe model and returns them as a list. It
 * reads the device ID through DevUtil, resolves the model library path (cached in PKIConstant),
 * picks the application file directory and copies SafeModelConfig.ini from assets into it. The
 * model path is worked out only while PKIConstant holds none, so later calls reuse the first
 * result. The list order is fixed: model path, package name, file directory, device ID.
 */
package cn.com.talvevo.android.ida.util.pki.cipher.lib.KeyType;

import android.content.Context;
import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.ini.InIReader;
import cn.com.talvevo.android.ida.util.ini.PKIConstant;
import cn.com.talvevo.android.ida.util.pki.util.CopyFileFromAssets;
import cn.com.talvevo.android.ida.util.pki.util.DevUtil;
import cn.com.talvevo.android.ida.util.pki.util.DeviceUtil;
import cn.com.talvevo.android.ida.util.pki.util.ExternalFilesDirUtil;
import cn.com.talvevo.mctk.log.config.MLog;

import java.util.ArrayList;
import java.util.List;

public class GetJitModelInfo {


    public static List<String> get(Context mContext) {
        String appid = mContext.getPackageName();
        List<String> list = new ArrayList<>();
        String DevId = "";
        ExternalFilesDirUtil.createJitDefaultDir(mContext);

        //获取设备ID
        DevId = DevUtil.getDevIDFilter(mContext);

        //查找JitModelPath目录
        String JitModelPath = PKIConstant.getJitModelPath();

        //读配置文件ini用于获取是否co
        InIReader osshIni = new InIReader(PKIConstant.getAndroidContext().getResources(),
                "SafeModelConfig.ini");
        String co = osshIni.get("CO", "co");
        String jni = osshIni.get("CO", "jni");

        boolean blCo = false;
        if (!TextUtils.isEmpty(co)) {
            blCo = Boolean.parseBoolean(co);
        }
        // jni defaults to true when the key is missing or empty, while co defaults to false;
        // Boolean.parseBoolean gives true only for a case-insensitive "true", so a value such as
        // "yes" counts as false.
        boolean blUseJni = true;

        if (!TextUtils.isEmpty(jni)) {
            blUseJni = Boolean.parseBoolean(jni);
        }

        // With JNI the path is just the bare library name; otherwise the asset named by
        // JITMODEL/SoFile is copied out and its returned path is used. Either result is saved in
        // PKIConstant, so later calls skip this block.
        if (TextUtils.isEmpty(JitModelPath)) {
            System.out.println(".....JitModelPath is empty use new path");
            String JitModelFileName;
            InIReader tmpIni = new InIReader(mContext.getResources());
            JitModelFileName = tmpIni.get("JITMODEL", "SoFile");
            if (blUseJni) {
                JitModelPath = "libJITSafeModel.so";
            } else {
                JitModelPath = DeviceUtil.copyFileFromAssets(mContext, JitModelFileName);
            }
            PKIConstant.setJitModelPath(JitModelPath);
        }
        //查找iniPath目录
        String FilePath = null;
        // An app path already set in PKIConstant wins; only when it is empty does DeviceUtil
        // supply the directory.
        if (TextUtils.isEmpty(PKIConstant.getJitModelAppPath())) {
            FilePath = DeviceUtil.getFilePath(mContext);
        } else {
            FilePath = PKIConstant.getJitModelAppPath();
        }
        // The config ini is copied on every call; its resulting path is only logged and is not
        // part of the returned list.
        String iniPath = CopyFileFromAssets.copy(mContext, "SafeModelConfig.ini", FilePath,
                "SafeModelConfig.ini"
        );
        MLog.i("JitModuleinit", "iniPath:" + iniPath);
        MLog.i("JitModuleinit", "modelPath:" + JitModelPath);
        MLog.i("JitModuleinit", "packageName:" + appid);
        MLog.i("JitModuleinit", "appFilePath:" + FilePath);
        MLog.i("JitModuleinit", "imeiNum:" + DevId);
        list.add(JitModelPath);
        list.add(appid);
        list.add(FilePath);
        list.add(DevId);
        return list;
    }
}
