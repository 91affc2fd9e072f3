/*
 * Binds a period element whose one duration attribute, an xs:time, is parsed into an
 * XMLGregorianCalendar that the getter and setter pass through unchanged.
 */
package com.ralvono.tal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "period")
public class Period {

    // xs:time, as PurposeOfAction's feedbackPeriod: "00:05:00" is five minutes.
    @XmlAttribute(name = "duration")
    @XmlSchemaType(name = "time")
    protected XMLGregorianCalendar duration;

    /**
     * Converted in GMT, as AnalyserTest does, a time with no date gives milliseconds since
     * midnight: 00:05:00 becomes 300000.
     */
    public XMLGregorianCalendar getDuration() {
        return duration;
    }

    public void setDuration(XMLGregorianCalendar value) {
        this.duration = value;
    }

}
