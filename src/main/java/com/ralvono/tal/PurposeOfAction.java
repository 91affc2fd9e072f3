package com.ralvono.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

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
 *         &lt;element ref="{tal.ralvono.com}reaction" minOccurs="0"/>
 *         &lt;element ref="{tal.ralvono.com}aggregation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{tal.ralvono.com}analysisRule" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{tal.ralvono.com}threshold" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{tal.ralvono.com}metadata" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="boolOp" type="{tal.ralvono.com}operatorType" />
 *       &lt;attribute name="OID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="feedbackPeriod" type="{http://www.w3.org/2001/XMLSchema}time" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "reaction",
    "aggregation",
    "analysisRule",
    "threshold",
    "metadata"
})
@XmlRootElement(name = "purposeOfAction")
public class PurposeOfAction {

    // Bound by field access, so JAXB reads and writes these fields directly and never calls the
    // accessors below. Each unannotated field becomes a child element named after the field,
    // emitted in the propOrder sequence. Renaming a field renames its element and must be matched
    // in propOrder.
    protected Reaction reaction;
    // Stays null until unmarshalling meets an aggregation element or getAggregation is first
    // called.
    protected List<Aggregation> aggregation;
    protected List<AnalysisRule> analysisRule;
    protected List<Threshold> threshold;
    protected Metadata metadata;
    // Written as an XML attribute. A null value leaves the attribute out when marshalling.
    @XmlAttribute(name = "boolOp")
    protected OperatorType boolOp;
    // The field is oid but the attribute is "OID", and matching is case-sensitive, so an attribute
    // spelled "oid" in a document would not bind here.
    @XmlAttribute(name = "OID")
    protected String oid;
    @XmlAttribute(name = "description")
    protected String description;
    // Marshalled in xs:time lexical form because of the schema type, so hours 0, minutes 5 and
    // seconds 0 print as 00:05:00.
    @XmlAttribute(name = "feedbackPeriod")
    @XmlSchemaType(name = "time")
    protected XMLGregorianCalendar feedbackPeriod;

    /**
     * Gets the value of the reaction property.
     * 
     * @return
     *     possible object is
     *     {@link Reaction }
     *     
     */
    public Reaction getReaction() {
        // Null when the document had no reaction element.
        return reaction;
    }

    /**
     * Sets the value of the reaction property.
     * 
     * @param value
     *     allowed object is
     *     {@link Reaction }
     *     
     */
    public void setReaction(Reaction value) {
        this.reaction = value;
    }

    /**
     * Gets the value of the aggregation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the aggregation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAggregation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Aggregation }
     * 
     * 
     */
    public List<Aggregation> getAggregation() {
        // Created on first call so callers never receive null. After this the field is non-null
        // even if nothing is added, and an empty list marshals as no aggregation elements.
        if (aggregation == null) {
            aggregation = new ArrayList<Aggregation>();
        }
        return this.aggregation;
    }

    /**
     * Gets the value of the analysisRule property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the analysisRule property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAnalysisRule().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AnalysisRule }
     * 
     * 
     */
    public List<AnalysisRule> getAnalysisRule() {
        // Same lazy creation as getAggregation. Items are emitted after all aggregation elements,
        // in list order.
        if (analysisRule == null) {
            analysisRule = new ArrayList<AnalysisRule>();
        }
        return this.analysisRule;
    }

    /**
     * Gets the value of the threshold property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the threshold property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getThreshold().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Threshold }
     * 
     * 
     */
    public List<Threshold> getThreshold() {
        // Same lazy creation. Thresholds are emitted after analysis rules and before metadata.
        if (threshold == null) {
            threshold = new ArrayList<Threshold>();
        }
        return this.threshold;
    }

    /**
     * Gets the value of the metadata property.
     * 
     * @return
     *     possible object is
     *     {@link Metadata }
     *     
     */
    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * Sets the value of the metadata property.
     * 
     * @param value
     *     allowed object is
     *     {@link Metadata }
     *     
     */
    public void setMetadata(Metadata value) {
        this.metadata = value;
    }

    /**
     * Gets the value of the boolOp property.
     * 
     * @return
     *     possible object is
     *     {@link OperatorType }
     *     
     */
    public OperatorType getBoolOp() {
        return boolOp;
    }

    /**
     * Sets the value of the boolOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link OperatorType }
     *     
     */
    public void setBoolOp(OperatorType value) {
        this.boolOp = value;
    }

    /**
     * Gets the value of the oid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOID() {
        return oid;
    }

    /**
     * Sets the value of the oid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOID(String value) {
        this.oid = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the feedbackPeriod property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFeedbackPeriod() {
        return feedbackPeriod;
    }

    /**
     * Sets the value of the feedbackPeriod property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFeedbackPeriod(XMLGregorianCalendar value) {
        this.feedbackPeriod = value;
    }

}
