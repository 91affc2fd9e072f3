/*
 * Models the outer JSON envelope that wraps one DataDefinition record together with a reporter
 * description, a reporter id, a data type label, a timestamp, a resource type and a nested
 * resource description. Jackson maps each member to its named key, writes them in the listed
 * order, drops nulls, and carries unknown keys through the side map, so reading and then writing
 * keeps them. Nested objects are held by reference, and equals and hashCode delegate to their own
 * equality, which for ReporterDescription and DataDefinition covers their extras too.
 */
package com.ralvono.kafkaOut;

import com.ralvono.kafka.cep.ReporterDescription;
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
    "reporterDescription",
    "reporterId",
    "dataType",
    "timestamp",
    "dataDefinition",
    "resourceType",
    "resourceDescription"
})
public class MonascaNotifications {

    // Its own extras map travels with it, so unknown keys inside this nested object survive a read
    // and write as well.
    @JsonProperty("reporterDescription")
    private ReporterDescription reporterDescription;
    @JsonProperty("reporterId")
    private String reporterId;
    @JsonProperty("dataType")
    private String dataType;
    // The key here is plain timestamp, while the nested record uses alarm_timestamp; the two are
    // separate values and this class does not keep them in step.
    @JsonProperty("timestamp")
    private Double timestamp;
    @JsonProperty("dataDefinition")
    private DataDefinition dataDefinition;
    @JsonProperty("resourceType")
    private String resourceType;
    @JsonProperty("resourceDescription")
    private ResourceDescription resourceDescription;
    // Only unknown top-level keys land here; unknown keys inside nested objects go to those
    // objects' own maps.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public MonascaNotifications() {
    }

    // Assigns every argument as given; nested objects are shared with the caller, not copied, so
    // later changes to them alter this envelope and its hash.
    public MonascaNotifications(ReporterDescription reporterDescription, String reporterId, String dataType, Double timestamp, DataDefinition dataDefinition, String resourceType, ResourceDescription resourceDescription) {
        this.reporterDescription = reporterDescription;
        this.reporterId = reporterId;
        this.dataType = dataType;
        this.timestamp = timestamp;
        this.dataDefinition = dataDefinition;
        this.resourceType = resourceType;
        this.resourceDescription = resourceDescription;
    }

    /**
     * 
     * @return
     *     The reporterDescription
     */
    @JsonProperty("reporterDescription")
    public ReporterDescription getReporterDescription() {
        return reporterDescription;
    }

    /**
     * 
     * @param reporterDescription
     *     The reporterDescription
     */
    @JsonProperty("reporterDescription")
    public void setReporterDescription(ReporterDescription reporterDescription) {
        this.reporterDescription = reporterDescription;
    }

    /**
     * 
     * @return
     *     The reporterId
     */
    @JsonProperty("reporterId")
    public String getReporterId() {
        return reporterId;
    }

    /**
     * 
     * @param reporterId
     *     The reporterId
     */
    @JsonProperty("reporterId")
    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    /**
     * 
     * @return
     *     The dataType
     */
    @JsonProperty("dataType")
    public String getDataType() {
        return dataType;
    }

    /**
     * 
     * @param dataType
     *     The dataType
     */
    @JsonProperty("dataType")
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * 
     * @return
     *     The timestamp
     */
    @JsonProperty("timestamp")
    public Double getTimestamp() {
        return timestamp;
    }

    /**
     * 
     * @param timestamp
     *     The timestamp
     */
    @JsonProperty("timestamp")
    public void setTimestamp(Double timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 
     * @return
     *     The dataDefinition
     */
    @JsonProperty("dataDefinition")
    public DataDefinition getDataDefinition() {
        return dataDefinition;
    }

    /**
     * 
     * @param dataDefinition
     *     The dataDefinition
     */
    @JsonProperty("dataDefinition")
    public void setDataDefinition(DataDefinition dataDefinition) {
        this.dataDefinition = dataDefinition;
    }

    /**
     * 
     * @return
     *     The resourceType
     */
    @JsonProperty("resourceType")
    public String getResourceType() {
        return resourceType;
    }

    /**
     * 
     * @param resourceType
     *     The resourceType
     */
    @JsonProperty("resourceType")
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * 
     * @return
     *     The resourceDescription
     */
    @JsonProperty("resourceDescription")
    public ResourceDescription getResourceDescription() {
        return resourceDescription;
    }

    /**
     * 
     * @param resourceDescription
     *     The resourceDescription
     */
    @JsonProperty("resourceDescription")
    public void setResourceDescription(ResourceDescription resourceDescription) {
        this.resourceDescription = resourceDescription;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the map itself, so changes made through it change this object.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key replaces the earlier value.
        this.additionalProperties.put(name, value);
    }

    @Override
    public int hashCode() {
        // The hash follows the same members as equals in the same order; nested objects add their
        // own hashCode, so changing a nested record after the envelope is placed in a hashed
        // collection changes the bucket it belongs in.
        return new HashCodeBuilder().append(reporterDescription).append(reporterId).append(dataType).append(timestamp).append(dataDefinition).append(resourceType).append(resourceDescription).append(additionalProperties).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MonascaNotifications) == false) {
            return false;
        }
        MonascaNotifications rhs = ((MonascaNotifications) other);
        // A null member equals only a null member on the other side; nested members compare
        // through their own equals.
        return new EqualsBuilder().append(reporterDescription, rhs.reporterDescription).append(reporterId, rhs.reporterId).append(dataType, rhs.dataType).append(timestamp, rhs.timestamp).append(dataDefinition, rhs.dataDefinition).append(resourceType, rhs.resourceType).append(resourceDescription, rhs.resourceDescription).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

}
