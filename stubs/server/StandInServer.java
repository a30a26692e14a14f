// Stand-in for the app's backend server (and WeChat's OAuth endpoints): JDK HTTP server, data in memory, seeded from seed.json.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Listens on 127.0.0.1 only. App API answers are {code, message, data} (1000 = success) encoded with
 * NetWorkStringUtil's scheme; the form field req is decoded with the same scheme. WeChat's /sns/* answers
 * are WeChat's plain JSON.
 */
public class StandInServer {

    private static final String STORE_PASSWORD = "changeit";
    private static Path keyStoreFile;
    private static Path trustStoreFile;
    private static StandInServer weChat;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final String baseUrl;

    private StandInServer(HttpServer http, String scheme) throws IOException {
        this.http = http;
        this.baseUrl = scheme + "://127.0.0.1:" + http.getAddress().getPort();
        this.store = new Store(readSeed(), baseUrl);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the plain HTTP server on 127.0.0.1:port (0 = a free port). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(HttpServer.create(new InetSocketAddress(loopback(), port), 0), "http");
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server: " + e, e);
        }
    }

    /** Starts an HTTPS server on 127.0.0.1:port with a self-signed certificate for api.weixin.qq.com. */
    public static StandInServer startHttps(int port) {
        try {
            // WeChat's real host presents a certificate from a public CA that clients already
            // trust. This one is self-signed, so a client accepts it only after trustInThisJvm()
            // or when given the store from trustStorePath().
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback(), port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(serverSslContext()));
            return new StandInServer(https, "https");
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the HTTPS stand-in server: " + e, e);
        }
    }

    /**
     * WeChat's host api.weixin.qq.com is reached on the implied port 443; this binds 127.0.0.1:443 once per JVM
     * (the JVM maps the host to this machine with -Djdk.net.hosts.file=stubs/server/hosts).
     */
    public static synchronized StandInServer startWeChat() {
        if (weChat == null) {
            weChat = startHttps(443);
        }
        return weChat;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", no trailing "/" (the app's base-URL setting; callers append "/api/..."). */
    public String baseUrl() {
        return baseUrl;
    }

    /** The data this server answers from (tests may read and change it, e.g. lastSmsCode). */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        synchronized (StandInServer.class) {
            if (weChat == this) {
                weChat = null;
            }
        }
    }

    /** Usage: StandInServer PORT [--wechat]. 0 = a free port. --wechat also serves WeChat's OAuth on 127.0.0.1:443. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer server = start(port);
        System.out.println("listening on http://127.0.0.1:" + server.port());
        for (String a : args) {
            if ("--wechat".equals(a)) {
                startWeChat();
                System.out.println("wechat stand-in on https://127.0.0.1:443 (truststore " + trustStorePath()
                        + ", password " + STORE_PASSWORD + ")");
            }
        }
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- TLS

    /**
     * Makes this JVM trust the stand-in's certificate (beside the JDK's own CAs): writes the truststore, sets
     * javax.net.ssl.trustStore* and the default SSLContext / HttpsURLConnection socket factory.
     */
    public static synchronized Path trustInThisJvm() {
        try {
            Path trust = trustStorePath();
            System.setProperty("javax.net.ssl.trustStore", trust.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(trust.toFile())) {
                ks.load(in, STORE_PASSWORD.toCharArray());
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, tmf.getTrustManagers(), null);
            SSLContext.setDefault(ctx);
            HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
            return trust;
        } catch (Exception e) {
            throw new IllegalStateException("cannot install the stand-in truststore: " + e, e);
        }
    }

    /** A PKCS12 truststore (password "changeit") holding the JDK's CAs and the stand-in's certificate. */
    public static synchronized Path trustStorePath() throws Exception {
        if (trustStoreFile == null) {
            KeyStore key = loadKeyStore();
            Certificate cert = key.getCertificate("standin");
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
            if (cacerts.isFile()) {
                KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
                try (InputStream in = new FileInputStream(cacerts)) {
                    jdk.load(in, null);
                }
                for (String alias : java.util.Collections.list(jdk.aliases())) {
                    if (jdk.isCertificateEntry(alias)) {
                        trust.setCertificateEntry(alias, jdk.getCertificate(alias));
                    }
                }
            }
            trust.setCertificateEntry("standin-wechat", cert);
            Path file = Files.createTempFile("standin-trust", ".p12");
            try (OutputStream out = new FileOutputStream(file.toFile())) {
                trust.store(out, STORE_PASSWORD.toCharArray());
            }
            file.toFile().deleteOnExit();
            trustStoreFile = file;
        }
        return trustStoreFile;
    }

    private static SSLContext serverSslContext() throws Exception {
        KeyStore ks = loadKeyStore();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** The self-signed key, made once per JVM by the JDK's keytool into a temp keystore. */
    private static synchronized KeyStore loadKeyStore() throws Exception {
        if (keyStoreFile == null) {
            Path dir = Files.createTempDirectory("standin-key");
            Path file = dir.resolve("key.p12");
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=api.weixin.qq.com",
                    "-ext", "SAN=dns:api.weixin.qq.com,dns:localhost,ip:127.0.0.1",
                    "-keystore", file.toString(), "-storetype", "PKCS12",
                    "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + out);
            }
            file.toFile().deleteOnExit();
            dir.toFile().deleteOnExit();
            keyStoreFile = file;
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile.toFile())) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        return ks;
    }

    private static InetAddress loopback() throws IOException {
        return InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
    }

    // ---------------------------------------------------------------- seed

    /** The classpath resource server/seed.json if present, else the file stubs/server/seed.json. */
    static String readSeed() throws IOException {
        InputStream in = StandInServer.class.getClassLoader() == null ? null
                : StandInServer.class.getClassLoader().getResourceAsStream("server/seed.json");
        if (in != null) {
            try (InputStream s = in) {
                return new String(s.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        Path file = Paths.get("stubs", "server", "seed.json");
        if (!Files.isRegularFile(file)) {
            throw new IOException("seed not found: classpath server/seed.json or " + file.toAbsolutePath());
        }
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = rawPath.replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/sns/")) {
                send(ex, 200, "application/json; charset=utf-8",
                        store.weChat(path, query).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/files/") || path.startsWith("/static/")) {
                Store.Blob blob = store.file(path);
                if (blob == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, blob.contentType, blob.bytes);
                }
                return;
            }
            if (path.equals("/pay/page")) {
                send(ex, 200, "text/html; charset=utf-8", store.payPage(query.get("orderNo")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/api/url")) {
                sendEncoded(ex, 200, store.urlLookup().toString());
                return;
            }
            Store.Call call = new Store.Call(path);
            call.form.putAll(query);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(contentType, body, call);
            } else if (body.length > 0) {
                call.form.putAll(parseForm(new String(body, StandardCharsets.US_ASCII)));
            }
            JsonObject answer = store.dispatch(call);
            int status = answer.get("code").getAsInt() == 404 ? 404 : 200;
            sendEncoded(ex, status, answer.toString());
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject err = new JsonObject();
            err.addProperty("code", 500);
            err.addProperty("message", "服务器错误: " + e);
            err.add("data", com.google.gson.JsonNull.INSTANCE);
            try {
                sendEncoded(ex, 500, err.toString());
            } catch (Exception ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private static void sendEncoded(HttpExchange ex, int status, String json) throws IOException {
        String text = NetWorkStringUtil.requestString(json);
        send(ex, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Decodes the form field req (NetWorkStringUtil's scheme) into a JSON object; null when it is absent. */
    static JsonObject decodeReq(String req) {
        if (req == null || req.isEmpty()) {
            return null;
        }
        // Base64 text holds no spaces: a '+' that arrived unescaped in a query was read as a space.
        String json = NetWorkStringUtil.responseString(req.replace(' ', '+'));
        JsonElement e = new JsonParser().parse(json);
        if (!e.isJsonObject()) {
            throw new IllegalArgumentException("req is not a JSON object");
        }
        return e.getAsJsonObject();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void parseMultipart(String contentType, byte[] body, Store.Call call) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headerEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            String partType = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            if (filename != null) {
                call.files.add(new Store.Upload(name, filename, partType, content));
            } else if (name != null) {
                call.form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) {
                    String v = p.substring(key.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
