/*
 * Text callback with a parameterless onStart and an onTextInput that carries a String.
 */
package app.callbacks;

public interface TextActionCallback {
    void onStart();

    void onTextInput(String text);
}
