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
 *         &lt;element name="numberOfSamples" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
    "numberOfSamples"
})
@XmlRootElement(name = "samplesOccurrence")
public class SamplesOccurrence {

    // Both counts are kept as text. No numeric parsing happens here, so "10" and "ten" bind alike,
    // and callers must convert and check the values themselves.
    @XmlElement(required = true)
    protected String numberOfOccurrences;
    // Emitted after numberOfOccurrences, per propOrder.
    @XmlElement(required = true)
    protected String numberOfSamples;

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
     * Gets the value of the numberOfSamples property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumberOfSamples() {
        return numberOfSamples;
    }

    /**
     * Sets the value of the numberOfSamples property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumberOfSamples(String value) {
        this.numberOfSamples = value;
    }

}
