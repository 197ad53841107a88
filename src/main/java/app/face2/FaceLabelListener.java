package app.face2;

import com.torrelia.face_manage.model.FaceLabelModel;

import kotlin.Metadata;

@Metadata(mv = {2, 2, 0}, d1 = {"\u0000\u0016\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007\u00c0\u0006\u0003"}, d2 = {"Lj9/b;", "", "Lcom/torrelia/face_manage/model/FaceLabelModel;", "model", "Lkotlin/v0;", "a", "(Lcom/torrelia/face_manage/model/FaceLabelModel;)V", "app_foreignRelease"}, xi = 48)
public interface FaceLabelListener {
    public void onLabelSelected(FaceLabelModel model);
}
