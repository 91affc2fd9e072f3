/*
 * Jackson bean for a JSON object with the keys destination, source and listFacts. Setters keep the
 * reference they are given and getters return it, so callers fill the fact set in place through
 * getListFacts. Fields that are null are left out when the object is written.
 */
package com.ralvono.adb;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An ADB message: the facts the Monasca poller publishes on RabbitMQ.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdbSchema {

    @JsonProperty("destination")
    private String destination;
    @JsonProperty("source")
    private String source;
    @JsonProperty("listFacts")
    private Set<ListFact> listFacts = new LinkedHashSet<ListFact>();

    @JsonProperty("destination")
    public String getDestination() {
        return destination;
    }

    @JsonProperty("destination")
    public void setDestination(String destination) {
        this.destination = destination;
    }

    @JsonProperty("source")
    public String getSource() {
        return source;
    }

    @JsonProperty("source")
    public void setSource(String source) {
        this.source = source;
    }

    @JsonProperty("listFacts")
    public Set<ListFact> getListFacts() {
        return listFacts;
    }

    @JsonProperty("listFacts")
    public void setListFacts(Set<ListFact> listFacts) {
        this.listFacts = listFacts;
    }

}
