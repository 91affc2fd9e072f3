/*
 * Reads JSON notification arrays from a Kafka topic, fills in the configured metadata and metric
 * fields from the first notification of each record, and POSTs each complete metric map as JSON to
 * a callback URL. The metadata and metric maps passed to the constructor define what must be
 * found. TalAnalyserOnArray supplies the filled maps, and size checks decide whether a delivery
 * happens. The loop runs while both the global TalEngine.AreWeRunning and this thread's m_active
 * are true. m_paused keeps polling but drops what it receives.
 */
package com.ralvono.tal.wp4;

import com.ralvono.kafkaOut.MonascaNotifications;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.cxf.jaxrs.client.WebClient;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;

public class KafkaThread extends Thread {

    /**
     * Metadata keys that must all be filled before any metric is checked; only its size is
     * compared, at the check below.
     */
    private final HashMap<String, String> m_metadata;
    /**
     * Metric key to the fields expected for that metric; each metric is checked and delivered on
     * its own, so one record can produce several POSTs.
     */
    private final HashMap<String, HashMap<String, String>> m_metrics;
    private final String m_callback;
    /**
     * Set from other threads; clearing it ends the loop after the current poll of up to 500 ms,
     * then the consumer is closed.
     */
    public volatile boolean m_active;
    /**
     * While true, polled records are thrown away; with auto commit their offsets are still
     * committed, so they are not delivered again after resuming.
     */
    public volatile boolean m_paused;
    private final String m_name;

    public KafkaThread(String name, HashMap<String, String> searchForMetadata, HashMap<String, HashMap<String, String>> searchFor, String callback) {
        m_name = name;
        m_metadata = searchForMetadata;
        m_metrics = searchFor;
        m_callback = callback;
        m_active = true;
        m_paused = false;
    }

    @Override
    public void run() {
        String topicName = Activator.m_dict.get("KAFKA_TOPIC");
        Properties props = new Properties();
        System.out.println("Registering to *" + Activator.m_dict.get("KAFKA_BUS") + "*");
        Logger.getLogger(m_name).log(Level.INFO, "Registering to *" + Activator.m_dict.get("KAFKA_BUS") + "*");

        // The broker host comes from KAFKA_BUS with the port fixed at 9092.
        props.put("bootstrap.servers", Activator.m_dict.get("KAFKA_BUS") + ":9092");
        // A fresh random group id each start means no committed offsets exist, so
        // auto.offset.reset applies and only messages arriving after subscription are read.
        props.put("group.id", UUID.randomUUID().toString() + "_" + m_name);
        props.put("enable.auto.commit", "true");
        props.put("auto.commit.interval.ms", "1000");
        props.put("session.timeout.ms", "30000");

        props.put("key.deserializer",
                StringDeserializer.class.getName()
        );
        props.put("value.deserializer",
                StringDeserializer.class.getName()
        );
        props.put("auto.offset.reset", "latest");

        // With no context class loader, Kafka resolves the deserializer classes named in props
        // through its own class loader.
        setContextClassLoader(null);
        KafkaConsumer<String, String> consumer = new KafkaConsumer<>(props);

        consumer.subscribe(Arrays.asList(topicName));

        System.out.println("Subscribed to topic *" + topicName + "*");
        Logger.getLogger(m_name).log(Level.INFO, "Subscribed to topic *" + topicName + "*");

        System.out.println(TalEngine.AreWeRunning + " " + m_active);

        Logger.getLogger(m_name).log(Level.INFO, TalEngine.AreWeRunning + " " + m_active);

        while (TalEngine.AreWeRunning && m_active) {
            ConsumerRecords<String, String> records = consumer.poll(500);
            if (m_paused) {
                continue;
            }
            for (Iterator<ConsumerRecord<String, String>> iterator = records.iterator(); iterator.hasNext();) {
                ConsumerRecord<String, String> record = iterator.next();
                System.out.printf(Activator.m_dict.get("KAFKA_TOPIC") + " offset = %d, key = %s,  partition = %d, value = %s\n", record.offset(), record.key(), record.partition(), record.value());

                try {
                    
                    ObjectMapper mapper = new ObjectMapper();

                    MonascaNotifications[] kafkaOut;

                    // The value must be a JSON array of notifications; only element 0 is used
                    // below.
                    kafkaOut = mapper.readValue(record.value().getBytes(), MonascaNotifications[].class);

                    String alarmID = kafkaOut[0].getResourceDescription().getAlarmId();

                    HashMap<String, Object> searchForFilledMetadata = TalAnalyserOnArray.analyzeKafkaRuleMetadata(m_metadata, kafkaOut[0]);

                    for (String keyToSearch : searchForFilledMetadata.keySet()) {
                        System.out.println("METADATA " + keyToSearch + " : " + searchForFilledMetadata.get(keyToSearch));
                    }

                    // Every metadata key must be filled; for example, 3 configured keys with only
                    // 2 filled skips the whole record for all metrics.
                    if (m_metadata.size() == searchForFilledMetadata.size()) {

                        for (String key : m_metrics.keySet()) {
                            // Fill in the values of this metric from the notification
                            HashMap<String, Object> searchForFilled = TalAnalyserOnArray.analyzeKafkaOut(m_metrics.get(key), kafkaOut[0]);

                            for (String keyToSearch : searchForFilled.keySet()) {
                                System.out.println("VALUES " + keyToSearch + " : " + searchForFilled.get(keyToSearch));
                            }

                            // A ServiceID entry is allowed on top of the expected fields;
                            // expecting 2 fields, {a, b, ServiceID} gives 3 - 1 = 2 and is
                            // delivered, while {a, ServiceID} gives 1 and is not.
                            if (m_metrics.get(key).size() == searchForFilled.size() - (
                                    searchForFilled.containsKey("ServiceID") ? 1: 0
                                    )) {
                                // AlarmID is added after the count check so it does not affect it.
                                searchForFilled.put("AlarmID", alarmID);
                                ObjectMapper deliveryMapper = new ObjectMapper();
                                deliveryMapper.enable(SerializationFeature.INDENT_OUTPUT);
                                // Null values are left out of the delivered JSON.
                                deliveryMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
                                System.out.println(
                                        deliveryMapper.writeValueAsString(searchForFilled));
                                Logger.getLogger(m_name).log(Level.INFO, deliveryMapper.writeValueAsString(searchForFilled));
                                String deliveryBody = deliveryMapper.writeValueAsString(searchForFilled);
                                // A new client is made per delivery and closed right after the
                                // response is read.
                                WebClient client = WebClient.create(m_callback,
                                        Collections.singletonList(new JacksonJsonProvider()));
                                
                                Response res = client.accept(
                                        MediaType.APPLICATION_JSON)
                                        .type(MediaType.APPLICATION_JSON).post(deliveryBody);
                                System.out.println(res.toString());
                                Logger.getLogger(m_name).log(Level.INFO, res.getStatus() + " " + res.getStatusInfo().getReasonPhrase());
                                res.close();
                                client.close();

                            } else {
                                Logger.getLogger(m_name).log(Level.INFO, "Number of metrics are not as expected");
                                System.out.println("Number of metrics are not as expected");
                            }
                        }
                    } else {
                        Logger.getLogger(m_name).log(Level.INFO, "Number of metadata are not as expected");
                        System.out.println("Number of metadata are not as expected");
                    }

                } catch (Exception error) {
                    // A failure on one record, whether parsing, analysis or the POST, only skips
                    // that record; the loop goes on with the next one.
                    error.printStackTrace();
                }

            }

        }
        // Reached only after a flag is cleared; it releases the subscription and the consumer's
        // connections.
        consumer.unsubscribe();
        consumer.close();
        System.out.println("Kafka Listener Exits");
        Logger.getLogger(m_name).log(Level.INFO, "Kafka Listener Exits");
    }

}
