/*
 * JAXB root element actionOption, whose three fields bind through field access to the child
 * elements actuator, sensor and resourceAction, written in that order. Any child left null is not
 * written, and each getter returns null when its element was absent from the input.
 */
package com.ralvono.tal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"actuator", "sensor", "resourceAction"})
@XmlRootElement(name = "actionOption")
public class ActionOption {

    protected Actuator actuator;
    protected Sensor sensor;
    protected ResourceAction resourceAction;

    public Actuator getActuator() {
        return actuator;
    }

    public void setActuator(Actuator value) {
        this.actuator = value;
    }

    public Sensor getSensor() {
        return sensor;
    }

    public void setSensor(Sensor value) {
        this.sensor = value;
    }

    public ResourceAction getResourceAction() {
        return resourceAction;
    }

    public void setResourceAction(ResourceAction value) {
        this.resourceAction = value;
    }

}
