/*
 * Jackson bean for one entry of CepSchemaNew's data list, binding four keys: reporterDescription,
 * dataDefinition, resourceDescription and timestamp. Any other key is dropped on reading, so a new
 * key in the message is lost unless it is declared here. A nested object is null when its key is
 * absent, so each getter must be checked before chaining, for example
 * getResourceDescription().getAlarmID().
 */
package com.ralvono.kafka.cep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Datum {

    @JsonProperty("reporterDescription")
    private ReporterDescription reporterDescription;
    @JsonProperty("dataDefinition")
    private DataDefinition dataDefinition;
    @JsonProperty("resourceDescription")
    private ResourceDescription resourceDescription;
    /**
     * Raw string as sent; nothing here parses it or checks its format.
     */
    @JsonProperty("timestamp")
    private String timestamp;

    @JsonProperty("reporterDescription")
    public ReporterDescription getReporterDescription() {
        return reporterDescription;
    }

    @JsonProperty("reporterDescription")
    public void setReporterDescription(ReporterDescription reporterDescription) {
        this.reporterDescription = reporterDescription;
    }

    @JsonProperty("dataDefinition")
    public DataDefinition getDataDefinition() {
        return dataDefinition;
    }

    @JsonProperty("dataDefinition")
    public void setDataDefinition(DataDefinition dataDefinition) {
        this.dataDefinition = dataDefinition;
    }

    @JsonProperty("resourceDescription")
    public ResourceDescription getResourceDescription() {
        return resourceDescription;
    }

    @JsonProperty("resourceDescription")
    public void setResourceDescription(ResourceDescription resourceDescription) {
        this.resourceDescription = resourceDescription;
    }

    @JsonProperty("timestamp")
    public String getTimestamp() {
        return timestamp;
    }

    @JsonProperty("timestamp")
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
