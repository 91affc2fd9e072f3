/*
 * JAXB root element analysisRule containing repeated plugin elements. getPlugin lazily creates and
 * returns the live list, which is the only way to add plugins since no setter exists.
 */
package com.ralvono.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"plugin"})
@XmlRootElement(name = "analysisRule")
public class AnalysisRule {

    protected List<Plugin> plugin;

    public List<Plugin> getPlugin() {
        if (plugin == null) {
            plugin = new ArrayList<Plugin>();
        }
        return this.plugin;
    }

}
