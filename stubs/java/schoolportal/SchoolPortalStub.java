/*
 * Stand-in for the school's web services, which can't be reached from here: an HTTP server on
 * 127.0.0.1 that answers the app's calls (BASE_URL + "webservices_school/" + page, JSON posted by
 * Volley, and BASE_URL + "Admin/HomeWork/" + image) from a JSON data file of students, exams,
 * homework, notifications and the current version name. The homework images lie in the folder
 * HomeWork beside the data file. The data file is read again on every call.
 */
package schoolportal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class SchoolPortalStub {

    private static final String WS = "webservices_school/";
    private static final String IMAGES = "Admin/HomeWork/";

    private final Path dataFile;
    private final HttpServer server;

    /** Serves dataFile on 127.0.0.1 at port, or at any free port when port is 0. */
    public SchoolPortalStub(Path dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/portal/", this::handle);
        server.start();
    }

    /** What EndPoints.BASE_URL points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/portal/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/portal/".length());
        try {
            if (page.startsWith(IMAGES)) {
                Path image = dataFile.resolveSibling("HomeWork").resolve(page.substring(IMAGES.length()));
                if (Files.isRegularFile(image)) {
                    send(exchange, 200, URLConnection.guessContentTypeFromName(image.toString()), Files.readAllBytes(image));
                } else {
                    send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject answer = new JSONObject();
            switch (page) {
                case WS + "version.php":
                    need(request, "check_version");
                    answer.put("version_name", data.getString("version_name"));
                    break;
                case WS + "studlogin.php/":
                    need(request, "stud_login");
                    answer = login(data.getJSONArray("students"), request.getString("gr_no"), request.getString("contact_no"));
                    break;
                case WS + "exam.php/":
                    need(request, "all_exam");
                    answer.put("exam_schedule", ofStandard(data.getJSONArray("exams"), request.getString("standard")));
                    break;
                case WS + "home_work.php/":
                    need(request, "home_work");
                    answer.put("homeworks", ofStandard(data.getJSONArray("homeworks"), request.getString("standard")));
                    break;
                case WS + "notifications.php/":
                    need(request, "notification");
                    JSONArray notifications = data.getJSONArray("notifications");
                    if (notifications.length() == 0) {
                        answer.put("msg", "No notification found");
                    } else {
                        answer.put("all_notification", notifications);
                    }
                    break;
                default:
                    send(exchange, 404, "text/plain", ("no page " + page).getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Each page acts only on the request that carries its flag as "true". */
    private static void need(JSONObject request, String flag) throws JSONException {
        if (!"true".equals(request.optString(flag))) {
            throw new JSONException("missing flag " + flag);
        }
    }

    private static JSONObject login(JSONArray students, String grNo, String contactNo) throws JSONException {
        for (int i = 0; i < students.length(); i++) {
            JSONObject student = students.getJSONObject(i);
            if (student.getString("gr_no").equals(grNo) && student.getString("contact_no").equals(contactNo)) {
                return new JSONObject(student.toString()).put("login_sts", "success");
            }
        }
        return new JSONObject().put("login_sts", "fail");
    }

    private static JSONArray ofStandard(JSONArray items, String standard) throws JSONException {
        JSONArray matching = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString("standard_name").equals(standard)) {
                matching.put(items.getJSONObject(i));
            }
        }
        return matching;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
