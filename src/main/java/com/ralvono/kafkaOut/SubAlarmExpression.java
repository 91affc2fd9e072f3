/*
 * Binds only metricDefinition. A caller reaches the metric name through
 * getMetricDefinition().getName(), checking for null at each step because either key may be
 * absent; other keys are dropped.
 */
package com.ralvono.kafkaOut;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubAlarmExpression {

    @JsonProperty("metricDefinition")
    private MetricDefinition metricDefinition;

    @JsonProperty("metricDefinition")
    public MetricDefinition getMetricDefinition() {
        return metricDefinition;
    }

    @JsonProperty("metricDefinition")
    public void setMetricDefinition(MetricDefinition metricDefinition) {
        this.metricDefinition = metricDefinition;
    }

}
