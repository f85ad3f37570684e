// Stand-in for the app's REST backend: state in memory; students.json lists students (CV + imUserid), each applying to every job published later whose jobtype is in its "applies".
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    static final int FREE_SX = 3, FREE_ZD = 1;        // refresh / top counts a new account starts with
    static final int SX_PRICE = 6, ZD_PRICE = 60, COMMISSION = 10; // as FwBuyActivity / PjPayActivity price them
    static final String WX_APPID = "YOUR_WX_APP_ID", WX_PARTNER = "stand-in", WX_KEY = "stand-in-key";
    // application status: 1 applied, 2 refused, 3 evaluated, 4 unsuitable, 5 finished (1 once the job's end time has passed)

    static class User {
        String id, userid, nickname = "", avatar = "", zw = "";
        int credit, sxNum = FREE_SX, zdNum = FREE_ZD, really;
        transient String mobile, password, token, openid;
        transient Company company;
        transient List<Credit> credits = new ArrayList<>();
        transient List<Msg> msgs = new ArrayList<>();
    }
    static class Company { int id; String name, linkman, linktel, addr, yyzz; }
    static class Credit { int credit; String content, createTime; }
    static class Msg { String title, message, createtime; int worktype; }
    static class Student {
        int id, gender, credit; Integer hasexperience;
        String userId, nickname, realname, avatar, mobile, introduce, school, education, major, imUserid;
        int[] applies;
    }
    static class Job {
        int id, jobtype, worktype, peoplenum, bmcount, ybmcount, status, clicknum;
        String name, detail, worktime, workendtime, unitPrice, unitName, count, recommend, settlementtype, sex, type, gzbz,
                address, lat, lon, createTime, imgurl, imgs, fuli, refreshTime, topTime, imId;
        transient int owner;
    }
    static class App { int jobId, stuId, status = 1; String time; }
    static class Group { String imId; int jobid, owner; String notice = ""; Set<String> members = new LinkedHashSet<>(); }
    static class Req { Map<String, String> p = new HashMap<>(); List<String> files = new ArrayList<>(); String host; }

    private final HttpServer http;
    private final File uploads;
    private final Gson gson = new Gson();
    private final Random rnd = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Student> students = new LinkedHashMap<>();
    private final Map<Integer, Job> jobs = new LinkedHashMap<>();
    private final List<App> apps = new ArrayList<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private int nextUser = 1, nextJob = 1, nextGroup = 100001, nextFile = 1, nextOrder = 1;

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on port " + s.port());
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    private BackendServer(int port) throws IOException {
        uploads = Files.createTempDirectory("schoolseller-upload").toFile();
        File data = new File(System.getProperty("schoolseller.students", "stubs/server/students.json"));
        if (data.isFile()) {
            try (Reader r = new InputStreamReader(new FileInputStream(data), StandardCharsets.UTF_8)) {
                JsonObject o = gson.fromJson(r, JsonObject.class);
                for (JsonElement e : o.getAsJsonArray("students")) {
                    Student st = gson.fromJson(e, Student.class);
                    st.userId = String.valueOf(st.id);
                    students.put(st.id, st);
                }
            }
        } else System.out.println("backend: no student data at " + data.getAbsolutePath());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/upload/")) {
                File f = new File(uploads, new File(path.substring(8)).getName());
                if (!f.isFile()) { send(ex, 404, "not found", "text/plain"); return; }
                String ct = URLConnection.guessContentTypeFromName(f.getName());
                ex.getResponseHeaders().set("Content-Type", ct == null ? "application/octet-stream" : ct);
                ex.sendResponseHeaders(200, f.length());
                try (OutputStream os = ex.getResponseBody()) { Files.copy(f.toPath(), os); }
                return;
            }
            Req r = parse(ex);
            JsonObject reply;
            synchronized (this) { reply = route(path, r); }
            if (reply == null) send(ex, 404, "{\"rescode\":404,\"errmsg\":\"no such endpoint\"}", "application/json; charset=utf-8");
            else send(ex, 200, gson.toJson(reply), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "{\"rescode\":500,\"errmsg\":\"" + e + "\"}", "application/json; charset=utf-8");
        }
    }

    private void send(HttpExchange ex, int code, String body, String type) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    // ---------- request parsing: query string, form-urlencoded and multipart bodies ----------
    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.host = ex.getRequestHeaders().getFirst("Host");
        if (r.host == null) r.host = "127.0.0.1:" + port();
        form(ex.getRequestURI().getRawQuery(), r.p);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        }
        byte[] body = bo.toByteArray();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = ct == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (m != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/") && m.find()) multipart(body, m.group(1), r);
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), r.p);
        return r;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) p.put(URLDecoder.decode(kv, "UTF-8"), "");
            else p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] body, String boundary, Req r) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start), hEnd = indexOf(body, crlf2, start);
            if (next < 0 || hEnd < 0 || hEnd > next) break;
            String headers = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
            int from = hEnd + 4, to = Math.max(from, next - 2);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (file != null) {
                if (to > from) r.files.add(save(Arrays.copyOfRange(body, from, to), file, r.host));
                if (to > from && name != null) r.p.put(name, r.files.get(r.files.size() - 1));   // a file sent as a form value (NetUtil.request)
            } else if (name != null) r.p.put(name, new String(body, from, to - from, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private String save(byte[] data, String fileName, String host) throws IOException {
        String ext = fileName.matches(".*\\.[A-Za-z0-9]{1,5}$") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String name = "f" + (nextFile++) + "_" + Long.toHexString(rnd.nextLong() & 0xffffffL) + ext;
        try (FileOutputStream os = new FileOutputStream(new File(uploads, name))) { os.write(data); }
        return "http://" + host + "/upload/" + name;
    }

    /** A picture sent as a form value: a base64 image is stored and served; a URL or path is kept as given. */
    private String picture(String v, Req r) throws IOException {
        if (v.isEmpty() || v.matches("(?i)^(https?:|file:|content:|/).*")) return v;
        try {
            return save(Base64.getMimeDecoder().decode(v.replaceFirst("^data:[^,]*,", "")), "img.jpg", r.host);
        } catch (IllegalArgumentException e) {
            return v;
        }
    }

    // ---------- helpers ----------
    private static String s(Req r, String k) { String v = r.p.get(k); return v == null || v.equals("null") ? "" : v.trim(); }
    private static int i(Req r, String k) {
        try { return (int) Double.parseDouble(s(r, k)); } catch (NumberFormatException e) { return 0; }
    }
    private static final String MINUTE = "^(\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d):\\d\\d$";
    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    private static boolean phone(String m) { return m.matches("^1\\d{10}$"); }

    private JsonObject res(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("rescode", code);
        o.addProperty("errmsg", msg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return o;
    }
    private JsonObject ok(Object data) { return res(0, "ok", data); }
    private JsonObject err(String msg) { return res(1, msg, null); }

    private JsonObject withToken(User u) {   // UserInfo read at the top level (login, register, bind)
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        o.addProperty("token", u.token);
        o.addProperty("rescode", 0);
        o.addProperty("errmsg", "ok");
        return o;
    }

    private User user(Req r) { return users.get(i(r, "userid")); }
    private User byMobile(String m) { for (User u : users.values()) if (m.equals(u.mobile)) return u; return null; }

    private String newToken() { return Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong()); }

    private boolean checkCode(String mobile, String code) {
        Long t = codeTimes.get(mobile);
        if (code.isEmpty() || t == null || System.currentTimeMillis() - t > 10 * 60 * 1000 || !code.equals(codes.get(mobile))) return false;
        codes.remove(mobile);
        codeTimes.remove(mobile);
        return true;
    }

    private User newUser(String mobile, String pwd) {
        User u = new User();
        u.id = u.userid = String.valueOf(nextUser);
        users.put(nextUser++, u);
        u.mobile = mobile;
        u.password = pwd;
        u.nickname = "用户" + mobile.substring(mobile.length() - 4);
        u.token = newToken();
        return u;
    }

    private void credit(User u, int n, String why) {
        Credit c = new Credit();
        c.credit = n;
        c.content = why;
        c.createTime = now();
        u.credits.add(0, c);
        u.credit += n;
    }

    private void notice(User u, String title, String message, int jobtype) {
        Msg m = new Msg();
        m.title = title;
        m.message = message;
        m.createtime = now();
        m.worktype = jobtype == 2 ? 1 : 2;   // MessageAdapter: worktype 1 = tutor (家教)
        u.msgs.add(0, m);
    }

    private static boolean ended(Job j) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try { return j.workendtime != null && new SimpleDateFormat(f).parse(j.workendtime).before(new Date()); }
            catch (ParseException ignored) { }
        }
        return false;
    }

    private int status(App a) { return a.status == 1 && ended(jobs.get(a.jobId)) ? 5 : a.status; }

    private App app(int jobId, int stuId) {
        for (App a : apps) if (a.jobId == jobId && a.stuId == stuId) return a;
        return null;
    }

    private JsonObject stu(Student st, int status) {
        JsonObject o = gson.toJsonTree(st).getAsJsonObject();
        o.remove("applies");
        o.addProperty("status", status);
        return o;
    }

    private Job view(Job j) {
        int n = 0;
        for (App a : apps) if (a.jobId == j.id && a.status != 2) n++;
        j.ybmcount = n;
        return j;
    }

    private Student byIm(String im) { for (Student st : students.values()) if (im.equals(st.imUserid)) return st; return null; }

    // ---------- endpoints ----------
    private JsonObject route(String path, Req r) throws Exception {
        switch (path) {
            case "/api/bususer/regsmscode":
            case "/api/bususer/smscode": {
                String m = s(r, "mobile");
                if (!phone(m)) return err("请输入正确的手机号");
                if (path.endsWith("/smscode") && byMobile(m) == null) return err("该手机号未注册");
                String code = String.format("%06d", rnd.nextInt(1000000));
                codes.put(m, code);
                codeTimes.put(m, System.currentTimeMillis());
                // The code only reaches the server console here; no text message goes to the
                // phone, yet the reply still reports it as sent.
                System.out.println("SMS code for " + m + ": " + code);
                return res(0, "发送成功", null);
            }
            case "/api/bususer/regiter": {
                String m = s(r, "mobile"), pwd = s(r, "pwd");
                if (!phone(m)) return err("请输入正确的手机号");
                if (byMobile(m) != null) return err("该手机号已注册");
                if (pwd.length() < 6) return err("密码至少6位");
                if (!checkCode(m, s(r, "smscode"))) return err("短信验证码错误");
                return withToken(newUser(m, pwd));
            }
            case "/api/bususer/resetpwd": {
                User u = byMobile(s(r, "mobile"));
                if (u == null) return err("该手机号未注册");
                if (s(r, "newpossword").length() < 6) return err("密码至少6位");
                if (!checkCode(u.mobile, s(r, "code"))) return err("短信验证码错误");
                u.password = s(r, "newpossword");
                return ok(null);
            }
            case "/api/bususer/loginIn": {
                User u = byMobile(s(r, "actname"));
                if (u == null) return err("账号不存在");
                if (!u.password.equals(s(r, "password"))) return err("密码错误");
                u.token = newToken();
                return withToken(u);
            }
            case "/api/bususer/otherloginIn": {
                String id = s(r, "openid");
                if (!id.isEmpty()) for (User u : users.values()) if (id.equals(u.openid)) { u.token = newToken(); return withToken(u); }
                return res(2, "未绑定手机号", null);
            }
            case "/api/bususer/otherregiter": {
                String m = s(r, "mobile"), pwd = s(r, "password"), openid = s(r, "openid");
                if (!phone(m)) return err("请输入正确的手机号");
                if (openid.isEmpty()) return err("缺少第三方账号");
                if (!checkCode(m, s(r, "smscode"))) return err("短信验证码错误");
                User u = byMobile(m);
                if (u != null && !u.password.equals(pwd)) return err("该手机号已注册，密码错误");
                if (u == null) {
                    if (pwd.length() < 6) return err("密码至少6位");
                    u = newUser(m, pwd);
                    if (!s(r, "nickname").isEmpty()) u.nickname = s(r, "nickname");
                    u.avatar = s(r, "iconurl");
                }
                u.openid = openid;
                u.token = newToken();
                return withToken(u);
            }
            case "/api/bususer/updatepwd": {
                User u = user(r);
                if (u == null || !s(r, "token").equals(u.token)) return err("登录已失效，请重新登录");
                if (s(r, "pwd").length() < 6) return err("密码至少6位");
                u.password = s(r, "pwd");
                return ok(null);
            }
            case "/api/bususer/logininbyid":
            case "/api/bususer/info": {
                User u = user(r);
                return u == null ? err("用户不存在") : ok(u);
            }
            case "/api/bususer/saveavatar": {
                User u = user(r);
                if (u == null) return err("用户不存在");
                if (s(r, "img").isEmpty()) return err("请选择头像");
                u.avatar = picture(s(r, "img"), r);
                return ok(u.avatar);
            }
            case "/api/bususer/saveuserinfo": {
                User u = user(r);
                if (u == null) return err("用户不存在");
                if (s(r, "nickname").isEmpty()) return err("请输入昵称");
                u.nickname = s(r, "nickname");
                u.zw = s(r, "zw");
                return ok(null);
            }
            case "/api/bususer/renzheng": {
                User u = user(r);
                if (u == null) return err("用户不存在");
                String[] f = {s(r, "companyname"), s(r, "linkname"), s(r, "linktel"), s(r, "linkaddr"), s(r, "img")};
                for (String v : f) if (v.isEmpty()) return err("请填写完整的企业信息");
                if (!phone(f[2])) return err("请输入正确的联系人电话");
                Company c = u.company == null ? new Company() : u.company;
                c.id = Integer.parseInt(u.id);
                c.name = f[0]; c.linkman = f[1]; c.linktel = f[2]; c.addr = f[3];
                c.yyzz = picture(f[4], r);
                u.company = c;
                u.really = 2;   // the stand-in is also the reviewer: a complete certification passes
                notice(u, "企业认证", "您的企业认证（" + c.name + "）已通过审核", 1);
                return ok(null);
            }
            case "/api/bususer/getcompanymsg": {
                User u = user(r);
                return u == null ? err("用户不存在") : ok(u.company);
            }
            case "/api/bususer/getcreditlist": {
                User u = user(r);
                return u == null ? err("用户不存在") : ok(u.credits);
            }
            case "/api/bususer/yj": {
                User u = user(r);
                if (u == null) return err("用户不存在");
                if (s(r, "content").isEmpty() && r.files.isEmpty()) return err("请输入反馈内容");
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("userid", u.id); f.put("type", s(r, "type")); f.put("content", s(r, "content"));
                f.put("imgs", r.files); f.put("createtime", now());
                feedback.add(f);
                System.out.println("feedback from user " + u.id + ": " + f);
                return ok(String.valueOf(feedback.size()));
            }
            case "/api/bususer/getmessage": {
                User u = user(r);
                if (u == null) return err("用户不存在");
                List<Msg> list = new ArrayList<>();
                if (i(r, "type") == 2) list.addAll(u.msgs);
                else {
                    for (App a : apps) {
                        Job j = jobs.get(a.jobId);
                        if (j.owner != i(r, "userid") || a.status == 2) continue;
                        Msg m = new Msg();
                        m.title = j.name;
                        m.message = students.get(a.stuId).nickname + " 报名了您发布的" + (j.jobtype == 2 ? "家教" : "兼职");
                        m.createtime = a.time;
                        m.worktype = j.jobtype == 2 ? 1 : 2;
                        list.add(m);
                    }
                    Collections.reverse(list);
                }
                return ok(page(list, Math.max(1, i(r, "page")), 0));
            }
            case "/api/adminjob/fabu": return fabu(r);
            case "/api/adminjob/getadminlist": {
                int type = i(r, "type"), jt = i(r, "jobtype"), uid = i(r, "userid");
                final String today = now().substring(0, 10);
                List<Job> list = new ArrayList<>();
                for (Job j : jobs.values()) {
                    if (j.owner != uid || (jt > 0 && j.jobtype != jt)) continue;
                    if ((type == 2 && j.status != 2) || (type == 3 && j.status != 6) || (type == 4 && j.status != 5)) continue;
                    list.add(view(j));
                }
                Collections.sort(list, (a, b) -> {
                    int c = top(b, today).compareTo(top(a, today));
                    if (c == 0) c = last(b).compareTo(last(a));
                    return c != 0 ? c : b.id - a.id;
                });
                return ok(page(list, Math.max(1, i(r, "pageno")), i(r, "pagesize")));
            }
            case "/api/adminjob/info": {
                Job j = jobs.get(i(r, "id"));
                return j == null ? err("职位不存在") : ok(view(j));
            }
            case "/api/adminjob/xiajia": {
                Job j = own(r, "id");
                if (j == null) return err("职位不存在");
                if (j.status != 2) return err("只有进行中的职位可以下架");
                j.status = 5;
                return ok(null);
            }
            case "/api/adminjob/updatejob": {
                Job j = own(r, "id");
                User u = user(r);
                if (j == null) return err("职位不存在");
                if (j.status != 2) return err("只有进行中的职位可以加速");
                if (i(r, "type") == 1) {
                    if (u.sxNum <= 0) return err("刷新次数不足，请购买");
                    u.sxNum--;
                    j.refreshTime = now();
                } else if (i(r, "type") == 2) {
                    if (u.zdNum <= 0) return err("置顶次数不足，请购买");
                    u.zdNum--;
                    j.topTime = now();
                } else return err("未知操作");
                return ok(null);
            }
            case "/api/adminjob/getunfinishlist": {
                Job found = null;
                for (Job j : jobs.values()) {
                    if (j.owner != i(r, "userid") || j.status == 6) continue;
                    for (App a : apps) if (a.jobId == j.id && status(a) == 5) { found = j; break; }
                    if (found != null) break;
                }
                return ok(found == null ? new JsonObject() : gson.toJsonTree(view(found)));
            }
            case "/api/adminjob/getfinishuser": {
                Job j = own(r, "jobid");
                if (j == null) return err("职位不存在");
                boolean filter = !s(r, "status").isEmpty();
                JsonArray list = new JsonArray();
                for (App a : apps) {
                    int st = a.jobId == j.id ? status(a) : -1;
                    if (st >= 0 && (filter ? st == i(r, "status") : st != 2)) list.add(stu(students.get(a.stuId), st));
                }
                return ok(list);
            }
            case "/api/adminjob/refuse": {
                App a = app(i(r, "jobid"), i(r, "id"));
                if (a == null) return err("报名不存在");
                if (status(a) != 1) return err("该报名不能再拒绝");
                a.status = 2;
                return ok(null);
            }
            case "/api/adminjob/undowork": {
                App a = app(i(r, "jobid"), i(r, "stuid"));
                if (a == null) return err("报名不存在");
                if (status(a) != 5) return err("该学生未完成工作");
                a.status = 4;
                return ok(null);
            }
            case "/api/adminjob/pingjia": {
                Job j = own(r, "jobid");
                if (j == null) return err("职位不存在");
                if (j.status == 6) return err("该职位已评价");
                if (!ended(j)) return err("工作尚未结束");
                int n = 0;
                for (App a : apps) {
                    if (a.jobId != j.id) continue;
                    Student st = students.get(a.stuId);
                    if (status(a) == 5) { a.status = 3; st.credit += 1; n++; }
                    else if (a.status == 4) st.credit -= 2;
                }
                j.status = 6;
                User u = user(r);
                credit(u, 1, "完成评价：" + j.name);
                notice(u, j.name, "评价完成，" + n + "名学生完成工作，待付佣金" + n * COMMISSION + "元", j.jobtype);
                return ok(String.valueOf(n));
            }
            case "/api/adminpay/prepayMoney": return prepay(r);
            case "/api/im/joinGroup": {
                Job j = jobs.get(i(r, "jobid"));
                if (j == null) return err("职位不存在");
                Set<String> add = new LinkedHashSet<>();
                for (String t : s(r, "users").replaceAll("[\\[\\]\\s]", "").split(",")) {
                    Student st = byIm(t);
                    if (st == null && t.matches("\\d+")) st = students.get(Integer.parseInt(t));
                    App a = st == null ? null : app(j.id, st.id);
                    if (a != null && a.status != 2) add.add(st.imUserid);
                }
                Group g = groups.get(j.imId == null ? "" : j.imId);
                if (g == null) {
                    if (add.isEmpty()) return err("请选择报名的学生");
                    g = new Group();
                    g.imId = String.valueOf(nextGroup++);
                    g.jobid = j.id;
                    g.owner = j.owner;
                    g.members.add(s(r, "imid").isEmpty() ? "admin" + j.owner : s(r, "imid"));
                    groups.put(g.imId, g);
                    j.imId = g.imId;
                }
                g.members.addAll(add);
                return ok(g.imId);
            }
            case "/api/im/iminfo": {
                Group g = groups.get(s(r, "imid"));
                if (g == null) return err("群不存在");
                JsonObject o = new JsonObject();
                o.addProperty("jobid", g.jobid);
                o.addProperty("imContent", g.notice);
                JsonArray stus = new JsonArray();
                for (String m : g.members) {
                    Student st = byIm(m);
                    if (st != null) stus.add(stu(st, app(g.jobid, st.id) == null ? 1 : status(app(g.jobid, st.id))));
                }
                o.add("stus", stus);
                return ok(o);
            }
            case "/api/im/deleteimuser": {
                Group g = groups.get(s(r, "imid"));
                Student st = students.get(i(r, "stuid"));
                if (g == null) return err("群不存在");
                if (st == null || !g.members.remove(st.imUserid)) return err("该学生不在群内");
                return ok(null);
            }
            case "/api/im/updatenotice": {
                Group g = groups.get(s(r, "imid"));
                if (g == null) return err("群不存在");
                if (!s(r, "userid").isEmpty() && i(r, "userid") != g.owner) return err("只有群主可以修改公告");
                g.notice = s(r, "notice");
                return ok(null);
            }
            default: return null;
        }
    }

    private static String top(Job j, String today) { return j.topTime != null && j.topTime.startsWith(today) ? j.topTime : ""; }
    private static String last(Job j) {
        return j.refreshTime != null && j.refreshTime.compareTo(j.createTime) > 0 ? j.refreshTime : j.createTime;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        if (size <= 0) size = 20;
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private Job own(Req r, String key) {
        Job j = jobs.get(i(r, key));
        return j != null && j.owner == i(r, "userid") ? j : null;
    }

    private JsonObject fabu(Req r) {
        User u = user(r);
        if (u == null) return err("用户不存在");
        if (u.really < 2) return err("完善企业信息并审核通过才能发布信息！");
        if (s(r, "gwbt").isEmpty()) return err("请输入岗位标题");
        if (s(r, "gzdz").isEmpty()) return err("请输入工作地址");
        Job j;
        if (i(r, "id") > 0) {
            j = own(r, "id");
            if (j == null) return err("职位不存在");
        } else {
            j = new Job();
            j.id = nextJob++;
            j.owner = i(r, "userid");
            j.jobtype = i(r, "jobtype") == 2 ? 2 : 1;
            j.status = 2;
            j.createTime = now();
            j.imId = "";
        }
        j.name = s(r, "gwbt");
        j.detail = s(r, "gznr");
        j.worktype = i(r, "gwlb");
        j.unitPrice = s(r, "jbxz");
        j.unitName = s(r, "jbxz_type");
        j.count = s(r, "xqrs");
        j.peoplenum = j.bmcount = i(r, "xqrs");
        j.worktime = s(r, "starttime").replaceFirst(MINUTE, "$1");     // kept to the minute: the edit form shows it as its picker does
        j.workendtime = s(r, "endtime").replaceFirst(MINUTE, "$1");
        j.sex = s(r, "sex");
        j.settlementtype = s(r, "jsfs");
        j.fuli = s(r, "fuli");
        j.address = s(r, "gzdz");
        j.recommend = s(r, "gzyq");
        j.gzbz = s(r, "gzbz");
        j.type = s(r, "type");
        j.lat = s(r, "lat");
        j.lon = s(r, "lon");
        if (!r.files.isEmpty()) {
            j.imgs = String.join(",", r.files);
            j.imgurl = r.files.get(0);
        }
        if (!jobs.containsKey(j.id)) {
            jobs.put(j.id, j);
            for (Student st : students.values()) {
                if (st.applies == null) continue;
                for (int t : st.applies) {
                    if (t != j.jobtype) continue;
                    App a = new App();
                    a.jobId = j.id;
                    a.stuId = st.id;
                    a.time = now();
                    apps.add(a);
                }
            }
        }
        return ok(String.valueOf(j.id));
    }

    private JsonObject prepay(Req r) throws Exception {
        User u = user(r);
        if (u == null) return err("用户不存在");
        int type = i(r, "type"), count;
        double money;
        try { money = Double.parseDouble(s(r, "money")); } catch (NumberFormatException e) { return err("支付金额错误"); }
        if (money <= 0) return err("支付金额错误");
        String what;
        if (type == 6) {
            Job j = jobs.get(i(r, "orderId"));
            if (j == null || j.owner != i(r, "userid")) return err("职位不存在");
            if (j.status != 6) return err("请先完成评价");
            count = 0;
            for (App a : apps) if (a.jobId == j.id && a.status == 3) count++;
            if (money != count * COMMISSION) return err("佣金应为" + count * COMMISSION + "元");
            what = "佣金：" + j.name;
        } else if (type == 5 || type == 4) {
            int price = type == 5 ? SX_PRICE : ZD_PRICE;
            count = (int) (money / price);
            if (count * price != money) return err("金额应为单价" + price + "元的整数倍");
            what = (type == 5 ? "刷新" : "置顶") + count + "次";
        } else return err("不支持的支付类型");
        String orderNum = String.format("SS%s%04d", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), nextOrder++);
        // no WeChat client here: the order stays unpaid, nothing is credited
        notice(u, "订单待支付", what + "，金额" + s(r, "money") + "元，订单号" + orderNum, 1);
        TreeMap<String, String> d = new TreeMap<>();
        d.put("appid", WX_APPID);
        d.put("partnerid", WX_PARTNER);
        // The prepay id is a random hex string, not one issued by WeChat Pay's unified-order call,
        // so a WeChat client given it cannot complete a real payment.
        d.put("prepayid", "wx" + Long.toHexString(rnd.nextLong() & Long.MAX_VALUE));
        d.put("noncestr", Long.toHexString(rnd.nextLong() & Long.MAX_VALUE));
        d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        d.put("package", "Sign=WXPay");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : d.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        byte[] md5 = MessageDigest.getInstance("MD5").digest((sb + "key=" + WX_KEY).getBytes(StandardCharsets.UTF_8));
        StringBuilder sign = new StringBuilder();
        for (byte b : md5) sign.append(String.format("%02X", b));
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : d.entrySet()) if (!e.getKey().equals("package")) o.addProperty(e.getKey(), e.getValue());
        o.addProperty("timestamp", Integer.parseInt(d.get("timestamp")));
        o.addProperty("sign", sign.toString());
        o.addProperty("orderNum", orderNum);
        return ok(o);
    }
}
