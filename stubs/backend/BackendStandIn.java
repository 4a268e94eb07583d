// Stand-in for the app's backend (which can't be had): a small HTTP server on 127.0.0.1 that
// answers each request from a folder of JSON documents a user edits.
//
// Answering a request to /<path> (e.g. /elearning/studentApp/getMonth, or /chat/... for the
// chat module's base URL):
//   1. for each parameter name=value of the request (query string first, then the
//      form-urlencoded body or the multipart body's text parts, in order), <data>/<path>/<name>=<value>.json if it exists;
//   2. else <data>/<path>.json;
//   3. else, for /files/<name>, the file <data>/files/<name> as it is (downloads);
//   4. else 404 with the app's error form {"type":"error","message":"..."}.
// A test may lay a folder of its own documents over the data folder: the system property
// "backend.overlay" names it, and steps 1 and 2 look there first.
// A document is sent as it is (with "${backend}" replaced by this server's address), with status 200 (the app reads "type" == "success" as success and
// shows "message" otherwise).
//
// Start:  java stubs/backend/BackendStandIn.java [port=8089] [dataDir=stubs/backend/data]
// (the app's ApiUrls points at http://127.0.0.1:8089/ unless -Dmidas.backend=URL says otherwise);
// from code: backend.BackendStandIn.start(port, dataDir) returns the running server.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class BackendStandIn {

    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, dataDir));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/backend/data");
        start(port, dataDir);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/ answering from " + dataDir.getAbsolutePath());
    }

    private static void answer(HttpExchange exchange, File dataDir) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            List<String> params = new ArrayList<>();
            addParams(params, exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                addParams(params, new String(body, StandardCharsets.UTF_8));
            } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                addParts(params, contentType, body);
            }
            File doc = null;
            String overlay = System.getProperty("backend.overlay");
            for (File dir : overlay == null ? new File[]{dataDir} : new File[]{new File(overlay), dataDir}) {
                if (doc != null || path.contains("..")) break;
                for (String param : params) {
                    File f = new File(dir, path + "/" + param + ".json");
                    if (f.isFile()) { doc = f; break; }
                }
                if (doc == null && new File(dir, path + ".json").isFile()) doc = new File(dir, path + ".json");
            }
            File file = new File(dataDir, path);
            if (doc != null) {
                // "${backend}" in a document is this server's own address (for file URLs)
                send(exchange, 200, new String(Files.readAllBytes(doc.toPath()), StandardCharsets.UTF_8)
                        .replace("${backend}", "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("files/") && !path.contains("..") && file.isFile()) {
                // a file under data/files/ is sent as it is (downloads)
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            } else {
                String message = "No document for " + path;
                System.err.println("backend stand-in: " + message);
                send(exchange, 404, ("{\"type\":\"error\",\"message\":\"" + message.replace("\"", "'") + "\"}").getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** Adds each name=value of an urlencoded string, decoded (a name alone counts as name=). */
    private static void addParams(List<String> params, String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!value.contains("/") && !value.contains("..")) params.add(name + "=" + value);
        }
    }

    /** Adds each text part name=value of a multipart body (Retrofit writes a String part as a JSON string). */
    private static void addParts(List<String> params, String contentType, byte[] body) {
        String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote("--" + boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (!name.find() || part.substring(0, end).contains("filename=")) continue;
            String value = new String(part.substring(end + 4).replaceAll("\r\n$", "").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) value = unquote(value.substring(1, value.length() - 1));
            if (!value.contains("/") && !value.contains("..")) params.add(name.group(1) + "=" + value);
        }
    }

    /** The text of a JSON string's body (its escapes undone). */
    private static String unquote(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 == s.length()) { out.append(c); continue; }
            char e = s.charAt(++i);
            if (e == 'u' && i + 4 < s.length()) { out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
            else out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
        }
        return out.toString();
    }

    private static void send(HttpExchange exchange, int status, byte[] json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
