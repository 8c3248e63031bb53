/*
 * Every request passes through one synchronized handle, which looks up the exact path or else the
 * parent path plus "{id}", checks the method, builds a Call and writes the handler's returned
 * object as JSON. Handlers refuse by throwing Refusal, and any other runtime exception becomes an
 * HTTP 500 reply. A path that matches no route but names a stored file is served as raw bytes. The
 * public synchronized methods read and change the same in-memory maps the handlers use, so a
 * test's change shows in the next reply.
 */
package com.selrivel.tiku.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The replacement of the app's two servers for the tests: the quiz host (every ApiService path and the token refresh) and
 * the learnsite host (/api/article_categories, /api/articles, /api/articles/{id}), both on one JDK HTTP server on a free
 * loopback port. Point the system properties quiz.learnsite.url and learnsite.url at the URL start() returns. The state
 * lives in memory and is seeded from seed.json beside this class; every reply is computed from the request and that state.
 * Quiz-host replies are HTTP 200 with a string status_code ("200" done, "203" refused with the reason in message); a
 * request that needs a user and carries no valid token gets HTTP 401 with status_code "401" (without any "Bearer <token>"
 * header, a bare 401 challenge with no body), and an expired token the pair "401" / "Token has expired" that makes the
 * client refresh it, unless it is past its refresh window.
 */
public class ReplacementServer {

    /** The host the client strips from an uploaded avatar's URL to keep the relative path (PersonalInfoFragment). */
    private static final String AVATAR_HOST = "https://assets.example/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    private final JsonObject seed;
    private final JsonArray users;
    private final Map<Integer, JsonObject> categories = new HashMap<>();
    private final Map<Integer, JsonObject> questions = new HashMap<>();
    private final Map<Integer, Integer> questionBanks = new HashMap<>();
    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private final Map<String, Integer> tokens = new HashMap<>();
    private final Set<String> expiredTokens = new HashSet<>();
    private final Set<String> pastRefreshWindow = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    // Keyed by [user, bank], [user, paper] or [user]; see of().
    private final Map<String, Set<Integer>> favorites = new HashMap<>();
    private final Map<String, Set<Integer>> wrongBook = new HashMap<>();
    private final Map<String, Set<Integer>> answered = new HashMap<>();
    private final Map<String, Set<Integer>> joined = new HashMap<>();
    private final Map<String, Set<Integer>> bought = new HashMap<>();
    private final Map<String, Set<Integer>> endedLessons = new HashMap<>();
    private final Map<String, Integer> playSeconds = new HashMap<>();
    private final Map<Integer, TreeMap<String, List<Object>>> history = new HashMap<>();

    private int attemptCount;
    private HttpServer server;
    private String baseUrl;
    private String lastAuthorization;

    public ReplacementServer() {
        seed = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        users = seed.getAsJsonArray("users");
        indexCategories(seed.getAsJsonArray("categories"));
        for (JsonObject paper : list(seed, "papers")) {
            for (JsonObject question : list(paper, "questions")) {
                questions.put(id(question), question);
                questionBanks.put(id(question), paper.get("bank").getAsInt());
            }
        }
        for (JsonObject course : list(seed, "courses")) courses.put(id(course), course);
        for (Map.Entry<String, JsonElement> file : seed.getAsJsonObject("files").entrySet()) {
            String content = file.getValue().getAsString();
            files.put(file.getKey(), content.startsWith("data:")
                    ? Base64.getDecoder().decode(content.substring(content.indexOf(',') + 1))
                    : content.getBytes(StandardCharsets.UTF_8));
        }

        route("POST", "/api/android/login", this::checkPhone);
        route("POST", "/api/android/login_pass", call -> login(call, false));
        route("POST", "/api/android/login_pass_selrivel", call -> login(call, true));
        route("POST", "/api/android/register", this::register);
        route("POST", "/api/android/sendv", this::sendCode);
        route("POST", "/api/android/forgetPassword", this::forgetPassword);
        route("POST", "/api/tokenRefresh", this::refreshToken);
        route("POST", "/api/android/getUserInfo", call -> ok("ok", pick(call.user(), "id", "username", "avatar", "phone")));
        route("POST", "/api/android/editUsername", this::editUsername);
        route("POST", "/api/android/editAvatar", this::editAvatar);
        route("POST", "/api/android/editPhone", this::editPhone);
        route("GET", "/api/android/cates/all/undefined", this::categoryTree);
        route("POST", "/api/android/chapter", this::banks);
        route("POST", "/api/android/getpaper", this::papers);
        route("*", "/api/android/paper", this::questionSet);
        route("*", "/api/android/question", this::questionSet);
        route("POST", "/api/android/history_answer", this::submitAnswers);
        route("POST", "/api/android/history", this::history);
        route("GET POST DELETE", "/api/android/favorite", this::favorite);
        route("DELETE", "/api/android/wrong_question", this::clearWrongBook);
        route("POST", "/api/wxapp/android/index/indexData", this::indexData);
        route("POST", "/api/wxapp/android/ad", call -> ok("ok", ads(call)));
        route("POST", "/api/wxapp/android/recCoursesClasss", this::recommended);
        route("POST", "/api/wxapp/android/getCourses", call -> courseList(call, "course"));
        route("POST", "/wxapp/getClasss", call -> courseList(call, "class"));
        route("POST", "/api/wxapp/android/cates/thisNextid/{id}", this::nextCategories);
        route("*", "/api/wxapp/android/getCourseInfo", this::courseInfo);
        route("*", "/api/wxapp/android/getCourseInfoLearn", this::courseLearning);
        route("POST", "/api/wxapp/android/joinMyLesson", this::join);
        route("POST", "/api/wxapp/android/unjoinMyLesson", this::unjoin);
        route("POST", "/api/wxapp/android/myCoursesClasss", this::myCourses);
        route("POST", "/api/wxapp/android/thisEnd", this::finishLesson);
        route("POST", "/api/wxapp/android/pushPlan", this::pushPlan);
        route("POST", "/api/wxapp/android/order/canBuy", this::canBuy);
        route("POST", "/api/wxapp/android/getSimCourseOrClass", call -> ok("ok", map("data", pick(course(call), "id", "title", "cover", "price", "truePrice"))));
        route("POST", "/api/wxapp/android/index/art_category", this::newsCategories);
        route("POST", "/api/wxapp/android/index/articleList", this::articleList);
        route("POST", "/api/wxapp/android/index/article", call -> ok("ok", pick(readArticle(call.param("id"), refuse("文章不存在")), "id", "title", "body", "hits", "created_at")));
        route("GET", "/api/article_categories", this::learnsiteCategories);
        route("GET", "/api/articles", this::learnsiteArticles);
        route("GET", "/api/articles/{id}", call -> resource(readArticle(call.pathId, new Refusal(404, "文章不存在"))));
    }

    /** Starts on a free loopback port and returns the base URL, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent by SMS to this phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The phone of the user this token was issued to, or null. */
    public synchronized String phoneOf(String token) {
        Integer userId = tokens.get(token);
        for (JsonObject user : list(users)) if (userId != null && id(user) == userId) return string(user, "phone");
        return null;
    }

    /** The Authorization header as the last request that had one sent it, or null. */
    public synchronized String lastAuthorization() {
        return lastAuthorization;
    }

    /** Marks a course or class as bought by the user with this phone: the only way anything gets bought. */
    public synchronized void markBought(String phone, int courseId) {
        of(bought, id(userByPhone(phone))).add(courseId);
    }

    /** The lessons the user with this phone has played to the end. */
    public synchronized Set<Integer> endedLessons(String phone) {
        return new LinkedHashSet<>(of(endedLessons, id(userByPhone(phone))));
    }

    /** The seconds of the lesson the user with this phone has played as last reported, or null. */
    public synchronized Integer playedSeconds(String phone, int lessonId) {
        return playSeconds.get(id(userByPhone(phone)) + "/" + lessonId);
    }

    /** The courses and classes the user with this phone has joined. */
    public synchronized Set<Integer> joinedCourses(String phone) {
        return new LinkedHashSet<>(of(joined, id(userByPhone(phone))));
    }

    /** Lets every token of the user with this phone expire, so the next request asks the client to refresh it. */
    public synchronized void expireTokens(String phone) {
        int userId = id(userByPhone(phone));
        for (Map.Entry<String, Integer> token : tokens.entrySet()) if (token.getValue() == userId) expiredTokens.add(token.getKey());
    }

    /** Lets every token of the user with this phone expire past its refresh window: it is refused a refresh, and the user must log in again. */
    public synchronized void expireTokensForGood(String phone) {
        int userId = id(userByPhone(phone));
        expireTokens(phone);
        for (Map.Entry<String, Integer> token : tokens.entrySet()) if (token.getValue() == userId) pastRefreshWindow.add(token.getKey());
    }

    /** A field (username, avatar, phone, ...) of the user with this phone, or null when no user has this phone. */
    public synchronized String userField(String phone, String field) {
        JsonObject user = userByPhone(phone);
        return user == null ? null : string(user, field);
    }

    /** The bytes of a file the server serves (seeded or uploaded), by its path, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** How many times the article with this id has been read. */
    public synchronized int articleHits(int id) {
        for (JsonObject article : list(seed, "articles")) if (id(article) == id) return article.get("hits").getAsInt();
        throw new IllegalArgumentException("no article " + id);
    }

    // ---- accounts ----

    private Object checkPhone(Call call) {
        JsonObject user = userByPhone(call.param("phone"));
        if (user == null) return reply("202", "该手机号尚未注册，是否去注册？", null);
        if (user.get("platform").getAsBoolean()) return reply("201", "该手机号为平台账号，请输入平台密码登录", null);
        return reply("200", "该手机号已注册，请输入密码登录", null);
    }

    private Object login(Call call, boolean platform) {
        JsonObject user = userByPhone(call.param("phone"));
        if (user == null || user.get("platform").getAsBoolean() != platform) {
            throw refuse(platform ? "该手机号不是平台账号" : "该手机号尚未注册");
        }
        if (!string(user, "password").equals(call.param("password"))) throw refuse("密码错误");
        return ok("登录成功", map("token", newToken(user)));
    }

    private Object register(Call call) {
        String phone = call.param("phone");
        if (userByPhone(phone) != null) throw refuse("该手机号已注册");
        if (call.param("password").isEmpty()) throw refuse("请输入密码");
        useCode(phone, call.param("verifyCode", "code"));
        JsonObject user = new JsonObject();
        user.addProperty("id", users.size() + 1);
        user.addProperty("phone", phone);
        user.addProperty("password", call.param("password"));
        String username = call.param("username");
        user.addProperty("username", username.isEmpty() ? "用户" + phone.substring(phone.length() - 4) : username);
        user.addProperty("avatar", "");
        user.addProperty("platform", false);
        users.add(user);
        return ok("注册成功", map("token", newToken(user)));
    }

    private Object sendCode(Call call) {
        String phone = call.param("phone");
        if (!phone.matches("1\\d{10}")) throw refuse("手机号码格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[SMS] " + phone + ": 您的验证码是 " + code);
        return ok("验证码发送成功", null);
    }

    private Object forgetPassword(Call call) {
        JsonObject user = userByPhone(call.param("phone"));
        if (user == null) throw refuse("该手机号尚未注册");
        if (call.param("password").isEmpty()) throw refuse("请输入新密码");
        useCode(call.param("phone"), call.param("verifyCode", "code"));
        user.addProperty("password", call.param("password"));
        return ok("密码重置成功", null);
    }

    private Object refreshToken(Call call) {
        String old = call.param("token");
        if (old.isEmpty()) old = call.bearerToken();
        if (pastRefreshWindow.contains(old)) throw new Refusal(401, "Token has expired and can no longer be refreshed");
        Integer userId = tokens.remove(old);
        if (userId == null) throw new Refusal(401, "Token is invalid");
        expiredTokens.remove(old);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return map("status_code", "200", "message", "ok", "token", token);
    }

    private Object editUsername(Call call) {
        String username = call.param("username").trim();
        if (username.isEmpty()) throw refuse("用户名不能为空");
        call.user().addProperty("username", username);
        return ok("修改成功", null);
    }

    private Object editAvatar(Call call) {
        JsonObject user = call.user();
        String avatar = call.param("avatar");
        int base64At = avatar.indexOf(";base64,");
        if (!avatar.startsWith("data:image/") || base64At < 0) throw refuse("头像格式不正确");
        byte[] image;
        try {
            image = Base64.getDecoder().decode(avatar.substring(base64At + 8));
        } catch (IllegalArgumentException e) {
            throw refuse("头像格式不正确");
        }
        String path = "uploads/avatars/" + id(user) + "-" + files.size() + "." + avatar.substring(11, base64At);
        files.put(path, image);
        user.addProperty("avatar", path);
        return ok("修改成功", map("avatar", AVATAR_HOST + path));
    }

    private Object editPhone(Call call) {
        JsonObject user = call.user();
        String phone = call.param("phone");
        if (userByPhone(phone) != null) throw refuse("该手机号已被使用");
        useCode(phone, call.param("verifyCode", "code"));
        user.addProperty("phone", phone);
        return ok("手机号码修改成功", null);
    }

    // ---- question banks, papers, answers ----

    private Object categoryTree(Call call) {
        List<Object> tree = new ArrayList<>();
        for (JsonObject exam : list(seed, "categories")) {
            List<Object> children = new ArrayList<>();
            for (JsonObject child : list(exam, "children")) children.add(pick(child, "id", "text"));
            tree.add(map("id", id(exam), "text", string(exam, "text"), "children", children));
        }
        return ok("ok", tree);
    }

    private Object banks(Call call) {
        List<Object> banks = new ArrayList<>();
        for (JsonObject bank : list(seed, "banks")) {
            if (bank.get("category").getAsInt() != call.number("categoryId", 0)) continue;
            int questionCount = 0;
            for (JsonObject paper : papersOf(id(bank))) questionCount += paper.getAsJsonArray("questions").size();
            Map<String, Object> row = pick(bank, "id", "name", "cover");
            row.put("questionCount", questionCount);
            row.put("paperNum", papersOf(id(bank)).size());
            banks.add(row);
        }
        return ok("ok", map("data", page(call, banks)));
    }

    private Object papers(Call call) {
        JsonObject user = call.userOrNull();
        List<Object> records = new ArrayList<>();
        for (JsonObject paper : papersOf(call.number("categoryId", 0))) {
            String type = call.param("type");
            if (!type.isEmpty() && !type.equals("all") && !type.equals(string(paper, "type"))) continue;
            Map<String, Object> row = pick(paper, "id", "title", "alias", "type");
            row.put("questionCount", paper.getAsJsonArray("questions").size());
            row.put("didCount", user == null ? 0 : of(answered, id(user), id(paper)).size());
            records.add(row);
        }
        return ok("ok", map("records", page(call, records), "total", records.size()));
    }

    /** One paper by alias (practise=1), num random questions of the bank (practise=2), or the wrong book (allWrongs=true). */
    private Object questionSet(Call call) {
        int bank = call.number("category", 0);
        List<JsonObject> found = new ArrayList<>();
        if (call.param("allWrongs").equals("true")) {
            for (int question : of(wrongBook, id(call.user()), bank)) found.add(questions.get(question));
        } else if (call.param("practise").equals("2")) {
            for (JsonObject paper : papersOf(bank)) found.addAll(list(paper, "questions"));
            Collections.shuffle(found, random);
            found = found.subList(0, Math.min(call.number("num", 20), found.size()));
        } else {
            for (JsonObject paper : papersOf(bank)) {
                if (string(paper, "alias").equals(call.param("alias"))) found.addAll(list(paper, "questions"));
            }
        }
        return ok("ok", map("data", found));
    }

    /** Scores answers={"<question id>": <chosen option indexes>, ...}; a wrong answer goes into the wrong book of the bank. */
    private Object submitAnswers(Call call) {
        JsonObject user = call.user();
        int bank = call.number("category", 0);
        JsonObject answers;
        try {
            answers = JsonParser.parseString(call.param("answers")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw refuse("答案格式不正确");
        }
        double score = 0;
        Set<Integer> done = new LinkedHashSet<>();
        for (Map.Entry<String, JsonElement> answer : answers.entrySet()) {
            JsonObject question = questions.get(toInt(answer.getKey(), -1));
            if (question == null || questionBanks.get(id(question)) != bank) continue;
            done.add(id(question));
            if (choices(question.get("answer")).equals(choices(answer.getValue()))) {
                score += question.get("score").getAsDouble();
            } else {
                of(wrongBook, id(user), bank).add(id(question));
            }
        }
        if (done.isEmpty()) throw refuse("没有可评分的答案");
        // Random practice sends whatever paperId was stored last: the attempt counts for a paper only if it holds every question.
        JsonObject paper = null;
        for (JsonObject candidate : papersOf(bank)) {
            if (id(candidate) == call.number("paperId", 0) && questionIds(candidate).containsAll(done)) paper = candidate;
        }
        if (paper != null) of(answered, id(user), id(paper)).addAll(done);
        Object total = score == Math.rint(score) ? (Object) (long) score : score;
        history.computeIfAbsent(id(user), key -> new TreeMap<>(Collections.reverseOrder()))
                .computeIfAbsent(YearMonth.now().toString(), key -> new ArrayList<>())
                .add(0, map("id", ++attemptCount, "name", paper == null ? "随机练习" : string(paper, "title"),
                        "questionNum", paper == null ? done.size() : questionIds(paper).size(), "didCount", done.size(), "score", total));
        return ok("提交成功", map("score", total));
    }

    private Object history(Call call) {
        Map<String, Object> months = new LinkedHashMap<>();
        TreeMap<String, List<Object>> attempts = history.get(id(call.user()));
        if (attempts != null) {
            for (Map.Entry<String, List<Object>> month : attempts.entrySet()) {
                months.put(month.getKey(), map("month", String.valueOf(Integer.parseInt(month.getKey().substring(5))), "historys", month.getValue()));
            }
        }
        return ok("ok", months.isEmpty() ? new ArrayList<>() : months);
    }

    private Object favorite(Call call) {
        int bank = call.number("category", 0);
        Set<Integer> favorite = of(favorites, id(call.user()), bank);
        if (call.method.equals("GET")) {
            List<JsonObject> found = new ArrayList<>();
            for (int question : favorite) found.add(questions.get(question));
            return ok("ok", map("data", found));
        }
        int question = call.number("qid", 0);
        if (!Integer.valueOf(bank).equals(questionBanks.get(question))) throw refuse("试题不存在");
        if (call.method.equals("POST")) {
            favorite.add(question);
            return ok("收藏成功", null);
        }
        favorite.remove(question);
        return ok("取消收藏成功", null);
    }

    private Object clearWrongBook(Call call) {
        of(wrongBook, id(call.user()), call.number("category", 0)).clear();
        return ok("清空成功", null);
    }

    /** Publishes a paper, in the seed's form with its questions, as if it had been added to its bank now. */
    public synchronized void addPaper(JsonObject paper) {
        seed.getAsJsonArray("papers").add(paper);
        for (JsonObject question : list(paper, "questions")) {
            questions.put(id(question), question);
            questionBanks.put(id(question), paper.get("bank").getAsInt());
        }
    }

    /** Puts up a new first chapter of the course, as yet without lessons. */
    public synchronized void addEmptyFirstChapter(int courseId) {
        JsonArray chapters = new JsonArray();
        chapters.add(new JsonArray());
        chapters.addAll(courses.get(courseId).getAsJsonArray("lessons"));
        courses.get(courseId).add("lessons", chapters);
    }

    /** The questions in the wrong book of the user with this phone for this bank, in the order they went in. */
    public synchronized List<Integer> wrongQuestions(String phone, int bank) {
        return new ArrayList<>(of(wrongBook, id(userByPhone(phone)), bank));
    }

    /** The favourite questions of the user with this phone in this bank. */
    public synchronized List<Integer> favoriteQuestions(String phone, int bank) {
        return new ArrayList<>(of(favorites, id(userByPhone(phone)), bank));
    }

    /** The attempts of the user with this phone, newest first, as the history lists them: name, questionNum, didCount, score. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> attempts(String phone) {
        List<Map<String, Object>> attempts = new ArrayList<>();
        TreeMap<String, List<Object>> months = history.get(id(userByPhone(phone)));
        if (months != null) for (List<Object> month : months.values()) for (Object attempt : month) attempts.add((Map<String, Object>) attempt);
        return attempts;
    }

    // ---- home page, ads, news ----

    private Object indexData(Call call) {
        JsonObject exam = categories.get(call.number("pid", 0));
        long end = 0;
        if (exam != null && exam.has("examDay")) {
            LocalDate today = LocalDate.now();
            LocalDate day = MonthDay.parse("--" + string(exam, "examDay")).atYear(today.getYear());
            end = ChronoUnit.DAYS.between(today, day.isBefore(today) ? day.plusYears(1) : day);
        }
        List<Object> news = new ArrayList<>();
        for (JsonObject article : articles("pid", call.param("pid"))) {
            if (news.size() < 5) news.add(pick(article, "id", "title"));
        }
        return ok("ok", map("end", end, "banner", ads(call), "news", news));
    }

    /** The images of the ads at the requested position, for the requested pid or cid where an ad names one. */
    private List<Object> ads(Call call) {
        List<Object> ads = new ArrayList<>();
        for (JsonObject ad : list(seed, "ads")) {
            if (!string(ad, "position").equals(call.param("position"))) continue;
            if (ad.has("pid") && !string(ad, "pid").equals(call.param("pid"))) continue;
            if (ad.has("cid") && !string(ad, "cid").equals(call.param("cid"))) continue;
            ads.add(map("img", baseUrl + "/" + string(ad, "img")));
        }
        return ads;
    }

    private Object newsCategories(Call call) {
        List<Object> found = new ArrayList<>();
        for (JsonObject category : list(seed, "newsCategories")) {
            if (string(category, "pid").equals(call.param("pid"))) found.add(pick(category, "id", "name"));
        }
        return ok("ok", map("data", found));
    }

    /** The articles of one news category, sent as pid by the client. */
    private Object articleList(Call call) {
        List<Object> found = new ArrayList<>();
        for (JsonObject article : articles("id", call.param("pid"))) found.add(pick(article, "id", "title", "hits", "created_at"));
        return ok("ok", map("data", page(call, found)));
    }

    private Object learnsiteCategories(Call call) {
        List<Object> found = new ArrayList<>();
        for (JsonObject category : list(seed, "newsCategories")) found.add(map("id", string(category, "id"), "name", string(category, "name")));
        return found;
    }

    private Object learnsiteArticles(Call call) {
        List<Object> found = new ArrayList<>();
        for (JsonObject article : articles("id", call.param("categoryId"))) found.add(resource(article));
        return map("total", found.size(), "resources", found);
    }

    /** An article in the learnsite host's form, where every value is a string. */
    private Map<String, Object> resource(JsonObject article) {
        JsonObject category = null;
        for (JsonObject candidate : list(seed, "newsCategories")) if (id(candidate) == article.get("category").getAsInt()) category = candidate;
        return map("id", string(article, "id"), "categoryId", string(article, "category"), "title", string(article, "title"),
                "body", string(article, "body"), "hits", string(article, "hits"), "createdTime", string(article, "created_at"),
                "publishedTime", string(article, "created_at"), "category", map("id", string(category, "id"), "name", string(category, "name")));
    }

    /** The articles, newest first, whose news category has this value under key ("id" or "pid"). */
    private List<JsonObject> articles(String key, String value) {
        Set<Integer> categoryIds = new HashSet<>();
        for (JsonObject category : list(seed, "newsCategories")) if (string(category, key).equals(value)) categoryIds.add(id(category));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : list(seed, "articles")) if (categoryIds.contains(article.get("category").getAsInt())) found.add(0, article);
        return found;
    }

    /** Finds an article and counts the visit; the quiz host refuses an unknown id in its body, the learnsite host with a 404. */
    private JsonObject readArticle(String id, Refusal unknown) {
        for (JsonObject article : list(seed, "articles")) {
            if (string(article, "id").equals(id)) {
                article.addProperty("hits", article.get("hits").getAsInt() + 1);
                return article;
            }
        }
        throw unknown;
    }

    // ---- courses and classes ----

    private Object recommended(Call call) {
        List<Object> recommendedCourses = new ArrayList<>();
        List<Object> recommendedClasses = new ArrayList<>();
        for (JsonObject course : sorted(call, 1)) {
            if (!call.param("is_free").isEmpty() && !string(course, "is_free").equals(call.param("is_free"))) continue;
            List<Object> target = string(course, "type").equals("course") ? recommendedCourses : recommendedClasses;
            if (target.size() < call.number("take", 8)) target.add(summary(course));
        }
        return ok("ok", map("courses", recommendedCourses, "classs", recommendedClasses));
    }

    /**
     * Courses or classes of the exam pid, sorted by paixu (1 sales, 2 people, 3 price, 4 sales within category) and order,
     * five to a page: the client takes a page of fewer than five for the last.
     */
    private Object courseList(Call call, String type) {
        List<Object> records = new ArrayList<>();
        for (JsonObject course : sorted(call, call.number("paixu", 1))) {
            if (!string(course, "type").equals(type)) continue;
            // Only the category filter (paixu 4) sends a course category; the other sorts send the question bank id.
            if (call.number("paixu", 1) == 4 && !within(course.get("category").getAsInt(), call.number("category", 0))) continue;
            records.add(summary(course));
        }
        return ok("ok", map("records", page(call, records, 5), "total", records.size()));
    }

    private List<JsonObject> sorted(Call call, int paixu) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject course : courses.values()) if (call.param("pid").isEmpty() || string(course, "pid").equals(call.param("pid"))) found.add(course);
        Comparator<JsonObject> order = paixu == 2 ? Comparator.comparingInt(this::peopleCount)
                : paixu == 3 ? Comparator.comparingDouble(course -> course.get("truePrice").getAsDouble())
                : Comparator.comparingInt(course -> course.get("sales").getAsInt() + count(bought, id(course)));
        found.sort(call.param("order").equals("asc") ? order : order.reversed());
        return found;
    }

    private Object nextCategories(Call call) {
        List<Object> found = new ArrayList<>();
        JsonObject parent = categories.get(toInt(call.pathId, 0));
        if (parent != null) for (JsonObject child : list(parent, "children")) found.add(map("id", id(child), "name", string(child, "text")));
        return ok("ok", map("cate", found));
    }

    /** The paid-course page: a lesson plays (is_try 1, vid given) only when it is a trial or the course is open to the user. */
    private Object courseInfo(Call call) {
        JsonObject user = call.userOrNull();
        JsonObject course = courses.get(call.number("id", 0));
        if (course == null) return ok("ok", map("state", "fail", "msg", "课程不存在"));
        boolean open = isOpen(user, course);
        List<Object> chapters = new ArrayList<>();
        for (JsonElement chapter : course.getAsJsonArray("lessons")) {
            List<Object> lessons = new ArrayList<>();
            for (JsonObject lesson : list(chapter)) {
                boolean playable = open || lesson.get("is_try").getAsInt() == 1;
                Map<String, Object> row = pick(lesson, "id", "title", "chapter", "minute");
                row.put("is_try", playable ? 1 : 0);
                row.put("vid", playable ? string(lesson, "vid") : "");
                lessons.add(row);
            }
            chapters.add(lessons);
        }
        Map<String, Object> detail = summary(course);
        detail.put("rButton", course.get("is_free").getAsInt() == 1 ? "免费学习" : open ? "已购买" : "立即购买");
        detail.put("lessons", chapters);
        return ok("ok", map("state", "succees", "msg", "", "data", detail));
    }

    /** The learning page of a free or bought course: lessons with the user's progress, and the teaching materials. */
    private Object courseLearning(Call call) {
        JsonObject user = call.userOrNull();
        JsonObject course = courses.get(call.number("id", 0));
        if (course == null) return ok("ok", map("state", "fail", "msg", "课程不存在"));
        if (!isOpen(user, course)) return ok("ok", map("state", "fail", "msg", "请先购买该课程"));
        List<Object> chapters = new ArrayList<>();
        for (JsonElement chapter : course.getAsJsonArray("lessons")) {
            List<Map<String, Object>> lessons = new ArrayList<>();
            int chapterMin = 0;
            int chapterPlanMin = 0;
            for (JsonObject lesson : list(chapter)) {
                int minute = lesson.get("minute").getAsInt();
                int planMin = plannedMinutes(user, lesson);
                Map<String, Object> row = pick(lesson, "id", "title", "chapter", "minute", "vid");
                row.put("planMin", planMin);
                row.put("per", minute == 0 ? 0 : planMin * 100 / minute);
                row.put("is_end", user != null && of(endedLessons, id(user)).contains(id(lesson)) ? 1 : 0);
                lessons.add(row);
                chapterMin += minute;
                chapterPlanMin += planMin;
            }
            for (Map<String, Object> row : lessons) {
                row.put("chapterMin", chapterMin);
                row.put("chapterPlanMin", chapterPlanMin);
                row.put("chapterPre", chapterMin == 0 ? 0 : chapterPlanMin * 100 / chapterMin);
            }
            chapters.add(lessons);
        }
        List<Object> words = new ArrayList<>();
        for (JsonElement chapter : course.getAsJsonArray("lessonsWord")) {
            List<Object> materials = new ArrayList<>();
            for (JsonObject word : list(chapter)) materials.add(map("chapter", string(word, "chapter"), "title", string(word, "title"), "path", baseUrl + "/" + string(word, "path")));
            words.add(materials);
        }
        Map<String, Object> detail = summary(course);
        detail.put("lessons", chapters);
        detail.put("lessonsWord", words);
        return ok("ok", map("state", "succees", "msg", "", "data", detail));
    }

    private Object join(Call call) {
        JsonObject user = call.user();
        JsonObject course = course(call);
        if (!isOpen(user, course)) throw refuse("请先购买该课程");
        of(joined, id(user)).add(id(course));
        return ok("加入学习成功", null);
    }

    private Object unjoin(Call call) {
        if (!of(joined, id(call.user())).remove(call.number("id", 0))) throw refuse("尚未加入该课程");
        return ok("课程取消成功", null);
    }

    private Object myCourses(Call call) {
        JsonObject user = call.user();
        List<Object> myCourses = new ArrayList<>();
        List<Object> myClasses = new ArrayList<>();
        for (int courseId : of(joined, id(user))) {
            JsonObject course = courses.get(courseId);
            if (!call.param("pid").isEmpty() && !string(course, "pid").equals(call.param("pid"))) continue;
            Map<String, Object> row = summary(course);
            int minutes = 0;
            int planned = 0;
            for (JsonElement chapter : course.getAsJsonArray("lessons")) {
                for (JsonObject lesson : list(chapter)) {
                    minutes += lesson.get("minute").getAsInt();
                    planned += plannedMinutes(user, lesson);
                }
            }
            row.put("pre", minutes == 0 ? 0 : planned * 100 / minutes);
            (string(course, "type").equals("course") ? myCourses : myClasses).add(row);
        }
        JsonArray sentences = seed.getAsJsonArray("sentences");
        Object sentence = sentences.get(LocalDate.now().getDayOfYear() % sentences.size());
        return ok("ok", map("sen", Collections.singletonList(sentence), "courses", myCourses, "classs", myClasses));
    }

    private Object finishLesson(Call call) {
        JsonObject user = call.user();
        JsonObject course = course(call);
        JsonObject lesson = lesson(course, call.number("lessonId", 0));
        if (lesson == null) throw refuse("课时不存在");
        if (!isOpen(user, course) && lesson.get("is_try").getAsInt() != 1) throw refuse("请先购买该课程");
        of(endedLessons, id(user)).add(id(lesson));
        return ok("ok", null);
    }

    /** plan={"lesson<lesson id>": <seconds played>, ...} */
    private Object pushPlan(Call call) {
        JsonObject user = call.user();
        JsonObject course = course(call);
        JsonObject plan;
        try {
            plan = JsonParser.parseString(call.param("plan")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw refuse("进度格式不正确");
        }
        for (Map.Entry<String, JsonElement> played : plan.entrySet()) {
            JsonObject lesson = lesson(course, toInt(played.getKey().replace("lesson", ""), 0));
            if (lesson != null) playSeconds.put(id(user) + "/" + id(lesson), played.getValue().getAsInt());
        }
        return ok("ok", null);
    }

    private Object canBuy(Call call) {
        JsonObject user = call.user();
        JsonObject course = courses.get(call.number("id", 0));
        String msg = course == null ? "课程不存在" : course.get("is_free").getAsInt() == 1 ? "免费课程无需购买"
                : of(bought, id(user)).contains(id(course)) ? "已购买" : "";
        return ok("ok", map("state", msg.isEmpty() ? "succees" : "fail", "msg", msg));
    }

    private Map<String, Object> summary(JsonObject course) {
        Map<String, Object> row = pick(course, "id", "type", "title", "subtitle", "cover", "is_free", "price", "truePrice",
                "saleMsg", "saleColor", "rectab", "start_at", "end_at", "valid_at");
        row.put("peopleCount", peopleCount(course));
        return row;
    }

    private int peopleCount(JsonObject course) {
        return course.get("peopleCount").getAsInt() + count(joined, id(course));
    }

    private boolean isOpen(JsonObject user, JsonObject course) {
        return course.get("is_free").getAsInt() == 1 || user != null && of(bought, id(user)).contains(id(course));
    }

    private int plannedMinutes(JsonObject user, JsonObject lesson) {
        if (user == null) return 0;
        int minute = lesson.get("minute").getAsInt();
        if (of(endedLessons, id(user)).contains(id(lesson))) return minute;
        Integer seconds = playSeconds.get(id(user) + "/" + id(lesson));
        return seconds == null ? 0 : Math.min(minute, seconds / 60);
    }

    private JsonObject course(Call call) {
        JsonObject course = courses.get(call.number("id", 0));
        if (course == null) throw refuse("课程不存在");
        return course;
    }

    private static JsonObject lesson(JsonObject course, int lessonId) {
        for (JsonElement chapter : course.getAsJsonArray("lessons")) {
            for (JsonObject lesson : list(chapter)) if (id(lesson) == lessonId) return lesson;
        }
        return null;
    }

    /** Whether the category is the given one or lies beneath it. */
    private boolean within(int category, int ancestor) {
        for (JsonObject node = categories.get(category); node != null; node = categories.get(node.get("parent").getAsInt())) {
            if (id(node) == ancestor) return true;
        }
        return false;
    }

    // ---- shared state helpers ----

    private void indexCategories(JsonArray nodes) {
        for (JsonObject node : list(nodes)) {
            categories.put(id(node), node);
            if (!node.has("children")) continue;
            for (JsonObject child : list(node, "children")) child.addProperty("parent", id(node));
            indexCategories(node.getAsJsonArray("children"));
        }
        for (JsonObject node : list(nodes)) if (!node.has("parent")) node.addProperty("parent", 0);
    }

    private List<JsonObject> papersOf(int bank) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject paper : list(seed, "papers")) if (paper.get("bank").getAsInt() == bank) found.add(paper);
        return found;
    }

    private static Set<Integer> questionIds(JsonObject paper) {
        Set<Integer> ids = new HashSet<>();
        for (JsonObject question : list(paper, "questions")) ids.add(id(question));
        return ids;
    }

    /** The chosen option indexes in any form the client may send: [0,2], ["0","2"], "[0, 2]", "0,2" or letters "AC". */
    private static Set<Integer> choices(JsonElement answer) {
        Set<Integer> chosen = new TreeSet<>();
        Matcher matcher = Pattern.compile("\\d+|[A-Z]").matcher(answer.isJsonPrimitive() ? answer.getAsString() : answer.toString());
        while (matcher.find()) {
            String choice = matcher.group();
            chosen.add(Character.isDigit(choice.charAt(0)) ? Integer.parseInt(choice) : choice.charAt(0) - 'A');
        }
        return chosen;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject user : list(users)) if (string(user, "phone").equals(phone)) return user;
        return null;
    }

    private String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id(user));
        return token;
    }

    private void useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw refuse("验证码错误");
        smsCodes.remove(phone);
    }

    private static Set<Integer> of(Map<String, Set<Integer>> sets, Object... key) {
        return sets.computeIfAbsent(java.util.Arrays.toString(key), k -> new LinkedHashSet<>());
    }

    /** How many users' sets hold this id. */
    private static int count(Map<String, Set<Integer>> sets, int id) {
        int count = 0;
        for (Set<Integer> set : sets.values()) if (set.contains(id)) count++;
        return count;
    }

    private static <T> List<T> page(Call call, List<T> all) {
        return page(call, all, 10);
    }

    private static <T> List<T> page(Call call, List<T> all, int defaultSize) {
        int size = Math.max(1, call.number("pageSize", defaultSize));
        int from = Math.max(0, (call.number("page", 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- JSON helpers ----

    private static List<JsonObject> list(JsonObject parent, String key) {
        return list(parent.get(key));
    }

    private static List<JsonObject> list(JsonElement array) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement element : array.getAsJsonArray()) objects.add(element.getAsJsonObject());
        return objects;
    }

    private static int id(JsonObject object) {
        return object.get("id").getAsInt();
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static int toInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, Object> pick(JsonObject object, String... keys) {
        Map<String, Object> picked = new LinkedHashMap<>();
        for (String key : keys) picked.put(key, object.get(key));
        return picked;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static Map<String, Object> reply(String status, String message, Object data) {
        Map<String, Object> reply = map("status_code", status, "message", message);
        if (data != null) reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> ok(String message, Object data) {
        return reply("200", message, data);
    }

    private static Refusal refuse(String message) {
        return new Refusal(200, "203", message);
    }

    // ---- HTTP ----

    private void route(String methods, String path, Handler handler) {
        routes.put(path, new Route(methods, handler));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestHeaders().containsKey("Authorization")) lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
        Route route = routes.get(path);
        String pathId = null;
        if (route == null && path.lastIndexOf('/') > 0) {
            route = routes.get(path.substring(0, path.lastIndexOf('/')) + "/{id}");
            pathId = path.substring(path.lastIndexOf('/') + 1);
        }
        int status = 200;
        Object reply;
        try {
            if (route == null && files.containsKey(path.substring(1))) {
                send(exchange, 200, URLConnection.guessContentTypeFromName(path), files.get(path.substring(1)));
                return;
            }
            if (route == null) throw new Refusal(404, "Not Found");
            if (!route.methods.equals("*") && !route.methods.contains(exchange.getRequestMethod())) throw new Refusal(405, "Method Not Allowed");
            reply = route.handler.handle(new Call(exchange, pathId));
        } catch (Refusal refusal) {
            status = refusal.status;
            if (refusal.getMessage() == null) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
                send(exchange, status, null, new byte[0]);
                return;
            }
            reply = map("status_code", refusal.statusCode, "message", refusal.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = map("status_code", "500", "message", String.valueOf(e));
        }
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private interface Handler {
        Object handle(Call call) throws IOException;
    }

    private static final class Route {
        final String methods;
        final Handler handler;

        Route(String methods, Handler handler) {
            this.methods = methods;
            this.handler = handler;
        }
    }

    /** A refused request: HTTP status, the status_code of the body and the message. */
    private static final class Refusal extends RuntimeException {
        final int status;
        final String statusCode;

        Refusal(int status, String message) {
            this(status, String.valueOf(status), message);
        }

        Refusal(int status, String statusCode, String message) {
            super(message);
            this.status = status;
            this.statusCode = statusCode;
        }
    }

    /** One request: its parameters (query string first, then form body), the path id and the caller's token. */
    private final class Call {
        final HttpExchange exchange;
        final String method;
        final String pathId;
        final Map<String, String> params = new HashMap<>();

        Call(HttpExchange exchange, String pathId) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.pathId = pathId;
            parse(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) body.write(buffer, 0, read);
            parse(new String(body.toByteArray(), StandardCharsets.UTF_8));
        }

        private void parse(String encoded) throws IOException {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
                params.putIfAbsent(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }

        /** The first non-empty value among these names, or "". */
        String param(String... names) {
            for (String name : names) {
                String value = params.get(name);
                if (value != null && !value.isEmpty()) return value;
            }
            return "";
        }

        int number(String name, int fallback) {
            return toInt(param(name), fallback);
        }

        /** The token of "Bearer <token>" (RFC 6750); "" when the request carries no such credentials. */
        String bearerToken() {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            return header == null || !header.startsWith("Bearer ") ? "" : header.substring(7).trim();
        }

        JsonObject userOrNull() {
            String token = bearerToken();
            if (expiredTokens.contains(token)) throw new Refusal(401, "Token has expired");
            Integer userId = tokens.get(token);
            if (userId == null) return null;
            for (JsonObject user : list(users)) if (id(user) == userId) return user;
            return null;
        }

        JsonObject user() {
            JsonObject user = userOrNull();
            // Without credentials the request gets only the challenge, no body (RFC 6750 §3.1).
            if (user == null) throw new Refusal(401, bearerToken().isEmpty() ? null : "请先登录");
            return user;
        }
    }
}
