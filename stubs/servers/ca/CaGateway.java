// Stand-in for the CA gateway (MCS) the certificate SDK talks to: its XML protocol over HTTPS, doing the CA work with BouncyCastle.
package ca;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Certificate;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Service-Type ACHIEVEIDENTIFIER / APPLYUSERCERT: makes an identify code for telNumber + uniqueSign and logs it
 * (where the real gateway sends an SMS); CERTMAKEBYIDENTIFIER: issues a certificate for the P10 against a code
 * (used once; only the last one sent to a mobile holds); GETRANDOM: a random for a certificate it issued;
 * CERTUPDATE: re-issues for the P10 when signData is that random signed with the old certificate's key.
 * Failures answer head errCode/errMsg.
 */
public class CaGateway {
    /** code -> telNumber,uniqueSign: one outstanding code per mobile, the last sent */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** serial -> certificate still in force */
    private final Map<BigInteger, Certificate> issued = new ConcurrentHashMap<>();
    /** serial -> outstanding random */
    private final Map<BigInteger, String> randoms = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final CertIssuer issuer;
    private final HttpsServer server;
    private volatile String lastCode;

    public CaGateway(int port) throws Exception {
        issuer = new CertIssuer();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        CaGateway gateway = new CaGateway(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        gateway.start();
        System.out.println("CA gateway stand-in on https://127.0.0.1:" + gateway.port());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The identify code last sent (what the user would read from the SMS). */
    public String getLastCode() {
        return lastCode;
    }

    private void handle(HttpExchange ex) {
        String reply;
        try (InputStream in = ex.getRequestBody()) {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(in.readAllBytes()));
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Service-Type"));
            reply = answer(type, doc);
        } catch (Exception e) {
            reply = head("9999", "bad request: " + e.getMessage());
        }
        try (OutputStream out = ex.getResponseBody()) {
            byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Response>" + reply + "</Response>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            ex.sendResponseHeaders(200, body.length);
            out.write(body);
        } catch (Exception ignored) {
        }
    }

    private String answer(String type, Document doc) throws Exception {
        switch (type) {
            case "ACHIEVEIDENTIFIER":
            case "APPLYUSERCERT": {
                String tel = text(doc, "telNumber");
                String sign = text(doc, "uniqueSign");
                if (tel.isEmpty() || sign.isEmpty()) {
                    return head("1001", "telNumber and uniqueSign are required");
                }
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.values().removeIf(v -> v.startsWith(tel + ","));
                codes.put(code, tel + "," + sign);
                lastCode = code;
                System.out.println("[CA stand-in] SMS to " + tel + ": identify code " + code);
                return head("0", "success");
            }
            case "CERTMAKEBYIDENTIFIER": {
                String code = text(doc, "identifier");
                if (codes.remove(code) == null) {
                    return head("1002", "identify code is wrong or used");
                }
                return issue(text(doc, "p10"));
            }
            case "GETRANDOM": {
                Certificate cert = find(text(doc, "certSn"));
                if (cert == null) {
                    return head("1003", "certificate unknown");
                }
                String r = new BigInteger(128, random).toString(16);
                randoms.put(cert.getSerialNumber().getValue(), r);
                return head("0", "success") + "<random>" + r + "</random>";
            }
            case "CERTUPDATE": {
                Object[] signed;
                try {
                    signed = CertIssuer.verifyP7(text(doc, "signData"));
                } catch (Exception e) {
                    return head("1004", "signature does not verify");
                }
                Certificate signer = (Certificate) signed[0];
                BigInteger sn = signer.getSerialNumber().getValue();
                String r = randoms.get(sn);
                if (!signer.equals(issued.get(sn)) || r == null || !r.equals(new String((byte[]) signed[1], StandardCharsets.UTF_8))) {
                    return head("1005", "signed random does not match");
                }
                String reply = issue(text(doc, "p10"));
                randoms.remove(sn);
                issued.remove(sn);
                return reply;
            }
            default:
                return head("1000", "unknown Service-Type " + type);
        }
    }

    private String issue(String p10) {
        try {
            CertificationRequest req = CertIssuer.parseP10(p10);
            Certificate cert = issuer.issue(req);
            issued.put(cert.getSerialNumber().getValue(), cert);
            return head("0", "success") + "<p7b>" + issuer.p7b(cert) + "</p7b>";
        } catch (Exception e) {
            return head("1006", "P10 rejected: " + e.getMessage());
        }
    }

    /** By serial number as hex or decimal text. */
    private Certificate find(String sn) {
        for (Certificate c : issued.values()) {
            BigInteger v = c.getSerialNumber().getValue();
            if (sn.equalsIgnoreCase(v.toString(16)) || sn.equals(v.toString())) {
                return c;
            }
        }
        return null;
    }

    private static String head(String code, String msg) {
        return "<head><errCode>" + code + "</errCode><errMsg>" + msg.replace("&", "&amp;").replace("<", "&lt;") + "</errMsg></head>";
    }

    private static String text(Document doc, String tag) {
        Node n = doc.getElementsByTagName(tag).item(0);
        return n == null ? "" : n.getTextContent().trim();
    }

    /** TLS with a self-signed certificate made at start. */
    private SSLContext tlsContext() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair pair = gen.generateKeyPair();
        java.security.cert.Certificate tls = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(issuer.issue(new X500Name("CN=127.0.0.1"), pair.getPublic()).getEncoded()));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        char[] pwd = "tls".toCharArray();
        ks.setKeyEntry("tls", pair.getPrivate(), pwd, new java.security.cert.Certificate[]{tls});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pwd);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
