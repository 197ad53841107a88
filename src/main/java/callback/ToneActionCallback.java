package callback;

import model.ToneItem;

/** Told when a tone row's play button or the row itself is tapped. */
public interface ToneActionCallback {
    void onPlay(ToneItem item);

    void onSelect(ToneItem item);
}
