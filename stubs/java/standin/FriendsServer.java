/*
 * Stand-in for the app's backend server, which is not part of this repository. It keeps all data
 * in memory and answers the calls of Base/FriendezService under /friendzapp/public/api/; uploaded
 * pictures are served back from /pics/, theme pictures from /themes/ (folder: system property
 * "friends.themes", default "stubs/themes").
 */
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.*;

public class FriendsServer {
    static final String API = "/friendzapp/public/api/", PH = "pics/0.png";
    static final Gson G = new GsonBuilder().serializeNulls().create();
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Event keys; "key=mid" reads body key e_<mid>_v, else e_<key>_v. */
    static final String[] EF = {"location", "date", "start_time", "end_time", "telegraph_name",
            "telegraph_whatsapp", "telegraph_facebook", "deceased_name", "solace_date", "solace_time",
            "solace_location", "description", "greeting_person=greeting_person_name",
            "greeting_person_user_name=greeting_person_name", "greeting_person_id=greeting_person",
            "groom_id", "groom_user_name=groom_name", "bride_id", "bride_user_name=bride_name"};

    static class U { int id; String fn, ln, mob, email = "", pic; }
    static class E { int id, uid; String type, add; JsonObject f = new JsonObject(); Set<Integer> reacts = new LinkedHashSet<>(); }
    static class C { int id, eid, uid; String text, date; Set<Integer> thanks = new TreeSet<>(); }
    static class Rq { int eid, from, to, state; }
    static class N { int to, from; String op, opId, text, date; }
    static class J { int id, uid; String title, company; }
    /** Ends a call: code 200 replies {"message"}, others {"message","data"} (read by the app's error path). */
    static class Http extends RuntimeException { final int code; Http(int c, String m) { super(m); code = c; } }

    final HttpServer http;
    final Path themes = Paths.get(System.getProperty("friends.themes", "stubs/themes")).toAbsolutePath().normalize();
    final Map<Integer, U> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, Set<Integer>> conns = new HashMap<>(), accepted = new HashMap<>();
    final Map<String, String> rels = new HashMap<>();
    final Map<Integer, E> events = new LinkedHashMap<>();
    final List<J> jobs = new ArrayList<>();
    final List<C> comments = new ArrayList<>();
    final List<Rq> reqs = new ArrayList<>();
    final List<N> notes = new ArrayList<>();
    final List<byte[]> pics = new ArrayList<>();
    int seq;
    String root;

    FriendsServer(int port) throws IOException {
        pics.add(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gQMwDC0JAJwulgEYko6kAAAAAElFTkSuQmCC"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
    }

    public static FriendsServer start(int port) throws IOException {
        FriendsServer s = new FriendsServer(port);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + API; }

    public void stop() { http.stop(0); }

    public static void main(String[] a) throws Exception {
        System.out.println(start(a.length > 0 ? Integer.parseInt(a[0]) : 8080).baseUrl());
        Thread.currentThread().join();
    }

    void handle(HttpExchange x) throws IOException {
        int code = 200;
        JsonElement r;
        try {
            String p = x.getRequestURI().getPath(), h = x.getRequestHeaders().getFirst("Host");
            byte[] in = x.getRequestBody().readAllBytes();
            synchronized (this) {
                root = "http://" + (h == null ? "127.0.0.1:" + port() : h) + "/";
                if (p.startsWith("/pics/") || p.startsWith("/themes/")) { file(x, p); return; }
                if (!p.startsWith(API)) throw new Http(404, "not found");
                Map<String, String> q = new HashMap<>();
                for (String kv : String.valueOf(x.getRequestURI().getRawQuery()).split("&")) {
                    String[] t = kv.split("=", 2);
                    if (t.length == 2) q.put(t[0], URLDecoder.decode(t[1], "UTF-8"));
                }
                String s = new String(in, StandardCharsets.UTF_8).trim();
                JsonElement b = s.isEmpty() ? null : new JsonParser().parse(s);
                String tk = x.getRequestHeaders().getFirst("Proxy-Authenticate");
                r = route(p.substring(API.length()), q, b instanceof JsonObject ? (JsonObject) b : new JsonObject(),
                        tk == null ? "" : tk.replaceFirst("^Bearer\\s+", "").trim());
            }
        } catch (Http e) {
            code = e.code;
            r = code == 200 ? msg(e.getMessage()) : err(e.getMessage());
        } catch (Exception e) {
            code = e instanceof JsonParseException ? 400 : 500;
            r = err(String.valueOf(e));
        }
        send(x, code, "application/json; charset=utf-8", G.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject err(String m) { JsonObject o = msg(m); o.addProperty("data", m); return o; }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    void file(HttpExchange x, String p) throws IOException {
        byte[] b = null;
        try {
            if (p.startsWith("/pics/")) b = pics.get(Integer.parseInt(p.substring(6).replaceFirst("\\..*", "")));
            else {
                Path f = themes.resolve(p.substring(8)).normalize();
                if (f.startsWith(themes) && Files.isRegularFile(f)) b = Files.readAllBytes(f);
            }
        } catch (RuntimeException ignored) { }
        if (b == null) { send(x, 404, "text/plain", "not found".getBytes()); return; }
        send(x, 200, (b.length > 0 && b[0] == (byte) 0x89) ? "image/png" : b.length > 0 && b[0] == 'G' ? "image/gif" : "image/jpeg", b);
    }

    // ---- helpers
    static JsonObject msg(String m) { JsonObject o = new JsonObject(); o.addProperty("message", m); return o; }

    static String s(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(String v) {
        try { return Integer.parseInt(v.trim()); } catch (RuntimeException e) { return 0; }
    }

    static int i(JsonObject b, String k) { return num(s(b, k)); }

    static String now() { return LocalDateTime.now().format(TS); }

    /** Last ten digits of a phone number, "" if none: "+20 100-123 4567" and "01001234567" match. */
    static String key(String m) {
        String d = m == null ? "" : m.replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    String url(String ref) { return ref == null ? null : ref.startsWith("http") ? ref : root + ref; }

    /** Stores a "data:…;base64,…" upload and returns its ref, or null when it holds no picture. */
    String upload(String v) {
        if (v == null || v.trim().isEmpty()) return null;
        if (v.startsWith("http")) return v;
        String d = v.substring(v.indexOf(',') + 1).trim();
        if (d.isEmpty() || d.equals("null")) return null;
        try {
            byte[] b = Base64.getMimeDecoder().decode(d);
            if (b.length == 0) return null;
            pics.add(b);
            return "pics/" + (pics.size() - 1) + (b[0] == (byte) 0x89 ? ".png" : ".jpg");
        } catch (IllegalArgumentException e) { return null; }
    }

    static String name(U u) {
        String n = (Objects.toString(u.fn, "") + " " + Objects.toString(u.ln, "")).trim();
        return n.isEmpty() ? Objects.toString(u.mob, "?") : n;
    }

    String pic(U u) { return u == null ? null : url(u.pic); }

    Set<Integer> cs(int u) { return conns.computeIfAbsent(u, k -> new LinkedHashSet<>()); }

    String mutual(int a, int b) { return "" + cs(a).stream().filter(cs(b)::contains).count(); }

    U byMobile(String m) {
        String k = key(m);
        return k.isEmpty() ? null : users.values().stream().filter(u -> k.equals(key(u.mob))).findFirst().orElse(null);
    }

    /** Users matching the comma-separated numbers, minus the caller and the caller's connections. */
    List<U> matches(U me, String nums) {
        Set<U> r = new LinkedHashSet<>();
        for (String n : Objects.toString(nums, "").split(",")) {
            U u = byMobile(n);
            if (u != null && u != me && !cs(me.id).contains(u.id)) r.add(u);
        }
        return new ArrayList<>(r);
    }

    static JsonObject page(List<JsonObject> all, int page, int size) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        all.stream().skip(from).limit(size).forEach(a::add);
        o.add("data", a);
        o.addProperty("has_page", all.size() > from + size);
        return o;
    }

    static JsonObject list(List<JsonObject> all) { return page(all, 1, Integer.MAX_VALUE); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], G.toJsonTree(kv[k + 1]));
        return o;
    }

    boolean visible(E e, int me) {
        return e.uid == me || cs(me).contains(e.uid) || accepted.getOrDefault(me, Set.of()).contains(e.id);
    }

    static LocalDate day(E e) {
        try {
            return LocalDate.parse(s(e.f, "date").split(" ")[0], DateTimeFormatter.ofPattern("u-M-d"));
        } catch (RuntimeException x) { return null; }
    }

    E mine(int id, U me) {
        E e = events.get(id);
        if (e == null || e.uid != me.id) throw new Http(200, "event not found");
        return e;
    }

    /** Every HomeNewFeedResponse / EventDetailsResponse key for one event, as seen by user me. */
    JsonObject feed(E e, int me) {
        JsonObject o = e.f.deepCopy();
        U a = users.get(e.uid);
        o.addProperty("id", "" + e.id);
        o.addProperty("add_date", e.add);
        o.addProperty("type", e.type);
        o.addProperty("templete", url(s(e.f, "templete")));
        o.addProperty("comments_count", "" + comments.stream().filter(c -> c.eid == e.id).count());
        o.addProperty("react_count", "" + e.reacts.size());
        o.addProperty("add_user_id", "" + e.uid);
        o.addProperty("add_user_name", name(a));
        o.addProperty("add_user_profile_pic", url(a.pic == null ? PH : a.pic));
        for (String k : new String[]{"bride", "groom", "greeting_person"}) {
            U u = users.get(num(s(o, k + "_id")));
            if (u != null) o.addProperty(k + "_user_name", name(u));
            o.addProperty(k + "_profile_pic", pic(u));
        }
        if (e.type.equals("birthday") && s(o, "greeting_person_user_name").trim().isEmpty())
            o.addProperty("greeting_person_user_name", name(a));
        o.addProperty("my_react", e.reacts.contains(me) ? "1" : "0");
        return o;
    }

    List<JsonObject> feeds(Stream<E> s, int me) { return s.map(e -> feed(e, me)).collect(Collectors.toList()); }

    Stream<E> newest() { List<E> l = new ArrayList<>(events.values()); Collections.reverse(l); return l.stream(); }

    void note(int to, int from, String op, int eid, String text) {
        N n = new N();
        n.to = to; n.from = from; n.op = op; n.opId = "" + eid; n.text = text; n.date = now();
        notes.add(n);
    }

    E save(E e, JsonObject b, U me, String type) {
        boolean fresh = e == null;
        if (fresh) {
            e = new E();
            e.id = ++seq; e.uid = me.id; e.type = type; e.add = now();
            for (String k : EF) { k = k.split("=")[0]; e.f.addProperty(k, k.endsWith("_id") ? "0" : ""); }
            e.f.addProperty("date", type.equals("birthday") ? LocalDate.now().toString() : "");
            e.f.addProperty("templete", PH);
            events.put(e.id, e);
        }
        for (String k : EF) {
            String[] t = k.split("=");
            String v = s(b, "e_" + t[t.length - 1] + "_v");
            if (v != null && !(t[0].equals("date") && v.isEmpty())) e.f.addProperty(t[0], v);
        }
        String t = upload(s(b, "e_templete_v"));
        if (t != null) e.f.addProperty("templete", t);
        return e;
    }

    // ---- endpoints
    JsonElement route(String p, Map<String, String> q, JsonObject b, String tk) {
        if (p.equals("user/user_login.php")) {
            U u = byMobile(s(b, "mobile"));
            if (u == null) return obj("message", "mobile not registered", "token", "", "success", 0);
            String t = UUID.randomUUID().toString().replace("-", "");
            tokens.put(t, u.id);
            return obj("message", "logged in", "token", t, "success", 1);
        }
        if (p.equals("user/insert_user.php")) {
            String m = s(b, "mobile");
            if (key(m).isEmpty()) return obj("message", "mobile is required", "status", 400);
            if (byMobile(m) != null) return obj("message", "this number already have account", "status", 409);
            U u = new U();
            u.id = ++seq; u.mob = m; u.fn = Objects.toString(s(b, "first_name"), ""); u.ln = Objects.toString(s(b, "last_name"), ""); u.pic = upload(s(b, "profile_pic"));
            users.put(u.id, u);
            return obj("message", "registered Successfully", "status", 200);
        }
        U me = users.get(tokens.get(tk));
        if (me == null) throw new Http(401, "Unauthorized");
        int pg = Math.max(1, num(q.getOrDefault("page", "1"))), id = num(q.getOrDefault("id", "0"));
        switch (p) {
            case "user/get_user.php" -> {
                return list(List.of(obj("id", "" + me.id, "first_name", me.fn, "last_name", me.ln, "mobile", me.mob,
                        "email", me.email, "profile_pic", pic(me), "connection_count", "" + cs(me.id).size(),
                        "event_count", "" + events.values().stream().filter(e -> e.uid == me.id).count())));
            }
            case "user/edit_user.php" -> {
                U o = byMobile(s(b, "mobile"));
                if (o != null && o != me) return msg("this number already have account");
                if (!key(s(b, "mobile")).isEmpty()) me.mob = s(b, "mobile");
                if (s(b, "first_name") != null) me.fn = s(b, "first_name");
                if (s(b, "last_name") != null) me.ln = s(b, "last_name");
                if (s(b, "email") != null) me.email = s(b, "email");
                return msg("updated Successfully");
            }
            case "user/edit_pic.php" -> {
                me.pic = upload(s(b, "profile_pic"));
                return msg("updated Successfully");
            }
            case "job/get_job.php" -> {
                return list(jobs.stream().filter(j -> j.uid == me.id)
                        .map(j -> obj("id", j.id, "job_title", j.title, "company", j.company)).collect(Collectors.toList()));
            }
            case "job/insert_job.php" -> {
                J j = new J();
                j.id = ++seq; j.uid = me.id; j.title = s(b, "job_title"); j.company = s(b, "company");
                jobs.add(j);
                return msg("Saved Successfully");
            }
            case "job/update_job.php", "job/delete_job.php" -> {
                J j = jobs.stream().filter(x -> x.uid == me.id && x.id == i(b, "user_job_id")).findFirst().orElse(null);
                if (j == null) return msg("job not found");
                if (p.contains("delete")) { jobs.remove(j); return msg("deleted Successfully"); }
                if (s(b, "job_title") != null) j.title = s(b, "job_title");
                if (s(b, "company") != null) j.company = s(b, "company");
                return msg("updated Successfully");
            }
            case "steps/get_prictures.php" -> {
                String t = Objects.toString(s(b, "type"), "");
                JsonArray a = new JsonArray();
                Path d = themes.resolve(t);
                if (t.matches("[A-Za-z]+") && Files.isDirectory(d)) {
                    try (Stream<Path> l = Files.list(d)) {
                        l.map(f -> f.getFileName().toString()).sorted().forEach(f -> a.add(root + "themes/" + t + "/" + f));
                    } catch (IOException e) { throw new UncheckedIOException(e); }
                }
                JsonObject o = msg("ok");
                o.add("data", a);
                return o;
            }
            case "steps/contact_follow.php" -> {
                return list(matches(me, s(b, "mobile")).stream()
                        .map(u -> obj("id", "" + u.id, "first_name", name(u), "mobile", u.mob, "profile_pic", pic(u)))
                        .collect(Collectors.toList()));
            }
            case "connections/suggestion_conn_wz_phones.php" -> {
                return page(matches(me, s(b, "mobile_phones")).stream().map(u -> obj("user_id", "" + u.id,
                        "user_name", name(u), "profile_pic", pic(u), "mutual_count", mutual(me.id, u.id)))
                        .collect(Collectors.toList()), pg, 1000);
            }
            case "connections/insert_connection.php" -> {
                for (String v : Objects.toString(s(b, "ids"), "").split(",")) {
                    U u = users.get(num(v));
                    if (u != null && u != me) { cs(me.id).add(u.id); cs(u.id).add(me.id); }
                }
                return msg("Saved Successfully");
            }
            case "connections/get_connections.php" -> {
                JsonObject o = page(cs(me.id).stream().map(users::get).map(u -> obj("id", "" + u.id, "name", name(u),
                        "mobile", u.mob, "profile_pic", pic(u), "mutual", mutual(me.id, u.id),
                        "relation", rels.getOrDefault(me.id + ">" + u.id, ""))).collect(Collectors.toList()), pg, 1000);
                o.addProperty("count", cs(me.id).size());
                return o;
            }
            case "connections/delete_connection.php" -> {
                cs(me.id).remove(id);
                cs(id).remove(me.id);
                rels.remove(me.id + ">" + id);
                rels.remove(id + ">" + me.id);
                return msg("deleted Successfully");
            }
            case "relations/insert_new_relation.php" -> {
                if (!users.containsKey(i(b, "relational_user"))) return msg("user not found");
                rels.put(me.id + ">" + i(b, "relational_user"), Objects.toString(s(b, "relation"), ""));
                return msg("Saved Successfully");
            }
            case "relations/delete_relation.php" -> {
                rels.remove(me.id + ">" + i(b, "relational_user"));
                return msg("deleted Successfully");
            }
            case "events/add_wedding.php" -> {
                save(null, b, me, "wedding");
                return msg("Saved Successfully");
            }
            case "events/add_update_otherevents.php" -> {
                String t = s(b, "e_type_v");
                int eid = i(b, "event_id");
                save(eid == 0 ? null : mine(eid, me), b, me, t == null || t.isEmpty() ? "obituary" : t);
                return msg("Saved Successfully");
            }
            case "events/delete_event.php" -> {
                int eid = i(b, "event_id");
                events.remove(mine(eid, me).id);
                reqs.removeIf(r -> r.eid == eid);
                comments.removeIf(c -> c.eid == eid);
                return msg("deleted Successfully");
            }
            case "steps/send_event.php" -> {
                E e = events.get(i(b, "event_id"));
                if (e == null) throw new Http(200, "event not found");
                for (String v : Objects.toString(s(b, "not_to_user"), "").split(",")) {
                    U u = users.get(num(v));
                    if (u == null || u == me || u.id == e.uid || reqs.stream().anyMatch(r -> r.eid == e.id && r.to == u.id)) continue;
                    Rq r = new Rq();
                    r.eid = e.id; r.from = me.id; r.to = u.id;
                    reqs.add(r);
                    note(u.id, me.id, "Send Event", e.id, name(me) + " sent you a " + e.type + " event");
                }
                return msg("Sent Successfully");
            }
            case "events/get_requests_events.php" -> {
                return list(reqs.stream().filter(r -> r.to == me.id && r.state == 0 && events.containsKey(r.eid)).map(r -> {
                    JsonObject o = feed(events.get(r.eid), me.id);
                    U f = users.get(r.from);
                    for (String[] k : new String[][]{{"event_id", "id"}, {"groom_name", "groom_user_name"}, {"bride", "bride_id"},
                            {"bride_name", "bride_user_name"}, {"greeting_person_name", "greeting_person_user_name"}})
                        o.add(k[0], o.get(k[1]));
                    o.addProperty("user_id", "" + f.id);
                    o.addProperty("user_name", name(f));
                    o.addProperty("profile_pic", pic(f));
                    return o;
                }).collect(Collectors.toList()));
            }
            case "events/event_accepte.php" -> {
                int eid = i(b, "event_id"), st = i(b, "state");
                List<Rq> l = reqs.stream().filter(r -> r.eid == eid && r.to == me.id && r.state == 0).collect(Collectors.toList());
                if (l.isEmpty() || (st != 1 && st != 2)) return msg("request not found");
                l.forEach(r -> r.state = st);
                if (st == 1) accepted.computeIfAbsent(me.id, k -> new HashSet<>()).add(eid);
                return msg(st == 1 ? "accepted Successfully" : "declined Successfully");
            }
            case "events/insert_react_event.php" -> {
                E e = events.get(i(b, "event_id"));
                if (e == null) throw new Http(200, "event not found");
                if (i(b, "react") != 0) e.reacts.add(me.id); else e.reacts.remove(me.id);
                return msg("Saved Successfully");
            }
            case "events/user_event_react.php" -> {
                E e = events.get(id);
                return list(e == null ? List.of() : e.reacts.stream().map(users::get)
                        .map(u -> obj("user_name", name(u), "profile_pic", pic(u))).collect(Collectors.toList()));
            }
            case "events/insert_event_comment.php" -> {
                E e = events.get(i(b, "event_id"));
                String t = s(b, "event_comment");
                if (e == null) throw new Http(200, "event not found");
                if (t == null || t.isEmpty()) return msg("comment is empty");
                C c = new C();
                c.id = ++seq; c.eid = e.id; c.uid = me.id; c.text = t; c.date = now();
                comments.add(c);
                if (e.uid != me.id) note(e.uid, me.id, "Commented on your Event", e.id, t);
                return msg("Saved Successfully");
            }
            case "events/insert_comment_thanks.php" -> {
                C c = comments.stream().filter(x -> x.id == i(b, "comment_id_v")).findFirst().orElse(null);
                if (c == null) return msg("comment not found");
                if (i(b, "state") == 1) c.thanks.add(me.id); else c.thanks.remove(me.id);
                return msg("Saved Successfully");
            }
            case "events/user_event_comment.php" -> {
                return list(comments.stream().filter(c -> c.eid == id).map(c -> {
                    U u = users.get(c.uid);
                    return obj("comment_id", "" + c.id, "user_name", name(u), "comment", c.text,
                            "thanks_count", "" + c.thanks.size(), "thanks_ids", c.thanks.isEmpty() ? null
                                    : c.thanks.stream().map(String::valueOf).collect(Collectors.joining(",")),
                            "date", c.date, "profile_pic", pic(u));
                }).collect(Collectors.toList()));
            }
            case "events/event_detail.php" -> {
                E e = events.get(i(b, "event_id"));
                if (e == null) throw new Http(404, "event not found");
                return list(List.of(feed(e, me.id)));
            }
            case "steps/new_feed.php" -> {
                return page(feeds(newest().filter(e -> visible(e, me.id)), me.id), pg, 10);
            }
            case "steps/my_events.php" -> {
                return page(feeds(newest().filter(e -> e.uid == me.id), me.id), pg, 1000);
            }
            case "steps/upcomming.php" -> {
                LocalDate today = LocalDate.now();
                return page(feeds(events.values().stream().filter(e -> visible(e, me.id) && day(e) != null && !day(e).isBefore(today))
                        .sorted(Comparator.comparing(FriendsServer::day)), me.id), pg, 1000);
            }
            case "steps/natification.php" -> {
                List<JsonObject> l = new ArrayList<>();
                for (int k = notes.size() - 1; k >= 0; k--) {
                    N n = notes.get(k);
                    U f = users.get(n.from);
                    if (n.to == me.id) l.add(obj("date", n.date, "from_user_name", name(f), "from_user_profile", pic(f),
                            "operation", n.op, "operation_id", n.opId, "text", n.text));
                }
                return page(l, pg, 1000);
            }
            case "steps/myconn_added_event.php" -> {
                return list(cs(me.id).stream().map(c -> newest().filter(e -> e.uid == c).findFirst().orElse(null))
                        .filter(Objects::nonNull).map(e -> {
                            JsonObject o = feed(e, me.id);
                            o.addProperty("event_id", "" + e.id);
                            return o;
                        }).collect(Collectors.toList()));
            }
            default -> throw new Http(404, "no such endpoint: " + p);
        }
    }
}
