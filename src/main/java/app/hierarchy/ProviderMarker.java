/*
 * Empty marker extending Marker, with a nested empty interface that also extends Marker directly.
 */
package app.hierarchy;

public interface ProviderMarker extends Marker {

    public interface ProviderMarkerInner extends Marker {

    }

};
