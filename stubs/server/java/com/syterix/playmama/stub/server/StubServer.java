/*
 * Stand-in for the app's own backend server (PlayMamaApi), which can't be had here. A small HTTP
 * server on 127.0.0.1 that does the work in memory: accounts, reg tokens and the buf check, PINs
 * (logged in place of an email), children, the game catalogue of stub-catalogue.json, favourites,
 * plays and statistics, prices, subscriptions and payments, placeholder media and web pages.
 */
package com.syterix.playmama.stub.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {
    private static final byte[] SERVER_KEY = "PlayMamaBufKey01".getBytes(StandardCharsets.UTF_8);
    private static final byte[] CLIENT_KEY = "PlayMamaBufKey02".getBytes(StandardCharsets.UTF_8);
    private static final long DAY = 86400L;
    private static final String[] SKILLS = {"fine_motor", "gross_motor", "speech", "five_senses", "reasoning",
            "attention_memory", "social_skills"};
    private static final Pattern CHILD = Pattern.compile("/api/children/(\\d+)(/statistics|/plays|/favorites(?:/(\\d+))?)?");
    private static final Pattern GAME = Pattern.compile("/api/games/(\\d+)");
    private static final Pattern SIZE = Pattern.compile(".*_(\\d+)x(\\d+)");

    static final class Catalogue {
        List<TypeRow> types;
        List<GameRow> games;
        List<PriceRow> prices;
        Map<String, String> pages;
    }

    static final class TypeRow {
        String name;
        long bit_mask;
    }

    static final class PriceRow {
        long id;
        String product_id, price_band, description;
        int period;
    }

    static final class GameRow {
        long id;
        String title;
        int places, game_type, skills, age_from, age_to, added_days_ago;
        boolean paid;
        transient long added;
    }

    static final class Account {
        long id;
        String firstName, email, salt, hash, socialId, token;
        boolean sendEmails = true;
        long endTime;
        final List<Kid> children = new ArrayList<>();
    }

    static final class Kid {
        long id;
        String name, sex, photoPath;
        int age, skills;
        final Set<Long> favourites = new LinkedHashSet<>();
        final List<long[]> plays = new ArrayList<>(); // {game id, time}
    }

    static final class Fail extends Exception {
        final int code;
        final Object body;

        Fail(int code, String detail) {
            this(code, map("detail", detail));
        }

        Fail(int code, Object body) {
            super(String.valueOf(body));
            this.code = code;
            this.body = body;
        }
    }

    private final Gson mGson = new Gson();
    private final SecureRandom mRandom = new SecureRandom();
    private final HttpServer mServer;
    private final String mBase;
    private final Catalogue mCatalogue;
    private final List<Account> mAccounts = new ArrayList<>();
    private final Map<String, String> mRegTokens = new HashMap<>();
    private final Map<String, String> mPins = new HashMap<>();
    private long mNextId = 1;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-catalogue.json")) {
            mCatalogue = mGson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalogue.class);
        }
        long now = now();
        for (GameRow g : mCatalogue.games) {
            g.added = now - g.added_days_ago * DAY;
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mBase = "http://127.0.0.1:" + mServer.getAddress().getPort();
        mServer.createContext("/", this::handle);
        mServer.start();
        log("listening on " + mBase);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Stub server can't start on port " + port, e);
        }
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The PIN last "mailed" to this address, or null. */
    public synchronized String lastPin(String email) {
        return mPins.get(email);
    }

    private static void log(String message) {
        System.out.println("StubServer: " + message);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> in = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), in);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), in);
            Object result;
            synchronized (this) {
                result = route(ex.getRequestMethod(), path, in, ex.getRequestHeaders().getFirst("Authorization"));
            }
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".wav") ? "audio/wav" : "text/html; charset=utf-8";
            } else {
                out = mGson.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            code = f.code;
            out = mGson.toJson(f.body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 400;
            out = mGson.toJson(map("detail", "Bad request: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: each test class starts a new server, and the JDK client
        // would send a POST/PUT down a connection to the stopped one (it retries only GETs).
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String need(Map<String, String> in, String key) throws Fail {
        String value = in.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(400, "The field " + key + " is required.");
        }
        return value.trim();
    }

    private Object route(String method, String path, Map<String, String> in, String auth) throws Fail {
        if (method.equals("GET") && path.startsWith("/media/")) {
            return media(path);
        }
        if (method.equals("GET") && path.startsWith("/pages/")) {
            String page = mCatalogue.pages.get(path.substring(7).replace(".html", ""));
            if (page != null) {
                return page.getBytes(StandardCharsets.UTF_8);
            }
        }
        switch (method + " " + path) {
            case "POST /api/auth/login": {
                Account a = byEmail(need(in, "login"));
                if (a == null || a.hash == null || !a.hash.equals(hash(a.salt, need(in, "password")))) {
                    throw new Fail(400, "Wrong email or password.");
                }
                return auth(a);
            }
            case "GET /api/auth/regtoken": {
                String token = randomHex(16), plain = randomHex(16);
                mRegTokens.put(token, plain);
                return map("token", token, "buf", cipher(Cipher.ENCRYPT_MODE, SERVER_KEY, plain));
            }
            case "POST /api/auth/register": {
                String name = need(in, "first_name"), email = need(in, "email"), password = need(in, "password");
                checkBuf(in);
                if (byEmail(email) != null) {
                    throw new Fail(400, "An account with this email already exists.");
                }
                Account a = newAccount(name, email);
                setPassword(a, password);
                return auth(a);
            }
            case "POST /api/auth/social": {
                String uid = need(in, "uid");
                checkBuf(in);
                for (Account a : mAccounts) {
                    if (uid.equals(a.socialId)) {
                        return auth(a);
                    }
                }
                String email = in.get("email");
                if (email != null && byEmail(email) != null) {
                    throw new Fail(400, "An account with this email already exists.");
                }
                Account a = newAccount("", email);
                a.socialId = uid;
                return auth(a);
            }
            case "POST /api/auth/pin": {
                String email = need(in, "email");
                if (byEmail(email) == null) {
                    throw new Fail(400, "No account with this email.");
                }
                String pin = String.format("%04d", mRandom.nextInt(10000));
                mPins.put(email, pin);
                log("mail to " + email + ": your PlayMama PIN is " + pin);
                return map("detail", "The PIN was sent to " + email + ".");
            }
            case "POST /api/auth/reset": {
                String email = need(in, "email"), pin = need(in, "pin"), password = need(in, "password");
                checkBuf(in);
                Account a = byEmail(email);
                if (a == null || !pin.equals(mPins.get(email))) {
                    throw new Fail(400, "Wrong PIN.");
                }
                mPins.remove(email);
                setPassword(a, password);
                return map("detail", "The password was changed.");
            }
            case "PUT /api/profile": {
                Account a = account(auth);
                String name = need(in, "first_name"), email = need(in, "email");
                checkBuf(in);
                Account other = byEmail(email);
                if (other != null && other != a) {
                    throw new Fail(400, "An account with this email already exists.");
                }
                a.firstName = name;
                a.email = email;
                a.sendEmails = Boolean.parseBoolean(in.get("send_emails"));
                return map("detail", "The profile was saved.");
            }
            case "GET /api/subscription":
                return map("end_time", account(auth).endTime);
            case "GET /api/prices":
                return mCatalogue.prices;
            case "POST /api/payment": {
                Account a = account(auth);
                int days = Integer.parseInt(need(in, "days"));
                boolean offered = false;
                for (PriceRow price : mCatalogue.prices) {
                    offered |= price.period == days;
                }
                if (!offered) {
                    throw new Fail(400, map("days", java.util.Collections.singletonList("No subscription of " + days + " days.")));
                }
                checkBuf(in);
                a.endTime = Math.max(now(), a.endTime) + days * DAY;
                log("payment of " + days + " days by " + a.email + ", subscribed until " + a.endTime);
                return map("detail", "The subscription was extended by " + days + " days.");
            }
            case "GET /api/children": {
                Account a = account(auth);
                List<Object> list = new ArrayList<>();
                for (Kid k : a.children) {
                    list.add(map("id", k.id, "parent_id", a.id, "name", k.name, "age", k.age, "sex", k.sex,
                            "skills", k.skills, "photo_path", k.photoPath));
                }
                return list;
            }
            case "POST /api/children": {
                Account a = account(auth);
                Kid k = new Kid();
                k.id = mNextId++;
                fillChild(k, in);
                a.children.add(k);
                return map("id", k.id);
            }
            case "GET /api/gametypes":
                return mCatalogue.types;
            case "GET /api/games": {
                int age;
                Kid kid = null;
                if (in.containsKey("child")) {
                    kid = child(account(auth), Long.parseLong(in.get("child")));
                    age = kid.age;
                } else {
                    age = Integer.parseInt(need(in, "age"));
                }
                int place = Integer.parseInt(need(in, "place"));
                List<Object> list = new ArrayList<>();
                for (GameRow g : mCatalogue.games) {
                    if ((g.places & place) != 0 && g.age_from <= age && age <= g.age_to) {
                        list.add(item(g, kid));
                    }
                }
                return list;
            }
            case "GET /api/games/items": {
                List<Object> list = new ArrayList<>();
                for (String id : need(in, "ids").split(",")) {
                    list.add(item(game(Long.parseLong(id.trim())), null));
                }
                return list;
            }
            case "GET /api/games/since": {
                long time = Long.parseLong(need(in, "time"));
                List<Object> list = new ArrayList<>();
                for (GameRow g : mCatalogue.games) {
                    if (g.added > time) {
                        list.add(map("id", g.id, "title", g.title, "preview", mBase + "/media/game_" + g.id + ".png"));
                    }
                }
                return list;
            }
            default:
                break;
        }
        Matcher m = CHILD.matcher(path);
        if (m.matches()) {
            Account a = account(auth);
            Kid k = child(a, Long.parseLong(m.group(1)));
            String action = (m.group(2) == null ? "" : m.group(3) == null ? m.group(2) : "/favorites/game");
            switch (method + " " + action) {
                case "PUT ":
                    fillChild(k, in);
                    return map("id", k.id);
                case "DELETE ":
                    a.children.remove(k);
                    return map("detail", "The child was deleted.");
                case "GET /statistics":
                    return statistics(k, need(in, "period"));
                case "POST /plays":
                    k.plays.add(new long[]{game(Long.parseLong(need(in, "game"))).id, Long.parseLong(need(in, "time"))});
                    return map("detail", "The play was counted.");
                case "GET /favorites": {
                    List<Object> list = new ArrayList<>();
                    for (long id : k.favourites) {
                        list.add(item(game(id), k));
                    }
                    return list;
                }
                case "POST /favorites":
                    k.favourites.add(game(Long.parseLong(need(in, "game"))).id);
                    return map("detail", "The game was added to the favourites.");
                case "DELETE /favorites/game":
                    k.favourites.remove(Long.parseLong(m.group(3)));
                    return map("detail", "The game was removed from the favourites.");
                default:
                    break;
            }
        }
        m = GAME.matcher(path);
        if (method.equals("GET") && m.matches()) {
            GameRow g = game(Long.parseLong(m.group(1)));
            boolean favourite = false;
            for (Account a : mAccounts) { // a guest's header ("Token null") just has no favourites
                for (Kid k : a.children) {
                    favourite |= a.token != null && ("Token " + a.token).equals(auth) && String.valueOf(k.id).equals(in.get("child"))
                            && k.favourites.contains(g.id);
                }
            }
            return map("server_id", g.id,
                    "description", "<p>" + g.title + ": play it together with your child, " + g.age_from + " to " + g.age_to + " months.</p>",
                    "safety", "<p>Stay beside your child for the whole game.</p>",
                    "equipment", "<p>Things you have at hand.</p>",
                    "hints", "<p>Stop while it is still fun.</p>",
                    "picture", mBase + "/media/game_" + g.id + ".png", "sound", mBase + "/media/game_" + g.id + ".wav",
                    "skills_develops", g.skills, "favorite", favourite);
        }
        throw new Fail(404, "Not found.");
    }

    // ---- accounts ----

    private Account byEmail(String email) {
        for (Account a : mAccounts) {
            if (a.email != null && a.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    private Account account(String auth) throws Fail {
        if (auth != null && auth.startsWith("Token ")) {
            for (Account a : mAccounts) {
                if (auth.substring(6).trim().equals(a.token)) {
                    return a;
                }
            }
        }
        throw new Fail(401, "Invalid token.");
    }

    private Account newAccount(String firstName, String email) {
        Account a = new Account();
        a.id = mNextId++;
        a.firstName = firstName;
        a.email = email;
        mAccounts.add(a);
        log("new account " + a.id + " " + email);
        return a;
    }

    private void setPassword(Account a, String password) {
        a.salt = randomHex(8);
        a.hash = hash(a.salt, password);
    }

    private Map<String, Object> auth(Account a) {
        if (a.token == null) {
            a.token = randomHex(20);
        }
        return map("token", a.token, "first_name", a.firstName, "email", a.email, "send_emails", a.sendEmails);
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", mRandom.nextInt(256)));
        }
        return sb.toString();
    }

    /** The reg token is good for one use; the buf must be its value re-encrypted under the client key. */
    private void checkBuf(Map<String, String> in) throws Fail {
        String plain = mRegTokens.remove(need(in, "reg_token"));
        String answer;
        try {
            answer = cipher(Cipher.DECRYPT_MODE, CLIENT_KEY, need(in, "buf"));
        } catch (RuntimeException e) {
            answer = null;
        }
        if (plain == null || !plain.equals(answer)) {
            throw new Fail(400, "The registration token is not valid.");
        }
    }

    /** Encrypts text to Base64, or decrypts Base64 to text, with AES/ECB/PKCS5Padding. */
    private static String cipher(int mode, byte[] key, String text) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key, "AES"));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(c.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    // ---- children, games, statistics ----

    private static void fillChild(Kid k, Map<String, String> in) throws Fail {
        k.name = need(in, "name");
        k.age = Integer.parseInt(need(in, "age"));
        k.sex = need(in, "sex");
        k.skills = Integer.parseInt(need(in, "skills"));
        k.photoPath = in.get("photo_path");
    }

    private static Kid child(Account a, long id) throws Fail {
        for (Kid k : a.children) {
            if (k.id == id) {
                return k;
            }
        }
        throw new Fail(400, "No such child.");
    }

    private GameRow game(long id) throws Fail {
        for (GameRow g : mCatalogue.games) {
            if (g.id == id) {
                return g;
            }
        }
        throw new Fail(400, "No such game.");
    }

    private Map<String, Object> item(GameRow g, Kid kid) {
        int counter = 0;
        if (kid != null) {
            for (long[] play : kid.plays) {
                counter += play[0] == g.id ? 1 : 0;
            }
        }
        return map("server_id", g.id, "title", g.title, "counter", counter, "paid", g.paid,
                "is_new", g.added > now() - 14 * DAY, "preview", mBase + "/media/game_" + g.id + ".png", "game_type", g.game_type);
    }

    /** Per skill, the plays in the period of games that develop it. */
    private Map<String, Object> statistics(Kid k, String period) throws Fail {
        long days = period.equals("monthly") ? 30 : period.equals("weekly") ? 7 : period.equals("daily") ? 1 : 0;
        if (days == 0) {
            throw new Fail(400, "Unknown period " + period + ".");
        }
        long[] sums = new long[SKILLS.length];
        for (long[] play : k.plays) {
            if (play[1] > now() - days * DAY) {
                int skills = game(play[0]).skills;
                for (int i = 0; i < SKILLS.length; i++) {
                    sums[i] += (skills >> i) & 1;
                }
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (int i = 0; i < SKILLS.length; i++) {
            result.put(SKILLS[i], sums[i]);
        }
        return result;
    }

    // ---- media ----

    /** A PNG of one colour per name (size from a "_WxH" suffix, else 320x240), or a short tone for .wav. */
    private static byte[] media(String path) throws Fail {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (name.endsWith(".wav")) {
            return tone();
        }
        if (!name.endsWith(".png")) {
            throw new Fail(404, "Not found.");
        }
        Matcher size = SIZE.matcher(name.substring(0, dot));
        int w = size.matches() ? Math.min(Integer.parseInt(size.group(1)), 2048) : 320;
        int h = size.matches() ? Math.min(Integer.parseInt(size.group(2)), 2048) : 240;
        int rgb = (name.substring(0, size.matches() ? size.start(1) - 1 : dot).hashCode() & 0x7f7f7f) + 0x404040;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            zipped.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] head = ByteBuffer.allocate(8).putInt(data.length).put(typeBytes).array();
        out.write(head, 0, 8);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    /** Half a second of a 440 Hz tone, 8 kHz 8-bit mono WAV. */
    private static byte[] tone() {
        int samples = 4000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        }
        return b.array();
    }
}
