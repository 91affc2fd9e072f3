/*
 * Maps a JSON object with two string members, reporterName and reporterEpochTime, to and from a
 * bean through Jackson annotations, and keeps any other keys it meets. Jackson fills the two
 * fields through the annotated setters and sends every unknown key to setAdditionalProperty. On
 * output it writes the two fields in the listed order, skips any that are null, and writes the
 * collected extras as sibling keys. equals and hashCode cover the same three members, extras
 * included.
 */
package com.ralvono.kafka.cep;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "reporterName",
    "reporterEpochTime"
})
public class ReporterDescription {

    @JsonProperty("reporterName")
    private String reporterName;
    @JsonProperty("reporterEpochTime")
    private String reporterEpochTime;
    // Ignored as a field so it is not written as a nested object; its entries reach JSON only
    // through the any-getter and any-setter below.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public ReporterDescription() {
    }

    public ReporterDescription(String reporterName, String reporterEpochTime) {
        this.reporterName = reporterName;
        this.reporterEpochTime = reporterEpochTime;
    }

    /**
     * 
     * @return
     *     The reporterName
     */
    @JsonProperty("reporterName")
    public String getReporterName() {
        return reporterName;
    }

    /**
     * 
     * @param reporterName
     *     The reporterName
     */
    @JsonProperty("reporterName")
    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    /**
     * 
     * @return
     *     The reporterEpochTime
     */
    @JsonProperty("reporterEpochTime")
    public String getReporterEpochTime() {
        return reporterEpochTime;
    }

    /**
     * 
     * @param reporterEpochTime
     *     The reporterEpochTime
     */
    @JsonProperty("reporterEpochTime")
    public void setReporterEpochTime(String reporterEpochTime) {
        this.reporterEpochTime = reporterEpochTime;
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
        // A repeated key replaces the earlier value, so the last occurrence in the input wins.
        this.additionalProperties.put(name, value);
    }

    @Override
    public int hashCode() {
        // With both fields null and no extras the builder starts at 17 and multiplies by 37 for
        // each null, giving 17*37*37 = 23273; the empty map then adds 0, so 23273*37 + 0 = 861101.
        return new HashCodeBuilder().append(reporterName).append(reporterEpochTime).append(additionalProperties).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ReporterDescription) == false) {
            return false;
        }
        ReporterDescription rhs = ((ReporterDescription) other);
        // Null fields count as equal to null, and extras take part, so two reporters that differ
        // only in an unknown key are not equal.
        return new EqualsBuilder().append(reporterName, rhs.reporterName).append(reporterEpochTime, rhs.reporterEpochTime).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

}
