package app.handler;

import android.view.View;

/** Click listener handed to views by the binding classes: forwards each click with the source id the binding gave it. */
public final class ClickHandler implements View.OnClickListener {
    public interface Listener {
        void onClick(int sourceId, View view);
    }

    final Listener mListener;
    final int mSourceId;

    public ClickHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(mSourceId, view);
    }
}
