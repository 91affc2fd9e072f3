/*
 * Binds only the dimensions key of each listed metric, so every other key in the element is
 * dropped, and getDimensions returns null when dimensions is absent.
 */
package com.ralvono.monasca.metrics;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Element {

    @JsonProperty("dimensions")
    private Dimensions dimensions;

    @JsonProperty("dimensions")
    public Dimensions getDimensions() {
        return dimensions;
    }

    @JsonProperty("dimensions")
    public void setDimensions(Dimensions dimensions) {
        this.dimensions = dimensions;
    }

}
