package state;

import androidx.databinding.BaseObservable;

/** Variable of the live-control bindings; the live screen binds a fresh one to its control panel. */
public class LiveVideoViewModel extends BaseObservable {
}
