/*
 * Jackson root binding only the data key to a list of kafkaOut Datum objects, kept in input order.
 * Unknown keys are skipped, a missing data key leaves the initial empty list, and null data is
 * left out when written.
 */
package com.ralvono.kafkaOut;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An aggregated-output message: its data entries, each with a data definition.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AggOutSchema {

    @JsonProperty("data")
    private Collection<Datum> data = new ArrayList<Datum>();

    @JsonProperty("data")
    public Collection<Datum> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(Collection<Datum> data) {
        this.data = data;
    }

}
