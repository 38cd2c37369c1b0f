// Part of the stand-in for the app's own backend server (the real one can't be had); see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static stubserver.J.*;
import static stubserver.Store.TYPE_TEXT;
import static stubserver.StubServer.Msg;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.fail;

/**
 * Part of the stand-in for the app's backend server: orders, coupons and points pricing, the
 * billing side (orders stay unpaid unless they cost nothing), promotion centre, earnings and
 * withdrawals, points ledger (api.md §6, 9, 10).
 */
final class Trade {
    private static final String[] PAY_TYPE = {"免费领取", "微信支付", "支付宝支付", "", "", "", "银联支付"};
    private final StubServer srv;
    private final Store st;
    private final Shop shop;

    Trade(StubServer srv, Shop shop) { this.srv = srv; this.st = srv.store; this.shop = shop; }

    void register() {
        StubServer s = srv;
        s.route("orderConfirm", true, r -> quote(r.me(), buyable(r), "", false));
        s.route("orderCheckCoupon", true, r -> quote(r.me(), buyable(r), r.s("coupon_code"), r.i("is_check", 0) == 1));
        s.route("orderAdd", true, this::orderAdd);
        s.route("orderStatus", true, r -> {
            JsonObject o = myOrder(r);
            return o("order_sn", s(o, "order_sn"), "order_status", i(o, "order_status"));
        });
        s.route("orderDetail", true, r -> orderJson(myOrder(r), r.me()));
        s.route("orderClose", true, r -> {
            JsonObject o = myOrder(r);
            if (i(o, "order_status") == 2) throw fail("已支付的订单不能取消");
            if (i(o, "order_status") == 3) throw fail("订单已取消");
            o.addProperty("order_status", 3);
            return new Msg("订单已取消", "");
        });
        s.route("orderList", true, this::orderList);
        s.route("rebateRecruit", true, this::recruit);
        s.route("applyRebater", true, this::applyRebater);
        s.route("rebateCenter", true, this::earnings);
        s.route("rebateExplain", true, this::earnings);
        s.route("rebateCost", true, this::costs);
        s.route("rebateCashMethod", true, r -> obj(st.settings, "rebate").get("cash_methods"));
        s.route("rebateCashPre", true, r -> {
            JsonObject u = promoter(r);
            JsonObject rb = obj(st.settings, "rebate");
            return o("withdraw_money", s(rb, "withdraw_money"), "balance", money(d(u, "balance")), "account", s(u, "account"),
                    "account_name", s(u, "account_name"), "method_list", rb.get("method_list"));
        });
        s.route("rebateCashApply", true, this::withdraw);
        s.route("rebateUser", true, this::team);
        s.route("rebateOrder", true, this::rebateOrders);
        s.route("userPointList", true, this::points);
        s.route("userPointRule", false, r -> st.settings.get("point_rule"));
    }

    // ---- orders (api.md §6) ----

    private JsonObject buyable(Req r) {
        JsonObject g = st.goods(r.s("goods_sn")), u = r.me();
        if (g == null) throw fail("商品不存在或已下架");
        if (shop.bindPhone(u) == 1) throw fail("必须绑定手机号才能购买");
        if (i(g, "goods_type") != 7 && (st.paid(u, s(g, "goods_sn")) || (Store.price(g) > 0 && st.owns(u, g)))) throw fail("您已拥有该商品，无需重复购买");
        return g;
    }

    private static String validity(JsonObject g) {
        return i(g, "goods_type") == 7 ? "有效期" + i(g, "expire_month") + "个月" : "永久有效";
    }

    /** Price after a coupon and points (100 points = 1 yuan by default), as GoodsOrderBean. */
    JsonObject quote(JsonObject u, JsonObject g, String code, boolean usePoints) {
        String sn = s(g, "goods_sn");
        double price = Store.price(g), cm = 0;
        JsonObject c = code.isEmpty() || code.equals("1") ? null : st.find("coupons", "code", code);
        String msg;
        int flag = 1;
        if (code.isEmpty() || code.equals("1")) msg = "未使用优惠券";
        else if (c == null) msg = "优惠券不存在";
        else if (l(c, "expire") > 0 && l(c, "expire") < now()) msg = "优惠券已过期";
        else if (!a(c, "goods_sns").isEmpty() && !contains(a(c, "goods_sns"), sn)) msg = "该优惠券不适用于此商品";
        else if (price < d(c, "min_price")) msg = "未达到优惠券使用门槛";
        else if (contains(a(c, "used_by"), i(u, "id"))) msg = "该优惠券已使用";
        else {
            flag = 2;
            msg = "优惠券可用";
            cm = i(c, "discount_type") == 1 ? r2(price - r2(price * d(c, "discount") / 10)) : Math.min(d(c, "coupon_money"), price);
        }
        double rest = r2(price - cm);
        int rate = Math.max(1, i(st.settings, "point_rate"));
        boolean pointsOn = i(st.settings, "point_enable") == 1;
        int usable = pointsOn ? (int) Math.min(i(u, "point"), Math.round(rest * rate)) : 0, used = usePoints ? usable : 0;
        double pm = r2(used / (double) rate), pay = Math.max(0, r2(rest - pm));
        JsonObject q = o("goods_sn", sn, "goods_name", s(g, "goods_name"), "title", has(g, "title") ? s(g, "title") : s(g, "goods_name"),
                "goods_type", i(g, "goods_type"), "goods_type_text", TYPE_TEXT[i(g, "goods_type")], "thumb", s(g, "thumb"), "course_mode", i(g, "course_mode"),
                "course_people", i(g, "course_people"), "price_text", "¥" + s(g, "price"), "over_time_text", validity(g), "price", money(pay),
                "order_price", price, "cash_money", pay, "buy_point", (int) Math.floor(pay), "is_enable", pointsOn ? 1 : 0, "point_flag", usable > 0 ? 2 : 1,
                "point_msg", usable > 0 ? "可用" + usable + "积分抵扣" + money(usable / (double) rate) + "元" : "暂无可用积分",
                "deducted_point", used, "deducted_money", pm, "coupon_flag", flag, "coupon_msg", msg, "discount_type", flag == 2 ? i(c, "discount_type") : 0,
                "discount", flag == 2 ? s(c, "discount") : "", "coupon_money", cm);
        if (i(g, "goods_type") == 9) {
            q.addProperty("mode", i(g, "mode"));
            q.addProperty("subject_title", s(g, "subject_title"));
            q.addProperty("subject_id", i(g, "subject_id"));
            q.addProperty("id", i(g, "ref_id"));
        }
        return q;
    }

    private Object orderAdd(Req r) {
        JsonObject g = buyable(r), u = r.me();
        String code = r.s("coupon_code");
        JsonObject q = quote(u, g, code, r.i("is_check", 0) == 1);
        if (!code.isEmpty() && !code.equals("1") && i(q, "coupon_flag") != 2) throw fail(s(q, "coupon_msg"));
        JsonObject o = st.unpaidOrder(u, s(g, "goods_sn"));
        if (o == null) {
            o = o("order_sn", st.newOrderSn(), "user_id", i(u, "id"), "goods_sn", s(g, "goods_sn"), "order_status", 1, "create_time", now(), "pay_time", 0);
            st.t("orders").add(o);
        }
        boolean free = d(q, "price") == 0;
        o.addProperty("price", s(g, "price"));
        o.addProperty("pay_price", s(q, "price"));
        o.addProperty("coupon_code", i(q, "coupon_flag") == 2 ? code : "");
        o.addProperty("coupon_deducted", money(d(q, "coupon_money")));
        o.addProperty("point_deducted", money(d(q, "deducted_money")));
        o.addProperty("deducted_point", i(q, "deducted_point"));
        o.addProperty("buy_point", i(q, "buy_point"));
        o.addProperty("pay_type", free ? 0 : r.i("pay_type", 1));
        if (free) {
            // nothing to pay: the order is complete at once and its effects apply (api.md §6.8)
            o.addProperty("order_status", 2);
            o.addProperty("pay_time", now());
            o.addProperty("counted", 1);
            st.addPoints(u, 2, i(o, "deducted_point"), "积分抵扣订单金额");
            if (!s(o, "coupon_code").isEmpty()) a(st.find("coupons", "code", code), "used_by").add(i(u, "id"));
        }
        String sn = s(o, "order_sn");
        boolean joinpay = "joinpay".equals(r.s("pay_mode")) && r.i("pay_type", 1) != 2;
        return new Msg(free ? "领取成功" : "订单已创建，请完成支付", o("order_sn", sn, "is_pay", free ? 1 : 0, "goods_type", i(g, "goods_type"),
                "goods_sn", s(g, "goods_sn"), "mweb_url", free ? "" : "{base}/pay/h5?order_sn=" + sn,
                "rc_Result", joinpay && !free ? G.toJson(o("original_id", "gh_0000000000pay", "order_sn", sn)) : ""));
    }

    private JsonObject myOrder(Req r) {
        JsonObject o = st.order(r.s("order_sn"));
        if (o == null || i(o, "user_id") != i(r.me(), "id")) throw fail("订单不存在");
        return o;
    }

    private JsonObject orderJson(JsonObject o, JsonObject u) {
        JsonObject g = st.goods(s(o, "goods_sn"));
        int gt = i(g, "goods_type"), status = i(o, "order_status");
        long ct = l(o, "create_time"), paidAt = Store.payTime(o);
        String exp = gt != 7 ? "永久有效" : time(java.time.LocalDateTime.ofEpochSecond(paidAt, 0, java.time.ZoneOffset.UTC)
                .plusMonths(Math.max(1, i(g, "expire_month"))).toEpochSecond(java.time.ZoneOffset.UTC), "yyyy-MM-dd") + "到期";
        JsonObject x = o("order_sn", s(o, "order_sn"), "goods_sn", s(o, "goods_sn"), "goods_type", gt, "goods_type_text", TYPE_TEXT[gt],
                "goods_name", s(g, "goods_name"), "thumb", s(g, "thumb"), "price", s(o, "price"), "pay_price", s(o, "pay_price"), "order_status", status,
                "create_time", time(ct, "yyyy-MM-dd HH:mm:ss"), "pay_time", status == 2 ? time(paidAt, "yyyy-MM-dd HH:mm:ss") : "",
                "pay_type_text", status == 2 ? PAY_TYPE[Math.min(6, Math.max(0, i(o, "pay_type")))] : "",
                "coupon_deducted", has(o, "coupon_deducted") ? s(o, "coupon_deducted") : "0.00", "point_deducted", has(o, "point_deducted") ? s(o, "point_deducted") : "0.00",
                "over_time_text", status == 1 ? "请在<font color=\"#E53935\">" + time(ct + 1800, "MM-dd HH:mm") + "</font>前完成支付" : "",
                "wap_expire_time_text", status == 2 ? exp : "", "expire_time_text", status == 2 ? exp : "", "point", i(o, "buy_point"),
                "expire_month", i(g, "expire_month"), "course_mode", i(g, "course_mode"), "course_people", i(g, "course_people"));
        if (gt == 9) {
            x.addProperty("mode", i(g, "mode"));
            x.addProperty("subject_title", s(g, "subject_title"));
            x.addProperty("subject_id", i(g, "subject_id"));
            x.addProperty("chapter_id", i(g, "ref_id"));
            boolean open = false;
            for (JsonObject a : st.t("attempts"))
                open |= i(g, "mode") != 1 && i(a, "user_id") == i(u, "id") && s(a, "kind").equals("paper") && i(a, "ref") == i(g, "ref_id") && i(a, "finished") == 0;
            x.addProperty("no_end_exam", open ? 1 : 0);
        }
        return x;
    }

    private Object orderList(Req r) {
        JsonObject u = r.me();
        int want = r.i("order_status", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : st.t("orders"))
            if (i(o, "user_id") == i(u, "id") && i(o, "order_status") != 3 && (want == 0 || i(o, "order_status") == want)) list.add(o);
        list.sort((x, y) -> Long.compare(l(y, "create_time"), l(x, "create_time")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(orderJson(o, u));
        return page(out, r.i("page", 1), r.i("limit", 10));
    }

    // ---- promotion (api.md §9) ----

    private Object recruit(Req r) {
        JsonObject u = r.me(), rb = obj(st.settings, "rebate"), rec = obj(rb, "recruit").deepCopy();
        List<JsonObject> goods = new ArrayList<>();
        for (String sn : strs(a(rec, "goods_sns"))) goods.add(shop.item(st.goods(sn), u));
        rec.remove("goods_sns");
        rec.add("goods_list", el(goods));
        rec.addProperty("create_time", st.loadedAt);
        rec.addProperty("rebate_on", s(rb, "rebate_on"));
        rec.addProperty("is_rebate", i(u, "is_rebate"));
        rec.addProperty("has_apply", i(u, "rebate_status") > 0 ? 1 : 0);
        rec.addProperty("rebate_status", i(u, "rebate_status"));
        rec.addProperty("status", i(u, "rebate_status"));
        rec.addProperty("remark", s(u, "remark"));
        rec.addProperty("join_money_fail", moneyUnmet(u) ? 1 : 0);
        rec.addProperty("join_goods_fail", goodsUnmet(u) ? 1 : 0);
        return rec;
    }

    /** The recruitment's conditions: paid orders adding up to join_money, one of its goods bought. */
    private boolean moneyUnmet(JsonObject u) {
        double spent = 0;
        for (JsonObject o : st.t("orders")) if (i(o, "user_id") == i(u, "id") && i(o, "order_status") == 2) spent += d(o, "pay_price");
        return spent < d(obj(obj(st.settings, "rebate"), "recruit"), "join_money");
    }

    private boolean goodsUnmet(JsonObject u) {
        List<String> sns = strs(a(obj(obj(st.settings, "rebate"), "recruit"), "goods_sns"));
        return !sns.isEmpty() && sns.stream().noneMatch(sn -> st.paid(u, sn));
    }

    private Object applyRebater(Req r) {
        JsonObject u = r.me();
        if (i(u, "is_rebate") == 1) throw fail("您已经是推广员了");
        if (!"1".equals(s(obj(st.settings, "rebate"), "rebate_on"))) throw fail("推广功能未开启");
        if (moneyUnmet(u) || goodsUnmet(u)) throw fail("您还未满足申请条件");
        u.addProperty("is_rebate", 1);
        u.addProperty("rebate_status", 2);
        u.addProperty("remark", "");
        u.addProperty("level_title", "推广员");
        return new Msg("申请成功，您已成为推广员", "");
    }

    private JsonObject promoter(Req r) {
        if (i(r.me(), "is_rebate") != 1) throw fail("您还不是推广员");
        return r.me();
    }

    private Object earnings(Req r) {
        JsonObject u = promoter(r), rb = obj(st.settings, "rebate");
        LocalDate today = LocalDate.now(ZONE);
        double td = 0, yd = 0, mon = 0, pre = 0, applying = 0;
        int count = 0;
        for (JsonObject c : st.t("costs")) {
            if (i(c, "user_id") != i(u, "id") || i(c, "cost_type") == 3) continue;
            LocalDate day = day(l(c, "create_time"));
            if (day.equals(today)) td += d(c, "money");
            if (day.equals(today.minusDays(1))) yd += d(c, "money");
            if (day.withDayOfMonth(1).equals(today.withDayOfMonth(1))) mon += d(c, "money");
            if (day.withDayOfMonth(1).equals(today.withDayOfMonth(1).minusMonths(1))) pre += d(c, "money");
        }
        for (JsonObject w : st.t("withdrawals"))
            if (i(w, "user_id") == i(u, "id") && i(w, "status") == 0) { applying += d(w, "money"); count++; }
        return o("id", i(u, "id"), "user_id", i(u, "id"), "nickname", s(u, "nickname"), "avatar", s(u, "avatar"), "level_title", s(u, "level_title"),
                "status", i(u, "frozen"), "withdraw_day", s(rb, "withdraw_day"), "balance", money(d(u, "balance")), "tobe_balance", money(d(u, "tobe_balance")),
                "apply_money", r2(applying), "apply_count", count, "withdraw_count", count, "withdraw_money", s(rb, "withdraw_money"),
                "today_money", r2(td), "yesterday_money", r2(yd), "month_money", r2(mon), "premonth_money", r2(pre), "rebate_rule_content", s(rb, "rule"));
    }

    private Object costs(Req r) {
        JsonObject u = promoter(r);
        String type = r.s("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.t("costs")) {
            boolean out = i(c, "cost_type") == 3;
            if (i(c, "user_id") == i(u, "id") && (type.equals("1") ? !out : !type.equals("2") || out)) list.add(c);
        }
        list.sort((x, y) -> Long.compare(l(y, "create_time"), l(x, "create_time")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : list)
            rows.add(o("id", i(c, "id"), "days", time(l(c, "create_time"), "yyyy-MM-dd"), "title", s(c, "title"), "money", money(d(c, "money")),
                    "title_sn", has(c, "title_sn") ? s(c, "title_sn") : null, "cost_type", i(c, "cost_type"),
                    "withdraw_status", i(c, "cost_type") == 3 ? i(c, "withdraw_status") : null, "create_time", time(l(c, "create_time"), "yyyy-MM-dd HH:mm")));
        return page(rows, r.i("page", 1), r.i("limit", 10));
    }

    private Object withdraw(Req r) {
        JsonObject u = promoter(r), rb = obj(st.settings, "rebate");
        if (i(u, "frozen") == 1) throw fail("账户已冻结，暂不能提现");
        double m;
        try {
            m = r2(Double.parseDouble(r.s("money")));
        } catch (NumberFormatException e) {
            throw fail("请输入正确的提现金额");
        }
        if (m <= 0) throw fail("请输入正确的提现金额");
        if (m < d(rb, "withdraw_money")) throw fail("单次提现金额不能低于" + s(rb, "withdraw_money") + "元");
        if (m > d(u, "balance") + 1e-9) throw fail("提现金额不能大于可提现余额");
        int wd = r.i("wd_type", 1);
        if (wd == 2 && (!r.has("account") || !r.has("account_name") || !r.has("method_type"))) throw fail("请填写收款账户信息");
        u.addProperty("balance", r2(d(u, "balance") - m));
        if (wd == 2) {
            u.addProperty("account", r.s("account"));
            u.addProperty("account_name", r.s("account_name"));
        }
        String sn = "TX" + time(now(), "yyyyMMddHHmmss") + st.digits(4);
        st.t("withdrawals").add(o("id", st.nextId("withdrawals", "id"), "user_id", i(u, "id"), "money", m, "wd_type", wd, "status", 0, "withdraw_sn", sn,
                "method_type", r.i("method_type", 0), "remark", r.s("remark"), "create_time", now()));
        st.t("costs").add(o("id", st.nextId("costs", "id"), "user_id", i(u, "id"), "cost_type", 3, "title", wd == 2 ? "线下打款提现" : "提现到微信",
                "money", m, "title_sn", sn, "withdraw_status", 0, "create_time", now()));
        return new Msg("提现申请已提交", "");
    }

    private static boolean matches(String keyword, String... fields) {
        if (keyword.isEmpty()) return true;
        for (String f : fields) if (f.contains(keyword)) return true;
        return false;
    }

    private List<JsonObject> myRebateOrders(JsonObject u, String level, String keyword) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : st.t("rebate_orders")) {
            JsonObject buyer = st.userById(i(x, "buyer_id"));
            if (i(x, "promoter_id") != i(u, "id") || (level.equals("first") && i(x, "level") != 1) || (level.equals("other") && i(x, "level") != 2)) continue;
            if (matches(keyword, s(buyer, "nickname"), s(x, "order_sn"), s(st.goods(s(x, "goods_sn")), "goods_name"))) r.add(x);
        }
        r.sort((x, y) -> Long.compare(l(y, "create_time"), l(x, "create_time")));
        return r;
    }

    private JsonObject totals(JsonObject pg, List<JsonObject> rebateOrders) {
        double pay = 0, profit = 0;
        for (JsonObject x : rebateOrders) { pay += d(x, "price"); profit += d(x, "money"); }
        pg.addProperty("order_count", rebateOrders.size());
        pg.addProperty("pay_total_money", r2(pay));
        pg.addProperty("total_profit", r2(profit));
        return pg;
    }

    private Object team(Req r) {
        JsonObject u = promoter(r);
        String level = r.has("level_type") ? r.s("level_type") : "all", kw = r.s("keyword");
        List<JsonObject> first = new ArrayList<>(), rows = new ArrayList<>();
        for (JsonObject x : st.t("users")) if (i(x, "parent_id") == i(u, "id") && i(x, "id") != i(u, "id")) first.add(x);
        List<JsonObject> members = new ArrayList<>();
        if (!level.equals("other")) members.addAll(first);
        if (!level.equals("first"))
            for (JsonObject x : st.t("users")) for (JsonObject f : first) if (i(x, "parent_id") == i(f, "id")) members.add(x);
        for (JsonObject m : members) {
            if (!matches(kw, s(m, "nickname"), s(m, "mobile"))) continue;
            double profit = 0;
            int orders = 0, direct = 0;
            for (JsonObject x : st.t("rebate_orders")) if (i(x, "promoter_id") == i(u, "id") && i(x, "buyer_id") == i(m, "id")) profit += d(x, "money");
            for (JsonObject o : st.t("orders")) if (i(o, "user_id") == i(m, "id") && i(o, "order_status") == 2) orders++;
            for (JsonObject x : st.t("users")) if (i(x, "parent_id") == i(m, "id")) direct++;
            String mob = s(m, "mobile");
            rows.add(o("id", i(m, "id"), "avatar", s(m, "avatar"), "nickname", s(m, "nickname"),
                    "mobile", mob.length() == 11 ? mob.substring(0, 3) + "****" + mob.substring(7) : mob,
                    "last_login_time", time(l(m, "last_login"), "yyyy-MM-dd HH:mm"), "days", Math.max(0, (now() - l(m, "created")) / 86400),
                    "total_profit", r2(profit), "parent_nickname", s(st.userById(i(m, "parent_id")), "nickname"), "total_order", orders,
                    "direct_total", direct, "level_title", s(m, "level_title")));
        }
        return totals(page(rows, r.i("page", 1), r.i("limit", 10)), myRebateOrders(u, "all", ""));
    }

    private Object rebateOrders(Req r) {
        JsonObject u = promoter(r);
        List<JsonObject> list = myRebateOrders(u, r.has("level_type") ? r.s("level_type") : "all", r.s("keyword")), rows = new ArrayList<>();
        for (JsonObject x : list) {
            JsonObject buyer = st.userById(i(x, "buyer_id")), g = st.goods(s(x, "goods_sn"));
            rows.add(o("id", i(x, "id"), "buy_nickname", s(buyer, "nickname"), "buy_avatar", s(buyer, "avatar"), "goods_name", s(g, "goods_name"),
                    "goods_type_text", TYPE_TEXT[i(g, "goods_type")], "thumb", s(g, "thumb"), "price", s(x, "price"), "order_sn", s(x, "order_sn"),
                    "money", d(x, "money"), "create_time", l(x, "create_time"), "user_id", i(x, "promoter_id"), "devote_user_id", i(x, "buyer_id"),
                    "level", i(x, "level")));
        }
        return totals(page(rows, r.i("page", 1), r.i("limit", 10)), list);
    }

    // ---- points (api.md §10) ----

    private Object points(Req r) {
        JsonObject u = r.me();
        String type = r.s("point_type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : st.t("points"))
            if (i(p, "user_id") == i(u, "id") && (type.equals("send") ? i(p, "set_type") == 1 : !type.equals("reduce") || i(p, "set_type") == 2)) list.add(p);
        list.sort((x, y) -> l(y, "create_time") != l(x, "create_time") ? Long.compare(l(y, "create_time"), l(x, "create_time")) : i(y, "id") - i(x, "id"));
        JsonArray rows = new JsonArray();
        for (JsonObject p : list)
            rows.add(o("id", i(p, "id"), "user_id", i(u, "id"), "remark", s(p, "remark"), "event", s(p, "remark"), "set_type", i(p, "set_type"),
                    "point", i(p, "point"), "integral", i(p, "point"), "created", l(p, "create_time"), "wap_create_time", time(l(p, "create_time"), "yyyy-MM-dd HH:mm")));
        return o("point", i(u, "point"), "total_point", i(u, "total_point"), "list", page(rows.asList(), r.i("page", 1), r.i("limit", 10)));
    }
}
