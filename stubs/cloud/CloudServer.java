// Stand-in for the app's cloud (its HTTP APIs, the PaaS and its file and image hosts), which cannot be had here:
// one small server inside the JVM that runs the app, so that its handlers read what the native client stand-in
// holds (accounts, devices) and keep what requests set.
//
// The settings (assets url_config.json) name http://cloud.standin.test:18080; the test JVM resolves that name through
// the hosts file given in surefire's argLine (-Djdk.net.hosts.file=target/cloud-hosts), which the test run's listener
// and start() write: the name maps to a loopback address drawn from the hosts file's path, so each clone or worktree has
// its own address and several can run at once. A second JVM of the same clone finds the port taken and shares the first
// one's server.
// Images are served over https on port 18443 (the app rewrites image URLs to https), with a certificate made once by
// keytool into target/ and trusted by the JVM's HttpsURLConnection.
//
// Adding handlers: write a class in this package with a static register() that calls
//     CloudServer.on("/some/path", call -> answer)      // exact path, or a prefix ending in "/" (longest wins)
// and add its register() call to CloudServer.registerAll(). A handler returns a JsonElement, a bean (written by Gson),
// a String (sent as is), byte[] (sent as is, type from call.type(...)) or null (404). call.json() reads the body,
// call.query("k") the query, call.header("k") a header; CloudServer.map("name") and list("name") keep state.
// Robolectric gives each sandbox its own classes: start() points the one JVM server at the calling sandbox's handlers.
package cloud;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class CloudServer {
    public static final String HOST = "cloud.standin.test";
    public static final int PORT = 18080;
    public static final int TLS_PORT = 18443;
    public static final String BASE = "http://" + HOST + ":" + PORT;
    public static final String TLS_BASE = "https://" + HOST + ":" + TLS_PORT;
    private static final String KEY = "cloud.standin.server";
    private static final Gson GSON = new Gson();
    private static final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private static final Map<String, Object> store = new ConcurrentHashMap<>();
    private static final HttpHandler DISPATCH = CloudServer::dispatch;
    private static boolean registered;

    /** Answers one request: see the top of the file. */
    public interface Handler {
        Object answer(Call call) throws Exception;
    }

    private CloudServer() {
    }

    /** Each part of the stand-in cloud registers its paths here. */
    private static void registerAll() {
        Downloads.register();
        Shop.register();
        Firmware.register();
        Shares.register();
        Paas.register();
        Messages.register();
        AppServices.register();
        Logs.register();
    }

    /** Handles the exact path, or every path under it when it ends in "/". */
    public static void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** A named map of this sandbox's cloud state, made on first use. */
    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> map(String name) {
        return (Map<String, V>) store.computeIfAbsent(name, n -> new ConcurrentHashMap<>());
    }

    /** A named list of this sandbox's cloud state, made on first use. */
    @SuppressWarnings("unchecked")
    public static <V> List<V> list(String name) {
        return (List<V>) store.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>());
    }

    /** The shop's and services' success answer: code "1000" with its data. */
    static JsonObject success(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1000");
        answer.add("data", data);
        return answer;
    }

    public static JsonObject json(Object bean) {
        return GSON.toJsonTree(bean).getAsJsonObject();
    }

    /** Brings the server up once per JVM (a port already taken means another JVM of this clone serves) and points it
     *  at this sandbox's handlers. */
    public static synchronized void start() {
        if (!registered) {
            registered = true;
            registerAll();
        }
        try {
            HttpServer[] servers = (HttpServer[]) System.getProperties().get(KEY);
            if (servers == null) {
                servers = bind();
                System.getProperties().put(KEY, servers);
            }
            for (HttpServer server : servers) {
                if (server == null) continue;
                try {
                    server.removeContext("/");
                } catch (IllegalArgumentException none) {
                    // the first start of this JVM
                }
                server.createContext("/", DISPATCH);
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in cloud server", e);
        }
    }

    /** Maps HOST to this clone's loopback address in the hosts file the JVM resolves names with, and returns the address.
     *  The test run does this first (keystore.KeyStoreRunListener): the JVM keeps a failed lookup for 10 s, so the name
     *  must resolve before anything asks for it. */
    public static String writeHostsFile() throws IOException {
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts == null) throw new IllegalStateException("no -Djdk.net.hosts.file: " + HOST + " cannot be resolved");
        int h = new File(hosts).getAbsolutePath().hashCode();
        String address = "127." + (1 + Math.floorMod(h, 254)) + "." + Math.floorMod(h >> 8, 256) + "."
                + (1 + Math.floorMod(h >> 16, 254));
        File file = new File(hosts);
        String line = address + " " + HOST + "\n127.0.0.1 localhost\n";
        if (!file.isFile() || !line.equals(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))) {
            file.getParentFile().mkdirs();
            File tmp = File.createTempFile("hosts", ".tmp", file.getParentFile());
            Files.write(tmp.toPath(), line.getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        }
        return address;
    }

    private static HttpServer[] bind() throws Exception {
        String address = writeHostsFile();
        File file = new File(System.getProperty("jdk.net.hosts.file"));
        InetAddress bindTo = InetAddress.getByAddress(HOST, InetAddress.getByName(address).getAddress());
        SSLContext tls = tls(new File(file.getParentFile(), "cloud-standin.p12"));
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        HttpServer plain;
        HttpsServer secure;
        try {
            plain = HttpServer.create(new InetSocketAddress(bindTo, PORT), 0);
            secure = HttpsServer.create(new InetSocketAddress(bindTo, TLS_PORT), 0);
        } catch (BindException taken) {
            System.out.println("Stand-in cloud: " + address + ":" + PORT + " is taken; another run of this clone serves");
            return new HttpServer[0];
        }
        secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer s : new HttpServer[] {plain, secure}) {
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "cloud-stand-in");
                t.setDaemon(true);
                return t;
            }));
            s.start();
        }
        return new HttpServer[] {plain, secure};
    }

    /** A key and certificate for HOST, made once by keytool, that this JVM trusts. */
    private static SSLContext tls(File store) throws Exception {
        char[] pass = "changeit".toCharArray();
        if (!store.isFile()) {
            File tmp = new File(store.getPath() + "." + ProcessHandle.current().pid());
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "server", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=" + HOST,
                    "-ext", "SAN=dns:" + HOST, "-storetype", "PKCS12", "-keystore", tmp.getPath(),
                    "-storepass", "changeit").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            Files.move(tmp.toPath(), store.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return tls;
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Handler handler = handlers.get(path);
            String best = "";
            if (handler == null) {
                for (Map.Entry<String, Handler> e : handlers.entrySet()) {
                    if (e.getKey().endsWith("/") && path.startsWith(e.getKey()) && e.getKey().length() > best.length()) {
                        best = e.getKey();
                        handler = e.getValue();
                    }
                }
            }
            Call call = new Call(exchange);
            Object answer = handler == null ? null : handler.answer(call);
            byte[] bytes;
            if (answer == null) {
                bytes = null;
            } else if (answer instanceof byte[]) {
                bytes = (byte[]) answer;
            } else {
                bytes = (answer instanceof String ? (String) answer
                        : answer instanceof JsonElement ? answer.toString() : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
                if (call.type == null) call.type = "application/json; charset=utf-8";
            }
            if (bytes == null) {
                System.out.println("Stand-in cloud: no answer for " + exchange.getRequestMethod() + " " + path);
                exchange.sendResponseHeaders(404, -1);
            } else {
                if (call.type != null) exchange.getResponseHeaders().set("Content-Type", call.type);
                exchange.sendResponseHeaders(call.status, bytes.length == 0 ? -1 : bytes.length);
                exchange.getResponseBody().write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** One request as a handler sees it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final byte[] body;
        private final HttpExchange exchange;
        private Map<String, String> query;
        int status = 200;
        String type;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.body = exchange.getRequestBody().readAllBytes();
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object (an empty one for an empty or non-object body). */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(text());
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException notJson) {
                return new JsonObject();
            }
        }

        /** A query parameter, or a form field of a url-encoded body; null when absent. */
        public String query(String name) {
            if (query == null) {
                query = new LinkedHashMap<>();
                parse(exchange.getRequestURI().getRawQuery());
                String type = header("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(text());
            }
            return query.get(name);
        }

        private void parse(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public Call status(int status) {
            this.status = status;
            return this;
        }

        public Call type(String type) {
            this.type = type;
            return this;
        }
    }
}
