/*
 * Binds only dataDefinition from each data entry and discards every other key, so reading and then
 * writing a message keeps just that single key per entry.
 */
package com.ralvono.kafkaOut;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Datum {

    @JsonProperty("dataDefinition")
    private DataDefinition dataDefinition;

    @JsonProperty("dataDefinition")
    public DataDefinition getDataDefinition() {
        return dataDefinition;
    }

    @JsonProperty("dataDefinition")
    public void setDataDefinition(DataDefinition dataDefinition) {
        this.dataDefinition = dataDefinition;
    }

}
