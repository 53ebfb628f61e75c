// Stand-in for the SDK's gateway: UIAS certificate application (mbl/*.do), client authentication (/clientAsk, /clientAuth, qr_authorization, logout) and the licence service, which always refuses.
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.SignedData;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * mbl/toApply.do (mId) makes an application code and logs it (where the real service sends an SMS); mbl/applyAndDownload.do
 * issues a certificate for each P10 whose self-signature verifies, against that code (used once). /clientAsk hands out a
 * random original; /clientAuth accepts an original it handed out (once) signed by the key of a certificate it issued, and
 * answers a token; qr_authorization and /jit_client/logoutService need that token. mctkService refuses every licence.
 */
public class Gateway {
    private final SecureRandom random = new SecureRandom();
    private final Set<String> codes = ConcurrentHashMap.newKeySet();
    private final Set<String> originals = ConcurrentHashMap.newKeySet();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final KeyPair rsaCa;
    private final KeyPair sm2Ca;
    private final HttpServer server;
    private final HttpsServer tlsServer;
    private volatile String lastCode;

    /** http (the SDK's mode 0) on port, https (mode 1) on tlsPort; 0 takes a free port. */
    public Gateway(int port, int tlsPort) throws Exception {
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "BC");
        rsa.initialize(2048);
        rsaCa = rsa.generateKeyPair();
        KeyPairGenerator ec = KeyPairGenerator.getInstance("EC", "BC");
        ec.initialize(new ECGenParameterSpec("sm2p256v1"));
        sm2Ca = ec.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", tlsPort), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        tlsServer.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        Gateway gateway = new Gateway(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        gateway.start();
        System.out.println("gateway stand-in on http://127.0.0.1:" + gateway.port() + " and https://127.0.0.1:" + gateway.tlsPort());
    }

    public void start() {
        server.start();
        tlsServer.start();
    }

    public void stop() {
        server.stop(0);
        tlsServer.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public int tlsPort() {
        return tlsServer.getAddress().getPort();
    }

    /** The application code last made (what the user would read from the SMS). */
    public String getLastCode() {
        return lastCode;
    }

    private void handle(HttpExchange ex) {
        String reply;
        String type = "text/xml; charset=UTF-8";
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "/");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("/mbl/")) {
                type = "application/json; charset=UTF-8";
                reply = uias(path, form(body));
            } else if (path.endsWith("mctkService")) {
                reply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message><head><version>1.0</version><serviceType>mctkRegisterService</serviceType></head>"
                        + "<body><rezult>false</rezult><errorMessage>no licence for this device</errorMessage></body></message>";
            } else {
                reply = auth(path, ex.getRequestHeaders().getFirst("Service-Type"), ex.getRequestHeaders(), body);
            }
        } catch (Exception e) {
            reply = message("9999", "bad request: " + e, "");
        }
        try (OutputStream out = ex.getResponseBody()) {
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, bytes.length);
            out.write(bytes);
        } catch (Exception ignored) {
        }
    }

    private String uias(String path, Map<String, String> form) throws Exception {
        if (path.equals("/mbl/toApply.do")) {
            if (form.getOrDefault("mId", "").isEmpty()) {
                return "{\"success\":false,\"message\":\"mId is required\"}";
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.add(code);
            lastCode = code;
            System.out.println("[gateway stand-in] SMS for " + form.get("mId") + ": application code " + code);
            return "{\"success\":true,\"message\":\"sent\"}";
        }
        if (!path.equals("/mbl/applyAndDownload.do")) {
            return "{\"success\":false,\"message\":\"unknown service " + path + "\"}";
        }
        if (!codes.remove(form.getOrDefault("mCode", ""))) {
            return "{\"success\":false,\"message\":\"application code is wrong or used\"}";
        }
        StringBuilder array = new StringBuilder();
        for (String key : new String[]{"p10", "sm2_p10", "rsa_p10"}) {
            if (form.containsKey(key)) {
                CertificationRequest req = parseP10(form.get(key));
                boolean sm2 = isSm2(req.getCertificationRequestInfo().getSubjectPublicKeyInfo());
                Certificate cert = issue(req.getCertificationRequestInfo().getSubject(), req.getCertificationRequestInfo().getSubjectPublicKeyInfo());
                array.append(array.length() == 0 ? "" : ",").append("{\"type\":\"").append(sm2 ? "SM2" : "RSA")
                        .append("\",\"p7b\":\"").append(p7b(cert)).append("\"}");
            }
        }
        return "{\"success\":true,\"message\":\"issued\",\"array\":[" + array + "]}";
    }

    private String auth(String path, String serviceType, com.sun.net.httpserver.Headers h, String body) throws Exception {
        if (path.equals("/clientAsk")) {
            String original = new BigInteger(128, random).toString(16);
            originals.add(original);
            return message("0", "success", "<certplugin><original>" + original + "</original></certplugin>");
        }
        if (path.equals("/clientAuth")) {
            if (!originals.remove(String.valueOf(h.getFirst("ORIGINAL")))) {
                return message("1001", "original unknown or used", "");
            }
            Certificate cert;
            try {
                cert = Certificate.getInstance(Base64.getMimeDecoder().decode(h.getFirst("CERTB64")));
                PublicKey ca = publicKey(isSm2(cert.getSubjectPublicKeyInfo()) ? sm2Ca.getPublic().getEncoded() : rsaCa.getPublic().getEncoded());
                if (!verify(cert.getSignatureAlgorithm().getAlgorithm().equals(GMObjectIdentifiers.sm2sign_with_sm3) ? "SM3withSM2" : "SHA256withRSA",
                        ca, cert.getTBSCertificate().getEncoded(ASN1Encoding.DER), cert.getSignature().getOctets())) {
                    return message("1002", "certificate not issued here", "");
                }
            } catch (Exception e) {
                return message("1002", "certificate not issued here", "");
            }
            try {
                if (!verify(h.getFirst("SIGNALGID"), publicKey(cert.getSubjectPublicKeyInfo().getEncoded()),
                        h.getFirst("ORIGINAL").getBytes(StandardCharsets.UTF_8), Base64.getMimeDecoder().decode(h.getFirst("SIGNDATA")))) {
                    return message("1003", "signature does not verify", "");
                }
            } catch (Exception e) {
                return message("1003", "signature does not verify", "");
            }
            String token = new BigInteger(128, random).toString(16);
            tokens.add(token);
            return message("0", "success", "<token>" + token + "</token><proxyPort>0</proxyPort><appinfos/>");
        }
        if (path.equals("/qr_authorization")) {
            String token = body.replaceAll("(?s).*<token>(.*?)</token>.*", "$1");
            return tokens.contains(token) ? message("0", "authorized", "") : message("1004", "token unknown", "");
        }
        if (path.equals("/jit_client/logoutService")) {
            return tokens.remove(String.valueOf(h.getFirst("token"))) ? message("0", "logged out", "") : message("1004", "token unknown", "");
        }
        return message("1000", "unknown service " + path + " " + serviceType, "");
    }

    private static String message(String code, String msg, String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message><head><errorcode>" + code + "</errorcode><errormsg>"
                + msg.replace("&", "&amp;").replace("<", "&lt;") + "</errormsg></head><body>" + body + "</body></message>";
    }

    /** The SDK posts its fields unencoded, so values are taken as sent (Base64 keeps its '+'). */
    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        return map;
    }

    private static CertificationRequest parseP10(String p10) throws Exception {
        CertificationRequest req = CertificationRequest.getInstance(Base64.getMimeDecoder().decode(p10.replaceAll("-----[^-]+-----", "")));
        SubjectPublicKeyInfo spki = req.getCertificationRequestInfo().getSubjectPublicKeyInfo();
        if (!verify(isSm2(spki) ? "SM3withSM2" : req.getSignatureAlgorithm().getAlgorithm().getId(), publicKey(spki.getEncoded()),
                req.getCertificationRequestInfo().getEncoded(ASN1Encoding.DER), req.getSignature().getOctets())) {
            throw new IllegalArgumentException("P10 signature does not verify");
        }
        return req;
    }

    private Certificate issue(X500Name subject, SubjectPublicKeyInfo spki) throws Exception {
        boolean sm2 = isSm2(spki);
        AlgorithmIdentifier alg = sm2 ? new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3)
                : new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, org.bouncycastle.asn1.DERNull.INSTANCE);
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(new BigInteger(63, random).add(BigInteger.ONE)));
        tbs.setIssuer(new X500Name(sm2 ? "CN=Stand-in SM2 CA,C=CN" : "CN=Stand-in RSA CA,C=CN"));
        tbs.setSubject(subject);
        long now = System.currentTimeMillis();
        tbs.setStartDate(new Time(new Date(now - 60_000L)));
        tbs.setEndDate(new Time(new Date(now + 365L * 24 * 3600 * 1000)));
        tbs.setSignature(alg);
        tbs.setSubjectPublicKeyInfo(spki);
        byte[] der = tbs.generateTBSCertificate().getEncoded(ASN1Encoding.DER);
        Signature sig = Signature.getInstance(sm2 ? "SM3withSM2" : "SHA256withRSA", "BC");
        sig.initSign((sm2 ? sm2Ca : rsaCa).getPrivate());
        sig.update(der);
        return Certificate.getInstance(new DERSequence(new ASN1Encodable[]{ASN1Primitive.fromByteArray(der), alg, new DERBitString(sig.sign())}));
    }

    private static String p7b(Certificate cert) throws Exception {
        SignedData sd = new SignedData(new ASN1Integer(1), new DERSet(), new ContentInfo(PKCSObjectIdentifiers.data, null),
                new DERSet(cert), null, new DERSet());
        return Base64.getEncoder().encodeToString(new ContentInfo(CMSObjectIdentifiers.signedData, sd).getEncoded(ASN1Encoding.DER));
    }

    private static boolean verify(String alg, PublicKey key, byte[] data, byte[] signature) throws Exception {
        Signature sig = Signature.getInstance(alg, "BC");
        sig.initVerify(key);
        sig.update(data);
        return sig.verify(signature);
    }

    private static boolean isSm2(SubjectPublicKeyInfo spki) {
        return !spki.getAlgorithm().getAlgorithm().equals(PKCSObjectIdentifiers.rsaEncryption);
    }

    private static PublicKey publicKey(byte[] spki) throws Exception {
        boolean sm2 = isSm2(SubjectPublicKeyInfo.getInstance(spki));
        return KeyFactory.getInstance(sm2 ? "EC" : "RSA", "BC").generatePublic(new X509EncodedKeySpec(spki));
    }

    private SSLContext tlsContext() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair pair = gen.generateKeyPair();
        java.security.cert.Certificate tls = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(
                issue(new X500Name("CN=127.0.0.1"), SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded())).getEncoded()));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setKeyEntry("tls", pair.getPrivate(), "tls".toCharArray(), new java.security.cert.Certificate[]{tls});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "tls".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
