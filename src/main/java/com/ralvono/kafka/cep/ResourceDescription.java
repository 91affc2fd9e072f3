/*
 * Reads only the key alarmID, matched case-sensitively, so a payload spelling it alarmId leaves
 * the field null. Every other key is ignored rather than raising an error.
 */
package com.ralvono.kafka.cep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceDescription {

    @JsonProperty("alarmID")
    private String alarmID;

    @JsonProperty("alarmID")
    public String getAlarmID() {
        return alarmID;
    }

    @JsonProperty("alarmID")
    public void setAlarmID(String alarmID) {
        this.alarmID = alarmID;
    }

}
