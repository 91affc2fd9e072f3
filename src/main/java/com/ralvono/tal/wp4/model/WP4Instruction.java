/*
 * Jackson-mapped JSON object pairing a symptom with a callback string; the empty constructor lets
 * Jackson instantiate it before filling the public fields.
 */
package com.ralvono.tal.wp4.model;

import com.ralvono.tal.Symptom;
import com.fasterxml.jackson.annotation.JsonProperty;

public class WP4Instruction {
    @JsonProperty("callback")
    public String m_callback;

    @JsonProperty("symptom")
    public Symptom m_symptom;

    public WP4Instruction() { }

    public WP4Instruction(Symptom symptom, String callback) {
        m_symptom = symptom;
        m_callback = callback;
    }

}
