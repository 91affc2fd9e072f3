/*
 * Represents one element of the sub-alarm set in DataDefinition as JSON: a nested expression
 * object, a list of current values of any JSON type, and a state string, with unknown keys kept
 * aside. Jackson writes the members in the listed order and skips nulls. equals and hashCode cover
 * all four members, which decides when two entries in the parent's LinkedHashSet count as
 * duplicates.
 */
package com.ralvono.kafkaOut;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "subAlarmExpression",
    "currentValues",
    "subAlarmState"
})

public class SubAlarm {

    @JsonProperty("subAlarmExpression")
    private SubAlarmExpression subAlarmExpression;
    // Typed as Object, so Jackson fills it with whatever each JSON element maps to, such as a
    // number, string, null, map or list; unlike the sets in DataDefinition it keeps order and
    // duplicates. Empty by default, so it is written as [] rather than left out.
    @JsonProperty("currentValues")
    private List<Object> currentValues = new ArrayList<Object>();
    @JsonProperty("subAlarmState")
    private String subAlarmState;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public SubAlarm() {
    }

    // Stores the given list itself; a null list leaves the member null and omitted on output.
    public SubAlarm(SubAlarmExpression subAlarmExpression, List<Object> currentValues, String subAlarmState) {
        this.subAlarmExpression = subAlarmExpression;
        this.currentValues = currentValues;
        this.subAlarmState = subAlarmState;
    }

    /**
     * 
     * @return
     *     The subAlarmExpression
     */
    @JsonProperty("subAlarmExpression")
    public SubAlarmExpression getSubAlarmExpression() {
        return subAlarmExpression;
    }

    /**
     * 
     * @param subAlarmExpression
     *     The subAlarmExpression
     */
    @JsonProperty("subAlarmExpression")
    public void setSubAlarmExpression(SubAlarmExpression subAlarmExpression) {
        this.subAlarmExpression = subAlarmExpression;
    }

    /**
     * 
     * @return
     *     The currentValues
     */
    @JsonProperty("currentValues")
    public List<Object> getCurrentValues() {
        return currentValues;
    }

    /**
     * 
     * @param currentValues
     *     The currentValues
     */
    @JsonProperty("currentValues")
    public void setCurrentValues(List<Object> currentValues) {
        this.currentValues = currentValues;
    }

    /**
     * 
     * @return
     *     The subAlarmState
     */
    @JsonProperty("subAlarmState")
    public String getSubAlarmState() {
        return subAlarmState;
    }

    /**
     * 
     * @param subAlarmState
     *     The subAlarmState
     */
    @JsonProperty("subAlarmState")
    public void setSubAlarmState(String subAlarmState) {
        this.subAlarmState = subAlarmState;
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
        // List hashes depend on element order, so current values [1, 2] and [2, 1] give different
        // results; since the parent set files this object by this hash, its fields must stay
        // unchanged while it is in such a set.
        return new HashCodeBuilder().append(subAlarmExpression).append(currentValues).append(subAlarmState).append(additionalProperties).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SubAlarm) == false) {
            return false;
        }
        SubAlarm rhs = ((SubAlarm) other);
        // Current values compare element by element in order, so two sub-alarms holding the same
        // values in another sequence are not duplicates in the parent set.
        return new EqualsBuilder().append(subAlarmExpression, rhs.subAlarmExpression).append(currentValues, rhs.currentValues).append(subAlarmState, rhs.subAlarmState).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

}
