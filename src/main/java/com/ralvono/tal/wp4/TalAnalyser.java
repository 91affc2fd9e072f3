/*
 * Matches a TAL symptom against aggregated Kafka output, then fills tactic action plans with the
 * values it finds. analyzeSymptom and analyzeRuleMetadata walk the symptom's analysis tree and
 * collect the names to search for. analyzeKafkaOut and analyzeKafkaRuleMetadata take such a name
 * map and look up matching dimensions, sub-alarm values and metadata in the Kafka data.
 * resolveTactics selects tactics by cause OID, and resolveActionPlan rewrites the parameters of
 * their actions from a map of delivered values. No state is kept between calls; data moves only
 * through the maps that callers pass from one method to the next.
 */
package com.ralvono.tal.wp4;

import com.ralvono.kafkaOut.AggOutSchema;
import com.ralvono.kafkaOut.Datum;
import com.ralvono.kafkaOut.Metric;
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
import java.util.Vector;

/**
 * Stateless: every method is static and reads or writes only its arguments.
 */
public class TalAnalyser {
	
	/*
	 * Iterates through Analysis and fetches MetricName and dimensions 
	 * for further searching in KafkaOut
	 */
	public static HashMap<String, HashMap<String, String>> analyzeSymptom (Symptom symptom) {
		// Keyed by the first metric name of each rule. The value maps every metric name of that
		// rule and every dimension parameter name to its value, or to "" when it has none. A later
		// rule whose first metric has the same name replaces the earlier entry.
		HashMap<String, HashMap<String, String>> ret = new HashMap<String, HashMap<String, String>>();
		
		if (!symptom.getAnalysis().isEmpty()) {
			for (Analysis analysis : symptom.getAnalysis()) {
				if (!analysis.getAggregation().isEmpty()) {
					for (Aggregation aggregation : analysis.getAggregation()) {
						if (!aggregation.getAggregationItem().isEmpty()) {
							for (AggregationItem item : aggregation.getAggregationItem()) {
								if (item.getAggregationRule() != null) { 
									AggregationRule rule = item.getAggregationRule();
									if (!rule.getMetric().isEmpty()) {
										HashMap<String, String> metricHash = null;
										String metricName = "";
										for (AggregationRule.Metric metric : rule.getMetric()) {
											// Only the first metric with a non-empty name sets the
											// key and creates the inner map, and later metrics of
											// the same rule add to that map. Example: metrics
											// cpu(host=a) and mem give the key "cpu" with {cpu:"",
											// host:"a", mem:""}.
											if (metricName.equalsIgnoreCase("")) {
												metricName = metric.getName().getParameter().getName();
												metricHash = new HashMap<String, String>();
											}
											String name = metric.getName().getParameter().getName();
											metricHash.put(name, "");
											
											if (!metric.getDimensions().isEmpty()) {
												for (AggregationRule.Metric.Dimensions dimension : metric.getDimensions()) {
													if (!dimension.getParameter().isEmpty()) {
														for (Parameter parameter : dimension.getParameter()) {
															String dimName = parameter.getName();
															// Null dimension values are stored as "". A
															// dimension name repeated across metrics keeps the
															// last value written.
															metricHash.put(dimName, parameter.getValue() != null ? parameter.getValue(): "");
														}
													}
												}
											}
										}
										// Only a non-empty key is stored. While the name read so
										// far is empty, each metric starts a new inner map, so
										// metrics before the first non-empty name are dropped.
										if (!metricName.equalsIgnoreCase("")) {
											ret.put(metricName, metricHash);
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
	
	
	public static HashMap<String, String> analyzeRuleMetadata (Symptom symptom) {
		// Flattens the metadata parameters of every aggregation rule into one map. A repeated name
		// overwrites the earlier value, and values may be null, unlike in analyzeSymptom.
		HashMap<String, String> ret = new HashMap<String, String>();
		
		if (!symptom.getAnalysis().isEmpty()) {
			for (Analysis analysis : symptom.getAnalysis()) {
				if (!analysis.getAggregation().isEmpty()) {
					for (Aggregation aggregation : analysis.getAggregation()) {
						if (!aggregation.getAggregationItem().isEmpty()) {
							for (AggregationItem item : aggregation.getAggregationItem()) {
								if (item.getAggregationRule() != null) { 
									AggregationRule rule = item.getAggregationRule();
									if (rule.getMetadata() != null && !rule.getMetadata().getParameter().isEmpty()) {
										for (Parameter param : rule.getMetadata().getParameter()) {
											String name = param.getName();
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
		
		return ret;
	}
	
	
	/**
	 * Only the keys of searchFor are used, for example the inner map from analyzeSymptom. The
	 * result maps each found dimension name to its value in the Kafka metric, and each found
	 * sub-alarm metric name to its first current value. On a shared key, later data overwrite
	 * earlier data.
	 */
	public static HashMap<String, Object> analyzeKafkaOut(HashMap<String, String> searchFor, AggOutSchema kafkaOut) {
		HashMap<String, Object> ret = new HashMap<String, Object>();
		
		if (!kafkaOut.getData().isEmpty()) {
			for (Datum datum : kafkaOut.getData()) {
				if (datum.getDataDefinition() != null) {
					if (!datum.getDataDefinition().getMetrics().isEmpty()) {
						for (Metric metric : datum.getDataDefinition().getMetrics()) {
							if (metric.getDimensions() != null && !metric.getDimensions().getAdditionalProperties().isEmpty()) {
								for (String dimension : metric.getDimensions().getAdditionalProperties().keySet()) {
									if (searchFor.containsKey(dimension)) { // found dimension, put it in return with the value
										// Example: searchFor {cpu:"", host:""} against dimensions
										// {host:"node1", zone:"z"} adds host→"node1", and zone is
										// ignored.
										ret.put(dimension, metric.getDimensions().getAdditionalProperties().get(dimension));
									}
								}
							}
						}
					}
					
					if (!datum.getDataDefinition().getSubAlarms().isEmpty()) {
						for (SubAlarm subalarm : datum.getDataDefinition().getSubAlarms()) {
							if (subalarm.getSubAlarmExpression() != null && subalarm.getSubAlarmExpression().getMetricDefinition() != null 
									&& subalarm.getSubAlarmExpression().getMetricDefinition().getName() != null) {
								String name = subalarm.getSubAlarmExpression().getMetricDefinition().getName();
								// Sub-alarms with no current values are skipped, and of the rest
								// only the value at index 0 is taken.
								if (searchFor.containsKey(name) && !subalarm.getCurrentValues().isEmpty()) {
									ret.put(name, subalarm.getCurrentValues().get(0));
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
	 * Unlike analyzeKafkaOut, a key matches only when the Kafka metadata value equals the searched
	 * value, ignoring case, and a null expected value never matches. Example: searchFor
	 * {tier:"gold"} against Kafka metadata {tier:"GOLD"} yields tier→"GOLD", because the stored
	 * value comes from Kafka.
	 */
	public static HashMap<String, Object> analyzeKafkaRuleMetadata(HashMap<String, String> searchFor, AggOutSchema kafkaOut) {
		HashMap<String, Object> ret = new HashMap<String, Object>();
		
		if (!kafkaOut.getData().isEmpty()) {
			for (Datum datum : kafkaOut.getData()) {
				if (datum.getDataDefinition() != null &&
					datum.getDataDefinition().getMetadata() != null &&	
					datum.getDataDefinition().getMetadata().getMetrics() != null && 
					!datum.getDataDefinition().getMetadata().getMetrics().getAdditionalProperties().isEmpty()) {
					for (String metric : datum.getDataDefinition().getMetadata().getMetrics().getAdditionalProperties().keySet()) {
						// Metadata values are expected to be strings, since the cast throws
						// ClassCastException for any other type. A null Kafka value simply fails
						// the comparison.
						if (searchFor.containsKey(metric) && searchFor.get(metric) != null && searchFor.get(metric).equalsIgnoreCase((String)datum.getDataDefinition().getMetadata().getMetrics().getAdditionalProperties().get(metric))) {
							ret.put(metric, datum.getDataDefinition().getMetadata().getMetrics().getAdditionalProperties().get(metric));
						}
					}
				}
			}
		}
		
		return ret;
	}


	/*
	 * Iterates through Reaction without acting on it yet
	 */
	public static void resolveActions(Tal tal, HashMap<String, Object> deliveredParams) {
		if (!tal.getReaction().isEmpty()) {
			for (Reaction reaction : tal.getReaction()) {
				
			}
		}
	}

	
	/**
	 * Collects, in document order, every tactic whose first cause has an OID equal to causeOID,
	 * ignoring case; later causes are not compared. Each tactic must have at least one cause with
	 * a non-null OID, because get(0) and equalsIgnoreCase are called on it directly.
	 */
	public static Vector<Tactic> resolveTactics(Tal tal, String causeOID) {
		Vector<Tactic> tactics = new Vector<Tactic>();
		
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
	
	
	/*
	 * Iterates through tactic action plans and updates ActionPlans with
	 * the delivered parameters
	 */
	public static Tactic resolveActionPlan(Tactic tactic, HashMap<String, Object> deliveredParams) {
		// Changes the tactic's parameters in place and returns the same object. A parameter value
		// that is a key of deliveredParams is replaced by the string form of the mapped value. Example:
		// value "vmId" with deliveredParams {"vmId": 42} becomes "42".
		if (!tactic.getAction().isEmpty()) {
			for (Action action : tactic.getAction()) {
				if (action.getActionOption().getActuator() != null) {
					Actuator app = action.getActionOption().getActuator();
					if (!app.getConfiguration().getParameter().isEmpty()) {
						for (Parameter param : app.getConfiguration().getParameter()) {
							// The key lookup is exact and case-sensitive. Because values are
							// overwritten in place, a second call on the same tactic looks up the
							// already substituted text, so "42" would change again only if
							// deliveredParams had a key "42".
							if (param.getValue() != null && !(param.getValue().startsWith("\"") && param.getValue().endsWith("\"")) // quoted values are literals
									&& deliveredParams.containsKey(param.getValue()) && !param.getValue().equalsIgnoreCase("*")) { // wildcard is kept
								param.setValue(deliveredParams.get(param.getValue()).toString());
							}
						}
					}
				} 
				
				// Sensor parameters follow the same rules as actuator parameters. An action option
				// may have both, and both are processed.
				if (action.getActionOption().getSensor() != null) {
					Sensor app = action.getActionOption().getSensor();
					if (!app.getConfiguration().getParameter().isEmpty()) {
						for (Parameter param : app.getConfiguration().getParameter()) {
							if (param.getValue() != null && !(param.getValue().startsWith("\"") && param.getValue().endsWith("\"")) // quoted values are literals
									&& deliveredParams.containsKey(param.getValue()) && !param.getValue().equalsIgnoreCase("*")) { // wildcard is kept
								param.setValue(deliveredParams.get(param.getValue()).toString());
							}
						}
					}
				} 
				
				if (action.getActionOption().getResourceAction() != null) {
					action.getActionOption().getResourceAction();
					
				} 
				
				// For each location, only the first non-null of bothEnds, closeTo,
				// closeToDestination, closeToSource and relatingTo is examined, in that order. No
				// quote or wildcard check applies here, so a "*" value is replaced if it is a key
				// of deliveredParams.
				if (action.getMetadata() != null && action.getMetadata().getLocation() != null) {
					List<Metadata.Location> locations = action.getMetadata().getLocation();
					for (Metadata.Location location : locations) {
						
						if (location.getBothEnds() != null) {
							if (location.getBothEnds().getParameter() != null && deliveredParams.containsKey(location.getBothEnds().getParameter().getValue()))
								location.getBothEnds().getParameter().setValue(deliveredParams.get(location.getBothEnds().getParameter().getValue()).toString());
							
						} else if (location.getCloseTo() != null) {
							if (location.getCloseTo().getParameter() != null && deliveredParams.containsKey(location.getCloseTo().getParameter().getValue()))
								location.getCloseTo().getParameter().setValue(deliveredParams.get(location.getCloseTo().getParameter().getValue()).toString());
							
						} else if (location.getCloseToDestination() != null) {
							if (location.getCloseToDestination().getParameter() != null && deliveredParams.containsKey(location.getCloseToDestination().getParameter().getValue()))
								location.getCloseToDestination().getParameter().setValue(deliveredParams.get(location.getCloseToDestination().getParameter().getValue()).toString());
							
						} else if (location.getCloseToSource() != null) {
							if (location.getCloseToSource().getParameter() != null && deliveredParams.containsKey(location.getCloseToSource().getParameter().getValue()))
								location.getCloseToSource().getParameter().setValue(deliveredParams.get(location.getCloseToSource().getParameter().getValue()).toString());
							
						} else if (location.getRelatingTo() != null) {
							if (location.getRelatingTo().getParameter() != null && deliveredParams.containsKey(location.getRelatingTo().getParameter().getValue()))
								location.getRelatingTo().getParameter().setValue(deliveredParams.get(location.getRelatingTo().getParameter().getValue()).toString());
							
						}
					}
				}
			}
		}
		// The returned tactic is the argument itself, so tactics taken from resolveTactics share
		// these substitutions with the Tal they came from.
		return tactic;
	}

}
