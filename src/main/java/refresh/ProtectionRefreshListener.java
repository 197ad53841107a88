package refresh;

/** Asks the protection-mode screen to redraw its settings (true after they were reset). */
public interface ProtectionRefreshListener {
    void onRefresh(boolean b);
}
