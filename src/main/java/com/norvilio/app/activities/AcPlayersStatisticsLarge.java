/*
 * Empty subclass of AcPlayersStatistics, chosen by both of its create methods on tablets.
 */
package com.norvilio.app.activities;

public class AcPlayersStatisticsLarge extends AcPlayersStatistics {



}
