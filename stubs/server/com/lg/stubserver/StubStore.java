/*
 * Stand-in for the app's REST server: the data and state behind StubServer, read from stubs/data.json and kept in
 * memory.
 */
package com.lg.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Data and state of the stand-in server (see StubServer). The data file is read once at start; what users do
 * (sign-ins, enrolments, answers, submissions, orders, payments) is kept in memory until the server stops.
 * Every method that reads or changes state is synchronized on this object.
 */
final class StubStore {

    /** Writes the answers; it leaves out transient fields (the server's own, never sent). */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Reads the data file, transient fields too. */
    private static final Gson FILE = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
    /** The one format of every date string the server gives out (and of absolute dates in the data file). */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The format the app sends subscription dates in (12-hour clock and an AM/PM marker). */
    private static final DateTimeFormatter CLIENT_DATE = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("yyyy-MM-dd hh:mm:ss a").toFormatter(Locale.ENGLISH);

    /** A request the server turns down: the HTTP status and the text to answer with (the app reads no error body). */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String text;

        Refusal(int status, String text) {
            super("HTTP " + status);
            this.status = status;
            this.text = text;
        }
    }

    // ---- the data file's kinds; field names are the JSON names of the file and of the answers; a transient
    // field is read from the file but never sent ----
    static final class Language { int id; String title, description, logo_url; }
    static final class Grade { int id; transient int server_id; String title, description, logo_url; }
    static final class Exam { int id; transient int server_id, grade_id; String title, logo_url, card_url; }
    static final class Pack { int id, exam_id; String title; }
    static final class Test { int id, test_pack_id; String title, end_date; boolean paid; List<Integer> sections; }
    static final class Section { int id, section_time; String title; List<Question> questions; }
    static final class Question {
        int id;
        String direction, directionImage, statement, conclusion, question, question_image,
                choicea, choicea_image, choiceb, choiceb_image, choicec, choicec_image,
                choiced, choiced_image, choicee, choicee_image, answer, explanation, explanation_image;
    }
    /** A news item, a job notice or a current-affairs quiz (only these have questions). */
    static final class Item { int id, server_id; String title, publishing_date, image_url, details; List<Question> questions; }
    static final class Plan { int id, actual_price, no_of_days; transient int status_id; String title; }
    static final class Promo { transient String promocode; int status; }
    static final class Video { String title, videoId, thumbnail; }
    static final class Data {
        List<Language> languages;
        List<Grade> grades;
        List<Exam> exams;
        List<Pack> test_packs;
        List<Test> tests;
        List<Section> sections;
        List<Item> news, jobs, current_affairs;
        List<Plan> plans;
        List<Promo> promo_codes;
        Map<String, List<Video>> playlists;
        String access_code;
    }

    // ---- state ----
    static final class User {
        int id;
        transient String social_login_id, login_type;
        String f_name = "", l_name = "", email_id = "", profile_image = "";
        String billing_address = "", billing_city = "", billing_name = "", billing_state = "", billing_zip = "", contact_no = "";
        String test_subscription_end_date = "";
        int test_subscription_status;
    }
    static final class Answer { String user_answer = ""; int visited, marked_for_review; double time_taken; }
    static final class Attempt { boolean enrolled, submitted; final Map<Integer, Answer> answers = new LinkedHashMap<>(); }
    static final class Order { int id, user_id; JsonObject request; String transaction_id, encRequest, start, end, trans_date; boolean paid; }

    private final Data data;
    private final Map<Integer, Exam> exams = new LinkedHashMap<>();
    private final Map<Integer, Pack> packs = new LinkedHashMap<>();
    private final Map<Integer, Test> tests = new LinkedHashMap<>();
    private final Map<Integer, Section> sections = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    /** test id -> user id -> that user's attempt */
    private final Map<Integer, Map<Integer, Attempt>> attempts = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();

    StubStore(File file, String baseUrl) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl);
        data = FILE.fromJson(text, Data.class);
        for (Exam e : data.exams) exams.put(e.id, e);
        for (Pack p : data.test_packs) packs.put(p.id, p);
        for (Section s : data.sections) sections.put(s.id, s);
        for (Test t : data.tests) {
            t.end_date = resolveDate(t.end_date);
            tests.put(t.id, t);
        }
        for (List<Item> items : Arrays.asList(data.news, data.jobs, data.current_affairs)) {
            for (Item i : items) i.publishing_date = resolveDate(i.publishing_date);
        }
    }

    /**
     * A date of the data file: "yyyy-MM-dd HH:mm:ss" as it is, or "today", "today+N", "today-N" (days from the day
     * of loading) with an optional time "HH:mm:ss" (default midnight).
     */
    static String resolveDate(String s) {
        if (s == null || s.isEmpty()) return "";
        if (!s.startsWith("today")) return LocalDateTime.parse(s, DATE).format(DATE);
        String[] parts = s.trim().split(" +");
        String offset = parts[0].substring("today".length());
        LocalTime time = parts.length > 1 ? LocalTime.parse(parts[1]) : LocalTime.MIDNIGHT;
        return LocalDate.now().plusDays(offset.isEmpty() ? 0 : Integer.parseInt(offset)).atTime(time).format(DATE);
    }

    private static LocalDateTime parse(String date) {
        return LocalDateTime.parse(date, DATE);
    }

    private static String now() {
        return LocalDateTime.now().format(DATE);
    }

    static String norm(String s) {
        return s == null ? "" : s;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static Map<String, Object> data(Object value) {
        return map("data", value);
    }

    /** A refusal without a body. */
    static Refusal refuse(int status) {
        return new Refusal(status, "");
    }

    private static int num(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static double dec(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- languages, exam categories, exams, test packs ----

    synchronized List<Language> languages() {
        return data.languages;
    }

    synchronized List<Grade> grades(int serverId) {
        List<Grade> out = new ArrayList<>();
        for (Grade g : data.grades) if (g.server_id == serverId) out.add(g);
        return out;
    }

    synchronized List<Exam> exams(int serverId, int gradeId) {
        List<Exam> out = new ArrayList<>();
        for (Exam e : data.exams) if (e.server_id == serverId && e.grade_id == gradeId) out.add(e);
        return out;
    }

    private Exam exam(int serverId, int gradeId, int examId) {
        Exam e = exams.get(examId);
        return e != null && e.server_id == serverId && e.grade_id == gradeId ? e : null;
    }

    /** The app reads nothing of the details, so the answer is empty. */
    synchronized Object examDetails(int serverId, int gradeId, int examId) {
        if (exam(serverId, gradeId, examId) == null) throw refuse(404);
        return map();
    }

    /** The test packs of one exam (examId given) or of every exam of the category (examId 0). */
    synchronized List<Object> packs(int serverId, int gradeId, int examId) {
        List<Object> out = new ArrayList<>();
        for (Pack p : data.test_packs) {
            Exam e = exam(serverId, gradeId, p.exam_id);
            if (e != null && (examId == 0 || e.id == examId)) {
                out.add(map("id", p.id, "exam_id", p.exam_id, "title", p.title, "exam", e));
            }
        }
        return out;
    }

    // ---- tests and their state per user ----

    /** The test, if it belongs to that pack, exam, category and language; else null. */
    private Test test(int serverId, int gradeId, int examId, int packId, int testId) {
        Test t = tests.get(testId);
        Pack p = t == null ? null : packs.get(t.test_pack_id);
        return p != null && p.id == packId && p.exam_id == examId && exam(serverId, gradeId, examId) != null ? t : null;
    }

    private Test test(JsonObject b) {
        return test(num(b, "server_id"), num(b, "grade_id"), num(b, "exam_id"), num(b, "test_pack_id"), num(b, "test_id"));
    }

    private Attempt attempt(int userId, int testId) {
        Map<Integer, Attempt> ofTest = attempts.get(testId);
        return ofTest == null ? null : ofTest.get(userId);
    }

    private Attempt attemptFor(int userId, int testId) {
        return attempts.computeIfAbsent(testId, k -> new LinkedHashMap<>()).computeIfAbsent(userId, k -> new Attempt());
    }

    /** Status 1 with an end date still to come. */
    private static boolean subscribed(User u) {
        return u != null && u.test_subscription_status == 1 && !u.test_subscription_end_date.isEmpty()
                && parse(u.test_subscription_end_date).isAfter(LocalDateTime.now());
    }

    /** -1 paid test and no valid subscription; 0 not enrolled; 1 enrolled; 2 answers saved; 3 submitted. */
    private int progress(User u, Test t) {
        if (t.paid && !subscribed(u)) return -1;
        Attempt a = u == null ? null : attempt(u.id, t.id);
        if (a == null) return 0;
        if (a.submitted) return 3;
        if (!a.answers.isEmpty()) return 2;
        return a.enrolled ? 1 : 0;
    }

    private int questionCount(Test t) {
        int n = 0;
        for (int sid : t.sections) n += sections.get(sid).questions.size();
        return n;
    }

    private static double time(Attempt a) {
        double sum = 0;
        if (a != null) for (Answer answer : a.answers.values()) sum += answer.time_taken;
        return sum;
    }

    synchronized List<Object> userTests(int serverId, int gradeId, int examId, int packId, int userId) {
        List<Object> out = new ArrayList<>();
        User u = users.get(userId);
        for (Test t : data.tests) {
            if (test(serverId, gradeId, examId, packId, t.id) == null) continue;
            out.add(map("title", t.title, "test_title", t.title,
                    "section_count", t.sections.size(), "question_count", questionCount(t), "end_date", t.end_date,
                    "progress_status", progress(u, t), "time_taken", u == null ? 0 : (int) Math.round(time(attempt(u.id, t.id))),
                    "server_id", serverId, "grade_id", gradeId, "exam_id", examId, "test_pack_id", packId, "test_id", t.id,
                    "blue_print_master_id", t.id));
        }
        return out;
    }

    /** The user, who must exist and may take this test (a paid test needs a valid subscription). */
    private User player(int userId, Test t) {
        User u = users.get(userId);
        if (t == null || u == null) throw refuse(404);
        if (t.paid && !subscribed(u)) throw refuse(403);
        return u;
    }

    synchronized Object enroll(JsonObject b) {
        Test t = test(b);
        User u = player(num(b, "user_id"), t);
        attemptFor(u.id, t.id).enrolled = true;
        return map("success", true);
    }

    /** A later answer to a question replaces the earlier one; the seconds of every save add up (each save sends the seconds since the one before). */
    synchronized Object addAnswer(JsonObject b) {
        Test t = test(b);
        User u = player(num(b, "user_id"), t);
        int questionId = num(b, "question_id");
        if (section(t, questionId) == null) throw refuse(404);
        Attempt a = attemptFor(u.id, t.id);
        if (a.submitted) throw refuse(409);
        a.enrolled = true;
        Answer answer = a.answers.computeIfAbsent(questionId, k -> new Answer());
        answer.user_answer = norm(str(b, "user_answer"));
        answer.visited = num(b, "visited");
        answer.marked_for_review = num(b, "marked_for_review");
        answer.time_taken += Math.max(0, dec(b, "time_taken"));
        return map("success", true);
    }

    synchronized Object submit(JsonObject b) {
        Test t = test(b);
        User u = player(num(b, "user_id"), t);
        Attempt a = attemptFor(u.id, t.id);
        a.enrolled = true;
        a.submitted = true;
        return map("success", true);
    }

    private Section section(Test t, int questionId) {
        for (int sid : t.sections) {
            for (Question q : sections.get(sid).questions) if (q.id == questionId) return sections.get(sid);
        }
        return null;
    }

    /** The sections with this user's saved answers; with result (after submission) also the right answers and explanations. */
    synchronized List<Object> testSections(int serverId, int gradeId, int examId, int packId, int testId, int userId, boolean result) {
        Test t = test(serverId, gradeId, examId, packId, testId);
        User u = player(userId, t);
        Attempt a = attempt(u.id, t.id);
        if (result && (a == null || !a.submitted)) throw refuse(403);
        List<Object> out = new ArrayList<>();
        for (int sid : t.sections) {
            Section s = sections.get(sid);
            List<Object> questions = new ArrayList<>();
            for (Question q : s.questions) questions.add(question(q, a == null ? null : a.answers.get(q.id), result));
            out.add(map("id", s.id, "title", s.title, "section_time", s.section_time, "questions", questions));
        }
        return out;
    }

    private static Map<String, Object> question(Question q, Answer answer, boolean withAnswer) {
        String userAnswer = answer == null ? "" : answer.user_answer;
        Map<String, Object> m = map("id", q.id, "direction", norm(q.direction), "directionImage", norm(q.directionImage),
                "statement", norm(q.statement), "conclusion", norm(q.conclusion),
                "question", norm(q.question), "question_image", norm(q.question_image),
                "choicea", norm(q.choicea), "choicea_image", norm(q.choicea_image),
                "choiceb", norm(q.choiceb), "choiceb_image", norm(q.choiceb_image),
                "choicec", norm(q.choicec), "choicec_image", norm(q.choicec_image),
                "choiced", norm(q.choiced), "choiced_image", norm(q.choiced_image),
                "choicee", norm(q.choicee), "choicee_image", norm(q.choicee_image),
                "user_answer", userAnswer, "visited", answer == null ? 0 : answer.visited,
                "marked_for_review", answer == null ? 0 : answer.marked_for_review);
        if (withAnswer) {
            m.put("answer", q.answer);
            m.put("explanation", norm(q.explanation));
            m.put("explanation_image", norm(q.explanation_image));
        }
        return m;
    }

    // ---- scores and ranks ----

    /** {correct, wrong, skipped, questions, seconds} of an attempt over a section (or the whole test: section null). */
    private double[] tally(Test t, Attempt a, Section only) {
        double[] r = new double[5];
        for (int sid : t.sections) {
            if (only != null && only.id != sid) continue;
            for (Question q : sections.get(sid).questions) {
                Answer answer = a == null ? null : a.answers.get(q.id);
                String given = answer == null ? "" : answer.user_answer.trim();
                if (given.isEmpty()) r[2]++;
                else if (given.equals(q.answer.trim())) r[0]++;
                else r[1]++;
                r[3]++;
                if (answer != null) r[4] += answer.time_taken;
            }
        }
        return r;
    }

    /** One mark per right answer; the rank is among the users who submitted the test (and this user). */
    private Map<String, Object> summary(Test t, User u, Section only) {
        double[] mine = tally(t, attempt(u.id, t.id), only);
        int rank = 1;
        int attendees = 1;
        Map<Integer, Attempt> ofTest = attempts.containsKey(t.id) ? attempts.get(t.id) : Collections.<Integer, Attempt>emptyMap();
        for (Map.Entry<Integer, Attempt> e : ofTest.entrySet()) {
            if (e.getKey() == u.id || !e.getValue().submitted) continue;
            attendees++;
            if (tally(t, e.getValue(), only)[0] > mine[0]) rank++;
        }
        int minutes = 0;
        for (int sid : t.sections) if (only == null || only.id == sid) minutes += sections.get(sid).section_time;
        return map("title", only == null ? t.title : only.title, "score", (int) mine[0], "total_marks", (int) mine[3],
                "time_taken", (int) Math.round(mine[4]), "total_time", minutes * 60,
                "answered_correct", (int) mine[0], "answered_wrong", (int) mine[1], "skipped", (int) mine[2],
                "question_count", (int) mine[3], "rank", rank, "attendees", attendees);
    }

    synchronized Object testSummary(int serverId, int userId, int gradeId, int examId, int packId, int testId) {
        Test t = test(serverId, gradeId, examId, packId, testId);
        User u = users.get(userId);
        if (t == null || u == null) throw refuse(404);
        return summary(t, u, null);
    }

    synchronized List<Object> sectionSummaries(int serverId, int userId, int gradeId, int examId, int packId, int testId) {
        Test t = test(serverId, gradeId, examId, packId, testId);
        User u = users.get(userId);
        if (t == null || u == null) throw refuse(404);
        List<Object> out = new ArrayList<>();
        for (int sid : t.sections) out.add(summary(t, u, sections.get(sid)));
        return out;
    }

    // ---- news, jobs, current affairs ----

    private List<Item> items(String kind) {
        return "news".equals(kind) ? data.news : "jobs".equals(kind) ? data.jobs : data.current_affairs;
    }

    /** A current-affairs quiz with its id, title and question count; a news item or job notice with its details. */
    private static Map<String, Object> item(Item i) {
        Map<String, Object> m = map("publishing_date", i.publishing_date, "image_url", norm(i.image_url));
        if (i.questions != null) m.putAll(map("id", i.id, "title", norm(i.title), "question_count", i.questions.size()));
        else m.put("details", norm(i.details));
        return m;
    }

    /** The items of the local day of the given instant, latest first. */
    synchronized List<Object> byDate(String kind, int serverId, long millis) {
        LocalDate day = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
        List<Item> found = new ArrayList<>();
        for (Item i : items(kind)) if (i.server_id == serverId && parse(i.publishing_date).toLocalDate().equals(day)) found.add(i);
        return latestFirst(found);
    }

    /** The items published up to now, latest first. */
    synchronized List<Object> recommended(String kind, int serverId) {
        LocalDateTime now = LocalDateTime.now();
        List<Item> found = new ArrayList<>();
        for (Item i : items(kind)) if (i.server_id == serverId && !parse(i.publishing_date).isAfter(now)) found.add(i);
        return latestFirst(found);
    }

    private static List<Object> latestFirst(List<Item> found) {
        found.sort(Comparator.comparing((Item i) -> parse(i.publishing_date)).reversed());
        List<Object> out = new ArrayList<>();
        for (Item i : found) out.add(item(i));
        return out;
    }

    synchronized List<Object> caQuestions(int serverId, int caId) {
        List<Object> out = new ArrayList<>();
        for (Item ca : data.current_affairs) {
            if (ca.id != caId || ca.server_id != serverId) continue;
            for (Question q : ca.questions) out.add(map("question", question(q, null, true)));
        }
        return out;
    }

    // ---- users ----

    /** The user as the app reads it; a subscription whose end date has passed reads as none (status 0). */
    private static User out(User u) {
        if (u.test_subscription_status == 1 && !subscribed(u)) u.test_subscription_status = 0;
        return u;
    }

    /** Finds the user by social login id and login type, or creates one; the profile fields follow the request. */
    synchronized User checkUser(JsonObject b) {
        String socialId = str(b, "social_login_id");
        String loginType = str(b, "login_type");
        if (socialId == null || socialId.isEmpty() || loginType == null || loginType.isEmpty()) throw refuse(400);
        User found = null;
        for (User u : users.values()) if (socialId.equals(u.social_login_id) && loginType.equals(u.login_type)) found = u;
        if (found == null) {
            found = new User();
            found.id = users.size() + 1;
            found.social_login_id = socialId;
            found.login_type = loginType;
            users.put(found.id, found);
        }
        if (str(b, "f_name") != null) found.f_name = str(b, "f_name");
        if (str(b, "l_name") != null) found.l_name = str(b, "l_name");
        if (str(b, "email_id") != null) found.email_id = str(b, "email_id");
        if (str(b, "profile_image") != null) found.profile_image = str(b, "profile_image");
        return out(found);
    }

    synchronized User user(int userId) {
        User u = users.get(userId);
        if (u == null) throw refuse(404);
        return out(u);
    }

    synchronized User updateBilling(JsonObject b) {
        User u = users.get(num(b, "user_id"));
        if (u == null) throw refuse(404);
        u.billing_address = norm(str(b, "billing_address"));
        u.billing_city = norm(str(b, "billing_city"));
        u.billing_name = norm(str(b, "billing_name"));
        u.billing_state = norm(str(b, "billing_state"));
        u.billing_zip = norm(str(b, "billing_zip"));
        u.contact_no = norm(str(b, "contact_no"));
        if (str(b, "email_id") != null && !str(b, "email_id").isEmpty()) u.email_id = str(b, "email_id");
        return out(u);
    }

    // ---- plans, promo codes, orders, the gateway ----

    synchronized List<Plan> plans(int statusId) {
        List<Plan> out = new ArrayList<>();
        for (Plan p : data.plans) if (p.status_id == statusId) out.add(p);
        return out;
    }

    synchronized List<Promo> promo(String code) {
        List<Promo> out = new ArrayList<>();
        for (Promo p : data.promo_codes) if (p.promocode.equalsIgnoreCase(code.trim())) out.add(p);
        return out;
    }

    /** A subscription date as the app sends it; null when it is missing or in another format. */
    private static LocalDateTime clientDate(String s) {
        if (s == null) return null;
        for (DateTimeFormatter f : Arrays.asList(CLIENT_DATE, DATE)) {
            try {
                return LocalDateTime.parse(s.trim(), f);
            } catch (RuntimeException ignored) {
                // try the next format
            }
        }
        return null;
    }

    /** Creates an unpaid order for an active plan; the gateway knows it by encRequest, an opaque reference. */
    synchronized List<Object> addOrder(JsonObject b) {
        User u = users.get(num(b, "user_id"));
        Plan plan = null;
        for (Plan p : plans(1)) if (p.id == num(b, "subscription_type_id")) plan = p;
        if (u == null || plan == null) throw refuse(400);
        Order o = new Order();
        o.id = orders.size() + 1;
        o.user_id = u.id;
        o.request = b.deepCopy();
        o.transaction_id = String.format("T%s%05d", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")), o.id);
        o.encRequest = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
        LocalDateTime start = clientDate(str(b, "subscription_start_date"));
        if (start == null) start = LocalDateTime.now();
        LocalDateTime end = clientDate(str(b, "subscription_end_date"));
        if (end == null || !end.isAfter(start)) end = start.plusDays(plan.no_of_days);
        o.start = start.format(DATE);
        o.end = end.format(DATE);
        o.trans_date = now();
        orders.add(o);
        return new ArrayList<Object>(Arrays.asList(map("transaction_id", o.transaction_id, "encRequest", o.encRequest,
                "access_code", data.access_code)));
    }

    /** The bill of the user's order: its transaction, final amount as requested, dates and transaction date. */
    synchronized List<Object> bill(int userId, String transactionId) {
        for (Order o : orders) {
            if (o.user_id != userId || !o.transaction_id.equals(transactionId)) continue;
            return new ArrayList<Object>(Arrays.asList(map("transaction_id", o.transaction_id,
                    "final_amount", o.request.get("final_amount"), "subscription_start_date", o.start,
                    "subscription_end_date", o.end, "trans_date", o.trans_date)));
        }
        return new ArrayList<>();
    }

    /** Where the gateway page sends the browser: the order's cancel_lg_url while unpaid, its redirect_lg_url once paid. */
    synchronized String gatewayRedirect(String command, String encRequest, String accessCode) {
        for (Order o : orders) {
            if (!o.encRequest.equals(encRequest)) continue;
            if (!"initiateTransaction".equals(command) || !data.access_code.equals(accessCode)) break;
            String target = str(o.request, o.paid ? "redirect_lg_url" : "cancel_lg_url");
            if (target == null || target.isEmpty()) break;
            return target;
        }
        throw new Refusal(400, "Unknown or invalid transaction request");
    }

    /** Marks the order paid and makes the buyer's subscription valid for the order's dates. */
    synchronized boolean markPaid(String transactionId) {
        for (Order o : orders) {
            if (!o.transaction_id.equals(transactionId)) continue;
            o.paid = true;
            User u = users.get(o.user_id);
            u.test_subscription_status = 1;
            u.test_subscription_end_date = o.end;
            return true;
        }
        return false;
    }

    // ---- the video playlist ----

    /** At most max items of the playlist; null for an unknown playlist. */
    synchronized List<Object> playlist(String playlistId, int max) {
        List<Video> videos = playlistId == null ? null : data.playlists.get(playlistId);
        if (videos == null) return null;
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < videos.size() && i < max; i++) {
            Video v = videos.get(i);
            // Each item holds only these snippet fields; the real video API's items also carry
            // kind, etag and id, snippet fields such as description, publishedAt and channelId,
            // and thumbnails with width and height.
            out.add(map("snippet", map("title", v.title, "thumbnails", map("default", map("url", v.thumbnail)),
                    "resourceId", map("videoId", v.videoId))));
        }
        return out;
    }
}
