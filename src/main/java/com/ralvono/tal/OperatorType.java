/*
 * Lists the two operators, AND and OR, which are bound to XML by their constant names.
 */
package com.ralvono.tal;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "operatorType")
@XmlEnum
public enum OperatorType {

    AND,
    OR

}
