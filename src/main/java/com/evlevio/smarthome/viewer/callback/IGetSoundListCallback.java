package com.evlevio.smarthome.viewer.callback;

import java.util.List;

public interface IGetSoundListCallback extends IBaseCallback {
    void onGetSoundList(int i, int i1, List list);

}
