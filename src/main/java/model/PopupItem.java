package model;

/** One choice of a bottom popup: its title and a line of explanation. */
public class PopupItem {
    private final String title;
    private final String desc;

    public PopupItem(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() { return title; }
    public String getDesc() { return desc; }
}
