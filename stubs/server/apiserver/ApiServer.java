/*
 * Working replacement of the app's HTTP JSON backend (the server behind ApiService), for tests and
 * the start on this machine. It serves every path that ApiService calls on 127.0.0.1, holds its state
 * in memory, loads its seed data from seed.json beside it, and also plays the payment gateways'
 * notify calls and the merchant's QR-code write-off.
 * Run on its own: mvn -q test-compile exec:java -Dexec.mainClass=apiserver.ApiServer
 *                 -Dexec.classpathScope=test -Dexec.args=18080
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static {
        // Replies go out at once (TCP_NODELAY): the server writes a reply's headers and its body
        // apart, and Nagle's algorithm held the body back for the client's delayed ACK (about
        // 40 ms on a kept-alive connection), so a later reply on a fresh connection overtook an
        // earlier one, and a call counted as finished before its body had arrived.
        System.setProperty("sun.net.httpserver.nodelay", "true");
    }

    private final HttpServer http;
    private final Backend backend;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend = new Backend(loadSeed(), "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Throwable t) {
                t.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with fresh state from the seed. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        System.out.println("[apiserver] listening on " + server.backend.base);
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS gateway: the last code sent to this mobile that is still valid, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (backend) {
            return backend.lastSmsCode(mobile);
        }
    }

    /** The merchant scans a QR code the app shows (order or gift) and writes it off. */
    public boolean writeOff(String qrContent) {
        synchronized (backend) {
            Map<String, Object> reply = backend.call("merchant.writeoff", new Req(Map.of("code", qrContent), List.of(), null));
            System.out.println("[apiserver] merchant write-off " + qrContent + " -> " + GSON.toJson(reply));
            return Integer.valueOf(0).equals(reply.get("error_code"));
        }
    }

    /** Id of the last payment the server created (the out_trade_no a gateway notify carries). */
    public String lastPaymentId() {
        synchronized (backend) {
            return backend.lastPaymentId();
        }
    }

    /** The feedback the users sent, oldest first (user, title, content, time). */
    public List<Map<String, Object>> feedback() {
        synchronized (backend) {
            return backend.sentFeedback();
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0].trim()) : 18080);
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("seed.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/server/apiserver/seed.json"));
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    // ---- HTTP ----

    /** A parsed request: form and query fields, multipart parts and the bearer token. */
    static final class Req {
        final Map<String, String> fields;
        final List<Part> parts;
        final String token;

        Req(Map<String, String> fields, List<Part> parts, String token) {
            this.fields = fields;
            this.parts = parts;
            this.token = token;
        }

        /** The trimmed field, "" when absent (the app sends "" and null alike). */
        String s(String key) {
            String v = fields.get(key);
            return v == null ? "" : v.trim();
        }
    }

    static final class Part {
        final String name, type;
        final byte[] data;

        Part(String name, String type, byte[] data) {
            this.name = name;
            this.type = type;
            this.data = data;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").trim();
        if ("GET".equals(ex.getRequestMethod()) && path.startsWith("static/")) {
            send(ex, 200, "image/png", png(path));
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> fields = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), fields);
        List<Part> parts = new ArrayList<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type, fields, parts);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : fields.get("token");
        Req req = new Req(fields, parts, token);
        synchronized (backend) {
            if (path.startsWith("uploads/")) {
                byte[] file = backend.upload(path);
                send(ex, file == null ? 404 : 200, "image/png", file == null ? new byte[0] : file);
            } else if (path.startsWith("gateway/")) {
                String answer = backend.gatewayNotify(path, req);
                System.out.println("[apiserver] " + path + " " + fields + " -> " + answer);
                send(ex, 200, "text/plain", answer.getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, Object> reply = backend.call(path, req);
                if (reply == null) {
                    send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Multipart bodies as OkHttp writes them; text parts become fields, file parts become parts. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> fields, List<Part> parts) {
        Matcher b = BOUNDARY.matcher(type);
        if (!b.find()) return;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String segment : text.split(Pattern.quote("--" + b.group(1)))) {
            int headEnd = segment.indexOf("\r\n\r\n");
            if (segment.startsWith("--") || headEnd < 0) continue;
            String head = segment.substring(0, headEnd);
            String content = segment.substring(headEnd + 4, Math.max(headEnd + 4, segment.length() - 2));
            Matcher name = NAME.matcher(head), file = FILENAME.matcher(head);
            if (!name.find()) continue;
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                parts.add(new Part(name.group(1), ct.find() ? ct.group(1).trim() : "", data));
            } else {
                fields.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- placeholder images: one solid colour per name, so different pictures look different ----

    private static final int[] COLOURS = {0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0xE53935, 0x00897B, 0x6D4C41, 0x3949AB};
    private final Map<String, byte[]> pngs = new HashMap<>();

    private synchronized byte[] png(String name) throws IOException {
        byte[] cached = pngs.get(name);
        if (cached != null) return cached;
        int rgb = COLOURS[Math.floorMod(name.hashCode(), COLOURS.length)], w = 96, h = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        pngs.put(name, out.toByteArray());
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(t);
        out.write(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
