/*
 * Stand-in for the app's PHP backend, which is not here: an HTTPS server (the JDK's
 * com.sun.net.httpserver with Gson) that answers every call the screens make in Services.java,
 * under any path prefix that ends in index.php/. It keeps its tables in memory, seeded from
 * seed.json beside it, and computes each answer from them. Its certificate, for 127.0.0.1, is
 * self-signed and made for each run with the JDK's keytool; a client trusts it through keyStore().
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test -Dexec.arguments=PORT
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    public static final String KEY_STORE_PASSWORD = "stand-in";
    private static File keyStore;

    private final HttpsServer server;
    private final JsonObject db;
    private final Gson gson = new Gson();

    private StubServer(int port) throws IOException {
        db = new JsonParser().parse(new InputStreamReader(
                StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::handle);
        server.start();
    }

    /** The PKCS12 file with the stand-in's key and certificate, which a client takes as its trust store. */
    public static synchronized String keyStore() throws IOException {
        if (keyStore == null) {
            File file = File.createTempFile("ngpillai-stub", ".p12");
            file.delete();
            file.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "stub", "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                    "-validity", "2", "-storetype", "PKCS12", "-keystore", file.getPath(),
                    "-storepass", KEY_STORE_PASSWORD).inheritIO().start();
            try {
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            keyStore = file;
        }
        return keyStore.getPath();
    }

    private static SSLContext tls() throws IOException {
        try (FileInputStream in = new FileInputStream(keyStore())) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509");
            factory.init(keys, KEY_STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts a server with fresh seed data; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in on https://127.0.0.1:" + stub.port()
                + "; run the app with -Dngpillai.server=127.0.0.1:" + stub.port()
                + " -Djavax.net.ssl.trustStore=" + keyStore() + " -Djavax.net.ssl.trustStorePassword=" + KEY_STORE_PASSWORD);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A table of what the stand-in holds, such as "payments" or "customer_activity". */
    public JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int at = path.indexOf("index.php/");
        String[] route = at < 0 ? new String[0] : path.substring(at + "index.php/".length()).split("/");
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        JsonObject body = null;
        String method = exchange.getRequestMethod();
        int status = 200;
        Object answer;
        try {
            if (method.equals("POST") || method.equals("PUT")) {
                body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            answer = route(method, route, query, body);
            if (answer == null) {
                status = 404;
                answer = code("404");
            } else if (answer instanceof Integer) {
                status = (Integer) answer;
                answer = code(String.valueOf(status));
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = code("400");
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The answer's JSON, an Integer for an HTTP error status, or null for an unknown route. */
    private Object route(String method, String[] r, Map<String, String> q, JsonObject b) {
        String call = method + " " + (r.length > 1 ? r[0] + "/" + r[1] : "");
        switch (call) {
            case "POST api/login": {
                JsonObject user = find("users", "user_name", s(b, "username"));
                if (user == null || !s(user, "pass_word").equals(s(b, "password"))) {
                    return 401;
                }
                JsonObject data = user.deepCopy();
                data.addProperty("r_point_name", pointName(s(user, "point_id")));
                return ok(data);
            }
            case "GET track/track_hawb_history":
                return ok(rows("track_history", "hawb", q.get("hawb")));
            case "GET track/track_hawb":
                return ok(rows("track_details", "hawb", q.get("hawb")));
            case "GET api/clearance":
                return ok(rows("clearance", "consignment_id", q.get("ip_consignment_id")));
            case "PUT api/clearance": {
                JsonObject job = find("clearance", "consignment_id", s(b, "ip_consignment_id"));
                if (job == null) {
                    return code("404");
                }
                String nonInv = s(b, "ip_nonclearancetotal_inv");
                String nonWgt = s(b, "ip_nonclearancetotal_wgt");
                job.addProperty("nonclearance_inv", nonInv);
                job.addProperty("nonclearance_wgt", nonWgt);
                job.addProperty("clearance_date", s(b, "ip_clearance_date"));
                job.addProperty("clearance_total_ctn", minus(s(job, "cm_total_carton"), nonInv));
                job.addProperty("clearance_total_wgt", minus(s(job, "cm_total_weight"), nonWgt));
                return code("200");
            }
            case "GET api/operation_status":
                return ok(table("operation_status"));
            case "GET api/customer": {
                JsonArray out = new JsonArray();
                for (JsonElement e : rows("customer_activity", "consignment_id", q.get("ip_consignment_id"))) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.addProperty("point_name", pointName(s(row, "operation_location_id")));
                    JsonObject user = find("users", "user_id", s(row, "created_by"));
                    row.addProperty("user_name", user == null ? "" : s(user, "user_name"));
                    row.addProperty("operation_date_time", iso(s(row, "operation_date_time")));
                    out.add(row);
                }
                return ok(out);
            }
            case "POST api/customer": {
                int id = 0;
                for (JsonElement e : table("customer_activity")) {
                    id = Math.max(id, Integer.parseInt(s(e.getAsJsonObject(), "custom_activity_id")));
                }
                JsonObject row = new JsonObject();
                row.addProperty("custom_activity_id", String.valueOf(id + 1));
                row.addProperty("consignment_id", s(b, "ip_consignment_id"));
                setActivity(row, b);
                table("customer_activity").add(row);
                return code("200");
            }
            case "PUT api/customer": {
                JsonObject row = find("customer_activity", "custom_activity_id", s(b, "ip_custom_activity_id"));
                if (row == null) {
                    return code("404");
                }
                row.addProperty("consignment_id", s(b, "ip_consignment_id"));
                setActivity(row, b);
                return code("200");
            }
            case "DELETE api/customer":
                return removed(table("customer_activity").remove(find("customer_activity", "custom_activity_id", r[2])));
            case "GET api/amount_paidby_list":
                return ok(table("paid_by"));
            case "GET api/amount_paidto_list":
                return ok(rows("paid_to", "charge_type", q.get("ip_charge_type")));
            case "GET api/payment": {
                JsonArray out = new JsonArray();
                for (JsonElement e : rows("payments", "job_no", q.get("ip_consignment_id"))) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    JsonObject paidTo = find("paid_to", "billing_charge_name", s(row, "paid_to"));
                    if (paidTo != null && s(paidTo, "charge_type").equals(q.get("ip_billtype"))) {
                        row.remove("receipt");
                        row.addProperty("paid_date", iso(s(row, "paid_date")));
                        out.add(row);
                    }
                }
                return ok(out);
            }
            case "POST api/payment": {
                JsonObject row = new JsonObject();
                setPayment(row, b);
                table("payments").add(row);
                return code("200");
            }
            case "PUT api/payment": {
                JsonObject row = payment(s(b, "ip_consignment_id"), s(b, "ip_old_paidto"));
                if (row == null) {
                    return code("404");
                }
                setPayment(row, b);
                return code("200");
            }
            case "DELETE api/payment":
                return removed(table("payments").remove(payment(r[2], r[3])));
            default:
                return null;
        }
    }

    private void setActivity(JsonObject row, JsonObject b) {
        row.addProperty("operation_location_id", s(b, "ip_point_id"));
        row.addProperty("operation_status", s(b, "ip_operation_status"));
        row.addProperty("operation_date_time", s(b, "ip_operation_date_time"));
        row.addProperty("created_by", s(b, "ip_created_by"));
        row.addProperty("remarks", s(b, "ip_remarks"));
    }

    private void setPayment(JsonObject row, JsonObject b) {
        row.addProperty("job_no", s(b, "ip_consignment_id"));
        row.addProperty("paid_by", s(b, "ip_paid_by"));
        row.addProperty("paid_to", s(b, "ip_paid_to"));
        row.addProperty("paid_date", s(b, "ip_paid_date"));
        row.addProperty("paid_amount", s(b, "ip_paid_amt"));
        row.addProperty("remarks", s(b, "ip_remarks"));
        row.addProperty("user_id", s(b, "ip_user_id"));
        row.addProperty("point_id", s(b, "ip_point_id"));
        if (b.has("ip_paid_receipt")) {
            row.add("receipt", b.get("ip_paid_receipt"));
        }
    }

    private JsonObject payment(String jobNo, String paidTo) {
        for (JsonElement e : rows("payments", "job_no", jobNo)) {
            if (s(e.getAsJsonObject(), "paid_to").equals(paidTo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray rows(String table, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table(table)) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private JsonObject find(String table, String key, String value) {
        JsonArray found = rows(table, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private String pointName(String pointId) {
        JsonObject point = find("points", "point_id", pointId);
        return point == null ? "" : s(point, "point_name");
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String minus(String total, String part) {
        return new BigDecimal(total).subtract(new BigDecimal(part)).stripTrailingZeros().toPlainString();
    }

    /**
     * A date held in the server's time, yyyy-MM-dd or yyyy-MM-dd HH:mm:ss, as the backend sends it:
     * in UTC, yyyy-MM-dd'T'HH:mm:ss.SSS'Z'; null when there is none.
     */
    private static String iso(String date) {
        if (date.isEmpty()) {
            return null;
        }
        LocalDateTime local = LocalDateTime.parse((date.length() == 10 ? date + " 00:00:00" : date).replace(' ', 'T'));
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .format(local.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC));
    }

    private static JsonObject code(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = code("200");
        o.add("data", data);
        return o;
    }

    private static JsonObject removed(boolean removed) {
        return code(removed ? "200" : "404");
    }
}
