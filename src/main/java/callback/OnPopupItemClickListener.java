/*
 * Receives the tapped row's position and the PopupWindow that showed it.
 */
package callback;

import android.widget.PopupWindow;

public interface OnPopupItemClickListener {
    void onItemClick(int position, PopupWindow popupWindow);
}
