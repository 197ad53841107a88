/*
 * Empty marker extending NamedMarker, which in turn extends Marker, adding no members.
 */
package app.hierarchy;

public interface DetailedMarker extends NamedMarker {}
