package k3;

/** The base of the list adapter modules (a marker). */
public interface a_2 {
}
