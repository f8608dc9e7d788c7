/*
 * Common base for event types, adding nothing to ISportEvent itself.
 */
package com.fenrinex.core.opta.model;

public abstract class SportEvent implements ISportEvent {
}
