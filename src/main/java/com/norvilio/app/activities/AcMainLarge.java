/*
 * Empty subclass of AcMain; it inherits all of AcMain's behaviour unchanged.
 */
package com.norvilio.app.activities;

public class AcMainLarge extends AcMain {

}
