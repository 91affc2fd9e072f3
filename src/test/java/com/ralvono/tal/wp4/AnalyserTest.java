package com.ralvono.tal.wp4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvono.kafka.cep.CepSchemaNew;
import com.ralvono.kafka.cep.Datum;
import com.ralvono.kafkaOut.MonascaNotifications;
import com.ralvono.tal.ComparisonType;
import com.ralvono.tal.Threshold;
import com.ralvono.tal.wp4.model.WP4Instruction;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The matching the engine runs on what it reads: a posted instruction, a notification array and a
 * CEP record, each read from JSON the way TalEngine and the two Kafka listeners read them.
 */
public class AnalyserTest {

    static InputStream resource(String name) {
        return AnalyserTest.class.getResourceAsStream("/" + name);
    }

    static HashMap<String, String> search(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void instructionGivesTheSearchMaps() throws Exception {
        WP4Instruction wp4 = new ObjectMapper().readValue(resource("instruction.json"), WP4Instruction.class);

        assertEquals("cpu-high", wp4.m_symptom.getOID());
        assertEquals(Map.of("cpu", Map.of("cpu", "", "hostname", "")), TalAnalyser.analyzeSymptom(wp4.m_symptom));
        assertEquals(Map.of("tenant", "t1"), TalAnalyser.analyzeRuleMetadata(wp4.m_symptom));

        Threshold threshold = wp4.m_symptom.getAnalysis().get(0).getThreshold().get(0);
        assertEquals(ComparisonType.MORE, threshold.getComparison());
        assertEquals("80", threshold.getLevel().getParameter().getValue());
        assertEquals(0, wp4.m_symptom.getAnalysis().get(0).getAggregation().get(0).getAggregationItem().get(0)
                .getAggregationRule().getRuleItem().get(0).getCount().get(0).getPeriod().get(0).getDuration()
                .toGregorianCalendar(TimeZone.getTimeZone("GMT"), null, null).getTimeInMillis());
    }

    @Test
    public void notificationFilterRules() throws Exception {
        MonascaNotifications note = new ObjectMapper().readValue(resource("notifications.json"), MonascaNotifications[].class)[0];

        // An empty expected value takes any value; the sub-alarm gives its first current value and
        // a serviceid dimension is copied as ServiceID.
        assertEquals(Map.of("hostname", "h1", "cpu", 95.5, "ServiceID", "svc-9"),
                TalAnalyserOnArray.analyzeKafkaOut(search("hostname", "", "cpu", ""), note));
        // "null" takes any value too; another value filters, ignoring case.
        assertEquals("h1", TalAnalyserOnArray.analyzeKafkaOut(search("hostname", "NULL"), note).get("hostname"));
        assertEquals("h1", TalAnalyserOnArray.analyzeKafkaOut(search("hostname", "H1"), note).get("hostname"));
        assertEquals(Map.of("ServiceID", "svc-9"), TalAnalyserOnArray.analyzeKafkaOut(search("hostname", "h2"), note));
        // An empty actual value is dropped.
        assertEquals(Map.of("ServiceID", "svc-9"), TalAnalyserOnArray.analyzeKafkaOut(search("region", ""), note));

        // Metadata matches ignoring case, keeps the message's value and never keeps an empty one.
        assertEquals(Map.of("tenant", "T1"), TalAnalyserOnArray.analyzeKafkaRuleMetadata(search("tenant", "t1", "zone", ""), note));
        assertTrue(TalAnalyserOnArray.analyzeKafkaRuleMetadata(search("tenant", "t2"), note).isEmpty());
        // A parameter without a value (null from analyzeRuleMetadata) matches nothing.
        assertTrue(TalAnalyserOnArray.analyzeKafkaRuleMetadata(search("tenant", null), note).isEmpty());
    }

    @Test
    public void cepRecordFilterRules() throws Exception {
        CepSchemaNew record = new ObjectMapper().readValue(resource("cep-record.json"), CepSchemaNew.class);
        Datum datum = record.getData().toArray(new Datum[1])[0];

        assertEquals("cep-alarm-1", datum.getResourceDescription().getAlarmID());
        assertEquals("1500000000000", datum.getTimestamp() + "");
        // Here an empty expected value keeps even an empty actual value, and values compare as text.
        assertEquals(Map.of("cpu", 42, "hostname", ""), TalAnalyserOnArray.analyzeKafkaCepOut(search("cpu", "42", "hostname", ""), datum));
        assertTrue(TalAnalyserOnArray.analyzeKafkaCepOut(search("cpu", "41"), datum).isEmpty());

        // Metadata: an empty expected value matches only an empty value.
        assertEquals(Map.of("tenant", "T1", "zone", ""), TalAnalyserOnArray.analyzeKafkaCepRuleMetadata(search("tenant", "t1", "zone", ""), datum));
        assertTrue(TalAnalyserOnArray.analyzeKafkaCepRuleMetadata(search("zone", "x"), datum).isEmpty());
        assertTrue(TalAnalyserOnArray.analyzeKafkaCepRuleMetadata(search("tenant", null), datum).isEmpty());
    }

}
