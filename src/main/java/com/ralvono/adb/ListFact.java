/*
 * Jackson bean for one fact in an AdbSchema's listFacts. It holds the scalar keys id, desFact,
 * uncertainly, desOperator and timestamp, a location object, and two sets of operand and sample
 * objects. Accessors only store and return references, so the sets handed out by the getters are
 * the live ones. Nulls are left out on output; the two sets start empty and are written as []
 * unless replaced with null.
 */
package com.ralvono.adb;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashSet;
import java.util.Set;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ListFact {

    @JsonProperty("id")
    private String id;
    @JsonProperty("desFact")
    private String desFact;
    /**
     * Boxed so that an absent value stays null and the key is left out. A JSON integer also binds
     * here, widened to Double.
     */
    @JsonProperty("uncertainly")
    private Double uncertainly;
    @JsonProperty("desOperator")
    private String desOperator;
    @JsonProperty("location")
    private Location location;
    /**
     * Kept as the raw string from the JSON; nothing here parses the date or checks its format.
     */
    @JsonProperty("timestamp")
    private String timestamp;
    @JsonProperty("listOperands")
    private Set<ListOperand> listOperands = new LinkedHashSet<ListOperand>();
    /**
     * The JSON key begins with capitals, IDSamples, and must match that case to bind.
     */
    @JsonProperty("IDSamples")
    private Set<IDSample> IDSamples = new LinkedHashSet<IDSample>();

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("desFact")
    public String getDesFact() {
        return desFact;
    }

    @JsonProperty("desFact")
    public void setDesFact(String desFact) {
        this.desFact = desFact;
    }

    @JsonProperty("uncertainly")
    public Double getUncertainly() {
        return uncertainly;
    }

    @JsonProperty("uncertainly")
    public void setUncertainly(Double uncertainly) {
        this.uncertainly = uncertainly;
    }

    @JsonProperty("desOperator")
    public String getDesOperator() {
        return desOperator;
    }

    @JsonProperty("desOperator")
    public void setDesOperator(String desOperator) {
        this.desOperator = desOperator;
    }

    @JsonProperty("location")
    public Location getLocation() {
        return location;
    }

    @JsonProperty("location")
    public void setLocation(Location location) {
        this.location = location;
    }

    @JsonProperty("timestamp")
    public String getTimestamp() {
        return timestamp;
    }

    @JsonProperty("timestamp")
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @JsonProperty("listOperands")
    public Set<ListOperand> getListOperands() {
        return listOperands;
    }

    @JsonProperty("listOperands")
    public void setListOperands(Set<ListOperand> listOperands) {
        this.listOperands = listOperands;
    }

    @JsonProperty("IDSamples")
    public Set<IDSample> getIDSamples() {
        return IDSamples;
    }

    @JsonProperty("IDSamples")
    public void setIDSamples(Set<IDSample> IDSamples) {
        this.IDSamples = IDSamples;
    }

}
