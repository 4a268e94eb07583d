// Stand-in for the app's backend (which can't be had): a small HTTP server on 127.0.0.1 that
// answers each request from a folder of JSON documents a user edits.
//
// Answering a request to /<path> (e.g. /elearning/studentApp/getMonth, or /chat/... for the
// chat module's base URL):
//   1. for each parameter name=value of the request (query string first, then the
//      form-urlencoded body or the multipart body's form fields, in order),
//      <data>/<path>/<name>=<value>/<name2>=<value2>.json for another parameter of the request
//      (the more specific document), else <data>/<path>/<name>=<value>.json, if it exists;
//   2. else <data>/<path>.json;
//   3. else, for /files/<name>, the file <data>/files/<name> as it is (downloads), or an upload kept
//      under files/uploads/ while the server runs;
//   4. else 404 with the app's error form {"type":"error","message":"..."}.
// A test may lay a folder of its own documents over the data folder: the system property
// "backend.overlay" names it, and steps 1 and 2 look there first.
// A document is sent as it is (with "${backend}" replaced by this server's address, and each
// "${param:NAME}" by the request's parameter NAME, JSON-escaped, or "" where the request has none, so
// that what a user posts comes back; each "${next}" by a number of the request's own, counting from
// 8001, for what the request makes, such as a new student's ids; each "${upload:NAME}" by the address
// of the request's file part NAME, or of its urlencoded field NAME in Base64 (a profile photo), kept
// in a temporary folder of the running server (outside the data folder), or "" where the request has
// none), with status 200 (the app reads "type" == "success" as success and shows "message" otherwise).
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
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStandIn {

    /** The uploads kept while the server runs, laid out as the data folder (files/uploads/...). */
    private static final File UPLOADS = new File(System.getProperty("java.io.tmpdir"), "backend-stand-in-" + ProcessHandle.current().pid());
    private static final AtomicInteger NEXT = new AtomicInteger(8000);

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

    public static void answer(HttpExchange exchange, File dataDir) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            List<String> params = new ArrayList<>();
            Map<String, String> values = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            addParams(params, values, files, exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                addParams(params, values, files, new String(body, StandardCharsets.UTF_8));
            } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                addParts(params, values, files, body, contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
            File doc = null;
            String overlay = System.getProperty("backend.overlay");
            for (File dir : overlay == null ? new File[]{dataDir} : new File[]{new File(overlay), dataDir}) {
                if (doc != null || path.contains("..")) break;
                for (String param : params) {
                    for (String next : params) {
                        File f = new File(dir, path + "/" + param + "/" + next + ".json");
                        if (doc == null && f.isFile()) doc = f;
                    }
                    File f = new File(dir, path + "/" + param + ".json");
                    if (doc == null && f.isFile()) doc = f;
                    if (doc != null) break;
                }
                if (doc == null && new File(dir, path + ".json").isFile()) doc = new File(dir, path + ".json");
            }
            File file = new File(dataDir, path).isFile() ? new File(dataDir, path) : new File(UPLOADS, path);
            if (doc != null) {
                // "${backend}" in a document is this server's own address (for file URLs)
                // "${next}" is the request's own number (what it makes is new)
                // "${param:NAME}" is the request's parameter NAME (what the user posted)
                // "${upload:NAME}" is the address of the request's upload NAME, kept under files/uploads/
                String backend = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/";
                String next = String.valueOf(NEXT.incrementAndGet());
                send(exchange, 200, Pattern.compile("\\$\\{(param|upload):([^}]*)}").matcher(new String(Files.readAllBytes(doc.toPath()), StandardCharsets.UTF_8)
                        .replace("${backend}", backend).replace("${next}", next))
                        .replaceAll(m -> Matcher.quoteReplacement(m.group(1).equals("param") ? values.getOrDefault(m.group(2), "")
                                : files.containsKey(m.group(2)) ? backend + keep(files.get(m.group(2)), "files/uploads/" + next + "/" + m.group(2)) : "")).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("files/") && !path.contains("..") && file.isFile()) {
                // a file under data/files/ (or an upload) is sent as it is (downloads)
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

    /** Adds each name=value of an urlencoded string, decoded (a name alone counts as name=), and
     *  each value that reads as Base64 as a file of that name. */
    private static void addParams(List<String> params, Map<String, String> values, Map<String, byte[]> files, String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!value.contains("/") && !value.contains("..")) params.add(name + "=" + value);
            values.putIfAbsent(name, jsonEscape(value));
            try {
                files.putIfAbsent(name, Base64.getMimeDecoder().decode(value));
            } catch (IllegalArgumentException e) {
                // not Base64: no file
            }
        }
    }

    /** Adds each form field (a part without a file name) of a multipart body, and each file part's
     *  bytes. Retrofit's Gson converter sends a String part as a JSON string, whose inside is
     *  already JSON-escaped. */
    private static void addParts(List<String> params, Map<String, String> values, Map<String, byte[]> files, byte[] body, String boundary) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (end < 0 || !name.find()) continue;
            String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            if (part.substring(0, end).contains("filename=")) {
                files.putIfAbsent(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                continue;
            }
            value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            boolean json = value.length() > 1 && value.startsWith("\"") && value.endsWith("\"");
            String escaped = json ? value.substring(1, value.length() - 1) : jsonEscape(value);
            if (!escaped.contains("\\") && !escaped.contains("/") && !escaped.contains("..")) params.add(name.group(1) + "=" + escaped);
            values.putIfAbsent(name.group(1), escaped);
        }
    }

    /** Keeps an upload under UPLOADS at this path, which it returns. */
    private static String keep(byte[] bytes, String path) {
        File file = new File(UPLOADS, path);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return path;
    }

    private static String jsonEscape(String value) {
        StringBuilder out = new StringBuilder();
        for (char c : value.toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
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
