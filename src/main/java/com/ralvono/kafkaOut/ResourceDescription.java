/*
 * Reads the key alarmId, whose case differs from the alarmID key in the kafka.cep class of the
 * same name, so each class binds only its own spelling.
 */
package com.ralvono.kafkaOut;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceDescription {

    @JsonProperty("alarmId")
    private String alarmId;

    @JsonProperty("alarmId")
    public String getAlarmId() {
        return alarmId;
    }

    @JsonProperty("alarmId")
    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

}
