/*
 * Turns a symptom's aggregation rules into search maps, matches incoming monitoring data against
 * those maps, and then picks and fills the tactics that answer a cause. analyzeSymptom and
 * analyzeRuleMetadata build maps from a name to an expected value. The analyzeKafka methods take
 * such a map as searchFor, walk a Monasca notification or a CEP datum, and return the names and
 * actual values that matched. resolveTactics selects tactics by cause OID, and resolveActionPlan
 * rewrites their parameters from a map of delivered values. Every method is static and keeps no
 * state between calls, so results pass only through arguments and return values.
 */
package com.ralvono.tal.wp4;

import com.ralvono.kafka.cep.Datum;
import com.ralvono.kafkaOut.Metric;
import com.ralvono.kafkaOut.MonascaNotifications;
import com.ralvono.kafkaOut.SubAlarm;
import com.ralvono.tal.Action;
import com.ralvono.tal.Actuator;
import com.ralvono.tal.Aggregation;
import com.ralvono.tal.AggregationItem;
import com.ralvono.tal.AggregationRule;
import com.ralvono.tal.Analysis;
import com.ralvono.tal.Metadata;
import com.ralvono.tal.Parameter;
import com.ralvono.tal.Reaction;
import com.ralvono.tal.Sensor;
import com.ralvono.tal.Symptom;
import com.ralvono.tal.Tactic;
import com.ralvono.tal.Tal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

// This class provides functions that resolve the rules
// for each input being accepted by the TAL
public class TalAnalyserOnArray {

    /**
     * Walks every analysis, aggregation, aggregation item and rule of the symptom, skipping items
     * without a rule. It records each metric name and each dimension parameter name as a key with
     * an empty value, and duplicate names collapse into one key. For example, a rule on metric
     * "cpu" with dimension parameters "hostname" and "region" yields {cpu="", hostname="",
     * region=""}. analyzeKafkaOut and analyzeKafkaCepOut treat these empty values as wildcards, so
     * an empty expected value accepts any actual value instead of requiring equality.
     */
    public static HashMap<String, String> analyzeSymptom(Symptom symptom) {
        HashMap<String, String> ret = new HashMap<>();

        // just some precautions
        if (!symptom.getAnalysis().isEmpty()) {
            for (Analysis analysis : symptom.getAnalysis()) {
                if (!analysis.getAggregation().isEmpty()) {
                    for (Aggregation aggregation : analysis.getAggregation()) {
                        if (!aggregation.getAggregationItem().isEmpty()) {
                            for (AggregationItem item : aggregation.getAggregationItem()) {
                                if (item.getAggregationRule() != null) {
                                    AggregationRule rule = item.getAggregationRule();
                                    if (!rule.getMetric().isEmpty()) {

                                        for (AggregationRule.Metric metric : rule.getMetric()) {

                                            String name = metric.getName().getParameter().getName();
                                            ret.put(name, "");

                                            if (!metric.getDimensions().isEmpty()) {
                                                for (AggregationRule.Metric.Dimensions dimension : metric.getDimensions()) {

                                                    if (!dimension.getParameter().isEmpty()) {
                                                        for (Parameter parameter : dimension.getParameter()) {
                                                            String dimName = parameter.getName();
                                                            ret.put(dimName, "");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Collects the name and value of every metadata parameter of every aggregation rule, so the
     * values here are expected values, not wildcards. When two rules declare the same name, the
     * parameter met last wins, because put replaces the earlier entry. The result is the searchFor
     * that analyzeKafkaCepRuleMetadata and analyzeKafkaRuleMetadata compare against, ignoring
     * case.
     */
    public static HashMap<String, String> analyzeRuleMetadata(Symptom symptom) {
        HashMap<String, String> ret = new HashMap<>();

        // just some precautions
        if (!symptom.getAnalysis().isEmpty()) {
            for (Analysis analysis : symptom.getAnalysis()) {
                if (!analysis.getAggregation().isEmpty()) {
                    for (Aggregation aggregation : analysis.getAggregation()) {
                        if (!aggregation.getAggregationItem().isEmpty()) {
                            for (AggregationItem item : aggregation.getAggregationItem()) {
                                if (item.getAggregationRule() != null) {
                                    AggregationRule rule = item.getAggregationRule();
                                    if (rule.getMetadata() != null) {
                                        if (!rule.getMetadata().getParameter().isEmpty()) {
                                            for (Parameter param : rule.getMetadata().getParameter()) {
                                                String name = param.getName();
                                                // A parameter without a value stores null here, and
                                                // both rule-metadata matchers skip names whose
                                                // expected value is null.
                                                ret.put(name, param.getValue());
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Scans the notification in two passes and returns the matched names with their actual values;
     * with no data definition the result is empty. The first pass checks every dimension of every
     * metric, and the second checks the metric names of the sub-alarms. Both passes write into the
     * same map, so a later metric or a sub-alarm overwrites a value found earlier under the same
     * key. Dimension values are cast to String, so the comparisons below assume string dimensions.
     */
    public static HashMap<String, Object> analyzeKafkaOut(HashMap<String, String> searchFor, MonascaNotifications datum) {
        HashMap<String, Object> ret = new HashMap<>();
        if (datum.getDataDefinition() != null) {
            if (!datum.getDataDefinition().getMetrics().isEmpty()) {
                for (Metric metric : datum.getDataDefinition().getMetrics()) {
                    if ((metric.getDimensions() != null) && (!metric.getDimensions().getAdditionalProperties().isEmpty())) {
                        for (String dimension : metric.getDimensions().getAdditionalProperties().keySet()) {
                            // Any dimension named serviceid, in any letter case, is copied under
                            // the fixed key ServiceID whether or not searchFor names it, so the
                            // result can be non-empty even for an empty searchFor.
                            if (dimension.equalsIgnoreCase("serviceid")) {
                                ret.put("ServiceID", metric.getDimensions().getAdditionalProperties().get(dimension));
                            }
                            if (searchFor.containsKey(dimension)) {
                                System.out.println("ANALYZING: " + dimension + " *" + searchFor.get(dimension) + "* " + (String) metric.getDimensions().getAdditionalProperties().get(dimension));
                                Logger.getLogger(TalAnalyserOnArray.class.getName()).log(Level.INFO, "ANALYZING: " + dimension + " *" + searchFor.get(dimension) + "* " + (String) metric.getDimensions().getAdditionalProperties().get(dimension));
                                // An expected value that is empty or is the text "null" in any
                                // case acts as a wildcard; any other expected value must equal the
                                // actual one, ignoring case. For example, searchFor {hostname="",
                                // region="eu"} against dimensions {hostname="h1", region="US"}
                                // returns {hostname="h1"}, because region does not match.
                                if ((!searchFor.get(dimension).isEmpty()) && (!searchFor.get(dimension).equalsIgnoreCase("null"))) {
                                    if (searchFor.get(dimension).equalsIgnoreCase((String) metric.getDimensions().getAdditionalProperties().get(dimension))) {
                                        ret.put(dimension, metric.getDimensions().getAdditionalProperties().get(dimension));
                                    }
                                } else if (((String) metric.getDimensions().getAdditionalProperties().get(dimension)).length() != 0) {
                                    // The wildcard branch still drops an empty actual value, so a
                                    // dimension that is present with "" is not reported.
                                    ret.put(dimension, metric.getDimensions().getAdditionalProperties().get(dimension));
                                }

                            }
                        }
                    }
                }
            }

            // Sub-alarms are matched by their metric definition name alone, with no comparison of
            // expected values, so wildcard and explicit entries of searchFor are treated alike
            // here.
            if (!datum.getDataDefinition().getSubAlarms().isEmpty()) {
                for (SubAlarm subalarm : datum.getDataDefinition().getSubAlarms()) {
                    if ((subalarm.getSubAlarmExpression() != null)
                            && (subalarm.getSubAlarmExpression().getMetricDefinition() != null)
                            && (subalarm.getSubAlarmExpression().getMetricDefinition().getName() != null)
                            ) {
                        String name = subalarm.getSubAlarmExpression().getMetricDefinition().getName();
                        if (searchFor.containsKey(name)) {
                            if (!subalarm.getCurrentValues().isEmpty()) {
                                // Only the first current value is reported, and a sub-alarm with
                                // no current values adds nothing.
                                ret.put(name, subalarm.getCurrentValues().get(0));
                            }
                        }
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Matches a CEP datum, whose data definition is a flat map from name to value, against
     * searchFor and returns the matched entries. With no data definition or no properties the
     * result is empty. Entries with a null value are skipped before any comparison.
     */
    public static HashMap<String, Object> analyzeKafkaCepOut(HashMap<String, String> searchFor, Datum datum) {
        HashMap<String, Object> ret = new HashMap<>();
        if (datum.getDataDefinition() != null) {
            if (!datum.getDataDefinition().getAdditionalProperties().isEmpty()) {
                Map<String, Object> metrics = datum.getDataDefinition().getAdditionalProperties();
                if (metrics.size() > 0) {
                    for (String key : metrics.keySet()) {
                        if ((metrics.get(key) != null) && (searchFor.containsKey(key))) {
                            System.out.println("ANALYZING: " + key + " *" + searchFor.get(key) + "* " + metrics.get(key));
                            Logger.getLogger(TalAnalyserOnArray.class.getName()).log(Level.INFO, "ANALYZING: " + key + " *" + searchFor.get(key) + "* " + metrics.get(key));
                            // Follows the same wildcard rule as analyzeKafkaOut, but compares
                            // through toString, so a numeric value matches its decimal text:
                            // expected "5" matches an Integer 5. Unlike analyzeKafkaOut, the
                            // wildcard branch also accepts an empty actual value.
                            if ((!searchFor.get(key).isEmpty()) && (!searchFor.get(key).equalsIgnoreCase("null"))) {
                                if (searchFor.get(key).equalsIgnoreCase(metrics.get(key).toString())) {
                                    ret.put(key, metrics.get(key));
                                }
                            } else {
                                ret.put(key, metrics.get(key));
                            }

                        }
                    }
                }
            }

        }

        return ret;
    }

    /**
     * Keeps only the CEP metadata entries whose name is searched and whose actual value equals the
     * expected value, ignoring case. There is no wildcard here, so an empty expected value matches
     * only an empty actual value. The actual value is cast to String for the comparison, and an
     * entry whose expected value is null is skipped.
     */
    public static HashMap<String, Object> analyzeKafkaCepRuleMetadata(HashMap<String, String> searchFor, Datum datum) {
        HashMap<String, Object> ret = new HashMap<>();

        if ((datum.getDataDefinition() != null)
                && (datum.getDataDefinition().getMetadata() != null)
                && (datum.getDataDefinition().getMetadata().getAdditionalProperties() != null)) {

            if (!datum.getDataDefinition().getMetadata().getAdditionalProperties().isEmpty()) {
                for (String metric : datum.getDataDefinition().getMetadata().getAdditionalProperties().keySet()) {
                    if (searchFor.containsKey(metric) && searchFor.get(metric) != null && searchFor.get(metric).equalsIgnoreCase((String) datum.getDataDefinition().getMetadata().getAdditionalProperties().get(metric))) {
                        ret.put(metric, datum.getDataDefinition().getMetadata().getAdditionalProperties().get(metric));
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Applies the same exact, case-insensitive match to the metrics map inside a Monasca
     * notification's metadata, with one more rule. A matched value of length zero is dropped, so
     * an expected "" never produces an entry, even when the actual value is also "". For example,
     * searchFor {tenant="a"} against {tenant="A", zone=""} returns {tenant="A"}.
     */
    public static HashMap<String, Object> analyzeKafkaRuleMetadata(HashMap<String, String> searchFor, MonascaNotifications datum) {
        HashMap<String, Object> ret = new HashMap<>();

        if ((datum.getDataDefinition() != null)
                && (datum.getDataDefinition().getMetadata() != null) && (datum.getDataDefinition().getMetadata().getMetrics() != null)) {
            if (!datum.getDataDefinition().getMetadata().getMetrics().getAdditionalProperties().isEmpty()) {
                for (String metric : datum.getDataDefinition().getMetadata().getMetrics().getAdditionalProperties().keySet()) {
                    if (searchFor.containsKey(metric) && searchFor.get(metric) != null && searchFor.get(metric).equalsIgnoreCase((String) datum.getDataDefinition().getMetadata().getMetrics().getAdditionalProperties().get(metric))) {
                        if (((String) datum.getDataDefinition().getMetadata().getMetrics().getAdditionalProperties().get(metric)).length() != 0) {
                            ret.put(metric, datum.getDataDefinition().getMetadata().getMetrics().getAdditionalProperties().get(metric));
                        }
                    }
                }
            }
        }

        return ret;
    }

    public static void resolveActions(Tal tal, HashMap<String, Object> deliveredParams) {
        if (!tal.getReaction().isEmpty()) {
            for (Reaction reaction : tal.getReaction()) {

            }
        }
    }

    /**
     * Returns every tactic whose first cause has the given OID, compared ignoring case, in
     * reaction order and then tactic order. Later causes of a tactic are never consulted. A Tal
     * without reactions, or without a match, gives an empty Vector. A tactic with an empty cause
     * list makes get(0) throw IndexOutOfBoundsException.
     */
    public static Vector<Tactic> resolveTactics(Tal tal, String causeOID) {
        Vector<Tactic> tactics = new Vector<>();
        if (!tal.getReaction().isEmpty()) {
            for (Reaction reaction : tal.getReaction()) {
                if (!reaction.getTactic().isEmpty()) {
                    for (Tactic tactic : reaction.getTactic()) {
                        if (tactic.getCause().get(0).getCauseOID().equalsIgnoreCase(causeOID)) {
                            tactics.add(tactic);
                        }
                    }
                }
            }
        }
        return tactics;
    }

    /**
     * Replaces parameter values with values from deliveredParams, where each parameter value is used
     * as a key into deliveredParams. This covers actuator and sensor configuration parameters and the
     * location parameters in action metadata. The tactic passed in is changed in place and also returned.
     */
    public static Tactic resolveActionPlan(Tactic tactic, HashMap<String, Object> deliveredParams) {
        if (!tactic.getAction().isEmpty()) {
            for (Action action : tactic.getAction()) {
                // An action option may carry both an actuator and a sensor; each is resolved on
                // its own, actuator first.
                if (action.getActionOption().getActuator() != null) {
                    Actuator app = action.getActionOption().getActuator();
                    if (!app.getConfiguration().getParameter().isEmpty()) {
                        for (Parameter param : app.getConfiguration().getParameter()) {
                            // No value, or a value wrapped in double quotes (a literal), is
                            // left as written, even if it also names a key in deliveredParams.
                            if ((param.getValue() == null) || (param.getValue().startsWith("\"") && param.getValue().endsWith("\""))) {

                            } else if (deliveredParams.containsKey(param.getValue()) || param.getValue().equalsIgnoreCase("*")) {
                                // "*" is kept as a wildcard. Any other value found in
                                // deliveredParams is replaced by the mapped object's toString, so
                                // value "vmId" with deliveredParams {vmId=17} becomes "17". Values
                                // that are not keys of deliveredParams stay unchanged.
                                if (!param.getValue().equalsIgnoreCase("*")) {
                                    param.setValue(deliveredParams.get(param.getValue()).toString());
                                }
                            }

                        }
                    }
                }

                // Sensor configuration parameters follow the same rules as the actuator parameters
                // above. A missing or double-quoted value stays, "*" stays, and a value naming a
                // key of deliveredParams becomes that entry's toString.
                if (action.getActionOption().getSensor() != null) {
                    Sensor app = action.getActionOption().getSensor();
                    if (!app.getConfiguration().getParameter().isEmpty()) {
                        for (Parameter param : app.getConfiguration().getParameter()) {
                            if ((param.getValue() == null) || (param.getValue().startsWith("\"") && param.getValue().endsWith("\""))) {

                            } else if (deliveredParams.containsKey(param.getValue()) || param.getValue().equalsIgnoreCase("*")) {

                                if (!param.getValue().equalsIgnoreCase("*")) {
                                    param.setValue(deliveredParams.get(param.getValue()).toString());
                                }
                            }

                        }
                    }
                }

                if (action.getActionOption().getResourceAction() != null) {
                    // resource actions are not resolved here
                    action.getActionOption().getResourceAction();
                }

                if (action.getMetadata() != null) {
                    if (action.getMetadata().getLocation() != null) {
                        List<Metadata.Location> locations = action.getMetadata().getLocation();
                        // Each location resolves only its first non-null variant, checked in this
                        // order: bothEnds, closeTo, closeToDestination, closeToSource, relatingTo.
                        // Quoted values get no literal handling here, so any value that is a key
                        // in deliveredParams is replaced.
                        for (Metadata.Location location : locations) {
                            // A parameter whose value is null is looked up as a null key, which a
                            // HashMap finds only when deliveredParams holds a null key.
                            if (location.getBothEnds() != null) {
                                if (location.getBothEnds().getParameter() != null) {
                                    if (deliveredParams.containsKey(location.getBothEnds().getParameter().getValue())) {
                                        location.getBothEnds().getParameter().setValue(deliveredParams.get(location.getBothEnds().getParameter().getValue()).toString());
                                    }
                                }
                            } else if (location.getCloseTo() != null) {
                                if (location.getCloseTo().getParameter() != null) {
                                    if (deliveredParams.containsKey(location.getCloseTo().getParameter().getValue())) {
                                        location.getCloseTo().getParameter().setValue(deliveredParams.get(location.getCloseTo().getParameter().getValue()).toString());
                                    }
                                }
                            } else if (location.getCloseToDestination() != null) {
                                if (location.getCloseToDestination().getParameter() != null) {
                                    if (deliveredParams.containsKey(location.getCloseToDestination().getParameter().getValue())) {
                                        location.getCloseToDestination().getParameter().setValue(deliveredParams.get(location.getCloseToDestination().getParameter().getValue()).toString());
                                    }
                                }
                            } else if (location.getCloseToSource() != null) {
                                if (location.getCloseToSource().getParameter() != null) {

                                    if (deliveredParams.containsKey(location.getCloseToSource().getParameter().getValue())) {
                                        location.getCloseToSource().getParameter().setValue(deliveredParams.get(location.getCloseToSource().getParameter().getValue()).toString());
                                    }
                                }
                            } else if (location.getRelatingTo() != null) {
                                if (location.getRelatingTo().getParameter() != null) {
                                    if (deliveredParams.containsKey(location.getRelatingTo().getParameter().getValue())) {
                                        location.getRelatingTo().getParameter().setValue(deliveredParams.get(location.getRelatingTo().getParameter().getValue()).toString());
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        // The same tactic instance is returned, so callers may use either the argument or the
        // result.
        return tactic;
    }
}
