/*
 * Empty marker extending Marker directly; DetailedMarker builds on it.
 */
package app.hierarchy;

public interface NamedMarker extends Marker {}
