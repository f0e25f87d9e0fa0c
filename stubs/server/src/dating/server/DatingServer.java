// The project's stand-in for the dating service that can't be had (and for the statistics endpoint
// and the payment pages): one JDK HttpServer on 127.0.0.1:80 answering every host name the app uses
// (svc/svc2.dating.example, api/api2.matchsite.example, stats.example, mobile-app-service.example),
// pointed at by stubs/hosts through -Djdk.net.hosts.file. Routes by path; the payment host answers unpaid.
package dating.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DatingServer {
    private static HttpServer server;
    private static Store store;
    private static Path photosDir;

    private DatingServer() {}

    /**
     * Starts the server in this JVM unless it already runs here. If port 80 is taken, another
     * instance is assumed to be serving (one per machine) and this returns quietly.
     */
    public static synchronized void ensureRunning() {
        if (server != null) return;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 64);
            try {
                store();
            } catch (RuntimeException e) {
                s.stop(0);
                throw e;
            }
            s.createContext("/", DatingServer::serve);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "dating-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread inherits daemon status from the thread that starts it.
            Thread starter = new Thread(s::start, "dating-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (BindException e) {
            // port 80 in use: another instance serves
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot start", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Re-seeds the in-memory store of this JVM (sessions, sends, uploads and visits are dropped). */
    public static synchronized void reset() { store().reseed(); }

    /** The store of this JVM, for a test's own calls (grantService, mailsOf, visitsOf, uploads ...). */
    public static synchronized Store store() {
        if (store == null) {
            Path seed = findSeed();
            photosDir = seed.getParent().resolveSibling("photos");
            store = new Store(seed);
        }
        return store;
    }

    /** Manual start: serve until killed. */
    public static void main(String[] args) throws InterruptedException {
        ensureRunning();
        if (server == null) {
            System.out.println("port 80 is taken: another instance is already serving");
            return;
        }
        System.out.println("stand-in dating server on 127.0.0.1:80, seed " + store().seedFile);
        Thread.currentThread().join();
    }

    /** stubs/server/data/seed.txt from the working dir, else from the class location upwards. */
    static Path findSeed() {
        Path rel = Paths.get("stubs", "server", "data", "seed.txt");
        if (Files.isRegularFile(rel)) return rel.toAbsolutePath();
        try {
            Path p = Paths.get(DatingServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; p != null; p = p.getParent()) {
                if (Files.isRegularFile(p.resolve(rel))) return p.resolve(rel);
                if (Files.isRegularFile(p.resolve("data/seed.txt"))) return p.resolve("data/seed.txt");
            }
        } catch (Exception ignored) {
            // fall through
        }
        throw new IllegalStateException("stubs/server/data/seed.txt not found from " + Paths.get("").toAbsolutePath());
    }

    // ------------------------------------------------------------------ HTTP

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase().replaceAll(":\\d+$", "");
            String path = ex.getRequestURI().getRawPath();
            if (host.equals("mobile-app-service.example") || path.startsWith("/payment/")) {
                Req r = new Req(ex);
                String file = r.get("file") == null ? "" : r.get("file").replaceAll("[<>&\"]", "");
                reply(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>支付</title></head>"
                        + "<body><p>未开通：支付服务不可用（测试替身）。</p><p>page: " + file + "</p><p>status: unpaid</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/photos/")) {
                String name = path.substring(8);
                Path f = photosDir.resolve(name);
                if (name.matches("[A-Za-z0-9_.-]+") && Files.isRegularFile(f)) {
                    reply(ex, 200, "image/png", Files.readAllBytes(f));
                } else {
                    reply(ex, 404, "text/plain", "no such photo".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String out = Api.handle(path, new Req(ex), store());
            if (out == null) {
                reply(ex, 404, "application/json; charset=utf-8",
                        "{\"retcode\":-404,\"msg\":\"unknown path\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "application/json; charset=utf-8",
                    Json.write(Json.obj("retcode", -500, "msg", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Request parameters: query first, then the POST form or multipart body; the first of duplicates wins. */
    static final class Req {
        private final Map<String, String> params = new HashMap<>();
        byte[] fileData;
        String fileName;

        Req(HttpExchange ex) throws IOException {
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (body.length == 0) return;
            if (type.toLowerCase().startsWith("multipart/")) multipart(body, type);
            else form(new String(body, StandardCharsets.ISO_8859_1));
        }

        String get(String name) { return params.get(name); }

        long num(String name, long def) {
            try {
                return Long.parseLong(params.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** For values some request classes URL-encode themselves (name, content, keyword): decode once more. */
        String text(String name) {
            String v = params.get(name);
            if (v != null && (v.indexOf('+') >= 0 || v.matches("(?s).*%[0-9A-Fa-f]{2}.*"))) v = decode(v);
            return v;
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) return;
            // bytes sent unencoded arrive as ISO-8859-1 chars: read them back as UTF-8
            raw = new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.putIfAbsent(k, v);
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        private void multipart(byte[] body, String type) {
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!bm.find()) return;
            byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2;
                int next = indexOf(body, delim, start);
                int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || head < 0 || head > next) break;
                String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
                Matcher n = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(headers);
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                String name = n.find() ? n.group(1) : "";
                if (fn.find()) {
                    if (name.equals("file") || fileData == null) {
                        fileData = content;
                        fileName = fn.group(1);
                    }
                } else {
                    params.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
