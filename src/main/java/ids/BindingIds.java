package ids;

/** Binding variable ids of the player / tone bindings (all is the whole-object id, 0). */
public final class BindingIds {
    private BindingIds() {}

    public static final int all = 0;
    public static final int adapter = 1;
    public static final int enable = 2;
    public static final int handler = 3;
    public static final int item = 4;
    public static final int name = 5;
    public static final int recordingHandler = 6;
    public static final int toneCallback = 7;
}
