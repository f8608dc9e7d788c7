package com.fenrinex.core.opta.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 * A round of a competition; rounds without groups get their tables wrapped in one unnamed group by
 * build.
 */
@Root(strict = false)
public class TableRound {
    
    /* Round number or name */
    @Attribute(name = "name", required = false)
    public String name;
    
    /* Competition groups if available */
    @ElementList(entry = "group", inline = true, required = false)
    private List<TableGroup> groups = new ArrayList<TableGroup>();
    
    @ElementList(entry = "resultstable", inline = true, required = false)
    private List<TableResults> results = new ArrayList<TableResults>();
    
    /**
     * Default constructor
     */
    public TableRound() {
    }
    
    /**
     * This method is executed after all object to object mapping is 
     * completed. It allows for post processing of the object before 
     * it is returned as the result of the deserialization.
     */
    @Commit
    public void build() {
        // Lets callers always read tables through getGroups, whether the feed nests result tables
        // in groups or puts them straight under the round.
        if ((groups == null || groups.isEmpty()) && results != null) {
            groups = new ArrayList<TableGroup>();
            // The wrapping group shares the round's own results list rather than copying it.
            groups.add(new TableGroup(results));
        }
    }
    
    public List<TableGroup> getGroups() {
        return groups;
    }
}
