package views;

import android.view.View;

/** Something whose views can be looked up by id. */
public interface ViewSource {
    <T extends View> T internalFindViewById(int id);
}
