package com.ralvono.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{tal.ralvono.com}diagnosis"/>
 *         &lt;element ref="{tal.ralvono.com}tactic" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "diagnosis",
    "tactic"
})
@XmlRootElement(name = "reaction")
public class Reaction {

    // The required flag is schema information only. setDiagnosis still accepts null, and nothing
    // in this class rejects it.
    @XmlElement(required = true)
    protected Diagnosis diagnosis;
    // The schema expects at least one tactic, but the list itself may be empty.
    @XmlElement(required = true)
    protected List<Tactic> tactic;

    /**
     * Gets the value of the diagnosis property.
     * 
     * @return
     *     possible object is
     *     {@link Diagnosis }
     *     
     */
    public Diagnosis getDiagnosis() {
        return diagnosis;
    }

    /**
     * Sets the value of the diagnosis property.
     * 
     * @param value
     *     allowed object is
     *     {@link Diagnosis }
     *     
     */
    public void setDiagnosis(Diagnosis value) {
        this.diagnosis = value;
    }

    /**
     * Gets the value of the tactic property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tactic property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTactic().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Tactic }
     * 
     * 
     */
    public List<Tactic> getTactic() {
        // Created on first call, so an unmarshalled reaction with no tactic elements yields an
        // empty list, not null.
        if (tactic == null) {
            tactic = new ArrayList<Tactic>();
        }
        return this.tactic;
    }

}
