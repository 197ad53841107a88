// Stand-in for LitePal's LitePalSupport: save() keeps the record in LitePal's in-memory table.
package org.litepal.crud;

import org.litepal.LitePalAccess;

public class LitePalSupport {
    public boolean save() {
        LitePalAccess.save(this);
        return true;
    }

    public int delete() {
        return LitePalAccess.delete(this);
    }

    public boolean isSaved() {
        return LitePalAccess.isSaved(this);
    }
}
