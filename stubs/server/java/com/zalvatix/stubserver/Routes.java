// Stand-in for the app's backend: the table of API paths the app calls and what each does with
// the in-memory store (reads render a shape from stubs/server/data, writes change the records).
package com.zalvatix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.zalvatix.stubserver.StubServer.Fail;
import com.zalvatix.stubserver.StubServer.Req;
import com.zalvatix.stubserver.StubServer.Route;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import static com.zalvatix.stubserver.Store.by;
import static com.zalvatix.stubserver.Store.is;
import static com.zalvatix.stubserver.Store.num;
import static com.zalvatix.stubserver.Store.str;

/**
 * Answers the app's API paths from an in-memory store instead of the real backend. Some account
 * and wallet actions do less than that backend: one-click phone login and WeChat login always fail
 * with 501, SMS codes are printed to the console rather than sent, and payment orders are recorded
 * but never paid.
 */
final class Routes {
    private static final int PAGE_SIZE = 10;
    private static final String V = "/api/v1/";
    private final StubServer s;
    private final Store db;
    private final SecureRandom random = new SecureRandom();

    private Routes(StubServer s) {
        this.s = s;
        this.db = s.store;
    }

    static void register(StubServer s) {
        Routes r = new Routes(s);
        r.common();
        r.account();
        r.wallet();
        r.football();
        r.basketball();
        r.gaming();
        r.live();
        r.database();
        r.home();
        r.recommend();
        r.articles();
        r.news();
        r.community();
        r.people();
    }

    private void on(String path, Route r) {
        s.routes.put(V + path, r);
    }

    private void user(String path, Route r) {
        on(path, r);
        s.needsLogin.add(V + path);
    }

    // ------------------------------------------------------------------ helpers

    private JsonElement shape(String name, JsonObject rec, Req r, Object... extra) {
        Store.Ctx up = null;
        if (extra.length > 0) {
            JsonObject x = new JsonObject();
            for (int i = 0; i < extra.length; i += 2) x.add((String) extra[i], Store.json(extra[i + 1]));
            up = new Store.Ctx(x, null, r);
        }
        return db.render(db.shapes.get(name), new Store.Ctx(rec == null ? new JsonObject() : rec, up, r));
    }

    /** Every record rendered with a shape; "rank" (1-based) is visible to the shape. */
    private JsonArray list(Req r, List<JsonObject> recs, String name, int firstRank) {
        JsonArray out = new JsonArray();
        int n = firstRank;
        for (JsonObject o : recs) out.add(shape(name, o, r, "rank", String.valueOf(n++)));
        return out;
    }

    private JsonArray list(Req r, List<JsonObject> recs, String name) {
        return list(r, recs, name, 1);
    }

    /** One page (page size 10) as ResponsePage: current_page, last_page, data (+ total, per_page). */
    private JsonObject page(Req r, List<JsonObject> recs, String name) {
        int p = r.page();
        int last = Math.max(1, (recs.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(recs.size(), (p - 1) * PAGE_SIZE);
        JsonObject o = new JsonObject();
        o.addProperty("current_page", String.valueOf(p));
        o.addProperty("last_page", String.valueOf(last));
        o.addProperty("per_page", String.valueOf(PAGE_SIZE));
        o.addProperty("total", String.valueOf(recs.size()));
        o.add("data", list(r, recs.subList(from, Math.min(recs.size(), from + PAGE_SIZE)), name, from + 1));
        return o;
    }

    private List<JsonObject> q(String coll, Predicate<JsonObject> p) {
        return db.find(coll, p);
    }

    private static <T> List<T> sorted(List<T> l, Comparator<T> c) {
        l.sort(c);
        return l;
    }

    /** The record a parameter names, which must be in the given collection. */
    private JsonObject rec(Req r, String param, String coll) throws Fail {
        String id = r.need(param);
        JsonObject o = db.get(id);
        if (o == null || !coll.equals(db.collOf.get(id))) throw new Fail(404, "记录不存在: " + id);
        return o;
    }

    private JsonObject match(Req r, String sport) throws Fail {
        JsonObject m = rec(r, "game_id", "matches");
        if (!is(m, "sport", sport)) throw new Fail(404, "比赛不存在: " + str(m, "id"));
        return m;
    }

    /** Follow, praise and the like send type "1" to switch on and another value to switch off. */
    private static boolean switchOn(String type) {
        return "1".equals(type);
    }

    private String uid(Req r) {
        return r.uid();
    }

    private JsonObject me(Req r) {
        return r.me();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Store.json(kv[i + 1]));
        return o;
    }

    private long dayStart(long secs) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(secs * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** A date parameter in any of the app's forms (yyyy-MM-dd, yyyyMMdd, MM-dd); none = today. */
    private long day(Req r) throws Fail {
        String d = r.param("date");
        if (d == null) return dayStart(db.now);
        String digits = d.replaceAll("[^0-9]", "");
        if (digits.length() == 4) digits = new SimpleDateFormat("yyyy").format(new Date(db.now * 1000)) + digits;
        try {
            return dayStart(new SimpleDateFormat("yyyyMMdd").parse(digits).getTime() / 1000);
        } catch (java.text.ParseException e) {
            throw new Fail(400, "日期格式不对: " + d);
        }
    }

    private List<JsonObject> matches(String sport, Predicate<JsonObject> p) {
        return sorted(q("matches", m -> is(m, "sport", sport) && p.test(m)), by("at", false));
    }

    private static String state(JsonObject m) {
        return m.has("state") ? str(m, "state") : str(m, "status");
    }

    private static boolean ended(JsonObject m) {
        return "-1".equals(state(m)) || ("dj".equals(str(m, "sport")) && "2".equals(state(m)));
    }

    private static boolean notStarted(JsonObject m) {
        return "0".equals(state(m));
    }

    private boolean sameDay(JsonObject m, long day) {
        long at = num(m, "at");
        return at >= day && at < day + 86400;
    }

    /** Live first, then upcoming by time, then finished: the "today" lists. */
    private List<JsonObject> today(String sport) {
        List<JsonObject> l = matches(sport, m -> Math.abs(num(m, "at") - db.now) < 12 * 3600 || (!ended(m) && !notStarted(m)));
        l.sort(Comparator.comparingInt((JsonObject m) -> ended(m) ? 2 : notStarted(m) ? 1 : 0).thenComparingLong(m -> num(m, "at")));
        return l;
    }

    private List<JsonObject> followed(Req r, String sport) {
        String u = uid(r);
        if (u == null) return new ArrayList<>();
        return matches(sport, m -> db.rel(sport, u).contains(str(m, "id")));
    }

    /** Followed matches grouped by day: [{date, lists:[...]}]. */
    private JsonArray byDate(Req r, List<JsonObject> ms, String name) {
        JsonArray out = new JsonArray();
        String cur = null;
        JsonArray lists = null;
        for (JsonObject m : ms) {
            String d = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA).format(new Date(num(m, "at") * 1000));
            if (!d.equals(cur)) {
                lists = new JsonArray();
                out.add(obj("date", d, "lists", lists));
                cur = d;
            }
            lists.add(shape(name, m, r));
        }
        return out;
    }

    private JsonArray ids(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(str(o, "id"));
        return a;
    }

    private JsonElement follow(Req r, String kind, String id, String type) throws Fail {
        if (db.get(id) == null) throw new Fail(404, "记录不存在: " + id);
        boolean now = db.toggle(kind, uid(r), id, switchOn(type));
        r.msg = now ? "关注成功" : "已取消关注";
        return null;
    }

    private void matchFollows(String sport) {
        String p = sport.equals("fb") ? "fbdata/" : sport.equals("bk") ? "bkdata/" : "djdata/";
        user(p + "followGame", r -> follow(r, sport, match(r, sport).get("id").getAsString(), r.need("follow_type")));
        on(p + "followGameIds", r -> ids(followed(r, sport)));
    }

    /** Coins leave the buyer's balance for a paid item; without enough the order stays unpaid. */
    private void pay(Req r, long price, String what) throws Fail {
        JsonObject me = me(r);
        synchronized (db) {
            if (num(me, "coin") < price) throw new Fail(402, "余额不足，订单未支付（需要" + price + "球币）");
            db.bump(me, "coin", (int) -price);
        }
        db.add("records", obj("member", str(me, "id"), "account_type", "2", "coin", String.valueOf(price), "title", "消费", "content", what, "at", Store.clock()));
    }

    // ------------------------------------------------------------------ common, login, account

    private void common() {
        on("common/config", r -> shape("config", null, r));
        on("common/getAdver", r -> list(r, q("ads", a -> is(a, "sign", r.param("sign") == null ? "home" : r.param("sign"))), "ad"));
        user("common/uploadImage", r -> {
            if (r.fileUrl == null) throw new Fail(400, "没有收到图片");
            return obj("url", r.base() + r.fileUrl.substring(1), "path", r.fileUrl);
        });
        on("common/getChannelPackage", r -> obj("url", r.base() + "page/download", "is_update", false));
    }

    private void account() {
        on("sendsms", r -> {
            String phone = phone(r.param("mobile") != null ? r.param("mobile") : r.param("phone"));
            String code = String.format("%06d", random.nextInt(1000000));
            s.smsCodes.put(phone, code);
            // The code goes to the console instead of out as a text message, so a tester reads it
            // from the server log to complete smslogin or mobileupdate.
            System.out.println("[stub-server] SMS code for " + phone + ": " + code);
            r.msg = "验证码已发送";
            return null;
        });
        on("smslogin", r -> {
            String phone = phone(r.param("phone"));
            checkCode(phone, r.param("code"));
            List<JsonObject> u = q("users", o -> is(o, "phone", phone));
            JsonObject user = u.isEmpty() ? db.add("users", newUser(phone)) : u.get(0);
            r.msg = "登录成功";
            return token(str(user, "id"));
        });
        on("logintoken", r -> {
            throw new Fail(501, "本机号码一键登录在此不可用，请用短信验证码登录");
        });
        on("wxloginUn", r -> {
            throw new Fail(501, "微信登录在此不可用，请用短信验证码登录");
        });
        Route refresh = r -> {
            String t = r.param("token");
            String u = t == null ? null : s.tokens.get(t);
            if (u == null) throw new Fail(401, "登录已过期，请重新登录");
            return tokenModel(t);
        };
        on("refreshToken", refresh);
        on("newRefreshToken", refresh);
        user("logout", r -> {
            s.tokens.values().removeIf(v -> v.equals(uid(r)));
            r.msg = "已退出登录";
            return null;
        });
        user("user/getInfo", r -> shape("userInfo", me(r), r, "unread", Integer.parseInt(unread(r, false)) + Integer.parseInt(unread(r, true))));
        user("user/repair", r -> {
            String type = r.need("type");
            String value = r.param("value") == null ? "" : r.param("value");
            if (!type.matches("username|intro|sex|head_image|area")) throw new Fail(400, "不能修改 " + type);
            if (type.equals("username") && (value.isEmpty() || value.length() > 16)) throw new Fail(400, "昵称需为1到16个字");
            if (type.equals("sex") && !value.matches("[012]")) throw new Fail(400, "性别不对");
            me(r).addProperty(type.equals("head_image") ? "head" : type, value);
            r.msg = "修改成功";
            return null;
        });
        user("modificaton/mobileupdate", r -> {
            String phone = phone(r.param("phone"));
            checkCode(phone, r.param("code"));
            if (!q("users", o -> is(o, "phone", phone)).isEmpty()) throw new Fail(409, "该手机号已被使用");
            me(r).addProperty("phone", phone);
            r.msg = "手机号已更换";
            return null;
        });
        user("setting/getSettingInfo", r -> shape("bindStatus", me(r), r));
        user("setting/bindWechat", r -> {
            me(r).addProperty("wechat", "微信用户" + r.need("openid").substring(0, Math.min(6, r.need("openid").length())));
            r.msg = "绑定成功";
            return null;
        });
        user("setting/bindAli", r -> {
            String ali = r.need("aliInfo");
            me(r).addProperty("ali", ali);
            r.msg = "绑定成功";
            return null;
        });
        user("user/messageList", r -> page(r, messages(r, "1".equals(r.param("is_system"))), "message"));
        user("mes/mes", r -> page(r, messages(r, true), "message"));
        user("user/messageNum", r -> obj("my_message", unread(r, false), "system_message", unread(r, true)));
        user("user/messageRead", r -> {
            for (JsonObject m : messages(r, false)) db.rel("read", uid(r)).add(str(m, "id"));
            for (JsonObject m : messages(r, true)) db.rel("read", uid(r)).add(str(m, "id"));
            return null;
        });
        user("user/newapplyExpert", r -> {
            String name = r.need("ture_name");
            String card = r.need("id_card");
            if (!card.matches("\\d{17}[0-9Xx]")) throw new Fail(400, "身份证号码格式不对");
            JsonObject me = me(r);
            if (num(me, "apply_status") > 0) throw new Fail(409, "已经提交过申请");
            me.addProperty("true_name", name);
            me.addProperty("id_card", card);
            me.addProperty("apply_intro", r.param("my_introduce") == null ? "" : r.param("my_introduce"));
            me.addProperty("apply_status", 1);
            r.msg = "申请已提交，等待审核";
            return null;
        });
        user("user/newapplyExpertInfo", r -> shape("expertApply", me(r), r));
    }

    private static long number(Req r, String name) throws Fail {
        try {
            long n = Long.parseLong(r.need(name));
            if (n < 0) throw new NumberFormatException();
            return n;
        } catch (NumberFormatException e) {
            throw new Fail(400, name + " 不是有效的数字");
        }
    }

    private String phone(String p) throws Fail {
        if (p == null || !p.matches("1\\d{10}")) throw new Fail(400, "手机号格式不对");
        return p;
    }

    private void checkCode(String phone, String code) throws Fail {
        if (code == null || !code.equals(s.smsCodes.get(phone))) throw new Fail(400, "验证码错误");
        s.smsCodes.remove(phone);
    }

    private JsonObject newUser(String phone) {
        return obj("username", "用户" + phone.substring(7), "phone", phone, "head", "avatar", "intro", "", "sex", "0", "area", "",
                "coin", 0, "gift_coin", 0, "is_expert", 0, "apply_status", 0, "alevel", "1", "zlevel", "0", "at", Store.clock());
    }

    private JsonObject token(String u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(t, u);
        return tokenModel(t);
    }

    private JsonObject tokenModel(String t) {
        return obj("access_token", t, "token_type", "Bearer", "expires_in", 30 * 86400);
    }

    private List<JsonObject> messages(Req r, boolean system) {
        String u = uid(r);
        return sorted(q("messages", m -> is(m, "is_system", system ? "1" : "0") && (system || is(m, "member", u))), by("at", true));
    }

    private String unread(Req r, boolean system) {
        return String.valueOf(messages(r, system).stream().filter(m -> !db.rel("read", uid(r)).contains(str(m, "id"))).count());
    }

    // ------------------------------------------------------------------ wallet and payments

    private void wallet() {
        user("order/rechargeAmount", r -> shape("recharge", me(r), r));
        user("pay/wxpay", r -> {
            JsonObject o = order(r, "recharge", r.need("amount"));
            return new JsonPrimitive(StubServer.GSON.toJson(o));
        });
        user("order/recharge", r -> {
            JsonObject amount = db.get(r.need("recharge_id"));
            if (amount == null) throw new Fail(404, "充值档位不存在");
            return order(r, "recharge", str(amount, "amount"));
        });
        on("order/rewardAmount", r -> shape("rewardInfo", rec(r, "member_id", "users"), r));
        user("order/reward", r -> {
            JsonObject a = db.get(r.need("article_id"));
            if (a == null) throw new Fail(404, "文章不存在");
            pay(r, number(r, "coin"), "打赏");
            return null;
        });
        user("articles/tipRecommend", r -> {
            rec(r, "id", "articles");
            pay(r, number(r, "money"), "打赏推荐");
            return null;
        });
        user("order/buyArticle", r -> {
            JsonObject n = rec(r, "article_id", "news");
            buy(r, n, 0);
            return null;
        });
        user("articles/buyRecommend", r -> {
            JsonObject a = rec(r, "id", "articles");
            long off = 0;
            String bag = r.param("redbag_id");
            if (bag != null) {
                JsonObject b = db.get(bag);
                if (b == null || !is(b, "member", uid(r)) || !is(b, "bag_type", "1") || num(a, "money") < num(b, "min_coin"))
                    throw new Fail(400, "红包不可用");
                off = num(b, "coin");
            }
            buy(r, a, off);
            if (bag != null) db.get(bag).addProperty("bag_type", "2");
            return null;
        });
        user("account/withdrawInfo", r -> shape("withdrawInfo", me(r), r));
        user("account/newwithdraw", r -> {
            JsonObject me = me(r);
            long coin = number(r, "coin");
            JsonObject cfg = db.misc.getAsJsonObject("withdraw");
            if (coin < num(cfg, "min") || coin > num(cfg, "max")) throw new Fail(400, "提现金额需在" + str(cfg, "min") + "到" + str(cfg, "max") + "之间");
            if (r.param("wd_account") == null || r.param("true_name") == null) throw new Fail(400, "请填写收款账号和姓名");
            synchronized (db) {
                if (num(me, "gift_coin") < coin) throw new Fail(400, "可提现余额不足");
                db.bump(me, "gift_coin", (int) -coin);
            }
            me.addProperty("wd_account", r.param("wd_account"));
            me.addProperty("true_name", r.param("true_name"));
            db.add("records", obj("member", str(me, "id"), "account_type", "2", "coin", String.valueOf(coin), "title", "提现申请",
                    "content", "提现到 " + r.param("wd_account") + "，审核中", "at", Store.clock(),
                    "id_card_img_ob", r.param("id_card_img_ob"), "id_card_img_re", r.param("id_card_img_re")));
            r.msg = "提现申请已提交";
            return null;
        });
        user("account/getData", r -> page(r, records(r, null), "record"));
        user("account/getAccountData", r -> page(r, records(r, r.param("account_type")), "record"));
        user("user/redbagList", r -> {
            boolean usable = !"2".equals(r.param("type"));   // 1 = usable, 2 = used or expired
            return page(r, sorted(q("redbags", b -> is(b, "member", uid(r)) && is(b, "bag_type", "1") == usable), by("end_at", false)), "redbag");
        });
        user("articles/getRedbag", r -> {
            long coin = r.param("coin") == null ? 0 : number(r, "coin");
            List<JsonObject> mine = q("redbags", b -> is(b, "member", uid(r)) && is(b, "bag_type", "1"));
            List<JsonObject> can = new ArrayList<>();
            List<JsonObject> no = new ArrayList<>();
            for (JsonObject b : mine) (num(b, "min_coin") <= coin ? can : no).add(b);
            return obj("list_can", list(r, can, "redbag"), "list_no", list(r, no, "redbag"));
        });
    }

    /** A payment order: made, kept, and never paid here. */
    private JsonObject order(Req r, String kind, String amount) throws Fail {
        try {
            if (Double.parseDouble(amount) <= 0) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            throw new Fail(400, "金额不对");
        }
        JsonObject o = db.add("orders", obj("member", uid(r), "kind", kind, "amount", amount, "status", "unpaid", "pay_type",
                r.param("pay_type") == null ? "wxpay" : r.param("pay_type"), "at", Store.clock()));
        o.addProperty("order_id", "SO" + str(o, "id"));
        r.msg = "订单已创建，等待支付";
        return o;
    }

    private void buy(Req r, JsonObject item, long off) throws Fail {
        String kind = "buy";
        if (db.rel(kind, uid(r)).contains(str(item, "id"))) throw new Fail(409, "已经购买过");
        long price = Math.max(0, num(item, "money") - off);
        if (price > 0) pay(r, price, "购买 " + str(item, "title"));
        db.rel(kind, uid(r)).add(str(item, "id"));
        db.bump(item, "pay_num", 1);
        r.msg = "购买成功";
    }

    private List<JsonObject> records(Req r, String type) {
        return sorted(q("records", o -> is(o, "member", uid(r)) && (type == null || is(o, "account_type", type))), by("at", true));
    }

    // ------------------------------------------------------------------ scores

    private void football() {
        on("fbdata/footBallList", r -> list(r, today("fb"), "fbItem"));
        on("fbdata/jishiList", r -> list(r, today("fb"), "fbRow"));
        Route ended = r -> {
            long d = r.param("date") == null ? -1 : day(r);
            return list(r, sorted(matches("fb", m -> ended(m) && (d < 0 || sameDay(m, d))), by("at", true)), "fbEndRow");
        };
        on("fbdata/saiguoList", ended);
        on("fbdata/saichengList", r -> {
            long d = day(r);
            return list(r, matches("fb", m -> notStarted(m) && sameDay(m, d)), "fbSchedRow");
        });
        on("fbdata/followGameList", r -> byDate(r, followed(r, "fb"), "fbRow"));
        matchFollows("fb");
        on("fbdata/gameInfo", r -> shape("fbInfo", match(r, "fb"), r));
        on("fbdata/gameDetail", r -> shape("fbData", match(r, "fb"), r));
        on("fbdata/gameFenxi", r -> shape("fbAnalysis", match(r, "fb"), r));
        on("fbdata/gameRecommend", r -> {
            String id = str(match(r, "fb"), "id");
            return page(r, sorted(q("articles", a -> is(a, "game", id)), by("at", true)), "prediction");
        });
        on("fbdata/gameOdds", r -> shape("2".equals(r.param("type")) ? "fbSize" : "fbAsia", match(r, "fb"), r));
        on("fbdata/gameOddsEuro", r -> shape("fbEurope", match(r, "fb"), r));
        on("fbdata/gameOddsBifa", r -> shape("fbBetfair", match(r, "fb"), r));
        on("fbdata/getAiList", r -> shape("fbAi", match(r, "fb"), r, "unlocked", db.rel("unlock", String.valueOf(uid(r))).contains(str(match(r, "fb"), "id")) ? "1" : "0"));
        on("fbdata/gameNowOddsHistory", r -> {
            JsonObject m = match(r, "fb");
            return shape("fbNowOddsHistory", m, r, "kind", kind(r), "line", line(m, kind(r)));
        });
        on("fbdata/gameOddsHistory", r -> {
            JsonObject m = match(r, "fb");
            return shape("fbOddsHistory", m, r, "company", r.need("company_id"), "kind", kind(r), "line", line(m, kind(r)));
        });
        on("fbdata/gameOddsEuroHistory", r -> shape("fbEuroHistory", match(r, "fb"), r, "company", r.need("company_id")));
        on("fbdata/sameOdds", r -> shape("fbSameOdds", match(r, "fb"), r));
        on("fbdata/sameOddsDetail", r -> shape("fbSameOddsDetail", match(r, "fb"), r));
        on("fbdata/gameQingbao", r -> shape("fbIntel", match(r, "fb"), r));
        on("fbdata/gameQingbaonew", r -> shape("fbIntelSole", match(r, "fb"), r));
        on("fbdata/gameZhenrong", r -> shape("fbLineup", match(r, "fb"), r));
        on("fbdata/gameNowOdds", r -> shape("fbNowOdds", match(r, "fb"), r));
        on("fbdata/gameZhiboShijian", r -> shape("fbEvents", match(r, "fb"), r));
        on("fbdata/gameZhiboGaikuoNew", r -> shape("fbSummary", match(r, "fb"), r));
        on("fbdata/gameZhiboSquad", r -> shape("fbSquad", match(r, "fb"), r));
        user("fbdata/unlockAi", r -> unlock(r, match(r, "fb"), "AI预测"));
        on("fbdata/aiList", r -> list(r, matches("fb", m -> is(m, "is_ai", "1") && !ended(m)), "aiItem"));
        on("fbdata/recordKing", r -> {   // the top three of each league, with their next match as it stands and their share of wins
            JsonArray out = new JsonArray();
            for (JsonObject t : q("teams", t -> is(t, "sport", "fb") && num(t, "rank") <= 3)) {
                JsonObject table = t.getAsJsonObject("table");
                String rate = String.format(Locale.ROOT, "%.2f", num(table, "sheng") / (double) Math.max(1, num(table, "sai")));
                out.add(shape("recordKing", t, r, "is_guest", is(db.get(str(t, "next")), "away", str(t, "id")) ? 1 : 0, "rate", rate));
            }
            return out;
        });
        on("fbdata/recordKingList", r -> {
            JsonObject t = rec(r, "team_id", "teams");
            return list(r, sorted(q("matches", m -> ended(m) && (is(m, "home", str(t, "id")) || is(m, "away", str(t, "id")))), by("at", true)), "recordKingItem");
        });
        user("fbdata/unlockRecordKing", r -> unlock(r, rec(r, "game_id", "matches"), "战绩王"));
    }

    private static String kind(Req r) {
        return r.param("type") == null ? "1" : r.param("type");
    }

    /** The odds line a "type" asks for: 1 handicap, 2 over/under, 3 European, 4 corners. */
    private static JsonElement line(JsonObject m, String kind) {
        JsonObject o = m.getAsJsonObject("odds");
        boolean bk = is(m, "sport", "bk");
        String key = kind.equals("2") ? "dx" : kind.equals("3") ? "eu" : kind.equals("4") ? "corner" : bk ? "rq" : "ya";
        return o.has(key) ? o.get(key) : o.get(bk ? "rq" : "ya");
    }

    private JsonElement unlock(Req r, JsonObject what, String name) throws Fail {
        if (db.rel("unlock", uid(r)).contains(str(what, "id"))) return obj("status", 200, "msg", "已解锁");
        pay(r, num(db.misc.getAsJsonObject("prices"), "unlock"), "解锁" + name);
        db.rel("unlock", uid(r)).add(str(what, "id"));
        return obj("status", 200, "msg", "解锁成功");
    }

    private void basketball() {
        on("bkdata/jishiList", r -> list(r, today("bk"), "bkItem"));
        on("bkdata/saichengList", r -> {
            long d = day(r);
            return list(r, matches("bk", m -> notStarted(m) && sameDay(m, d)), "bkItem");
        });
        on("bkdata/saiguoList", r -> {
            long d = day(r);
            return list(r, matches("bk", m -> ended(m) && sameDay(m, d)), "bkItem");
        });
        on("bkdata/followGameList", r -> byDate(r, followed(r, "bk"), "bkItem"));
        matchFollows("bk");
        on("bkdata/gameDetail", r -> shape("bkData", match(r, "bk"), r));
        on("bkdata/gameSquad", r -> shape("bkSquad", match(r, "bk"), r));
        on("bkdata/gameFenxi", r -> shape("bkAnalysis", match(r, "bk"), r));
        on("bkdata/gameQingbao", r -> shape("bkIntel", match(r, "bk"), r));
        on("bkdata/gameRecommend", r -> {
            String id = str(match(r, "bk"), "id");
            return page(r, sorted(q("articles", a -> is(a, "game", id)), by("at", true)), "prediction");
        });
        on("bkdata/gameOdds", r -> {
            JsonObject m = match(r, "bk");
            return shape("bkAsia", m, r, "kind", kind(r), "line", line(m, kind(r)));
        });
        on("bkdata/gameOddsEuro", r -> shape("bkEurope", match(r, "bk"), r));
        on("bkdata/gameOddsHistory", r -> {
            JsonObject m = match(r, "bk");
            return shape("bkOddsHistory", m, r, "company", r.need("company_id"), "kind", kind(r), "line", line(m, kind(r)));
        });
        on("bkdata/gameOddsEuroHistory", r -> shape("bkEuroHistory", match(r, "bk"), r, "company", r.need("company_id")));
        on("bkdata/gameInfo", r -> shape("bkInfo", match(r, "bk"), r));
        on("bkdata/gameZhibo", r -> shape("bkLive", match(r, "bk"), r));
        on("bkdata/gameWenziList", r -> shape("bkWords", match(r, "bk"), r));
    }

    private void gaming() {
        on("djdata/jishiList", r -> list(r, today("dj"), "djItem"));
        on("djdata/saichengList", r -> {
            long d = day(r);
            return list(r, matches("dj", m -> notStarted(m) && sameDay(m, d)), "djItem");
        });
        on("djdata/saiguoList", r -> {
            long d = day(r);
            return list(r, matches("dj", m -> ended(m) && sameDay(m, d)), "djItem");
        });
        on("djdata/followGameList", r -> byDate(r, followed(r, "dj"), "djItem"));
        matchFollows("dj");
        on("djdata/gameInfo", r -> shape("djInfo", match(r, "dj"), r));
        on("djdata/gameDetail", r -> shape("djIndex", match(r, "dj"), r));
        on("djdata/gameFenxi", r -> shape("djAnalysis", match(r, "dj"), r));
        on("djdata/gameZhibo", r -> {
            JsonObject m = match(r, "dj");
            return shape(is(m, "game", "csgo") ? "djLiveCsgo" : "djLive", m, r);
        });
        on("djdata/csgoBattleLog", r -> shape("djBattleLog", match(r, "dj"), r, "index", r.param("index") == null ? "1" : r.param("index")));
    }

    private void live() {
        on("zb/joinChat", r -> shape("liveRoom", match(r, "fb"), r));
        on("zb/getChatRecord", r -> {
            String room = r.need("room_id").replace("room", "");
            return list(r, sorted(q("chats", c -> is(c, "room", room)), by("at", false)), "chatRecord");
        });
        on("zb/notice", r -> shape("liveNotice", match(r, "fb"), r));
        on("zb/chatuser", r -> shape("userInfo", rec(r, "user", "users"), r));
        on("zb/glist", r -> list(r, db.all("gifts"), "gift"));
        user("zb/sendchat", r -> {
            String room = (r.param("room_id") != null ? r.param("room_id") : r.need("gid")).replace("room", "");
            String text = r.need("content");
            if (text.length() > 200) throw new Fail(400, "消息太长");
            db.add("chats", obj("room", room, "member", uid(r), "content", text, "event", "CHATROOM_TXT", "at", Store.clock()));
            return null;
        });
        user("zb/sendgift", r -> {
            JsonObject g = rec(r, "giftid", "gifts");
            long n = r.param("num") == null ? 1 : number(r, "num");
            pay(r, num(g, "ball_coin") * n, "送礼物 " + str(g, "name"));
            return shape("giftResult", g, r);
        });
    }

    // ------------------------------------------------------------------ database (leagues, teams, players)

    private void database() {
        on("fbinfo/infoNav", r -> list(r, db.all("regions"), "region"));
        on("fbinfo/unionYear", r -> shape("years", league(r), r));
        on("fbinfo/saicheng", r -> {
            JsonObject l = league(r);
            return shape(is(l, "type", "2") ? "cupSchedule" : "leagueSchedule", l, r);
        });
        on("fbinfo/jifenRank", r -> {
            JsonObject l = league(r);
            return shape(is(l, "type", "2") ? "cupTable" : "leagueTable", l, r);
        });
        on("fbinfo/playerRank", r -> {
            JsonObject l = league(r);
            JsonArray clubs = ids(entrants(str(l, "id")));
            return shape("playerRank", l, r, "squad", ids(q("players", p -> clubs.contains(p.get("team")))));
        });
        on("fbinfo/panluRank", r -> shape("oddsRank", league(r), r));
        on("fbinfo/teamRank", r -> shape("teamRank", league(r), r, "clubs", ids(entrants(str(league(r), "id")))));
        on("fbinfo/teamInfo", r -> shape("teamInfo", rec(r, "team_id", "teams"), r));
        on("fbinfo/teamData", r -> shape("teamData", rec(r, "team_id", "teams"), r));
        on("fbinfo/teamSchedule", r -> {
            JsonObject t = rec(r, "team_id", "teams");
            return byDate(r, matches(str(t, "sport"), m -> is(m, "home", str(t, "id")) || is(m, "away", str(t, "id"))), "teamGame", "game_list");
        });
        on("fbinfo/teamPlayer", r -> shape("teamPlayers", rec(r, "team_id", "teams"), r));
        on("fbinfo/teamTransfer", r -> shape("teamTransfer", rec(r, "team_id", "teams"), r));
        on("fbinfo/playerInfo", r -> shape("playerInfo", rec(r, "player_id", "players"), r));
        on("fbinfo/playerData", r -> shape("playerData", rec(r, "player_id", "players"), r));
        on("fbinfo/playerSchedule", r -> {
            JsonObject p = rec(r, "player_id", "players");
            String t = str(p, "team");
            return byDate(r, matches("fb", m -> !notStarted(m) && (is(m, "home", t) || is(m, "away", t))), "playerGame", "lists");
        });
        on("fbinfo/playerSkill", r -> shape("playerSkill", rec(r, "player_id", "players"), r));
    }

    private JsonArray byDate(Req r, List<JsonObject> ms, String name, String listName) {
        JsonArray out = byDate(r, ms, name);
        for (JsonElement e : out) {
            JsonObject g = e.getAsJsonObject();
            g.add(listName, g.remove("lists"));
        }
        return out;
    }

    private JsonObject league(Req r) throws Fail {
        return rec(r, "union_id", "leagues");
    }

    /** The teams that play in a competition: its own, and those of its matches (a cup's teams belong to their leagues). */
    private List<JsonObject> entrants(String league) {
        List<String> played = new ArrayList<>();
        for (JsonObject m : q("matches", m -> is(m, "league", league))) {
            played.add(str(m, "home"));
            played.add(str(m, "away"));
        }
        return q("teams", t -> is(t, "league", league) || played.contains(str(t, "id")));
    }

    /** A team's results ("W", "D", "L") in its last five finished matches, the latest first. */
    private JsonArray form(JsonObject team) {
        String id = str(team, "id");
        JsonArray out = new JsonArray();
        for (JsonObject m : sorted(q("matches", m -> ended(m) && (is(m, "home", id) || is(m, "away", id))), by("at", true))) {
            if (out.size() == 5) break;
            JsonArray score = m.getAsJsonArray("score");
            long d = (score.get(0).getAsLong() - score.get(1).getAsLong()) * (is(m, "home", id) ? 1 : -1);
            out.add(d > 0 ? "W" : d < 0 ? "L" : "D");
        }
        return out;
    }

    /** The form ranking: the teams that have finished matches, by the points of their form (3 a win, 1 a draw). */
    private JsonArray formRanking(Req r, List<JsonObject> teams) {
        List<JsonObject> ranked = new ArrayList<>();
        Map<String, JsonArray> forms = new HashMap<>();
        for (JsonObject t : teams) {
            JsonArray f = form(t);
            if (f.size() == 0) continue;
            ranked.add(t);
            forms.put(str(t, "id"), f);
        }
        ToIntFunction<JsonObject> points = t -> {
            int p = 0;
            for (JsonElement e : forms.get(str(t, "id"))) p += e.getAsString().equals("W") ? 3 : e.getAsString().equals("D") ? 1 : 0;
            return p;
        };
        ranked.sort(Comparator.comparingInt(points).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject t : ranked) out.add(shape("waveKing", t, r, "form", forms.get(str(t, "id"))));
        return out;
    }

    // ------------------------------------------------------------------ home, recommend

    private List<JsonObject> experts() {
        return sorted(q("users", u -> num(u, "is_expert") == 1), by("fb_now_win", true));
    }

    private String gameType(Req r) {
        String t = r.param("game_type");
        return t == null || t.equals("0") ? null : t;
    }

    /** Experts with their latest pick of a sport (game_type 1 football, 2 basketball). */
    private List<JsonObject> expertPicks(Req r) {
        String gt = gameType(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : sorted(q("articles", a -> gt == null || is(a, "game_type", gt)), by("at", true))) {
            boolean seen = false;
            for (JsonObject o : out) seen |= is(o, "member", str(a, "member"));
            if (!seen) out.add(a);
        }
        return out;
    }

    private void home() {
        on("home/homeData", r -> shape("homeData", null, r, "picks", ids(expertPicks(r))));
        on("home/homeTopData", r -> shape("homeTop", null, r, "sign", "home"));
        on("homepage/topList", r -> shape("homeTop", null, r, "sign", r.param("sign") == null ? "home" : r.param("sign")));
        on("home/channelNews", r -> page(r, newsOf(r, "news"), "newsItem"));
        on("home/recommendDataList", r -> page(r, expertPicks(r), "expertPick"));
        on("home/newRecomList", r -> page(r, expertPicks(r), "expertPick"));
        on("home/channelUserList", r -> page(r, experts(), "expert"));
        on("homepage/monthKing", r -> formRanking(r, q("teams", t -> is(t, "sport", "fb"))));
        on("homepage/talentRank", r -> list(r, experts(), "talent"));
        on("information/getSpecial", r -> page(r, db.all("specials"), "special"));
        on("information/specialList", r -> list(r, db.all("specials"), "special"));
        on("homepage/newList", r -> page(r, newsOf(r, "news"), "newsItem"));
        on("homepage/newListMiJi", r -> page(r, newsOf(r, "miji"), "newsItem"));
        on("homepage/monthKingSelect", r -> list(r, q("leagues", l -> is(l, "sport", "fb")), "waveTab"));
        on("homepage/monthKingAll", r -> {
            String l = r.param("league");
            return formRanking(r, l == null ? q("teams", t -> is(t, "sport", "fb")) : entrants(l));
        });
    }

    private List<JsonObject> newsOf(Req r, String kind) {
        String gt = gameType(r);
        return sorted(q("news", n -> is(n, "kind", kind) && (gt == null || is(n, "game_type", gt))), by("at", true));
    }

    /** Ranking lists: experts ordered by a statistic; "username"/"name" filters. */
    private List<JsonObject> ranking(Req r, String field) {
        String name = r.param("username") != null ? r.param("username") : r.param("name");
        String rec = r.param("is_recommend") != null ? r.param("is_recommend") : r.param("isRecommend");
        return sorted(q("users", u -> num(u, "is_expert") == 1 && (name == null || str(u, "username").contains(name))
                && (rec == null || !rec.equals("1") || !q("articles", a -> is(a, "member", str(u, "id")) && num(a, "at") > db.now - 86400).isEmpty())),
                by(field, true));
    }

    private void recommend() {
        on("information/fbRedRank", r -> page(r, ranking(r, "fb_now_win"), "redRank"));
        on("information/bkRedRank", r -> page(r, ranking(r, "bk_now_win"), "redRank"));
        on("information/fbWinRank", r -> page(r, ranking(r, "fb_winrate"), "winRank"));
        on("information/bkWinRank", r -> page(r, ranking(r, "bk_winrate"), "winRank"));
        on("uefa/UEFAStrategyList", r -> page(r, sorted(q("news", n -> is(n, "kind", "strategy")), by("at", true)), "euroSecret"));
        on("uefa/strategy/sRecommend", r -> page(r, sorted(q("articles", a -> is(a, "euro", "1")), by("at", true)), "euroExpert"));
        on("uefa/strategy/sReturnRatio", r -> page(r, ranking(r, "fb_winrate"), "winRank"));
        on("uefa/teamForecast/UEFARanksList", r -> shape("forecast", null, r));
        on("uefa/teamForecast/getConfig", r -> shape("forecastConfig", null, r));
        user("uefa/teamForecast/rankIsVote", r -> obj("is_vote", db.rel("vote", uid(r)).isEmpty() ? 0 : 1));
        user("uefa/teamForecast/rankVote", r -> {
            JsonObject t = rec(r, "rank_id", "forecast");
            if (!db.rel("vote", uid(r)).isEmpty()) throw new Fail(409, "已经投过票了");
            db.rel("vote", uid(r)).add(str(t, "id"));
            db.bump(t, "ticket", 1);
            r.msg = "投票成功";
            return obj("ticket", num(t, "ticket"));
        });
    }

    // ------------------------------------------------------------------ expert picks (articles)

    private void articles() {
        on("articles/recommendList", r -> shape("publishList", me(r), r, "games",
                ids(matches("2".equals(r.param("game_type")) ? "bk" : "fb", Routes::notStarted))));
        on("uefa/UEFARecommendList", r -> shape("publishList", me(r), r, "games", ids(matches("fb", m -> notStarted(m) && is(m, "league", "103")))));
        on("uefa/pushArticleConfig", r -> shape("euroPublishConfig", null, r));
        on("articles/recommendInfonew", r -> {
            String sport = "2".equals(r.param("game_type")) ? "bk" : "fb";
            return shape("publishInfo", me(r), r, "game", match(r, sport).get("id").getAsString());
        });
        Route publish = r -> {
            JsonObject me = me(r);
            if (num(me, "is_expert") != 1) throw new Fail(403, "成为专家后才能发布推荐");
            JsonObject m = db.get(r.need("game_id"));
            if (m == null || !"matches".equals(db.collOf.get(str(m, "id")))) throw new Fail(404, "比赛不存在");
            if (!notStarted(m)) throw new Fail(400, "比赛已开始，不能发布");
            String title = r.need("title");
            String content = r.need("content");
            if (content.length() < 10) throw new Fail(400, "分析内容至少10个字");
            JsonObject a = db.add("articles", obj("member", str(me, "id"), "game", str(m, "id"), "game_type", is(m, "sport", "bk") ? "2" : "1",
                    "title", title, "content", content, "pay_content", r.param("pay_content") == null ? "" : r.param("pay_content"),
                    "money", r.param("money") == null ? "0" : r.param("money"), "play_str", "1".equals(r.param("play_type")) ? "精彩赛事" : "让球",
                    "result", "0", "click_num", 0, "pay_num", 0, "is_super", r.param("is_super") == null ? "0" : r.param("is_super"),
                    "euro", r.path.contains("uefa") ? "1" : "0", "at", Store.clock()));
            r.msg = "发布成功";
            return obj("id", str(a, "id"));
        };
        user("articles/newrelease", publish);
        user("uefa/pushArticle", publish);
        on("articles/recommendDetailListnew", r -> {
            JsonObject a = rec(r, "id", "articles");
            db.bump(a, "click_num", 1);
            String u = uid(r);
            boolean shown = num(a, "money") == 0 || is(a, "member", String.valueOf(u)) || (u != null && db.rel("buy", u).contains(str(a, "id")));
            return shape("articleDetail", a, r, "shown", shown ? "1" : "0");
        });
    }

    // ------------------------------------------------------------------ news

    private void news() {
        on("information/getNav", r -> db.misc.get("newsNav"));
        on("information/getNews", r -> page(r, newsOf(r, "news"), "newsItem"));
        on("information/getNewsMiJi", r -> page(r, newsOf(r, "miji"), "newsItem"));
        on("information/getSpecialDetail", r -> {
            JsonObject sp = rec(r, "id", "specials");
            return obj("special", shape("special", sp, r), "news",
                    page(r, sorted(q("news", n -> is(n, "special", str(sp, "id"))), by("at", true)), "newsItem"));
        });
        on("information/getNewsDetail", r -> {
            JsonObject n = rec(r, "id", "news");
            db.bump(n, "click_num", 1);
            String u = uid(r);
            boolean bought = num(n, "money") == 0 || (u != null && (db.rel("buy", u).contains(str(n, "id")) || is(n, "member", u)));
            return shape("newsDetail", n, r, "shown", bought ? "1" : "0");
        });
        on("userHome/articleList", r -> {
            JsonObject u = rec(r, "member_id", "users");
            return page(r, sorted(q("news", n -> is(n, "member", str(u, "id"))), by("at", true)), "newsItem");
        });
        user("follow/getfollow", r -> {
            if (r.param("title") != null) {   // the old "publish an article" form posts here
                if (r.param("content") == null) throw new Fail(400, "内容不能为空");
                db.add("news", obj("kind", "news", "title", r.param("title"), "content", r.param("content"), "member", uid(r),
                        "image", r.param("thumb") == null ? "" : r.param("thumb"), "channel", "71", "game_type", "1", "money", "0", "click_num", 0, "at", Store.clock()));
                r.msg = "发布成功";
                return null;
            }
            String u = uid(r);
            List<JsonObject> people = "2".equals(r.param("type"))
                    ? q("users", o -> db.rel("user", str(o, "id")).contains(u))
                    : q("users", o -> db.rel("user", u).contains(str(o, "id")));
            return page(r, people, "followItem");
        });
    }

    // ------------------------------------------------------------------ community

    private JsonObject post(Req r) throws Fail {
        return rec(r, "post_id", "posts");
    }

    private List<JsonObject> topComments(String post) {
        return sorted(q("comments", c -> is(c, "post", post) && !c.has("pid")), by("at", true));
    }

    private void community() {
        on("community/communityList", r -> list(r, q("channels", c -> !c.has("parent")), "channelTab"));
        on("community/channelList", r -> list(r, q("channels", c -> !c.has("parent")), "channelGroup"));
        on("community/channelInfo", r -> shape("channelHead", rec(r, "channel_id", "channels"), r));
        on("community/channelPost", r -> {
            String ch = r.param("channel_id");
            return page(r, sorted(q("posts", p -> ch == null || is(p, "channel", ch)), by("at", true)), "postItem");
        });
        on("community/communityDataList", r -> {
            String parent = r.param("parent_id");
            return page(r, sorted(q("posts", p -> parent == null || is(db.get(str(p, "channel")), "parent", parent)), by("at", true)), "postItem");
        });
        on("community/postRecommend", r -> page(r, sorted(q("posts", p -> true), by("zan_num", true)), "postItem"));
        user("community/follow", r -> follow(r, "channel", rec(r, "channel_id", "channels").get("id").getAsString(), r.need("type")));
        user("community/postDianZan", r -> praise(r, post(r), "zan_post"));
        user("community/commentDianZan", r -> praise(r, rec(r, "comment_id", "comments"), "zan_comment"));
        user("community/addPostComment", r -> {
            JsonObject p = post(r);
            comment(r, p, null);
            return null;
        });
        user("community/replyComment", r -> {
            JsonObject c = rec(r, "comment_id", "comments");
            comment(r, db.get(str(c, "post")), c);
            return null;
        });
        on("community/commentAllReply", r -> {
            JsonObject c = rec(r, "comment_id", "comments");
            return obj("post_comment", shape("reply", c, r), "reply_comment",
                    page(r, sorted(q("comments", x -> is(x, "pid", str(c, "id"))), by("at", false)), "reply"));
        });
        on("community/postDetail", r -> {
            JsonObject p = post(r);
            return shape("postDetail", p, r, "hot", ids(sorted(topComments(str(p, "id")), by("zan_num", true))));
        });
        on("community/postDetailComment", r -> page(r, topComments(str(post(r), "id")), "comment"));
        on("community/postAddShare", r -> {
            db.bump(post(r), "share_num", 1);
            return null;
        });
        user("community/addPost", r -> {
            JsonObject ch = rec(r, "channel_id", "channels");
            if (!ch.has("parent")) throw new Fail(400, "请选择具体的圈子");
            String title = r.need("title");
            if (title.length() > 60) throw new Fail(400, "标题太长");
            JsonArray images = r.body != null && r.body.has("images") && r.body.get("images").isJsonArray() ? r.body.getAsJsonArray("images") : new JsonArray();
            db.add("posts", obj("channel", str(ch, "id"), "member", uid(r), "title", title, "content", r.param("content") == null ? "" : r.param("content"),
                    "images", images, "zan_num", 0, "share_num", 0, "at", Store.clock()));
            r.msg = "发布成功";
            return null;
        });
        user("community/reportPost", r -> {
            JsonObject p = post(r);
            if (r.param("report_ids") == null) throw new Fail(400, "请选择举报原因");
            db.add("reports", obj("post", str(p, "id"), "member", uid(r), "reasons", r.param("report_ids"), "at", Store.clock()));
            r.msg = "举报已提交";
            return null;
        });
        on("community/search", r -> {
            String k = r.need("keyword");
            return obj("member_search", list(r, searchUsers(k), "searchUser"), "posts_search", list(r, searchPosts(k), "searchPost"));
        });
        on("community/searchPosts", r -> page(r, searchPosts(r.need("keyword")), "searchPost"));
        on("community/searchMember", r -> page(r, searchUsers(r.need("keyword")), "searchUser"));
    }

    private JsonElement praise(Req r, JsonObject o, String kind) throws Fail {
        boolean now = db.toggle(kind, uid(r), str(o, "id"), switchOn(r.need("type")));
        o.addProperty("zan_num", db.relCount(kind, str(o, "id")) + num(o, "zan_base"));
        r.msg = now ? "点赞成功" : "已取消点赞";
        return null;
    }

    private void comment(Req r, JsonObject post, JsonObject parent) throws Fail {
        String text = r.need("content").trim();
        if (text.isEmpty() || text.length() > 500) throw new Fail(400, "评论需为1到500个字");
        JsonObject c = obj("post", str(post, "id"), "member", uid(r), "content", text, "zan_num", 0, "zan_base", 0, "at", Store.clock());
        if (parent != null) c.addProperty("pid", str(parent, "id"));
        db.add("comments", c);
        r.msg = "评论成功";
    }

    private List<JsonObject> searchPosts(String k) {
        return sorted(q("posts", p -> str(p, "title").contains(k) || String.valueOf(str(p, "content")).contains(k)), by("at", true));
    }

    private List<JsonObject> searchUsers(String k) {
        return q("users", u -> str(u, "username").contains(k));
    }

    // ------------------------------------------------------------------ people

    private void people() {
        Route follow = r -> {
            String id = r.need("foucsid");
            if (id.equals(uid(r))) throw new Fail(400, "不能关注自己");
            if (!"users".equals(db.collOf.get(id))) throw new Fail(404, "用户不存在");
            return follow(r, "user", id, r.need("type"));
        };
        user("follow/foucs", follow);
        on("userHome/userInfo", r -> shape("userHome", rec(r, "member_id", "users"), r));
        on("userHome/fbRecommendDataList", r -> personal(r, "1"));
        on("userHome/bkRecommendData", r -> personal(r, "2"));
        on("userHome/communityPost", r -> page(r, sorted(q("posts", p -> is(p, "member", r.param("member_id") + "")), by("at", true)), "postItem"));
        on("userHome/communityComment", r -> page(r, sorted(q("comments", c -> is(c, "member", r.param("member_id") + "") && !c.has("pid")), by("at", true)), "myComment"));
        on("userHome/communityReplyComment", r -> page(r, sorted(q("comments", c -> is(c, "member", r.param("member_id") + "") && c.has("pid")), by("at", true)), "myComment"));
    }

    /** An expert's picks of one sport with their statistics, in the long page form. */
    private JsonElement personal(Req r, String gameType) throws Fail {
        JsonObject u = rec(r, "member_id", "users");
        List<JsonObject> all = sorted(q("articles", a -> is(a, "member", str(u, "id")) && is(a, "game_type", gameType)), by("at", true));
        JsonObject p = page(r, all, "personalPick");
        p.addProperty("from", String.valueOf((r.page() - 1) * PAGE_SIZE + 1));
        p.addProperty("to", String.valueOf(Math.min(all.size(), r.page() * PAGE_SIZE)));
        p.addProperty("path", r.base() + r.path.substring(1));
        p.addProperty("first_page_url", r.base() + r.path.substring(1) + "?page=1");
        p.addProperty("last_page_url", r.base() + r.path.substring(1) + "?page=" + p.get("last_page").getAsString());
        p.addProperty("next_page_url", r.page() < p.get("last_page").getAsInt() ? r.base() + r.path.substring(1) + "?page=" + (r.page() + 1) : "");
        p.addProperty("prev_page_url", r.page() > 1 ? r.base() + r.path.substring(1) + "?page=" + (r.page() - 1) : "");
        return obj("statistics", shape("personalStats", u, r, "sport", gameType), "recommend_list", p);
    }
}
