package com.galmera.kunshan.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's CMS backend (the /Service/TBS_*_Ashx.ashx handlers, Duiba_Ashx) and the
 * Etouch weather service, on 127.0.0.1 only. Its records come from stubs/server-data.json, are kept
 * in memory and every answer is made from them and from the request. String values starting with
 * "~/" are answered as addresses on this server.
 */
public class CmsServer {
    private static HttpServer server;
    private static String host;
    private static JsonObject db;

    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        host = "http://127.0.0.1:" + port + "/";
        server.createContext("/", CmsServer::exchange);
        reset();
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Reloads the records from the data file, dropping everything saved since. */
    public static synchronized void reset() {
        try (Reader in = new InputStreamReader(Files.newInputStream(
                Paths.get(System.getProperty("user.dir"), "stubs", "server-data.json")), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One request: path, query + form/multipart fields, uploaded files (part name, file name, bytes). */
    static class Req {
        String path;
        final Map<String, String> p = new HashMap<>();
        final List<Object[]> files = new ArrayList<>();

        String get(String name) {
            return p.get(name);
        }

        int num(String name, int def) {
            String v = p.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        }
    }

    private static void exchange(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery(), r);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), r);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        }
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] out;
        try {
            Object answer;
            synchronized (CmsServer.class) {
                answer = answer(r);
            }
            if (answer == null) {
                status = 404;
                answer = "not found: " + r.path;
            }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                contentType = "application/octet-stream";
            } else if (answer instanceof String) {
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
                contentType = "text/html; charset=utf-8";
            } else {
                out = answer.toString().replace("\"~/", "\"" + host).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private static Object answer(Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".ashx", "");
        switch (name + "?" + r.get("action")) {
            case "TBS_Advert_Ashx?3":
                return table("Advert").get(0);
            case "TBS_User_Ashx?1":
            case "TBS_User_Ashx?2":
            case "TBS_User_Ashx?3":
            case "TBS_User_Ashx?4":
            case "TBS_User_Ashx?5":
                return user(r);
            default:
                return null;
        }
    }

    // ---- users: 1 profile, 2 login, 3 register, 4 change password, 5 profile update ----

    private static Object user(Req r) {
        String action = r.get("action");
        JsonObject u = null;
        for (JsonElement e : table("User")) {
            JsonObject o = e.getAsJsonObject();
            if (action.equals("2") || action.equals("3")
                    ? o.get("UserName").getAsString().equals(r.get("rUserName"))
                    : o.get("ID").getAsString().equals(r.get("rUserID"))) {
                u = o;
            }
        }
        switch (action) {
            case "1":
                if (u == null) {
                    return null;
                }
                JsonObject profile = u.deepCopy();
                profile.remove("Password");
                return profile;
            case "2":
                return u != null && u.get("Password").getAsString().equals(r.get("rPassword"))
                        ? result(true, u.get("ID").getAsString()) : result(false, "用户名或密码错误");
            case "3":
                if (u != null) {
                    return result(false, "用户名已存在");
                }
                u = new JsonObject();
                u.addProperty("ID", java.util.UUID.randomUUID().toString());
                u.addProperty("UserName", r.get("rUserName"));
                u.addProperty("Password", r.get("rPassword"));
                u.addProperty("Photo", "~/Upload/user/default.jpg");
                u.addProperty("Mobile", r.get("rMobile"));
                u.addProperty("Email", r.get("rEmail"));
                u.addProperty("QQ", "");
                table("User").add(u);
                return result(true, u.get("ID").getAsString());
            case "4":
                if (u == null || !u.get("Password").getAsString().equals(r.get("rOldPassword"))) {
                    return result(false, "原始密码错误");
                }
                u.addProperty("Password", r.get("rNewPassword"));
                return result(true, "密码修改成功");
            default:
                if (u == null) {
                    return result(false, "用户不存在");
                }
                for (String field : new String[]{"UserName", "Mobile", "Email", "QQ"}) {
                    u.addProperty(field, r.get("r" + field));
                }
                for (Object[] file : r.files) {
                    u.addProperty("Photo", "~/Upload/user/" + u.get("ID").getAsString() + "/" + file[1]);
                }
                return result(true, "保存成功");
        }
    }

    static JsonObject result(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", String.valueOf(ok));
        o.addProperty("msg", msg);
        return o;
    }

    // ---- records ----

    static JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    // ---- request parsing ----

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Req r) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            r.p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts become fields, parts with a filename become files. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(head, "name");
            String file = attribute(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file == null) {
                r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                r.files.add(new Object[]{name, file, bytes});
            }
        }
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf("; " + key + "=\"");
        return at < 0 ? null : head.substring(at + key.length() + 4, head.indexOf('"', at + key.length() + 4));
    }
}
