/*
 * Holds one team's squad as read by Simple XML, with every person element in one list. After
 * parsing, build sorts that list and places each person in the coach field or one of four position
 * lists, which the getters return. A squad made with the id constructor does not run build, so
 * those lists stay empty. getName applies the same name overrides as Team, and getPlayer searches
 * the full list.
 */
package com.fenrinex.core.opta.model;

import com.norvilio.core.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class TeamSquad implements Serializable, Comparable<TeamSquad> {
    private static final long serialVersionUID = -903202066186815880L;
    
    /* Team Opta id */
    @Attribute(name = "team_id", required = false)
    public String id;
    
    /* Team Name */
    @Attribute(name = "club_name", required = false)
    private String name;
    
    /* All team players */
    @ElementList(entry = "person", inline = true)
    private List<TeamSquadPlayer> persons = new ArrayList<TeamSquadPlayer>();
    
    /* Goalkeepers */
    private List<TeamSquadPlayer> goalkeepers = new ArrayList<TeamSquadPlayer>();
    
    /* Defenders */
    private List<TeamSquadPlayer> defenders = new ArrayList<TeamSquadPlayer>();
    
    /* Midfielders */
    private List<TeamSquadPlayer> midfielders = new ArrayList<TeamSquadPlayer>();
    
    /* Attackers */
    private List<TeamSquadPlayer> attackers = new ArrayList<TeamSquadPlayer>();
    
    /* Team Coach */
    private TeamSquadPlayer coach;
    
    public TeamSquad() {
    }
    
    public TeamSquad(String teamId) {
        this();
        
        id = teamId;
    }
    
    public List<TeamSquadPlayer> getResults() {
        return persons;
    }
    
    /**
     * This method is executed after all object to object mapping is 
     * completed. It allows for post processing of the object before 
     * it is returned as the result of the deserialization.
     */
    @Commit
    public void build() {
       // With no persons there is nothing to sort or split.
       if (persons == null || persons.isEmpty())
           return;
       
       // Sorts in place with TeamSquadPlayer.compareTo: by shirt number, ascending, with
       // unnumbered members after. Each position list keeps that order.
       Collections.sort(getResults());
       
       for (TeamSquadPlayer person : this.getResults()) {
           // If several coaches appear, the last one after sorting is kept. Players with any other
           // position, and members of other types, stay only in the full list.
           if (person.isCoach()) {
               coach = person;
           }
           else if (person.isPlayer()) {
               if (person.isGoalkeeper()) {
                   getGoalkeepers().add(person);
               }
               else if (person.isDefender()) {
                   getDefenders().add(person);
               }
               else if (person.isMidfielder()) {
                   getMidfielders().add(person);
               }
               else if (person.isAttacker()) {
                   getAttackers().add(person);
               }
           }
       }
    }
    
    public List<TeamSquadPlayer> getGoalkeepers() {
        return goalkeepers;
    }

    public List<TeamSquadPlayer> getDefenders() {
        return defenders;
    }

    public List<TeamSquadPlayer> getMidfielders() {
        return midfielders;
    }

    public List<TeamSquadPlayer> getAttackers() {
        return attackers;
    }

    public TeamSquadPlayer getCoach() {
        return coach;
    }
    
    public TeamSquadPlayer getPlayer(final String playerId) {
        // The id match ignores case. A null or empty id, or no match, gives null.
        if (!StringUtil.isNullOrEmpty(playerId)) { 
            for (TeamSquadPlayer player : getResults()) {
                if (playerId.equalsIgnoreCase(player.id)) {
                    return player;
                }
            }
        }
        
        return null;
    }

    public String getName() {
        String name = Team.getChangedName(id, this.name);
        
        if (StringUtil.isNullOrEmpty(name)) {
            name = this.name;    
        }
        
        return name;
    }

    @Override
    public int compareTo(TeamSquad another) {
        // Compares the raw feed names, not getName, and returns 0 when either name is empty.
        return StringUtil.isNullOrEmpty(name) || StringUtil.isNullOrEmpty(another.name) ?
                0 : name.compareTo(another.name);
    }
    
}
