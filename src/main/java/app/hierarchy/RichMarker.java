/*
 * Empty marker alongside FullMarker; both extend DetailedMarker without adding members.
 */
package app.hierarchy;

public interface RichMarker extends DetailedMarker {

}
