// Stand-in for the CMS backend and the weather service (see the class comment below).
package com.galmera.kunshan.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * Stands in for the app's CMS backend (the /Service/TBS_*_Ashx.ashx handlers, Duiba_Ashx) and the
 * Etouch weather service, on 127.0.0.1 only. Its records come from stubs/server-data.json, are kept
 * in memory and every answer is made from them and from the request. String values starting with
 * "~/" are answered as addresses on this server.
 */
public class CmsServer {
    private static HttpServer server;
    private static String host;
    private static Map<String, List<JsonObject>> db;
    /** Uploaded files by stored name, served under /Upload/. */
    private static final Map<String, byte[]> files = new HashMap<>();
    /** Handlers ("TBS_X_Ashx?action") answered with a server error until the next reset. */
    private static final Set<String> failing = new HashSet<>();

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

    /** Stops outside the lock: a request in flight waits for the lock, and the server waits for that request. */
    public static void stop() {
        HttpServer stopping;
        synchronized (CmsServer.class) {
            stopping = server;
            server = null;
        }
        if (stopping != null) {
            stopping.stop(0);
        }
    }

    /** Reloads the records from the data file, dropping everything saved since. */
    public static synchronized void reset() {
        try (Reader in = new InputStreamReader(Files.newInputStream(
                Paths.get(System.getProperty("user.dir"), "stubs", "server-data.json")), StandardCharsets.UTF_8)) {
            db = new HashMap<>();
            for (Map.Entry<String, JsonElement> t : new JsonParser().parse(in).getAsJsonObject().entrySet()) {
                for (JsonElement row : t.getValue().getAsJsonArray()) {
                    table(t.getKey()).add(row.getAsJsonObject());
                }
            }
            files.clear();
            failing.clear();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Makes handler ("TBS_X_Ashx?action") answer with a server error, as a failed load. */
    public static synchronized void fail(String handler) {
        failing.add(handler);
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

    /** Relation handlers: relation table, the request's target parameter, target table, its id, a counter. */
    private static final Map<String, String[]> RELATIONS = new HashMap<>();

    static {
        // news likes are counted by action 7 (saveNewsSupportEx) alone
        RELATIONS.put("TBS_Information_Support_Ashx", new String[]{"InformationSupport", "rInformationID", "Information", "Item.ID", null, "已点赞", "已取消点赞"});
        RELATIONS.put("TBS_Tax_Information_Support_Ashx", new String[]{"TaxInformationSupport", "rInformationID", "TaxInformation", "Item.ID", "Item.DSupport", "已点赞", "已取消点赞"});
        RELATIONS.put("TBS_Information_Interest_Ashx", new String[]{"InformationInterest", "rInformationID", "Information", "Item.ID", "Item.DInterest", "已收藏", "已取消收藏"});
        RELATIONS.put("TBS_Comment_Support_Ashx", new String[]{"CommentSupport", "rCommentID", "Comment", "ID", "Support", "已点赞", "已取消点赞"});
        RELATIONS.put("TBS_Video_Interest_Ashx", new String[]{"VideoInterest", "rVideoID", "Video", "ID", null, "已收藏", "已取消收藏"});
        RELATIONS.put("TBS_Activity_Interest_Ashx", new String[]{"ActivityInterest", "rActivityID", "Activity", "ID", "DInterest", "已收藏", "已取消收藏"});
    }

    private static Object answer(Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".ashx", "");
        String action = r.get("action");
        if (failing.contains(name + "?" + action)) {
            throw new IllegalStateException("failing: " + name + "?" + action);
        }
        if (RELATIONS.containsKey(name) && !"TBS_Information_Support_Ashx?7".equals(name + "?" + action)) {
            return relation(RELATIONS.get(name), action, r);
        }
        switch (name) {
            case "TBS_Information_Ashx":
                return news("Information", action, r);
            case "TBS_Tax_Information_Ashx":
                return news("TaxInformation", action, r);
            case "TBS_Video_Ashx":
                return video("Video", action, r);
            case "TBS_Tax_Video_Ashx":
                return video("TaxVideo", action, r);
            case "TBS_Tax_Comment_Ashx":
                return question(action, r);
            case "TBS_User_Ashx":
                return user(action, r);
            case "weather_mini":
                List<JsonObject> weather = rows("Weather", eq("citykey", r.get("citykey")));
                return weather.isEmpty() ? json("status", 1002, "desc", "invalid-citykey") : weather.get(0);
            case "Duiba_Ashx":
                return json("url", "~/Duiba/mall.html?uid=" + encode(r.get("uid"))
                        + (r.get("redirect") == null ? "" : "&redirect=" + encode(r.get("redirect"))));
            case "mall.html":
                JsonObject member = one("User", "ID", r.get("uid"));
                return "<html><body><h1>积分商城</h1><p>" + (member == null ? "游客" : str(member, "UserName") + " 的积分: "
                        + str(member, "Credits")) + "</p></body></html>";
            default:
        }
        if (r.path.startsWith("/Upload/")) {
            return files.containsKey(name) ? files.get(name) : picture(r.path.substring(1));
        }
        switch (name + "?" + action) {
            case "TBS_Advert_Ashx?3":
                return table("Advert").get(0);
            case "TBS_IType_Ashx?2":
                return array(table("IType"));
            case "TBS_Tax_IType_Ashx?2":
                return array(table("TaxIType"));
            case "TBS_CodeDic_Ashx?1":
                return array(rows("CodeDic", eq("CategoryName", r.get("CategoryName"))));
            case "TBS_PageList_Ashx?4":
                List<JsonObject> sections = new ArrayList<>();
                for (JsonObject section : table("PageList")) {
                    JsonObject copy = section.deepCopy();
                    copy.add("list", array(rows("Video", eq("Classify", str(section, "type")))));
                    sections.add(copy);
                }
                return array(sections);
            case "TBS_Comment_Ashx?3":
                if (one("User", "ID", r.get("rUserID")) == null || blank(r.get("rComment"))) {
                    return result(false, "请先登录并填写评论");
                }
                insert("Comment", json("ID", newId(), "CommentID", r.get("rCommentID"), "UserID", r.get("rUserID"),
                        "Comment", r.get("rComment"), "Support", "0", "CreatedDate", now()));
                for (String[] target : new String[][]{{"Information", "Item.ID", "Item.CommentCount"}, {"Video", "ID", "CommentCount"}}) {
                    for (JsonObject row : rows(target[0], eq(target[1], r.get("rCommentID")))) {
                        add(row, target[2], 1);
                    }
                }
                return result(true, "评论成功");
            case "TBS_Comment_Ashx?7":
                List<JsonObject> comments = new ArrayList<>();
                for (JsonObject c : rows("Comment", eq("CommentID", r.get("rCommentID")))) {
                    JsonObject author = one("User", "ID", str(c, "UserID"));
                    boolean liked = !rows("CommentSupport", eq("UserID", r.p.getOrDefault("rUserID", "")), eq("TargetID", str(c, "ID"))).isEmpty();
                    comments.add(json("ID", str(c, "ID"), "UserName", author == null ? "匿名" : str(author, "UserName"),
                            "Photo", author == null ? "" : str(author, "Photo"), "Sex", author == null ? "" : str(author, "Sex"),
                            "Support", str(c, "Support"), "IsUserSupport", liked ? "1" : "0",
                            "CreatedDate", str(c, "CreatedDate"), "Comment", str(c, "Comment")));
                }
                return page(comments, r);
            case "TBS_Activity_Ashx?4":
                return page(table("Activity"), r);
            case "TBS_Activity_Ashx?1":
                return one("Activity", "ID", r.get("rID"));
            case "TBS_Activity_Ashx?5":
                JsonObject act = one("Activity", "ID", r.get("rID"));
                boolean open = act != null && str(act, "EndDate").compareTo(now()) >= 0;
                return result(open, open ? "活动报名中" : "活动已结束");
            case "TBS_Activity_Ashx?3":
                if (one("User", "ID", r.get("rUserID")) == null || one("Activity", "ID", r.get("rID")) == null) {
                    return result(false, "请先登录");
                }
                if (!rows("ActivitySignUp", eq("UserID", r.get("rUserID")), eq("TargetID", r.get("rID"))).isEmpty()) {
                    return result(false, "您已报名该活动");
                }
                insert("ActivitySignUp", json("UserID", r.get("rUserID"), "TargetID", r.get("rID")));
                return result(true, "报名成功");
            case "TBS_Activity_Ashx?6":
                return page(joined("ActivitySignUp", r.get("rUserID"), "Activity", "ID"), r);
            case "TBS_Vote_Ashx?5":
                return page(table("Vote"), r);
            case "TBS_Broke_Ashx?5":
                return page(rows("Broke", eq("Item.CreatedByID", r.get("rCreatedByID"))), r);
            case "TBS_Broke_Ashx?6":
                return delete("Broke", "Item.ID", r.get("rID"));
            case "TBS_Broke_Ashx?3":
                if (blank(r.get("rTitle")) || one("User", "ID", r.get("rUserID")) == null) {
                    return result(false, "请先登录并填写标题");
                }
                JsonArray photos = new JsonArray();
                for (Object[] file : r.files) {
                    photos.add(json("ID", newId(), "PhotoAddress", keep(file)));
                }
                JsonObject broke = json("Item", json("ID", newId(), "Title", r.get("rTitle"), "Content", r.get("rContent"),
                        "Name", r.get("rName"), "Phone", r.get("rPhone"), "CreatedByID", r.get("rUserID"), "CreatedDate", now()));
                broke.add("Photo", photos);
                insert("Broke", broke);
                return result(true, "爆料成功");
            case "TBS_ProCamera_Ashx?4":
                return page(rows("ProCamera", eq("CreatedByID", r.get("rCreatedByID"))), r);
            case "TBS_ProCamera_Ashx?5":
                return delete("ProCamera", "ID", r.get("rID"));
            case "TBS_ProCamera_Ashx?3":
                Object[] shot = file(r, "PhotoName");
                Object[] clip = file(r, "VideoName");
                if (shot == null || clip == null || one("User", "ID", r.get("rUserID")) == null) {
                    return result(false, "请先登录并选择视频");
                }
                insert("ProCamera", json("ID", newId(), "Title", r.get("rTitle"), "Compendium", r.get("rCompendium"),
                        "VideoUrl", keep(clip), "IndexPhoto", keep(shot), "CreatedByID", r.get("rUserID"), "CreatedDate", now()));
                return result(true, "上传成功");
            case "TBS_Information_Support_Ashx?7":
                return result(add(one("Information", "Item.ID", r.get("rInformationID")), "Item.DSupport", 1), "");
            default:
                JsonObject page = one("Page", "Path", r.path.substring(1));
                for (String news : new String[]{"Information", "TaxInformation"}) {
                    JsonObject article = r.path.startsWith("/News/") ? one(news, "Item.ID", name.replace(".html", "")) : null;
                    if (article != null) {
                        page = json("Title", str(article, "Item.Title"), "Body", "<h1>" + str(article, "Item.Title") + "</h1><p>"
                                + str(article, "Item.Compendium") + "</p><p>来源: " + str(article, "Item.Source") + "</p>");
                    }
                }
                return page == null ? null : "<html><head><title>" + str(page, "Title") + "</title></head><body>"
                        + str(page, "Body") + "</body></html>";
        }
    }

    /** News and tax news: rows {Item, Photo[]} filtered by Item.TypeID. */
    private static Object news(String table, String action, Req r) {
        Predicate<JsonObject> type = eq("Item.TypeID", r.get("rTypeID"));
        switch (String.valueOf(action)) {
            case "8":
                return page(rows(table, type), r);
            case "5":
                List<JsonObject> cycle = new ArrayList<>();
                for (JsonObject row : rows(table, type, eq("Item.IsCycle", "true"))) {
                    cycle.add(json("Item", row.get("Item"), "Photo", row.getAsJsonArray("Photo").get(0)));
                }
                return array(cycle);
            case "10":
                return page(random(rows(table, type)), r);
            case "11":
                return page(rows(table, eq("Item.ID", r.get("rID"))), r);
            case "7":
                return result(add(one(table, "Item.ID", r.get("rID")), "Item.DRead", 1), "");
            case "12":
                return page(rows(table, like("Item.Title", r.get("rContent"))), r);
            default:
                return null;
        }
    }

    /** Videos and tax videos; rClassify is a Classify code or the title of a video section. */
    private static Object video(String table, String action, Req r) {
        String classify = r.get("rClassify");
        for (JsonObject section : rows("PageList", eq("section_title", classify))) {
            classify = str(section, "type");
        }
        Predicate<JsonObject> ofClass = eq("Classify", classify);
        switch (String.valueOf(action)) {
            case "5":
                return result(add(one(table, "ID", r.get("rID")), "RNum", 1), "");
            case "6":
                return page(rows(table, r.get("rID") != null ? eq("ID", r.get("rID")) : ofClass), r);
            case "7":
                return page(random(rows(table, ofClass)), r);
            case "8":
                return page(rows(table, eq("IsCycle", "true")), r);
            case "9":
                return page(table(table), r);
            case "12":
                return page(rows(table, like("Title", r.get("rContent"))), r);
            default:
                return null;
        }
    }

    /** Check (5), toggle (6) or list by user (7) of a user-to-record relation. */
    private static Object relation(String[] rel, String action, Req r) {
        String user = r.p.getOrDefault("rUserID", "");
        String target = r.p.getOrDefault(rel[1], "");
        List<JsonObject> found = rows(rel[0], eq("UserID", user), eq("TargetID", target));
        switch (String.valueOf(action)) {
            case "5":
                return result(!found.isEmpty(), found.isEmpty() ? "" : rel[5]);
            case "6":
                if (one("User", "ID", user) == null || one(rel[2], rel[3], target) == null) {
                    return result(false, "请先登录");
                }
                if (found.isEmpty()) {
                    insert(rel[0], json("UserID", user, "TargetID", target));
                } else {
                    table(rel[0]).removeAll(found);
                }
                if (rel[4] != null) {
                    add(one(rel[2], rel[3], target), rel[4], found.isEmpty() ? 1 : -1);
                }
                return result(true, found.isEmpty() ? rel[5] : rel[6]);
            case "7":
                return page(joined(rel[0], user, rel[2], rel[3]), r);
            default:
                return null;
        }
    }

    /** Tax questions {ID, CommentTitle, CommentContent, TypeID, UserID, CreatedDate, Reply[]}. */
    private static Object question(String action, Req r) {
        switch (String.valueOf(action)) {
            case "4":
                return page(bodies(rows("TaxComment", eq("TypeID", r.get("rTypeID")))), r);
            case "6":
                return page(bodies(rows("TaxComment", eq("UserID", r.get("rUserID")))), r);
            case "12":
                return page(bodies(rows("TaxComment", like("CommentTitle", r.get("rContent")))), r);
            case "1":
                List<JsonObject> single = new ArrayList<>();
                for (JsonObject q : rows("TaxComment", eq("ID", r.get("rID")))) {
                    single.add(json("Item", bodies(Collections.singletonList(q)).get(0), "Reply", q.get("Reply")));
                }
                return page(single, r);
            case "3":
                if (blank(r.get("rTitle"))) {
                    return result(false, "请填写问题");
                }
                String type = r.get("rType");
                for (JsonObject code : rows("CodeDic", eq("CategoryName", "TaxCommentType"), eq("CodeName", type))) {
                    type = str(code, "CodeValue");
                }
                JsonObject q = json("ID", newId(), "CommentTitle", r.get("rTitle"), "CommentContent", r.get("rContent"),
                        "TypeID", type, "UserID", r.get("rUserID"), "CreatedDate", now());
                q.add("Reply", new JsonArray());
                insert("TaxComment", q);
                return result(true, "提问成功");
            default:
                return null;
        }
    }

    private static List<JsonObject> bodies(List<JsonObject> questions) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : questions) {
            JsonObject author = one("User", "ID", str(q, "UserID"));
            out.add(json("ID", str(q, "ID"), "CommentTitle", str(q, "CommentTitle"), "CommentContent", str(q, "CommentContent"),
                    "CommentCount", String.valueOf(q.getAsJsonArray("Reply").size()),
                    "UserName", author == null ? "" : str(author, "UserName"), "Sex", author == null ? "" : str(author, "Sex"),
                    "Photo", author == null ? "" : str(author, "Photo"), "CreatedDate", str(q, "CreatedDate")));
        }
        return out;
    }

    /** Users {ID, UserName, Password, Photo, Sex, Mobile, Email, QQ}: profile, login, register, password, update. */
    private static Object user(String action, Req r) {
        JsonObject user = one("User", "ID", r.get("rUserID"));
        switch (String.valueOf(action)) {
            case "1":
                if (user == null) {
                    return null;
                }
                JsonObject profile = user.deepCopy();
                profile.remove("Password");
                return profile;
            case "2":
                for (JsonObject u : table("User")) {
                    if ((r.get("rUserName").equals(str(u, "UserName")) || r.get("rUserName").equals(str(u, "Mobile")))
                            && r.get("rPassword").equals(str(u, "Password"))) {
                        return result(true, str(u, "ID"));
                    }
                }
                return result(false, "用户名或密码错误");
            case "3":
                if (blank(r.get("rUserName")) || blank(r.get("rPassword"))) {
                    return result(false, "请填写用户名和密码");
                }
                if (one("User", "UserName", r.get("rUserName")) != null) {
                    return result(false, "用户名已存在");
                }
                String id = newId();
                insert("User", json("ID", id, "UserName", r.get("rUserName"), "Password", r.get("rPassword"),
                        "Photo", "~/Upload/avatar.png", "Sex", "", "Mobile", r.get("rMobile"), "Email", r.get("rEmail"), "QQ", "", "Credits", 0));
                return result(true, id);
            case "4":
                if (user == null || !str(user, "Password").equals(r.get("rOldPassword"))) {
                    return result(false, "原密码错误");
                }
                user.addProperty("Password", r.get("rNewPassword"));
                return result(true, "密码修改成功");
            case "5":
                if (user == null) {
                    return result(false, "请先登录");
                }
                for (String field : new String[]{"UserName", "Mobile", "Email", "QQ"}) {
                    if (r.get("r" + field) != null) {
                        user.addProperty(field, r.get("r" + field));
                    }
                }
                Object[] photo = file(r, "PhotoName");
                if (photo != null) {
                    user.addProperty("Photo", keep(photo));
                }
                return result(true, "修改成功");
            default:
                return null;
        }
    }

    // ---- records ----

    static List<JsonObject> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows of a table passing every filter. */
    @SafeVarargs
    static List<JsonObject> rows(String table, Predicate<JsonObject>... filters) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (Arrays.stream(filters).allMatch(f -> f.test(row))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Field (dotted path) equals value; no filter when value is null. */
    static Predicate<JsonObject> eq(String path, String value) {
        return row -> value == null || value.equalsIgnoreCase(String.valueOf(str(row, path)));
    }

    static Predicate<JsonObject> like(String path, String text) {
        return row -> text != null && String.valueOf(str(row, path)).contains(text);
    }

    static JsonObject one(String table, String path, String value) {
        List<JsonObject> found = value == null ? Collections.<JsonObject>emptyList() : rows(table, eq(path, value));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Rows of target whose id is the TargetID of the user's rows in relation. */
    static List<JsonObject> joined(String relation, String user, String target, String idPath) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject link : rows(relation, eq("UserID", user == null ? "" : user))) {
            out.addAll(rows(target, eq(idPath, str(link, "TargetID"))));
        }
        return out;
    }

    /** The DataTables page envelope: iDisplayLength rows from iDisplayStart. */
    static JsonObject page(List<JsonObject> rows, Req r) {
        if (rows == null) {
            return null;
        }
        int from = Math.min(rows.size(), r.num("iDisplayStart", 0));
        int to = Math.min(rows.size(), from + r.num("iDisplayLength", 10));
        return json("sEcho", r.p.getOrDefault("sEcho", "1"), "iTotalRecords", rows.size(),
                "iTotalDisplayRecords", rows.size(), "aaData", array(rows.subList(from, to)));
    }

    static List<JsonObject> random(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<>(rows);
        Collections.shuffle(copy);
        return copy.subList(0, Math.min(4, copy.size()));
    }

    static void insert(String table, JsonObject row) {
        table(table).add(0, row);
    }

    static JsonObject delete(String table, String idPath, String ids) {
        List<JsonObject> gone = new ArrayList<>();
        for (String id : String.valueOf(ids).split(",")) {
            gone.addAll(rows(table, eq(idPath, id.trim())));
        }
        table(table).removeAll(gone);
        return result(!gone.isEmpty(), gone.isEmpty() ? "没有要删除的记录" : "删除成功");
    }

    /** Adds delta to a numeric field, keeping it a string if it was one; false when row is null. */
    static boolean add(JsonObject row, String path, int delta) {
        if (row == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        JsonObject owner = dot < 0 ? row : at(row, path.substring(0, dot)).getAsJsonObject();
        String field = path.substring(dot + 1);
        JsonElement old = owner.get(field);
        int value = (old == null || old.getAsString().isEmpty() ? 0 : old.getAsInt()) + delta;
        if (old != null && old.getAsJsonPrimitive().isString()) {
            owner.addProperty(field, String.valueOf(value));
        } else {
            owner.addProperty(field, value);
        }
        return true;
    }

    static JsonElement at(JsonObject row, String path) {
        JsonElement e = row;
        for (String key : path.split("\\.")) {
            e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(key) : null;
        }
        return e;
    }

    static String str(JsonObject row, String path) {
        JsonElement e = at(row, path);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** An object from name/value pairs. */
    static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    static JsonObject result(boolean ok, String msg) {
        return json("result", ok ? "true" : "false", "msg", msg);
    }

    /** A plain picture of stubs/pictures/ for an address that a record names, picked by the address. */
    static byte[] picture(String path) {
        String[] colours = {"red", "orange", "green", "teal", "blue", "purple"};
        if (db.values().stream().flatMap(List::stream).noneMatch(row -> row.toString().contains("\"~/" + path + "\""))) {
            return null;
        }
        try {
            return Files.readAllBytes(Paths.get(System.getProperty("user.dir"), "stubs", "pictures",
                    colours[Math.floorMod(path.hashCode(), colours.length)] + ".png"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Keeps an uploaded file and answers its address on this server. */
    static String keep(Object[] file) {
        String fileName = (String) file[1];
        String stored = newId() + fileName.substring(Math.max(0, fileName.lastIndexOf('.')));
        files.put(stored, (byte[]) file[2]);
        return "~/Upload/" + stored;
    }

    static Object[] file(Req r, String part) {
        for (Object[] file : r.files) {
            if (part.equals(file[0])) {
                return file;
            }
        }
        return null;
    }

    static String newId() {
        return UUID.randomUUID().toString().toUpperCase();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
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
        for (String part : all.split(Pattern.quote("--" + boundary.replace("\"", "")))) {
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
