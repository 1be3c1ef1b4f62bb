/*
 * Stand-in for the social insurance e-services server (SocialApiManager.URL), which can't be had here.
 * It answers the three calls the app makes (SocialApi.authenticate, register, unregister; form-encoded
 * POSTs) with Answer JSON: code 0 and a text on success, another code and a Slovak reason otherwise.
 * Employers (variable symbol;PIN;name) come from employers.csv beside it; the employees it accepted
 * are kept in memory. Run on its own: java sk.socpoist.esluzby.SocialInsuranceServer <port>
 */
package sk.socpoist.esluzby;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocialInsuranceServer implements HttpHandler {

    private final Map<String, String[]> employers = new HashMap<>();
    private final List<String> accepted = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;

    public SocialInsuranceServer(int port) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                SocialInsuranceServer.class.getResourceAsStream("employers.csv"), StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            String[] fields = line.split(";");
            if (fields.length == 3) {
                employers.put(fields[0], new String[]{fields[1], fields[2]});
            }
        }
        reader.close();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/employees/preregister/", this);
    }

    public static void main(String[] args) throws IOException {
        SocialInsuranceServer server = new SocialInsuranceServer(Integer.parseInt(args[0]));
        server.start();
        System.out.println("Social insurance stand-in on http://127.0.0.1:" + server.getPort());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** What was accepted, a line each: type;variable symbol;first name;surname;birth number;date. */
    public List<String> getAccepted() {
        return new ArrayList<>(accepted);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/employees/preregister/".length());
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8").trim());
            }
        }
        if (!"POST".equals(exchange.getRequestMethod())
                || !call.equals("authenticate") && !call.equals("register") && !call.equals("unregister")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }

        int code = 0;
        String text;
        String[] employer = employers.get(form.get("icz"));
        if (employer == null || !employer[0].equals(form.get("pin"))) {
            code = 1;
            text = "Nesprávny variabilný symbol alebo PIN";
        } else if (isEmpty(form.get("telefon"))) {
            code = 2;
            text = "Chýba telefónne číslo";
        } else if (call.equals("authenticate")) {
            text = employer[1];
        } else {
            text = checkEmployee(form);
            if (text != null) {
                code = 3;
            } else {
                String type = call.equals("register") ? "Prihláška" : "Odhláška";
                accepted.add(type + ";" + form.get("icz") + ";" + form.get("meno") + ";" + form.get("priezvisko")
                        + ";" + form.get("rc") + ";" + form.get("datum"));
                text = type + " zamestnanca " + form.get("meno") + " " + form.get("priezvisko") + " od "
                        + form.get("datum") + " bola prijatá";
            }
        }

        byte[] body = ("{\"code\":" + code + ",\"text\":\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String checkEmployee(Map<String, String> form) {
        if (isEmpty(form.get("meno"))) {
            return "Chýba meno zamestnanca";
        }
        if (isEmpty(form.get("priezvisko"))) {
            return "Chýba priezvisko zamestnanca";
        }
        if (form.get("rc") == null || !form.get("rc").matches("\\d{6}/?\\d{3,4}")) {
            return "Nesprávne rodné číslo";
        }
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        format.setLenient(false);
        try {
            format.parse(form.get("datum") == null ? "" : form.get("datum"));
        } catch (ParseException e) {
            return "Nesprávny dátum";
        }
        return null;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
