// Stand-in for LitePal: record-level access to the in-memory store, used by LitePalSupport.
package org.litepal;

import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * Records get no id here, and being saved means only being in the in-memory list.
 */
public final class LitePalAccess {
    private LitePalAccess() {
    }

    public static void save(LitePalSupport r) {
        synchronized (LitePal.class) {
            List<LitePalSupport> t = LitePal.table(r.getClass());
            if (!t.contains(r)) t.add(r);
        }
    }

    public static int delete(LitePalSupport r) {
        synchronized (LitePal.class) {
            return LitePal.table(r.getClass()).remove(r) ? 1 : 0;
        }
    }

    public static boolean isSaved(LitePalSupport r) {
        synchronized (LitePal.class) {
            return LitePal.table(r.getClass()).contains(r);
        }
    }
}
