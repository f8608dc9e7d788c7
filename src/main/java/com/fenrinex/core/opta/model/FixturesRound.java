/*
 * A named round and its matches in insertion order; splitByRound sets isCurrent on the round
 * holding the earliest live or upcoming match.
 */
package com.fenrinex.core.opta.model;

import java.util.ArrayList;
import java.util.List;

public class FixturesRound {
    public String name;
    public boolean isCurrent = false;
    private List<Match> matches = new ArrayList<>();

    public List<Match> getMatches() {
        return matches;
    }
}
