/*
 * Jackson bean for one sample entry with the string keys id and desPRSample, as listed under a
 * fact's IDSamples key; either key that is null is left out when written.
 */
package com.ralvono.adb;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class IDSample {

    @JsonProperty("id")
    private String id;
    @JsonProperty("desPRSample")
    private String desPRSample;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("desPRSample")
    public String getDesPRSample() {
        return desPRSample;
    }

    @JsonProperty("desPRSample")
    public void setDesPRSample(String desPRSample) {
        this.desPRSample = desPRSample;
    }

}
