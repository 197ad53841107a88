package generic.marker;

import kotlin.Metadata;

@Metadata(
   d1 = {"\0\f\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\0\bf\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002\u00a8\u0006\u0003\u00c0\u0006\u0003"},
   d2 = {"Lca/a;", "T", "", "lib_framwork_foreignRelease"},
   mv = {2, 2, 0},
   xi = 48
)
public interface GenericMarker<T> {
}
