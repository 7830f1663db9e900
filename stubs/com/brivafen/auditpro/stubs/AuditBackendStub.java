/*
 * Stand-in for the audit backend, which can't be had here; it is not the real service. A small
 * HTTP server on 127.0.0.1 that answers the two calls the app makes, computing each answer from a
 * JSON data file of auditors (token, user_id) and audits, read again on every request:
 *   POST /api/auditor-audit-list  {token, status, page_index, page_size}: that auditor's audits,
 *        one page of them; {"status": false, ...} for a missing or unknown token.
 *   GET  /api/audit-report/<audit_id>: a one-page PDF made from that audit; 404 for an unknown id.
 * Run alone with: stubs/audit-data.json [port], see README.md.
 */
package com.brivafen.auditpro.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AuditBackendStub {

    /** The port of the app's base URL setting, RetrofitClient.BASE_URL. */
    public static final int PORT = 8089;
    private static final String[] STATUS_LABELS = {"Cancelled", "In Progress", "Scheduled", "Overdue", "Completed"};

    private final Path dataFile;
    private final HttpServer server;

    public AuditBackendStub(Path dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/auditor-audit-list", this::auditList);
        server.createContext("/api/audit-report/", this::report);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject data() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void auditList(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject data = data();
        JsonObject answer = new JsonObject();
        Integer userId = null;
        String token = request.has("token") ? request.get("token").getAsString() : "";
        for (JsonElement auditor : data.getAsJsonArray("auditors")) {
            if (!token.isEmpty() && token.equals(auditor.getAsJsonObject().get("token").getAsString())) {
                userId = auditor.getAsJsonObject().get("user_id").getAsInt();
            }
        }
        if (userId == null) {
            answer.addProperty("status", false);
            answer.addProperty("message", "Invalid or missing token");
        } else {
            int pageSize = request.get("page_size").getAsInt();
            int first = request.get("page_index").getAsInt() * pageSize;
            JsonArray page = new JsonArray();
            int index = 0;
            for (JsonElement audit : data.getAsJsonArray("audits")) {
                if (audit.getAsJsonObject().get("auditor_user_id").getAsInt() == userId) {
                    if (index >= first && index < first + pageSize) {
                        page.add(audit);
                    }
                    index++;
                }
            }
            answer.addProperty("status", true);
            answer.add("data", page);
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void report(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/api/audit-report/".length());
        for (JsonElement element : data().getAsJsonArray("audits")) {
            JsonObject audit = element.getAsJsonObject();
            if (audit.get("audit_id").getAsString().equals(id)) {
                int status = audit.get("audit_status").getAsInt();
                send(exchange, 200, "application/pdf", pdf(new String[]{
                        "Audit report",
                        "Audit number: " + audit.get("audit_number").getAsString(),
                        "Warehouse: " + audit.get("warehouse_name").getAsString(),
                        "Status: " + (status >= 0 && status < STATUS_LABELS.length ? STATUS_LABELS[status] : "" + status)}));
                return;
            }
        }
        send(exchange, 404, "text/plain", ("No audit " + id).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A one-page PDF showing lines in Helvetica, with its cross-reference table. */
    static byte[] pdf(String[] lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 760 Td 20 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    public static void main(String[] args) throws IOException {
        Path dataFile = Paths.get(args.length > 0 ? args[0] : "stubs/audit-data.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
        new AuditBackendStub(dataFile, port).start();
        System.out.println("Audit backend stand-in on http://127.0.0.1:" + port + "/api/ serving " + dataFile);
    }
}
