package listener;

import model.ToneItem;

/**
 * A tone list screen: a tapped tone is chosen (and heard), a custom tone's more button opens its
 * rename/delete menu. As a tone row listener both the play and the select tap choose the tone.
 */
public interface ToneActionCallback extends callback.ToneActionCallback {
    void onSoundItemClick(ToneItem item);

    void showMoreMenu(ToneItem item);

    @Override
    default void onPlay(ToneItem item) {
        onSoundItemClick(item);
    }

    @Override
    default void onSelect(ToneItem item) {
        onSoundItemClick(item);
    }
}
