/*
 * Splits a JSON object into two parts: the declared metadata key, bound to Metadata, and every
 * other key, which the any-setter collects as plain Java values. Nested objects arrive as maps,
 * arrays as lists, and numbers and strings as their boxed types. When written, metadata appears
 * only if non-null, and the map entries appear as sibling keys.
 */
package com.ralvono.kafka.cep;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the record's metadata; every other key is one of the record's values.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DataDefinition {

    @JsonProperty("metadata")
    private Metadata metadata;
    /**
     * Never receives the metadata key, since that key is bound to the field above.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("metadata")
    public Metadata getMetadata() {
        return metadata;
    }

    @JsonProperty("metadata")
    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
