/*
 * Jackson root binding elements to a list of measurement Element objects in response order. Other
 * top-level keys are ignored, a missing elements key leaves the initial empty list, and the getter
 * returns that live list.
 */
package com.ralvono.monasca.measurements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The Monasca API's answer to a measurements query: one element per series.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class MeasurementsSchema {

    @JsonProperty("elements")
    private List<Element> elements = new ArrayList<Element>();

    @JsonProperty("elements")
    public List<Element> getElements() {
        return elements;
    }

    @JsonProperty("elements")
    public void setElements(List<Element> elements) {
        this.elements = elements;
    }

}
