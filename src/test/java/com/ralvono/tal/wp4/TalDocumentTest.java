/*
 * Checks, against the classpath resources tal.xml and aggout.json, that the JAXB-bound TAL
 * document exposes its reaction, tactics, actions, parameters and metadata, and that TalAnalyser
 * and TalAnalyserOnArray select and resolve tactics with identical results. It also checks that
 * TalAnalyser pulls matching values from an aggregated-output message read with Jackson. The loop
 * calls readTal afresh for each analyser because the test itself nulls a parameter on the selected
 * tactic, so a shared document would carry that change into the second run. values flattens
 * parameters into name=value strings so a whole parameter list is compared in one assertion.
 */
package com.ralvono.tal.wp4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralvono.kafkaOut.AggOutSchema;
import com.ralvono.tal.Action;
import com.ralvono.tal.Parameter;
import com.ralvono.tal.Reaction;
import com.ralvono.tal.Tactic;
import com.ralvono.tal.Tal;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.BiFunction;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

/**
 * Jobs 10 to 12: a TAL document read through JAXB, its tactics resolved against delivered values
 * by both analysers, and an aggregated-output message matched by TalAnalyser.
 */
public class TalDocumentTest {

    /**
     * Builds a new JAXBContext on every call and casts the unmarshalled root to Tal, so each
     * caller gets its own independent object graph.
     */
    static Tal readTal() throws Exception {
        return (Tal) JAXBContext.newInstance(Tal.class).createUnmarshaller()
                .unmarshal(TalDocumentTest.class.getResource("/tal.xml"));
    }

    /**
     * Keeps document order, and string concatenation turns a null value into the text null, which
     * is where the image=null expectation in the resolution test comes from.
     */
    static List<String> values(List<Parameter> parameters) {
        List<String> values = new ArrayList<>();
        for (Parameter parameter : parameters) {
            values.add(parameter.getName() + "=" + parameter.getValue());
        }
        return values;
    }

    @Test
    public void talDocumentBinds() throws Exception {
        Tal tal = readTal();
        assertEquals("tal-1", tal.getOID());
        assertEquals(1, tal.getReaction().size());
        Reaction reaction = tal.getReaction().get(0);
        assertNotNull(reaction.getDiagnosis());
        assertEquals(3, reaction.getTactic().size());

        Tactic tactic = reaction.getTactic().get(0);
        assertEquals("scale-out", tactic.getId());
        assertEquals("1", tactic.getPriority());
        assertEquals("Add a host near the loaded one", tactic.getDescription());
        assertEquals("cpu-high", tactic.getCause().get(0).getCauseOID());
        Action action = tactic.getAction().get(0);
        // The flavor value keeps its surrounding quotes here; it is the quoted-literal case that
        // action-plan resolution is later expected to leave untouched.
        assertEquals(List.of("host=hostname", "flavor=\"hostname\"", "zone=*", "image=ubuntu"),
                values(action.getActionOption().getActuator().getConfiguration().getParameter()));
        assertEquals("probe", action.getActionOption().getSensor().getOID());
        assertEquals("Watch the host", action.getActionOption().getSensor().getDescription());
        assertEquals(List.of("target=hostname"), values(action.getActionOption().getSensor().getConfiguration().getParameter()));
        assertEquals("near", action.getMetadata().getLocation().get(0).getCloseTo().getParameter().getName());
    }

    @Test
    public void tacticsResolveInBothAnalysers() throws Exception {
        // The two analysers' static methods are paired by index, 0 for TalAnalyser and 1 for
        // TalAnalyserOnArray, so the loop runs the same assertions over each.
        List<BiFunction<Tal, String, Vector<Tactic>>> resolveTactics = List.of(TalAnalyser::resolveTactics, TalAnalyserOnArray::resolveTactics);
        List<BiFunction<Tactic, HashMap<String, Object>, Tactic>> resolveActionPlan = List.of(TalAnalyser::resolveActionPlan, TalAnalyserOnArray::resolveActionPlan);
        for (int i = 0; i < 2; i++) {
            Tal tal = readTal();
            // The cause is passed as Cpu-High while the document holds cpu-high, so the two
            // expected matches mean that selection ignores case; the assertions also fix scale-out
            // ahead of alert.
            Vector<Tactic> tactics = resolveTactics.get(i).apply(tal, "Cpu-High");
            assertEquals(2, tactics.size());
            assertEquals("scale-out", tactics.get(0).getId());
            assertEquals("alert", tactics.get(1).getId());
            assertTrue(resolveTactics.get(i).apply(tal, "unknown").isEmpty());

            // A parameter without a value is left without one.
            tactics.get(0).getAction().get(0).getActionOption().getActuator().getConfiguration().getParameter().get(3).setValue(null);
            // The delivered value is the Integer 7 but the assertions expect the text 7, so
            // resolution is expected to store values as strings.
            Action action = resolveActionPlan.get(i).apply(tactics.get(0), new HashMap<>(Map.of("hostname", 7))).getAction().get(0);
            // A delivered key is replaced by its value; quoted literals, "*" and other values stay.
            assertEquals(List.of("host=7", "flavor=\"hostname\"", "zone=*", "image=null"),
                    values(action.getActionOption().getActuator().getConfiguration().getParameter()));
            assertEquals(List.of("target=7"), values(action.getActionOption().getSensor().getConfiguration().getParameter()));
            // The close-to parameter under the action's location metadata is resolved as well, so
            // substitution reaches metadata as well as the actuator and sensor configuration.
            assertEquals("7", action.getMetadata().getLocation().get(0).getCloseTo().getParameter().getValue());
        }
    }

    @Test
    public void aggregatedOutputMatches() throws Exception {
        AggOutSchema message = new ObjectMapper().readValue(TalDocumentTest.class.getResource("/aggout.json"), AggOutSchema.class);

        // The search map only supplies keys, with empty values; equality with the Double 95.5 for
        // cpu means analyzeKafkaOut returns the message's typed value rather than text.
        assertEquals(Map.of("hostname", "h1", "cpu", 95.5),
                TalAnalyser.analyzeKafkaOut(new HashMap<>(Map.of("hostname", "", "cpu", "")), message));
        // Searching for t1 yields T1 and drops zone, so the expectation is that matching ignores
        // case, reports the message's own spelling and omits keys the message does not match.
        assertEquals(Map.of("tenant", "T1"),
                TalAnalyser.analyzeKafkaRuleMetadata(new HashMap<>(Map.of("tenant", "t1", "zone", "us")), message));
        // A rule metadata parameter without a value matches nothing.
        assertTrue(TalAnalyser.analyzeKafkaRuleMetadata(AnalyserTest.search("tenant", null), message).isEmpty());
    }

}
