/*
 * Binds a metadata element: parameter children first, then location children. Each location
 * carries up to five optional relations, and each relation wraps one parameter. The two lists are
 * created by their getters on first call and returned as the fields themselves, so callers add to
 * them in place. The nested Location and Relation types use plain getters and setters, and a null
 * field means that child was absent from the input.
 */
package com.ralvono.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"parameter", "location"})
@XmlRootElement(name = "metadata")
public class Metadata {

    protected List<Parameter> parameter;
    // Marshalling writes every parameter element before any location element, as propOrder lists
    // them.
    protected List<Metadata.Location> location;

    public List<Parameter> getParameter() {
        if (parameter == null) {
            parameter = new ArrayList<Parameter>();
        }
        return this.parameter;
    }

    public List<Metadata.Location> getLocation() {
        if (location == null) {
            location = new ArrayList<Metadata.Location>();
        }
        return this.location;
    }

    // A location is one of five relations, each naming its place in one parameter.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"bothEnds", "closeTo", "closeToDestination", "closeToSource", "relatingTo"})
    public static class Location {

        // All five slots sit side by side and each stays null unless its element is present;
        // nothing here checks how many are set on one Location.
        protected Metadata.Location.Relation bothEnds;
        protected Metadata.Location.Relation closeTo;
        protected Metadata.Location.Relation closeToDestination;
        protected Metadata.Location.Relation closeToSource;
        protected Metadata.Location.Relation relatingTo;

        public Metadata.Location.Relation getBothEnds() {
            return bothEnds;
        }

        public void setBothEnds(Metadata.Location.Relation value) {
            this.bothEnds = value;
        }

        public Metadata.Location.Relation getCloseTo() {
            return closeTo;
        }

        public void setCloseTo(Metadata.Location.Relation value) {
            this.closeTo = value;
        }

        public Metadata.Location.Relation getCloseToDestination() {
            return closeToDestination;
        }

        public void setCloseToDestination(Metadata.Location.Relation value) {
            this.closeToDestination = value;
        }

        public Metadata.Location.Relation getCloseToSource() {
            return closeToSource;
        }

        public void setCloseToSource(Metadata.Location.Relation value) {
            this.closeToSource = value;
        }

        public Metadata.Location.Relation getRelatingTo() {
            return relatingTo;
        }

        public void setRelatingTo(Metadata.Location.Relation value) {
            this.relatingTo = value;
        }

        // Without a root element annotation, Relation is bound only as a child element inside a
        // Location, not as a document of its own.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"parameter"})
        public static class Relation {

            // Null when the relation element has no parameter child.
            protected Parameter parameter;

            public Parameter getParameter() {
                return parameter;
            }

            public void setParameter(Parameter value) {
                this.parameter = value;
            }

        }

    }

}
