package binding;

/** The view-binding contract under the name these bindings import: a binding that hands out its root view. */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
