package com.ralvono.tal.wp4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.admin.ConsumerGroupListing;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 7 and 8 on the real broker at localhost:9092 (scripts/kafka-broker), with the engine started
 * and fed its settings as in RestTest: records produced on the configured topics reach the
 * callback of a symptom posted over REST, an HTTP server of the test's own.
 */
public class KafkaListenersTest {

    static HttpServer receiver;
    static final BlockingQueue<Map<String, Object>> POSTS = new LinkedBlockingQueue<>();
    static KafkaProducer<String, String> producer;
    static AdminClient admin;
    static Activator activator;

    @BeforeClass
    public static void setUp() throws Exception {
        receiver = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        receiver.createContext("/callback", exchange -> {
            POSTS.add(new ObjectMapper().readValue(exchange.getRequestBody(), Map.class));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        receiver.start();

        activator = RestTest.startEngine();
        Properties props = new Properties();
        props.put("bootstrap.servers", "localhost:9092");
        admin = AdminClient.create(props);
        props.put("key.serializer", StringSerializer.class.getName());
        props.put("value.serializer", StringSerializer.class.getName());
        producer = new KafkaProducer<>(props);
    }

    @AfterClass
    public static void tearDown() {
        activator.stop(null);
        producer.close();
        admin.close();
        receiver.stop(0);
    }

    /**
     * Posts the README's instruction under a fresh OID and waits until both listeners of that
     * symptom have their partitions and a committed position, so that they see what comes next.
     */
    static String postSymptom() throws Exception {
        String oid = "sym-" + System.nanoTime();
        String json = new String(Files.readAllBytes(Paths.get("src/test/resources/instruction.json")))
                .replace("cpu-high", oid)
                .replace("http://localhost:18185/callback", "http://localhost:" + receiver.getAddress().getPort() + "/callback");
        assertEquals("{}", RestTest.call("POST", "t1", json).body());
        long deadline = System.currentTimeMillis() + 60000;
        int ready = 0;
        while (ready < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(500);
            ready = 0;
            for (ConsumerGroupListing group : admin.listConsumerGroups().all().get()) {
                if (group.groupId().endsWith("_" + oid)
                        && !admin.listConsumerGroupOffsets(group.groupId()).partitionsToOffsetAndMetadata().get().isEmpty()) {
                    ready++;
                }
            }
        }
        assertEquals("listeners ready", 2, ready);
        return oid;
    }

    static void produce(String topic, String value) throws Exception {
        producer.send(new ProducerRecord<>(topic, value)).get();
    }

    static Map<String, Object> nextPost() throws InterruptedException {
        return POSTS.poll(20, TimeUnit.SECONDS);
    }

    @Test
    public void notificationListenerPostsMatches() throws Exception {
        String oid = postSymptom();
        String notification = new String(Files.readAllBytes(Paths.get("src/test/resources/notifications.json")));
        try {
            // The first record's metadata doesn't match: only the second one is posted.
            produce("alarm-notifications", notification.replace("\"T1\"", "\"t2\""));
            produce("alarm-notifications", notification);
            assertEquals(Map.of("hostname", "h1", "cpu", 95.5, "ServiceID", "svc-9", "AlarmID", "alarm-1"), nextPost());
            assertNull(POSTS.poll(2, TimeUnit.SECONDS));
        } finally {
            RestTest.call("DELETE", oid, null);
        }
    }

    static String cepRecord(String values) {
        return "{\"data\": [{\"dataDefinition\": {\"metadata\": {\"tenant\": \"t1\"}, " + values + "},"
                + " \"resourceDescription\": {\"alarmID\": \"a-1\"}, \"timestamp\": 1500000000000}]}";
    }

    @Test
    public void cepListenerRunsRulesAndThresholds() throws Exception {
        String oid = postSymptom();
        try {
            // cpu 50 fails the threshold (more than 80): nothing is posted for it.
            produce("cep-records", cepRecord("\"cpu\": 50, \"hostname\": \"h1\""));
            produce("cep-records", cepRecord("\"cpu\": 95, \"hostname\": \"h1\", \"serviceid\": \"svc-9\""));
            // The count fires on hostname h1 and writes "watched"; the output copies hostname to host.
            assertEquals(Map.of("cpu", "95", "hostname", "h1", "watched", "1", "host", "h1",
                    "AlarmID", "a-1", "Timestamp", "1500000000000", "ServiceID", "svc-9"), nextPost());
            assertNull(POSTS.poll(2, TimeUnit.SECONDS));

            // An array property gives one post per element, each through the rule items.
            produce("cep-records", cepRecord("\"cpu\": 95, \"hostname\": \"h1\", \"load\": [[5, 7], {\"a\": 1}, 3]"));
            Map<String, Object> first = nextPost();
            Map<String, Object> second = nextPost();
            Map<String, Object> third = nextPost();
            assertEquals(5, first.get("load_0"));
            assertEquals(7, first.get("load_1"));
            assertEquals(1, second.get("load_a"));
            assertEquals(3, third.get("load"));
            for (Map<String, Object> post : new Map[]{first, second, third}) {
                assertEquals("1", post.get("watched"));
                assertEquals("h1", post.get("host"));
                assertEquals("Not Found", post.get("ServiceID"));
            }
            assertTrue(POSTS.isEmpty());

            // A threshold on an array of numbers is checked per element: only 95 passes.
            produce("cep-records", cepRecord("\"cpu\": [95, 70], \"hostname\": \"h1\""));
            assertEquals(95, nextPost().get("cpu"));
            assertNull(POSTS.poll(2, TimeUnit.SECONDS));
        } finally {
            RestTest.call("DELETE", oid, null);
        }
    }

}
