/*
 * Keeps one process-wide registry of cryptographic library sessions, keyed by the library type
 * string joined to a configuration name, and decides which Session implementation to create for
 * each type. initialize builds and registers a session from a String, HardSessionCfg or
 * CloudSessionCfg argument, returning true at once when the key already exists. openSession looks
 * a session up by the same key, and finalize releases device libraries and removes the entry.
 * Callers must initialize a type and config pair before opening it, and must give finalize the
 * same config name so the keys match. Registration runs under the instance lock, while lookups and
 * removals go straight to the concurrent map.
 */
package cn.com.talvevo.ida.util.pki.cipher;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.PKIToolConfig;
import cn.com.talvevo.ida.util.pki.cipher.lib.JCaviumLib;
import cn.com.talvevo.ida.util.pki.cipher.lib.JHARDLib;
import cn.com.talvevo.ida.util.pki.cipher.lib.JSDFLib;
import cn.com.talvevo.ida.util.pki.cipher.lib.JSoftJNILib;
import cn.com.talvevo.ida.util.pki.cipher.lib.JSoftLib;
import cn.com.talvevo.ida.util.pki.config.CloudSessionCfg;
import cn.com.talvevo.ida.util.pki.config.HardSessionCfg;

import java.security.Security;
import java.util.concurrent.ConcurrentHashMap;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/** 加解密库操作控制类
 * <p><li>Description:加解密库操作控制类</li></p> 
 */
public class JCrypto {
	/**
	 * 使用JAVA算法实现PKI中的密码算法
	 */
	public final static String JSOFT_LIB = "JSOFT_LIB";

	/**
	 * 使用SJY05B硬件加密算法实现PKI中的密码算法
	 */
	public final static String JSJY05B_LIB = "JSJY05B_LIB";

    /**
     * 使用SDF_LIB硬件加密算法实现PKI中的密码算法
     */
	public final static String JSDF_LIB = "JSDF_LIB";
    
    /**
     * Android外接卡加解密库（通过反射加载）
     */	
    public final static String JHARD_ANDROID = "JHARD_ANDROID";	
    
    /**
     * 使用云模式实现PKI中的密码算法
     */
	public final static String JCLOUD_LIB = "JCLOUD_LIB";

    
    /** 软件模拟
     * 
     */
    public final static int CKC_ID_SOFTCRY = 1;
    
    /** SJY05PC设备
     * 
     */
    public final static int CKC_ID_SJY05PC = 2;

    /** SJY03卡
     * 
     */
    public final static int CKC_ID_SJY03Card = 3;	 

	/** TIMECOS智能卡
     * 
     */
    public final static int CKC_ID_TIMECOS = 4;    

    /** 30卡
     * 
     */
    public final static int CKC_ID_30 = 5;
    
    /** 56卡
     * 
     */
    public final static int CKC_ID_56 = 6;     

    /** MIKEY智能卡
     * 
     */
    public final static int CKC_ID_MIKEY = 7;     
    
    /** EKEY设备
     * 
     */
    public final static int CKC_ID_EKEY = 8;       
	
    /**
     * 全局唯一实例
     */
    private static JCrypto jCrypto = null;  
    
    /**
     * 加解密库实例缓冲
     */
    private ConcurrentHashMap<String, Session> htable = null;

    /**
     * 私有构造函数
     */
    private JCrypto()
    {
        // A concurrent map lets openSession and finalize, which are not synchronized, read and
        // remove entries while initialize adds them. Keys are plain concatenation with no
        // separator: JSOFT_LIB with the default name gives "JSOFT_LIBPKITOOL".
        htable = new ConcurrentHashMap<String, Session>();

    }
    
    /** 获得该类唯一实例
     * @return 该类唯一实例
     */    
    public static synchronized JCrypto getInstance()
    {
        // Created lazily; the static synchronized method ensures only one instance is ever built.
        if (jCrypto == null)
        {
            jCrypto = new JCrypto();
        }
        return jCrypto;
    }    

    /** 初始化加解密库，已初始化的库类型与配置名组合直接返回true
     * @param libType 加解密库类型常量，具体常量请参见JCrypto类
     * @param obj 各加解密库必须的数据参数：<br>
     * 		<b>String或null</b>：配置名称，为null时使用"PKITOOL"；
     * 		云加密模式下非空时作为云加解密库类型名<br>
     * 		<b>HardSessionCfg</b>：SJY05B或SDF加密库的配置<br>
     * 		<b>CloudSessionCfg</b>：云加解密库的配置
     * @return 初始正确为true
     * @throws PKIException PKI异常
     */
    public synchronized boolean initialize(String libType, Object obj) throws PKIException
    {
    	try{
	    	// A null or String argument is a configuration name; null becomes "PKITOOL", so
	    	// initialize(JSOFT_LIB, null) stores under "JSOFT_LIBPKITOOL".
	    	if (obj == null || obj instanceof String) {
	            String tmpstr = "";
	            if (obj == null) {
	                tmpstr = "PKITOOL";
	            }
	            else {
	                tmpstr = (String) obj;
	            }	
	            // The check comes before any provider or config work, so a repeated call is cheap,
	            // while a different config name creates a separate session.
	            if (htable.containsKey(libType + tmpstr)) {
	                return true;
	            }
	            if (libType.equals(JSOFT_LIB))
	            {
	                String vendor = System.getProperty("java.vm.vendor");
	                String version = System.getProperty("java.vm.version");
	
	                // When the vendor property lacks the checked vendor name and the version
	                // contains "1.4", BC is inserted at position 2 so it precedes later providers;
	                // otherwise it is appended. Either way it is added only when no "BC" provider
	                // is registered, which the following getProvider("BC") call depends on.
	                if (-1 == vendor.toUpperCase().indexOf("IBM")&& -1 != version.indexOf("1.4"))
	                {
	                	if (null == Security.getProvider("BC"))
	                    Security.insertProviderAt(new BouncyCastleProvider(), 2);
	                }
	                else
	                {
	                	if (null == Security.getProvider("BC"))
	                    Security.addProvider(new BouncyCastleProvider());
	                }
	            
	                // 删除BC中KeyFactory的1.2.840.10045.2.1别名映射
	                Security.getProvider("BC").remove("Alg.Alias.KeyFactory.1.2.840.10045.2.1");
	                
	                // The soft library always loads the "PKITOOL" options; tmpstr here affects
	                // only the map key.
	                PKIToolConfig plc = new PKIToolConfig();
	                // 装载关于软件库使用机制的配置
	                plc.LoadOpt("PKITOOL");		
	                
	                // The JNI flag chooses between the JNI-backed and the pure Java soft library;
	                // both receive the same loaded config.
	                if (plc.getIsSoftUseJni()) {
	                    JSoftJNILib jsjy = new JSoftJNILib();
	                    jsjy.setCfgTag(plc);
	                    htable.put(libType + tmpstr, jsjy);
	                }
	                else {
	                    JSoftLib jsl = new JSoftLib();
	                    jsl.setCfgTag(plc);
	                    htable.put(libType + tmpstr, jsl);
	                }
	            }
	            else if (libType.equals(JSJY05B_LIB))
	            {
	                // This branch loads the config named by tmpstr, and its JNI setting picks
	                // JCaviumLib for "JNI8" and JHARDLib for any other value.
	                PKIToolConfig plc = new PKIToolConfig();
	                // 装载关于SJY05BLib的配置
	                plc.LoadOpt(tmpstr);
	                String jniUse = new String(plc.getJniUse());
	                // With JNI8 the session is stored under libType plus the config name, like the
	                // other libraries.
	                if (jniUse.equals("JNI8")) {
	                    String vendor = System.getProperty("java.vm.vendor");
	                    String version = System.getProperty("java.vm.version");
	                    // BC is inserted at position 2 unless the vendor matches or the version
	                    // contains "1.5", in which case it is appended.
	                    if (vendor.toUpperCase().indexOf("IBM") == -1
	                            && version.indexOf("1.5") == -1)
	                    {
	                        Security.insertProviderAt(new BouncyCastleProvider(), 2);
	                    }
	                    else
	                    {
	                        Security.addProvider(new BouncyCastleProvider());
	                    }
	                    JCaviumLib nlb = new JCaviumLib();
	                    htable.put(libType + tmpstr, nlb);
	                }
	                else // 按默认处理
	                {                   
	                    // Initialize runs before registration, so if it throws, nothing is stored
	                    // and the caller gets the wrapped exception.
	                    JHARDLib jhb = new JHARDLib();
	                    jhb.setCfgTag(plc);
	                    jhb.Initialize(tmpstr);
	                    htable.put(libType + tmpstr, jhb);
	                }
	            }
	            else if (libType.equals(JHARD_ANDROID))
	            {
	            	// The card library is loaded and its Initialize invoked by reflection, so this
	            	// class needs no compile-time reference to it; an instance that is not a
	            	// Session is not stored, yet true is still returned.
	            	Class jextCard = Class.forName("cn.com.talvevo.android.ida.util.pki.cipher.lib.JExtCardLib");
	            	Object obj0 = jextCard.newInstance();
	                if( obj0 instanceof Session ){
	                	Class classType =obj0.getClass();
	                	java.lang.reflect.Method m = classType.getMethod("Initialize", String.class);
	                	m.invoke(obj0, tmpstr);
	                	htable.put(libType + tmpstr, (Session)obj0);
	                }
	            }
	            else if (libType.equals(JCLOUD_LIB))
	            {
	                Object obj0 = null;
	                // 非空字符串参数指定云加解密库类型
	                if (obj instanceof String && !obj.equals("")) {
	                    obj0 = Class.forName("cn.com.talvevo.ida.util.pki.cipher.lib.JSoftCloud" + obj + "Lib").newInstance();
	                }
	                else {
	                    obj0 = Class.forName("cn.com.talvevo.ida.util.pki.cipher.lib.JSoftCloudLib").newInstance();
	                }
	                if( obj0 instanceof Session ){
	                    Session session = (Session)obj0;
	                    // String-configured cloud sessions get a fresh PKIToolConfig with no
	                    // options loaded.
	                    PKIToolConfig u = new PKIToolConfig();
	                    session.setCfgTag(u);
	                    htable.put(libType + tmpstr, session);
	                }
	            }
	            else
	            {
	                // Thrown inside the try, so the catch below rewraps it with the generic
	                // failure message and keeps it as the cause.
	                throw new PKIException("8100",libType + " unsupport initialize with String!");
	            }
		        return true;
	    	}else if(obj instanceof HardSessionCfg){
	            HardSessionCfg cfg = (HardSessionCfg)obj;
	            // Hardware configs are keyed by their config name, and the options come from the
	            // cfg object rather than from a named config.
	            if (htable.containsKey(libType + cfg.getCfgName())) {		//按硬件判断是否已经初始化
	                return true;
	            }
	            PKIToolConfig plc = new PKIToolConfig();
	            plc.LoadOpt(cfg);
	            	            
	        	if (libType.equals(JSJY05B_LIB))
	            {     
	                JHARDLib jhb = new JHARDLib();
	                jhb.setCfgTag(plc);
	                jhb.Initialize(cfg.getCfgName());
	                htable.put(libType + cfg.getCfgName(), jhb);
	            }else if (libType.equals(JSDF_LIB)){		// SDF版密码机
	        		// The SDF library receives the full map key as its name, together with its
	        		// library path and config file.
	        		JSDFLib sdfLib = new JSDFLib(libType+cfg.getCfgName(),cfg.getSdfLibraryPath(),cfg.getSdfConfigFile());
	        		sdfLib.setCfgTag(plc);
	        		htable.put(libType + cfg.getCfgName(), sdfLib);
	        	}else{
	                throw new PKIException("8100",libType + " unsupport initialize with HardSessionCfg!");
	            }
	            return true;
	    	}else if(obj instanceof CloudSessionCfg){
	    		CloudSessionCfg cfg = (CloudSessionCfg)obj;
	    		if (htable.containsKey(libType + cfg.getCfgName())) {		// 判断是否已经初始化
	    			return true;
	    		}else if(libType.equals(JCLOUD_LIB)){
	    			// The cloud class name is built from the config type's name, and the pool
	    			// settings are copied into a fresh PKIToolConfig.
	    			Object midObj = Class.forName("cn.com.talvevo.ida.util.pki.cipher.lib.JSoftCloud"+cfg.getType().getName()+"Lib").newInstance();
	    			if( midObj instanceof Session ) {
	    				Session session = (Session)midObj;
	    				PKIToolConfig u = new PKIToolConfig();
	    				u.setPoolConfig(cfg.getCfg());
	    				session.setCfgTag(u);
	    				htable.put(libType + cfg.getCfgName(), session);
	    			}
	    		}else{
	    			throw new PKIException("8100",libType + " unsupport initialize with CloudSessionCfg!");
	    		}
	    		return true;
	    	}else{
	    		throw new PKIException("8100","unsupport param type!");
	    	}
    	}catch(Exception ex){
    		// Every failure, including PKIExceptions thrown above and reflection errors, leaves as
    		// code "8100" naming the library type, with the original as cause.
    		throw new PKIException("8100","Initialized encryption device failed "+libType,ex);
    	}
    }

    /**
     * 初始化SDF版密码机
     * @param libType 密码机标识（HSM）
     * @param cfg 密码机配置文件
     * @return 初始正确为true
     * @throws PKIException PKI异常
     */
    public synchronized boolean initializeSDFLib(String libType, HardSessionCfg cfg)
    throws PKIException {
        
	   	// Keys are built from JSDF_LIB and the config name, so a session registered here is the
	   	// one openSession(JSDF_LIB, name) returns and initialize(JSDF_LIB, cfg) treats as already
	   	// initialized.
	   	if (htable.containsKey(JSDF_LIB+cfg.getCfgName())) {		//按密码机判断是否已经初始化
	   		return true;
	   	}
    	PKIToolConfig plc = new PKIToolConfig();
        plc.LoadOpt(cfg);
		JSDFLib sdfLib = new JSDFLib(JSDF_LIB+cfg.getCfgName(),cfg.getSdfLibraryPath(),cfg.getSdfConfigFile());
		sdfLib.setCfgTag(plc);
		htable.put(JSDF_LIB+cfg.getCfgName(), sdfLib);
	  
	   return true;
    }
    
    /** 卸载加解密库并从缓冲中移除
     * @param libType 加解密库类型，参见JCrypto类中静态常量
     * @param obj 加解密库配置名称，为null时使用"PKITOOL"
     * @return 正确为true
     * @throws PKIException PKI异常
     */
    public boolean finalize(String libType, Object obj) throws PKIException
    {
    	try{
    		Object o = null;
    		if (obj == null) {
    			o = "PKITOOL";
		    }
		    else if (obj instanceof HardSessionCfg) {
		    	o = ((HardSessionCfg) obj).getCfgName();
		    }
		    else {
		    	o = obj;
		    }
			// The key must match the one initialize used: a HardSessionCfg's config name, otherwise
			// obj's toString, so a config name string, or "PKITOOL" for null.
			String key = libType + o.toString();
			// Soft and cloud entries are only removed; device libraries are finalized first, and
			// when their entry is missing the method returns true without touching the map.
			if (!libType.equals(JSOFT_LIB)){			  
				if (libType.equals(JSJY05B_LIB)){
					JHARDLib jhb = (JHARDLib) htable.get(key);
					if (jhb == null)
					    return true;     
					jhb.Finalize();
				}else if(libType.equals(JHARD_ANDROID)){
					Object object  = htable.get(key);
	                if(object == null)
	                	return true;   
	                // Finalize is looked up and invoked by reflection, as Initialize was.
	                Class jextCard = Class.forName("cn.com.talvevo.android.ida.util.pki.cipher.lib.JExtCardLib");
	                java.lang.reflect.Method m = jextCard.getMethod("Finalize");
	                m.invoke(object);
	            }else if(libType.equals(JSDF_LIB)){
		    		JSDFLib sdfLib = (JSDFLib)htable.get(key);
		    		if (sdfLib == null)
		    			return true;
		    		sdfLib.finalize();      	
		    	}
    		}	
    		// Removal comes after finalization, so a failing Finalize throws code "8101" and
    		// leaves the entry in place.
    		htable.remove(key);
			return true;
    	}catch(Exception ex){
    		throw new PKIException("8101","Uninstalling encryption device failed "+libType,ex);
    	}
    }

    
    /**
     * 获得默认配置名称对应的Session
     *
     * @param libType 密码库类型【密码库标识】
     * @return 缓冲中的加解密库实例
     * @throws PKIException PKI异常
     */
    public Session openSession(String libType) throws PKIException {
    	// A null config name selects the default "PKITOOL" session.
    	return this.openSession(libType, null);
	}
    
    /** 获得缓冲中相应的加解密库实例
     * @param libType 加解密库类型，参见JCrypto类中静态常量
     * @param cfgname 加解密库配置名称
     * @return 缓冲中的加解密库实例
     * @throws PKIException PKI异常
     */
    public Session openSession(String libType, String cfgname) throws PKIException {
    	Session jl = null;

        if (cfgname == null) {
            cfgname = "PKITOOL";
        }
        // Nothing is initialized lazily: a missing key throws "8102", so callers never receive
        // null.
        jl = htable.get(libType + cfgname);

        if (jl == null)
        {
            throw new PKIException("8102","Encrypted session was not initialized "+libType);
        }

        return jl;
    }
    
    /**
     * Initializes the hardware library under the default "PKITOOL" config.
     */
    public static void main(String args[]) throws Exception {
        JCrypto jcrypto = JCrypto.getInstance();
        jcrypto.initialize(JSJY05B_LIB, null);
        System.out.println("success...");

    }

}
