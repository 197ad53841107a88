package app.hierarchy;

/**
 * Root of the marker interface hierarchy.
 */
public interface Marker {}
