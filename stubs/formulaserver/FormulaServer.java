// Stand-in for the Formula Calculator app's formula server (app-data.example): serves the formula database JSON and formula images on 127.0.0.1.
package formulaserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class FormulaServer {
    private final Path dir;
    private HttpServer server;

    public FormulaServer(Path dir) {
        this.dir = dir;
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (!ex.getRequestMethod().equals("GET")) {
                send(ex, 404, null, null);
            } else if (path.equals("/json/detallesformula.php")) {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                String body = formulas(q.getOrDefault("IDIOMA", ""), q.getOrDefault("MODIFIED", ""));
                send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/formulas/files/")) {
                String name = path.substring("/formulas/files/".length());
                Path file = dir.resolve("files").resolve(name);
                if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains("..")
                        || !Files.isRegularFile(file)) {
                    send(ex, 404, null, null);
                } else {
                    send(ex, 200, "image/png", Files.readAllBytes(file));
                }
            } else {
                send(ex, 404, null, null);
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        if (body == null || body.length == 0) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    // The records of the language (English if it has none), each with "fechaBD" added; "" when not newer than modified.
    private String formulas(String lang, String modified) throws IOException {
        String s = Files.readString(dir.resolve("formulas.json"), StandardCharsets.UTF_8);
        int root = ws(s, 0);
        int f = member(s, root, "fechaBD");
        String fecha = s.substring(f + 1, skip(s, f) - 1);
        if (fecha.compareTo(modified) <= 0) return "";
        int langs = member(s, root, "languages");
        int arr = member(s, langs, lang);
        if (arr < 0 || s.charAt(arr) != '[' || s.charAt(ws(s, arr + 1)) == ']') arr = member(s, langs, "en");
        StringBuilder out = new StringBuilder("[");
        for (int i = ws(s, arr + 1); s.charAt(i) != ']'; ) {
            int end = skip(s, i);
            if (out.length() > 1) out.append(',');
            out.append("{\"fechaBD\":\"").append(fecha).append("\",").append(s, i + 1, end);
            i = ws(s, end);
            if (s.charAt(i) == ',') i = ws(s, i + 1);
        }
        return out.append(']').toString();
    }

    // Start of the value of key in the JSON object starting at obj, or -1.
    private static int member(String s, int obj, String key) {
        for (int i = ws(s, obj + 1); s.charAt(i) != '}'; ) {
            int keyEnd = skip(s, i);
            String k = s.substring(i + 1, keyEnd - 1);
            int v = ws(s, ws(s, keyEnd) + 1); // past ':'
            if (k.equals(key)) return v;
            i = ws(s, skip(s, v));
            if (s.charAt(i) == ',') i = ws(s, i + 1);
        }
        return -1;
    }

    // Index just past the JSON value starting at i.
    private static int skip(String s, int i) {
        char c = s.charAt(i);
        if (c == '"') {
            for (i++; s.charAt(i) != '"'; i++) if (s.charAt(i) == '\\') i++;
            return i + 1;
        }
        if (c == '{' || c == '[') {
            for (i = ws(s, i + 1); s.charAt(i) != '}' && s.charAt(i) != ']'; ) {
                i = ws(s, skip(s, i));
                if (s.charAt(i) == ':' || s.charAt(i) == ',') i = ws(s, i + 1);
            }
            return i + 1;
        }
        while (i < s.length() && ",:}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
        return i;
    }

    private static int ws(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i;
    }
}
