/*
 * Declares a JAX-RS resource contract that maps POST, GET, DELETE and PUT requests on tenant and
 * symptom path segments to aggregation methods, each declared to produce JSON. An implementing
 * class supplies the behaviour.
 */
package com.ralvono.tal.wp4.model;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

public interface TALEngineModel {

    @POST
    @Path("/{tenant_id}")
    @Produces("application/json")
    @Consumes("application/json")
    String postAggregation(@PathParam("tenant_id") String tenantID, String body);

    @GET
    @Path("/{tenant_id}")
    @Produces("application/json")
    @Consumes("application/json")
    Response getAggregation(@PathParam("tenant_id") String tenantID);

    /**
     * Bound to the root path with no parameter, so it is a separate endpoint from the
     * symptom-specific delete below, overloaded only by arity.
     */
    @DELETE
    @Path("/")
    @Produces("application/json")
    @Consumes("application/json")
    String deleteAggregation();

    @DELETE
    @Path("/{symptom_id}")
    @Produces("application/json")
    @Consumes("application/json")
    String deleteAggregation(@PathParam("symptom_id") String symptomID);

    /**
     * Both segments are required, so the status comes from the URL rather than from a request
     * body.
     */
    @PUT
    @Path("/{symptom_id}/{status}")
    @Produces("application/json")
    @Consumes("application/json")
    Response putAggregation(@PathParam("symptom_id") String symptomID,
                            @PathParam("status") String status);
}
