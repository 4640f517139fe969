// Stand-in for the app's backend (stub server): the in-memory store over the JSON files in
// stubs/server/data and the small template language that turns stored records into the
// response shapes the app parses. Nothing here is the real service.
package com.zalvatix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Records live in named collections ("matches", "users", "posts", ...); every record has an "id"
 * unique across all collections, so a template can follow any id to its record. A numeric "at"
 * (or "*_at") in the files is minutes relative to the start of the server and becomes epoch
 * seconds when loaded. Relations of a user (follows, praises, votes, ...) are sets keyed by kind.
 */
final class Store {
    private static final Pattern WHOLE = Pattern.compile("^\\$\\{([^}]*)\\}$");
    private static final Pattern PART = Pattern.compile("\\$\\{([^}]*)\\}");

    /** The time the sample dates are relative to (server start), epoch seconds. */
    final long now = System.currentTimeMillis() / 1000;
    final Map<String, List<JsonObject>> colls = new LinkedHashMap<>();
    final Map<String, JsonObject> byId = new HashMap<>();
    final Map<String, String> collOf = new HashMap<>();
    final Map<String, JsonElement> shapes = new HashMap<>();
    final JsonObject misc = new JsonObject();
    private final Map<String, Set<String>> rel = new HashMap<>();
    private final AtomicLong seq = new AtomicLong(900000);
    /** The server's own address, for records rendered outside a request (pushes). */
    String base = "http://127.0.0.1/";

    Store(File dir) throws IOException {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null || files.length == 0) throw new IOException("no data files in " + dir);
        Arrays.sort(files);
        for (File f : files) {
            JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                String k = e.getKey();
                if (k.startsWith("_")) continue;   // notes for readers
                if (k.equals("misc")) {
                    for (Map.Entry<String, JsonElement> m : e.getValue().getAsJsonObject().entrySet()) misc.add(m.getKey(), m.getValue());
                } else if (k.equals("shapes")) {
                    for (Map.Entry<String, JsonElement> s : e.getValue().getAsJsonObject().entrySet()) shapes.put(s.getKey(), s.getValue());
                } else if (k.equals("relations")) {
                    for (JsonElement r : e.getValue().getAsJsonArray()) {
                        JsonObject ro = r.getAsJsonObject();
                        for (JsonElement id : ro.getAsJsonArray("ids")) rel(ro.get("kind").getAsString(), ro.get("uid").getAsString()).add(id.getAsString());
                    }
                } else if (e.getValue().isJsonArray()) {
                    for (JsonElement r : e.getValue().getAsJsonArray()) add(k, relative(r.getAsJsonObject()));
                } else {
                    misc.add(k, e.getValue());
                }
            }
        }
        rankByPoints();
    }

    /** A team with a table has its league place as "rank": by points, then goal difference, then goals. */
    private void rankByPoints() {
        Map<String, List<JsonObject>> leagues = new LinkedHashMap<>();
        for (JsonObject t : find("teams", t -> t.has("table"))) leagues.computeIfAbsent(str(t, "league"), l -> new ArrayList<>()).add(t);
        for (List<JsonObject> l : leagues.values()) {
            l.sort(Comparator.comparingLong((JsonObject t) -> num(t.getAsJsonObject("table"), "jifen"))
                    .thenComparingLong(t -> num(t.getAsJsonObject("table"), "jin") - num(t.getAsJsonObject("table"), "shi"))
                    .thenComparingLong(t -> num(t.getAsJsonObject("table"), "jin")).reversed());
            for (int i = 0; i < l.size(); i++) l.get(i).addProperty("rank", String.valueOf(i + 1));
        }
    }

    /** Times in the files are minutes from the start of the server. */
    private JsonObject relative(JsonObject r) {
        for (String k : new ArrayList<>(r.keySet())) {
            JsonElement v = r.get(k);
            if ((k.equals("at") || k.endsWith("_at")) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber())
                r.addProperty(k, now + Math.round(v.getAsDouble() * 60));
        }
        return r;
    }

    /** The current time, epoch seconds, for records made while running. */
    static long clock() {
        return System.currentTimeMillis() / 1000;
    }

    synchronized JsonObject add(String coll, JsonObject r) {
        if (!r.has("id")) r.addProperty("id", String.valueOf(seq.incrementAndGet()));
        String id = r.get("id").getAsString();
        if (byId.put(id, r) != null) throw new IllegalStateException("duplicate id " + id);
        collOf.put(id, coll);
        colls.computeIfAbsent(coll, c -> new ArrayList<>()).add(r);
        return r;
    }

    synchronized List<JsonObject> all(String coll) {
        return new ArrayList<>(colls.getOrDefault(coll, new ArrayList<>()));
    }

    synchronized List<JsonObject> find(String coll, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : colls.getOrDefault(coll, new ArrayList<>())) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject get(String id) {
        return id == null ? null : byId.get(id);
    }

    /** The set of ids a user holds under one kind ("fb", "user", "channel", "zan_post", ...). */
    synchronized Set<String> rel(String kind, String uid) {
        return rel.computeIfAbsent(kind + ":" + uid, k -> new LinkedHashSet<>());
    }

    synchronized int relCount(String kind, String target) {
        int n = 0;
        for (Map.Entry<String, Set<String>> e : rel.entrySet())
            if (e.getKey().startsWith(kind + ":") && e.getValue().contains(target)) n++;
        return n;
    }

    /** Adds or removes target in the user's set; returns whether it is now held. */
    synchronized boolean toggle(String kind, String uid, String target, Boolean on) {
        Set<String> s = rel(kind, uid);
        boolean want = on != null ? on : !s.contains(target);
        if (want) s.add(target); else s.remove(target);
        return want;
    }

    synchronized void bump(JsonObject o, String field, int by) {
        o.addProperty(field, Math.max(0, num(o, field) + by));
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    String nextId() {
        return String.valueOf(seq.incrementAndGet());
    }

    static String str(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static long num(JsonObject o, String k) {
        String s = str(o, k);
        try { return s == null ? 0 : (long) Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    /** Whether the field is the value, or (for a list) holds it. */
    static boolean is(JsonObject o, String k, String v) {
        return v != null && matches(o, k, v);
    }

    static Comparator<JsonObject> by(String field, boolean desc) {
        Comparator<JsonObject> c = Comparator.comparingLong(o -> num(o, field));
        return desc ? c.reversed() : c;
    }

    // ------------------------------------------------------------------ templates

    /** A render context: the record being shaped, the enclosing context and the request. */
    static final class Ctx {
        final JsonElement it;
        final Ctx up;
        final StubServer.Req req;

        Ctx(JsonElement it, Ctx up, StubServer.Req req) {
            this.it = it;
            this.up = up;
            this.req = req;
        }
    }

    JsonElement shape(String name, JsonObject record, StubServer.Req req) {
        return render(shapeTpl(name), new Ctx(record, null, req));
    }

    private JsonElement shapeTpl(String name) {
        JsonElement t = shapes.get(name);
        if (t == null) throw new IllegalArgumentException("no shape " + name);
        return t;
    }

    JsonElement render(JsonElement t, Ctx c) {
        if (t == null || t.isJsonNull()) return JsonNull.INSTANCE;
        if (t.isJsonPrimitive()) {
            if (!t.getAsJsonPrimitive().isString()) return t;
            String s = t.getAsString();
            Matcher m = WHOLE.matcher(s);
            if (m.matches()) {
                JsonElement v = eval(m.group(1), c);
                return v == null ? JsonNull.INSTANCE : v;
            }
            if (s.indexOf("${") < 0) return t;
            Matcher p = PART.matcher(s);
            StringBuffer b = new StringBuffer();
            while (p.find()) p.appendReplacement(b, Matcher.quoteReplacement(text(eval(p.group(1), c))));
            p.appendTail(b);
            return new JsonPrimitive(b.toString());
        }
        if (t.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : t.getAsJsonArray()) out.add(render(e, c));
            return out;
        }
        JsonObject o = t.getAsJsonObject();
        if (o.has("$each")) return each(o, c);
        if (o.has("$use")) {
            Ctx inner = c;
            if (o.has("$of")) {
                JsonElement of = entity(render(o.get("$of"), c));
                if (of == null || of.isJsonNull()) return JsonNull.INSTANCE;
                inner = new Ctx(of, c, c.req);
            }
            return render(shapeTpl(o.get("$use").getAsString()), inner);
        }
        if (o.has("$if")) {
            JsonElement v = render(o.get("$if"), c);
            boolean yes = v != null && !v.isJsonNull() && !text(v).isEmpty() && !text(v).equals("0") && !text(v).equals("false");
            return render(yes ? o.get("$then") : o.get("$else"), c);
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) out.add(e.getKey(), render(e.getValue(), c));
        return out;
    }

    /** {"$each": "collection" or "${list}", "where": {...}, "sort": "-at", "limit": n, "shape"/"item": ...}; the item sees "pos" */
    private JsonArray each(JsonObject o, Ctx c) {
        JsonElement src = o.get("$each");
        List<JsonElement> items = new ArrayList<>();
        String name = src.getAsString();
        if (name.startsWith("${")) {
            JsonElement v = render(src, c);
            if (v != null && v.isJsonArray()) for (JsonElement e : v.getAsJsonArray()) items.add(e);
        } else {
            items.addAll(all(name));
        }
        if (o.has("where")) {
            for (Map.Entry<String, JsonElement> w : o.getAsJsonObject("where").entrySet()) {
                String want = text(render(w.getValue(), c));
                items.removeIf(e -> !matches(entity(e), w.getKey(), want));
            }
        }
        if (o.has("sort")) {
            String s = o.get("sort").getAsString();
            boolean desc = s.startsWith("-");
            String f = desc ? s.substring(1) : s;
            items.sort((a, b) -> {
                int r = Double.compare(sortKey(a, f), sortKey(b, f));
                return desc ? -r : r;
            });
        }
        if (o.has("limit")) {
            int n = o.get("limit").getAsInt();
            if (items.size() > n) items = items.subList(0, n);
        }
        JsonElement tpl = o.has("shape") ? shapeTpl(o.get("shape").getAsString()) : o.get("item");
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {   // "pos": the item's 1-based place in the list
            JsonObject pos = new JsonObject();
            pos.addProperty("pos", String.valueOf(out.size() + 1));
            out.add(tpl == null ? e : render(tpl, new Ctx(entity(e), new Ctx(pos, c, c.req), c.req)));
        }
        return out;
    }

    private double sortKey(JsonElement e, String path) {
        try {
            return Double.parseDouble(text(eval(path, new Ctx(entity(e), null, null))));
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    static boolean matches(JsonElement e, String field, String want) {
        if (e == null || !e.isJsonObject()) return false;
        JsonElement v = e.getAsJsonObject().get(field);
        if (v == null || v.isJsonNull()) return want.isEmpty();
        if (v.isJsonArray()) {
            for (JsonElement x : v.getAsJsonArray()) if (text(x).equals(want)) return true;
            return false;
        }
        return text(v).equals(want);
    }

    /** A primitive that names a record stands for that record. */
    private JsonElement entity(JsonElement e) {
        if (e != null && e.isJsonPrimitive()) {
            JsonObject r = byId.get(e.getAsString());
            if (r != null) return r;
        }
        return e;
    }

    static String text(JsonElement v) {
        if (v == null || v.isJsonNull()) return "";
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    JsonElement eval(String expr, Ctx c) {
        expr = expr.trim();
        if (expr.startsWith("@")) return fn(expr.substring(1).split("\\s+"), c);
        String[] seg = expr.split("\\.");
        JsonElement cur = lookup(seg[0], c);
        for (int i = 1; i < seg.length && cur != null && !cur.isJsonNull(); i++) {
            if (cur.isJsonArray()) {
                JsonArray a = cur.getAsJsonArray();
                int k = Integer.parseInt(seg[i]);
                cur = k < a.size() ? a.get(k) : null;
                continue;
            }
            if (cur.isJsonPrimitive()) cur = byId.get(cur.getAsString());
            cur = cur != null && cur.isJsonObject() ? cur.getAsJsonObject().get(seg[i]) : null;
        }
        return cur;
    }

    private JsonElement lookup(String name, Ctx c) {
        if (name.equals("it")) return c.it;
        if (name.equals("me")) return c.req == null ? null : c.req.me();
        if (name.equals("now")) return new JsonPrimitive(now);
        for (Ctx x = c; x != null; x = x.up)
            if (x.it != null && x.it.isJsonObject() && x.it.getAsJsonObject().has(name)) return x.it.getAsJsonObject().get(name);
        return misc.get(name);
    }

    private String id(Ctx c) {
        String v = c.it != null && c.it.isJsonObject() ? str(c.it.getAsJsonObject(), "id") : text(c.it);
        return v == null ? "" : v;
    }

    private JsonElement fn(String[] a, Ctx c) {
        String uid = c.req == null ? null : c.req.uid();
        switch (a[0]) {
            case "img": {   // @img field-or-name: a field holding an image name, else the name itself
                JsonElement v = a.length > 1 ? eval(a[1], c) : null;
                String n = v == null ? (a.length > 1 ? a[1] : "x") : text(v);
                if (n.isEmpty()) return new JsonPrimitive("");
                if (n.startsWith("http")) return new JsonPrimitive(n);
                if (n.startsWith("/")) return new JsonPrimitive((c.req == null ? base : c.req.base()) + n.substring(1));   // an upload
                return new JsonPrimitive((c.req == null ? base : c.req.base()) + "img/" + n + ".png");
            }
            case "url": {   // @url path-or-field: an absolute URL on this server
                String p = text(eval(a[1], c));
                return new JsonPrimitive((c.req == null ? base : c.req.base()) + (p.isEmpty() ? a[1] : p));
            }
            case "holders": { // @holders kind: the users that hold this record under kind
                JsonArray out = new JsonArray();
                String me = id(c);
                synchronized (this) {
                    for (Map.Entry<String, Set<String>> e : rel.entrySet())
                        if (e.getKey().startsWith(a[1] + ":") && e.getValue().contains(me)) out.add(e.getKey().substring(a[1].length() + 1));
                }
                return out;
            }
            case "first": {   // @first collection field: id of the earliest record whose field names this one
                String me = id(c);
                List<JsonObject> l = find(a[1], o -> matches(o, a[2], me));
                l.sort(by("at", false));
                return l.isEmpty() ? null : new JsonPrimitive(str(l.get(0), "id"));
            }
            case "time": {  // @time field pattern...
                JsonElement v = eval(a[1], c);
                if (v == null || v.isJsonNull() || text(v).isEmpty()) return new JsonPrimitive("");
                String pat = String.join(" ", Arrays.copyOfRange(a, 2, a.length));
                return new JsonPrimitive(new SimpleDateFormat(pat).format(new Date(v.getAsLong() * 1000)));
            }
            case "until": {  // @until field: seconds from now to the time in field (0 once passed)
                JsonElement v = eval(a[1], c);
                return new JsonPrimitive(v == null ? 0 : Math.max(0, v.getAsLong() - now));
            }
            case "followed":  // @followed kind [id-field]
            case "has": {
                String target = a.length > 2 ? text(eval(a[2], c)) : id(c);
                return new JsonPrimitive(uid != null && rel(a[1], uid).contains(target) ? "1" : "0");
            }
            case "fans":      // @fans kind: how many users hold this record under kind
                return new JsonPrimitive(String.valueOf(relCount(a.length > 1 ? a[1] : "user", id(c))));
            case "holds":     // @holds kind: how many ids this record (a user) holds under kind
                return new JsonPrimitive(String.valueOf(rel(a[1], id(c)).size()));
            case "count": {   // @count collection field: records whose field names this one
                String me = id(c);
                return new JsonPrimitive(find(a[1], o -> matches(o, a[2], me)).size());
            }
            case "eq":       // @eq expr literal: "1" when the value's text is the literal
                return new JsonPrimitive(text(eval(a[1], c)).equals(a.length > 2 ? a[2] : "") ? "1" : "0");
            case "sum":      // @sum list...: the sum of the numbers in the lists
            case "diff": {   // @diff a b: sum(a) - sum(b)
                long[] t = new long[a.length];
                for (int i = 1; i < a.length; i++) {
                    JsonElement v = eval(a[i], c);
                    if (v != null && v.isJsonArray()) for (JsonElement e : v.getAsJsonArray()) t[i] += e.getAsLong();
                    else if (v != null && v.isJsonPrimitive()) t[i] += v.getAsLong();
                }
                long r = 0;
                for (int i = 1; i < a.length; i++) r += a[0].equals("diff") && i > 1 ? -t[i] : t[i];
                return new JsonPrimitive(String.valueOf(a[0].equals("diff") ? Math.abs(r) : r));
            }
            case "vary": {   // @vary expr [spread]: the number moved a little, the same for the same records
                String v = text(eval(a[1], c));
                int spread = a.length > 2 ? Integer.parseInt(a[2]) : 5;
                int h = 17;
                for (Ctx x = c; x != null; x = x.up) h = 31 * h + id(x).hashCode();
                h = 31 * h + a[1].hashCode();
                try {
                    double d = Double.parseDouble(v) + ((Math.floorMod(h, 2 * spread + 1)) - spread) / 100.0;
                    return new JsonPrimitive(String.format(java.util.Locale.ROOT, "%.2f", d));
                } catch (NumberFormatException e) {
                    return new JsonPrimitive(v);
                }
            }
            case "str":
                return new JsonPrimitive(text(eval(a[1], c)));
            default:
                throw new IllegalArgumentException("unknown template function @" + a[0]);
        }
    }
}
