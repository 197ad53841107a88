package views;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Collects the listeners registered while it is the current notifier and tells them when the
 * content view has been set.
 */
public class ViewChangeNotifier {
    private static ViewChangeNotifier current;
    private final Set<ViewChangeListener> listeners = new LinkedHashSet<>();

    public static ViewChangeNotifier replaceNotifier(ViewChangeNotifier notifier) {
        ViewChangeNotifier previous = current;
        current = notifier;
        return previous;
    }

    public static void registerListener(ViewChangeListener listener) {
        if (current != null) current.listeners.add(listener);
    }

    public void notifyViewChanged(ViewSource source) {
        for (ViewChangeListener l : listeners) l.onViewChanged(source);
    }
}
