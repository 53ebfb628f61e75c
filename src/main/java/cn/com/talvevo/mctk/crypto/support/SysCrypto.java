package cn.com.talvevo.mctk.crypto.support;

import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.mctk.common.support.PNXClientSupport;
import cn.com.talvevo.mctk.crypto.constant.CryptoExceptionCodeDec;
import cn.com.talvevo.mctk.crypto.exception.PNXCryptoException;
import cn.com.talvevo.mctk.crypto.handler.ICryptoHandler;
import cn.com.talvevo.mctk.crypto.manager.SysCryptoManager;
import cn.com.talvevo.mctk.crypto.util.SysAlgEnum;
import cn.com.talvevo.mctk.log.config.MLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Wraps SysCryptoManager. The symmetric and stream methods turn any failure into one
 * PNXCryptoException code, while the asymmetric methods let manager exceptions pass through
 * unchanged.
 */
public class SysCrypto extends PNXClientSupport<SysCryptoManager> implements
		Serializable {
	private String TAG = getClass().getSimpleName();

	public SysCrypto() {
		super(new SysCryptoManager());
	}

	public void setHandler(ICryptoHandler handler) {
		super.pnxManager.setHandler(handler);
	}


   /**
    * 对称加密
    *
    * @param keyId 密钥ID
    * @param source 原始数据
    * @param algEnum 加密算法
    * @param iv 初始向量
    * @return 密文
    * @throws PNXCryptoException
    */
   public byte[] encrypt(String keyId, byte[] source, SysAlgEnum algEnum, byte[] iv) throws PNXCryptoException {
      try {
         return super.pnxManager.encrypt(keyId, source, algEnum, iv);
      } catch (Throwable th) {
          MLog.e(TAG, "encrypt", th);
         throw new PNXCryptoException("C0200029");
      }
   }

    /**
     * 对称解密
     *
     * @param keyId 密钥id
     * @param ciphertext 密文
     * @param algEnum 加密算法
     * @param iv 初始向量
     * @return 原始数据
     * @throws PNXCryptoException
     */
   public byte[] decrypt(String keyId, byte[] ciphertext, SysAlgEnum algEnum, byte[] iv) throws PNXCryptoException {
      try {
         return super.pnxManager.decrypt(keyId, ciphertext, algEnum, iv);
      } catch (Throwable th) {
          MLog.e(TAG, "decrypt", th);
         throw new PNXCryptoException("C0200030");
      }
   }

    /**
     * 流式加密
     *
     * @param inputStream 原始数据输入流
     * @param keyId 密钥id
     * @param algEnum 加密算法
     * @param iv 初始向量
     * @param out 加密后数据以流的方式写入
     * @return 加密数据输出流的长度
     * @throws PNXCryptoException
     */
   public long flowEncrypt(InputStream inputStream, byte[] keyId, SysAlgEnum algEnum, byte[] iv, OutputStream out) throws PNXCryptoException {
      try {
         return super.pnxManager.flowEncrypt(inputStream, keyId, algEnum, iv, out);
      } catch (Throwable th) {
          MLog.e(TAG, "flowEncrypt", th);
         throw new PNXCryptoException("C0200029");
      }
   }

    /**
     * 流式解密
     *
     * @param inputStream 密文输入流
     * @param keyId 密钥id
     * @param algEnum 加密算法
     * @param iv 初始向量
     * @param out 解密后数据以流的方式写入
     * @return 解密后数据输出流的长度
     * @throws PNXCryptoException
     */
   public long flowDecrypt(InputStream inputStream, byte[] keyId, SysAlgEnum algEnum, byte[] iv, OutputStream out) throws PNXCryptoException {
      try {
         return super.pnxManager.flowDecrypt(inputStream, keyId, algEnum, iv, out);
      } catch (Throwable th) {
          MLog.e(TAG, "flowDecrypt", th);
         throw new PNXCryptoException("C0200030");
      }
   }

   /**
    * 非对称加密
    *
    * @param certBase64 进行加密所需用到的证书Base64串
    * @param source 需要进行加密的原文
    * @return 返回非对称加密结果，存储格式为字节数组
    * @throws PNXCryptoException
    */
   public byte[] asyEncrypt(String certBase64, String source) throws PNXCryptoException {
      // certBase64 is decoded here, so the manager receives raw certificate bytes.
      return super.pnxManager.asyEncrypt(Base64.decode(certBase64), source);
   }

   /**
    * Despite the parameter name, these bytes reach the manager as given, with no Base64 decoding.
    */
   public byte[] asySMEncrpt(byte[] certBase64,  byte[] source) throws PNXCryptoException {
      return super.pnxManager.asySMEncrypt(certBase64, source);
   }
   public byte[] asyRSAEncrpt(byte[] certBase64,  byte[] source) throws PNXCryptoException {
      return super.pnxManager.asyRSAEncrypt(certBase64, source);
   }

   /**
    * 非对称解密
    *
    * @param alias 别名
    * @param source 需要解密的数据
    * @param challenfactor 加密随机因子
    * @return 返回非对称解密结果，存储格式为字节数组
    * @throws PNXCryptoException
    */
   public byte[] asyDecrypt(String alias, String source, String challenfactor) throws PNXCryptoException {
      // Passes a null certmd5; use the four-argument overload to supply the fingerprint.
      return super.pnxManager.asyDecrypt(alias, source, challenfactor, null);
   }

   /**
    * 非对称解密
    *
    * @param alias 别名
    * @param source 需要解密的数据
    * @param challenfactor 加密随机因子
    * @param certmd5 证书md5指纹
    * @return 返回非对称解密结果，存储格式为字节数组
    * @throws PNXCryptoException
    */
   public byte[] asyDecrypt(String alias, String source, String challenfactor, String certmd5) throws PNXCryptoException {
      return super.pnxManager.asyDecrypt(alias, source, challenfactor, certmd5);
   }

	@Override
	protected String getErrorInfo(String errorCode) {
		return CryptoExceptionCodeDec.getDec(errorCode);
	}

}
