/*
 * With no XmlEnumValue, each constant's XML text is its exact name, for example MORE_OR_EQUAL.
 */
package com.ralvono.tal;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "comparisonType")
@XmlEnum
public enum ComparisonType {

    EQUAL,
    LESS_OR_EQUAL,
    MORE,
    LESS,
    MORE_OR_EQUAL

}
