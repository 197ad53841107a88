package bean;

/** A tone row of the alarm tone list; custom tones are the user's recordings. */
public class ToneItem {
    private String name;
    private int position;
    private boolean selected;
    private boolean custom;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getPosition() { return position; }

    public void setPosition(int position) { this.position = position; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }

    public boolean isCustom() { return custom; }

    public void setCustom(boolean custom) { this.custom = custom; }

    /** Takes over the name, position, selection and custom flag of another row. */
    public void copyFrom(ToneItem other) {
        name = other.name;
        position = other.position;
        selected = other.selected;
        custom = other.custom;
    }
}
