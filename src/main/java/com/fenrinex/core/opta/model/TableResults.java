/*
 * Maps one resultstable element: its type attribute names the table kind that TableGroup filters
 * on, ignoring case, and its inline ranking children become the Team rows of this table.
 */
package com.fenrinex.core.opta.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class TableResults {
    
    /* Results type name */
    @Attribute(name = "type", required = false)
    private String resultType;
    
    /* Basic subgroup for team columns */
    @ElementList(entry = "ranking", inline = true, required = false)
    private List<Team> teams = new ArrayList<Team>();
    
    /**
     * Default constructor
     */
    public TableResults() {
    }
    
    public List<Team> getTeams() {
        return teams;
    }
    
    public String getResultType() {
        return resultType;
    }
}
