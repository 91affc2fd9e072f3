/*
 * Jackson bean for one series. columns holds the column names and measurements holds the rows;
 * each row is a nested JSON array, which Jackson binds as a List because the element type is
 * Object. To read a field, take the index of its name in columns and use that index on a row. With
 * columns timestamp and value, for example, index 1 gives the value.
 */
package com.ralvono.monasca.measurements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Each measurement is a JSON array whose positions the columns name.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Element {

    @JsonProperty("columns")
    private List<Object> columns = new ArrayList<Object>();
    @JsonProperty("measurements")
    private List<Object> measurements = new ArrayList<Object>();

    @JsonProperty("columns")
    public List<Object> getColumns() {
        return columns;
    }

    @JsonProperty("columns")
    public void setColumns(List<Object> columns) {
        this.columns = columns;
    }

    @JsonProperty("measurements")
    public List<Object> getMeasurements() {
        return measurements;
    }

    @JsonProperty("measurements")
    public void setMeasurements(List<Object> measurements) {
        this.measurements = measurements;
    }

}
