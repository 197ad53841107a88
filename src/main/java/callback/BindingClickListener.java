package callback;

import android.view.View;

/** Click listener handed to views by the binding classes: forwards each click with the source id the binding gave it. */
public final class BindingClickListener implements View.OnClickListener {
    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }

    final ClickHandler mListener;
    final int mSourceId;

    public BindingClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(mSourceId, view);
    }
}
