/*
 * Base listener with empty callbacks; subclasses override only the events they need.
 */
package app.face2;

import java.util.ArrayList;

public abstract class ItemEventListener {

    public void onObjectUpdated(Object object) {
    }

    public void onListUpdated(ArrayList modelList) {
    }

}
