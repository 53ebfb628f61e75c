package cn.com.talvevo.mctk.cert.manager;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import cn.com.talvevo.android.ida.util.pki.pkcs.PKCS12;
import cn.com.talvevo.android.ida.util.pki.util.SmSplitFile;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.encoders.Hex;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.util.SMFileTool;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.handler.HardHandler;
import cn.com.talvevo.mctk.cert.handler.ICertHandler;
import cn.com.talvevo.mctk.cert.handler.SoftHandler;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.cert.util.CertFileUtil;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.common.util.file.FileUtil;
import cn.com.talvevo.mctk.log.config.MLog;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * 证书管理器<br>
 * 包括从证书库读取证书操作<br>
 * 包括从证书库删除证书操作<br>
 * 包括以PFX格式导入证书,即导入p12和x.509证书文件<br>
 * 或导入P12和用于双证的公钥证书,以及加密证书<br>
 *
 */
public class CertManager extends BaseManager {

    private String TAG = getClass().getSimpleName();
    ICertHandler certHandler = null;

    /**
     * 导出p12文件和证书文件存放的根目录<br>
     */
    private String PUBLIC_CACHEDIR = "";
    /** 文件存放系统目录 */
    public String FILE_SAVE_URI = "platform";
    /** 证书文件名称 */
    private String x509certFile = "cert_x509.cx";
    /** p12文件名称 */
    private String privKeyFile = "user_cert.p12";

    private String pfxFilePath = "";
    private String certFilePath = "";

    /**
     * 是否需要导出证书和p12<br>
     * true:将导出p12和证书文件<br>
     * false:不导出p12和证书文件
     */
    static boolean needExport = false;

    /**
     * 将密钥条目转换为证书信息
     */
    private CertEntry tranceKeyEntry(KeyEntry keyEntry) {
        CertEntry result = new CertEntry();

        // 设置证书别名
        result.setAilas(keyEntry.getAilas());

        setCertEntry(result, keyEntry.getCert());

        if (certHandler instanceof HardHandler) {
            try {
                KeyEntry enc = certHandler.getPublicEncKeyEntry(result
                        .getAilas());

                if (enc != null) {
                    result.setBase64EncCert(new String(Base64.encode(enc
                            .getCert().getEncoded())));
                }
            } catch (Throwable e) {
                MLog.e(TAG, "HardHandler tranceKeyEntry", e);
            }
        } else if (certHandler instanceof SoftHandler) {
            try {
                KeyEntry enc = certHandler.getPublicEncKeyEntry(result
                        .getAilas() + "_dle");

                if (enc != null && enc.getCert() != null) {
                    result.setBase64EncCert(new String(Base64.encode(enc
                            .getCert().getEncoded())));
                }
            } catch (Throwable e) {
                MLog.e(TAG, "SoftHandler tranceKeyEntry", e);
            }
        }

        try {
            if (keyEntry.getCert().getPublicKey().getKeyType().startsWith("SM")) {
                result.setKeyType("SM2");
            } else {
                result.setKeyType("RSA");
            }
        } catch (Exception e) {
            MLog.e(TAG, "tranceKeyEntry", e);
        }

        return result;
    }

    /**
     * 设置证书信息<br>
     *
     * @param result
     * @param x509Cert
     */
    private void setCertEntry(CertEntry result, X509Cert x509Cert) {

        // 设置证书颁发者名称
        result.setIssuer(x509Cert.getIssuer());
        // 设置证书失效日期
        result.setNotAfter(x509Cert.getNotAfter());
        // 设置证书生效日期
        result.setNotBefore(x509Cert.getNotBefore());
        // 设置证书序列号
        result.setSerialNumber(x509Cert.getSerialNumber());
        // 设置证书所有者名称
        result.setSubject(x509Cert.getSubject());
        // 设置版本
        result.setVersion(x509Cert.getVersion());
        // 设置签名算法
        result.setSignalGid(x509Cert.getSignatureAlgName());
        // 设置序列号(String)
        result.setStringSerialNumber(x509Cert.getStringSerialNumber());

        // 1.正常证书 2.过期证书 3.即将过期证书
        String p = differentDaysByMillisecond(result.getNotAfter());
        result.setExpireFlag(p);

        try {
            result.setBase64Cert(new String(Base64.encode(x509Cert
                    .getEncoded())));
        } catch (PKIException e) {
            MLog.e("setCertEntry", "PKIException", e);
        }
    }

    /**
     * 计算证书的有效期<br>
     * return 1.正常证书 2.过期证书 3.即将过期证书(30天内过期)
     *
     */
    public String differentDaysByMillisecond(Date endDate) {

        if (endDate == null) {
            return "";
        }

        Date nowDate = new Date();

        long diff = endDate.getTime() - nowDate.getTime();

        if (diff < 0) {
            return "2";
        }

        if (diff <= (30l * 24l * 60l * 60l * 1000l)) {
            return "3";
        }

        return "1";
    }

    /**
     * 计算公钥摘要作为别名<br>
     * 计算公钥摘要的摘要算法是SHA-1
     *
     * @param publicKey
     * @return
     * @throws PNXCertException
     */
    private String getAlias(JKey publicKey) throws PNXCertException {
        try {
            JCrypto.getInstance().initialize("JSOFT_LIB", null);
            Session session = JCrypto.getInstance().openSession("JSOFT_LIB");
            byte[] digHex = session.digest(new Mechanism("SHA1"),
                    publicKey.getKey());
            return new String(Base64.encode(digHex));
        } catch (PKIException e) {
            MLog.e("getAlias", "generate Cert pubkey digest PKIException", e);
            throw new PNXCertException("C0100109", e);
        }

    }

    /**
     * 计算公钥摘要作为别名<br>
     * 计算公钥摘要的摘要算法是SHA-1
     *
     * @param publicKey
     * @return
     * @throws PNXCertException
     */
    private String getSoftAlias(JKey publicKey) throws Exception {
        try {
            Session session = JCrypto.getInstance().openSession("JSOFT_LIB",
                    null);
            Mechanism mechanism = new Mechanism("SHA1");

            MLog.e("digHexSoftAlias", Hex.encodeToString(publicKey.getKey()));

            byte[] digHex = session.digest(mechanism, publicKey.getKey());
            return new String(Base64.encode(digHex));

        } catch (PKIException e) {
            MLog.e("getSoftAlias", "generate Cert pubkey digest PKIException",
                    e);
            throw new PNXCertException("C0100109", e);
        }
    }

    /**
     * 将传入的名称生成申请证书的主题<br>
     *
     * @return
     */
    private String createSubject(String cn) throws PNXCertException {
        // 验证它的有效性
        if (CommonUtil.isEmpty(cn)) {
            throw new PNXCertException("C0100102");
        }
        MLog.i("cert Credential", cn);
        return CommonUtil.buildString("CN=", cn, ",C=CN");
    }

    /**
     * 删除证书库中对应别名的证书<br>
     * 执行些方法将会修改证书库内容<br>
     *
     * @param alias
     *            证书别名
     * @return 删除失败判断<br>
     *         true:删除成功<br>
     *         false:未删除任何证书,原因是要删除的证书已被删除或者证书库中没有任何证书
     * @throws PNXCertException
     */
    public boolean deleteCert(String alias) throws PNXCertException {
        reset();
        boolean flag = false;
        try {

            flag = deleteSM2Cert(alias);
            if (flag) {
                // 删除sm2国密类型证书
                return true;
            } else {
                return certHandler.delKeyEntry(alias);
            }
        } catch (PNXCertException e) {
            MLog.e("deleteCert", "deleteCert PNXCertException", e);
            throw e;
        } catch (PNXClientException e) {
            MLog.e("deleteCert", "PNXClientException", e);
            throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
        } catch (Exception e) {
            MLog.e("deleteCert", "deleteCert exception", e);
            throw new PNXCertException("C0100301", e);
        }
    }

    public void deleteExistCert(String alias) {
        boolean flag = false;
        try {

            flag = deleteSM2Cert(alias);
            if (flag) {
                MLog.i("deleteCert", "alias:" + alias + ",del sm2 soft cert success");
            } else {
                certHandler.delKeyEntry(alias);
                MLog.i("deleteCert", "alias:" + alias + ",del hard cert success");
            }
        } catch (Exception e) {
            MLog.e(TAG, "deleteCert exception", e);
        }
    }

    /**
     * 删除国密sm2类型证书
     *
     * @param alias
     */
    private boolean deleteSM2Cert(String alias) throws PNXCertException {

        String pfxFilePth = FileUtil.buildFilePathByChdir(alias,
                ".p12");

        if (FileUtil.isFileExist(pfxFilePth)
                || CertFileUtil.isSm2SplitFileExists(alias)) {
            // 说明p12文件存在,则删除
            // 优先删除单证,后删除大双证
            FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".cer"));

            if (FileUtil.isFileExist(pfxFilePth)) {
                FileUtil.deleteFile(pfxFilePth);
                MLog.i("SM2Cert", "rm p alias:" + alias);
            } else {
                MLog.i("Split singleSM2Cert", "rm p alias:" + alias);
                CertFileUtil.deleteSignleSplitFile(alias);
            }

            String dpfxFilePth = FileUtil.buildFilePathByChdir(alias,
                    ".doublep12");
            FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".doublecer"));

            if (FileUtil.isFileExist(dpfxFilePth)) {
                FileUtil.deleteFile(dpfxFilePth);
                MLog.i("SM2Cert", "rm dp alias:" + alias);
            } else {
                MLog.i("Split doubleSM2Cert", "rm p alias:" + alias);
                CertFileUtil.deleteDoubleSplitFile(alias);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除sm2类型单证和双证的国密证书
     *
     * @param alias
     * @return
     */
    private boolean deleteSplitSM2Cert(String alias) {
        boolean ret = false;
        String pfxFilePth = FileUtil.buildFilePathByChdir(alias,
                ".p12");

        if (FileUtil.isFileExist(pfxFilePth)) {
            // 说明p12文件存在,则删除
            // 优先删除单证,后删除大双证
            FileUtil.deleteFile(pfxFilePth);
            FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".cer"));
            MLog.i("SM2Cert", "rm p alias:" + alias);
            ret = true;
        }

        if (ret) {
            String dpfxFilePth = FileUtil.buildFilePathByChdir(alias,
                    ".doublep12");
            if (FileUtil.isFileExist(dpfxFilePth)) {
                FileUtil.deleteFile(dpfxFilePth);
                FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".doublecer"));
                MLog.i("SM2Cert", "rm dp alias:" + alias);
            }
        }

        return ret;
    }

    /**
     * 删除证书库中对应别名的证书<br>
     * 执行些方法将会修改证书库内容<br>
     * 如果设置了需要导出P12和证书,则在删除证书时会一并删除<br>
     * 如想校验是否删除P12和证书文件,可自行判断本地是否存在
     *
     * @param alias
     *            证书别名
     * @param pwd
     *            证书密码
     * @return 删除失败判断<br>
     *         true:删除成功<br>
     *         false:未删除任何证书,原因是要删除的证书已被删除或者证书库中没有任何证书
     * @throws PNXCertException
     */
    public boolean deleteCert(String alias, String pwd) throws PNXCertException {
        reset();
        try {

            boolean flag = deleteSM2Cert(alias, pwd);

            if (flag) {
                // 删除sm2国密类型证书
                flag = true;
            } else {
                flag = certHandler.delKeyEntry(alias, pwd);
            }

            if (needExport) {
                setSaveAddr(context);

                return deleteP12andCx();
            }
            return flag;
        } catch (PNXCertException e) {
            MLog.e("deleteCert", "deleteCert PNXCertException", e);
            setErrorCode(e.getErrorCode());
            throw e;
        } catch (PNXClientException e) {
            MLog.e("deleteCert", "PNXClientException", e);
            throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
        }catch (Exception e) {
            MLog.e("deleteCert", "deleteCert exception", e);
            setErrorCode("C0100301");
            throw new PNXCertException("C0100301", e);
        }
    }

    /**
     * 删除导出的p12和cx文件
     *
     * @return
     */
    public boolean deleteP12andCx() {
        File file1 = new File(pfxFilePath);
        File file2 = new File(certFilePath);
        return file1.delete() && file2.delete();
    }

    /**
     * 删除国密sm2类型证书
     *
     * @param alias
     */
    private boolean deleteSM2Cert(String alias, String pwd)
            throws PNXCertException, PNXClientException {

        KeyEntry keyEntry = null;

        String pfxFilePth = FileUtil.buildFilePathByChdir(alias,
                ".p12");
        if (FileUtil.isFileExist(pfxFilePth)) {
            // 加载p12文件
            keyEntry = CertFileUtil.loadSM2KeyEntry(pwd, pfxFilePth, this.context,
                    this.bind);
            if (keyEntry == null) {
                throw new PNXCertException("C0100202");
            } else {
                return deleteSM2Cert(alias);
            }
        } else if (CertFileUtil.isSm2SplitFileExists(alias)) {
            keyEntry = CertFileUtil.loadSM2SplitFile(alias, pwd, this.context,
                    this.bind);
            if (keyEntry == null) {
                throw new PNXCertException("C0100202");
            } else {
                return deleteSM2Cert(alias);
            }
        } else {
            return false;
        }
    }

    /**
     * 修改证书密码
     *
     * @param alias
     *            证书别名
     * @param oldPwd
     *            原密码
     * @param newPwd
     *            新密码
     * @return
     * @throws PNXCertException
     */
    public boolean changeCertPwd(String alias, String oldPwd, String newPwd)
            throws PNXCertException {
        reset();
        try {
            boolean flag = false;

            String pfxFilePth = FileUtil.buildFilePathByChdir(alias,
                    ".p12");
            if (FileUtil.isFileExist(pfxFilePth)) {

                // 加载p12文件
                KeyEntry keyEntry = null;
                try {
                    keyEntry = CertFileUtil.loadSM2KeyEntry(oldPwd, pfxFilePth,
                            this.context, this.bind);
                } catch (Exception e) {
                    throw e;
                }


                flag = certHandler.updateSM2Pwd(keyEntry, pfxFilePth, newPwd);

                if (flag) {
                    String pfxFilePth2 = FileUtil.buildFilePathByChdir(alias,
                            ".doublep12");

                    if (FileUtil.isFileExist(pfxFilePth2)) {

                        KeyEntry dleKeyEntry = CertFileUtil.loadSM2KeyEntry(oldPwd,
                                pfxFilePth2, this.context, this.bind);

                        if (dleKeyEntry != null) {
                            flag = certHandler.updateSM2Pwd(dleKeyEntry,
                                    pfxFilePth2, newPwd);
                            MLog.i("changeCertPwd", "...dle success");
                        }
                    }
                }


                if (needExport) {
                    setSaveAddr(context);
                    exportP12File(keyEntry.getAilas(), pfxFilePath, newPwd);
                    // 生成证书文件
                    generateCertFile(certFilePath, keyEntry.getCert()
                            .getEncoded());
                }


            } else if (CertFileUtil.isSm2SplitFileExists(alias)) {
                KeyEntry keyEntry = null;
                try {
                    keyEntry = CertFileUtil.loadSM2SplitFile(alias, oldPwd, this.context,
                            this.bind);
                } catch (Exception e) {
                    throw e;
                }

                flag = updateSM2Pwd(alias, ".jit",
                        newPwd, keyEntry);

                if (flag) {
                    // 再修改第二个相同的证书
                    if (CertFileUtil.isSm2SplitFileExists(alias, ".doublejit")) {

                        if (CertFileUtil.loadSM2SplitFile(alias, oldPwd, context, bind, ".doublejit") != null) {
                            flag = updateSM2Pwd(alias, ".doublejit",
                                    newPwd, keyEntry);
                            MLog.i("changeCertPwd", "sm2doubleSplitpwdcert...dle success");
                        }
                    }
                }


                if (needExport) {
                    setSaveAddr(context);
                    exportP12File(keyEntry.getAilas(), pfxFilePath, newPwd);
                    // 生成证书文件
                    generateCertFile(certFilePath, keyEntry.getCert()
                            .getEncoded());
                }
            } else {
                flag = certHandler.changePassword(alias, oldPwd, newPwd);

                if (needExport) {
                    setSaveAddr(context);
                    KeyEntry keyEntry = this.queryKeyEntry(alias, newPwd);
                    exportP12File(keyEntry.getAilas(), pfxFilePath, newPwd);
                    generateCertFile(certFilePath, keyEntry.getCert()
                            .getEncoded());
                }
            }



            return flag;
        } catch (PNXCertException e) {
            MLog.e("changeCertPwd", "PNXCertException", e);
            throw e;
        } catch (PKIException e) {
            MLog.e("changeCertPwd", "changeCertPwd PKIException", e);
            throw new PNXCertException("C0100401", e);
        } catch (Exception e) {
            MLog.e("changeCertPwd", "changeCertPwd exception", e);
            throw new PNXCertException("C0100402", e);
        }
    }


    /**
     * 修改分片存放的三个sm2证书文件的密码,全部成功才返回true
     */
    private boolean updateSM2Pwd(String alias, String suffix, String newPwd,
                                 KeyEntry keyEntry) throws Exception {
        String pfxFilePth2 = FileUtil.buildFilePathByChdir(alias + "_1", suffix);
        boolean flag1 = certHandler.updateSM2Pwd(keyEntry, pfxFilePth2, newPwd);

        String pfxFilePth3 = FileUtil.buildFilePathByChdir(alias + "_2", suffix);
        boolean flag2 = certHandler.updateSM2Pwd(keyEntry, pfxFilePth3, newPwd);

        String pfxFilePth4 = FileUtil.buildFilePathByChdir(alias + "_3", suffix);
        boolean flag3 = certHandler.updateSM2Pwd(keyEntry, pfxFilePth4, newPwd);
        return flag1 && flag2 && flag3;
    }

    /**
     * 将证书库中对应别名的证书生成标准pfx-p12文件<br>
     * 生成的文件存放在固定目录
     *
     * @param alias
     *            证书别名
     * @param pwd
     *            证书密码
     * @return pfx-p12文件所在路径,包括名称
     * @throws PNXCertException
     */
    public String getCertPfxFilePath(String alias, String pwd)
            throws PNXCertException {
        MLog.e("jitdev", "getCertPfxFilePath:" + alias);
        reset();
        try {
            KeyEntry keyEntry = certHandler.getKeyEntry(alias, pwd);

            // 生成证书库中的key,Cert为PFX-PKCS12
            X509Cert cert = keyEntry.getCert();
            String certPth = getPfxCertFilePath(cert);

            if (!FileUtil.isFileExist(certPth)) {
                synchronized (this) {
                    if (FileUtil.isFileExist(certPth)) {
                        MLog.e("jitdev", certPth + ",is exits");
                        return certPth;
                    }

                    generatePfxFile(keyEntry.getKey(), cert,
                            pwd.toCharArray(), certPth);
                }
            }
            return certPth;
        } catch (PNXCertException e) {
            MLog.e("getCertPfxFilePath", "Read keyStorage fail", e);
            throw e;
        } catch (Exception e) {
            MLog.e("getCertPfxFilePath",
                    CommonUtil.buildString(
                            new String[]{"create pfx cert file exception[",
                                    "C0100106", "]"}), e);
            throw new PNXCertException("C0100106", e);
        }
    }

    /**
     * 获取证书对应的pfx文件地址
     *
     * @param cert
     * @return
     */
    private String getPfxCertFilePath(X509Cert cert) {

        return getCertFilePath(cert, ".pfx");
    }

    private String getCertFilePath(X509Cert cert, String pfx) {

        StringBuffer buffer = new StringBuffer();
        buffer.append(CommonUtil.extractCN(cert.getSubject())).append("_")
                .append(cert.getStringSerialNumber());

        return FileUtil.buildFilePathByChdir(buffer.toString(), pfx);
    }

    /**
     * 导出p12文件
     *
     * @param alias
     *            证书别名
     * @param filePath
     *            文件存放路径
     * @param pwd
     *            证书密码
     * @throws PNXCertException
     */
    public boolean exportP12File(String alias, String filePath, String pwd)
            throws PNXCertException {
        reset();
        try {

            KeyEntry keyEntry = queryKeyEntry(alias, pwd);

            generatePfxFile(keyEntry.getKey(), keyEntry.getCert(),
                    pwd.toCharArray(), filePath);

            return true;
        } catch (PNXCertException e) {
            MLog.e("exportP12File", "PNXCertException", e);
            throw e;
        } catch (Exception e) {
            MLog.e("exportP12File",
                    CommonUtil.buildString(
                            new String[]{"create pfx cert file exception[",
                                    "C0100106", "]"}), e);
            throw new PNXCertException("C0100106", e);
        }
    }

    /**
     * 设置保存地址
     *
     * @param context
     */
    private void setSaveAddr(Context context) {
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment
                .getExternalStorageState())) {
            PUBLIC_CACHEDIR = Environment.getExternalStorageDirectory()
                    .getAbsolutePath().trim();
            System.out.println("PUBLIC_CACHEDIR==>" + PUBLIC_CACHEDIR);
        } else {
            Log.w("setSaveAddr",
                    "external storage is not available, certificate store will use internal storage");
            PUBLIC_CACHEDIR = context.getFilesDir().getPath();
        }
        StringBuffer tempZdtFilePath = new StringBuffer();
        tempZdtFilePath.append(PUBLIC_CACHEDIR).append(File.separator)
                .append(FILE_SAVE_URI);
        File zdtFile = new File(tempZdtFilePath.toString());
        if (!zdtFile.exists()) {
            zdtFile.mkdirs();
        }

        String zdtFilePath = zdtFile.getAbsolutePath();

        pfxFilePath = String
                .format("%s%s%s", zdtFilePath, File.separator, privKeyFile);
        certFilePath = String.format("%s%s%s", zdtFilePath, File.separator,
                x509certFile);

        System.out.println("saveRsaCert zdtFilePath:" + zdtFilePath);
        System.out.println("saveRsaCert pfxFile:" + pfxFilePath);
        System.out.println("saveRsaCert certFile:" + certFilePath);
    }

    /**
     * 从文件路径导入PFX-P12证书<br>
     *
     * @param filePath
     * @param p12Pwd
     * @param keyPwd
     * @throws PNXCertException
     */
    public void importP12(String filePath, String p12Pwd, String keyPwd)
            throws PNXCertException {
        try {
            importP12(new FileInputStream(filePath), p12Pwd, keyPwd);
        } catch (FileNotFoundException e) {

            MLog.e(CommonUtil.buildString("import P12 exception[",
                    "C0100111", "]"), e.toString(), e);
            throw new PNXCertException("C0100111", e);
        }
    }

    /**
     * 导入PFX-P12证书<br>
     * 导入的P12格式中包含了私钥证书和x509证书
     *
     * @param inputStream
     *            证书文件流
     * @param p12Pwd
     *            标准PFX格式的P12密码
     * @param keyPwd
     *            读取密钥库中对应密钥的的密码
     * @throws PNXCertException
     */
    protected void importP12(InputStream inputStream, String p12Pwd,
                             String keyPwd) throws PNXCertException {
        try {
            // 加载符合标准的P12证书
            KeyEntry keyEntry = CertFileUtil.loadP12File(inputStream, p12Pwd
                    .toCharArray());


            X509Cert cert = keyEntry.getCert();

            if (CommonUtil.isSM2Cert(cert)) {
                // 如果是sm2国密证书,需要分系统存放
                String alias = getAlias(cert.getPublicKey());

                savePfxCert(keyEntry.getKey(), keyPwd, cert, alias);
                return;
            }


            // 将jkey和x509证书存放到key store
            // 获取摘要作为别名
            String alias = getAlias(cert.getPublicKey());

            // 再记录别名文件
            CertFileUtil.recordCertAlias(alias, "RSA");

            certHandler.setPrivateKeyPassWord(keyPwd);

            certHandler.saveKeyCert(keyEntry);

        } catch (PNXCertException e) {
            MLog.e("importP12", "PNXCertException", e);
            throw e;
        } catch (PNXClientException e) {
            MLog.e("importP12", "PNXClientException", e);
            throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
        } catch (Exception e) {

            MLog.e("importP12", CommonUtil.buildString("import P12 exception[",
                    "C0100111", "]"), e);
            throw new PNXCertException("C0100111", e);
        }
    }

    /**
     * 导入签名和加密两个PFX-P12证书<br>
     * 导入的P12格式中包含了私钥证书和x509证书
     *
     * @param signIs
     *            签名证书文件流
     * @param dleIs
     *            加密证书文件流
     * @param p12Pwd
     *            标准PFX格式的P12密码
     * @param keyPwd
     *            读取密钥库中对应密钥的的密码
     * @throws PNXCertException
     */
    protected void importDoubleP12(InputStream signIs, InputStream dleIs,
                                   String p12Pwd, String keyPwd) throws PNXCertException {
        try {
            // 加载符合标准的P12证书
            KeyEntry keyEntry = CertFileUtil.loadP12File(signIs, p12Pwd
                    .toCharArray());

            X509Cert cert = keyEntry.getCert();

            // 将jkey和x509证书存放到key store
            // 获取摘要作为别名
            String alias = getAlias(cert.getPublicKey());

            // 再记录别名文件
            CertFileUtil.recordCertAlias(alias, "RSA");
            certHandler.setPrivateKeyPassWord(keyPwd);

            certHandler.saveKeyCert(keyEntry);

            // 处理dle证书
            KeyEntry dleKeyentry = CertFileUtil.loadP12File(dleIs, p12Pwd
                    .toCharArray());

            certHandler.saveKeyCertWithAlias(dleKeyentry, alias + "_dle");

        } catch (PNXCertException e) {
            MLog.e("importDoubleP12", "PNXCertException", e);
            throw e;
        } catch (PNXClientException e) {
            MLog.e("importDoubleP12", "PNXClientException", e);
            throw new PNXCertException(e.getErrorCode(), e.getErrorDesc());
        } catch (Exception e) {

            MLog.e(CommonUtil.buildString(
                    "import P12 exception[", "C0100111", "]"), e.toString(), e);
            throw new PNXCertException("C0100111", e);
        }
    }


    /**
     * 导出pfx证书文件
     *
     * @param jKey
     * @param cert
     * @param pwd
     * @param certPth
     * @throws PKIException
     */
    private void generatePfxFile(JKey jKey, X509Cert cert, char[] pwd,
                                 String certPth) throws PKIException {
        new PKCS12().generatePfxFile(jKey, cert, pwd, certPth);
    }

    /**
     * 导出sm2类型的国密证书文件<br>
     *
     * @param jKey
     * @param cert
     * @param pwd
     * @param certPth
     * @throws PKIException
     */
    private void generateSmFile(JKey jKey, X509Cert cert, String pwd,
                                String certPth) throws PKIException, IOException {

        SmSplitFile.genAllSm2File(SMFileTool.genSM2FileFromJIT(pwd, cert, jKey), certPth);
    }

    /**
     * 导出x509证书
     *
     * @param certPth
     * @param encoded
     * @throws IOException
     */
    private void generateCertFile(String certPth, byte[] encoded)
            throws IOException {
        FileOutputStream fos = new FileOutputStream(certPth);
        fos.write(encoded);
        fos.close();
        MLog.i("generateCertFile", "filePath:" + certPth + ",sm2 cert证书写入成功");
    }

}
