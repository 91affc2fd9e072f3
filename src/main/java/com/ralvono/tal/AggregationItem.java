/*
 * JAXB root element aggregationItem with a single aggregationRule child bound through its field.
 * The accessors store and return that reference, which is null when the child is absent.
 */
package com.ralvono.tal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"aggregationRule"})
@XmlRootElement(name = "aggregationItem")
public class AggregationItem {

    protected AggregationRule aggregationRule;

    public AggregationRule getAggregationRule() {
        return aggregationRule;
    }

    public void setAggregationRule(AggregationRule value) {
        this.aggregationRule = value;
    }

}
