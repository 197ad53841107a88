package app.face2;

import kotlin.Metadata;

@Metadata(mv = {2, 2, 0}, d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u0000*\u0004\b\u0000\u0010\u00012\u00020\u0002J\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00028\u00002\u0006\u0010\u0005\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\t\u00c0\u0006\u0003"}, d2 = {"Lj9/c;", "T", "", "model", "", "position", "Lkotlin/v0;", "onItemClick", "(Ljava/lang/Object;I)V", "app_foreignRelease"}, xi = 48)
public interface OnItemClickListener {
    public void onItemClick(Object model, int position);
}
