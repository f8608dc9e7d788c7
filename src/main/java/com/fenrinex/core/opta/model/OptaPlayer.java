/*
 * Models one player parsed from XML, whose per-player values arrive as a list of Stat elements.
 * After parsing, build() copies them into a name-to-value map, and the name getters and count
 * getters read from that map instead of scanning the list.
 */
package com.fenrinex.core.opta.model;

import com.norvilio.core.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class OptaPlayer {
	
    public final static String LOGO_URL = "http://cache.images.globalsportsmedia.com/perform/soccer/team/150x150_png/%s.png"; 
	
	/**
	 * id, Name and Position are required by the mapping, so an entry that lacks any of them fails
	 * to parse.
	 */
	@Attribute(name="uID")
    private String id;

	@Element(name="Name")
	private String name;
	
	@Element(name="Position", required=true)
	private String position;
	
	private HashMap<String, String> statisticsTable = new HashMap<String, String>();
	
	@ElementList(entry = "Stat", inline = true, required = false)
    private List<OptaStatistic> statistics = new ArrayList<OptaStatistic>();
	
	/**
	 * Keeps the first value for each name and skips stats with no name, so a repeated Stat Type
	 * cannot overwrite an earlier one.
	 */
	@Commit
    public void build() {
		if (statistics != null && !statistics.isEmpty()) {
			String key;
			for(OptaStatistic stat : statistics){
				key = stat.getName();
				if(!StringUtil.isNullOrEmpty(key) && !statisticsTable.containsKey(key))
					statisticsTable.put(stat.getName(), stat.getValue());
			}
		}
	}
	
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	
	/**
	 * A missing first or last name is printed as null, since String.format renders a null argument
	 * that way.
	 */
	public String getFullName() {
		return String.format("%s %s", getFirstName(), getLastName());
	}
	
	public String getLogoUrl() {
		// Always the same fixed logo
		return String.format(LOGO_URL, 99);
	}
	
	public List<OptaStatistic> getStatistics() {
		return statistics;
	}
	
	public String getLastName() {
		return statisticsTable.get(OptaStatistic.LAST_NAME);
	}
	
	public String getFirstName() {
		return statisticsTable.get(OptaStatistic.FIRST_NAME);
	}
	
	/**
	 * An absent or empty value counts as 0, and a non-integer value such as "1.5" makes
	 * Integer.parseInt throw. The other count getters below follow the same rule.
	 */
	public int getGoals() {
		String goals = statisticsTable.get(OptaStatistic.STATISTICS_NAME_GOALS);
		return !StringUtil.isNullOrEmpty(goals) ? Integer.parseInt(goals) : 0;
	}
	
	public int getAttemptsOnGoals() {
		String attemptsOnGoals =  statisticsTable.get(OptaStatistic.STATISTICS_NAME_ATTEMPTS_ON_GOALS);
		return !StringUtil.isNullOrEmpty(attemptsOnGoals) ? Integer.parseInt(attemptsOnGoals) : 0;
	}
	
	public int getAttempts() {
		String attempts = statisticsTable.get(OptaStatistic.STATISTICS_NAME_ATTEMPT);
		return !StringUtil.isNullOrEmpty(attempts) ? Integer.parseInt(attempts) : 0;
	}
	
	public int getAssists() {
		String assists = statisticsTable.get(OptaStatistic.STATISTICS_NAME_ASSISTS);
		return !StringUtil.isNullOrEmpty(assists) ? Integer.parseInt(assists) : 0;
	}
	
	public int getSaves() {
		String saves = statisticsTable.get(OptaStatistic.STATISTICS_NAME_SAVES);
		return !StringUtil.isNullOrEmpty(saves) ? Integer.parseInt(saves) : 0;
	}
}
