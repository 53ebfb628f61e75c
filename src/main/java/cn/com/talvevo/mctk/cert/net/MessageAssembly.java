package cn.com.talvevo.mctk.cert.net;

import android.text.TextUtils;

import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.param.CBCParam;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.pojo.CertIAMPublicKey;
import cn.com.talvevo.mctk.log.config.MLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The one field is the User-Agent header line, which already ends in CRLF, so every header builder
 * appends it whole as its own header line.
 */
public class MessageAssembly {


    /**
     * 定义USER_AGENT
     */
    private static final String USER_AGENT = "User-Agent: Sample Vendor Http Client/Android\r\n";

    /**
     * 生成获取PKI信息的请求
     *
     * @return 请求内容
     * @throws Exception 编码失败
     */
    public static byte[] createPKIInfoRequest() throws Exception {
        // A GET with no body, so no Content-Length header is sent, and Keep-Alive asks the local
        // service to hold the connection open.
        StringBuffer buffer = new StringBuffer();
        buffer.append("GET /defaultService HTTP/1.1\r\n");
        buffer.append("Host: 127.0.0.1:10001\r\n");
        buffer.append("Service-Type: " + "mobileClientInitService" + "\r\n");
        buffer.append("Accept: */*\r\n");
        buffer.append(USER_AGENT);
        buffer.append("Connection: Keep-Alive\r\n");
        // The bare CRLF ends the header block; without it the receiver would keep waiting for more
        // headers.
        buffer.append("\r\n");
        // The header text is plain ASCII, so the UTF-8 bytes match the characters one to one.
        return buffer.toString().getBytes("UTF-8");
    }

    /**
     * 生成用户信息认证请求报文
     *
     * @param authInfo     b64后的用户信息认证内容
     * @param loginAppName 应用的标识
     * @param version      报文版本
     * @return 认证请求报文
     */
    public static String createAttachRequest(String authInfo, String loginAppName, String version) {
        // Each argument is concatenated unchanged between its tags, so a null argument is written
        // as the text "null".
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<message>");
        buffer.append("<head><version>" + version + "</version>" + "<serviceType>AuthenService</serviceType></head>");
        buffer.append("<body>");
        buffer.append("<appId>" + loginAppName + "</appId>");
        buffer.append("<authen><authCredential authMode=\"cert\">");
        buffer.append("<attach>" + authInfo + "</attach>");
        buffer.append("</authCredential></authen>");
        buffer.append("<accessControl>true</accessControl>");
        buffer.append("<attributes attributeType=\"all\" />");
        buffer.append("</body>");
        buffer.append("</message>");
        return buffer.toString();
    }

    /**
     * 生成用户信息认证请求报文
     *
     * @param authInfo     b64后的用户信息认证内容
     * @param loginAppName 应用的标识
     * @return 认证请求报文
     */
    public static String createAttachRequest(String authInfo, String loginAppName) {
        // With this overload the version is fixed, e.g. createAttachRequest(a, b) writes
        // <version>1.0</version> into the head.
        return createAttachRequest(authInfo, loginAppName, "1.0");
    }

    /***
     * 制证请求
     * @param host
     * @param bsCertSN
     * @param p10
     * @param doubleP10
     * @return
     * @throws Exception
     */
    public static byte[] creatCARequest(String host, String bsCertSN, String p10, String doubleP10) throws Exception {
        // The null test must come before trim, because trim on a null would throw
        // NullPointerException; host and doubleP10 are not checked here.
        if (bsCertSN == null || p10 == null)
            throw new Exception("in param is null");
        // Whitespace-only input such as "  " counts as empty and is rejected too.
        if (bsCertSN.trim().equals("") || p10.trim().equals(""))
            throw new Exception("in param is empty");
        // Passing a null map means the body carries no userMap elements.
        StringBuffer buffer = appendCABodyRequest(bsCertSN, p10, doubleP10, null);
        // Content-Length comes from getBytes() with the platform default charset, and the copy
        // below uses the same call, so the declared length matches the bytes actually sent.
        byte[] head = createHead(host, buffer.toString().getBytes().length, "CERTMAKEBYIDENTIFIER");
        // The request is the header followed directly by the body, e.g. a 180-byte head and a
        // 400-byte body give a 580-byte array with the body starting at index 180.
        byte[] request = new byte[head.length + buffer.toString().getBytes().length];
        System.arraycopy(head, 0, request, 0, head.length);
        // The buffer is encoded again here; each encoding of the same text yields the same bytes,
        // so the offset and length computed above still fit.
        System.arraycopy(buffer.toString().getBytes(), 0, request, head.length, buffer.toString().getBytes().length);
        return request;
    }

    /***
     * 制证请求报文体
     * 证书标识
     * 请求p10
     * 用户信息
     */
    public static StringBuffer appendCABodyRequest(String bsCertSN, String p10, String doubleP10, Map<String, String> map) {
        // Identifier and p10 are always written. The doubleP10 element is always present and left
        // empty when doubleP10 is null. Each map entry becomes a userMap element in the map's
        // iteration order.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<CertMakeByIdentifierRequest>");
        buffer.append("<head><reqType>");
        buffer.append("CERTMAKEBYIDENTIFIER");
        buffer.append("</reqType></head>");
        buffer.append("<identifier>");
        buffer.append(bsCertSN);
        buffer.append("</identifier><p10>");
        buffer.append(p10);
        buffer.append("</p10><doubleP10>");
        // The element is kept even when there is no value, so the body layout is the same with or
        // without a second request.
        if (doubleP10 != null) {
            buffer.append(doubleP10);
        }
        buffer.append("</doubleP10>");
        if (map != null) {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                // TextUtils.isEmpty is true for a null or empty key, so such entries are dropped,
                // while a null value for a kept key is written as "null".
                if (!TextUtils.isEmpty(entry.getKey())) {
                    buffer.append("<userMap>");
                    // Both key and value carry an xsi:type of java:java.lang.String, with the XML
                    // Schema instance namespace declared on each element.
                    buffer.append(" <key xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"java:java.lang.String\">");
                    buffer.append(entry.getKey());
                    buffer.append("</key>");
                    buffer.append(" <value xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"java:java.lang.String\">");
                    buffer.append(entry.getValue());
                    buffer.append("</value>");
                    buffer.append("</userMap>");

                }
            }
        }

        buffer.append("</CertMakeByIdentifierRequest>");
        return buffer;
    }

    /**
     * Unlike the four-argument overload, the head also carries transactionID, and the identifier
     * element is written only when identifier is neither null nor "". p10 is never checked, so a
     * null becomes the text "null".
     */
    public static StringBuffer appendCABodyRequest(String transactionId, String identifier, String p10, String doubleP10, Map<String, String> map) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<CertMakeByIdentifierRequest>");
        buffer.append("<head><reqType>");
        buffer.append("CERTMAKEBYIDENTIFIER");
        buffer.append("</reqType>");
        buffer.append("<transactionID>");
        buffer.append(transactionId);
        buffer.append("</transactionID></head>");
        // An empty identifier leaves out the whole element rather than writing an empty one.
        if (identifier != null && !"".equals(identifier)) {
            buffer.append("<identifier>");
            buffer.append(identifier);
            buffer.append("</identifier>");
        }
        buffer.append("<p10>");
        buffer.append(p10);
        buffer.append("</p10><doubleP10>");
        if (doubleP10 != null) {
            buffer.append(doubleP10);
        }
        buffer.append("</doubleP10>");
        // Map handling is the same as in the other overload: entries with a null or empty key are
        // skipped.
        if (map != null) {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                if (!TextUtils.isEmpty(entry.getKey())) {
                    buffer.append("<userMap>");
                    buffer.append(" <key xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"java:java.lang.String\">");
                    buffer.append(entry.getKey());
                    buffer.append("</key>");
                    buffer.append(" <value xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"java:java.lang.String\">");
                    buffer.append(entry.getValue());
                    buffer.append("</value>");
                    buffer.append("</userMap>");

                }
            }
        }

        buffer.append("</CertMakeByIdentifierRequest>");
        return buffer;
    }


    /**
     * 证书获取请求报文体
     * 证书标识
     */
    public static StringBuffer appendMCSBodyRequest(String bsCertSN) {
        // The download body carries only the identifier; a null bsCertSN is written as "null".
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<CertDownloadByIdentifierRequest>");
        buffer.append("<head><reqType>");
        buffer.append("CERTDOWNLOADBYIDENTIFIER");
        buffer.append("</reqType></head>");
        buffer.append("<identifier>");
        buffer.append(bsCertSN);
        buffer.append("</identifier>");
        buffer.append("</CertDownloadByIdentifierRequest>");
        return buffer;
    }

    /**
     * 证书解绑请求报文体
     * 证书标识
     */
    public static StringBuffer appendUnbindBodyRequest(String bsCertSN) {
        // Same layout as the download body, differing only in the root element and the reqType
        // text.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<UnbindingByIdentifierRequest>");
        buffer.append("<head><reqType>");
        buffer.append("UNBINDINGBYIDENTIFIER");
        buffer.append("</reqType></head>");
        buffer.append("<identifier>");
        buffer.append(bsCertSN);
        buffer.append("</identifier>");
        buffer.append("</UnbindingByIdentifierRequest>");
        return buffer;
    }

    /**
     * 创建请求头
     *
     * @param reqType ServiceType
     * @throws Exception
     */
    private static byte[] createHead(String host, int length, String reqType) throws Exception {
        // The request path and the Service-Type header both take reqType. The port is always 443
        // whatever host is given. For example, host h, length 400 and reqType CERTMAKEBYIDENTIFIER
        // give "POST /CERTMAKEBYIDENTIFIER HTTP/1.1", "Host: h:443" and "Content-Length: 400".
        StringBuffer buffer = new StringBuffer();
        buffer.append("POST /" + reqType + " HTTP/1.1\r\n");
        buffer.append("Host: " + host + ":" + 443 + "\r\n");
        buffer.append("Service-Type: " + reqType + "\r\n");
        buffer.append("Accept: */*\r\n");
        buffer.append(USER_AGENT);
        // Connection: close tells the server the connection ends after this exchange, unlike the
        // Keep-Alive sent by the local GET requests.
        buffer.append("Connection: close\r\n");
        buffer.append("Content-Length: " + length + "\r\n");
        // The blank line ends the headers, so the body bytes the caller appends right after it are
        // read as the body.
        buffer.append("\r\n");
        return buffer.toString().getBytes("UTF-8");
    }

    /**
     * 发送Ask的报文
     *
     * @param Hf 硬件指纹
     */
    public static byte[] createAskRequest(String Hf) throws Exception {
        // Same shape as the PKI info request, but the Service-Type is clientAskService.
        StringBuffer buffer = new StringBuffer();
        buffer.append("GET /clientAsk HTTP/1.1\r\n");
        buffer.append("Host: 127.0.0.1:10001\r\n");
        buffer.append("Service-Type: clientAskService\r\n");
        buffer.append("Accept: */*\r\n");
        buffer.append(USER_AGENT);
        // The hardwarefinger header is added only for a non-null, non-empty value, so an empty Hf
        // sends the request without that header.
        if (Hf != null && !"".equals(Hf)) {
            buffer.append("hardwarefinger: " + Hf + "\r\n");
        }
        buffer.append("Connection: Keep-Alive\r\n");
        buffer.append("\r\n");
        return buffer.toString().getBytes("UTF-8");
    }

    /**
     * 证书更新获取随机数的报文体
     */
    public static StringBuffer appendCertSnBodyRequest(String certSN) {
        // The certificate serial goes into a certSn element; note the lowercase "n", which differs
        // from the certSN element used by appendCAMechanismRequestSN.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<GetRandomRequest>");
        buffer.append("<head><reqType>");
        buffer.append("GETRANDOM");
        buffer.append("</reqType></head>");
        buffer.append("<certSn>");
        buffer.append(certSN);
        buffer.append("</certSn>");
        buffer.append("</GetRandomRequest>");
        return buffer;
    }

    /**
     * 证书更新的请求报文体
     * 签名数据
     * 请求p10
     * 双证p10
     * 更新类型
     */
    public static StringBuffer appendUdCertCABodyRequest(String signData, String p10, String certId, String updateType) {
        // updateType and signData are written as given. certId fills a doubleP10 element, and the
        // whole element is left out when certId is null, unlike the make-request body, which
        // always keeps doubleP10.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<CertUpdateRequest>");
        buffer.append("<head><reqType>");
        buffer.append("CERTUPDATE");
        buffer.append("</reqType></head>");
        buffer.append("<signData>");
        buffer.append(signData);
        buffer.append("</signData>");
        buffer.append("<updateType>");
        buffer.append(updateType);
        buffer.append("</updateType>");
        buffer.append("<p10>");
        buffer.append(p10);
        buffer.append("</p10>");
        if (certId != null) {
            buffer.append("<doubleP10>");
            buffer.append(certId);
            buffer.append("</doubleP10>");
        }

        buffer.append("</CertUpdateRequest>");
        return buffer;
    }

    /**
     * 获取验证码报文体
     *
     * @param phoneNumber , bsCertSN
     */
    public static StringBuffer appendgetIdentifyCodeRequest(String phoneNumber, String bsCertSN, String serverId, String deviceId, Map<String, String> map) {
        // The choice between the two messages rests on whether deviceId is empty. Null or ""
        // builds AchieveIdentifierRequest with reqType ACHIEVEIDENTIFIER; anything else builds
        // ApplyusercertRequest with APPLYUSERCERT.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        if (TextUtils.isEmpty(deviceId)) {
            buffer.append("<AchieveIdentifierRequest>");
        } else {
            buffer.append("<ApplyusercertRequest>");
        }
        buffer.append("<head><reqType>");
        if (TextUtils.isEmpty(deviceId)) {
            buffer.append("ACHIEVEIDENTIFIER");
        } else {
            buffer.append("APPLYUSERCERT");
        }
        buffer.append("</reqType></head>");
        buffer.append("<telNumber>");
        buffer.append(phoneNumber);
        buffer.append("</telNumber><uniqueSign>");
        buffer.append(bsCertSN);
        buffer.append("</uniqueSign><certType>");
        buffer.append(serverId);
        buffer.append("</certType>");
        // Only the apply branch writes the map: deviceID first, then one userMap per entry that
        // has a non-empty key.
        if (!TextUtils.isEmpty(deviceId)) {
            buffer.append("<deviceID>");
            buffer.append(deviceId);
            buffer.append("</deviceID>");
            if (map != null) {
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        buffer.append("<userMap>");
                        buffer.append(" <key xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"java:java.lang.String\">");
                        buffer.append(entry.getKey());
                        buffer.append("</key>");
                        buffer.append(" <value xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"java:java.lang.String\">");
                        buffer.append(entry.getValue());
                        buffer.append("</value>");
                        buffer.append("</userMap>");

                    }
                }
            }
        } else {
            // In this branch deviceId is null or empty, so the element is written as
            // <deviceID>null</deviceID> or <deviceID></deviceID>, and the map is ignored.
            buffer.append("<deviceID>");
            buffer.append(deviceId);
            buffer.append("</deviceID>");
        }
        // The closing tag is chosen by the same test as the opening one, so the root element
        // always matches.
        if (TextUtils.isEmpty(deviceId)) {
            buffer.append("</AchieveIdentifierRequest>");
        } else {
            buffer.append("</ApplyusercertRequest>");
        }
        return buffer;
    }

    /**
     * 领取申请报文体
     *
     * @param phone
     * @param bsCertSN
     * @param serverId
     * @param deviceId
     * @param map
     * @param iamKey
     * @return
     */
    public static StringBuffer createCertTaskIAM(String phone, String bsCertSN, String serverId, String deviceId, Map<String, String> map, CertIAMPublicKey iamKey) throws PNXCertException {
        // getEncData runs before anything is built. If it fails, its PNXCertException propagates
        // and no body is returned, and a null iamKey also surfaces as that exception. bsCertSN
        // appears only in encrypted form, while phone and deviceId go in as plain text.
        List<String> listData = getEncData(phone, bsCertSN, serverId, deviceId, iamKey);
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<ApplyusercertRequest>");
        buffer.append("<head><reqType>");
        buffer.append("APPLYUSERCERT");
        buffer.append("</reqType></head>");
        buffer.append("<telNumber>");
        buffer.append(phone);
        buffer.append("</telNumber><uniqueSign>");
        // Index 0 is the Base64 SM4-CBC ciphertext of bsCertSN; it replaces the plain value used
        // by the non-IAM builders.
        buffer.append(listData.get(0));
        buffer.append("</uniqueSign><certType>");
        buffer.append(serverId);
        buffer.append("</certType>");
        buffer.append("<tempId>");
        // This is the same tempId that getEncData put into the digested string, so the two must
        // come from the same iamKey.
        buffer.append(iamKey.getTempid());
        buffer.append("</tempId>");
        buffer.append("<key>");
        // Index 1 is the Base64 SM2 ciphertext of the random key.
        buffer.append(listData.get(1));
        buffer.append("</key>");
        buffer.append("<sign>");
        // Index 2 is the Base64 SM3 digest of the field string built in getEncData.
        buffer.append(listData.get(2));
        buffer.append("</sign>");
        buffer.append("<deviceID>");
        buffer.append(deviceId);
        buffer.append("</deviceID>");
        buffer.append("</ApplyusercertRequest>");
        return buffer;
    }


    /**
     * 返回: SM4-CBC加密的uniqueSign, SM2加密的随机密钥, SM3摘要签名
     */
    private static List<String> getEncData(String phone, String bsCertSN, String serverId, String deviceId, CertIAMPublicKey iamKey) throws PNXCertException {
        // One random key feeds all three outputs. It is SM2-encrypted with the IAM public key,
        // placed in the digested string, and, with a fixed suffix, hashed by SHA-256 to give the
        // SM4 key and IV.
        try {
            List<String> result = new ArrayList<String>();
            JCrypto jc = JCrypto.getInstance();
            // initialize must run before openSession, and both use the same library name.
            jc.initialize("JSOFT_LIB", null);
            Session session = jc.openSession("JSOFT_LIB");
            // The value from CertUrlUtil.genRandomNum(8) is used as a string in the digested text
            // and as bytes for SM2 encryption.
            String key = CertUrlUtil.genRandomNum(8);
            // The fixed suffix is appended before hashing, so the SHA-256 input is the random key
            // plus that suffix, encoded with the default charset.
            byte[] tempKey = (key + "SALT_PLACEHOLDER").getBytes();
            // SM2_RAW encrypts the raw key bytes under a public key built from
            // iamKey.getDecTempData().
            String encKey = Base64.encodeToString(session.encrypt(new Mechanism("SM2_RAW"), new JKey("SM2_Public", iamKey.getDecTempData()), key.getBytes()));
            // Fields are joined in this exact order and format. Any change to the order, the names
            // or the separators changes the SM3 digest sent in sign.
            String signData = String.format("telNumber=%s&uniqueSign=%s&certType=%s&deviceID=%s&tempId=%s&key=%s", phone, bsCertSN, serverId, deviceId, iamKey.getTempid(), key);
            String sign = Base64.encodeToString(session.digest(new Mechanism("SM3"), signData.getBytes()));

            // SHA256摘要的前16字节作为SM4密钥, 后16字节作为IV
            byte[] temp = session.digest(new Mechanism("SHA256"), tempKey);
            byte[] encK = new byte[16];
            byte[] encIv = new byte[16];
            System.arraycopy(temp, 0, encK, 0, 16);
            System.arraycopy(temp, 16, encIv, 0, 16);
            JKey aesKey = new JKey("SM4", encK);
            Mechanism mech = new Mechanism("SM4_CBC");
            // The IV only takes effect through a CBCParam set on the mechanism before encrypt is
            // called.
            CBCParam param = new CBCParam();
            param.setIv(encIv);
            mech.setParam(param);
            // Results are added in a fixed order: 0 is the encrypted bsCertSN, 1 is the encrypted
            // key and 2 is the digest. The callers read them by these indexes.
            result.add(Base64.encodeToString(session.encrypt(mech, aesKey, bsCertSN.getBytes())));
            result.add(encKey);
            result.add(sign);
            return result;
        } catch (Throwable e) {
            MLog.e("getEncData", "getEncData", e);
            throw new PNXCertException("C10000187", e.getMessage());
        }
    }

    /**
     * 获取短信验证码报文体
     *
     * @param phoneNumber , bsCertSN
     */
    public static StringBuffer appendgetSmsAuthizeCodeRequest(String phoneNumber, String bsCertSN, String serverId, String deviceId) {
        // Same layout as the achieve branch of appendgetIdentifyCodeRequest, but deviceId is
        // written whatever its value and no map is taken.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<AchieveIdentifierRequest>");
        buffer.append("<head><reqType>");
        buffer.append("ACHIEVEIDENTIFIER");
        buffer.append("</reqType></head>");
        buffer.append("<telNumber>");
        buffer.append(phoneNumber);
        buffer.append("</telNumber><uniqueSign>");
        buffer.append(bsCertSN);
        buffer.append("</uniqueSign><certType>");
        buffer.append(serverId);
        buffer.append("</certType>");
        buffer.append("<deviceID>");
        buffer.append(deviceId);
        buffer.append("</deviceID>");
        buffer.append("</AchieveIdentifierRequest>");
        return buffer;
    }


    /**
     * 获取验证码
     *
     * @param phone , bsCertSN
     */
    public static StringBuffer getCertCodeByIAM(String phone, String bsCertSN, String serverId, String deviceId, CertIAMPublicKey iamKey) throws PNXCertException {
        // Carries the same encrypted fields as createCertTaskIAM but under
        // AchieveIdentifierRequest. Here deviceID comes before tempId, key and sign; in the apply
        // message deviceID is the last element. If getEncData throws, the empty buffer is
        // discarded.
        StringBuffer buffer = new StringBuffer();
        List<String> listData = getEncData(phone, bsCertSN, serverId, deviceId, iamKey);
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<AchieveIdentifierRequest>");
        buffer.append("<head><reqType>");
        buffer.append("ACHIEVEIDENTIFIER");
        buffer.append("</reqType></head>");
        buffer.append("<telNumber>");
        buffer.append(phone);
        buffer.append("</telNumber><uniqueSign>");
        buffer.append(listData.get(0));
        buffer.append("</uniqueSign><certType>");
        buffer.append(serverId);
        buffer.append("</certType>");
        buffer.append("<deviceID>");
        buffer.append(deviceId);
        buffer.append("</deviceID>");
        buffer.append("<tempId>");
        buffer.append(iamKey.getTempid());
        buffer.append("</tempId>");
        buffer.append("<key>");
        buffer.append(listData.get(1));
        buffer.append("</key>");
        buffer.append("<sign>");
        buffer.append(listData.get(2));
        buffer.append("</sign>");
        buffer.append("</AchieveIdentifierRequest>");
        return buffer;
    }

    /**
     * 证书状态变更请求报文体
     *
     * @param signData 签名数据
     * @param type     操作标识
     * @param desc     描述, 为null时写入空串
     * @param reason   原因
     */
    public static StringBuffer appendCertChangeRequest(String signData, String type, String desc, String reason) {
        // The reqType UpdateCertStatus is in mixed case, unlike the all-uppercase types in the
        // other bodies.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<UpdateCertStatusRequest>");
        buffer.append("<head><reqType>");
        buffer.append("UpdateCertStatus");
        buffer.append("</reqType></head>");
        buffer.append("<signData>");
        buffer.append(signData);
        buffer.append("</signData><type>");
        buffer.append(type);
        buffer.append("</type><desc>");
        // Only desc gets this substitution; a null signData, type or reason is written as "null".
        desc = desc == null ? "" : desc;
        buffer.append(desc);
        buffer.append("</desc>");
        buffer.append("<reason>");
        buffer.append(reason);
        buffer.append("</reason>");
        buffer.append("</UpdateCertStatusRequest>");
        return buffer;
    }

    /**
     * 获取用户及机构信息
     *
     * @param cert          证书标识
     * @param bsServiceType uniqueSign
     */
    public static StringBuffer appendCAMechanismRequest(String cert, String bsServiceType) {
        // bsServiceType fills uniqueSign and cert fills identifier, so the argument names do not
        // match the elements they end up in.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<GetUserAndOrgRequest>");
        buffer.append("<head><reqType>");
        buffer.append("MCSGETUSERANDORG");
        buffer.append("</reqType></head>");
        buffer.append("<uniqueSign>");
        buffer.append(bsServiceType);
        buffer.append("</uniqueSign>");
        buffer.append("<certType>");
        // Appending the int writes "1", so certType is always 1 for this request.
        buffer.append(1);
        buffer.append("</certType>");
        buffer.append("<identifier>");
        buffer.append(cert);
        buffer.append("</identifier>");
        buffer.append("</GetUserAndOrgRequest>");
        return buffer;
    }

    /**
     * 按手机号获取标识的请求报文体
     *
     * @param phoneNumber 手机号
     */
    public static StringBuffer appendRAIdentifierRequest(String phoneNumber) {
        // Only the phone number is sent, inside telNumber.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<AchieveIdentifierForPhoneReturnRequest>");
        buffer.append("<head><reqType>");
        buffer.append("ACHIEVEIDENTIFIERFORPHONERETURN");
        buffer.append("</reqType></head>");
        buffer.append("<telNumber>");
        buffer.append(phoneNumber);
        buffer.append("</telNumber>");
        buffer.append("</AchieveIdentifierForPhoneReturnRequest>");
        return buffer;
    }

    /**
     * 按证书序列号获取机构信息
     *
     * @param cert          证书序列号
     */
    public static StringBuffer appendCAMechanismRequestSN(String cert) {
        // The element is certSN with an uppercase "N", which the receiving side must match
        // exactly.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<GetOrgforCertsnRequest>");
        buffer.append("<head><reqType>");
        buffer.append("GETORGFORCERTSN");
        buffer.append("</reqType></head>");
        buffer.append("<certSN>");
        buffer.append(cert);
        buffer.append("</certSN>");
        buffer.append("</GetOrgforCertsnRequest>");
        return buffer;
    }

    /**
     * 证书延期的请求报文体
     * 签名数据
     * 请求p10
     * 双证p10
     */
    public static StringBuffer appendDLCertCABodyRequest(String signData, String p10, String certId) {
        // Laid out like the update body but without updateType; doubleP10 is left out when certId
        // is null.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<MCTKExtendRequest>");
        buffer.append("<head><reqType>");
        buffer.append("MCTKEXTEND");
        buffer.append("</reqType></head>");
        buffer.append("<signData>");
        buffer.append(signData);
        buffer.append("</signData>");
        buffer.append("<p10>");
        buffer.append(p10);
        buffer.append("</p10>");
        if (certId != null) {
            buffer.append("<doubleP10>");
            buffer.append(certId);
            buffer.append("</doubleP10>");
        }

        buffer.append("</MCTKExtendRequest>");
        return buffer;
    }

    /**
     * 按uniqueSign获取标识的请求报文体
     *
     * @param phoneNumber uniqueSign
     */
    public static StringBuffer appendRAIdentifierRequest_Guangzhou(String phoneNumber) {
        // The value passed as phoneNumber goes into uniqueSign, not telNumber, and certType is
        // fixed at 1.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<AchieveIdentifierForPhoneRequest>");
        buffer.append("<head><reqType>");
        buffer.append("ACHIEVEIDENTIFIERFORPHONE");
        buffer.append("</reqType></head>");
        buffer.append("<uniqueSign>");
        buffer.append(phoneNumber);
        buffer.append("</uniqueSign>");
        buffer.append("<certType>");
        buffer.append(1);
        buffer.append("</certType>");
        buffer.append("</AchieveIdentifierForPhoneRequest>");
        return buffer;
    }


    /**
     * validate is written as a decimal int, e.g. 12 becomes <validate>12</validate>; signData is
     * written as given.
     */
    public static StringBuffer appendUdApplyCertCABodyRequest(String signData, int validate) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<CertUpdateAddRequest>");
        buffer.append("<head><reqType>");
        buffer.append("CERTUPDATEADD");
        buffer.append("</reqType></head>");
        buffer.append("<signData>");
        buffer.append(signData);
        buffer.append("</signData>");
        buffer.append("<validate>");
        buffer.append(validate);
        buffer.append("</validate>");
        buffer.append("</CertUpdateAddRequest>");
        return buffer;
    }
}
