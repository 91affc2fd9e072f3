/*
 * Binds a level element that wraps at most one parameter, read and replaced through a plain getter
 * and setter.
 */
package com.ralvono.tal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"parameter"})
@XmlRootElement(name = "level")
public class Level {

    // Stays null until unmarshalling finds a parameter child or setParameter is called; the getter
    // never creates one.
    protected Parameter parameter;

    public Parameter getParameter() {
        return parameter;
    }

    public void setParameter(Parameter value) {
        this.parameter = value;
    }

}
