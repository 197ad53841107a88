/*
 * Empty marker below DetailedMarker, so implementers are also NamedMarker and Marker.
 */
package app.hierarchy;

public interface FullMarker extends DetailedMarker {

}
