package app.callbacks;

import com.torrelia.carepro.model.ImageTitleBean;

/** Events of an ad slideshow: its close button, and a tap on the ad at an index. */
public interface AdSlideshowListener {
    void onClose();

    void onItemClick(int index, ImageTitleBean bean);
}
