/*
 * JAXB root element analysis holding three kinds of repeated child with no wrappers. propOrder
 * writes every aggregation element first, then every analysisRule, then every threshold, whatever
 * order items were added across the lists. Each getter creates its list on first call, so an empty
 * list writes nothing and a getter never returns null.
 */
package com.ralvono.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"aggregation", "analysisRule", "threshold"})
@XmlRootElement(name = "analysis")
public class Analysis {

    protected List<Aggregation> aggregation;
    protected List<AnalysisRule> analysisRule;
    protected List<Threshold> threshold;

    public List<Aggregation> getAggregation() {
        if (aggregation == null) {
            aggregation = new ArrayList<Aggregation>();
        }
        return this.aggregation;
    }

    public List<AnalysisRule> getAnalysisRule() {
        if (analysisRule == null) {
            analysisRule = new ArrayList<AnalysisRule>();
        }
        return this.analysisRule;
    }

    public List<Threshold> getThreshold() {
        if (threshold == null) {
            threshold = new ArrayList<Threshold>();
        }
        return this.threshold;
    }

}
