/*
 * Serves the aggregation requests of the TAL engine. A posted instruction starts worker threads
 * that watch monitoring streams for one symptom, and later calls list, pause, resume or stop them.
 * The constructor opens a RabbitMQ channel on a topic exchange and keeps it in the static
 * m_channel. postAggregation parses the instruction, builds search maps, thresholds and
 * aggregation rules, and first stops any threads already running under the symptom OID. It then
 * starts either one MonascaThread or a KafkaThread and KafkaCepThread pair, registered under that
 * OID. Every request method shares the thread maps, and steers the threads only through m_active,
 * m_paused and the static AreWeRunning.
 */
package com.ralvono.tal.wp4;

import com.ralvono.tal.AggregationItem;
import com.ralvono.tal.AggregationRule;
import com.ralvono.tal.Threshold;
import com.ralvono.tal.wp4.model.TALEngineModel;
import com.ralvono.tal.wp4.model.WP4Instruction;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.mongodb.MongoClient;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.Response;

import org.mongodb.morphia.Datastore;
import org.mongodb.morphia.Morphia;

public class TalEngine implements TALEngineModel {

    Morphia m_morphia;
    Datastore m_datastore;
    MongoClient mongoClient;

    /**
     * Static and volatile, so a write from any request thread is seen by every instance and
     * thread. deleteAggregation() holds it false for five seconds as a global stop signal, and
     * postAggregation sets it back to true.
     */
    public static volatile boolean AreWeRunning = true;

    /**
     * Each map is keyed by symptom OID. A Kafka symptom has entries in both m_threads and
     * m_cepThreads, which postAggregation adds together; a Monasca symptom has one entry, in
     * m_monasca_threads only.
     */
    HashMap<String, MonascaThread> m_monasca_threads = new HashMap<>();
    HashMap<String, KafkaThread> m_threads = new HashMap<>();
    HashMap<String, KafkaCepThread> m_cepThreads = new HashMap<>();

    /**
     * Static, so a later TalEngine replaces the channel of an earlier one; it stays null when the
     * broker connection or the exchange declaration fails.
     */
    public static Channel m_channel = null;

    public TalEngine() {

        try {

            // Connects to a RabbitMQ broker on the local host and declares the topic exchange
            // TAL_WP4_ENGINE. Only the channel is kept. Failures are logged and leave m_channel
            // null rather than propagating out of the constructor.
            ConnectionFactory factory = new ConnectionFactory();
            factory.setHost("127.0.0.1");
            factory.setUsername("selfnet");
            factory.setPassword("<RABBITMQ_PASSWORD>");
            Connection connection = factory.newConnection();
            m_channel = connection.createChannel();
            m_channel.exchangeDeclare("TAL_WP4_ENGINE", "topic");

        } catch (Exception ex) {
            Logger.getLogger(TalEngine.class.getName()).log(Level.SEVERE, null, ex);
            m_channel = null;
        }

    }

    /**
     * Parses a WP4Instruction from JSON and builds the search maps from its symptom. It then
     * starts one KafkaThread and one KafkaCepThread keyed by the symptom OID, or one MonascaThread
     * for a symptom whose first analysis has a plugin. Returns "{}" on
     * success and "[]" on any exception, malformed JSON included. tenant_id is not read.
     */
    @Override
    public String postAggregation(String tenant_id, String content) {
        try {

            // Because the static flag is set here, a post made during the five-second pause of
            // deleteAggregation() lifts the global stop signal early.
            AreWeRunning = true;

            ObjectMapper mapper = new ObjectMapper();

            // Malformed JSON throws here and ends in the catch below with "[]", before any thread
            // is touched.
            WP4Instruction wp4 = mapper.readValue(content, WP4Instruction.class);

            // just pretty print INPUT
            mapper.enable(SerializationFeature.INDENT_OUTPUT);
            Logger.getLogger(TalEngine.class.getName()).log(Level.INFO, "WP4: " + mapper.writeValueAsString(wp4));

            // analyze out look for metadata
            HashMap<String, String> searchForMetadata = TalAnalyser.analyzeRuleMetadata(wp4.m_symptom);

            for (String keyToSearch : searchForMetadata.keySet()) {

                System.out.println(keyToSearch + " : " + searchForMetadata.get(keyToSearch));
                Logger.getLogger(TalEngine.class.getName()).log(Level.INFO, keyToSearch + " : " + searchForMetadata.get(keyToSearch));

            }

            System.out.println("=====================");
            Logger.getLogger(TalEngine.class.getName()).log(Level.INFO, "=====================");

            // analyze out look for metrics
            HashMap<String, HashMap<String, String>> searchFor = TalAnalyser.analyzeSymptom(wp4.m_symptom);

            for (String keyToSearch : searchFor.keySet()) {

                System.out.println(keyToSearch + " : " + searchFor.get(keyToSearch));
                Logger.getLogger(TalEngine.class.getName()).log(Level.INFO, keyToSearch + " : " + searchFor.get(keyToSearch));

            }
            HashMap<String, List<AggregationRule.RuleItem>> lRules = new HashMap<>();
            HashMap<String, List<Threshold>> lThresholds = new HashMap<>();

            if ((wp4.m_symptom.getAnalysis() != null)
                    && (wp4.m_symptom.getAnalysis().size() > 0)
                    && (wp4.m_symptom.getAnalysis().get(0) != null)
                    && (wp4.m_symptom.getAnalysis().get(0).getThreshold() != null)
                    && (wp4.m_symptom.getAnalysis().get(0).getThreshold().size() > 0)) {

                // Groups the first analysis's thresholds by the name of their level parameter,
                // keeping input order: levels warning, critical, warning give {warning=[t1, t3],
                // critical=[t2]}. Thresholds of other analyses are not read.
                for (Threshold thresIt : wp4.m_symptom.getAnalysis().get(0).getThreshold()) {
                    if (!lThresholds.containsKey(thresIt.getLevel().getParameter().getName())) {
                        lThresholds.put(thresIt.getLevel().getParameter().getName(), new Vector<Threshold>());
                    }
                    lThresholds.get(thresIt.getLevel().getParameter().getName()).add(thresIt);
                }

            }

            if ((wp4.m_symptom.getAnalysis() != null)
                    && (wp4.m_symptom.getAnalysis().size() > 0)
                    && (wp4.m_symptom.getAnalysis().get(0) != null)
                    && (wp4.m_symptom.getAnalysis().get(0).getAggregation() != null)
                    && (wp4.m_symptom.getAnalysis().get(0).getAggregation().size() > 0)
                    && (wp4.m_symptom.getAnalysis().get(0).getAggregation().get(0).getAggregationItem() != null)
                    && (wp4.m_symptom.getAnalysis().get(0).getAggregation().get(0).getAggregationItem().size() > 0)) {
                // Only the first aggregation of the first analysis is read. Each rule list is
                // keyed by the name of its rule's first metric, so a later item with the same
                // first metric replaces an earlier item's rules.
                for (AggregationItem agIt : wp4.m_symptom.getAnalysis().get(0).getAggregation().get(0).getAggregationItem()) {
                    if ((agIt.getAggregationRule() != null) && (agIt.getAggregationRule().getRuleItem() != null)) {
                        Logger.getLogger(TalEngine.class.getName()).log(Level.INFO, mapper.writeValueAsString(agIt.getAggregationRule().getRuleItem()));
                        lRules.put(agIt.getAggregationRule().getMetric().get(0).getName().getParameter().getName(), agIt.getAggregationRule().getRuleItem());
                        Logger.getLogger(TalEngine.class.getName()).log(Level.INFO, "Adding aggr Rule for "
                                + agIt.getAggregationRule().getMetric().get(0).getName().getParameter().getName()
                                + " " + lRules.size());
                    }
                }

            }

            // Posting an OID that is already present first stops the threads started earlier under
            // it, as a DELETE of that OID does.
            deleteAggregation(wp4.m_symptom.getOID());
            // A symptom whose first analysis names a plugin is polled from Monasca instead.
            if ((wp4.m_symptom.getAnalysis().size() > 0)
                    && (wp4.m_symptom.getAnalysis().get(0).getAnalysisRule().size() > 0)
                    && (wp4.m_symptom.getAnalysis().get(0).getAnalysisRule().get(0).getPlugin().size() > 0)) {
                // The Monasca thread receives only the first analysis; it is not given the search
                // maps, rules, thresholds or callback built above.
                m_monasca_threads.put(wp4.m_symptom.getOID(), new MonascaThread(wp4.m_symptom.getAnalysis().get(0)));
                m_monasca_threads.get(wp4.m_symptom.getOID()).start();
            } else {
                // Both Kafka threads share the same search maps and callback, and only the CEP
                // thread also receives the grouped rules and thresholds. Each thread is registered
                // before it is started.
                m_threads.put(wp4.m_symptom.getOID(), new KafkaThread(wp4.m_symptom.getOID(), searchForMetadata, searchFor, wp4.m_callback));
                m_cepThreads.put(wp4.m_symptom.getOID(), new KafkaCepThread(wp4.m_symptom.getOID(), searchForMetadata, searchFor, wp4.m_callback, lRules, lThresholds));
                m_threads.get(wp4.m_symptom.getOID()).start();
                m_cepThreads.get(wp4.m_symptom.getOID()).start();
            }

            return "{}";
        } catch (Exception ex) {
            ex.printStackTrace();
            return "[]";
        }
    }

    /**
     * Stops every worker by dropping the static AreWeRunning for five seconds, without touching
     * m_active, then restores the flag and clears all three maps. The calling request blocks for
     * those five seconds. An interrupted sleep is logged, and the flag is still restored.
     */
    @Override
    public String deleteAggregation() {
        // Signal all work threads to stop and give them time to finish

        Logger.getLogger(TalEngine.class.getName()).log(Level.INFO, "Deleting Objects");
        AreWeRunning = false;
        try {
            Thread.sleep(5000);
        } catch (InterruptedException ex) {
            Logger.getLogger(TalEngine.class.getName()).log(Level.SEVERE, null, ex);
        }
        AreWeRunning = true;
        Logger.getLogger(TalEngine.class.getName()).log(Level.INFO, ".. done");

        m_monasca_threads.clear();
        m_threads.clear();
        m_cepThreads.clear();

        return "{}";
    }

    /**
     * Kafka threads are checked before Monasca threads, so only one family is stopped per call.
     * The Kafka pair is marked inactive and removed at once, and then the call blocks for two
     * seconds. An unknown OID changes nothing, yet every call returns the same text: OID abc gives
     * {abc: ThreadDeleted}.
     */
    @Override
    public String deleteAggregation(String symptom_id) {
        // STOP This Specific Thread

        // check if such a symptom thread is running currently
        if (m_threads.containsKey(symptom_id)) {

            Logger.getLogger(TalEngine.class.getName()).log(Level.INFO, "Deleting Thread " + symptom_id);

            // stop the thread and attempt to remove it from the dictionary
            try {
                m_threads.get(symptom_id).m_active = false;
                m_threads.remove(symptom_id);
                // postAggregation adds a KafkaCepThread with every KafkaThread, so an OID found in
                // m_threads also has an entry here.
                m_cepThreads.get(symptom_id).m_active = false;
                m_cepThreads.remove(symptom_id);
                Thread.sleep(2000);
            } catch (InterruptedException ex) {
                Logger.getLogger(TalEngine.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else if (m_monasca_threads.containsKey(symptom_id)) {
            Logger.getLogger(TalEngine.class.getName()).log(Level.INFO, "Deleting Thread " + symptom_id);

            // stop the thread and attempt to remove it from the dictionary
            try {
                m_monasca_threads.get(symptom_id).m_active = false;
                m_monasca_threads.remove(symptom_id);

                Thread.sleep(2000);
            } catch (InterruptedException ex) {
                Logger.getLogger(TalEngine.class.getName()).log(Level.SEVERE, null, ex);
            }

        }

        return "{" + symptom_id + ": ThreadDeleted}";
    }

    /**
     * Reports only symptoms served by Kafka threads, mapping each OID to "enabled" or "disabled"
     * from the KafkaThread's m_paused. Monasca symptoms are not listed, and tenant_id is not read.
     */
    @Override
    public Response getAggregation(String tenant_id) {

        HashMap<String, String> ret = new HashMap<>();

        for (String sym : m_threads.keySet()) {
            ret.put(sym, m_threads.get(sym).m_paused ? "disabled" : "enabled");
        }
        return Response.status(Response.Status.OK).entity(ret).build();
    }

    /**
     * Pausing only sets m_paused; the thread keeps running and stays registered. status is
     * compared ignoring case, any other value gives 400, and an OID with no thread gives 404. For
     * Kafka symptoms both threads of the pair change together.
     */
    @Override
    public Response putAggregation(String symptom_id, String status) {
        // status = "enable" or "disable"

        if (m_threads.containsKey(symptom_id)) {

            if (status.equalsIgnoreCase("enable")) {
                m_threads.get(symptom_id).m_paused = false;
                m_cepThreads.get(symptom_id).m_paused = false;
                return Response.status(Response.Status.OK).build();
            } else if (status.equalsIgnoreCase("disable")) {
                m_threads.get(symptom_id).m_paused = true;
                m_cepThreads.get(symptom_id).m_paused = true;
                return Response.status(Response.Status.OK).build();
            } else {
                return Response.status(Response.Status.BAD_REQUEST).build();
            }

        } else if (m_monasca_threads.containsKey(symptom_id)) {

            if (status.equalsIgnoreCase("enable")) {
                m_monasca_threads.get(symptom_id).m_paused = false;
                return Response.status(Response.Status.OK).build();
            } else if (status.equalsIgnoreCase("disable")) {
                m_monasca_threads.get(symptom_id).m_paused = true;
                return Response.status(Response.Status.OK).build();
            } else {
                return Response.status(Response.Status.BAD_REQUEST).build();
            }

        } else {
            return Response.status(Response.Status.NOT_FOUND).build();
        }
    }

}
