/*
 * 应用服务器的替身（真正的服务器不在本项目中）：以 stubs/server-data.txt 回答 UcService 与 ElsService。
 * 启动：java stubs/AppServer.java [端口，默认 18080]；应用的 server_url 指向这里。
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves two HTTP routes from lines of stubs/server-data.txt read once at startup. The version
 * route returns the row containing the query's appCode and platform with the highest dotted
 * version, or 404 with {}; the subject route returns every row containing subjectId, joined as a
 * JSON array.
 */
public class AppServer {
    private static final String VERSION = "\"version\":\"([^\"]*)\"";
    private static List<String> rows;

    public static void main(String[] args) throws IOException {
        rows = Files.readAllLines(Paths.get("stubs/server-data.txt"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 18080), 0);
        server.createContext("/uc/appVersion/latest", AppServer::latestVersion);
        server.createContext("/els/subject/leaderList", AppServer::subjects);
        server.start();
    }

    private static void latestVersion(HttpExchange exchange) throws IOException {
        String query = "&" + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
        String latest = null;
        for (String row : rows) {
            if (row.contains("\"appCode\":\"" + find(query, "&appCode=([^&]*)") + "\"")
                    && row.contains("\"platform\":\"" + find(query, "&platform=([^&]*)") + "\"")
                    && (latest == null || compare(find(row, VERSION), find(latest, VERSION)) > 0)) {
                latest = row;
            }
        }
        send(exchange, latest == null ? 404 : 200, latest == null ? "{}" : latest);
    }

    private static void subjects(HttpExchange exchange) throws IOException {
        List<String> subjects = new ArrayList<>();
        for (String row : rows) {
            if (row.contains("\"subjectId\"")) {
                subjects.add(row);
            }
        }
        send(exchange, 200, "[" + String.join(",", subjects) + "]");
    }

    private static String find(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** 点分版本号逐段比较 */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
