/*
 * JAXB root element aggregationRule, made of repeated metric elements, an optional metadata
 * element and repeated ruleItem elements, written in that order. The lists have no setters: each
 * getter creates its list on first call and returns the live list, so callers add to it directly,
 * and JAXB fills the fields itself during unmarshalling. The nested types give each metric a name
 * element that wraps one parameter, followed by dimensions elements that each wrap parameters.
 */
package com.ralvono.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"metric", "metadata", "ruleItem"})
@XmlRootElement(name = "aggregationRule")
public class AggregationRule {

    // Bound as repeated metric elements placed directly inside aggregationRule, with no wrapper
    // element around them.
    protected List<AggregationRule.Metric> metric;
    protected Metadata metadata;
    protected List<AggregationRule.RuleItem> ruleItem;

    public List<AggregationRule.Metric> getMetric() {
        if (metric == null) {
            metric = new ArrayList<AggregationRule.Metric>();
        }
        return this.metric;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata value) {
        this.metadata = value;
    }

    public List<AggregationRule.RuleItem> getRuleItem() {
        if (ruleItem == null) {
            ruleItem = new ArrayList<AggregationRule.RuleItem>();
        }
        return this.ruleItem;
    }

    // A metric is named by one parameter; its dimensions name the parameters to match.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"name", "dimensions"})
    public static class Metric {

        // Wrapper holding the single parameter element that names this metric.
        protected AggregationRule.Metric.Name name;
        // Each entry is one dimensions element, and each of those can hold several parameter
        // elements.
        protected List<AggregationRule.Metric.Dimensions> dimensions;

        public AggregationRule.Metric.Name getName() {
            return name;
        }

        public void setName(AggregationRule.Metric.Name value) {
            this.name = value;
        }

        public List<AggregationRule.Metric.Dimensions> getDimensions() {
            if (dimensions == null) {
                dimensions = new ArrayList<AggregationRule.Metric.Dimensions>();
            }
            return this.dimensions;
        }

        // Exists so the XML nests one parameter inside a name element.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"parameter"})
        public static class Name {

            protected Parameter parameter;

            public Parameter getParameter() {
                return parameter;
            }

            public void setParameter(Parameter value) {
                this.parameter = value;
            }

        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"parameter"})
        public static class Dimensions {

            // Parameters keep document order, so the first parameter element is at index 0.
            protected List<Parameter> parameter;

            public List<Parameter> getParameter() {
                if (parameter == null) {
                    parameter = new ArrayList<Parameter>();
                }
                return this.parameter;
            }

        }

    }

    // Counts fire on delivered values; outputs copy one delivered value to another name.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"count", "output"})
    public static class RuleItem {

        // Repeated count elements of this rule item, in document order; the getter creates the
        // list lazily.
        protected List<Count> count;
        // Repeated output elements, likewise without a wrapper and kept in document order.
        protected List<Output> output;

        public List<Count> getCount() {
            if (count == null) {
                count = new ArrayList<Count>();
            }
            return this.count;
        }

        public List<Output> getOutput() {
            if (output == null) {
                output = new ArrayList<Output>();
            }
            return this.output;
        }

    }

}
