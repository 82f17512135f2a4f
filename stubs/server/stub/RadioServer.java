/*
 * Stand-in for the servers the app calls, used by the start and the tests here: the radio API (radio.example,
 * fm.example, fm.baidu.com: JSON API, song, cover, lyric and APK files, update manifest, stats, feedback) on
 * 127.0.0.1:80, and Weibo's API (open.weibo.cn, api.weibo.com, upload.api.weibo.com: OAuth, uid, user, revoke,
 * status upload) on 127.0.0.1:443. It answers from stubs/radio-data.txt and keeps each user's state, the user being
 * the BDUSS cookie's value. GET http://radio.example/stub/log shows what it kept.
 */
package stub;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class RadioServer implements HttpHandler {
    static final String FILES = "http://radio.example/files/";
    static final int TOKEN_SECONDS = 30 * 24 * 3600;

    static final class Song {
        int id, albumId, seconds, rate, color;
        String title, artists, artistIds, album;
        final StringBuilder lrc = new StringBuilder();
    }

    static final class Channel {
        String id, name, cateId, cate;
        final List<Integer> songs = new ArrayList<>();
    }

    static final class User {
        final Set<Integer> loved = new LinkedHashSet<>(), hated = new LinkedHashSet<>();
        int listens, skips, prevs;
    }

    private final Map<String, Channel> channels = new LinkedHashMap<>();
    private final Map<Integer, Song> songs = new LinkedHashMap<>();
    private int versionCode;
    private String versionName, weiboUid, weiboName;

    private final Map<String, User> users = new TreeMap<>();
    // token -> expiry in ms; 0 once revoked
    private final Map<String, Long> tokens = new LinkedHashMap<>();
    private final List<Object> stats = new ArrayList<>(), feedback = new ArrayList<>(), posts = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    RadioServer() throws IOException {
        Song song = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("stub.data", "stubs/radio-data.txt")), UTF_8)) {
            String[] f = line.split("\\|");
            if (line.startsWith("[") && song != null) {
                song.lrc.append(line).append('\n');
            } else if (f[0].equals("update")) {
                versionCode = Integer.parseInt(f[1]);
                versionName = f[2];
            } else if (f[0].equals("weibo")) {
                weiboUid = f[1];
                weiboName = f[2];
            } else if (f[0].equals("channel")) {
                Channel c = new Channel();
                c.id = f[1];
                c.name = f[2];
                c.cateId = f[3];
                c.cate = f[4];
                for (String id : f[5].split(",")) {
                    c.songs.add(Integer.valueOf(id));
                }
                channels.put(c.id, c);
            } else if (f[0].equals("song")) {
                song = new Song();
                song.id = Integer.parseInt(f[1]);
                song.title = f[2];
                song.artists = f[3];
                song.artistIds = f[4];
                song.album = f[5];
                song.albumId = Integer.parseInt(f[6]);
                song.seconds = Integer.parseInt(f[7]);
                song.rate = Integer.parseInt(f[8]);
                song.color = Integer.parseInt(f[9], 16);
                songs.put(song.id, song);
            }
        }
    }

    /**
     * Binds 127.0.0.1:80 and :443 once per JVM, whichever class loader calls. The key comes from the keystore in
     * the property stub.keystore (default target/stub-key.p12), the data from stub.data (default
     * stubs/radio-data.txt).
     */
    public static void start() throws IOException {
        synchronized (System.getProperties()) {
            if (System.getProperty("stub.server.started") != null) {
                return;
            }
            RadioServer handler = new RadioServer();
            InetAddress loopback = InetAddress.getLoopbackAddress();
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                // started from a daemon thread, so that its dispatcher threads are daemons too and let the JVM end
                Thread starter = new Thread(() -> {
                    for (HttpServer server : new HttpServer[] {http, https}) {
                        server.createContext("/", handler);
                        server.setExecutor(Executors.newCachedThreadPool(r -> {
                            Thread t = new Thread(r, "stub-server");
                            t.setDaemon(true);
                            return t;
                        }));
                        server.start();
                    }
                });
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (InterruptedException e) {
                throw new IOException(e);
            } catch (BindException e) {
                if (!running()) {
                    throw e;
                }
            }
            System.setProperty("stub.server.started", "true");
        }
    }

    /** Each song file's URL with the song's duration in ms, for the host's media player. */
    public static Map<String, Integer> songDurations() throws IOException {
        Map<String, Integer> result = new LinkedHashMap<>();
        for (Song s : new RadioServer().songs.values()) {
            result.put(FILES + s.id + ".mp3", s.seconds * 1000);
        }
        return result;
    }

    private static SSLContext sslContext() throws IOException {
        char[] password = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-key.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Whether port 80 already answers with this server's log (started earlier in this JVM). */
    private static boolean running() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), 80, "/stub/log").openConnection();
            c.setReadTimeout(5000);
            return new String(c.getInputStream().readAllBytes(), UTF_8).startsWith("{\"stats\":");
        } catch (IOException e) {
            return false;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        String location;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            synchronized (this) {
                reply = route(exchange);
            }
        } catch (Exception e) {
            reply = json(500, map("error_code", 500, "error_msg", String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        boolean head = exchange.getRequestMethod().equals("HEAD");
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
        }
        exchange.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head) {
            exchange.getResponseBody().write(reply.body);
        }
        exchange.close();
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] pic = null;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(params(new String(body, ISO_8859_1)));
        } else if (type.startsWith("multipart/form-data")) {
            pic = multipart(type, body, params);
        }
        if (exchange instanceof HttpsExchange) {
            return weibo(path, params, pic);
        }
        String bduss = bduss(exchange.getRequestHeaders().get("Cookie"));
        if (path.startsWith("/dev/api")) {
            return api(bduss.isEmpty() ? null : users.computeIfAbsent(bduss, k -> new User()), bduss, params);
        } else if (path.startsWith("/files/")) {
            return file(path.substring(7));
        } else if (path.startsWith("/nsclick")) {
            stats.add(map("user", bduss, "params", params));
            return json(200, map());
        } else if (path.equals("/app/android/update.json")) {
            return json(200, map("versionCode", versionCode, "versionName", versionName, "url", FILES + apkName()));
        } else if (path.equals("/stub/log")) {
            return json(200, log());
        }
        return json(404, map("error_code", 404, "error_msg", "no such path " + path));
    }

    // ---- radio API

    private Reply api(User user, String bduss, Map<String, String> q) {
        String tn = String.valueOf(q.get("tn"));
        if (tn.equals("channellist")) {
            List<Object> list = new ArrayList<>();
            for (Channel c : channels.values()) {
                list.add(map("channel_name", c.name, "channel_id", c.id, "cate", c.cate, "cate_id", c.cateId));
            }
            return json(200, map("channel_list", list));
        } else if (tn.equals("playlist")) {
            return playlist(user, q.get("id"), null);
        } else if (tn.equals("songinfo")) {
            List<Object> list = new ArrayList<>();
            for (String id : String.valueOf(q.get("songIds")).split(",")) {
                Song s = song(id);
                if (s != null) {
                    list.add(map("song_id", s.id, "title", s.title, "author", s.artists, "all_artist_id", s.artistIds,
                            "album_id", s.albumId, "album_title", s.album, "pic_radio", FILES + s.id + ".png",
                            "songLink", FILES + s.id + ".mp3", "songShowLink", "http://radio.example/song/" + s.id,
                            "lrcLink", s.lrc.length() == 0 ? "" : FILES + s.id + ".lrc", "format", "mp3",
                            "size", mp3(s).length, "time", s.seconds, "rate", s.rate));
                }
            }
            return json(200, map("songlist", list));
        } else if (tn.equals("usercounts")) {
            return user == null ? needLogin() : json(200, map("counts",
                    map("total_listen", user.listens, "like_songs", user.loved.size(), "dislike_songs", user.hated.size())));
        } else if (tn.equals("userop")) {
            return userop(user, String.valueOf(q.get("data")));
        } else if (tn.equals("songlist")) {
            if (user == null) {
                return needLogin();
            } else if (!"0".equals(q.get("songtype"))) {
                return error(22001, "unknown songtype");
            }
            List<Integer> loved = new ArrayList<>(user.loved);
            int size = Integer.parseInt(q.getOrDefault("pagelen", "50"));
            int from = (Integer.parseInt(q.getOrDefault("pageno", "1")) - 1) * size;
            List<Object> list = new ArrayList<>();
            for (int i = from; i < Math.min(loved.size(), from + size); i++) {
                list.add(map("id", loved.get(i), "type", 0));
            }
            return json(200, map("list", list));
        } else if (tn.equals("feedback")) {
            feedback.add(map("user", bduss, "params", q));
            return json(200, map());
        }
        return error(22000, "unknown tn " + tn);
    }

    /**
     * A channel's songs less the user's hated ones, type 0 for the loved; "lovesongs" = the loved songs. As a radio's
     * upcoming songs, the list starts after the song given (the one a userop reported), wrapping round.
     */
    private Reply playlist(User user, String id, Integer after) {
        List<Integer> ids = new ArrayList<>();
        String name;
        if ("lovesongs".equals(id)) {
            name = "红心频道";
            if (user != null) {
                ids.addAll(user.loved);
            }
        } else if ("private".equals(id)) {
            if (user == null) {
                return needLogin();
            }
            name = "私人频道";
            ids.addAll(songs.keySet());
        } else if (channels.containsKey(id)) {
            name = channels.get(id).name;
            ids.addAll(channels.get(id).songs);
        } else {
            return error(22002, "no such channel " + id);
        }
        Collections.rotate(ids, -(ids.indexOf(after) + 1));
        List<Object> list = new ArrayList<>();
        for (Integer song : ids) {
            if (user == null || !user.hated.contains(song)) {
                list.add(map("id", song, "type", user != null && user.loved.contains(song) ? 0 : 1));
            }
        }
        return json(200, map("channel_id", id, "channel_name", name, "list", list));
    }

    /** data = code|songId|channel joined by $$, the code itself being three fields (see SongAction). */
    private Reply userop(User user, String data) {
        String channel = null;
        Integer reported = null;
        for (String entry : data.split("\\$\\$")) {
            int last = entry.lastIndexOf('|');
            int middle = entry.lastIndexOf('|', last - 1);
            if (middle < 0) {
                continue;
            }
            channel = entry.substring(last + 1);
            Song song = song(entry.substring(middle + 1, last));
            reported = song == null ? null : song.id;
            if (user == null || song == null) {
                continue;
            }
            Integer id = song.id;
            switch (entry.substring(0, middle)) {
            case "1|1|1": // love
                user.loved.add(id);
                user.hated.remove(id);
                break;
            case "2|1|1": // unlove
                user.loved.remove(id);
                break;
            case "1|2|1": // hate
                user.hated.add(id);
                user.loved.remove(id);
                break;
            case "2|2|1": // dehate
                user.hated.remove(id);
                break;
            case "1|3|1":
                user.prevs++;
                break;
            case "1|4|1":
                user.skips++;
                break;
            case "1|5|1": // complete
                user.listens++;
                break;
            default:
                break;
            }
        }
        return channel == null ? error(22003, "no data") : playlist(user, channel, reported);
    }

    private Song song(String id) {
        try {
            return songs.get(Integer.valueOf(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Reply needLogin() {
        return error(22100, "login required");
    }

    private Reply error(int code, String message) {
        return json(200, map("error_code", code, "error_msg", message));
    }

    // ---- files

    private Reply file(String name) throws IOException {
        if (name.equals(apkName())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The update is a zip holding only release.txt, unlike a real Android package, which
            // carries at least a manifest and compiled code.
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("release.txt"));
                zip.write(("Stand-in release " + versionName + ", versionCode " + versionCode + "\n").getBytes(UTF_8));
            }
            return new Reply(200, "application/vnd.android.package-archive", out.toByteArray());
        }
        int dot = name.indexOf('.');
        Song s = dot < 0 ? null : song(name.substring(0, dot));
        String ext = name.substring(dot + 1);
        if (s != null && ext.equals("mp3")) {
            return new Reply(200, "audio/mpeg", mp3(s));
        } else if (s != null && ext.equals("png")) {
            // Each cover is one flat 300 by 300 colour taken from the data file's hex value,
            // unlike the album artwork the real radio serves.
            BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
            Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), s.color);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new Reply(200, "image/png", out.toByteArray());
        } else if (s != null && ext.equals("lrc") && s.lrc.length() > 0) {
            return new Reply(200, "text/plain; charset=utf-8", s.lrc.toString().getBytes(UTF_8));
        }
        return json(404, map("error_code", 404, "error_msg", "no such file " + name));
    }

    private String apkName() {
        return "radio-" + versionName + ".apk";
    }

    /** An ID3v2.4 tag naming the song, then silent MPEG 2.5 layer III frames (8 kHz, 8 kbit/s, 72 ms each) for its length. */
    static byte[] mp3(Song s) {
        ByteArrayOutputStream tag = new ByteArrayOutputStream();
        for (String[] frame : new String[][] {{"TIT2", s.title}, {"TPE1", s.artists}, {"TALB", s.album}}) {
            byte[] text = frame[1].getBytes(UTF_8);
            tag.writeBytes(frame[0].getBytes(ISO_8859_1));
            synchsafe(tag, text.length + 1);
            tag.writeBytes(new byte[] {0, 0, 3}); // no flags, UTF-8
            tag.writeBytes(text);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {'I', 'D', '3', 4, 0, 0});
        synchsafe(out, tag.size());
        out.writeBytes(tag.toByteArray());
        byte[] frame = new byte[72];
        frame[0] = (byte) 0xff;
        frame[1] = (byte) 0xe3;
        frame[2] = 0x18;
        frame[3] = (byte) 0xc0;
        // The song's length is rounded down to whole 72 ms frames: a 184 s song gets 184000 / 72 =
        // 2555 frames, about 183.96 s, so lengths are only approximate.
        for (int i = 0; i < s.seconds * 1000 / 72; i++) {
            out.writeBytes(frame);
        }
        return out.toByteArray();
    }

    private static void synchsafe(ByteArrayOutputStream out, int n) {
        for (int shift = 21; shift >= 0; shift -= 7) {
            out.write(n >> shift & 0x7f);
        }
    }

    // ---- Weibo

    private Reply weibo(String path, Map<String, String> q, byte[] pic) {
        // Real Weibo's authorize endpoint shows a page where the user signs in and grants access.
        // Here, any request with a client id and redirect URI gets a fresh token at once, returned
        // in the redirect's fragment with the fixed uid.
        if (path.equals("/oauth2/authorize")) {
            String redirect = q.get("redirect_uri");
            if (redirect == null || q.get("client_id") == null) {
                return weiboError(path, 21323, "invalid_request");
            }
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            String token = "2.00" + String.format("%032x", new java.math.BigInteger(1, bytes));
            tokens.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000L);
            Reply reply = new Reply(302, "text/plain", new byte[0]);
            reply.location = redirect + "#access_token=" + token + "&remind_in=" + TOKEN_SECONDS + "&expires_in=" + TOKEN_SECONDS
                    + "&uid=" + weiboUid;
            return reply;
        }
        Long expiry = tokens.get(String.valueOf(q.get("access_token")));
        if (expiry == null || expiry == 0) {
            return weiboError(path, 21332, "invalid_access_token");
        } else if (expiry < System.currentTimeMillis()) {
            return weiboError(path, 21327, "expired_token");
        }
        Map<String, Object> user = map("id", Long.valueOf(weiboUid), "idstr", weiboUid, "screen_name", weiboName, "name", weiboName);
        if (path.equals("/oauth2/revokeoauth2")) {
            tokens.put(q.get("access_token"), 0L);
            return json(200, map("result", "true"));
        } else if (path.equals("/2/account/get_uid.json")) {
            return json(200, map("uid", Long.valueOf(weiboUid)));
        } else if (path.equals("/2/users/show.json")) {
            return weiboUid.equals(q.get("uid")) ? json(200, user) : weiboError(path, 20003, "User does not exists!");
        } else if (path.equals("/2/statuses/upload.json")) {
            if (q.get("status") == null || q.get("status").isEmpty() || pic == null) {
                return weiboError(path, 10016, "miss required parameter (status, pic)");
            }
            long id = 4000000000000000L + posts.size() + 1;
            Map<String, Object> status = map("id", id, "idstr", String.valueOf(id),
                    "created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date()),
                    "text", q.get("status"), "pic_size", pic.length, "user", user);
            posts.add(status);
            return json(200, status);
        }
        return weiboError(path, 10014, "no such api");
    }

    private Reply weiboError(String path, int code, String error) {
        return json(code == 10014 ? 404 : 400, map("error", error, "error_code", code, "request", path));
    }

    /** Puts the text parts of a multipart body into params; returns the bytes of the "pic" part, or null. */
    private static byte[] multipart(String type, byte[] body, Map<String, String> params) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        byte[] pic = null;
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) {
                continue;
            }
            String value = part.substring(head + 4);
            byte[] bytes = (value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value).getBytes(ISO_8859_1);
            if (name.group(1).equals("pic")) {
                pic = bytes;
            } else {
                params.put(name.group(1), new String(bytes, UTF_8));
            }
        }
        return pic;
    }

    // ---- what the tests read

    private Map<String, Object> log() {
        Map<String, Object> userStates = new LinkedHashMap<>();
        for (Map.Entry<String, User> e : users.entrySet()) {
            User u = e.getValue();
            userStates.put(e.getKey(), map("loved", u.loved, "hated", u.hated, "listens", u.listens, "skips", u.skips, "prevs", u.prevs));
        }
        Map<String, Object> tokenStates = new LinkedHashMap<>();
        for (Map.Entry<String, Long> e : tokens.entrySet()) {
            tokenStates.put(e.getKey(), e.getValue() == 0 ? "revoked" : e.getValue() < System.currentTimeMillis() ? "expired" : "valid");
        }
        return map("stats", stats, "feedback", feedback, "weibo_posts", posts, "users", userStates, "weibo_tokens", tokenStates);
    }

    // ---- helpers

    private static String bduss(List<String> cookies) {
        for (String header : cookies == null ? List.<String>of() : cookies) {
            for (String cookie : header.split(";")) {
                if (cookie.trim().startsWith("BDUSS=") && cookie.trim().length() > 6) {
                    return cookie.trim().substring(6);
                }
            }
        }
        return "";
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            result.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return result;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            result.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return result;
    }

    private static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", toJson(value).getBytes(UTF_8));
    }

    static String toJson(Object value) {
        StringBuilder b = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                b.append(b.length() == 0 ? "{" : ",").append(toJson(String.valueOf(e.getKey()))).append(':').append(toJson(e.getValue()));
            }
            return b.length() == 0 ? "{}" : b.append('}').toString();
        } else if (value instanceof Collection) {
            for (Object o : (Collection<?>) value) {
                b.append(b.length() == 0 ? "[" : ",").append(toJson(o));
            }
            return b.length() == 0 ? "[]" : b.append(']').toString();
        } else if (value instanceof Number || value instanceof Boolean || value == null) {
            return String.valueOf(value);
        }
        b.append('"');
        for (char c : value.toString().toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return b.append('"').toString();
    }
}
