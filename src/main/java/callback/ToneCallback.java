package callback;

/** Receives the actions on a row of the tone list, by the row's position. */
public interface ToneCallback {
    void onItemPlay(int position);

    void onItemSelect(int position);
}
