/*
 * Stand-in for the app's server, which can't be had here: detail records, sign-in codes, ad
 * reports and plain files, kept in memory. Run it with `java ... standin.BackendServer [port]`; it
 * listens on 127.0.0.1 only, prints its address and prints each code it "sends" as an SMS gateway
 * would log it.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
  private final HttpServer server;
  private final Gson gson = new Gson();
  private final SecureRandom random = new SecureRandom();
  private final Map<String, JsonObject> details = new ConcurrentHashMap<>();
  private final Map<String, String> codes = new ConcurrentHashMap<>();
  private final Map<String, byte[]> files = new ConcurrentHashMap<>();
  /** Each ad report received: the code, and the ad as sent. */
  public final List<JsonObject> reports = new CopyOnWriteArrayList<>();

  public BackendServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  /** The address the app's HOST setting takes, ending in a slash. */
  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  public void putDetail(String url, String title, String content) {
    JsonObject detail = new JsonObject();
    detail.addProperty("url", url);
    detail.addProperty("title", title);
    detail.addProperty("content", content);
    details.put(url, detail);
  }

  public void putFile(String path, byte[] bytes) {
    files.put(path, bytes);
  }

  /** The code last sent to a phone and not yet used, or null. */
  public String sentCode(String countryCode, String phone) {
    return codes.get(countryCode + " " + phone);
  }

  private void handle(HttpExchange exchange) throws IOException {
    try {
      String path = exchange.getRequestURI().getPath();
      byte[] raw = exchange.getRequestBody().readAllBytes();
      String body = new String(raw, StandardCharsets.UTF_8);
      Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
      boolean post = "POST".equals(exchange.getRequestMethod());
      if (post && !path.startsWith("/dsp/") && !path.equals("/detail")) {
        params.putAll(parse(body));
      }
      if (path.equals("/detail") && post) {
        JsonObject detail = gson.fromJson(body, JsonObject.class);
        details.put(detail.get("url").getAsString(), detail);
        send(exchange, 201, detail);
      } else if (path.equals("/detail")) {
        JsonObject detail = details.get(String.valueOf(params.get("url")));
        send(exchange, detail == null ? 404 : 200, detail == null ? error("unknown address") : detail);
      } else if (path.equals("/sms/send") && post) {
        sendCode(exchange, params);
      } else if (path.equals("/sms/verify") && post) {
        verifyCode(exchange, params);
      } else if (path.equals("/dsp/report") && post) {
        JsonObject report = new JsonObject();
        report.addProperty("code", Integer.parseInt(params.get("code")));
        report.add("bean", gson.fromJson(body, JsonElement.class));
        reports.add(report);
        send(exchange, 200, report);
      } else if (path.equals("/dsp/reports")) {
        send(exchange, 200, new ArrayList<>(reports));
      } else if (post) {
        files.put(path, raw);
        send(exchange, 201, new JsonObject());
      } else if (files.containsKey(path)) {
        byte[] bytes = files.get(path);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(bytes);
        }
      } else {
        send(exchange, 404, error("not found"));
      }
    } catch (RuntimeException e) {
      send(exchange, 400, error(String.valueOf(e.getMessage())));
    }
  }

  private void sendCode(HttpExchange exchange, Map<String, String> params) throws IOException {
    String phone = params.get("phone");
    if (phone == null || phone.isEmpty()) {
      send(exchange, 400, error("no phone"));
      return;
    }
    String key = params.getOrDefault("countryCode", "") + " " + phone;
    String code = String.format("%06d", random.nextInt(1000000));
    codes.put(key, code);
    System.out.println("code for " + key + ": " + code);
    JsonObject answer = new JsonObject();
    answer.addProperty("phone", phone);
    send(exchange, 200, answer);
  }

  private void verifyCode(HttpExchange exchange, Map<String, String> params) throws IOException {
    String countryCode = params.getOrDefault("countryCode", "");
    String key = countryCode + " " + params.get("phone");
    String code = codes.get(key);
    if (code == null || !code.equals(params.get("code"))) {
      send(exchange, 400, error("wrong code"));
      return;
    }
    codes.remove(key);
    JsonObject user = new JsonObject();
    user.addProperty("phone", params.get("phone"));
    user.addProperty("countryCode", countryCode);
    user.addProperty("token", UUID.randomUUID().toString());
    send(exchange, 200, user);
  }

  private static Map<String, String> parse(String query) {
    Map<String, String> params = new HashMap<>();
    if (query == null || query.isEmpty()) {
      return params;
    }
    for (String pair : query.split("&")) {
      int eq = pair.indexOf('=');
      String name = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
    return params;
  }

  private static JsonObject error(String message) {
    JsonObject error = new JsonObject();
    error.addProperty("error", message);
    return error;
  }

  private void send(HttpExchange exchange, int status, Object answer) throws IOException {
    byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  public static void main(String[] args) throws IOException {
    BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("stand-in server at " + server.url());
  }
}
