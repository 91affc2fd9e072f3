/*
 * Starts the engine as RestTest does and binds a server-named queue to the TAL_WP4_ENGINE exchange
 * with routing key tal.adb. It then posts a plugin instruction over REST and pushes cpu
 * measurements to the local Monasca API. nextFact polls that queue until a fact arrives or its
 * wait runs out, and assertFact checks each fact's fields and its value operand. Deleting the
 * symptom must stop any further facts.
 */
package com.ralvono.tal.wp4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * Job 9 with RabbitMQ (scripts/rabbitmq) and the Keystone / Monasca API stand-in
 * (scripts/monasca-stand-in) running: a symptom whose analysis names a plugin starts the poller,
 * and each measurement posted to the stand-in comes back once as an ADB fact on TAL_WP4_ENGINE.
 */
public class MonascaPollerTest {

    static final ObjectMapper MAPPER = new ObjectMapper();
    static final String H1 = "\"hostname\": \"h1\"";

    /**
     * Each value becomes one cpu measurement with the given dimensions, stamped now + i
     * milliseconds; values 12.5 and 13.5 give timestamps now and now+1, distinct and in order.
     */
    static void postMeasurements(String dimensions, double... values) throws Exception {
        // Only the X-Subject-Token header of the token reply is used; get() throws if that header
        // is missing.
        HttpResponse<String> auth = RestTest.HTTP.send(HttpRequest.newBuilder(URI.create("http://localhost:35357/v3/auth/tokens"))
                .POST(HttpRequest.BodyPublishers.ofString("{}")).build(), HttpResponse.BodyHandlers.ofString());
        StringBuilder metrics = new StringBuilder("[");
        long now = System.currentTimeMillis();
        for (int i = 0; i < values.length; i++) {
            metrics.append(i > 0 ? "," : "").append("{\"name\": \"cpu\", \"dimensions\": {").append(dimensions).append("}, \"timestamp\": ")
                    .append(now + i).append(", \"value\": ").append(values[i]).append(", \"value_meta\": {}}");
        }
        HttpResponse<String> posted = RestTest.HTTP.send(HttpRequest.newBuilder(URI.create("http://localhost:8070/v2.0/metrics"))
                .header("X-Auth-Token", auth.headers().firstValue("X-Subject-Token").get())
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(metrics.append("]").toString())).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(204, posted.statusCode());
    }

    /** The next fact on the queue, or null after 10 seconds. */
    static JsonNode nextFact(Channel channel, String queue, long waitMillis) throws Exception {
        long deadline = System.currentTimeMillis() + waitMillis;
        while (System.currentTimeMillis() < deadline) {
            // basicGet with auto-ack removes a message as soon as it is read, so each call
            // consumes at most one fact; the loop retries every 200 ms until waitMillis has
            // passed.
            GetResponse message = channel.basicGet(queue, true);
            if (message != null) {
                // Each message body is a JSON object, and the fact is element 0 of its listFacts
                // array.
                return MAPPER.readTree(message.getBody()).get("listFacts").get(0);
            }
            Thread.sleep(200);
        }
        return null;
    }

    static void assertFact(JsonNode fact, String id, String value) {
        assertNotNull("fact " + id, fact);
        assertEquals(id, fact.get("id").asText());
        assertEquals("equalcpuValue", fact.get("desFact").asText());
        assertEquals("equal", fact.get("desOperator").asText());
        assertEquals(0.5, fact.get("uncertainly").asDouble(), 0);
        assertEquals("h1", fact.get("location").get("hostname").asText());
        assertEquals("cpuSample", fact.get("IDSamples").get(0).get("desPRSample").asText());
        boolean found = false;
        for (JsonNode operand : fact.get("listOperands")) {
            // Any one operand with Category Value, DataType Float and Details equal to the
            // number's text, such as "12.5", is enough, wherever it sits in listOperands.
            found |= operand.get("Category").asText().equals("Value") && operand.get("Details").asText().equals(value)
                    && operand.get("DataType").asText().equals("Float");
        }
        assertEquals("value operand " + value, true, found);
    }

    @Test
    public void measurementsBecomeFactsOnce() throws Exception {
        Activator activator = RestTest.startEngine();
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        factory.setUsername("selfnet");
        factory.setPassword("<RABBITMQ_PASSWORD>");
        try (Connection connection = factory.newConnection()) {
            Channel channel = connection.createChannel();
            // The no-argument queueDeclare makes an exclusive, server-named queue, so this test
            // sees only facts published after the bind.
            String queue = channel.queueDeclare().getQueue();
            channel.queueBind(queue, "TAL_WP4_ENGINE", "tal.adb");

            String json = new String(Files.readAllBytes(Paths.get("src/test/resources/plugin-instruction.json")));
            assertEquals("{}", RestTest.call("POST", "t1", json).body());
            // The poller reads a series from its own start on; let it start first.
            Thread.sleep(1500);
            postMeasurements(H1, 12.5, 13.5);
            // Ids count up in steps of 10 per series, followed by the metric name: ADB10cpu,
            // ADB20cpu, then ADB30cpu for the third h1 sample.
            assertFact(nextFact(channel, queue, 10000), "ADB10cpu", "12.5");
            assertFact(nextFact(channel, queue, 10000), "ADB20cpu", "13.5");
            // No further fact within 3 seconds shows that each measurement yields exactly one
            // fact.
            assertNull(nextFact(channel, queue, 3000));

            postMeasurements(H1, 14.5);
            assertFact(nextFact(channel, queue, 10000), "ADB30cpu", "14.5");
            // A series that differs only in a dimension the symptom doesn't name has its own ids.
            postMeasurements(H1 + ", \"zone\": \"b\"", 16.5);
            // The extra zone dimension starts a new series, so its ids begin again at ADB10.
            assertFact(nextFact(channel, queue, 10000), "ADB10cpu", "16.5");

            // After this delete, a new h1 sample must produce no fact.
            assertEquals("{cpu-facts: ThreadDeleted}", RestTest.call("DELETE", "cpu-facts", null).body());
            postMeasurements(H1, 15.5);
            assertNull(nextFact(channel, queue, 3000));
        } finally {
            activator.stop(null);
        }
    }

}
