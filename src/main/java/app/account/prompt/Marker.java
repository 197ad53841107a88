package app.account.prompt;

import kotlin.Metadata;

@Metadata(mv = {2, 2, 0}, d1 = {"\u0000\n\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002\u00c0\u0006\u0003"}, d2 = {"Lj7/b;", "", "app_foreignRelease"}, xi = 48)
public interface Marker {
}
