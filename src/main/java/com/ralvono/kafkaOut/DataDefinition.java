/*
 * Holds a JSON record made of severity, new and old state, a description, a timestamp, one nested
 * metadata object and two ordered sets, one of metrics and one of sub-alarms, with every key it
 * does not know kept in a side map. Jackson reads and writes it through the annotated accessors,
 * emits keys in the listed order and leaves out null members, while an empty set is still written
 * as an empty array. The full constructor wires in the caller's objects as given. equals and
 * hashCode fold in every member, so equality reaches down into the nested metadata, metric and
 * sub-alarm objects.
 */
package com.ralvono.kafkaOut;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "severity",
    "newState",
    "oldState",
    "alarmDescription",
    "metadata",
    "metrics",
    "alarm_timestamp",
    "subAlarms"
})
public class DataDefinition {

    @JsonProperty("severity")
    private String severity;
    @JsonProperty("newState")
    private String newState;
    @JsonProperty("oldState")
    private String oldState;
    @JsonProperty("alarmDescription")
    private String alarmDescription;
    @JsonProperty("metadata")
    private Metadata metadata;
    // Forcing LinkedHashSet instead of Jackson's default set type keeps the JSON array order on
    // reading and drops any later element equal to an earlier one, so [a, b, a] reads back as [a,
    // b].
    @JsonProperty("metrics")
    @JsonDeserialize(as = LinkedHashSet.class)
    private Set<Metric> metrics = new LinkedHashSet<Metric>();
    // Read and written under the key alarm_timestamp, not the field name; being a boxed Double, an
    // absent value stays null and is left out on output.
    @JsonProperty("alarm_timestamp")
    private Double alarmTimestamp;
    // Same LinkedHashSet rule as metrics; a SubAlarm's hash depends on all its fields, so a
    // sub-alarm must stay unchanged while it sits in this set or lookups can no longer find it.
    @JsonProperty("subAlarms")
    @JsonDeserialize(as = LinkedHashSet.class)
    private Set<SubAlarm> subAlarms = new LinkedHashSet<SubAlarm>();
    // Collects unknown keys; ignored as a field so they are written flat beside the known keys
    // rather than under an additionalProperties key.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public DataDefinition() {
    }

    // Stores the given references with no copy or null check: passing null for a set leaves that
    // member null and omitted on output, and later changes the caller makes to a passed set show
    // up here.
    public DataDefinition(String severity, String newState, String oldState, String alarmDescription, Metadata metadata, Set<Metric> metrics, Double alarmTimestamp, Set<SubAlarm> subAlarms) {
    	this.severity = severity;
    	this.newState = newState;
        this.oldState = oldState;
        this.alarmDescription = alarmDescription;
        this.metadata = metadata;
        this.metrics = metrics;
        this.alarmTimestamp = alarmTimestamp;
        this.subAlarms = subAlarms;
    }

    /**
     * 
     * @return
     *     The severity
     */
    @JsonProperty("severity")
    public String getSeverity() {
        return severity;
    }

    /**
     * 
     * @param severity
     *     The severity
     */
    @JsonProperty("severity")
    public void setSeverity(String severity) {
        this.severity = severity;
    }

    /**
     * 
     * @return
     *     The newState
     */
    @JsonProperty("newState")
    public String getNewState() {
        return newState;
    }

    /**
     * 
     * @param newState
     *     The newState
     */
    @JsonProperty("newState")
    public void setNewState(String newState) {
        this.newState = newState;
    }


    /**
     * 
     * @return
     *     The oldState
     */
    @JsonProperty("oldState")
    public String getOldState() {
        return oldState;
    }

    /**
     * 
     * @param oldState
     *     The oldState
     */
    @JsonProperty("oldState")
    public void setOldState(String oldState) {
        this.oldState = oldState;
    }

    /**
     * 
     * @return
     *     The alarmDescription
     */
    @JsonProperty("alarmDescription")
    public String getAlarmDescription() {
        return alarmDescription;
    }

    /**
     * 
     * @param alarmDescription
     *     The alarmDescription
     */
    @JsonProperty("alarmDescription")
    public void setAlarmDescription(String alarmDescription) {
        this.alarmDescription = alarmDescription;
    }

    /**
     * 
     * @return
     *     The metadata
     */
    @JsonProperty("metadata")
    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * 
     * @param metadata
     *     The metadata
     */
    @JsonProperty("metadata")
    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    /**
     * 
     * @return
     *     The metrics
     */
    @JsonProperty("metrics")
    public Set<Metric> getMetrics() {
        // Returns the live set, so adding through it changes this object and its hash.
        return metrics;
    }

    /**
     * 
     * @param metrics
     *     The metrics
     */
    @JsonProperty("metrics")
    public void setMetrics(Set<Metric> metrics) {
        this.metrics = metrics;
    }

    /**
     * 
     * @return
     *     The alarmTimestamp
     */
    @JsonProperty("alarm_timestamp")
    public Double getAlarmTimestamp() {
        return alarmTimestamp;
    }

    /**
     * 
     * @param alarmTimestamp
     *     The alarm_timestamp
     */
    @JsonProperty("alarm_timestamp")
    public void setAlarmTimestamp(Double alarmTimestamp) {
        this.alarmTimestamp = alarmTimestamp;
    }

    /**
     * 
     * @return
     *     The subAlarms
     */
    @JsonProperty("subAlarms")
    public Set<SubAlarm> getSubAlarms() {
        return subAlarms;
    }

    /**
     * 
     * @param subAlarms
     *     The subAlarms
     */
    @JsonProperty("subAlarms")
    public void setSubAlarms(Set<SubAlarm> subAlarms) {
        this.subAlarms = subAlarms;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key replaces the earlier value.
        this.additionalProperties.put(name, value);
    }

    @Override
    public int hashCode() {
        // Every member feeds the hash in the same order that equals compares them, which keeps the
        // two consistent; a set's hash is the sum of its elements' hashes, so set order does not
        // change the result.
        return new HashCodeBuilder().append(severity).append(newState).append(oldState).append(alarmDescription).append(metadata).append(metrics).append(alarmTimestamp).append(subAlarms).append(additionalProperties).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DataDefinition) == false) {
            return false;
        }
        DataDefinition rhs = ((DataDefinition) other);
        // Sets compare by content regardless of order, so two records whose metrics differ only in
        // sequence are equal even though they serialize differently.
        return new EqualsBuilder().append(severity, rhs.severity).append(newState, rhs.newState).append(oldState, rhs.oldState).append(alarmDescription, rhs.alarmDescription).append(metadata, rhs.metadata).append(metrics, rhs.metrics).append(alarmTimestamp, rhs.alarmTimestamp).append(subAlarms, rhs.subAlarms).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

}
