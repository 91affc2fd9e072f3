/*
 * JAXB root element action. Field access binds the two fields as child elements named actionOption
 * and metadata, written in that order, and the accessors only store and return references. A null
 * child is simply not written.
 */
package com.ralvono.tal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"actionOption", "metadata"})
@XmlRootElement(name = "action")
public class Action {

    protected ActionOption actionOption;
    protected Metadata metadata;

    public ActionOption getActionOption() {
        return actionOption;
    }

    public void setActionOption(ActionOption value) {
        this.actionOption = value;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata value) {
        this.metadata = value;
    }

}
