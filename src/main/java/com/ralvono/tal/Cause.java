/*
 * JAXB root element cause whose only data is the causeOID attribute, read from and written onto
 * the element itself rather than a child element; it is null when absent.
 */
package com.ralvono.tal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "cause")
public class Cause {

    @XmlAttribute(name = "causeOID")
    protected String causeOID;

    public String getCauseOID() {
        return causeOID;
    }

    public void setCauseOID(String value) {
        this.causeOID = value;
    }

}
