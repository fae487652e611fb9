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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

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
        route("GET", ApiEndpoints.authCodeOnePath, c -> Map.of("authcode", sendCode(c.coach().phoneNum, "mine")));
        route("GET", ApiEndpoints.authCodeVerifyPath, c -> {
            checkCode(c.p("mobile"), c.p("codeInput"));
            return null;
        });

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

    private Coach byMobile(String mobile) {
        for (Coach coach : coaches) {
            if (coach.phoneNum.equals(mobile)) {
                return coach;
            }
        }
        return null;
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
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
}
