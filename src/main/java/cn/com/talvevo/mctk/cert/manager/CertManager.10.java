package cn.com.talvevo.mctk.cert.manager;
import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.handler.ICertHandler;
import cn.com.talvevo.mctk.cert.net.CertUrlUtil;
import cn.com.talvevo.mctk.cert.net.GwReponseParse;
import cn.com.talvevo.mctk.cert.net.MakeRequest;
import cn.com.talvevo.mctk.cert.net.MessageAssembly;
import cn.com.talvevo.mctk.cert.pojo.ApplicationCodes;
import cn.com.talvevo.mctk.cert.pojo.ApplyCodes;
import cn.com.talvevo.mctk.cert.pojo.CertChange;
import cn.com.talvevo.mctk.cert.pojo.CertChangeReponse;
import cn.com.talvevo.mctk.cert.pojo.CertResponse;
import cn.com.talvevo.mctk.cert.pojo.UserAndorg;
import cn.com.talvevo.mctk.cert.util.CertFileUtil;
import cn.com.talvevo.mctk.cert.util.ResponseFactory;
import cn.com.talvevo.mctk.common.exception.PNXClientException;
import cn.com.talvevo.mctk.common.handler.HandlerTypeEnum;
import cn.com.talvevo.mctk.common.manager.BaseManager;
import cn.com.talvevo.mctk.common.util.CommonUtil;
import cn.com.talvevo.mctk.common.util.file.FileUtil;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.net.ConnectParam;
import cn.com.talvevo.mctk.net.exception.NetException;
import cn.com.talvevo.mctk.net.executor.NetExecutors;

import com.alibaba.fastjson.JSON;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <b>功能描述：</b> 证书管理器
 */
public class CertManager extends BaseManager
{


	// 证书操作处理类
	ICertHandler certHandler = null;

	/**
	 * 
	 * 证书状态变更
	 * <p>证书管理 -> 证书状态变更</p>
	 * @param certAlias 证书别名
	 * @param info 需变更到的状态,如挂起，恢复，作废
	 * @param reason 证书状态变更原因
	 * @param userid 用户ID
	 * @return 无返回值
	 */
	public void certStatusChange(String certAlias, String keypwd, CertChange.Status info, CertChange.Reason reason, String userid,String ipAddress, int port) throws PNXCertException, NetException
	{
		//重置状态
		reset() ;
		try
		{
			// The password is set on the handler before the key entry is read, so the handler can
			// open the key with it.
			certHandler.setPrivateKeyPassWord( keypwd ) ;
			KeyEntry keyEntry = certHandler.getSm2KeyEntry( certAlias, keypwd ) ;
			if(keyEntry == null)
			{
				MLog.e("certStatusChange", "keyentry is empty"  ) ;
				// Thrown as a plain runtime exception. The generic catch below turns it into
				// C0100130.
				throw new RuntimeException( "获取证书密钥信息错误" ) ;
			}

			//需要用到证书序列号，请求napi获取随机数时，需带证书序列号
			String serialNumber = keyEntry.getCert().getStringSerialNumber() ;
			// The server data is fetched with the certificate serial number, and the signature
			// below is made over it. A new value is requested on every call, so it is never reused
			// across calls.
			String srcData = requestSignData( serialNumber, ipAddress, port ) ;
			if(CommonUtil.isEmpty(srcData)){
				MLog.e("certStatusChange", "srcData is empty"  ) ;
				throw new RuntimeException( "获取随机数失败" ) ;
			}
			byte[] p7byte = getP7SignData(certAlias, srcData, keypwd, keyEntry) ;
			String p7 = new String( Base64.encode( p7byte ) ) ;
			MLog.i( "TAG_p7", "P7 : " + p7 ) ;
			// An empty JSON model path selects the XML gateway endpoint "CERTUPDATE". Otherwise
			// the JSON endpoint under that path is used.
			if (CertUrlUtil.JSONMODEL_PATH.isEmpty())
			{
				// The Base64 P7 signature is passed in the certificate-number slot of the request
				// builder. The server gets the signed data, not a plain serial.
				certStatusChangeXml( p7, info, reason, userid, ipAddress, port ) ;
			}
			else
			{
				changeCertStatus( p7, info, reason, userid, ipAddress, port ) ;
			}
		}
		catch(PNXCertException exception)
		{
			MLog.e("certStatusChange", "PNXClientException", exception) ;
			throw exception;
		}
		catch(NetException netExcption)
		{
			MLog.e("certStatusChange", "NetException ", netExcption) ;
			throw netExcption ;
		}
		catch(PNXClientException pnxException)
		{
			// The client error code and description are kept, and only the exception type changes.
			String errorCode = pnxException.getErrorCode();     
			MLog.e("certStatusChange", "PNXClientException", pnxException) ;
			throw new PNXCertException(errorCode, pnxException.getErrorDesc()) ;
		}
		catch(Exception exception)
		{
			MLog.e("certStatusChange", "Exception ", exception) ;
			throw new PNXCertException("C0100130", exception ) ;
		}
		//如果是作废，将本地的证书删除
		if(CertChange.Status.REVOKE==info){
			// This runs only when the server call above finished without throwing, so a failed
			// revoke never deletes the local certificate. Suspend and resume leave it in place.
			deleteExistCert(certAlias) ;
		}
	}





	/**
	 * 证书状态变更
	 * <p>证书管理 -> 证书状态变更</p>
	 * @return 无返回值
	 */
	public void certRevoke(String cNo, CertChange.Status info, CertChange.Reason reason, String userid,String ipAddress, int port) throws PNXCertException, NetException
	{
		//重置状态
		reset() ;
		try{
			// This builds the request from the bare certificate number with no P7 signature.
			// Unlike certStatusChange, it never deletes the local certificate on revoke.
			String inparam = MakeRequest.makeCertRevoke(cNo, info.getStatus(), userid, reason.getCause()) ;
			//头信息
			Map<String, String> headers = new HashMap<String, String>() ;
			headers.put( "Service-Type", "UpdateCertStatus" ) ;
			headers.put( "Content-Type", "application/json" ) ;
			//请求链接
			ConnectParam connectParam = new ConnectParam( ipAddress, port, CertUrlUtil.JSONMODEL_PATH + "/cert_status_update", 1 ) ;
			connectParam.setHeaderParams( headers ) ;
			connectParam.setBodyParams( inparam ) ;
			byte[] outbyte = NetExecutors.getHttpExecutor().execute(connectParam) ;
			
			ResponseFactory factory = ResponseFactory.getInstance();
			String body = factory.getBodey(outbyte);
			if(TextUtils.isEmpty(body) ){
				throw new PNXCertException("C0100133" ) ;
			}
			CertChangeReponse certResponse = JSON.parseObject(body, CertChangeReponse.class) ;
			// Any code other than "0" is a failure. The message is normalised to "[code]text", for
			// example code "1001" with message "1001 failed" gives "[1001] failed". Every
			// occurrence of the code is removed from the text, not only a prefix.
			if(!certResponse.getErrCode().equals( "0" )){
				String zn_msg = certResponse.getMessage() ;
				if(zn_msg.contains(certResponse.getErrCode()))
				{
					zn_msg = zn_msg.replace(certResponse.getErrCode(), "");
				}
				String sysMsginfo = CommonUtil.buildString("[", certResponse.getErrCode(), "]", zn_msg) ;
				throw new PNXCertException("C0100130", sysMsginfo ) ;
			}
		}catch(PNXCertException exception)
		{
			MLog.e("certStatusChange", "PNXClientException", exception) ;
			throw exception;
		}
		catch(NetException netExcption)
		{
			MLog.e("certStatusChange", "NetException ", netExcption) ;
			throw netExcption ;
		}

	}
	/**
	 * 证书状态变更 xml报文
	 * <p>证书管理 -> 证书状态变更</p>
	 */
	private CertChangeReponse certStatusChangeXml(String cNo, CertChange.Status info, CertChange.Reason reason, String userid,String ipAddress, int port) throws PNXCertException, NetException
	{

		String inparam = MessageAssembly.appendCertChangeRequest( cNo, info.getStatus(), userid, reason.getCause() ).toString() ; //转换待发送的xml文件
		MLog.i("certStatusChange", "INPARAM:" + inparam ) ;
		Map<String, String> headers = new HashMap<String, String>() ;
		headers.put( "Service-Type", "UpdateCertStatus" ) ;

		// The XML gateway uses the fixed path "CERTUPDATE" and ignores the JSON model path.
		ConnectParam connectParam = new ConnectParam( ipAddress, port, "CERTUPDATE", 1 ) ;
		connectParam.setHeaderParams( headers ) ;
		connectParam.setBodyParams( inparam ) ;
		byte[] outbyte = NetExecutors.getHttpExecutor().execute(connectParam) ;
		//转换返回值-解析xml文档
		CertChangeReponse certResponse = GwReponseParse.parserCertChangeResponse( outbyte ) ;
		if(!certResponse.getErrorcode().equals( "0" ))
		{
			// The XML error text is formatted as "code[message]", which is the reverse of the JSON
			// form "[code]message". Callers parsing the text must allow for both forms.
			String sysMsginfo = CommonUtil.buildString(certResponse.getErrorcode(), "[", certResponse.getErrormsg(), "]") ;
			throw new PNXCertException("C0100130", sysMsginfo ) ;
		}

		return certResponse ;
	}

	/**
	 * 证书状态变更 json报文
	 * <p>证书管理 -> 证书状态变更</p>
	 * @throws PNXCertException
	 * @throws NetException 
	 */
	private CertChangeReponse changeCertStatus(String cNo, CertChange.Status info, CertChange.Reason reason, String userid,String ipAddress, int port) throws PNXCertException, NetException
	{

		String inparam = MakeRequest.makeCertStatusChange(cNo, info.getStatus(), userid, reason.getCause()); //转换待发送的Json报文
		Map<String, String> headers = new HashMap<String, String>() ;
		headers.put( "Service-Type", "UpdateCertStatus" ) ;
		headers.put( "Content-Type", "application/json" ) ;

		// 得到接口返回的json串
		ConnectParam connectParam = new ConnectParam( ipAddress, port, CertUrlUtil.JSONMODEL_PATH + "/cert_status_update", 1 ) ;
		connectParam.setHeaderParams( headers ) ;
		connectParam.setBodyParams( inparam ) ;
		byte[] outbyte = NetExecutors.getHttpExecutor().execute(connectParam);

		ResponseFactory factory = ResponseFactory.getInstance() ;
		String body = factory.getBodey( outbyte ) ;
		if(TextUtils.isEmpty(body) )
		{
			throw new PNXCertException("C0100133" ) ;
		}
		CertChangeReponse certResponse = JSON.parseObject(body, CertChangeReponse.class) ;
		// This is the same result handling as certRevoke. Code "0" is success, and anything else
		// raises C0100130.
		if(!certResponse.getErrCode().equals( "0" ))
		{
			String zn_msg = certResponse.getMessage() ;
			if(zn_msg.contains(certResponse.getErrCode()))
			{
				zn_msg = zn_msg.replace(certResponse.getErrCode(), "") ;
			}
			String sysMsginfo = CommonUtil.buildString("[", certResponse.getErrCode(), "]", zn_msg) ;
			throw new PNXCertException("C0100130", sysMsginfo ) ;
		}
		return certResponse ;
	}


	/**
	 * 加载证书密钥：优先读取本地p12文件，其次读取SM2分离文件，否则通过证书处理类获取
	 * 
	 * @param certAlias
	 * @param keyPassword
	 * @return
	 * @throws Exception
	 */
	protected KeyEntry queryKeyEntry(String certAlias, String keyPassword) throws Exception
	{
		KeyEntry keyEntry = null ;
		// Lookup order is a local p12 file, then SM2 split files, then the handler. The first
		// source found wins, so a stale p12 hides the others.
		String p12Filepath = FileUtil.buildFilePathByChdir( certAlias, ".p12" ) ;
		if(FileUtil.isFileExist( p12Filepath ))
		{
			keyEntry = CertFileUtil.loadSM2File( p12Filepath, keyPassword, context, bind ) ;
		}
		else
		{
			if(CertFileUtil.isSm2SplitFileExists( certAlias ))
			{
				keyEntry = CertFileUtil.loadSM2SplitFile( certAlias, keyPassword, context, bind ) ;
			}
			else
			{
				// Bind and context are pushed to the handler only on this last branch. The file
				// loaders receive them as arguments instead.
				certHandler.setBind( bind ) ;
				certHandler.setContext( context ) ;
				keyEntry = certHandler.getKeyEntry( certAlias, keyPassword ) ;
			}
		}

		return keyEntry ;
	}





	/**
	 * 是否是硬证书
	 * 
	 * @return boolean 硬证书返回ｔｒｕｅ　软证书返回false
	 */
	protected boolean isHardCard()
	{
		if(certHandler.getHandlerType() == HandlerTypeEnum.HADR)
			return true ;
		else
			return false ;
	}


	/**
	 * 
	 * <b>功能描述：</b> 无证申请获取业务机构编码
	 * @return 参数业务机构编码类
	 */
	public UserAndorg genMechanismCredential(String carid, String type, String ipAddress, int port) throws PNXCertException, NetException {
		return genMechanism(carid, type, ipAddress, port);
	}
	/**
	 * 
	 * <b>功能描述：</b> 无证申请获取业务机构编码
	 * @return 参数业务机构编码类
	 */
	public UserAndorg genMechanism(String carid, String type, String ipAddress, int port) throws PNXCertException, NetException
	{
		String inparam = MessageAssembly.appendCAMechanismRequest( carid, type ).toString() ; //转换报文
		Map<String, String> headers = new HashMap<String, String>() ;
		headers.put( "Service-Type", "MCSGETUSERANDORG" ) ;

		ConnectParam connectParam = new ConnectParam( ipAddress, port, "MCSGETUSERANDORG", 1 ) ;
		connectParam.setHeaderParams( headers ) ;
		connectParam.setBodyParams( inparam ) ;

		byte[] outbyte = null ;
		UserAndorg result = null ;
		try
		{
			outbyte = NetExecutors.getHttpExecutor().execute(connectParam) ;
			// An empty response does not throw. It sets C0100138 and returns null, so callers must
			// check for null.
			if(CommonUtil.isEmpty(outbyte))
			{
				setErrorCode("C0100138" ) ;
				return null ;
			}
			String value = new String(outbyte, "UTF-8") ;
			System.out.println( "RequestCertsFromCA OUTPARAM:" + value ) ;
			result = GwReponseParse.parserUserAndorg( outbyte ) ;
			if(!result.getErrCode().equals( "0" ))
			{
				String sysMsginfo = CommonUtil.buildString(result.getErrCode(), "[", result.getMessage(), "]") ;

				throw new PNXCertException("C0100138", sysMsginfo ) ;
			}
		}
		catch(PNXCertException exception)
		{
			MLog.e("genMechanism", "PNXClientException", exception ) ;
			throw exception;
		}
		catch(NetException netExcption)
		{
			MLog.e("genMechanism", "PNXClientException", netExcption ) ;
			throw netExcption;
		}
		catch(Exception e)
		{
			MLog.e("genMechanism", "PNXClientException", e ) ;
		}

		return result ;
	}


	/**
	 * 以卡号形式获取业务机构编码
	 * 
	 * @param cardNum
	 * @param ipAddress
	 * @param port
	 * @return
	 * @throws NetException
	 * @throws PNXCertException
	 */
	public UserAndorg genMechanismSN(String cardNum, String ipAddress, int port) throws PNXCertException, NetException {
		return genMechanismWithSn(cardNum, ipAddress, port);
	}

	/**
	 * This has the same contract as genMechanism, but it looks up by card number through the
	 * GETORGFORCERTSN service.
	 */
	public UserAndorg genMechanismWithSn(String cardNum,String ipAddress, int port) throws PNXCertException, NetException

	{

		String inparam = MessageAssembly.appendCAMechanismRequestSN(cardNum).toString() ; //转换报文
		Map<String, String> headers = new HashMap<String, String>() ;
		headers.put( "Service-Type", "GETORGFORCERTSN" ) ;

		ConnectParam connectParam = new ConnectParam( ipAddress, port, "GETORGFORCERTSN", 1 ) ;
		connectParam.setHeaderParams( headers ) ;
		connectParam.setBodyParams( inparam ) ;

		byte[] outbyte = null ;
		UserAndorg result = null ;
		try
		{
			outbyte = NetExecutors.getHttpExecutor().execute(connectParam) ;
			if(CommonUtil.isEmpty(outbyte))
			{
				setErrorCode("C0100138" ) ;
				result = null ;
				return result ;
			}
			String value = new String(outbyte, "UTF-8") ;
			System.out.println( "RequestCertsFromCA OUTPARAM:" + value ) ;
			result = GwReponseParse.parserUserAndorg( outbyte ) ;
			if(!result.getErrCode().equals( "0" ))
			{
				String sysMsginfo = CommonUtil.buildString(result.getErrCode(), "[", result.getMessage(), "]") ;

				throw new PNXCertException("C0100138", sysMsginfo ) ;
			}
		}
		catch(PNXCertException exception)
		{
			MLog.e("genMechanism", "PNXClientException", exception ) ;
			throw exception;
		}
		catch(NetException netExcption)
		{
			MLog.e("genMechanism", "PNXClientException", netExcption ) ;
			throw netExcption;
		}
		catch(Exception e)
		{
			MLog.e("genMechanism", "PNXClientException", e ) ;
		}

		return result ;
	}




	/**
	 * 无证申请获取申请标识等信息
	 * @param cNo 证书号
	 * @return 参数申请信息类
	 */
	public ApplicationCodes genIdentifierWithPhone(String cNo,String ipAddress, int port) throws PNXCertException, NetException

	{
		return genIdentifier(cNo, ipAddress, port);
	}

	public ApplicationCodes genIdentifierGZ(String cNo, String ipAddress, int port) throws PNXCertException, NetException {
		// This uses the Guangzhou request format and the ACHIEVEIDENTIFIERFORPHONE service.
		// genIdentifier uses ACHIEVEIDENTIFIERFORPHONERETURN instead.
		String inparam = MessageAssembly.appendRAIdentifierRequest_Guangzhou( cNo ).toString() ; //转换报文
		//添加请求报头
		Map<String, String> headers = new HashMap<String, String>() ;
		headers.put( "Service-Type", "ACHIEVEIDENTIFIERFORPHONE" ) ;

		ConnectParam connectParam = new ConnectParam( ipAddress, port, "ACHIEVEIDENTIFIERFORPHONE", 1 ) ;
		connectParam.setHeaderParams( headers ) ;
		connectParam.setBodyParams( inparam ) ;
		byte[] outbyte = null ;
		ApplicationCodes result = null ;
		try
		{
			outbyte = NetExecutors.getHttpExecutor().execute(connectParam) ;
			if(CommonUtil.isEmpty(outbyte))
			{
				setErrorCode("C0100139" ) ;
				result.setErrCode( "C0100139" ) ;
				result.setMessage( "获取申请信息错误！" ) ;
				throw new PNXCertException("C0100139", "获取申请信息错误" ) ;
			}
			String value = new String(outbyte, "UTF-8") ;
			System.out.println( "RequestCertsFromCA OUTPARAM:" + value ) ;
			result = GwReponseParse.parserEvidenceInformation( outbyte ) ;
			if(!result.getErrCode().equals( "0" ))
			{
				String sysMsginfo = CommonUtil.buildString(result.getErrCode(), "[", result.getMessage(), "]") ;
				throw new PNXCertException("C0100139", sysMsginfo ) ;
			}
		}
		catch(PNXCertException exception)
		{
			MLog.e("genIdentifier", "PNXClientException", exception) ;
			throw exception;
		}
		catch(NetException netExcption)
		{
			MLog.e("genIdentifier", "PNXClientException", netExcption) ;
			throw netExcption ;
		}
		catch(Exception e)
		{
			MLog.e("genIdentifier", "PNXClientException", e) ;
		}
		return result ;
	}


	/**
	 * 无证申请获取申请标识等信息
	 * @param cNo 证书号
	 * @return 参数申请信息类
	 */
	public ApplicationCodes genIdentifier(String cNo,String ipAddress, int port) throws PNXCertException, NetException

	{

		//添加请求报头
		String inparam = MessageAssembly.appendRAIdentifierRequest( cNo ).toString() ; //转换报文
		Map<String, String> headers = new HashMap<String, String>() ;
		headers.put( "Service-Type", "ACHIEVEIDENTIFIERFORPHONERETURN" ) ;

		ConnectParam connectParam = new ConnectParam( ipAddress, port, "ACHIEVEIDENTIFIERFORPHONERETURN", 1 ) ;
		connectParam.setHeaderParams( headers ) ;
		connectParam.setBodyParams( inparam ) ;
		byte[] outbyte = null ;
		ApplicationCodes result = null ;
		try
		{
			outbyte = NetExecutors.getHttpExecutor().execute(connectParam) ;
			if(CommonUtil.isEmpty(outbyte))
			{
				setErrorCode("C0100139" ) ;
				result.setErrCode( "C0100139" ) ;
				result.setMessage( "获取申请信息错误！" ) ;
				throw new PNXCertException("C0100139", "获取申请信息错误" ) ;
			}
			String value = new String(outbyte, "UTF-8") ;
			System.out.println( "RequestCertsFromCA OUTPARAM:" + value ) ;
			result = GwReponseParse.parserEvidenceInformation( outbyte ) ;
			if(!result.getErrCode().equals( "0" ))
			{
				String sysMsginfo = CommonUtil.buildString(result.getErrCode(), "[", result.getMessage(), "]") ;

				throw new PNXCertException("C0100139", sysMsginfo ) ;
			}
		}
		catch(PNXCertException exception)
		{
			MLog.e("genIdentifier", "PNXClientException", exception) ;
			throw exception;
		}
		catch(NetException netExcption)
		{
			MLog.e("genIdentifier", "PNXClientException", netExcption) ;
			throw netExcption ;
		}
		catch(Exception e)
		{
			MLog.e("genIdentifier", "PNXClientException", e) ;
		}
		return result ;
	}


	/**
	 * 从MCS获取证书申请信息
	 * @return 参数申请信息类
	 */
	public ApplyCodes getAppCodesFormMCS(String ipAddress, int port,
			String userId, String orgCode, HashMap<String, String> map)
			throws PNXCertException, NetException {
		//组装请求参数
		String inparam = MakeRequest.makeApplyCodeRequest(userId, orgCode, map);
		MLog.d("CertApplyFromCA REQ:", inparam);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json");
		// 得到接口返回的json串
		ConnectParam connectParam = new ConnectParam(ipAddress, port,
				CertUrlUtil.JSONMODEL_PATH + "/get_cert_apply", 1);
		connectParam.setHeaderParams(headers);
		connectParam.setBodyParams(inparam);
		byte[] outbyte = null;
		ApplyCodes result = null;
		// Only PNXCertException and NetException are caught here. A JSON parse failure or other
		// runtime exception reaches the caller unwrapped, unlike in genIdentifier.
		try {
			outbyte = NetExecutors.getHttpExecutor().execute(connectParam);
			if (CommonUtil.isEmpty(outbyte)) {
				setErrorCode("C0100139");
				result = new ApplyCodes();
				result.setErrCode("C0100139");
				result.setMessage("获取申请信息错误！");
				throw new PNXCertException("C0100139", "获取申请信息错误");
			}
			ResponseFactory factory = ResponseFactory.getInstance();
			// The body is taken from the raw response before JSON parsing, just as in the
			// status-change calls.
			String value = factory.getBodey(outbyte);
			MLog.d("CertApplyFromCA OUTPARAM:", value);
			result = JSON.parseObject(value, ApplyCodes.class);
			if (!result.getErrCode().equals("0")) {
				String sysMsginfo = CommonUtil.buildString(
						result.getErrCode(), "[", result.getMessage(), "]");
				throw new PNXCertException("C0100139", sysMsginfo);
			}
		} catch (PNXCertException exception) {
			MLog.e("getAppCodesFormMCS", "PNXClientException", exception);
			throw exception;
		} catch (NetException netExcption) {
			MLog.e("getAppCodesFormMCS", "PNXClientException", netExcption);
			throw netExcption;
		}

		return result;
	}

	/**
	 * 解锁密码
	 * 
	 * @param newPin
	 * @param adminPin
	 * @return
	 */
	public boolean unLockUserPin(String newPin, String adminPin) throws Exception
	{
		return certHandler.unblockpincode( newPin, adminPin ) ;
	}

	/**
	 * 获取 pin 错误次数
	 * 
	 * @return
	 */
	public int getPinErrNum()
	{
		return certHandler.getPinErrNum() ;
	}

	/**
	 * 获取 adminpin 错误次数
	 * 
	 * @return
	 */
	public int getAdminErrNum()
	{
		return certHandler.getAdminErrNum() ;
	}

	/**
	 * 证书延期统一适配方式
	 * 
	 * @param certAlias
	 * @param userPwd
	 * @param ipAddress
	 * @param port
	 * @return
	 * @throws PNXCertException
	 * @throws NetException
	 */
	public boolean delayAllCertAdapter(String certAlias, String userPwd, String ipAddress, int port) throws PNXCertException, NetException 
	{
		boolean temp = false ;
		// The key type comes from matching the alias in the local certificate list. Null, empty,
		// or any value other than "SM2" or "RSA" gives C0100114.
		String certType = certType(getCertList(), certAlias) ;
		if (certType==null || certType.equals( "" ))
		{
			throw new PNXCertException("C0100114", "非RSA或SM2证书" ) ;
		}
		else
		{
			if (certType.equals( "SM2" ))
			{
				MLog.i( "CertManager", "====>Adpter CALL upgradeSM2Cert " ) ;
				temp = delaySM2Cert( certAlias, userPwd, ipAddress, port ) ;
			}
			else if (certType.equals( "RSA" ))
			{
				MLog.i( "CertManager", "====>Adpter CALL upgradeRSACert " ) ;
				temp = delayRSACert( certAlias, userPwd, ipAddress, port ) ;
			}
			else
			{
				throw new PNXCertException("C0100114", "非RSA或SM2证书" ) ;
			}
		}
		return temp ;
	}

	/**
	 * SM2证书延期公用接口
	 * 
	 * @param certAlias
	 *            延期证书别名
	 * @param keypwd
	 *            延期密码
	 * @return true，延期成功；false，延期失败
	 * @throws PNXCertException
	 * @throws NetException
	 */
	public boolean delaySM2Cert(String certAlias, String keypwd, String ipAddress, int port) throws PNXCertException, NetException {
		
		// State is reset before each attempt, so error codes from an earlier call do not leak into
		// this one.
		reset() ; 
		
		try
		{
			certHandler.setPrivateKeyPassWord( keypwd ) ;
	
			KeyEntry keyEntry = certHandler.getSm2KeyEntry( certAlias, keypwd ) ;
			if(keyEntry == null)
			{
				MLog.e("CertManager", "keyentry is empty" ) ;
				throw new PNXCertException("C0100002" ) ;
			}
	
			// 需要用到证书序列号，请求napi获取随机数时，需带证书序列号
			String serialNumber = keyEntry.getCert().getStringSerialNumber() ;
			String srcData = requestSignData( serialNumber, ipAddress, port ) ;
			if(CommonUtil.isEmpty(srcData)){
				MLog.e("CertManager", "signData is empty" ) ;
				throw new PNXCertException("C0100135" ) ;
			}
			byte[] p7byte = getP7SignData(certAlias, srcData, keypwd, keyEntry) ;
			String p7 = new String( Base64.encode( p7byte ) ) ;
			// The P10 request is built with the existing key entry and the current handler
			// session, and it covers the same server data that was signed into the P7.
			P10RequestData sm2P10data = getOldSM2P10( srcData, certHandler.getSession(), keyEntry ) ;
			String p10req = sm2P10data.getP10Request() ;
			// The new certificate is stored under an alias derived from the P10 request, not under
			// certAlias. After a successful save the caller may need this new alias.
			String p10_alias = genP10Alias( p10req ) ;
			MLog.i( "delay_upgradeSM2Cert_10alias", "p10alias = >" + p10_alias + ",certAlias = >" + certAlias ) ;
			// The same P10 request is passed for both request parameters.
			CertResponse response = delayCertsFromCA( p7, p10req, p10req, ipAddress, port ) ;
			// A response that fails verification gives false instead of an exception. Only
			// transport and processing errors throw.
			if(verfiyCertResponseFail( response, "SM2", false ))
			{
				return false ;
			}
			// The certificate is saved only when the RA result is "4". Any other result still
			// returns true, but nothing is stored locally.
			if(response.getRaReturnResult().equals( "4" ))
			{
				// The CKID from the P10 data links the saved certificate to the key used in the
				// request.
				saveSM2Cert(response, p10_alias, keypwd, sm2P10data.getCKID(), false) ;
			}
	
			return true ;
		}
		catch(PNXCertException pnxCertException)
		{
			MLog.e("delaySM2Cert", "request SM2 cert PNXCertException", pnxCertException ) ;
			throw pnxCertException;
		}
		catch(NetException netException)
		{
			MLog.e("delaySM2Cert", "request SM2 cert NetException", netException ) ;
			netException.printStackTrace();
			throw netException;
		}
		catch(PNXClientException pnxException)
		{
			String errorcode = pnxException.getErrorCode();     
			MLog.e("delaySM2Cert", "PNXClientException", pnxException ) ;
			throw new PNXCertException(errorcode, pnxException.getErrorDesc() ) ;
		}
		catch(Exception pnxException)
		{
			pnxException.printStackTrace();
			MLog.e("delaySM2Cert", "request SM2 cert Exception", pnxException ) ;
			throw new PNXCertException("C0100103", pnxException ) ;
		}
	}


	
}
