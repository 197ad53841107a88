package listener;

import android.view.View;

/** Click listener handed to views by the binding classes: forwards each click with the source id the binding gave it. */
public final class ClickHandler implements View.OnClickListener {
    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    final ClickCallback mListener;
    final int mSourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(mSourceId, view);
    }
}
