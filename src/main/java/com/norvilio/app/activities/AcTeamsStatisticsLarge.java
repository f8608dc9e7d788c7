/*
 * Tablet subclass picked by AcTeamsStatistics.create; it adds no behavior.
 */
package com.norvilio.app.activities;

public class AcTeamsStatisticsLarge extends AcTeamsStatistics {

}
