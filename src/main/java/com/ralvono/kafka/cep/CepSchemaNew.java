/*
 * Jackson root for a record whose only bound key is data, a list of Datum objects kept in input
 * order. Unknown top-level keys are skipped instead of failing the read. An absent data key leaves
 * the initial empty list, while an explicit null replaces it with null.
 */
package com.ralvono.kafka.cep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A CEP record: the listener reads the first datum of its data.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CepSchemaNew {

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
