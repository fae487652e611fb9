// Stand-in for the app's HTTP server: the ApiEndpoints paths on 127.0.0.1, state in memory, seeded from data.json.
package standin;

import app.config.ApiEndpoints;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers the app's requests with the envelope {"code","msgInfo","data"}. Started in-process:
 * {@code StandInServer server = StandInServer.start(18089); ... server.stop();}
 */
public class StandInServer {

    /** Seed data, read from the project root. */
    private static final String DATA_FILE = "stubs/server/standin/data.json";

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private final List<City> cities;
    private final List<Coach> coaches = new ArrayList<>();
    private final Map<String, Coach> tokens = new HashMap<>();
    /** SMS codes by "mobile/purpose", and the last one sent by mobile. */
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, String>> devices = new ArrayList<>();

    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String authCode(String mobile) {
        return codes.get(mobile);
    }

    /** The MD5 hex of the password of the coach with this mobile, or null. */
    public synchronized String passwordMd5(String mobile) {
        Coach coach = byMobile(mobile);
        return coach == null ? null : coach.password;
    }

    /** The profile (UserInfoData's fields) of the coach with this mobile, or null. */
    public synchronized JsonObject profile(String mobile) {
        Coach coach = byMobile(mobile);
        return coach == null ? null : profile(coach);
    }

    private StandInServer(int port) throws IOException {
        Data data = gson.fromJson(Files.readString(Paths.get(DATA_FILE)), Data.class);
        cities = data.cities;
        coaches.addAll(data.coaches);

        route("POST", ApiEndpoints.LOGIN_URL, this::login);
        route("GET", ApiEndpoints.authCodesPath, this::authCodes);
        route("POST", ApiEndpoints.coachesPath, this::registerOrReset);
        route("GET", ApiEndpoints.coachUpdatePath, c -> profile(c.coach()));
        route("POST", ApiEndpoints.coachLogoutPath, this::logout);
        route("POST", ApiEndpoints.devicesPath, c -> {
            devices.add(c.params);
            return null;
        });
        route("PUT", ApiEndpoints.coachInfoPath, this::editInfo);
        route("GET", ApiEndpoints.registCityPath, c -> cities);
        route("GET", ApiEndpoints.authCodeOnePath, c -> {
            c.coach();
            return Map.of("authcode", sendCode(c.p("mobile"), "mine"));
        });
        route("GET", ApiEndpoints.authCodeVerifyPath, c -> {
            checkCode(c.p("mobile"), c.p("codeInput"));
            return null;
        });
        walletRoutes();
        examPlaces(gson.fromJson(Files.readString(Paths.get(EXAM_FILE)), ExamData.class));
        avatarRoutes();

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    /** A path of ApiEndpoints ({0} = coach id) with the method it is called with. */
    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile("/" + path.replace("{0}", "[^/]+")), handler));
    }

    private Object login(Call c) {
        Coach coach = byMobile(c.p("mobile"));
        // a locked account answers "24" whatever the password
        if (coach == null || coach.reason == null && !coach.password.equals(c.p("password"))) {
            throw new Failure("2", "手机号或密码错误");
        }
        return session(coach);
    }

    /** reqType 1: register or a new phone; 2: reset the password. */
    private Object authCodes(Call c) {
        String mobile = c.p("mobile");
        if ("2".equals(c.p("reqType")) && byMobile(mobile) == null) {
            throw new Failure("2", "该手机号未注册");
        }
        return Map.of("authcode", sendCode(mobile, c.p("reqType")));
    }

    /** With a name: register; without: reset the password. Both log in. */
    private Object registerOrReset(Call c) {
        String mobile = c.p("mobile");
        Coach coach = byMobile(mobile);
        if (c.p("name") != null) {
            if (coach != null) {
                throw new Failure("2", "该手机号已注册");
            }
            checkCode(mobile + "/1", c.p("codeInput"));
            coach = new Coach();
            coach.coachId = String.valueOf(coaches.size() + 1);
            coach.phoneNum = mobile;
            coach.name = c.p("name");
            coaches.add(coach);
        } else {
            if (coach == null) {
                throw new Failure("2", "该手机号未注册");
            }
            checkCode(mobile + "/2", c.p("codeInput"));
        }
        coach.password = c.p("password");
        return session(coach);
    }

    private Object logout(Call c) {
        c.coach();
        tokens.remove(c.token);
        return null;
    }

    /** Fields sent as "" (cityId 0) stay as they are; a new mobile needs its reqType-1 code. */
    private Object editInfo(Call c) {
        Coach coach = c.coach();
        String mobile = c.p("mobile", null);
        if (mobile != null) {
            if (byMobile(mobile) != null) {
                throw new Failure("2", "该手机号已被注册");
            }
            checkCode(mobile + "/1", c.p("codeInput"));
            coach.phoneNum = mobile;
        }
        coach.password = c.p("password", coach.password);
        coach.name = c.p("name", coach.name);
        coach.schoolName = c.p("schoolName", coach.schoolName);
        coach.cityName = c.p("cityName", coach.cityName);
        String cityId = c.p("cityId", "0");
        if (!cityId.equals("0")) {
            coach.cityId = cityId;
        }
        return null;
    }

    private Map<String, String> session(Coach coach) {
        if (coach.reason != null) {
            throw new Failure("24", coach.reason, Map.of("reason", coach.reason));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, coach);
        return Map.of("coachId", coach.coachId, "token", token);
    }

    /** The coach as UserInfoData, without the login's own fields. */
    private JsonObject profile(Coach coach) {
        JsonObject info = gson.toJsonTree(coach).getAsJsonObject();
        info.remove("password");
        info.remove("reason");
        return info;
    }

    private String sendCode(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + purpose, code);
        codes.put(mobile, code);
        return code;
    }

    /** Fails unless input is the code stored under key ("mobile/purpose" or "mobile"). */
    private void checkCode(String key, String input) {
        String code = codes.get(key);
        if (code == null || !code.equals(input)) {
            throw new Failure("2", "验证码错误");
        }
    }

    // ---- Wallet: balance, bills, performance records, bank cards, pay password, withdrawals, payment orders ----

    /** Wallet seed data and the bank table, read from the project root. */
    private static final String WALLET_FILE = "stubs/server/standin/wallet.json";
    private static final int WITHDRAWS_PER_WEEK = 3;

    /** Card number prefix -> bank name. */
    private Map<String, String> bankTable;
    /** Wallets by coachId. */
    private Map<String, Wallet> wallets;
    private final List<Payment> payments = new ArrayList<>();

    /** Fen in the wallet of the coach with this mobile. */
    public synchronized long balance(String mobile) {
        return wallet(byMobile(mobile)).money;
    }

    /** The card numbers bound by the coach with this mobile. */
    public synchronized List<String> bankCards(String mobile) {
        List<String> cards = new ArrayList<>();
        for (Card card : wallet(byMobile(mobile)).banks) {
            cards.add(card.bankNo);
        }
        return cards;
    }

    /** The pay password (MD5 hex as sent) of the coach with this mobile, or null. */
    public synchronized String payPasswordMd5(String mobile) {
        return wallet(byMobile(mobile)).payPassword;
    }

    /** The payment orders created so far, oldest first. */
    public synchronized List<Payment> payments() {
        return new ArrayList<>(payments);
    }

    private void walletRoutes() throws IOException {
        WalletData data = gson.fromJson(Files.readString(Paths.get(WALLET_FILE)), WalletData.class);
        bankTable = data.bankTable;
        wallets = data.wallets;

        route("GET", ApiEndpoints.coachWalletPath, c -> {
            Wallet wallet = wallet(c.coach());
            return Map.of("coachId", c.coach().coachId, "money", wallet.money, "performance", wallet.performance);
        });
        route("GET", ApiEndpoints.coachWalletBillsPath, c -> page(wallet(c.coach()).bills, c));
        route("GET", ApiEndpoints.coachWalletRecordsPath, c -> page(wallet(c.coach()).records, c));
        route("GET", ApiEndpoints.banksPath, c -> wallet(c.coach()).banks);
        route("GET", ApiEndpoints.bankInfoPath, c -> bankName(c.p("bankCard")));
        route("POST", ApiEndpoints.bankListPath, this::bindCard);
        route("POST", ApiEndpoints.userBanksPath, c -> {
            Wallet wallet = checkPayPassword(c);
            if (!wallet.banks.remove(card(wallet, c.p("bankCard")))) {
                throw new Failure("2", "未绑定该银行卡");
            }
            return null;
        });
        route("POST", ApiEndpoints.passwordPath, this::setPayPassword);
        route("POST", ApiEndpoints.passwordVerifyPath, c -> {
            checkPayPassword(c);
            return null;
        });
        route("GET", ApiEndpoints.withdrawCountPath, c -> String.valueOf(withdrawsLeft(wallet(c.coach()))));
        route("POST", ApiEndpoints.withdrawPath, this::withdraw);
        route("GET", ApiEndpoints.withdrawDetailPath, c -> page(wallet(c.coach()).withdraws, c));
        route("POST", ApiEndpoints.payPath, this::pay);
    }

    private Wallet wallet(Coach coach) {
        return wallets.computeIfAbsent(coach.coachId, id -> new Wallet());
    }

    /** Page pageNo (from 1) of pageSize items. */
    private static <T> List<T> page(List<T> items, Call c) {
        int size = Integer.parseInt(c.p("pageSize"));
        int from = Math.min((Integer.parseInt(c.p("pageNo")) - 1) * size, items.size());
        return new ArrayList<>(items.subList(from, Math.min(from + size, items.size())));
    }

    /** The bank of a card number, from its first digits. */
    private String bankName(String bankCard) {
        for (Map.Entry<String, String> bank : bankTable.entrySet()) {
            if (bankCard.startsWith(bank.getKey())) {
                return bank.getValue();
            }
        }
        throw new Failure("2", "暂不支持该银行的卡");
    }

    private Card card(Wallet wallet, String bankNo) {
        for (Card card : wallet.banks) {
            if (card.bankNo.equals(bankNo)) {
                return card;
            }
        }
        return null;
    }

    private Object bindCard(Call c) {
        Wallet wallet = wallet(c.coach());
        if (card(wallet, c.p("bankCard")) != null) {
            throw new Failure("2", "该银行卡已绑定");
        }
        Card card = new Card();
        card.bankNo = c.p("bankCard");
        card.bankName = c.p("bankName");
        card.name = c.p("name");
        card.mobile = c.p("mobile");
        wallet.banks.add(card);
        return null;
    }

    /** reqType "0": the first pay password; "1": a new one (after the old one or an SMS code was checked). */
    private Object setPayPassword(Call c) {
        Coach coach = c.coach();
        Wallet wallet = wallet(coach);
        if ("1".equals(c.p("reqType")) && wallet.payPassword == null) {
            throw new Failure("5045", "未设置支付密码");
        }
        wallet.payPassword = c.p("pw");
        coach.pwstate = "1";
        return null;
    }

    /** The coach's wallet if pw is its pay password; "5045" if it has none, "14" if pw is another. */
    private Wallet checkPayPassword(Call c) {
        Wallet wallet = wallet(c.coach());
        if (wallet.payPassword == null) {
            throw new Failure("5045", "未设置支付密码");
        }
        if (!wallet.payPassword.equals(c.p("pw"))) {
            throw new Failure("14", "支付密码错误");
        }
        return wallet;
    }

    /** Withdrawals left in the last seven days. */
    private int withdrawsLeft(Wallet wallet) {
        long weekAgo = System.currentTimeMillis() - 7 * 24 * 3600 * 1000L;
        int left = WITHDRAWS_PER_WEEK;
        for (Withdrawal withdrawal : wallet.withdraws) {
            if (Long.parseLong(withdrawal.applyTime) > weekAgo) {
                left--;
            }
        }
        return Math.max(left, 0);
    }

    /** money (fen) to a bound card: lowers the balance, adds a "提现" bill and a withdrawal under review. */
    private Object withdraw(Call c) {
        Wallet wallet = checkPayPassword(c);
        Card card = card(wallet, c.p("bankCard"));
        long money = Long.parseLong(c.p("money"));
        if (card == null) {
            throw new Failure("2", "未绑定该银行卡");
        } else if (withdrawsLeft(wallet) == 0) {
            throw new Failure("2", "本周提现次数已用完");
        } else if (money <= 0) {
            throw new Failure("2", "提现金额错误");
        } else if (money > wallet.money) {
            throw new Failure("5052", "余额不足");
        }
        wallet.money -= money;
        Bill bill = new Bill();
        bill.remark = "提现";
        bill.changevalue = money;
        bill.operatetime = System.currentTimeMillis();
        wallet.bills.add(0, bill);
        Withdrawal withdrawal = new Withdrawal();
        withdrawal.waterid = "TX" + bill.operatetime;
        withdrawal.bankName = card.bankName;
        withdrawal.bankCard = card.bankNo;
        withdrawal.cardName = card.name;
        withdrawal.money = String.valueOf(money);
        withdrawal.applyTime = String.valueOf(bill.operatetime);
        withdrawal.checkStatus = "0";
        wallet.withdraws.add(0, withdrawal);
        return null;
    }

    /**
     * Creates the payment order of a request and answers what its pay way's SDK takes: WeChat a prepay id, the others
     * an order string (Alipay's order info, UnionPay's tn, QQ wallet's token id). No money moves: nothing here confirms
     * a payment.
     */
    private Object pay(Call c) {
        if ("5".equals(c.p("payPurpose")) && examPay(c)) {
            return null;
        }
        long value = Long.parseLong(c.p("payValue"));
        if (value <= 0) {
            throw new Failure("2", "支付金额错误");
        }
        Payment payment = new Payment(String.valueOf(100001 + payments.size()), c.coach().coachId, c.p("payWay"),
                value, c.p("payPurpose"));
        Object answer;
        switch (payment.payWay()) {
            case "weixin":
                answer = Map.of("prepay_id", "wx" + payment.id());
                break;
            case "zhifubao":
            case "yinlian":
            case "qqwallet":
                answer = payment.id();
                break;
            default:
                throw new Failure("2", "不支持该支付方式");
        }
        payments.add(payment);
        return answer;
    }

    /** One payment order; payPurpose "1": recharge. */
    public record Payment(String id, String coachId, String payWay, long payValue, String payPurpose) {
    }

    /** wallet.json */
    private static class WalletData {
        Map<String, String> bankTable;
        Map<String, Wallet> wallets;
    }

    private static class Wallet {
        long money;
        long performance;
        /** MD5 hex as sent; null while none is set. */
        String payPassword;
        List<Card> banks = new ArrayList<>();
        /** Newest first, as are the records and withdrawals. */
        List<Bill> bills = new ArrayList<>();
        List<PerformanceRecord> records = new ArrayList<>();
        List<Withdrawal> withdraws = new ArrayList<>();
    }

    /** BankAccount's fields, and the holder and phone of the bind. */
    private static class Card {
        String bankNo;
        String bankName;
        String name;
        String mobile;
    }

    /** BillDetail's fields that the app reads. */
    private static class Bill {
        String remark;
        long changevalue;
        long operatetime;
    }

    /** WalletRecord's fields that the app reads. */
    private static class PerformanceRecord {
        String course;
        long date;
        long performance;
    }

    /** DepositData's fields that the app reads. */
    private static class Withdrawal {
        String waterid;
        String bankName;
        String bankCard;
        String cardName;
        String money;
        String applyTime;
        String checkStatus;
        String checkTime;
    }

    // ---- end of the wallet ----

    // ---- Avatars: Qiniu's part (upload tokens, form upload, download URLs, stored bytes) and the head icon ----

    /** The key pair the stand-in signs and checks upload tokens with. */
    private static final String QINIU_ACCESS_KEY = "standin";
    private static final byte[] QINIU_SECRET_KEY = "standin-secret".getBytes(UTF_8);

    /** Uploaded files by key. */
    private final Map<String, byte[]> files = new HashMap<>();
    private int uploadTokenSeconds = 3600;

    /** The head icon (a file key) of the coach with this mobile. */
    public synchronized String headIcon(String mobile) {
        return byMobile(mobile).headIcon;
    }

    /** The bytes uploaded under key, or null. */
    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** Upload tokens issued from now on expire after this many seconds (3600 at start). */
    public synchronized void setUploadTokenSeconds(int seconds) {
        uploadTokenSeconds = seconds;
    }

    private void avatarRoutes() {
        route("GET", ApiEndpoints.upTokenPath, this::upToken);
        route("GET", ApiEndpoints.downUrlByKeyPath, c -> {
            c.coach();
            return Map.of("downUrl", "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort()
                    + "/files/" + c.p("picName"));
        });
        route("POST", ApiEndpoints.coachHeadIconPath, c -> {
            c.coach().headIcon = c.p("picPath");
            return null;
        });
    }

    /** A Qiniu upload token for the logged-in coach: accessKey:sign:policy, the policy naming the coach as endUser. */
    private Object upToken(Call c) {
        Coach coach = c.coach();
        long deadline = System.currentTimeMillis() / 1000 + uploadTokenSeconds;
        String policy = base64(gson.toJson(Map.of("scope", "avatar", "deadline", deadline, "endUser", coach.coachId))
                .getBytes(UTF_8));
        return Map.of("upToken", QINIU_ACCESS_KEY + ":" + base64(sign(policy)) + ":" + policy);
    }

    /** Qiniu's part, outside the envelope: the form upload (POST /) and the files (GET /files/KEY). True if handled. */
    private boolean qiniu(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("POST") && path.equals("/")) {
            upload(exchange);
        } else if (exchange.getRequestMethod().equals("GET") && path.startsWith("/files/")) {
            byte[] data = files.get(path.substring("/files/".length()));
            if (data == null) {
                qiniuReply(exchange, 404, Map.of("error", "Document not found"));
            } else {
                exchange.sendResponseHeaders(200, data.length);
                exchange.getResponseBody().write(data);
                exchange.close();
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Qiniu's form upload (multipart fields token, key?, file): a token this key pair signed and not past its deadline,
     * else 401. Stores the file under key, or without one under its hash, and answers {"hash","key"}.
     */
    private void upload(HttpExchange exchange) throws IOException {
        Map<String, String> form = multipart(exchange);
        String[] token = form.getOrDefault("token", "").split(":");
        if (token.length != 3 || !token[0].equals(QINIU_ACCESS_KEY) || !token[1].equals(base64(sign(token[2])))) {
            qiniuReply(exchange, 401, Map.of("error", "bad token"));
            return;
        }
        JsonObject policy = gson.fromJson(new String(Base64.getUrlDecoder().decode(token[2]), UTF_8), JsonObject.class);
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            qiniuReply(exchange, 401, Map.of("error", "expired token"));
            return;
        }
        byte[] data = form.get("file").getBytes(ISO_8859_1);
        // Qiniu's hash of a file up to 4 MiB (what a form upload takes): 0x16, then the SHA-1 of the bytes
        byte[] hash = new byte[21];
        hash[0] = 0x16;
        System.arraycopy(digest(data), 0, hash, 1, 20);
        String key = form.containsKey("key") ? new String(form.get("key").getBytes(ISO_8859_1), UTF_8) : base64(hash);
        files.put(key, data);
        qiniuReply(exchange, 200, Map.of("hash", base64(hash), "key", key));
    }

    /** The fields of a multipart/form-data body by name, each value's bytes as an ISO-8859-1 string. */
    private static Map<String, String> multipart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int blank = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, Math.max(blank, 0)));
            if (name.find()) {
                fields.put(name.group(1), part.substring(blank + 4, part.length() - 2));
            }
        }
        return fields;
    }

    /** A JSON answer as Qiniu's up host gives it, with a request id. */
    private void qiniuReply(HttpExchange exchange, int status, Map<String, String> answer) throws IOException {
        byte[] body = gson.toJson(answer).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    /** HMAC-SHA1 of text with the secret key. */
    private static byte[] sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(QINIU_SECRET_KEY, "HmacSHA1"));
            return mac.doFinal(text.getBytes(UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- end of the avatars ----

    private Coach byMobile(String mobile) {
        for (Coach coach : coaches) {
            if (coach.phoneNum.equals(mobile)) {
                return coach;
            }
        }
        return null;
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        if (qiniu(exchange)) {
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        int status = 200;
        try {
            Call call = new Call(exchange);
            String path = exchange.getRequestURI().getPath();
            Route route = null;
            for (Route r : routes) {
                if (r.method.equals(exchange.getRequestMethod()) && r.path.matcher(path).matches()) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                status = 404;
                reply.put("code", "404");
                reply.put("msgInfo", "no route: " + exchange.getRequestMethod() + " " + path);
            } else {
                Object data = route.handler.handle(call);
                reply.put("code", "0");
                reply.put("msgInfo", "");
                reply.put("data", data);
            }
        } catch (Failure f) {
            reply.put("code", f.code);
            reply.put("msgInfo", f.getMessage());
            reply.put("data", f.data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply.put("code", "500");
            reply.put("msgInfo", String.valueOf(e));
        }
        byte[] body = gson.toJson(reply).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private interface Handler {
        /** The envelope's data (null for none); throws Failure for an error code. */
        Object handle(Call call);
    }

    private record Route(String method, Pattern path, Handler handler) {
    }

    /** One request: query string and form body in one map ("null" = absent), and the token header. */
    private class Call {
        final Map<String, String> params = new HashMap<>();
        final String token;

        Call(HttpExchange exchange) throws IOException {
            token = exchange.getRequestHeaders().getFirst("token");
            parse(exchange.getRequestURI().getRawQuery());
            parse(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
        }

        private void parse(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "";
                if (!value.equals("null")) {
                    params.put(URLDecoder.decode(kv[0], UTF_8), value);
                }
            }
        }

        String p(String name) {
            return params.get(name);
        }

        /** The value, or old if it is absent or "". */
        String p(String name, String old) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? old : value;
        }

        /** The logged-in coach of the token header. */
        Coach coach() {
            Coach coach = tokens.get(token);
            if (coach == null) {
                throw new Failure("1", "请先登录");
            }
            return coach;
        }
    }

    private static class Failure extends RuntimeException {
        final String code;
        final Object data;

        Failure(String code, String msgInfo) {
            this(code, msgInfo, null);
        }

        Failure(String code, String msgInfo, Object data) {
            super(msgInfo);
            this.code = code;
            this.data = data;
        }
    }

    /** data.json */
    private static class Data {
        List<City> cities;
        List<Coach> coaches;
    }

    private static class City {
        int rid;
        String region;
    }

    /** UserInfoData's fields that the app reads, plus the password (MD5 hex) and, if locked, the reason. */
    private static class Coach {
        String coachId;
        String phoneNum;
        String name;
        String cityName;
        String cityId;
        String schoolName;
        String headIcon = "";
        String importSrc = "";
        String isImport = "0";
        String pwstate = "0";
        int checkDrState;
        String password;
        String reason;
    }

    // ---- Exam places (examplaces.json): the places, their cars with the same slots every day, the coaches' orders ----

    private static final String EXAM_FILE = "stubs/server/standin/examplaces.json";
    /** How long an unpaid order holds its slots. */
    private static final long PAY_MILLIS = 30 * 60 * 1000L;
    private static final DateTimeFormatter SLOT_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private ExamData exam;
    /** Oldest first. */
    private final List<ExamOrder> examOrders = new ArrayList<>();

    /** The state of the order made last. */
    public synchronized int lastExamOrderState() {
        return examOrders.get(examOrders.size() - 1).state;
    }

    private void examPlaces(ExamData data) {
        exam = data;
        long now = System.currentTimeMillis();
        for (SeedOrder seed : data.orders) {
            ExamPlaceData place = examPlace(seed.place);
            ExamCar car = examCar(place, seed.carno);
            ExamOrder order = newExamOrder(seed.coachId, now - (data.orders.size() - 1 - examOrders.size()) * 3600_000L);
            addExamDetail(order, place, car, examSlot(place, car, LocalDate.now().plusDays(seed.day).format(SLOT_DAY), seed.slot));
            setExamState(order, seed.state, seed.remark);
            examOrders.add(order);
        }
        route("GET", ApiEndpoints.examPlaceSpPath, c -> examPlaceList(place -> place.examkey.equals(c.p("examkey"))));
        route("GET", ApiEndpoints.examPlaceCityPath, c -> exam.cities);
        route("GET", ApiEndpoints.examPlacePath, c -> examPlaceList(place -> place.cityId.equals(c.p("cityId"))));
        route("GET", ApiEndpoints.examPlaceCarListPath, this::examCars);
        route("POST", ApiEndpoints.examPlaceOrderPath, this::examOrder);
        route("GET", ApiEndpoints.examPlaceOrderPath, this::examOrderPage);
        route("POST", ApiEndpoints.examPlaceOrderCancelPath, this::examOrderCancel);
    }

    /** The places as ExamPlace. */
    private List<Map<String, Object>> examPlaceList(Predicate<ExamPlaceData> filter) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ExamPlaceData place : exam.places) {
            if (filter.test(place)) {
                String cityName = "";
                for (Map<String, String> city : exam.cities) {
                    if (city.get("id").equals(place.cityId)) {
                        cityName = city.get("name");
                    }
                }
                list.add(Map.of("id", place.id, "name", place.name, "type", place.type, "cityName", cityName));
            }
        }
        return list;
    }

    /** EPCar: the place's cars of the car type drtype with their slots on pdate. VIP is a learner's flag, never a coach's. */
    private Object examCars(Call c) {
        expireExamOrders();
        ExamPlaceData place = examPlace(Integer.parseInt(c.p("placeId")));
        String day = LocalDate.parse(c.p("pdate")).format(SLOT_DAY);
        List<Map<String, Object>> cars = new ArrayList<>();
        for (ExamCar car : place.cars) {
            if (String.valueOf(car.drtype).equals(c.p("drtype"))) {
                List<SlotView> slots = new ArrayList<>();
                for (ExamSlot slot : car.slots) {
                    slots.add(examSlot(place, car, day, slot.id));
                }
                cars.add(Map.of("carno", car.carno, "clss", slots));
            }
        }
        return Map.of("vip", "0", "carlist", cars);
    }

    /** classId "carno:slotId-slotId,carno:slotId": one unpaid order holding each slot; "4" if one is closed or full. */
    private Object examOrder(Call c) {
        Coach coach = c.coach();
        expireExamOrders();
        ExamPlaceData place = examPlace(Integer.parseInt(c.p("placeId")));
        ExamOrder order = newExamOrder(coach.coachId, System.currentTimeMillis());
        for (String carSlots : c.p("classId").split(",")) {
            String[] carAndIds = carSlots.split(":");
            ExamCar car = examCar(place, carAndIds[0]);
            for (String id : carAndIds[1].split("-")) {
                String[] slotAndDay = id.split("_");
                SlotView slot = examSlot(place, car, slotAndDay[1], slotAndDay[0]);
                if (slot.state != 0 || slot.cbook >= slot.c) {
                    throw new Failure("4", "排班已约满");
                }
                addExamDetail(order, place, car, slot);
            }
        }
        examOrders.add(order);
        return order;
    }

    /** A page of the coach's orders in one state ("" all), newest first. */
    private Object examOrderPage(Call c) {
        Coach coach = c.coach();
        expireExamOrders();
        String state = c.p("state", "");
        List<ExamOrder> mine = new ArrayList<>();
        for (int i = examOrders.size() - 1; i >= 0; i--) {
            ExamOrder order = examOrders.get(i);
            if (order.coachId.equals(coach.coachId) && (state.isEmpty() || state.equals(String.valueOf(order.state)))) {
                mine.add(order);
            }
        }
        int pageNo = Integer.parseInt(c.p("pageNo"));
        int pageSize = Integer.parseInt(c.p("pageSize"));
        int from = Math.min((pageNo - 1) * pageSize, mine.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        page.put("total", mine.size());
        page.put("pages", (mine.size() + pageSize - 1) / pageSize);
        page.put("dataList", mine.subList(from, Math.min(from + pageSize, mine.size())));
        return page;
    }

    /** Unpaid and paid orders only; their slots are free again. */
    private Object examOrderCancel(Call c) {
        ExamOrder order = coachExamOrder(c, c.p("orderId"));
        if (order.state > 1) {
            throw new Failure("2", "该订单不能取消");
        }
        setExamState(order, 4, null);
        return null;
    }

    /**
     * payPurpose "5": the order must be unpaid. The balance pays it at once ("5052" if too little) and answers true;
     * other pay ways answer false and get their payment order from pay (nothing pays it here, the order stays unpaid).
     */
    private boolean examPay(Call c) {
        ExamOrder order = coachExamOrder(c, c.p("payOrderId"));
        if (order.state != 0) {
            throw new Failure("2", "订单已关闭");
        }
        if (!"balance".equals(c.p("payWay"))) {
            return false;
        }
        Wallet wallet = wallet(c.coach());
        if (wallet.money < order.payTotal) {
            throw new Failure("5052", "余额不足");
        }
        wallet.money -= order.payTotal;
        setExamState(order, 1, null);
        return true;
    }

    private ExamOrder coachExamOrder(Call c, String payorderId) {
        Coach coach = c.coach();
        expireExamOrders();
        for (ExamOrder order : examOrders) {
            if (order.payorderId.equals(payorderId) && order.coachId.equals(coach.coachId)) {
                return order;
            }
        }
        throw new Failure("2", "订单不存在");
    }

    /** Unpaid orders older than PAY_MILLIS are closed, which frees their slots. */
    private void expireExamOrders() {
        for (ExamOrder order : examOrders) {
            if (order.state == 0 && System.currentTimeMillis() - order.ctime > PAY_MILLIS) {
                setExamState(order, 5, "超过支付时间，订单已关闭");
            }
        }
    }

    private ExamPlaceData examPlace(int id) {
        for (ExamPlaceData place : exam.places) {
            if (place.id == id) {
                return place;
            }
        }
        throw new Failure("2", "考场不存在");
    }

    private ExamCar examCar(ExamPlaceData place, String carno) {
        for (ExamCar car : place.cars) {
            if (car.carno.equals(carno)) {
                return car;
            }
        }
        throw new Failure("2", "车辆不存在");
    }

    /** The car's slot on day (yyyyMMdd) as ExamPlaceInfo: open (state 0) until it starts, cbook places held by orders. */
    private SlotView examSlot(ExamPlaceData place, ExamCar car, String day, String slotId) {
        for (ExamSlot slot : car.slots) {
            if (slot.id.equals(slotId)) {
                SlotView view = new SlotView();
                view.id = slotId + "_" + day;
                view.placeId = place.id;
                view.pstart = LocalDate.parse(day, SLOT_DAY).atTime(LocalTime.parse(slot.start)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                view.pend = LocalDate.parse(day, SLOT_DAY).atTime(LocalTime.parse(slot.end)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                view.price = slot.price;
                view.c = slot.c;
                view.state = view.pstart > System.currentTimeMillis() ? 0 : 1;
                for (ExamOrder order : examOrders) {
                    for (ExamOrderDetail detail : order.orders) {
                        // unpaid, paid, in progress and done hold their places; cancelled and closed do not
                        if (order.state <= 3 && detail.slot.equals(view.id)) {
                            view.cbook++;
                        }
                    }
                }
                return view;
            }
        }
        throw new Failure("4", "排班不存在");
    }

    private ExamOrder newExamOrder(String coachId, long ctime) {
        ExamOrder order = new ExamOrder();
        order.payorderId = "EP" + (examOrders.size() + 1);
        order.coachId = coachId;
        order.ctime = ctime;
        return order;
    }

    private void addExamDetail(ExamOrder order, ExamPlaceData place, ExamCar car, SlotView slot) {
        ExamOrderDetail detail = new ExamOrderDetail();
        detail.orderId = order.payorderId + "-" + (order.orders.size() + 1);
        detail.slot = slot.id;
        detail.placeId = place.id;
        detail.placeName = place.name;
        detail.type = Integer.parseInt(place.type);
        detail.drtype = car.drtype;
        detail.carNo = car.carno;
        detail.priceTotal = slot.price;
        detail.payTotal = slot.price;
        detail.pstart = slot.pstart;
        detail.pend = slot.pend;
        detail.rstart = slot.pstart;
        detail.rend = slot.pend;
        detail.ctime = order.ctime;
        order.orders.add(detail);
        order.payTotal += slot.price;
    }

    private void setExamState(ExamOrder order, int state, String remark) {
        order.state = state;
        for (ExamOrderDetail detail : order.orders) {
            detail.state = state;
            detail.remark = remark;
        }
    }

    /** examplaces.json */
    private static class ExamData {
        List<Map<String, String>> cities;
        List<ExamPlaceData> places;
        List<SeedOrder> orders;
    }

    private static class ExamPlaceData {
        int id;
        String name;
        String type;
        String cityId;
        String examkey;
        List<ExamCar> cars;
    }

    private static class ExamCar {
        String carno;
        int drtype;
        List<ExamSlot> slots;
    }

    /** One slot of every day: times of day "HH:mm", price in fen, c places. */
    private static class ExamSlot {
        String id;
        String start;
        String end;
        int price;
        int c;
    }

    private static class SeedOrder {
        String coachId;
        int place;
        String carno;
        String slot;
        int day;
        int state;
        String remark;
    }

    /** ExamPlaceInfo's fields. */
    private static class SlotView {
        String id;
        int placeId;
        long pstart;
        long pend;
        int price;
        int c;
        int cbook;
        int favorType;
        int state;
    }

    /** EpOrderList's fields (state: 0 unpaid, 1 paid, 2 in progress, 3 done, 4 cancelled, 5 closed), plus the owner. */
    private static class ExamOrder {
        String payorderId;
        int payTotal;
        int state;
        List<ExamOrderDetail> orders = new ArrayList<>();
        transient String coachId;
        transient long ctime;
    }

    /** EPOrderDetail's fields, plus the slot it holds. */
    private static class ExamOrderDetail {
        String orderId;
        int placeId;
        String placeName;
        int type;
        int drtype;
        String carNo;
        int priceTotal;
        int payTotal;
        int state;
        long pstart;
        long pend;
        long rstart;
        long rend;
        long ctime;
        String remark;
        transient String slot;
    }
}
