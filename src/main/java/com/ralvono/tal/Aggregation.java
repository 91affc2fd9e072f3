/*
 * JAXB element holding repeated aggregationItem children with no wrapper element. There is no
 * setter, so callers add through getAggregationItem, which creates the list on first use and so
 * never returns null.
 */
package com.ralvono.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"aggregationItem"})
@XmlRootElement(name = "aggregation")
public class Aggregation {

    protected List<AggregationItem> aggregationItem;

    public List<AggregationItem> getAggregationItem() {
        if (aggregationItem == null) {
            aggregationItem = new ArrayList<AggregationItem>();
        }
        return this.aggregationItem;
    }

}
