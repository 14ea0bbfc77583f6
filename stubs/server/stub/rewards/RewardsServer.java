// Stands in for the rewards server (member.dll, every call of RewardsAppService and HttpUtil.post),
// its terms page and HockeyApp's update check and crash upload: members, points, statements and
// vouchers in memory, seeded from rewards-data.json.
package stub.rewards;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RewardsServer {

    public static final String DEFAULT_DATA = "stubs/server/rewards-data.json";
    private static final String TERMS_PATH = "/legal.html";
    // HockeyApp's update check (api/2/apps/<app id>): no newer version
    private static final String HOCKEY_APPS_PATH = "/api/2/apps/";
    // getactions atype 0..5
    private static final String[] ACTION_LISTS = {"home", "earn", "burn", "homeBanners", "earnBanners", "burnBanners"};
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;
    private final List<Member> members = new ArrayList<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> masterpass = new LinkedHashMap<>();
    private String store, latestVersion, minimumVersion, popup, popup2;
    private int nextMemberId = 1001, nextEntryId = 1;

    /** One request as received: method, path, cmd value (or the last path segment), query and body. */
    public static final class Request {
        public final String method, path, name, body;
        /** Query parameters, names case-insensitive; repeated names (refid) keep every value. */
        public final Map<String, List<String>> params;

        Request(String method, String path, String name, Map<String, List<String>> params, String body) {
            this.method = method; this.path = path; this.name = name; this.params = params; this.body = body;
        }

        public String param(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params + (body == null ? "" : " " + body);
        }
    }

    /** A member as the server keeps it. Statement entries are newest first. */
    public static final class Member {
        public final String memberid;
        public final List<String> devices = new ArrayList<>();
        public String imei, email, firstname, surname, imageurl, background, appversion, regid, apps;
        public final List<JsonObject> statement = new ArrayList<>();
        public final List<JsonObject> activeVouchers = new ArrayList<>(), usedVouchers = new ArrayList<>();
        public final Set<String> creditedPackages = new LinkedHashSet<>();
        /** Older onboarding answers: actionid -> interaction. */
        public final Map<String, String> onboarding = new LinkedHashMap<>();

        Member(String memberid) {
            this.memberid = memberid;
        }

        public int totalEarned() {
            return sum("crvalue");
        }

        public int totalBurned() {
            return sum("drvalue");
        }

        public int balance() {
            return totalEarned() - totalBurned();
        }

        public int unreadCount() {
            int n = 0;
            for (JsonObject v : activeVouchers) if (num(v, "viewed") == 0) n++;
            return n;
        }

        private int sum(String key) {
            int n = 0;
            for (JsonObject e : statement) n += num(e, key);
            return n;
        }
    }

    public static RewardsServer start(int port) throws IOException {
        return start(port, new File(DEFAULT_DATA));
    }

    public static RewardsServer start(int port, File dataFile) throws IOException {
        return new RewardsServer(port, dataFile);
    }

    private RewardsServer(int port, File dataFile) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(r).getAsJsonObject();
        }
        store = str(data, "store");
        latestVersion = str(data, "latestVersion");
        minimumVersion = str(data, "minimumVersion");
        popup = str(data, "popup");
        popup2 = str(data, "popup2");
        for (JsonElement e : data.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            Member m = newMember(str(o, "memberid"), o.getAsJsonArray("statement"));
            m.devices.add(str(o, "did"));
            m.imei = str(o, "imei");
            m.email = str(o, "email");
            m.firstname = str(o, "firstname");
            m.surname = str(o, "surname");
            m.imageurl = str(o, "imageurl");
            m.background = str(o, "background");
            nextMemberId = Math.max(nextMemberId, Integer.parseInt(m.memberid) + 1);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getEndpoint() {
        return "http://127.0.0.1:" + getPort() + "/member.dll/";
    }

    public String getEulaUrl() {
        return "http://127.0.0.1:" + getPort() + TERMS_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void setStore(String store) {
        this.store = store;
    }

    public synchronized void setVersions(String latest, String minimum) {
        latestVersion = latest;
        minimumVersion = minimum;
    }

    public synchronized void setPopups(String popup, String popup2) {
        this.popup = popup;
        this.popup2 = popup2;
    }

    public List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    /** The requests whose cmd (or path name: GetMember, getStatement, legal.html) is name, any case. */
    public List<Request> getRequests(String name) {
        List<Request> found = new ArrayList<>();
        for (Request r : requests) if (name.equalsIgnoreCase(r.name)) found.add(r);
        return found;
    }

    public synchronized Member getMember(String memberid) {
        for (Member m : members) if (m.memberid.equals(memberid)) return m;
        return null;
    }

    public synchronized Member getMemberByDevice(String did) {
        for (Member m : members) if (m.devices.contains(did)) return m;
        return null;
    }

    public synchronized String getMasterpassStatus(String txId) {
        return masterpass.get(txId);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, List<String>> q = parseQuery(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            String last = path.substring(path.lastIndexOf('/') + 1);
            boolean api = path.toLowerCase(Locale.ROOT).startsWith("/member.dll/");
            String name = api && last.equalsIgnoreCase("command") && q.containsKey("cmd") ? q.get("cmd").get(0) : last;
            Request request = new Request(ex.getRequestMethod(), path, name, q, body.isEmpty() ? null : body);
            requests.add(request);
            String reply, type = "application/json; charset=utf-8";
            int status = 200;
            if (path.equalsIgnoreCase(TERMS_PATH)) {
                reply = str(data, "terms");
                type = "text/html; charset=utf-8";
            } else if (path.startsWith(HOCKEY_APPS_PATH)) {
                reply = "[]";
                // a crash report counts as delivered with 201 or 202 only
                status = path.endsWith("/crashes/") ? 201 : 200;
            } else {
                JsonObject r = new JsonObject();
                r.addProperty("service", name.toLowerCase(Locale.ROOT));
                try {
                    r = api ? answer(name.toLowerCase(Locale.ROOT), request) : fail(r, "unknown path");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    r = fail(r, String.valueOf(e));
                }
                reply = gson.toJson(r);
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            Headers h = ex.getResponseHeaders();
            h.set("Content-Type", type);
            h.set("Cache-Control", "no-cache, no-store, must-revalidate");
            h.set("Pragma", "no-cache");
            h.set("Expires", "0");
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject answer(String name, Request q) {
        JsonObject r = new JsonObject();
        r.addProperty("service", name);
        Member m = getMember(q.param("memberid"));
        switch (name) {
            case "memberreg": {
                String did = q.param("did"), email = q.param("email");
                m = did == null ? null : getMemberByDevice(did);
                r.addProperty("newdevice", m == null ? 1 : 0);
                for (Member e : members) if (m == null && email != null && email.equalsIgnoreCase(e.email)) m = e;
                r.addProperty("newmember", m == null ? 1 : 0);
                if (m == null) m = newMember(String.valueOf(nextMemberId++), data.getAsJsonObject("newMember").getAsJsonArray("statement"));
                if (did != null && !m.devices.contains(did)) m.devices.add(did);
                m.imei = or(q.param("imei"), m.imei);
                m.email = or(email, m.email);
                m.firstname = or(q.param("firstname"), m.firstname);
                m.surname = or(q.param("surname"), m.surname);
                m.imageurl = or(q.param("imageurl"), m.imageurl);
                m.background = or(q.param("background"), m.background);
                r.addProperty("memberid", m.memberid);
                r.addProperty("points", String.valueOf(m.balance()));
                return ok(r);
            }
            case "getmember":
                r.addProperty("rewardbalance", m == null ? "0" : String.valueOf(m.balance()));
                if (m == null) return fail(r, "member not found");
                r.addProperty("firstname", m.firstname);
                r.addProperty("surname", m.surname);
                r.addProperty("email", m.email);
                r.addProperty("imageurl", m.imageurl);
                r.addProperty("background", m.background);
                r.addProperty("totalearn", m.totalEarned());
                r.addProperty("totalburn", m.totalBurned());
                r.addProperty("unreadcount", m.unreadCount());
                r.addProperty("vref_1", latestVersion);
                r.addProperty("vref_2", minimumVersion);
                r.addProperty("popup", popup);
                r.addProperty("popup2", popup2);
                r.addProperty("store", store);
                return ok(r);
            case "getmemberid": {
                String did = q.param("did"), imei = q.param("imei");
                m = did == null ? null : getMemberByDevice(did);
                for (Member e : members) if (m == null && imei != null && imei.equals(e.imei)) m = e;
                if (m == null) return fail(r, "member not found");
                r.addProperty("memberid", m.memberid);
                return ok(r);
            }
            case "getactions": {
                int atype = q.param("atype") == null ? -1 : Integer.parseInt(q.param("atype"));
                boolean known = atype >= 0 && atype < ACTION_LISTS.length;
                r.add("getactionslist", known ? data.getAsJsonArray(ACTION_LISTS[atype]) : new JsonArray());
                return known ? ok(r) : fail(r, "unknown atype");
            }
            case "getwallet":
                r.add("getwalletlist", array(m == null ? Collections.<JsonObject>emptyList()
                        : "3".equals(q.param("ptype")) ? m.usedVouchers : m.activeVouchers));
                return m == null ? fail(r, "member not found") : ok(r);
            case "getstatement": {
                List<JsonObject> entries = m == null ? Collections.<JsonObject>emptyList() : m.statement;
                int from = Math.min(intParam(q, "fromdate", 0), entries.size());
                int to = Math.min(intParam(q, "todate", entries.size()), entries.size());
                r.add("statement", array(entries.subList(from, Math.max(from, to))));
                return m == null ? fail(r, "member not found") : ok(r);
            }
            case "getcategory":
                r.add("categorylist", data.getAsJsonArray("categories"));
                return ok(r);
            case "productlist": {
                List<JsonObject> products = new ArrayList<>();
                int qty = intParam(q, "qty", Integer.MAX_VALUE);
                for (JsonElement e : data.getAsJsonArray("products")) {
                    JsonObject p = e.getAsJsonObject();
                    if (products.size() < qty && (q.param("catid") == null || q.param("catid").equals(str(p, "catid")))) products.add(p);
                }
                r.add("productlist", array(products));
                return ok(r);
            }
            case "packageinstalled": {
                if (m == null) return fail(r, "member not found");
                List<String> refids = q.params.containsKey("refid") ? q.params.get("refid") : Collections.<String>emptyList();
                for (String refid : refids) {
                    JsonObject offer = findOffer(refid);
                    if (offer == null) continue;
                    if (m.creditedPackages.add(refid)) credit(m, offer);
                    if (!r.has("package")) r.addProperty("package", refid);
                }
                return ok(r);
            }
            case "masterpass_status":
                masterpass.put(q.param("TxId"), q.param("status"));
                return ok(r);
            case "devicedata":
            case "pushregister":
            case "pushderegister":
            case "datacollection":
            case "onboarding":
                if (m == null) m = getMemberByDevice(q.param("did"));
                if (m == null) return fail(r, "member not found");
                if (name.equals("devicedata")) {
                    m.background = or(q.param("background"), m.background);
                    m.appversion = or(q.param("appversion"), m.appversion);
                } else if (name.equals("pushregister")) {
                    m.regid = q.param("regid");
                } else if (name.equals("pushderegister")) {
                    m.regid = null;
                } else if (name.equals("datacollection")) {
                    m.apps = q.body;
                } else {
                    m.onboarding.put(q.param("actionid"), q.param("interaction"));
                }
                return ok(r);
            default:
                return fail(r, "unknown command");
        }
    }

    private Member newMember(String memberid, JsonArray statement) {
        Member m = new Member(memberid);
        for (JsonElement e : statement) {
            JsonObject entry = copy(e);
            if (!entry.has("id")) entry.addProperty("id", "t" + nextEntryId++);
            if (!entry.has("timestamp")) entry.addProperty("timestamp", LocalDateTime.now().format(STAMP));
            m.statement.add(entry);
        }
        JsonObject wallet = data.getAsJsonObject("wallet");
        for (JsonElement e : wallet.getAsJsonArray("active")) m.activeVouchers.add(copy(e));
        for (JsonElement e : wallet.getAsJsonArray("used")) m.usedVouchers.add(copy(e));
        members.add(m);
        return m;
    }

    /** The install offer (an action or banner with this packageid), or null. */
    private JsonObject findOffer(String packageId) {
        for (String list : ACTION_LISTS) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                if (packageId.equalsIgnoreCase(str(e.getAsJsonObject(), "packageid"))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void credit(Member m, JsonObject offer) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", "t" + nextEntryId++);
        entry.addProperty("text", str(offer, "text"));
        entry.addProperty("value", str(offer, "value"));
        entry.addProperty("crvalue", Integer.parseInt(str(offer, "value")));
        entry.addProperty("function", "earn");
        entry.addProperty("packageid", str(offer, "packageid"));
        entry.addProperty("action", str(offer, "action"));
        entry.addProperty("timestamp", LocalDateTime.now().format(STAMP));
        m.statement.add(0, entry);
    }

    private static JsonObject ok(JsonObject r) {
        r.addProperty("result", "OK");
        return r;
    }

    private static JsonObject fail(JsonObject r, String message) {
        r.addProperty("result", "FAIL");
        r.addProperty("errormessage", message);
        return r;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    private static JsonObject copy(JsonElement e) {
        return new JsonParser().parse(e.toString()).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String or(String value, String otherwise) {
        return value != null ? value : otherwise;
    }

    private static int intParam(Request q, String key, int otherwise) {
        return q.param(key) == null ? otherwise : Integer.parseInt(q.param(key));
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return q;
    }
}
