package app.ui.stickyheader;

/** Names the group (sticky header) each list position belongs to; null for none. */
public interface HeaderProvider {
    String getGroupName(int position);
}
