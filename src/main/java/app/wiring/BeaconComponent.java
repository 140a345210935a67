/*
 * Empty marker interface for the beacon dependency component.
 */
package app.wiring;

public interface BeaconComponent {}
