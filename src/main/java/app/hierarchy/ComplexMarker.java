/*
 * Empty marker extending TypedMarker, so any implementer is also a Marker.
 */
package app.hierarchy;

public interface ComplexMarker extends TypedMarker {

}
