// Stand-in for LitePal's FluentQuery: chained where() conditions over the in-memory records.
package org.litepal;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Repeated where() calls all apply here, whereas in LitePal the last one replaces the earlier
 * ones.
 */
public class FluentQuery {
    private final List<String[]> conditions = new ArrayList<>();

    public FluentQuery where(String... conditions) {
        if (conditions != null && conditions.length > 0) this.conditions.add(conditions);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> find(Class<T> cls) {
        List<LitePalSupport> t = LitePal.table(cls);
        List<T> out = new ArrayList<>();
        synchronized (LitePal.class) {
            for (Object o : t) {
                boolean ok = true;
                for (String[] c : conditions) if (!LitePal.matches(o, c)) { ok = false; break; }
                if (ok) out.add((T) o);
            }
        }
        return out;
    }

    public <T> T findFirst(Class<T> cls) {
        List<T> l = find(cls);
        return l.isEmpty() ? null : l.get(0);
    }
}
