package com.torrelia.scene_mode;

/** Binding variable and property ids (numbered as the data binding compiler does: _all is 0, names in alphabetical order). */
public class BR {
    public static final int _all = 0;
    public static final int expanded = 12;
    public static final int online = 17;
    public static final int selected = 18;
    public static final int viewModel = 19;
}
