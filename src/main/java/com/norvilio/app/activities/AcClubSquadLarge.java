/*
 * Empty subclass of AcClubSquad, started by AcClubSquad.create on tablets.
 */
package com.norvilio.app.activities;

public class AcClubSquadLarge extends AcClubSquad {

}
