package com.ralvono.tal;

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
 *         &lt;element name="numberOfOccurrences" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element ref="{tal.ralvono.com}period"/>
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
    "numberOfOccurrences",
    "period"
})
@XmlRootElement(name = "temporalOccurrence")
public class TemporalOccurrence {

    // The count is kept as text with no numeric check. The schema requires it, but the setter
    // accepts null.
    @XmlElement(required = true)
    protected String numberOfOccurrences;
    // Required by the schema, yet settable to null. It is emitted after numberOfOccurrences.
    @XmlElement(required = true)
    protected Period period;

    /**
     * Gets the value of the numberOfOccurrences property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumberOfOccurrences() {
        return numberOfOccurrences;
    }

    /**
     * Sets the value of the numberOfOccurrences property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumberOfOccurrences(String value) {
        this.numberOfOccurrences = value;
    }

    /**
     * Gets the value of the period property.
     * 
     * @return
     *     possible object is
     *     {@link Period }
     *     
     */
    public Period getPeriod() {
        return period;
    }

    /**
     * Sets the value of the period property.
     * 
     * @param value
     *     allowed object is
     *     {@link Period }
     *     
     */
    public void setPeriod(Period value) {
        this.period = value;
    }

}
