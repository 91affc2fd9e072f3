/*
 * Polls a Monasca API once per second and turns each new measurement of the configured metrics
 * into a fact message, published to exchange TAL_WP4_ENGINE with routing key tal.adb. The
 * constructor reads the first analysis rule's first plugin and the first aggregation rule's
 * metrics into maps. Each cycle gets a token, lists the series of every metric name, and fetches
 * measurements from each series' saved resume time. seriesIndex holds that time and a per-series
 * fact counter, so a measurement is turned into a fact once across cycles. getHash gives each
 * series an id built from the dimensions declared for its metric.
 */
package com.ralvono.tal.wp4;

import com.ralvono.adb.AdbSchema;
import com.ralvono.adb.IDSample;
import com.ralvono.adb.ListFact;
import com.ralvono.adb.ListOperand;
import com.ralvono.adb.Location;
import com.ralvono.monasca.measurements.MeasurementsSchema;
import com.ralvono.monasca.metrics.Element;
import com.ralvono.monasca.metrics.MonascaMetricSchema;
import com.ralvono.tal.Aggregation;
import com.ralvono.tal.AggregationItem;
import com.ralvono.tal.AggregationRule;
import com.ralvono.tal.Analysis;
import com.ralvono.tal.AnalysisRule;
import com.ralvono.tal.Parameter;
import com.ralvono.tal.Plugin;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

import java.io.StringReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.util.Pair;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.cxf.jaxrs.client.WebClient;

public class MonascaThread extends Thread {

    /**
     * Set from other threads; the loop checks it once per cycle, so stopping can take up to about
     * a second plus any running requests.
     */
    public volatile boolean m_active;
    public volatile boolean m_paused;
    /**
     * The first plugin of the first analysis rule; its parameters describe the metrics.
     */
    private Plugin m_plugin;
    /**
     * Metric name to its declared dimension names; the values stay empty and only the key sets are
     * used, by getHash.
     */
    private HashMap<String, HashMap<String, String>> m_metricNames;
    /**
     * Parameter name to (value, description); for a metric name, the value becomes the fact's
     * DataType and the description holds key=value tokens, and the DesPRSample entry's value goes
     * into each IDSample.
     */
    private HashMap<String, Pair<String, String>> m_pluginProperties;
    private String m_sampleName;
    private String m_samplePRName;

    /**
     * Reads only index 0 of the analysis rules, plugins, aggregations, aggregation items and
     * dimension lists, so a rule lacking any of them makes the constructor throw.
     */
    public MonascaThread(Analysis rule) {
        m_active = true;
        m_paused = false;

        m_metricNames = new HashMap<>();
        m_pluginProperties = new HashMap<>();
        
        m_plugin = rule.getAnalysisRule().get(0).getPlugin().get(0);

        for (Parameter plPar : m_plugin.getParameter()) {
            m_pluginProperties.put(plPar.getName(), new Pair(plPar.getValue(), plPar.getDescription()));
        }

        for (AggregationRule.Metric metric : rule.getAggregation().get(0).getAggregationItem().get(0).getAggregationRule().getMetric()) {
            m_metricNames.put(metric.getName().getParameter().getName(), new HashMap<String, String>());
            for (Parameter param : metric.getDimensions().get(0).getParameter()) {
                m_metricNames.get(metric.getName().getParameter().getName()).put(param.getName(), "");
            }
        }

        // Value and name of the first parameter of the first metric's first dimensions entry.
        m_sampleName = rule.getAggregation().get(0).getAggregationItem().get(0).getAggregationRule().getMetric().get(0).getDimensions().get(0).getParameter().get(0).getValue();//DesSample
        m_samplePRName = rule.getAggregation().get(0).getAggregationItem().get(0).getAggregationRule().getMetric().get(0).getDimensions().get(0).getParameter().get(0).getName();//PRSample

    }

    // MD5 hex of the sorted dimensions that belong to the given metric
    String getHash(String metric_name, HashMap<String, Object> dim_in) {
        // Precondition: metric_name must be a key of m_metricNames; run only passes such keys.
        String hash = "";
        try {
            // Sorting makes the hash independent of map order; with declared host and zone,
            // {zone:b, host:a, extra:x} hashes the string "host:azone:b".
            TreeMap<String, Object> sortedDimensions = new TreeMap<>(dim_in);

            for (String keySorted : sortedDimensions.keySet()) {
                if (m_metricNames.get(metric_name).containsKey(keySorted)) {
                    hash += keySorted + ":" + sortedDimensions.get(keySorted);
                }

            }

            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(hash.getBytes());
            byte[] mdbytes = md.digest();

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mdbytes.length; i++) {
                // Adding 0x100 always yields three hex digits, and dropping the first keeps a
                // leading zero; byte 0x0a gives "10a", then "0a", so the result has 32 characters.
                sb.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16).substring(1));
            }

            System.out.println(sb.toString());
            return sb.toString();

        } catch (NoSuchAlgorithmException ex) {
            Logger.getLogger(MonascaThread.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Only reached when MD5 is unavailable; the unhashed key string is then returned.
        return hash;
    }

    @Override
    public void run() {

        // Series first seen by this thread are only fetched from this thread's start time on.
        String start_time = Instant.now().toString();
        System.out.println("STARTING " + start_time + " " + m_metricNames.size() + " " + m_sampleName);

        //map of last point fetched, keyed by metric name and all dimensions of the series
        HashMap<String, Pair<String, Integer>> seriesIndex = new HashMap<>();

        while (TalEngine.AreWeRunning && m_active) {
            try {
                // The sleep also paces paused cycles; an interrupt is only logged and the loop
                // continues while the flags hold.
                Thread.sleep(1000);

                if (m_paused) {
                    continue;
                }
                try {
                    String monascaPost
                            = "{ \"auth\": {\n"
                            + "    \"identity\": {\n"
                            + "      \"methods\": [\"password\"],\n"
                            + "      \"password\": {\n"
                            + "        \"user\": {\n"
                            + "          \"name\": \"mini-mon\",\n"
                            + "          \"domain\": { \"id\": \"default\" },\n"
                            + "          \"password\": \"<KEYSTONE_PASSWORD>\"\n"
                            + "        }\n"
                            + "      }\n"
                            + "    },\n"
                            + "    \"scope\": {\n"
                            + "      \"project\": {\n"
                            + "        \"name\": \"mini-mon\",\n"
                            + "        \"domain\": {\n"
                            + "          \"id\": \"default\"\n"
                            + "        }\n"
                            + "      }\n"
                            + "    }"
                            + "  }\n"
                            + "}";
                    // A new token is requested every cycle; its X-Subject-Token header becomes the
                    // X-Auth-Token of every Monasca call below.
                    WebClient tokenClient = WebClient.create("http://" + Activator.m_dict.get("MONASCA_HOST") + ":35357/v3/auth/tokens",
                            Collections.singletonList(new JacksonJsonProvider()));
                    Response tokenResponse = tokenClient.accept(
                            MediaType.APPLICATION_JSON)
                            .type(MediaType.APPLICATION_JSON).post(monascaPost);

                    for (String metricName : m_metricNames.keySet()) {
                        // The name query lists every series of one metric name, one element per
                        // distinct dimension set.
                        WebClient metricsClient = WebClient.create("http://" + Activator.m_dict.get("MONASCA_HOST") + ":8070/v2.0/metrics",
                                Collections.singletonList(new JacksonJsonProvider()))
                                .header("X-Auth-Token", tokenResponse.getHeaderString("X-Subject-Token"))
                                .query("name", metricName);

                        Response metricsResponse = metricsClient.accept(
                                MediaType.APPLICATION_JSON)
                                .get();

                        // Buffered, so that the entity can be read twice.
                        metricsResponse.bufferEntity();
                        // First read of the buffered entity, used only for printing the count.
                        System.out.println(metricsResponse.readEntity(MonascaMetricSchema.class).getElements().size());
                        MonascaMetricSchema metrics = metricsResponse.readEntity(MonascaMetricSchema.class);
                        metricsClient.close();

                        for (Element elem : metrics.getElements()) {
                            WebClient measurementsClient = WebClient.create("http://" + Activator.m_dict.get("MONASCA_HOST") + ":8070/v2.0/metrics/measurements",
                                    Collections.singletonList(new JacksonJsonProvider()))
                                    .header("X-Auth-Token", tokenResponse.getHeaderString("X-Subject-Token"))
                                    .query("name", metricName);

                            Map<String, Object> dimMap = elem.getDimensions().getAdditionalProperties();
                            String dimensions = "";

                            int i = 0;

                            HashMap<String, Object> dim_in = new HashMap<>();

                            for (String key : dimMap.keySet()) {
                                // Builds "k1:v1,k2:v2" from all of the series' dimensions, not
                                // just the declared ones, so the query narrows to this series.
                                dimensions += (i++ > 0 ? "," : "") + key + ":" + dimMap.get(key);
                                dim_in.put(key, dimMap.get(key));
                            }

                            String sampleHash = getHash(metricName, dim_in);
                            // The resume key uses all dimensions while sampleHash uses only
                            // declared ones, so series that differ only in undeclared dimensions
                            // share an id but keep separate resume points.
                            String seriesKey = metricName + new TreeMap<>(dim_in);

                            //Initialize start time for series
                            if (!seriesIndex.containsKey(seriesKey)) {
                                // Fact counters start at 1 for each new series.
                                seriesIndex.put(seriesKey, new Pair(start_time, 1));
                            }

                            measurementsClient.query("dimensions", dimensions);
                            measurementsClient.query("start_time", seriesIndex.get(seriesKey).getKey());

                            System.out.println("RESUMING AFTER " + seriesIndex.get(seriesKey).getKey() + " " + m_sampleName + " " + sampleHash);

                            Response measurementsResponse = measurementsClient.accept(
                                    MediaType.APPLICATION_JSON)
                                    .get();

                            measurementsResponse.bufferEntity();
                            System.out.println(measurementsResponse.readEntity(MeasurementsSchema.class));

                            MeasurementsSchema measSet = measurementsResponse.readEntity(MeasurementsSchema.class);
                            measurementsClient.close();

                            // An empty result leaves the resume point unchanged, so the next cycle
                            // asks from the same time.
                            if (measSet.getElements().size() == 0) {
                                continue;
                            }

                            com.ralvono.monasca.measurements.Element[] measElems = new com.ralvono.monasca.measurements.Element[measSet.getElements().size()];

                            measSet.getElements().toArray(measElems);

                            int timeIndex = -1;
                            int valueIndex = -1;
                            int metaIndex = -1;

                            int index = 0;

                            // Columns are found by name, ignoring case, in the first element only;
                            // the rows below are indexed by these positions.
                            for (Object column : measElems[0].getColumns()) {

                                if (((String) column).equalsIgnoreCase("timestamp")) {
                                    timeIndex = index;
                                }
                                if (((String) column).equalsIgnoreCase("value")) {
                                    valueIndex = index;
                                }
                                if (((String) column).equalsIgnoreCase("value_meta")) {
                                    metaIndex = index;
                                }
                                index++;
                            }

                            int id = seriesIndex.get(seriesKey).getValue();
                            String start_time_tmp = start_time;

                            for (Object obj : measElems[0].getMeasurements()) {
                                // Tracks the time of the row being processed so progress can be
                                // saved after it.
                                start_time_tmp = ((ArrayList) obj).get(timeIndex).toString();

                                AdbSchema adbSchema = new AdbSchema();

                                adbSchema.setDestination("discovery");

                                adbSchema.setSource("tal_engine");
                                Set<ListFact> lFacts = new HashSet<>();

                                ListFact fact = new ListFact();
                                String description = m_pluginProperties.get(metricName).getValue();

                                Properties prop = new Properties();
                                prop.load(new StringReader(description.replace(" ", "\n"))); // each space-separated token becomes a key=value line

                                fact.setDesFact("equal" + metricName + "Value");
                                // For example, the description "operator=gt uncertaintly=0.1"
                                // gives uncertainty 0.1 and operator gt; a missing uncertaintly
                                // token makes parseDouble throw, ending this cycle.
                                fact.setUncertainly(Double.parseDouble(prop.getProperty("uncertaintly")));
                                fact.setDesOperator(prop.getProperty("operator"));

                                Location location = new Location();

                                for (String key : dimMap.keySet()) {
                                    location.setAdditionalProperty(key, dimMap.get(key));
                                }

                                fact.setLocation(location);
                                // The T between date and time becomes a space and the text is
                                // lowercased, so a trailing Z becomes z.
                                fact.setTimestamp(((ArrayList) obj).get(timeIndex).toString().replace("T", " ").toLowerCase());

                                HashSet<ListOperand> loper = new HashSet<>();

                                ListOperand objectOperand = new ListOperand();
                                ListOperand valueOperand = new ListOperand();

                                objectOperand.setAdditionalProperty("Category", "Object");
                                objectOperand.setAdditionalProperty("Details", metricName);
                                objectOperand.setAdditionalProperty("DataType", "String");

                                valueOperand.setAdditionalProperty("Category", "Value");
                                valueOperand.setAdditionalProperty("Details", ((ArrayList) obj).get(valueIndex).toString());
                                // The metric parameter's value serves as the data type of the
                                // measured value.
                                valueOperand.setAdditionalProperty("DataType", m_pluginProperties.get(metricName).getKey());

                                loper.add(objectOperand);
                                loper.add(valueOperand);
                                fact.setListOperands(loper);

                                IDSample ids = new IDSample();
                                ids.setId(sampleHash);
                                ids.setDesPRSample(m_pluginProperties.get("DesPRSample").getKey());

                                HashSet<IDSample> lidsamples = new HashSet();

                                lidsamples.add(ids);

                                fact.setIDSamples(lidsamples);

                                lFacts.add(fact);

                                adbSchema.setListFacts(lFacts);

                                ObjectMapper mapper = new ObjectMapper();

                                // Post-increment: counter 1 for metric cpu gives "ADB10cpu" and
                                // stores 2 for the next fact.
                                fact.setId("ADB" + id++ + "0" + metricName);
                                // Progress is saved per measurement, so a failure later in the
                                // series resumes after the last fact built. start_time is
                                // inclusive, so the series resumes 1 ms after that measurement.
                                seriesIndex.put(seriesKey, new Pair(Instant.parse(start_time_tmp).plusMillis(1).toString(), id));

                                // The resume point is already advanced, so when no channel exists
                                // the measurement is only printed and logged, and it is not asked
                                // for again.
                                if (TalEngine.m_channel
                                        != null) {

                                    // Serialized before INDENT_OUTPUT is enabled, so the published
                                    // body is compact and only the printed and logged copies are
                                    // indented.
                                    TalEngine.m_channel
                                            .basicPublish("TAL_WP4_ENGINE", "tal.adb", null
                                                , mapper
                                                    .writeValueAsString(adbSchema)
                                                    .getBytes());

                                }

                                mapper.enable(
                                        SerializationFeature.INDENT_OUTPUT);
                                System.out.println(mapper.writeValueAsString(
                                        adbSchema));
                                Logger.getLogger(MonascaThread.class.getName()).log(Level.INFO, mapper.writeValueAsString(adbSchema));

                            }
                        }
                    }
                    tokenResponse.close();
                    tokenClient.close();
                } catch (Exception error) {
                    // Any failure ends the rest of this cycle; the next cycle resumes each series
                    // from its last saved point.
                    error.printStackTrace();
                }
            } catch (InterruptedException ex) {
                Logger.getLogger(MonascaThread.class
                    .getName()).log(Level.SEVERE, null, ex);
            }

        }

        // Reached only once a flag is cleared.
        System.out.println("Monasca Listener Exits");
        Logger
            .getLogger(KafkaThread.class
                .getName()).log(Level.INFO, "Kafka Listener Exits");
    }

}
