/*
 * Callback that receives the chosen ImageTitleBean through onImageTitleSelected.
 */
package app.callbacks;

import com.torrelia.carepro.model.ImageTitleBean;

public interface ImageTitleCallback {
    void onImageTitleSelected(ImageTitleBean bean);
}
