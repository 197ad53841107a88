package cloud;

import kotlin.Metadata;

@Metadata(d1 = {"\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bV\u0018\u00002\u00020\u0001J\u000f\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0005\u00c0\u0006\u0003"}, d2 = {"Laa/a;", "", "Lkotlin/v0;", "gotoCloudBuy", "()V", "lib_framwork_foreignRelease"}, mv = {2, 2, 0}, xi = 48)
public interface CloudBuyNavigator {
    void gotoCloudBuy();
}
