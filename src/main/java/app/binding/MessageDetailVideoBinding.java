/*
 * Resolves the views of the layout inflated from message_detail_video_view into typed final
 * fields. inflate creates the layout and hands it to bind. bind searches the root for twenty-one
 * children in a fixed order and returns a binding only when all are found. The first absent id
 * ends the search and is reported in a NullPointerException. Ids come from two resource classes:
 * the imported com.hm.base.R for four views and the fully qualified com.torrelia.care.viewer.R for
 * the rest, so a layout change must keep both sets of ids present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.hm.base.R;
import com.torrelia.care.viewer.msg.view.MessageStatusView;

public final class MessageDetailVideoBinding implements ViewBinding {
    /**
     * bind casts the root view to this type, so the layout's top element must be a
     * ConstraintLayout.
     */
    public final ConstraintLayout root;

    public final ImageView backBtn;

    /**
     * Typed as plain View, so the layout may use any view class under this id.
     */
    public final View bottomTitleRoot;

    public final TextView currTimeTv;

    public final TextView durationTimeTv;

    public final FrameLayout loadingLayout;

    public final ProgressBar loadingView;

    /**
     * Found through the id in com.hm.base.R, not the viewer package's resource class.
     */
    public final ZJMediaRenderView mediaRenderView;

    public final ImageView messageDeleteBtn;

    public final ImageView messageDownloadBtn;

    public final ImageView messageShareBtn;

    public final ImageView playBtn;

    /**
     * A ConstraintLayout Group is a helper that references other views rather than drawing content
     * itself; it is still looked up by id like the others.
     */
    public final Group playVideoGroup;

    public final ImageView screenBtn;

    public final SeekBar seekBar;

    public final ImageView soundBtn;

    public final MessageStatusView statusView;

    public final TextView titleTv;

    public final ConstraintLayout topTitleRoot;

    public final ConstraintLayout videoPortLayout;

    public final FrameLayout videoRenderRoot;

    public final ImageView videoThumbIv;

    /**
     * Assigns each argument to the field of the same name; bind passes views it has already
     * checked for null.
     */
    public MessageDetailVideoBinding(ConstraintLayout root, ImageView backBtn, View bottomTitleRoot,
                                      TextView currTimeTv, TextView durationTimeTv, FrameLayout loadingLayout,
                                      ProgressBar loadingView, ZJMediaRenderView mediaRenderView,
                                      ImageView messageDeleteBtn, ImageView messageDownloadBtn,
                                      ImageView messageShareBtn, ImageView playBtn, Group playVideoGroup,
                                      ImageView screenBtn, SeekBar seekBar, ImageView soundBtn,
                                      MessageStatusView statusView, TextView titleTv,
                                      ConstraintLayout topTitleRoot, ConstraintLayout videoPortLayout,
                                      FrameLayout videoRenderRoot, ImageView videoThumbIv) {
        this.root = root;
        this.backBtn = backBtn;
        this.bottomTitleRoot = bottomTitleRoot;
        this.currTimeTv = currTimeTv;
        this.durationTimeTv = durationTimeTv;
        this.loadingLayout = loadingLayout;
        this.loadingView = loadingView;
        this.mediaRenderView = mediaRenderView;
        this.messageDeleteBtn = messageDeleteBtn;
        this.messageDownloadBtn = messageDownloadBtn;
        this.messageShareBtn = messageShareBtn;
        this.playBtn = playBtn;
        this.playVideoGroup = playVideoGroup;
        this.screenBtn = screenBtn;
        this.seekBar = seekBar;
        this.soundBtn = soundBtn;
        this.statusView = statusView;
        this.titleTv = titleTv;
        this.topTitleRoot = topTitleRoot;
        this.videoPortLayout = videoPortLayout;
        this.videoRenderRoot = videoRenderRoot;
        this.videoThumbIv = videoThumbIv;
    }

    /**
     * Returns the same ConstraintLayout that was passed as root.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it; with
     * false, parent may be null and only supplies layout parameters during inflation.
     */
    public static MessageDetailVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root, not the
        // parent; attaching happens separately below.
        View root = inflater.inflate(com.torrelia.care.viewer.R.layout.message_detail_video_view, parent, false);
        // The view is added before bind runs, so if a child is missing the exception is thrown
        // with the root already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if rootView is not a ConstraintLayout, and only after every lookup
     * has succeeded.
     */
    public static MessageDetailVideoBinding bind(View rootView) {
        // Holds the id of the current lookup so the code after the labelled block can name the one
        // that failed.
        int id;
        missingId: {
            // Resolved through com.hm.base.R; the same class supplies the ids for mediaRenderView,
            // playBtn and seekBar.
            id = R.id.backBtn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            // From here on, most ids come from the fully qualified viewer resource class.
            id = com.torrelia.care.viewer.R.id.bottomTitleRoot;
            View bottomTitleRoot = ViewBindings.findChildViewById(rootView, id);
            if (bottomTitleRoot == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.currTimeTv;
            TextView currTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (currTimeTv == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.durationTimeTv;
            TextView durationTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (durationTimeTv == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.loadingLayout;
            FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.mediaRenderView;
            ZJMediaRenderView mediaRenderView = ViewBindings.findChildViewById(rootView, id);
            if (mediaRenderView == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.messageDeleteBtn;
            ImageView messageDeleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (messageDeleteBtn == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.messageDownloadBtn;
            ImageView messageDownloadBtn = ViewBindings.findChildViewById(rootView, id);
            if (messageDownloadBtn == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.messageShareBtn;
            ImageView messageShareBtn = ViewBindings.findChildViewById(rootView, id);
            if (messageShareBtn == null) {
                break missingId;
            }

            id = R.id.playBtn;
            ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            // The only snake_case id in this method; the field name differs from the id name.
            id = com.torrelia.care.viewer.R.id.play_video_group;
            Group playVideoGroup = ViewBindings.findChildViewById(rootView, id);
            if (playVideoGroup == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.screenBtn;
            ImageView screenBtn = ViewBindings.findChildViewById(rootView, id);
            if (screenBtn == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.soundBtn;
            ImageView soundBtn = ViewBindings.findChildViewById(rootView, id);
            if (soundBtn == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.statusView;
            MessageStatusView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.topTitleRoot;
            ConstraintLayout topTitleRoot = ViewBindings.findChildViewById(rootView, id);
            if (topTitleRoot == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.videoPortLayout;
            ConstraintLayout videoPortLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoPortLayout == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.videoRenderRoot;
            FrameLayout videoRenderRoot = ViewBindings.findChildViewById(rootView, id);
            if (videoRenderRoot == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.videoThumbIv;
            ImageView videoThumbIv = ViewBindings.findChildViewById(rootView, id);
            if (videoThumbIv == null) {
                break missingId;
            }

            // All twenty-one lookups returned non-null, so every field of the binding is set.
            return new MessageDetailVideoBinding((ConstraintLayout) rootView, backBtn,
                    bottomTitleRoot, currTimeTv, durationTimeTv, loadingLayout, loadingView,
                    mediaRenderView, messageDeleteBtn, messageDownloadBtn, messageShareBtn, playBtn,
                    playVideoGroup, screenBtn, seekBar, soundBtn, statusView, titleTv, topTitleRoot,
                    videoPortLayout, videoRenderRoot, videoThumbIv);
        }
        // Reached only by a break out of missingId; the message names the first missing id, and
        // views later in the order were never searched.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
