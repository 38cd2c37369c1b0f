// Part of the stand-in for the app's own backend server (the real one can't be had); see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static stubserver.J.*;
import static stubserver.Store.TYPE_TEXT;
import static stubserver.Store.alone;
import static stubserver.Store.price;
import static stubserver.StubServer.Msg;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.fail;

/**
 * Part of the stand-in for the app's backend server: account and login, home, courses,
 * directories, study records, comments, collections, search, e-books, VIP page, forms, upload
 * registration, live, news, teachers and messages (api.md §1–4, 7, 8, 11).
 */
final class Shop {
    private final StubServer srv;
    private final Store st;
    private final Set<String> usedCodes = new HashSet<>();

    Shop(StubServer srv) { this.srv = srv; this.st = srv.store; }

    void register() {
        StubServer s = srv;
        s.route("areaCode", false, r -> st.settings.get("area_codes"));
        s.route("getGeetest", false, this::geetest);
        s.route("getCode", false, this::sendCode);
        s.route("sendCode", true, this::sendCode);
        s.route("wapLogin", false, this::wapLogin);
        s.route("auth", false, this::wechatLogin);
        s.route("bindMobile", true, this::bindMobile);
        s.route("forcedMerge", true, this::merge);
        s.route("userBindUname", true, r -> { invite(r.me(), r.s("uname")); return new Msg("绑定成功", ""); });
        s.route("userCenter", true, this::userCenter);
        s.route("signin", true, this::signin);
        s.route("publicData", false, r -> st.settings.get("public"));
        s.route("shopIndex", false, r -> o("list", modules(a(st.settings, "home"), r.me()), "is_canbe_rebater", canBeRebater(r.me())));
        s.route("shopMicroPageLine", false, this::microPage);
        s.route("indexLiveList", false, this::indexLives);
        s.route("about", false, r -> st.settings.get("about"));
        s.route("cateCourse", false, this::cateCourse);
        s.route("cateGoodList", false, this::cateGoods);
        s.route("goodsDetail", false, this::goodsDetail);
        s.route("goodsLibDetails", false, this::directory);
        s.route("annexDetail", false, this::annexDetail);
        s.route("studyAdd", true, this::studyAdd);
        s.route("commentList", false, this::comments);
        s.route("commentAdd", true, this::commentAdd);
        s.route("commentLike", true, this::commentLike);
        s.route("userFollowAdd", true, this::follow);
        s.route("userFollow", true, this::follows);
        s.route("userFollowDel", true, this::followDel);
        s.route("searchCourse", false, this::search);
        s.route("tagList", false, this::search);
        s.route("packageList", false, r -> page(items(g -> i(g, "goods_type") == 6, r.me()), r.i("page", 1), r.i("limit", 10)));
        s.route("packageSeriesList", false, this::packageCourses);
        s.route("ebookDetail", false, this::ebook);
        s.route("ebookMenu", false, this::ebookMenu);
        s.route("ebookShareNum", false, r -> {
            JsonObject g = goods(r);
            g.addProperty("share_num", i(g, "share_num") + 1);
            return new Msg("分享成功", "");
        });
        s.route("vipInfo", true, this::vip);
        s.route("getStudyRecords", true, this::studyRecords);
        s.route("getCollection", false, this::form);
        s.route("createCollection", true, this::formSubmit);
        // Uploads go to this stub's own /upload and /files paths instead of Qiniu, and the token
        // comes from srv.uploadToken rather than being signed with a Qiniu key.
        s.route("qiniuInfo", true, r -> o("token", srv.uploadToken(r.base), "upload_url", r.base + "/upload", "domain", r.base + "/files/"));
        s.route("createAnnexFile", true, this::annexFile);
        s.route("liveList", false, this::liveList);
        s.route("liveTable", true, this::liveTable);
        s.route("classLiveList", false, this::classLives);
        s.route("liveRemind", true, this::liveRemind);
        s.route("livePath", true, this::livePath);
        s.route("freeApply", true, this::freeApply);
        s.route("liveRoom", false, this::liveRoom);
        s.route("cateLists", false, r -> cates("article_cates", 0));
        s.route("articleList", false, this::articles);
        s.route("tagArticleList", false, this::articles);
        s.route("articleLine", false, this::article);
        s.route("articleTagList", false, r -> st.t("tags"));
        s.route("teacherList", false, r -> page(mapAll(st.t("teachers"), this::teacher), r.i("page", 1), r.i("limit", 10)));
        s.route("teacherDetail", false, r -> {
            JsonObject t = st.find("teachers", "id", r.i("id", 0));
            if (t == null) throw fail("讲师不存在");
            JsonObject x = teacher(t);
            x.addProperty("content", s(t, "content"));
            x.addProperty("h5_link", "{base}/h5/teacher?id=" + i(t, "id"));
            return x;
        });
        s.route("teacherByGoods", false, r -> page(items(g -> contains(a(g, "teacher_ids"), r.i("id", 0)), r.me()), r.i("page", 1), r.i("limit", 10)));
        s.route("shopMessage", true, this::messages);
        s.route("shopAnnouncement", false, this::announcements);
        s.route("announcementLine", false, this::announcement);
        s.route("setRead", true, this::setRead);
    }

    // ---- login and account (api.md §1) ----

    private Object geetest(Req r) {
        String ch = md5(st.random(32));
        st.challenges.add(ch);
        return o("success", 1, "gt", md5("stub-geetest"), "challenge", ch, "new_captcha", true);
    }

    private Object sendCode(Req r) {
        String mobile = r.s("mobile"), area = r.has("area_code") ? r.s("area_code") : "+86";
        if (mobile.isEmpty()) throw fail("请输入手机号");
        if (area.equals("+86") && !mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
        String ch = r.s("geetest_challenge"), va = r.s("geetest_validate");
        // Geetest checks a captcha answer on its own servers; this stub checks it locally instead.
        // It accepts any answer whose validate is the challenge plus "-ok" and whose seccode is
        // that validate plus "|jordan", and it lets each challenge through only once.
        if (!st.challenges.contains(ch) || !va.equals(ch + "-ok") || !r.s("geetest_seccode").equals(va + "|jordan"))
            throw fail("安全验证未通过，请重新验证");
        st.challenges.remove(ch);
        String code = st.digits(Store.smsCodeLength);
        st.smsCodes.put(mobile, code);
        // No SMS is sent: the code is only kept in memory and printed to standard output, so it
        // has to be read from the server console.
        System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
        return new Msg("验证码已发送", "");
    }

    /** Checks and uses up the SMS code last sent to the phone. */
    void checkCode(String mobile, String code) {
        String c = st.smsCodes.get(mobile);
        if (c == null || !c.equals(code) || usedCodes.contains(mobile + ":" + code)) throw fail("验证码错误或已失效");
        usedCodes.add(mobile + ":" + code);
    }

    private JsonObject newUser(String mobile, String area, String openid, String nickname) {
        JsonObject u = o("id", st.nextId("users", "id"), "mobile", mobile, "area_code", area, "nickname", nickname, "avatar", "{base}/static/gray.png",
                "uname", "u" + st.random(7), "openid", openid, "parent_id", 0, "point", 0, "total_point", 0, "balance", 0, "tobe_balance", 0,
                "is_rebate", 0, "rebate_status", 0, "level_title", "", "created", now(), "last_login", now());
        st.t("users").add(u);
        return u;
    }

    private void invite(JsonObject u, String uname) {
        JsonObject p = uname.isEmpty() ? null : st.find("users", "uname", uname);
        if (i(u, "parent_id") == 0 && p != null && i(p, "id") != i(u, "id") && i(p, "parent_id") != i(u, "id")) u.addProperty("parent_id", i(p, "id"));
    }

    private Object loginAnswer(JsonObject u, Req r) {
        if (i(u, "disabled") == 1) throw new StubServer.ApiError(403, "账号已被禁用");
        u.addProperty("last_login", now());
        if (r.has("registration_id")) u.addProperty("registration_id", r.s("registration_id"));
        String tk = st.issueToken(u);
        return new Msg("登录成功", o("User_Token", tk, "user_Token", tk, "nickname", s(u, "nickname"), "avatar", s(u, "avatar"),
                "uname", s(u, "uname"), "mobile", s(u, "mobile")));
    }

    private Object wapLogin(Req r) {
        String mobile = r.s("mobile");
        checkCode(mobile, r.s("code"));
        JsonObject u = st.user(mobile);
        if (u == null) {
            u = newUser(mobile, r.has("area_code") ? r.s("area_code") : "+86", "", "学员" + mobile.substring(Math.max(0, mobile.length() - 4)));
            invite(u, r.s("uname"));
        }
        return loginAnswer(u, r);
    }

    private Object wechatLogin(Req r) {
        if (!r.has("code")) throw fail("微信授权失败，请重试");
        // Unlike WeChat OAuth, which exchanges the code for an openid, this stub builds the openid
        // from the code itself. The same code therefore always finds the same user, and any new
        // code creates a new account.
        JsonObject u = st.find("users", "openid", "wx_" + r.s("code"));
        if (u == null) {
            u = newUser("", "", "wx_" + r.s("code"), "微信用户" + st.digits(4));
            invite(u, r.s("uname"));
        }
        return loginAnswer(u, r);
    }

    private Object bindMobile(Req r) {
        JsonObject me = r.me();
        String mobile = r.s("mobile");
        checkCode(mobile, r.s("code"));
        JsonObject other = st.user(mobile);
        if (other != null && other != me) {
            if (s(me, "mobile").isEmpty()) {
                me.addProperty("merge_mobile", mobile);
                throw new StubServer.ApiError(10015, "10015");
            }
            throw fail("该手机号已被其他账号绑定");
        }
        me.addProperty("mobile", mobile);
        me.addProperty("area_code", r.has("area_code") ? r.s("area_code") : "+86");
        return new Msg("绑定成功", "");
    }

    private Object merge(Req r) {
        JsonObject me = r.me(), other = st.user(r.s("mobile"));
        if (!r.s("mobile").equals(s(me, "merge_mobile")) || other == null) throw fail("请先验证手机号");
        JsonObject drop;
        if (r.s("opt").equals("mobile")) {
            other.addProperty("openid", s(me, "openid"));
            drop = me;
        } else if (r.s("opt").equals("wechat")) {
            me.addProperty("mobile", r.s("mobile"));
            me.addProperty("area_code", s(other, "area_code"));
            drop = other;
        } else throw fail("请选择要保留的账号");
        me.remove("merge_mobile");
        st.t("users").remove(drop);
        st.t("tokens").removeIf(t -> i(t, "user_id") == i(me, "id") || i(t, "user_id") == i(drop, "id"));
        return new Msg("合并账户成功", "");
    }

    private Object userCenter(Req r) {
        JsonObject u = r.me();
        long exp = st.vipExpire(u);
        List<JsonObject> recs = records(u, 0);
        return o("id", i(u, "id"), "avatar", s(u, "avatar"), "nickname", s(u, "nickname"), "mobile", s(u, "mobile"), "uname", s(u, "uname"),
                "point", i(u, "point"), "is_vip", exp > now() ? 1 : 0, "is_expired", exp > 0 && exp <= now() ? 1 : 0, "expire_time", time(exp, "yyyy-MM-dd"),
                "is_show_vip", i(st.settings, "is_show_vip"), "is_sign", today().equals(s(u, "last_sign")) ? 1 : 0,
                "list", o("data", recs.subList(0, Math.min(10, recs.size()))), "rebate_on", s(obj(st.settings, "rebate"), "rebate_on"),
                "is_rebate", i(u, "is_rebate"), "has_new", hasNew(u) ? 1 : 0);
    }

    private Object signin(Req r) {
        JsonObject u = r.me();
        if (today().equals(s(u, "last_sign"))) throw fail("今天已经签到过了，明天再来吧");
        int pt = i(st.settings, "sign_point");
        u.addProperty("last_sign", today());
        st.addPoints(u, 1, pt, "每日签到");
        return new Msg("签到成功", o("point", pt));
    }

    static String today() { return LocalDate.now(ZONE).toString(); }

    int bindPhone(JsonObject u) { return i(st.settings, "buy_need_phone") == 1 && u != null && s(u, "mobile").isEmpty() ? 1 : 0; }

    private int canBeRebater(JsonObject u) {
        return u != null && i(u, "is_rebate") == 0 && "1".equals(s(obj(st.settings, "rebate"), "rebate_on")) ? 1 : 0;
    }

    // ---- home (api.md §2) ----

    private JsonArray modules(JsonArray src, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject m : objs(src.deepCopy())) {
            JsonObject v = obj(m, "value");
            if (v != null && v.has("items")) {
                JsonArray items = new JsonArray();
                for (JsonObject it : objs(a(v, "items"))) {
                    JsonObject g = it.has("menu_type") ? null : st.goods(s(it, "goods_sn"));
                    JsonObject art = st.find("articles", "id", s(it, "article_id"));
                    if (g != null) {
                        JsonObject x = item(g, u);
                        x.addProperty("price", price(g));
                        x.addProperty("title", s(g, "goods_name"));
                        x.addProperty("menu_type", "goods");
                        items.add(x);
                    } else if (art != null) {
                        JsonObject x = articleItem(art);
                        x.addProperty("menu_type", "article");
                        x.addProperty("item_id", i(art, "id"));
                        items.add(x);
                    } else if (it.has("menu_type")) items.add(it);
                }
                v.add("items", items);
            }
            out.add(m);
        }
        return out;
    }

    private Object microPage(Req r) {
        JsonObject p = null;
        for (JsonObject x : objs(a(st.settings, "micro_pages"))) if (s(x, "id").equals(r.s("id"))) p = x;
        if (p == null) throw fail("页面不存在");
        return o("title", s(p, "title"), "list", modules(a(p, "list"), r.me()), "is_canbe_rebater", 0);
    }

    private Object indexLives(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.t("goods")) {
            JsonObject lv = i(g, "goods_type") == 3 ? st.currentLesson(s(g, "goods_sn")) : null;
            if (lv == null || Store.liveStatus(lv) > 2) continue;
            JsonObject x = item(g, r.me());
            x.addProperty("sort_time", l(lv, "start"));
            if (!alone(g)) for (JsonObject p : st.parentsOf(s(g, "goods_sn")))
                if (i(p, "goods_type") == 5) x.add("seriesCourse", o("goods_sn", s(p, "goods_sn"), "goods_type", 5, "series_goods_name", s(p, "goods_name")));
            out.add(x);
        }
        out.sort(Comparator.comparingLong(x -> l(x, "sort_time")));
        return out;
    }

    // ---- goods rendering ----

    /** A course list item (api.md §3.0) with the fields every list and detail page shares. */
    JsonObject item(JsonObject g, JsonObject u) {
        int type = i(g, "goods_type");
        String sn = s(g, "goods_sn");
        JsonObject x = o("id", i(g, "id"), "goods_sn", sn, "goods_name", s(g, "goods_name"), "title", has(g, "title") ? s(g, "title") : s(g, "goods_name"),
                "goods_type", type, "goods_type_text", TYPE_TEXT[type], "goods_type_name", TYPE_TEXT[type], "thumb", s(g, "thumb"), "price", s(g, "price"),
                "people_number", st.peopleNumber(g), "summary", s(g, "summary"), "author", s(g, "author"), "is_rebate", i(g, "is_rebate"),
                "share_money", d(g, "share_money"), "commission_money", d(g, "commission_money"), "is_vip_free", i(g, "is_vip_free"),
                "course_mode", i(g, "course_mode"), "course_people", i(g, "course_people"), "is_alone", alone(g) ? 1 : 0);
        if (type == 3) {
            JsonObject lv = st.currentLesson(sn);
            x.addProperty("live_status", lv == null ? 3 : Store.liveStatus(lv));
            x.addProperty("live_time_text", liveTimeText(lv));
            x.addProperty("live_id", lv == null ? 0 : i(lv, "live_id"));
            x.addProperty("live_join_open", joinOpen(lv));
            if (i(g, "course_mode") == 2) {
                x.addProperty("status", Store.windowStatus(g));
                x.addProperty("apply_start_time", l(g, "apply_start_time"));
                x.addProperty("apply_end_time", l(g, "apply_end_time"));
                x.addProperty("apply_number", st.applyNumber(g));
                x.addProperty("has_number", Math.max(0, i(g, "course_people") - st.applyNumber(g)));
            }
        }
        if (type == 6) x.addProperty("course_count", a(g, "courses").size());
        if (type == 5) x.addProperty("course_count", Store.lessonRefs(g).size());
        return x;
    }

    List<JsonObject> items(Predicate<JsonObject> p, JsonObject u) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject g : st.t("goods")) if (alone(g) && i(g, "goods_type") != 9 && p.test(g)) r.add(item(g, u));
        return r;
    }

    static List<JsonObject> mapAll(List<JsonObject> src, java.util.function.Function<JsonObject, JsonObject> f) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : src) r.add(f.apply(x));
        return r;
    }

    static String liveTimeText(JsonObject lv) {
        return lv == null ? "" : time(l(lv, "start"), "MM月dd日 HH:mm") + "-" + time(Store.liveEnd(lv), "HH:mm");
    }

    static int joinOpen(JsonObject lv) {
        if (lv == null) return 0;
        int stt = Store.liveStatus(lv);
        return stt == 1 || stt == 4 || (stt == 2 && l(lv, "start") - now() <= 1800) ? 1 : 0;
    }

    private JsonArray teachers(JsonObject g) {
        JsonArray r = new JsonArray();
        for (JsonElement id : a(g, "teacher_ids")) {
            JsonObject t = teacher(st.find("teachers", "id", id.getAsInt()));
            t.addProperty("is_at", r.size() == 0 ? 0 : 1);
            r.add(t);
        }
        return r;
    }

    private JsonObject teacher(JsonObject t) {
        return o("id", i(t, "id"), "teacher_name", s(t, "teacher_name"), "thumb", s(t, "thumb"), "info", s(t, "info"));
    }

    /** AES/CBC/PKCS5 with iv = md5(key)[0:16], key = md5(key)[16:32] as ASCII, Base64 – the reverse of util/AESUtils. */
    static String aes(String plain) {
        try {
            String h = md5(Store.aesKey);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(h.substring(16).getBytes(StandardCharsets.US_ASCII), "AES"),
                    new IvParameterSpec(h.substring(0, 16).getBytes(StandardCharsets.US_ASCII)));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject goods(Req r) {
        JsonObject g = st.goods(r.s("goods_sn"));
        if (g == null) throw fail("课程不存在或已下架");
        return g;
    }

    int commentCount(String sn, int lib) {
        int n = 0;
        for (JsonObject c : st.t("comments")) if (s(c, "goods_sn").equals(sn) && i(c, "lib_details_id") == lib) n++;
        return n;
    }

    private boolean followed(JsonObject u, String type, int id) { return u != null && findFollow(u, type, id) != null; }

    private JsonObject findFollow(JsonObject u, String type, int id) {
        for (JsonObject f : st.t("follows")) if (i(f, "user_id") == i(u, "id") && s(f, "type").equals(type) && i(f, "item_id") == id) return f;
        return null;
    }

    private void share(JsonObject x, JsonObject g, String sn) {
        x.addProperty("wx_qrcode", "{base}/h5/goods?goods_sn=" + sn);
        x.addProperty("share_title", s(g, "goods_name"));
        x.addProperty("share_desc", s(g, "summary"));
        x.addProperty("share_icon_path", s(g, "thumb"));
    }

    // ---- course detail, directory, study (api.md §3.3–3.6, 3.21) ----

    private Object goodsDetail(Req r) {
        JsonObject g = goods(r), u = r.me(), series = st.goods(r.s("series_goods_sn"));
        String sn = s(g, "goods_sn");
        int type = i(g, "goods_type");
        boolean owned = st.owns(u, g);
        JsonObject d = item(g, u), rec = st.study(u, sn);
        JsonArray related = new JsonArray(), types = new JsonArray();
        if (!alone(g)) for (JsonObject p : st.parentsOf(sn)) {
            related.add(item(p, u));
            boolean seen = false;
            for (JsonObject t : objs(types)) seen |= i(t, "goods_type") == i(p, "goods_type");
            if (!seen) types.add(o("goods_type", i(p, "goods_type"), "text", TYPE_TEXT[i(p, "goods_type")]));
        }
        JsonObject tryData = null, studyData = null;
        if (type == 5) {
            for (String ref : Store.lessonRefs(g)) {
                JsonObject li = libItem(ref, g, u, owned);
                if (i(li, "is_try") == 1) { tryData = li; break; }
            }
            JsonObject srec = st.study(u, sn);
            studyData = srec == null ? null : obj(srec, "last");
        }
        String media = has(g, "media") ? media(g, r) : "";
        boolean playable = owned || i(g, "is_try") == 1;
        d.addProperty("content", owned || !has(g, "content_try") ? s(g, "content") : s(g, "content_try"));
        d.addProperty("comment_number", commentCount(sn, 0));
        d.add("teachers", teachers(g));
        d.addProperty("is_show_vip", i(g, "is_vip_free"));
        d.addProperty("is_follow", followed(u, "goods", i(g, "id")) ? 1 : 0);
        d.addProperty("is_try", type == 5 ? (tryData == null ? 0 : 1) : i(g, "is_try"));
        d.addProperty("is_must_buy", owned ? 0 : 1);
        d.addProperty("is_has_order", st.unpaidOrder(u, series != null && !alone(g) ? s(series, "goods_sn") : sn) != null ? 1 : 0);
        d.addProperty("is_bind_phone", bindPhone(u));
        d.addProperty("is_copy", i(g, "is_copy"));
        d.addProperty("is_ware", i(g, "is_ware"));
        d.addProperty("is_ware_down", owned ? 1 : 0);
        d.addProperty("ware_address", owned ? s(g, "ware_address") : "");
        d.add("related_goods", related);
        d.add("related_types", types);
        share(d, g, sn);
        d.addProperty("current_time", rec == null ? 0 : i(rec, "current_time"));
        d.addProperty("duration", i(g, "duration"));
        d.addProperty("read_time", i(g, "read_time"));
        d.addProperty("annex_id", i(g, "id"));
        d.addProperty("annex_path", !playable || media.isEmpty() ? "" : type == 1 ? aes(media) : media);
        d.addProperty("annex_secret", "");
        d.addProperty("expire_time", "");
        if (type == 6) {
            double sum = 0;
            for (String c : strs(a(g, "courses"))) sum += price(st.goods(c));
            d.addProperty("price_del_text", "¥" + money(sum));
        }
        if (type == 3) {
            JsonObject lv = st.currentLesson(sn);
            d.addProperty("is_remind", u != null && st.t("reminders").stream().anyMatch(x -> i(x, "user_id") == i(u, "id") && s(x, "goods_sn").equals(sn)) ? 1 : 0);
            d.addProperty("is_apply", i(g, "course_mode") == 2 && st.enrolled(u, sn) ? 1 : 0);
            d.addProperty("course_number", st.lessons(sn).size());
            d.addProperty("live_join_open", st.liveAccess(u, g) ? joinOpen(lv) : 0);
            d.addProperty("live_cloud", i(g, "live_cloud"));
        }
        if (type == 5) {
            d.add("try_data", tryData);
            d.add("study_data", studyData);
        }
        return d;
    }

    private JsonObject libItem(String ref, JsonObject series, JsonObject u, boolean ownsSeries) {
        if (ref.startsWith("#")) {
            JsonObject a = st.find("annexes", "id", ref.substring(1));
            return o("id", i(a, "id"), "goods_sn", "", "title", s(a, "title"), "lib_type", i(a, "lib_type"), "is_try", i(a, "is_try"),
                    "is_show", ownsSeries || i(a, "is_try") == 1 ? 1 : 0, "study_text", pct(percent(st.study(u, s(series, "goods_sn") + ref))),
                    "time_text", mmss(i(a, "duration")), "is_has_ware", 0);
        }
        JsonObject g = st.goods(ref);
        int type = i(g, "goods_type");
        JsonObject lv = type == 3 ? st.currentLesson(ref) : null;
        return o("id", i(g, "id"), "goods_sn", ref, "title", s(g, "goods_name"), "lib_type", type, "is_try", i(g, "is_try"),
                "is_show", ownsSeries || i(g, "is_try") == 1 ? 1 : 0, "study_text", pct(percent(st.study(u, ref))),
                "time_text", type == 3 ? liveTimeText(lv) : type == 4 ? i(g, "read_time") + "分钟" : mmss(i(g, "duration")),
                "live_status", lv == null ? null : Store.liveStatus(lv), "is_has_ware", i(g, "is_ware") > 0 ? 1 : 0);
    }

    static String mmss(int sec) { return String.format("%02d:%02d", sec / 60, sec % 60); }

    static String pct(double p) { return p <= 0 ? "" : Math.round(p * 100) + "%"; }

    static double percent(JsonObject rec) {
        if (rec == null) return 0;
        if (i(rec, "duration") > 0) return Math.min(1.0, d(rec, "current_time") / i(rec, "duration"));
        return i(rec, "status") == 1 ? 1 : 0;
    }

    private Object directory(Req r) {
        JsonObject g = goods(r), u = r.me();
        boolean owns = st.owns(u, g), desc = "desc".equals(r.s("orderby"));
        List<JsonObject> rows = new ArrayList<>();
        int count = 0;
        JsonObject live = null;
        List<List<String>> groups = new ArrayList<>();
        if (g.has("chapters")) for (JsonObject c : objs(a(g, "chapters"))) groups.add(strs(a(c, "items")));
        else groups.add(Store.lessonRefs(g));
        for (int k = 0; k < groups.size(); k++) {
            List<JsonObject> ls = new ArrayList<>();
            for (String ref : groups.get(k)) {
                JsonObject li = libItem(ref, g, u, owns);
                ls.add(li);
                if (live == null && i(li, "lib_type") == 3 && i(li, "live_status") <= 2)
                    live = o("live_text", (i(li, "live_status") == 1 ? "正在直播：" : "即将直播：") + s(li, "title"), "is_show", 1, "goods_sn", ref, "lib_type", 3);
            }
            count += ls.size();
            if (desc) Collections.reverse(ls);
            if (g.has("chapters")) rows.add(o("id", k + 1, "title", s(objs(a(g, "chapters")).get(k), "title"), "goods_list", ls));
            else rows.addAll(ls);
        }
        if (desc && g.has("chapters")) Collections.reverse(rows);
        JsonObject pg = page(rows, r.i("page", 1), r.i("limit", 10));
        pg.addProperty("is_have_lib", g.has("chapters") ? 1 : 0);
        pg.addProperty("class_count", count);
        pg.add("is_have_live", live);
        return pg;
    }

    /** The lesson's media URL; its "duration" parameter gives the player stand-in (no decoder) the clip's length. */
    private static String media(JsonObject g, Req r) {
        return s(g, "media").replace("{base}", r.base) + "?duration=" + i(g, "duration");
    }

    private Object annexDetail(Req r) {
        JsonObject g = goods(r), u = r.me(), a = st.find("annexes", "id", r.s("id"));
        String sn = s(g, "goods_sn");
        if (a == null || !Store.lessonRefs(g).contains("#" + i(a, "id"))) throw fail("资料不存在");
        boolean owned = st.owns(u, g), video = i(a, "lib_type") == 5;
        JsonObject rec = st.study(u, sn + "#" + i(a, "id"));
        String media = media(a, r);
        JsonObject d = o("id", i(a, "id"), "goods_sn", sn, "goods_type", video ? 1 : 2, "goods_type_text", TYPE_TEXT[video ? 1 : 2], "goods_name", s(a, "title"),
                "title", s(a, "title"), "summary", s(a, "summary"), "content", "<p>" + s(a, "summary") + "</p>", "thumb", s(g, "thumb"), "price", s(g, "price"),
                "people_number", st.peopleNumber(g), "comment_number", commentCount(sn, i(a, "id")), "teachers", teachers(g),
                "is_follow", followed(u, "goods_lib_details", i(a, "id")) ? 1 : 0, "is_try", i(a, "is_try"), "is_must_buy", owned ? 0 : 1, "is_alone", 0,
                "is_has_order", st.unpaidOrder(u, sn) != null ? 1 : 0, "is_bind_phone", bindPhone(u), "is_show_vip", 0, "is_copy", 0, "is_ware", 0,
                "annex_id", i(a, "id"), "annex_secret", "", "duration", i(a, "duration"), "current_time", rec == null ? 0 : i(rec, "current_time"),
                "annex_path", owned || i(a, "is_try") == 1 ? (video ? aes(media) : media) : "", "related_goods", new JsonArray(), "related_types", new JsonArray(),
                "is_rebate", i(g, "is_rebate"), "share_money", d(g, "share_money"), "commission_money", d(g, "commission_money"));
        share(d, g, sn);
        return d;
    }

    private Object studyAdd(Req r) {
        JsonObject u = r.me();
        String sn = r.s("goods_sn"), ser = r.s("series_goods_sn"), key, title;
        int annex = r.i("annex_id", -1), live = r.i("live_id", -1), duration, libType, id;
        if (!sn.isEmpty()) {
            JsonObject g = goods(r);
            key = sn;
            duration = i(g, "duration");
            libType = i(g, "goods_type");
            id = i(g, "id");
            title = s(g, "goods_name");
        } else {
            JsonObject a = st.find("annexes", "id", annex);
            if (a == null || ser.isEmpty()) throw fail("学习记录参数错误");
            key = ser + "#" + annex;
            duration = i(a, "duration");
            libType = i(a, "lib_type");
            id = annex;
            title = s(a, "title");
        }
        JsonObject rec = st.study(u, key);
        if (rec == null) {
            rec = o("user_id", i(u, "id"), "key", key, "goods_sn", sn, "series_goods_sn", ser, "annex_id", Math.max(0, annex), "duration", duration,
                    "current_time", 0, "study_time", 0, "status", 0, "lives", new JsonArray());
            st.t("study").add(rec);
        }
        int spent = Math.max(0, r.i("study_time", 0));
        rec.addProperty("current_time", Math.max(0, duration > 0 ? Math.min(duration, r.i("current_time", 0)) : r.i("current_time", 0)));
        rec.addProperty("study_time", i(rec, "study_time") + spent);
        rec.addProperty("status", 1);
        rec.addProperty("is_try", r.i("is_try", 0));
        rec.addProperty("update_time", now());
        if (live > 0 && !contains(a(rec, "lives"), live)) a(rec, "lives").add(live);
        if (!ser.isEmpty() && st.goods(ser) != null) {
            JsonObject srec = st.study(u, ser);
            if (srec == null) st.t("study").add(srec = o("user_id", i(u, "id"), "key", ser, "goods_sn", ser, "series_goods_sn", "", "duration", 0, "status", 1));
            srec.add("last", o("id", id, "title", title, "name", title, "lib_type", libType, "goods_sn", sn, "details_id", id, "is_try", r.i("is_try", 0)));
            srec.addProperty("update_time", now());
        }
        JsonObject log = null;
        for (JsonObject x : st.t("study_log")) if (i(x, "user_id") == i(u, "id") && s(x, "day").equals(today())) log = x;
        if (log == null) st.t("study_log").add(log = o("user_id", i(u, "id"), "day", today(), "seconds", 0));
        log.addProperty("seconds", i(log, "seconds") + spent);
        return new Msg("学习记录已保存", "");
    }

    /** Study records (top-level goods: single courses and series), newest first. */
    List<JsonObject> records(JsonObject u, int type) {
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject x : st.t("study")) if (i(x, "user_id") == i(u, "id") && s(x, "series_goods_sn").isEmpty()) recs.add(x);
        recs.sort((a1, b1) -> Long.compare(l(b1, "update_time"), l(a1, "update_time")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : recs) {
            JsonObject g = st.goods(s(rec, "goods_sn"));
            if (g == null || (type != 0 && i(g, "goods_type") != type)) continue;
            JsonObject x = item(g, u);
            String sn = s(g, "goods_sn");
            double p = percent(rec);
            x.addProperty("update_time", l(rec, "update_time"));
            x.addProperty("expire_time", "");
            x.addProperty("status", i(rec, "status") == 1 ? 1 : -1);
            x.addProperty("is_try", st.owns(u, g) ? 0 : 1);
            if (i(g, "goods_type") == 5) {
                List<String> refs = Store.lessonRefs(g);
                int learned = 0;
                for (JsonObject y : st.t("study")) if (i(y, "user_id") == i(u, "id") && s(y, "series_goods_sn").equals(sn)) learned++;
                JsonObject last = obj(rec, "last");
                if (last != null) {
                    last = last.deepCopy();
                    last.addProperty("percent", percent(st.study(u, s(last, "goods_sn").isEmpty() ? sn + "#" + i(last, "id") : s(last, "goods_sn"))));
                }
                x.add("lib", last);
                x.addProperty("learningNum", learned);
                x.addProperty("coursesNum", refs.size());
                p = refs.isEmpty() ? 0 : Math.min(1.0, learned / (double) refs.size());
            }
            if (i(g, "goods_type") == 3 && i(g, "course_mode") == 2) {
                List<JsonObject> ls = st.lessons(sn);
                int done = a(rec, "lives").size();
                JsonObject lastLive = done == 0 ? null : st.find("lives", "live_id", a(rec, "lives").get(done - 1).getAsInt());
                x.addProperty("title", lastLive == null ? "" : s(lastLive, "title"));
                x.addProperty("study_count", done);
                x.addProperty("live_count", ls.size());
                p = ls.isEmpty() ? 0 : Math.min(1.0, done / (double) ls.size());
            }
            x.addProperty("percent", p);
            out.add(x);
        }
        return out;
    }

    private Object studyRecords(Req r) {
        JsonObject u = r.me();
        long total = 0, todaySec = 0;
        Set<String> days = new HashSet<>();
        for (JsonObject x : st.t("study_log")) {
            if (i(x, "user_id") != i(u, "id")) continue;
            total += l(x, "seconds");
            if (s(x, "day").equals(today())) todaySec += l(x, "seconds");
            if (l(x, "seconds") > 0) days.add(s(x, "day"));
        }
        LocalDate dd = LocalDate.now(ZONE);
        if (!days.contains(dd.toString())) dd = dd.minusDays(1);
        int cont = 0;
        while (days.contains(dd.toString())) { cont++; dd = dd.minusDays(1); }
        return o("cumulative", total / 60, "today", todaySec / 60, "continuous", cont,
                "list", page(records(u, r.i("goods_type", 0)), r.i("page", 1), r.i("limit", 10)));
    }

    // ---- categories, lists, search, packages, e-books, VIP ----

    private List<JsonObject> cates(String table, int parent) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : st.t(table)) if (i(c, "parent_id") == parent) r.add(o("id", i(c, "id"), "title", s(c, "title")));
        return r;
    }

    private Set<Integer> subtree(String table, int id) {
        Set<Integer> r = new HashSet<>();
        r.add(id);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject c : st.t(table)) if (r.contains(i(c, "parent_id")) && r.add(i(c, "id"))) grew = true;
        }
        return r;
    }

    private List<JsonObject> goodsInCate(int cate, JsonObject u) {
        Set<Integer> ids = subtree("categories", cate);
        return items(g -> i(g, "goods_type") != 7 && (cate == 0 || a(g, "cate_ids").asList().stream().anyMatch(e -> ids.contains(e.getAsInt()))), u);
    }

    private JsonObject cateNode(JsonObject c, JsonObject u) {
        JsonArray kids = new JsonArray();
        for (JsonObject k : st.t("categories")) if (i(k, "parent_id") == i(c, "id")) kids.add(cateNode(k, u));
        List<JsonObject> gs = goodsInCate(i(c, "id"), u);
        return o("id", i(c, "id"), "title", s(c, "title"), "children", kids, "goods", o("data", gs.subList(0, Math.min(10, gs.size()))));
    }

    private Object cateCourse(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : st.t("categories")) if (i(c, "parent_id") == 0) list.add(cateNode(c, r.me()));
        return o("goods_cate_type", i(st.settings, "goods_cate_type"), "cateList", list);
    }

    private Object cateGoods(Req r) {
        List<JsonObject> list = goodsInCate(r.i("cate_id", 0), r.me());
        String sort = r.has("sort") ? r.s("sort") : r.s("orderby");
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(x -> d(x, "price"));
        if (sort.equals("popularity")) list.sort(Comparator.comparingInt((JsonObject x) -> i(x, "people_number")).reversed());
        else if (sort.equals("lowest")) list.sort(byPrice);
        else if (sort.equals("highest")) list.sort(byPrice.reversed());
        return page(list, r.i("page", 1), r.i("limit", 10));
    }

    private Object search(Req r) {
        String kw = r.s("keyword").toLowerCase();
        int tag = r.i("cate_id", 0), gt = r.i("goods_type", 0);
        Predicate<JsonObject> hit = x -> tag > 0 ? contains(a(x, "tag_ids"), tag) : s(x, "goods_name").toLowerCase().contains(kw) || s(x, "title").toLowerCase().contains(kw);
        Predicate<JsonObject> typed = g -> hit.test(g) && (gt == 0 || i(g, "goods_type") == gt);
        JsonArray arts = new JsonArray(), qs = new JsonArray();
        for (JsonObject a : st.t("articles")) if (hit.test(a)) arts.add(articleItem(a));
        if (tag == 0 && !kw.isEmpty()) for (JsonObject q : st.t("questions")) {
            if (!s(q, "title").replaceAll("<[^>]*>", "").toLowerCase().contains(kw)) continue;
            JsonObject ch = st.find("chapters", "id", i(q, "chapter_id")), sub = st.find("subjects", "id", i(ch, "subject_id"));
            qs.add(o("id", i(q, "id"), "chapter_id", i(q, "chapter_id"), "subject_id", i(sub, "id"), "subject_title", s(sub, "title"), "mode", 1,
                    "type_id", i(q, "type_id"), "title", s(q, "title")));
        }
        return o("course", items(g -> List.of(1, 2, 4, 5).contains(i(g, "goods_type")) && typed.test(g), r.me()),
                "live", items(g -> i(g, "goods_type") == 3 && typed.test(g), r.me()),
                "package_app", items(g -> i(g, "goods_type") == 6 && typed.test(g), r.me()), "article", arts, "question", qs);
    }

    private Object packageCourses(Req r) {
        JsonObject g = goods(r);
        List<JsonObject> list = new ArrayList<>();
        for (String c : strs(a(g, "courses"))) list.add(item(st.goods(c), r.me()));
        return page(list, r.i("page", 1), r.i("limit", 10));
    }

    private Object ebook(Req r) {
        JsonObject g = goods(r), u = r.me();
        if (i(g, "goods_type") != 10) throw fail("电子书不存在");
        g.addProperty("read_count", i(g, "read_count") + 1);
        JsonObject x = item(g, u);
        x.addProperty("read_count", i(g, "read_count"));
        x.addProperty("is_follow", followed(u, "ebook", i(g, "id")) ? 1 : 0);
        x.addProperty("is_must_buy", st.owns(u, g) ? 0 : 1);
        x.addProperty("content", s(g, "content"));
        x.addProperty("routine_read_page", "pages/ebook/read/index?goods_sn=" + s(g, "goods_sn"));
        x.addProperty("h5_link", "{base}/h5/ebook?goods_sn=" + s(g, "goods_sn"));
        x.addProperty("share_num", i(g, "share_num"));
        return x;
    }

    private Object ebookMenu(Req r) {
        JsonArray out = new JsonArray();
        List<String> menu = strs(a(goods(r), "menu"));
        for (int k = 0; k < menu.size(); k++) out.add(o("id", k + 1, "title", menu.get(k), "orderby", k + 1));
        return out;
    }

    private Object vip(Req r) {
        JsonObject u = r.me();
        long exp = st.vipExpire(u);
        List<JsonObject> cards = new ArrayList<>();
        boolean unpaid = false;
        for (JsonObject g : st.t("goods")) if (i(g, "goods_type") == 7) {
            cards.add(item(g, u));
            unpaid |= st.unpaidOrder(u, s(g, "goods_sn")) != null;
        }
        return o("is_vip", exp > now() ? 1 : 0, "is_expired", exp > 0 && exp <= now() ? 1 : 0, "expire_time", time(exp, "yyyy-MM-dd"), "is_permanent", 0,
                "is_has_order", unpaid ? 1 : 0, "vip_text", s(st.settings, "vip_text"), "h5_link", "{base}/h5/vip", "is_bind_phone", bindPhone(u),
                "list", cards, "share", o("share_url", "{base}/h5/vip", "subject_title", "会员", "share_icon_path", "{base}/static/orange.png"));
    }

    // ---- comments, collections ----

    private Object comments(Req r) {
        String sn = r.s("goods_sn");
        int lib = r.i("lib_details_id", 0);
        JsonObject u = r.me();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.t("comments")) if (s(c, "goods_sn").equals(sn) && i(c, "lib_details_id") == lib) list.add(c);
        list.sort((x, y) -> l(y, "create_time") != l(x, "create_time") ? Long.compare(l(y, "create_time"), l(x, "create_time")) : i(y, "id") - i(x, "id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) {
            JsonObject au = st.userById(i(c, "user_id"));
            out.add(o("id", i(c, "id"), "nickname", au == null ? "已注销用户" : s(au, "nickname"), "avatar", au == null ? "{base}/static/gray.png" : s(au, "avatar"),
                    "create_time", time(l(c, "create_time"), "yyyy-MM-dd HH:mm"), "content", s(c, "content"), "likes", i(c, "likes"), "reply", s(c, "reply"),
                    "is_like", u != null && contains(a(c, "liked_by"), i(u, "id")) ? 1 : 0));
        }
        return page(out, r.i("page", 1), r.i("limit", 10));
    }

    private Object commentAdd(Req r) {
        goods(r);
        String text = r.s("content");
        if (text.isEmpty()) throw fail("请输入评论内容");
        if (text.codePointCount(0, text.length()) > 100) throw fail("评论内容不能超过100字");
        st.t("comments").add(o("id", st.nextId("comments", "id"), "goods_sn", r.s("goods_sn"), "lib_details_id", r.i("lib_details_id", 0),
                "user_id", i(r.me(), "id"), "content", text, "reply", "", "likes", 0, "liked_by", new JsonArray(), "create_time", now()));
        return new Msg("评论成功", "");
    }

    private Object commentLike(Req r) {
        JsonObject c = st.find("comments", "id", r.i("comment_id", 0));
        if (c == null) throw fail("评论不存在");
        int uid = i(r.me(), "id");
        boolean liked = contains(a(c, "liked_by"), uid);
        if (r.s("operation_type").equals("addLike")) {
            if (!liked) { a(c, "liked_by").add(uid); c.addProperty("likes", i(c, "likes") + 1); }
            return new Msg("点赞成功", "");
        }
        if (liked) { remove(a(c, "liked_by"), uid); c.addProperty("likes", Math.max(0, i(c, "likes") - 1)); }
        return new Msg("已取消点赞", "");
    }

    private Object follow(Req r) {
        JsonObject u = r.me();
        String type = r.has("type") ? r.s("type") : "goods";
        int id = r.i("item_id", 0);
        boolean ok = type.equals("goods_lib_details") ? st.find("annexes", "id", id) != null : st.find("goods", "id", id) != null;
        if (!ok) throw fail("收藏的内容不存在");
        JsonObject f = findFollow(u, type, id);
        if (f != null) {
            st.t("follows").remove(f);
            return new Msg("已取消收藏", "");
        }
        st.t("follows").add(o("id", st.nextId("follows", "id"), "user_id", i(u, "id"), "type", type, "item_id", id, "goods_sn", r.s("goods_sn"), "create_time", now()));
        return new Msg("收藏成功", "");
    }

    private Object follows(Req r) {
        JsonObject u = r.me();
        int type = r.i("type", 0);
        JsonArray out = new JsonArray();
        List<JsonObject> fs = new ArrayList<>();
        for (JsonObject f : st.t("follows")) if (i(f, "user_id") == i(u, "id")) fs.add(0, f);
        for (JsonObject f : fs) {
            boolean annex = s(f, "type").equals("goods_lib_details");
            JsonObject g = annex ? st.goods(s(f, "goods_sn")) : st.find("goods", "id", i(f, "item_id"));
            if (g == null || (type != 0 && i(g, "goods_type") != type)) continue;
            JsonObject x = item(g, u);
            x.addProperty("id", i(f, "id"));
            if (annex) x.addProperty("goods_name", s(st.find("annexes", "id", i(f, "item_id")), "title"));
            out.add(x);
        }
        return out;
    }

    private Object followDel(Req r) {
        Set<Integer> ids = new HashSet<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.s("followIds")).getAsJsonArray()) ids.add(e.getAsInt());
        } catch (RuntimeException e) {
            for (String x : r.s("followIds").replaceAll("[\\[\\]\\s]", "").split(",")) if (!x.isEmpty()) ids.add(Integer.parseInt(x));
        }
        int uid = i(r.me(), "id");
        if (!st.t("follows").removeIf(f -> i(f, "user_id") == uid && ids.contains(i(f, "id")))) throw fail("请选择要删除的收藏");
        return new Msg("删除成功", "");
    }

    // ---- information-collection form and files (api.md §3.22–3.25, §15) ----

    private Object form(Req r) {
        String sn = r.s("goods_sn");
        JsonObject f = null;
        for (JsonObject x : st.t("forms")) if (contains(a(x, "goods_sns"), sn)) f = x;
        if (f == null) return o("is_relation", 0, "is_required", 0, "collection_id", 0, "collection_title", "", "goods_sn", sn, "info", new JsonArray(),
                "content", new JsonArray(), "show_summary", 0, "summary", "");
        JsonObject ans = answers(r.me(), i(f, "collection_id"), sn);
        return o("is_relation", 1, "is_required", i(f, "is_required"), "collection_id", i(f, "collection_id"), "collection_title", s(f, "collection_title"),
                "goods_sn", sn, "info", a(f, "info"), "content", ans == null ? new JsonArray() : a(ans, "content"), "show_summary", i(f, "show_summary"),
                "summary", s(f, "summary"));
    }

    private JsonObject answers(JsonObject u, int cid, String sn) {
        if (u == null) return null;
        for (JsonObject x : st.t("form_answers"))
            if (i(x, "user_id") == i(u, "id") && i(x, "collection_id") == cid && s(x, "goods_sn").equals(sn)) return x;
        return null;
    }

    private static boolean blank(JsonElement v) {
        return v == null || v.isJsonNull() || (v.isJsonPrimitive() && v.getAsString().trim().isEmpty()) || (v.isJsonArray() && v.getAsJsonArray().isEmpty())
                || (v.isJsonObject() && v.getAsJsonObject().size() == 0);
    }

    private Object formSubmit(Req r) {
        JsonObject f = st.find("forms", "collection_id", r.i("collection_id", 0));
        if (f == null) throw fail("表单不存在");
        JsonArray sent;
        try {
            sent = JsonParser.parseString(r.s("content")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("表单内容格式错误");
        }
        JsonArray saved = new JsonArray();
        for (JsonObject def : objs(a(f, "info"))) {
            JsonObject it = null;
            for (JsonElement e : sent) if (e.isJsonObject() && s(e.getAsJsonObject(), "key").equals(s(def, "key"))) it = e.getAsJsonObject();
            JsonElement v = it == null ? null : it.get("value");
            JsonObject rp = obj(def, "renderProps");
            if ("true".equals(s(def, "require")) && blank(v)) throw fail("请填写" + s(def, "label"));
            if (!blank(v) && "phone".equals(s(rp, "validateType"))) {
                if (!v.getAsString().matches("1\\d{10}")) throw fail(s(def, "label") + "格式不正确");
                if ("true".equals(s(rp, "isCodeCheck"))) checkCode(v.getAsString(), s(it, "code"));
            }
            if (v != null) saved.add(o("key", s(def, "key"), "value", v));
        }
        JsonObject ans = answers(r.me(), i(f, "collection_id"), r.s("goods_sn"));
        if (ans == null) st.t("form_answers").add(ans = o("user_id", i(r.me(), "id"), "collection_id", i(f, "collection_id"), "goods_sn", r.s("goods_sn")));
        ans.add("content", saved);
        return new Msg("提交成功", "");
    }

    private Object annexFile(Req r) {
        String key = r.s("file_path");
        if (!st.files.containsKey(key)) throw fail("文件尚未上传");
        String url = "{base}/files/" + key;
        JsonObject rec = o("id", st.nextId("annex_files", "id"), "title", r.s("title"), "file_path", key, "file_type", r.s("file_type"),
                "hash", r.s("hash"), "thumb", url, "thumb_url", url, "user_id", i(r.me(), "id"));
        st.t("annex_files").add(rec);
        return rec;
    }

    // ---- live (api.md §4) ----

    private Object liveList(Req r) {
        boolean small = r.i("course_mode", 0) == 2;
        List<JsonObject> list = items(g -> i(g, "goods_type") == 3 && (i(g, "course_mode") == 2) == small, r.me());
        return page(list, r.i("page", 1), r.i("limit", 10));
    }

    private JsonObject schedule(JsonObject lv, JsonObject g) {
        JsonObject t = st.find("teachers", "id", i(lv, "teacher_id"));
        return o("live_id", i(lv, "live_id"), "actual_start_time", l(lv, "start"), "actual_end_time", Store.liveEnd(lv), "title", s(lv, "title"),
                "teacher_name", s(t, "teacher_name"), "teacher_thumb", s(t, "thumb"), "live_status", Store.liveStatus(lv), "live_join_open", joinOpen(lv),
                "goods_name", s(g, "goods_name"), "goods_sn", s(g, "goods_sn"), "goods_type", 3, "course_mode", i(g, "course_mode"),
                "course_people", i(g, "course_people"));
    }

    private Object liveTable(Req r) {
        long from = 0, to = Long.MAX_VALUE;
        try {
            JsonArray range = JsonParser.parseString(r.s("live_time")).getAsJsonArray();
            DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            from = LocalDateTime.parse(range.get(0).getAsString(), f).atZone(ZONE).toEpochSecond();
            to = LocalDateTime.parse(range.get(1).getAsString(), f).atZone(ZONE).toEpochSecond();
        } catch (RuntimeException ignored) {
            // no or unreadable range: every lesson
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.t("goods"))
            if (i(g, "goods_type") == 3 && st.liveAccess(r.me(), g) && st.scheduled(r.me(), g))
                for (JsonObject lv : st.lessons(s(g, "goods_sn")))
                    if (l(lv, "start") >= from && l(lv, "start") <= to) {
                        JsonObject x = schedule(lv, g);
                        x.addProperty("thumb", s(g, "thumb"));
                        out.add(x);
                    }
        out.sort(Comparator.comparingLong(x -> l(x, "actual_start_time")));
        return out;
    }

    private Object classLives(Req r) {
        JsonObject g = goods(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject lv : st.lessons(s(g, "goods_sn"))) {
            JsonObject x = schedule(lv, g);
            x.addProperty("thumb", s(x, "teacher_thumb"));
            out.add(x);
        }
        return out;
    }

    private Object liveRemind(Req r) {
        JsonObject g = goods(r), lv = st.lessons(s(g, "goods_sn")).stream().filter(x -> Store.liveStatus(x) == 2).findFirst().orElse(null);
        if (lv == null) throw fail("直播已开始或已结束，无需预约");
        int uid = i(r.me(), "id");
        if (st.t("reminders").stream().noneMatch(x -> i(x, "user_id") == uid && s(x, "goods_sn").equals(s(g, "goods_sn"))))
            st.t("reminders").add(o("user_id", uid, "goods_sn", s(g, "goods_sn"), "live_id", i(lv, "live_id")));
        return new Msg("预约成功，开播前将提醒您", "");
    }

    private Object livePath(Req r) {
        JsonObject g = goods(r), u = r.me();
        if (!st.liveAccess(u, g)) throw fail(i(g, "course_mode") == 2 && st.owns(u, g) ? "请先报名" : "请先购买课程");
        JsonObject lv = r.has("live_id") ? st.find("lives", "live_id", r.i("live_id", 0)) : st.currentLesson(s(g, "goods_sn"));
        if (lv == null || !s(lv, "goods_sn").equals(s(g, "goods_sn"))) throw fail("直播不存在");
        int status = Store.liveStatus(lv);
        if (joinOpen(lv) == 0) throw fail(status == 2 ? "直播尚未开始" : "直播已结束，暂无回放");
        String code = md5(i(u, "id") + ":" + i(lv, "live_id"));
        if (st.find("room_codes", "student_code", code.substring(0, 8)) == null)
            st.t("room_codes").add(o("student_code", code.substring(0, 8), "access_token", code.substring(8), "room_id", String.valueOf(100000 + i(lv, "live_id")),
                    "live_id", i(lv, "live_id"), "user_id", i(u, "id")));
        return o("live_cloud", i(g, "live_cloud"), "live_id", i(lv, "live_id"), "live_status", status, "title", s(lv, "title"),
                "student_code", code.substring(0, 8), "room_id", String.valueOf(100000 + i(lv, "live_id")), "access_token", code.substring(8),
                "nickname", s(u, "nickname"));
    }

    /**
     * The live-class service the room SDKs and the RTC engine ask (not an app endpoint): a code that
     * livePath issued (code = student_code, or room_id + token = access_token) names its room; action
     * join / leave adds or removes the code's user among the room's members.
     */
    private Object liveRoom(Req r) {
        JsonObject c = r.has("code") ? st.find("room_codes", "student_code", r.s("code")) : st.find("room_codes", "access_token", r.s("token"));
        if (c == null || !r.has("code") && !s(c, "room_id").equals(r.s("room_id"))) throw fail("房间不存在或口令无效");
        JsonObject lv = st.find("lives", "live_id", i(c, "live_id")), u = st.userById(i(c, "user_id"));
        String room = s(c, "room_id"), action = r.s("action");
        int uid = i(u, "id");
        List<JsonObject> members = st.t("room_members");
        if (!action.isEmpty()) members.removeIf(m -> s(m, "room_id").equals(room) && i(m, "user_id") == uid);
        JsonArray others = new JsonArray();
        for (JsonObject m : members) if (s(m, "room_id").equals(room)) others.add(i(m, "user_id"));
        if (action.equals("join")) members.add(o("room_id", room, "user_id", uid));
        return o("room_id", room, "title", s(lv, "title"), "goods_name", s(st.goods(s(lv, "goods_sn")), "goods_name"),
                "live_status", Store.liveStatus(lv), "uid", uid, "nickname", s(u, "nickname"), "members", others);
    }

    private Object freeApply(Req r) {
        JsonObject g = goods(r), u = r.me();
        String sn = s(g, "goods_sn");
        if (i(g, "course_mode") != 2) throw fail("该课程无需报名");
        if (!st.owns(u, g)) throw fail("请先购买课程");
        if (st.enrolled(u, sn)) throw fail("您已报名该课程");
        int w = Store.windowStatus(g);
        if (w != 1) throw fail(w == 2 ? "报名尚未开始" : "报名已结束");
        if (i(g, "course_people") - st.applyNumber(g) <= 0) throw fail("报名人数已满");
        st.t("enrolments").add(o("user_id", i(u, "id"), "goods_sn", sn, "create_time", now()));
        return new Msg("报名成功", "");
    }

    // ---- news (api.md §7) ----

    JsonObject articleItem(JsonObject a) {
        return o("id", i(a, "id"), "title", s(a, "title"), "thumb", s(a, "thumb"), "views", i(a, "views"),
                "update_time_text", time(l(a, "update_time"), "yyyy-MM-dd"), "wap_update_time_text", time(l(a, "update_time"), "yyyy-MM-dd"),
                "cate_title", s(st.find("article_cates", "id", i(a, "cate_id")), "title"), "orderby", i(a, "id"));
    }

    private List<JsonObject> sortedArticles() {
        List<JsonObject> r = new ArrayList<>(st.t("articles"));
        r.sort((x, y) -> Long.compare(l(y, "update_time"), l(x, "update_time")));
        return r;
    }

    private Object articles(Req r) {
        boolean byTag = r.path.endsWith("tagArticleList");
        int cate = r.i("cate_id", 0), tag = r.i("id", 0);
        Set<Integer> cs = subtree("article_cates", cate);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : sortedArticles())
            if (byTag ? contains(a(a, "tag_ids"), tag) : cate == 0 || cs.contains(i(a, "cate_id"))) out.add(articleItem(a));
        JsonObject pg = page(out, r.i("page", 1), r.i("limit", 10));
        pg.add("banner", obj(st.settings, "news_banner"));
        pg.add("categorys", el(cates("article_cates", byTag ? -1 : cate)));
        return pg;
    }

    private Object article(Req r) {
        JsonObject a = st.find("articles", "id", r.s("id"));
        if (a == null) throw fail("文章不存在");
        a.addProperty("views", i(a, "views") + 1);
        List<JsonObject> all = sortedArticles();
        int k = all.indexOf(a);
        JsonArray tags = new JsonArray(), others = new JsonArray();
        for (JsonElement t : a(a, "tag_ids")) tags.add(o("id", t.getAsInt(), "title", s(st.find("tags", "id", t.getAsInt()), "title")));
        for (JsonObject x : all) if (x != a && i(x, "cate_id") == i(a, "cate_id") && others.size() < 3) others.add(articleItem(x));
        JsonObject d = articleItem(a);
        d.addProperty("content", s(a, "content"));
        d.addProperty("seo_description", s(a, "seo_description"));
        d.add("pro_article", k > 0 ? o("id", i(all.get(k - 1), "id"), "title", s(all.get(k - 1), "title")) : new JsonObject());
        d.add("next_article", k < all.size() - 1 ? o("id", i(all.get(k + 1), "id"), "title", s(all.get(k + 1), "title")) : new JsonObject());
        d.add("tags", tags);
        d.add("other_articles", others);
        d.addProperty("h5_link", "{base}/h5/article?id=" + i(a, "id"));
        return d;
    }

    // ---- messages and announcements (api.md §11) ----

    private static boolean read(JsonObject m, JsonObject u) { return u != null && contains(a(m, "read_by"), i(u, "id")); }

    private List<JsonObject> myMessages(JsonObject u) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject m : st.t("messages")) if (i(m, "user_id") == 0 || i(m, "user_id") == i(u, "id")) r.add(m);
        r.sort((x, y) -> Long.compare(l(y, "create_time"), l(x, "create_time")));
        return r;
    }

    boolean hasNew(JsonObject u) {
        for (JsonObject m : myMessages(u)) if (!read(m, u)) return true;
        for (JsonObject m : st.t("announcements")) if (!read(m, u)) return true;
        return false;
    }

    private Object messages(Req r) {
        JsonObject u = r.me();
        List<JsonObject> out = new ArrayList<>();
        boolean unread = false;
        for (JsonObject m : myMessages(u)) {
            unread |= !read(m, u);
            out.add(o("message_id", i(m, "message_id"), "title", s(m, "title"), "content", s(m, "content"),
                    "create_time", time(l(m, "create_time"), "yyyy-MM-dd HH:mm"), "is_read", read(m, u) ? 1 : 0));
        }
        JsonObject pg = page(out, r.i("page", 1), r.i("limit", 10));
        pg.addProperty("has_new", unread ? 1 : 0);
        return pg;
    }

    private JsonObject notice(JsonObject a, JsonObject u) {
        return o("id", i(a, "id"), "title", s(a, "title"), "content", s(a, "content"), "publish_time", time(l(a, "publish_time"), "yyyy-MM-dd HH:mm"),
                "is_read", read(a, u) ? 1 : 0);
    }

    private Object announcements(Req r) {
        List<JsonObject> all = new ArrayList<>(st.t("announcements")), out = new ArrayList<>();
        all.sort((x, y) -> Long.compare(l(y, "publish_time"), l(x, "publish_time")));
        boolean unread = false;
        for (JsonObject a : all) {
            unread |= !read(a, r.me());
            out.add(notice(a, r.me()));
        }
        JsonObject pg = page(out, r.i("page", 1), r.i("limit", 10));
        pg.addProperty("has_new_at", unread && r.me() != null ? 1 : 0);
        return pg;
    }

    private Object announcement(Req r) {
        JsonObject a = st.find("announcements", "id", r.s("id"));
        if (a == null) throw fail("公告不存在");
        if (r.me() != null && !read(a, r.me())) a(a, "read_by").add(i(r.me(), "id"));
        return notice(a, r.me());
    }

    private Object setRead(Req r) {
        JsonObject u = r.me();
        boolean msg = !r.has("type") || r.s("type").equals("msg");
        JsonObject m = msg ? st.find("messages", "message_id", r.i("id", 0)) : st.find("announcements", "id", r.i("id", 0));
        if (m == null || (msg && i(m, "user_id") != 0 && i(m, "user_id") != i(u, "id"))) throw fail("消息不存在");
        if (!read(m, u)) a(m, "read_by").add(i(u, "id"));
        return new Msg("已读", "");
    }
}
