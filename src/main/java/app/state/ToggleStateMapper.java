/*
 * Static helper that maps a boolean to a ToggleableState: true gives On, and false gives Off.
 */
package app.state;

import androidx.compose.ui.state.ToggleableState;

public abstract class ToggleStateMapper {

    public static final ToggleableState toToggleableState(boolean checked) {
        return checked ? ToggleableState.On : ToggleableState.Off;
    }

}
