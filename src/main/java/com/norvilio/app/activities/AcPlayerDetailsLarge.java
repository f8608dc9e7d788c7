/*
 * Empty subclass of AcPlayerDetails, started by AcPlayerDetails.create on tablets.
 */
package com.norvilio.app.activities;

public class AcPlayerDetailsLarge extends AcPlayerDetails {

}
