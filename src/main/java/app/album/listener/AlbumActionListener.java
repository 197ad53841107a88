package app.album.listener;

import com.torrelia.care.viewer.album.AlbumTabInfo;

import kotlin.Metadata;

@Metadata(
   d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\t\u00c0\u0006\u0003",
   d2 = {"Lp7/d;", "", "", "type", "Lcom/torrelia/care/viewer/album/d;", "info", "Lkotlin/v0;", "a", "(ILcom/torrelia/care/viewer/album/d;)V", "app_foreignRelease"},
   mv = {2, 2, 0},
   xi = 48
)
public interface AlbumActionListener {
   void onAlbumAction(int type, AlbumTabInfo info);
}
