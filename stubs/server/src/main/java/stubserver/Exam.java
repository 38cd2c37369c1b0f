// Part of the stand-in for the app's own backend server (the real one can't be had); see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.J.*;
import static stubserver.StubServer.Msg;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.fail;

/**
 * Part of the stand-in for the app's backend server: question banks, subjects, chapters,
 * practice, papers, scoring from the stored right answers, wrong-question book (api.md §5).
 */
final class Exam {
    static final String[] TYPE_NAME = {"", "单选题", "多选题", "不定项选择题", "判断题", "填空题", "简答题"};
    private final StubServer srv;
    private final Store st;

    Exam(StubServer srv) { this.srv = srv; this.st = srv.store; }

    void register() {
        StubServer s = srv;
        s.route("getBankCategoryList", false, this::categories);
        s.route("getSubjectListByBank", false, this::subjects);
        s.route("addExam", true, this::addExam);
        s.route("getSubjectDetail", false, this::subjectDetail);
        s.route("getPracticeNumber", false, this::practiceNumber);
        s.route("getPracticeList", true, this::practiceList);
        s.route("doPracticeQuestion", true, this::answer);
        s.route("clearRecord", true, this::clearRecord);
        s.route("getExamList", false, this::examList);
        s.route("getExamDetail", true, this::examDetail);
        s.route("saveUserRecordExam", true, this::handIn);
        s.route("saveUserExamTime", true, r -> {
            JsonObject att = attempt(r, true);
            att.addProperty("use_time", r.i("use_time", 0));
            return new Msg("已保存，下次可继续作答", "");
        });
        s.route("clearExamRecord", true, r -> {
            int uid = i(r.me(), "id"), pid = r.i("id", 0);
            st.t("attempts").removeIf(a -> i(a, "user_id") == uid && s(a, "kind").equals("paper") && i(a, "ref") == pid);
            return new Msg("已重置，可重新作答", "");
        });
        s.route("readParse", true, r -> sections(paper(r.i("id", 0)), attempt(r, false)));
        s.route("errorList", true, this::errorList);
        s.route("delError", true, r -> {
            int uid = i(r.me(), "id"), qid = r.i("question_id", 0);
            if (!st.t("wrong").removeIf(w -> i(w, "user_id") == uid && i(w, "question_id") == qid)) throw fail("该题不在错题本中");
            return new Msg("已移出错题本", "");
        });
        s.route("getQuestionDetail", false, this::questionDetail);
        s.route("myChapterList", true, this::myChapters);
    }

    // ---- lookups ----

    private JsonObject chapter(int id) {
        JsonObject c = st.find("chapters", "id", id);
        if (c == null) throw fail("章节不存在");
        return c;
    }

    private JsonObject paper(int id) {
        JsonObject p = st.find("papers", "id", id);
        if (p == null) throw fail("试卷不存在");
        return p;
    }

    private List<JsonObject> chapterQuestions(JsonObject c) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject q : st.t("questions")) {
            JsonObject qc = st.find("chapters", "id", i(q, "chapter_id"));
            if (i(qc, "id") == i(c, "id") || i(qc, "parent_id") == i(c, "id")) r.add(q);
        }
        return r;
    }

    private List<JsonObject> subjectQuestions(int subjectId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject q : st.t("questions")) if (i(st.find("chapters", "id", i(q, "chapter_id")), "subject_id") == subjectId) r.add(q);
        return r;
    }

    private List<JsonObject> paperQuestions(JsonObject p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject sec : objs(a(p, "sections"))) for (JsonElement id : a(sec, "questions")) r.add(st.find("questions", "id", id.getAsInt()));
        return r;
    }

    private JsonObject row(String table, JsonObject u, int qid) {
        if (u == null) return null;
        for (JsonObject d : st.t(table)) if (i(d, "user_id") == i(u, "id") && i(d, "question_id") == qid) return d;
        return null;
    }

    private int doneCount(JsonObject u, List<JsonObject> qs) {
        int n = 0;
        for (JsonObject q : qs) if (row("done", u, i(q, "id")) != null) n++;
        return n;
    }

    private int wrongCount(JsonObject u, List<JsonObject> qs) {
        int n = 0;
        for (JsonObject q : qs) if (row("wrong", u, i(q, "id")) != null) n++;
        return n;
    }

    /** Is this chapter (or the chapter of this section) or paper for sale and not owned? */
    private boolean locked(JsonObject u, JsonObject cOrP) {
        JsonObject top = i(cOrP, "parent_id") > 0 ? st.find("chapters", "id", i(cOrP, "parent_id")) : cOrP;
        JsonObject g = st.goods(s(top, "goods_sn"));
        return g != null && Store.price(g) > 0 && !st.owns(u, g);
    }

    /** A question as the app reads it (api.md §5.0), with the user's answer when given. */
    private JsonObject question(JsonObject q, JsonObject ans) {
        return o("id", i(q, "id"), "question_id", i(q, "id"), "type_id", i(q, "type_id"), "title", s(q, "title"), "option", a(q, "option"),
                "image_ids", new JsonArray(), "correct_option", s(q, "correct_option"), "parse", s(q, "parse"), "difficulty", i(q, "difficulty"),
                "chapter_id", i(q, "chapter_id"), "is_done", ans == null ? 0 : 1, "answer", ans == null ? "" : s(ans, "answer"),
                "isRight", ans == null ? 0 : i(ans, "isRight"));
    }

    /** Judges an answer like the app: keys for choice questions, blanks joined by "；", short answers always right. */
    static boolean judge(JsonObject q, String answer) {
        String c = s(q, "correct_option").trim(), a = answer.trim();
        switch (i(q, "type_id")) {
            case 6: return true;
            case 5: return Arrays.asList(c.split("[；;]")).stream().map(String::trim).toList()
                    .equals(Arrays.asList(a.split("[；;]")).stream().map(String::trim).toList());
            case 2: case 3: {
                char[] x = c.toUpperCase().toCharArray(), y = a.toUpperCase().toCharArray();
                Arrays.sort(x);
                Arrays.sort(y);
                return Arrays.equals(x, y);
            }
            default: return c.equalsIgnoreCase(a);
        }
    }

    private JsonObject openAttempt(JsonObject u, String kind, int ref) {
        if (u == null) return null;
        for (JsonObject a : st.t("attempts"))
            if (i(a, "user_id") == i(u, "id") && s(a, "kind").equals(kind) && i(a, "ref") == ref && i(a, "finished") == 0) return a;
        return null;
    }

    private JsonObject lastAttempt(JsonObject u, int paperId) {
        JsonObject last = null;
        for (JsonObject a : st.t("attempts"))
            if (u != null && i(a, "user_id") == i(u, "id") && s(a, "kind").equals("paper") && i(a, "ref") == paperId) last = a;
        return last;
    }

    private JsonObject newAttempt(JsonObject u, String kind, int ref) {
        JsonObject a = o("exam_id", st.nextId("attempts", "exam_id"), "user_id", i(u, "id"), "kind", kind, "ref", ref, "answers", new JsonObject(),
                "use_time", 0, "finished", 0, "create_time", now());
        st.t("attempts").add(a);
        return a;
    }

    /** The caller's attempt named by exam_id (and paper id); open = must not be handed in yet. */
    private JsonObject attempt(Req r, boolean open) {
        JsonObject a = st.find("attempts", "exam_id", r.i("exam_id", 0));
        if (a == null || i(a, "user_id") != i(r.me(), "id") || (r.has("id") && s(a, "kind").equals("paper") && i(a, "ref") != r.i("id", 0)))
            throw fail("答题记录不存在");
        if (open && i(a, "finished") == 1) throw fail("本次考试已交卷");
        return a;
    }

    // ---- banks and subjects ----

    private Object categories(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.t("bank_cates")) {
            JsonArray banks = new JsonArray();
            for (JsonObject b : st.t("banks")) if (i(b, "cate_id") == i(c, "id"))
                banks.add(o("id", i(b, "id"), "title", s(b, "title"), "thumb", s(b, "thumb"), "icon", s(b, "thumb"), "subject_id", i(b, "subject_id"), "cate_id", i(c, "id")));
            out.add(o("id", i(c, "id"), "title", s(c, "title"), "bank", banks));
        }
        return out;
    }

    private Object subjects(Req r) {
        JsonObject b = st.find("banks", "id", r.i("bank_id", 0));
        if (b == null) throw fail("题库不存在");
        JsonArray list = new JsonArray();
        for (JsonObject x : st.t("subjects")) if (i(x, "bank_id") == i(b, "id")) list.add(o("id", i(x, "id"), "title", s(x, "title"), "bank_id", i(b, "id")));
        return o("detail", o("id", i(b, "id"), "title", s(b, "title"), "icon", s(b, "thumb"), "thumb", s(b, "thumb")), "subjectList", list);
    }

    private Object addExam(Req r) {
        JsonObject sub = st.find("subjects", "id", r.i("subject_id", 0));
        if (sub == null) throw fail("科目不存在");
        r.me().addProperty("active_subject", i(sub, "id"));
        int id = st.nextId("exam_history", "id");
        st.t("exam_history").add(o("id", id, "user_id", i(r.me(), "id"), "subject_id", i(sub, "id"), "bank_id", r.i("bank_id", 0), "create_time", now()));
        return o("id", id);
    }

    private JsonObject chapterJson(JsonObject c, JsonObject u) {
        JsonArray sec = new JsonArray();
        for (JsonObject x : st.t("chapters")) if (i(x, "parent_id") == i(c, "id")) {
            List<JsonObject> qs = chapterQuestions(x);
            sec.add(o("id", i(x, "id"), "title", s(x, "title"), "subject_id", i(x, "subject_id"), "parent_id", i(c, "id"), "question_number", qs.size(),
                    "done_question_number", doneCount(u, qs)));
        }
        List<JsonObject> qs = chapterQuestions(c);
        JsonObject sub = st.find("subjects", "id", i(c, "subject_id"));
        return o("id", i(c, "id"), "title", s(c, "title"), "mode", 1, "subject_id", i(c, "subject_id"), "subject_title", s(sub, "title"),
                "bank_id", i(sub, "bank_id"), "question_number", qs.size(), "done_question_number", doneCount(u, qs),
                "price", has(c, "price") ? s(c, "price") : "0.00", "is_must_buy", locked(u, c) ? 1 : 0, "goods_sn", s(c, "goods_sn"),
                "section", sec, "children", sec, "answer_time", 0);
    }

    private int paperCount(int subjectId, int mode) {
        int n = 0;
        for (JsonObject p : st.t("papers")) if (i(p, "subject_id") == subjectId && i(p, "mode") == mode) n++;
        return n;
    }

    private Object subjectDetail(Req r) {
        JsonObject sub = st.find("subjects", "id", r.i("subject_id", 0)), u = r.me();
        if (sub == null) throw fail("科目不存在");
        int sid = i(sub, "id");
        if (u != null) u.addProperty("active_subject", sid);
        List<JsonObject> qs = subjectQuestions(sid), chapters = new ArrayList<>();
        for (JsonObject c : st.t("chapters")) if (i(c, "subject_id") == sid && i(c, "parent_id") == 0) chapters.add(chapterJson(c, u));
        int done = doneCount(u, qs);
        JsonObject bank = st.find("banks", "id", i(sub, "bank_id"));
        return o("subject_title", s(sub, "title"), "question_number", qs.size(), "done_question_number", done,
                "percentage", qs.isEmpty() ? "0" : String.format(java.util.Locale.ROOT, "%.1f", done * 100.0 / qs.size()),
                "simulation_exam_number", paperCount(sid, 2), "real_exam_number", paperCount(sid, 3), "error_question_number", wrongCount(u, qs),
                "chapterList", page(chapters, r.i("page", 1), r.i("limit", 100)),
                "share", o("share_url", "{base}/h5/subject?id=" + sid, "subject_title", s(sub, "title"), "share_icon_path", s(bank, "thumb"), "bank_id", i(bank, "id")));
    }

    // ---- practice ----

    private List<JsonObject> filtered(JsonObject u, JsonObject c, int cate, int type) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject q : chapterQuestions(c)) {
            boolean done = row("done", u, i(q, "id")) != null, wrong = row("wrong", u, i(q, "id")) != null;
            if ((cate == 1 && done) || (cate == 2 && !done) || (cate == 3 && !wrong) || (type != 0 && i(q, "type_id") != type)) continue;
            r.add(q);
        }
        return r;
    }

    private Object practiceNumber(Req r) {
        JsonObject c = chapter(r.i("id", 0));
        int[] n = new int[7];
        for (JsonObject q : filtered(r.me(), c, r.i("cate", 0), 0)) n[i(q, "type_id")]++;
        JsonArray data = new JsonArray();
        for (int t = 1; t <= 6; t++) if (n[t] > 0) data.add(o("id", t, "title", TYPE_NAME[t], "question_number", n[t]));
        return o("cateList", st.settings.get("practice_cates"), "data", data, "limitList", st.settings.get("limit_list"));
    }

    private Object practiceList(Req r) {
        JsonObject c = chapter(r.i("id", 0)), u = r.me();
        if (locked(u, c)) throw fail("请先购买本章节");
        int type = r.i("type_id", 0), pageNo = r.i("page", 1);
        List<JsonObject> qs = filtered(u, c, r.i("cate", 0), type);
        if (qs.isEmpty()) throw fail("没有符合条件的题目");
        JsonObject att = openAttempt(u, "practice", i(c, "id"));
        if (att == null) att = newAttempt(u, "practice", i(c, "id"));
        u.addProperty("active_subject", i(c, "subject_id"));
        JsonObject pg = page(qs, pageNo, r.i("limit", 10));
        Map<Integer, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : pg.getAsJsonArray("data")) {
            JsonObject q = e.getAsJsonObject();
            int key = type == 0 && pageNo == 1 ? i(q, "type_id") : type;
            groups.computeIfAbsent(key, k -> new JsonArray()).add(question(q, obj(obj(att, "answers"), s(q, "id"))));
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, JsonArray> e : groups.entrySet())
            data.add(o("id", e.getKey(), "title", e.getKey() == 0 ? "练习" : TYPE_NAME[e.getKey()], "summary", s(c, "title"), "question_list", e.getValue()));
        return o("exam_id", i(att, "exam_id"), "last_page", i(pg, "last_page"), "data", data, "exam_time", o("answer_time", 0, "remaining_time", 0, "use_time", 0));
    }

    private Object answer(Req r) {
        JsonObject u = r.me(), q = st.find("questions", "id", r.i("id", 0));
        if (q == null) throw fail("题目不存在");
        JsonObject att = st.find("attempts", "exam_id", r.i("exam_id", 0));
        if (att == null || i(att, "user_id") != i(u, "id")) throw fail("答题记录不存在");
        if (i(att, "finished") == 1) throw fail("本次考试已交卷");
        String ans = r.s("answer");
        int right = judge(q, ans) ? 1 : 0, qid = i(q, "id");
        obj(att, "answers").add(String.valueOf(qid), o("answer", ans, "isRight", right));
        JsonObject d = row("done", u, qid);
        if (d == null) st.t("done").add(d = o("user_id", i(u, "id"), "question_id", qid));
        d.addProperty("answer", ans);
        d.addProperty("isRight", right);
        if (right == 0) {
            boolean paper = s(att, "kind").equals("paper");
            JsonObject src = paper ? paper(i(att, "ref")) : chapter(i(att, "ref"));
            JsonObject w = row("wrong", u, qid);
            if (w == null) st.t("wrong").add(w = o("user_id", i(u, "id"), "question_id", qid));
            w.addProperty("answer", ans);
            w.addProperty("source", s(src, "title"));
            w.addProperty("mode", paper ? i(src, "mode") : 1);
            w.addProperty("update_time", now());
        }
        return new Msg("提交成功", o("isRight", right, "correct_option", s(q, "correct_option")));
    }

    private Object clearRecord(Req r) {
        JsonObject c = chapter(r.i("id", 0)), u = r.me();
        List<Integer> ids = chapterQuestions(c).stream().map(q -> i(q, "id")).toList();
        st.t("done").removeIf(d -> i(d, "user_id") == i(u, "id") && ids.contains(i(d, "question_id")));
        for (JsonObject a : st.t("attempts"))
            if (i(a, "user_id") == i(u, "id") && s(a, "kind").equals("practice") && i(a, "ref") == i(c, "id")) a.addProperty("finished", 1);
        return new Msg("已清空做题记录", "");
    }

    // ---- papers ----

    private double totalScore(JsonObject p) {
        double t = 0;
        for (JsonObject sec : objs(a(p, "sections"))) t += d(sec, "score") * a(sec, "questions").size();
        return t;
    }

    private JsonObject paperItem(JsonObject p, JsonObject u) {
        JsonObject open = openAttempt(u, "paper", i(p, "id")), last = lastAttempt(u, i(p, "id"));
        JsonObject sub = st.find("subjects", "id", i(p, "subject_id"));
        double total = totalScore(p);
        return o("id", i(p, "id"), "title", s(p, "title"), "mode", i(p, "mode"), "question_count", paperQuestions(p).size(),
                "question_number", paperQuestions(p).size(), "do_question_number", last == null ? 0 : obj(last, "answers").size(),
                "done_question_number", last == null ? 0 : obj(last, "answers").size(), "total_score", total == (long) total ? String.valueOf((long) total) : String.valueOf(total),
                "answer_time", i(p, "answer_time"), "price", s(p, "price"), "is_must_buy", locked(u, p) ? 1 : 0, "goods_sn", s(p, "goods_sn"),
                "no_end_exam", open == null ? 0 : 1, "exam_id", open == null ? 0 : i(open, "exam_id"), "is_vip_free", 0,
                "subject_id", i(p, "subject_id"), "subject_title", s(sub, "title"), "bank_id", i(sub, "bank_id"));
    }

    private Object examList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : st.t("papers"))
            if (i(p, "subject_id") == r.i("subject_id", 0) && i(p, "mode") == r.i("mode", 2)) list.add(paperItem(p, r.me()));
        return page(list, r.i("page", 1), r.i("limit", 10));
    }

    private JsonArray sections(JsonObject p, JsonObject att) {
        JsonArray out = new JsonArray();
        for (JsonObject sec : objs(a(p, "sections"))) {
            JsonArray qs = new JsonArray();
            for (JsonElement id : a(sec, "questions")) qs.add(question(st.find("questions", "id", id.getAsInt()), obj(obj(att, "answers"), id.getAsString())));
            out.add(o("id", i(sec, "id"), "title", s(sec, "title"), "summary", s(sec, "summary"), "question_list", qs));
        }
        return out;
    }

    private Object examDetail(Req r) {
        JsonObject p = paper(r.i("id", 0)), u = r.me();
        if (locked(u, p)) throw fail("请先购买试卷");
        JsonObject att = openAttempt(u, "paper", i(p, "id"));
        if (att == null) att = newAttempt(u, "paper", i(p, "id"));
        u.addProperty("active_subject", i(p, "subject_id"));
        long at = l(p, "answer_time"), used = l(att, "use_time");
        return o("exam_id", i(att, "exam_id"), "exam_time", o("answer_time", at, "remaining_time", Math.max(0, at - used), "use_time", used),
                "data", sections(p, att), "last_page", 1);
    }

    private Object handIn(Req r) {
        JsonObject att = attempt(r, true), p = paper(i(att, "ref")), answers = obj(att, "answers");
        JsonArray main = new JsonArray();
        int total = 0, right = 0;
        double score = 0, rightScore = 0;
        for (JsonObject sec : objs(a(p, "sections"))) {
            int n = a(sec, "questions").size(), ok = 0;
            for (JsonElement id : a(sec, "questions")) if (i(obj(answers, id.getAsString()), "isRight") == 1) ok++;
            double per = d(sec, "score");
            JsonObject first = n == 0 ? null : st.find("questions", "id", a(sec, "questions").get(0).getAsInt());
            main.add(o("id", i(sec, "id"), "title", s(sec, "title"), "type_id", i(first, "type_id"), "question_number", n, "right_number", ok,
                    "error_number", n - ok, "score", per, "right_score", ok * per, "total_score", n * per));
            total += n;
            right += ok;
            score += n * per;
            rightScore += ok * per;
        }
        att.addProperty("finished", 1);
        att.addProperty("use_time", r.i("use_time", 0));
        att.addProperty("right_score", rightScore);
        return o("exam_id", i(att, "exam_id"), "total_question_number", total, "right_question_number", right, "error_question_number", total - right,
                "total_score", score, "right_score", rightScore, "use_time", r.i("use_time", 0), "main_list", main);
    }

    // ---- wrong book, single question, my banks ----

    private Object errorList(Req r) {
        JsonObject u = r.me();
        int sid = r.i("subject_id", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : st.t("wrong")) {
            JsonObject q = st.find("questions", "id", i(w, "question_id"));
            if (i(w, "user_id") == i(u, "id") && q != null && (sid == -1 || i(st.find("chapters", "id", i(q, "chapter_id")), "subject_id") == sid)) rows.add(w);
        }
        rows.sort((x, y) -> Long.compare(l(y, "update_time"), l(x, "update_time")));
        JsonObject pg = page(rows, r.i("page", 1), r.i("limit", 10));
        Map<Integer, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : pg.getAsJsonArray("data")) {
            JsonObject w = e.getAsJsonObject(), q = st.find("questions", "id", i(w, "question_id"));
            JsonObject x = question(q, o("answer", s(w, "answer"), "isRight", 0));
            x.add("chapter_list", el(List.of(o("title", s(w, "source"), "mode", i(w, "mode")))));
            groups.computeIfAbsent(i(q, "type_id"), k -> new JsonArray()).add(x);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, JsonArray> e : groups.entrySet())
            data.add(o("id", e.getKey(), "title", TYPE_NAME[e.getKey()], "summary", "", "question_list", e.getValue()));
        return o("exam_id", 0, "last_page", i(pg, "last_page"), "data", data, "exam_time", o("answer_time", 0, "remaining_time", 0, "use_time", 0));
    }

    private Object questionDetail(Req r) {
        JsonObject q = st.find("questions", "id", r.i("id", 0));
        if (q == null) throw fail("题目不存在");
        JsonObject c = st.find("chapters", "id", r.has("chapter_id") && r.i("chapter_id", 0) > 0 ? r.i("chapter_id", 0) : i(q, "chapter_id"));
        JsonObject x = question(q, row("done", r.me(), i(q, "id")));
        x.addProperty("show_title", c != null ? s(c, "title") : "");
        return x;
    }

    private Object myChapters(Req r) {
        JsonObject u = r.me(), sub = st.find("subjects", "id", i(u, "active_subject"));
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject c : st.t("chapters")) {
            if (i(c, "parent_id") != 0) continue;
            boolean bought = st.goods(s(c, "goods_sn")) != null && st.paid(u, s(c, "goods_sn"));
            if (bought || doneCount(u, chapterQuestions(c)) > 0) data.add(chapterJson(c, u));
        }
        for (JsonObject p : st.t("papers")) {
            if (lastAttempt(u, i(p, "id")) == null && !(has(p, "goods_sn") && st.paid(u, s(p, "goods_sn")))) continue;
            JsonObject x = paperItem(p, u);
            x.addProperty("total_score", totalScore(p));
            data.add(x);
        }
        JsonObject subject = new JsonObject();
        if (sub != null) {
            List<JsonObject> qs = subjectQuestions(i(sub, "id"));
            subject = o("id", i(sub, "id"), "title", s(sub, "title"), "subject_id", i(sub, "id"), "bank_id", i(sub, "bank_id"),
                    "question_number", qs.size(), "done_question_number", doneCount(u, qs));
        }
        int wrong = 0;
        for (JsonObject w : st.t("wrong")) if (i(w, "user_id") == i(u, "id")) wrong++;
        JsonObject pg = page(data, r.i("page", 1), r.i("limit", 1000));
        pg.addProperty("wrong_number", wrong);
        pg.add("subject", subject);
        return pg;
    }
}
