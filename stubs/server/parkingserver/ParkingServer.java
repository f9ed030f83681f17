// Replacement of the app's backend (http://api.parking.example/api), for tests and the start
// command. It answers every command the app posts (Commands), keeps its state in memory
// (ServerState, parking spaces from stubs/server/rents.json) and serves by GET the files its
// replies point at (/files/avatar/…, /files/qrcode/<userId>.png). It listens on port 80 of the
// address that api.parking.example resolves to, so -Djdk.net.hosts.file decides it (stubs/hosts:
// 127.0.0.1). Run from the project root.
//
// API for tests in the same JVM (all static):
//   start()                  starts the server once (later calls do nothing); loads the data
//                            file the first time
//   reset()                  back to the data file's state: parking spaces only, no users
//   captchaFor(phone)        the last SMS code sent to a phone, or null
//   state()                  the live state: users by phone (password "0" = none, token,
//                            nickname, gender, avatarUrl, money, addresses, cars, coupons,
//                            deals, notices, penalties, deviceToken), rents, orders (paid,
//                            deleted…), feedbacks, prepays, uploaded files
//   user(phone)              state().users.get(phone)
//   ordersOf(phone)          the user's orders, deleted ones left out, newest first
//   credit(phone, amount)    adds money to a wallet as the Alipay recharge notification would
//                            (an income deal, and the benefit coupon when the amount is a tier)
//   addPenalty(phone, orderId, overtimeMinutes, money)  an unpaid penalty; returns its porderId
//   addNotice(phone, noticeType, content)               a notice; returns its noticeId
// Read the state while no request is running, or synchronize on state().
package parkingserver;

import parkingserver.ServerState.Notice;
import parkingserver.ServerState.Order;
import parkingserver.ServerState.Penalty;
import parkingserver.ServerState.User;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class ParkingServer {

    public static final String HOST = "api.parking.example";
    public static final int PORT = 80;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ServerState state;
    private static Commands commands;

    private ParkingServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[parkingserver] listening on " + server.getAddress() + " as http://" + HOST
                + "/api (" + state.rents.size() + " parking spaces)");
        Thread.currentThread().join();
    }

    public static synchronized void start() {
        if (server != null) return;
        if (state == null) reset();
        try {
            InetAddress address = InetAddress.getByName(HOST);
            HttpServer s = HttpServer.create(new InetSocketAddress(address, PORT), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "parkingserver");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(executor);
            s.createContext("/", ParkingServer::exchange);
            s.start();
            server = s;
        } catch (IOException e) {
            throw new IllegalStateException("parkingserver cannot listen on " + HOST + ":" + PORT
                    + " (hosts file: " + System.getProperty("jdk.net.hosts.file") + ")", e);
        }
    }

    public static synchronized void reset() {
        ServerState fresh = ServerState.load();
        state = fresh;
        commands = new Commands(fresh);
    }

    public static synchronized ServerState state() {
        if (state == null) reset();
        return state;
    }

    public static String captchaFor(String phone) {
        ServerState s = state();
        synchronized (s) {
            return s.sentCaptchas.get(phone);
        }
    }

    public static User user(String phone) {
        ServerState s = state();
        synchronized (s) {
            return s.users.get(phone);
        }
    }

    public static List<Order> ordersOf(String phone) {
        ServerState s = state();
        synchronized (s) {
            return s.ordersOf(existing(s, phone));
        }
    }

    public static void credit(String phone, String amount) {
        BigDecimal value = new BigDecimal(amount);
        if (value.signum() <= 0) throw new IllegalArgumentException("amount must be positive: " + amount);
        ServerState s = state();
        synchronized (s) {
            new Commands(s).credit(existing(s, phone), value);
        }
    }

    public static String addPenalty(String phone, String orderId, int overtimeMinutes, String money) {
        ServerState s = state();
        synchronized (s) {
            User u = existing(s, phone);
            Penalty pe = new Penalty();
            pe.porderId = "P" + (100000 + s.next());
            if (orderId != null) {
                Order o = s.order(orderId);
                if (o == null || !o.userId.equals(u.userId)) throw new IllegalArgumentException("no order " + orderId);
                pe.orderId = orderId;
            }
            pe.overtime = overtimeMinutes;
            pe.money = new BigDecimal(money).setScale(2, RoundingMode.HALF_UP);
            pe.createTime = System.currentTimeMillis();
            u.penalties.add(pe);
            return pe.porderId;
        }
    }

    public static String addNotice(String phone, String noticeType, String content) {
        ServerState s = state();
        synchronized (s) {
            Notice n = new Commands(s).addNotice(existing(s, phone), noticeType, content);
            return String.valueOf(n.noticeId);
        }
    }

    private static User existing(ServerState s, String phone) {
        User u = s.users.get(phone);
        if (u == null) throw new IllegalArgumentException("no account for " + phone);
        return u;
    }

    // ---------------------------------------------------------------- HTTP

    private static void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/api")) {
                api(ex);
            } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                file(ex, path);
            } else {
                send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery(), false);
        Map<String, String> params;
        Commands.Upload upload = null;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            params = new LinkedHashMap<>();
            upload = parseMultipart(body, boundary(type), params);
        } else {
            // the app encodes every value twice (ParkingApi.newParam, then the form entity)
            params = parseForm(new String(body, StandardCharsets.ISO_8859_1), true);
        }
        String command = query.containsKey("command") ? query.get("command") : params.get("command");
        Commands.Reply reply;
        ServerState s;
        Commands c;
        synchronized (ParkingServer.class) {
            s = state;
            c = commands;
        }
        synchronized (s) {
            reply = c.handle(command, params, upload);
        }
        byte[] out = GSON.toJson(reply.toMap()).getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "application/json; charset=UTF-8", out);
    }

    private static void file(HttpExchange ex, String path) throws IOException {
        byte[] data = null;
        ServerState s = state();
        if (path.startsWith("/files/qrcode/") && path.endsWith(".png")) {
            String userId = path.substring("/files/qrcode/".length(), path.length() - 4);
            synchronized (s) {
                if (s.userById(userId) != null) data = qrImage(userId);
            }
        } else {
            synchronized (s) {
                data = s.files.get(path);
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = path.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Parses a=b&c=d; values are decoded once, or twice when twice is set. */
    static Map<String, String> parseForm(String text, boolean twice) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (twice) value = decode(value);
            map.put(key, value);
        }
        return map;
    }

    private static String decode(String v) {
        try {
            return URLDecoder.decode(v, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return v; // not encoded after all (a stray %)
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                String b = part.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() > 1) b = b.substring(1, b.length() - 1);
                return b;
            }
        }
        throw new IllegalArgumentException("multipart without boundary");
    }

    /** Puts the text parts into params and returns the file part (or null). */
    static Commands.Upload parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Commands.Upload upload = null;
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null) {
                upload = new Commands.Upload();
                upload.field = name;
                upload.fileName = fileName;
                upload.data = data;
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return upload;
    }

    private static String headerParam(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String part : line.split(";")) {
                part = part.trim();
                if (part.startsWith(key + "=")) {
                    String v = part.substring(key.length() + 1);
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) v = v.substring(1, v.length() - 1);
                    return v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The voucher image of a user: three corner squares and modules drawn from the user id. */
    static byte[] qrImage(String userId) {
        int modules = 25;
        int scale = 8;
        int margin = 4;
        boolean[][] dark = new boolean[modules][modules];
        for (int y = 0; y < modules; y++) {
            byte[] row;
            try {
                row = MessageDigest.getInstance("SHA-256").digest(("voucher:" + userId + ":" + y).getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            for (int x = 0; x < modules; x++) dark[y][x] = (row[x / 8] >> (x % 8) & 1) == 1;
        }
        int[][] corners = {{0, 0}, {modules - 7, 0}, {0, modules - 7}};
        for (int[] c : corners) {
            for (int y = -1; y < 8; y++) {
                for (int x = -1; x < 8; x++) {
                    int px = c[0] + x;
                    int py = c[1] + y;
                    if (px < 0 || py < 0 || px >= modules || py >= modules) continue;
                    boolean ring = x == 0 || y == 0 || x == 6 || y == 6;
                    boolean core = x >= 2 && x <= 4 && y >= 2 && y <= 4;
                    dark[py][px] = x >= 0 && y >= 0 && x <= 6 && y <= 6 && (ring || core);
                }
            }
        }
        int size = (modules + 2 * margin) * scale;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int mx = x / scale - margin;
                int my = y / scale - margin;
                boolean d = mx >= 0 && my >= 0 && mx < modules && my < modules && dark[my][mx];
                img.setRGB(x, y, d ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
