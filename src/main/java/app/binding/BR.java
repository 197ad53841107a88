package app.binding;

/** Binding variable and property ids (numbered as the data binding compiler does: _all is 0, names in alphabetical order). */
public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int downloadStatus = 9;
    public static final int downloadStatusVisible = 10;
    public static final int downloadVisible = 11;
    public static final int firmwareVersion = 13;
    public static final int model = 15;
    public static final int name = 16;
}
