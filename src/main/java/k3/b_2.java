package k3;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"}, d2 = {"Lk3/b;", "Lk3/a;", "com.github.CymChad.brvah"}, mv = {1, 4, 0})
public interface b_2 extends a_2 {
}
