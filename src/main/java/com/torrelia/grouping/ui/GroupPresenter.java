package com.torrelia.grouping.ui;

import android.view.View;

/** Receives clicks on the items of a group panel (the clicked view and the item's title). */
public interface GroupPresenter {
    void onItemClick(View view, String title);
}
