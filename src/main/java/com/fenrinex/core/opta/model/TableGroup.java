/*
 * Holds one titled group of a league table, read by Simple XML, with its result tables taken from
 * inline resultstable elements. The total, home and away getters each scan the tables for a
 * matching type attribute, ignoring case. Each joins the teams of every match into a new list, so
 * several tables of one type are concatenated in document order. cleanGroupsByTeamId prunes the
 * tables in place, and after that the getters only see tables that list the given team.
 */
package com.fenrinex.core.opta.model;

import com.norvilio.core.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class TableGroup {
    
    /* group name of the competition */
    @Attribute(name = "title", required = false)
    private String name;
    
    @ElementList(entry = "resultstable", inline = true)
    private List<TableResults> results = new ArrayList<TableResults>();
    
    /**
     * Default constructor
     */
    public TableGroup() {
    }
    
    /**
     * Wraps result tables that were not inside a group element. TableRound.build uses it to give a
     * round that has only round-level tables one untitled group. The list is stored as given.
     */
    public TableGroup(List<TableResults> results) {
        this.results = results;
    }

    public List<TableResults> getTableResults() {
        return results;
    }
    
    public List<Team> getTotalResults() {
        
        final List<Team> results = new ArrayList<Team>();
        
        for (TableResults group : this.results) {
            if ("total".equalsIgnoreCase(group.getResultType())) {
                results.addAll(group.getTeams());
            }
        }
        
        return results;
    }
    
    public List<Team> getHomeResults() {
        
        final List<Team> results = new ArrayList<Team>();
        
        for (TableResults group : this.results) {
            if ("home".equalsIgnoreCase(group.getResultType())) {
                results.addAll(group.getTeams());
            }
        }
        
        return results;
    }
    
    public List<Team> getAwayResults() {
        
        final List<Team> results = new ArrayList<Team>();
        
        for (TableResults group : this.results) {
            if ("away".equalsIgnoreCase(group.getResultType())) {
                results.addAll(group.getTeams());
            }
        }
        
        return results;
    }
    
    /**
     * Method for removing group data 
     * where specified team is not presented.
     * 
     * @param teamId - specified team ID
     */
    public void cleanGroupsByTeamId(String teamId) {
        
        // Returns with no change for a null or empty list or id, so a missing id never empties the
        // group.
        if (results == null || results.isEmpty() || StringUtil.isNullOrEmpty(teamId)) 
            return;
        
        // Removal runs in a second loop because removing from results while the for-each walks it
        // would throw ConcurrentModificationException.
        List<TableResults> groupsToRemove = new ArrayList<TableResults>();
        
        for (TableResults group : results) {
            
            boolean isExist = false;
            
            // A table with a null or empty team list can't hold the id, so it is removed. Example:
            // tables total [A, B] and home [B] with id "a" keep only total.
            if (group.getTeams() != null && !group.getTeams().isEmpty()) {
                for (Team t : group.getTeams()) {
                    if (teamId.equalsIgnoreCase(t.getId())) {
                        isExist = true;
                        break;
                    }
                }
            }
            
            if (!isExist)
                groupsToRemove.add(group);
        }
        
        for (TableResults group : groupsToRemove) {
            results.remove(group);
        }
    }

    public String getName() {
        return name;
    }
    
}
