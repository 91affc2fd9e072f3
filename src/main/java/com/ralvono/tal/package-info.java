/**
 * Element names in this package are qualified with namespace tal.ralvono.com. Attributes such as OID
 * stay unqualified.
 */
@XmlSchema(namespace = "tal.ralvono.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ralvono.tal;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
