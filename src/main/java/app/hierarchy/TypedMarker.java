/*
 * Empty marker extending Marker directly; ComplexMarker builds on it.
 */
package app.hierarchy;

public interface TypedMarker extends Marker {

}
