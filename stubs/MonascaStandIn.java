/*
 * Stand-in for Keystone and the Monasca API (not the real services): just what MonascaThread
 * calls, run with the java source launcher and Jackson on the classpath:
 *
 *     java -cp "target/felix/lib/*" stubs/MonascaStandIn.java
 *
 * Keystone, port 35357: POST /v3/auth/tokens answers 201 with a fresh X-Subject-Token.
 * Monasca API, port 8070, for a token Keystone issued (X-Auth-Token, else 401), measurements in
 * memory:
 *   POST /v2.0/metrics                 a metric or a JSON array of them: name, dimensions,
 *                                      timestamp (ms), value, value_meta; answers 204
 *   GET  /v2.0/metrics?name=N          one element per distinct dimension set of that name
 *   GET  /v2.0/metrics/measurements?name=N&dimensions=k:v,k:v&start_time=ISO
 *                                      the series with exactly those dimensions, its measurements
 *                                      from start_time on (inclusive), oldest first, in the columns
 *                                      id, timestamp, value, value_meta; no element when none
 */

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MonascaStandIn {

    static final ObjectMapper MAPPER = new ObjectMapper();
    static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
    /** name -> dimensions -> measurements, each [timestamp ms, value, value_meta, id]. */
    static final Map<String, Map<Map<String, String>, List<Object[]>>> SERIES = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer keystone = HttpServer.create(new InetSocketAddress(35357), 0);
        keystone.createContext("/v3/auth/tokens", exchange -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            TOKENS.add(token);
            // The request body is discarded, so any credentials get a token, whereas Keystone
            // checks them and answers 401 on failure; tokens here also never expire.
            exchange.getRequestBody().readAllBytes();
            exchange.getResponseHeaders().add("X-Subject-Token", token);
            exchange.sendResponseHeaders(201, -1);
            exchange.close();
        });
        keystone.start();

        HttpServer monasca = HttpServer.create(new InetSocketAddress(8070), 0);
        monasca.createContext("/v2.0/metrics", exchange -> serve(exchange, false));
        monasca.createContext("/v2.0/metrics/measurements", exchange -> serve(exchange, true));
        monasca.start();
        System.out.println("Keystone stand-in on 35357, Monasca API stand-in on 8070");
    }

    static void serve(HttpExchange exchange, boolean measurements) throws IOException {
        try {
            if (!TOKENS.contains(String.valueOf(exchange.getRequestHeaders().getFirst("X-Auth-Token")))) {
                exchange.sendResponseHeaders(401, -1);
            } else if (exchange.getRequestMethod().equals("POST") && !measurements) {
                JsonNode body = MAPPER.readTree(exchange.getRequestBody());
                for (JsonNode metric : body.isArray() ? body : MAPPER.createArrayNode().add(body)) {
                    add(metric);
                }
                exchange.sendResponseHeaders(204, -1);
            } else if (exchange.getRequestMethod().equals("GET")) {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                List<Object> elements = measurements ? measurements(query) : metrics(query.get("name"));
                byte[] answer = MAPPER.writeValueAsBytes(Map.of("elements", elements));
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            } else {
                exchange.sendResponseHeaders(405, -1);
            }
        } catch (RuntimeException error) {
            error.printStackTrace();
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    static synchronized void add(JsonNode metric) {
        Map<String, String> dimensions = new TreeMap<>();
        metric.path("dimensions").fields().forEachRemaining(dim -> dimensions.put(dim.getKey(), dim.getValue().asText()));
        Map<String, Object> meta = metric.hasNonNull("value_meta") ? MAPPER.convertValue(metric.get("value_meta"), Map.class) : Map.of();
        List<Object[]> series = SERIES.computeIfAbsent(metric.get("name").asText(), name -> new HashMap<>())
                .computeIfAbsent(dimensions, dims -> new ArrayList<>());
        series.add(new Object[]{metric.get("timestamp").asLong(), metric.get("value").asDouble(), meta, series.size() + 1});
    }

    static synchronized List<Object> metrics(String name) {
        List<Object> elements = new ArrayList<>();
        // A request without name lists nothing here, unlike the Monasca API, which lists all
        // metrics when name is omitted.
        for (Map<String, String> dimensions : SERIES.getOrDefault(name, Map.of()).keySet()) {
            elements.add(Map.of("name", name, "dimensions", dimensions));
        }
        return elements;
    }

    static synchronized List<Object> measurements(Map<String, String> query) {
        Map<String, String> dimensions = new TreeMap<>();
        // Dimensions must equal a stored series exactly here, whereas the Monasca API selects
        // series that merely contain the given dimensions.
        for (String pair : query.getOrDefault("dimensions", "").split(",")) {
            if (!pair.isEmpty()) {
                dimensions.put(pair.substring(0, pair.indexOf(':')), pair.substring(pair.indexOf(':') + 1));
            }
        }
        // Without start_time every measurement is returned here, while the Monasca API requires
        // start_time.
        long from = query.containsKey("start_time") ? Instant.parse(query.get("start_time")).toEpochMilli() : Long.MIN_VALUE;
        List<Object[]> found = new ArrayList<>();
        for (Object[] measurement : SERIES.getOrDefault(query.get("name"), Map.of()).getOrDefault(dimensions, List.of())) {
            if ((Long) measurement[0] >= from) {
                found.add(measurement);
            }
        }
        if (found.isEmpty()) {
            return List.of();
        }
        found.sort((a, b) -> Long.compare((Long) a[0], (Long) b[0]));
        List<Object> rows = new ArrayList<>();
        for (Object[] measurement : found) {
            rows.add(List.of(measurement[3], Instant.ofEpochMilli((Long) measurement[0]).toString(), measurement[1], measurement[2]));
        }
        Map<String, Object> element = new LinkedHashMap<>();
        element.put("name", query.get("name"));
        element.put("dimensions", dimensions);
        element.put("columns", List.of("id", "timestamp", "value", "value_meta"));
        element.put("measurements", rows);
        return Collections.singletonList(element);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

}
