/*
 * Drives the REST jobs against a running engine. startEngine builds an Activator and starts it on
 * a proxy BundleContext that records each registered service and its properties. It then hands the
 * registered ManagedService the Kafka and Monasca settings. call sends any HTTP method, with an
 * optional JSON body, to a path under the engine's base URL. restJobs covers post, list, enable
 * and disable, delete-one and delete-all, and the second test expects start to throw when port
 * 18184 is already bound.
 */
package com.ralvono.tal.wp4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.apache.cxf.transport.http_jetty.JettyHTTPServerEngineFactory;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.service.cm.ManagedService;

/**
 * Jobs 1 to 6: the test plays the OSGi host. It starts the Activator with a BundleContext that
 * keeps the registered services, hands the ManagedService its configuration as Config Admin
 * does, and then drives the REST API on port 18184 as curl would.
 */
public class RestTest {

    /**
     * Each call appends its path to this base: "t1" posts or lists, "cpu-high/disable" switches
     * one symptom, and "" addresses every symptom.
     */
    static final String ENGINE = "http://localhost:18184/tal/engine/";
    static final HttpClient HTTP = HttpClient.newHttpClient();

    /** A BundleContext that records registerService(name, service, properties) calls. */
    static BundleContext host(Map<String, Object> services, Map<String, Dictionary<String, ?>> properties) {
        // Every BundleContext method returns null here. Only registerService records anything, and
        // it expects the String-name overload because args[0] is cast to String; a second
        // registration under the same name replaces the first.
        return (BundleContext) Proxy.newProxyInstance(RestTest.class.getClassLoader(), new Class<?>[]{BundleContext.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("registerService")) {
                        services.put((String) args[0], args[1]);
                        properties.put((String) args[0], (Dictionary<String, ?>) args[2]);
                    }
                    return null;
                });
    }

    /** Starts the engine as Felix does and gives it the settings of TALENGINE.cfg. */
    static Activator startEngine() throws Exception {
        Map<String, Object> services = new HashMap<>();
        Map<String, Dictionary<String, ?>> properties = new HashMap<>();
        Activator activator = new Activator();
        activator.start(host(services, properties));

        // The settings are delivered only after checking that the ManagedService registered with
        // pid TALENGINE, the pid Config Admin would match to TALENGINE.cfg.
        assertEquals("TALENGINE", properties.get(ManagedService.class.getName()).get("service.pid"));
        Hashtable<String, Object> config = new Hashtable<>();
        config.put("KAFKA_BUS", "localhost");
        config.put("KAFKA_TOPIC", "alarm-notifications");
        config.put("KAFKA_CEP_TOPIC", "cep-records");
        config.put("MONASCA_HOST", "localhost");
        ((ManagedService) services.get(ManagedService.class.getName())).updated(config);
        assertEquals("localhost", Activator.m_dict.get("KAFKA_BUS"));
        return activator;
    }

    static HttpResponse<String> call(String method, String path, String json) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(ENGINE + path));
        // A null json sends a request with no body and no Content-Type; any other json is sent as
        // application/json.
        if (json == null) {
            request.method(method, HttpRequest.BodyPublishers.noBody());
        } else {
            request.method(method, HttpRequest.BodyPublishers.ofString(json)).header("Content-Type", "application/json");
        }
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static String instruction() throws Exception {
        return new String(Files.readAllBytes(Paths.get("src/test/resources/instruction.json")));
    }

    /** Kafka listener threads that are alive and not told to stop. */
    static long activeListeners() {
        // Scans every live thread for both listener kinds; a thread whose m_active is false counts
        // as told to stop even if it is still running.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof KafkaThread && ((KafkaThread) thread).m_active
                || thread instanceof KafkaCepThread && ((KafkaCepThread) thread).m_active).count();
    }

    @Test
    public void restJobs() throws Exception {
        Activator activator = startEngine();
        try {
            assertEquals("{}", call("POST", "t1", instruction()).body());
            // Posting the same OID again replaces its listeners.
            assertEquals("{}", call("POST", "t1", instruction()).body());
            assertEquals("{\"cpu-high\":\"enabled\"}", call("GET", "t1", null).body());

            assertEquals(200, call("PUT", "cpu-high/disable", null).statusCode());
            assertEquals("{\"cpu-high\":\"disabled\"}", call("GET", "t1", null).body());
            // The action segment ignores case; an unknown action gives 400 and an unknown OID
            // gives 404.
            assertEquals(200, call("PUT", "cpu-high/ENABLE", null).statusCode());
            assertEquals("{\"cpu-high\":\"enabled\"}", call("GET", "t1", null).body());
            assertEquals(400, call("PUT", "cpu-high/maybe", null).statusCode());
            assertEquals(404, call("PUT", "unknown/enable", null).statusCode());

            // A body that isn't JSON gets "[]" instead of the "{}" a successful post returns.
            assertEquals("[]", call("POST", "t1", "{not json").body());

            assertEquals("{cpu-high: ThreadDeleted}", call("DELETE", "cpu-high", null).body());
            assertEquals("{}", call("GET", "t1", null).body());
            // Deleting the symptom must also leave none of its Kafka listeners marked active.
            assertEquals("listeners left running", 0, activeListeners());

            // An aggregation item without a rule, and a symptom without analysis, are taken too.
            assertEquals("{}", call("POST", "t1", instruction().replace("cpu-high", "no-rule")
                    .replace("\"aggregationItem\": [{", "\"aggregationItem\": [{}, {")).body());
            assertEquals("{}", call("POST", "t1", "{\"callback\": \"http://localhost:18185/callback\", \"symptom\": {\"oid\": \"no-analysis\", \"analysis\": []}}").body());
            // Parsing the body and comparing key sets keeps the check independent of key order.
            assertEquals(Set.of("no-rule", "no-analysis"), new ObjectMapper().readValue(call("GET", "t1", null).body(), Map.class).keySet());

            assertEquals("{}", call("POST", "t1", instruction()).body());
            // An empty path deletes every symptom at once.
            assertEquals("{}", call("DELETE", "", null).body());
            assertEquals("{}", call("GET", "t1", null).body());
        } finally {
            activator.stop(null);
        }
    }

    @Test
    public void startFailsWhenThePortIsTaken() throws Exception {
        // An engine stopped earlier in this JVM leaves Jetty on the port; release it first.
        JettyHTTPServerEngineFactory.destroyForPort(18184);
        try (ServerSocket taken = new ServerSocket(18184)) {
            // With 18184 held by a plain ServerSocket, start must throw; after the socket closes,
            // destroyForPort runs again so later engines can bind.
            assertThrows(Exception.class, () -> new Activator().start(host(new HashMap<>(), new HashMap<>())));
        } finally {
            JettyHTTPServerEngineFactory.destroyForPort(18184);
        }
    }

}
