/*
 * Binds a count element holding period, parameter and output lists, written in that order. There
 * are no setters: each getter creates its list on first call and returns the field itself, so
 * callers fill a count by adding to those lists.
 */
package com.ralvono.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"period", "parameter", "output"})
@XmlRootElement(name = "count")
public class Count {

    protected List<Period> period;
    protected List<Parameter> parameter;
    protected List<Output> output;

    public List<Period> getPeriod() {
        if (period == null) {
            period = new ArrayList<Period>();
        }
        return this.period;
    }

    public List<Parameter> getParameter() {
        if (parameter == null) {
            parameter = new ArrayList<Parameter>();
        }
        return this.parameter;
    }

    public List<Output> getOutput() {
        if (output == null) {
            output = new ArrayList<Output>();
        }
        return this.output;
    }

}
