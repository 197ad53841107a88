/*
 * Binds timeline events to list rows that show a type label, creation time, duration, thumbnail
 * and an optional selection checkbox. The list and a TimeLineView arrive through setEventList, and
 * the device id and timeline mode arrive through setDeviceId. In mode 1003 thumbnails come from
 * the cloud, through the CloudEventImageLoader when one is set and the event has an image URL, and
 * through GlideImageManager otherwise. The attach, detach and recycle hooks start, cancel and
 * reset those loads. Download mode shows checkboxes and turns taps into toggles; otherwise a tap
 * highlights the row and reports it.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.glide.GlideImageManager;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class EventRecyclerAdapter extends RecyclerView.Adapter<EventRecyclerAdapter.ViewHolder> {
    private List<EventBean> eventList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Position of the highlighted row. The value -1 matches no position, so no row is highlighted.
     */
    private int selectedItem = -1;

    /**
     * Set by setScrolling. While it is true, rows bound outside the cloud-loader path skip their
     * thumbnail.
     */
    protected boolean isScrolling = false;

    private boolean isDownload = false;
    private TimeLineView timeLineView;
    private int curTimeLineMode;
    private String deviceId;
    private CloudEventImageLoader cloudEventImageLoader;

    public EventRecyclerAdapter(Context context) {
        this.context = context;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        initItemClickListener(holder);
        EventBean eventBean = eventList.get(position);
        // Outside download mode, binding also clears the event's select flag. The checkbox is
        // checked only in download mode, and only for selected events.
        holder.select_box.setVisibility(isDownload ? View.VISIBLE : View.GONE);
        if (!isDownload) {
            eventBean.setSelect(false);
        }
        holder.select_box.setChecked(isDownload ? eventBean.isSelect() : isDownload);
        // Each known event id picks its own label resource; any other id falls back to the
        // motion-detection label.
        if (eventBean.getEventId() == 200002) {
            holder.event_type_tv.setText(R.string.bird_recognition);
        } else if (eventBean.getEventId() == 200003) {
            holder.event_type_tv.setText(R.string.squirrel_detection);
        } else if (eventBean.getEventId() == 100001) {
            holder.event_type_tv.setText(R.string.push_body_detected_alert_title);
        } else if (eventBean.getEventId() == 100002) {
            holder.event_type_tv.setText(R.string.sdk_face_recognition);
        } else if (eventBean.getEventId() == 100015) {
            holder.event_type_tv.setText(R.string.alarm_face_detect_label);
        } else if (eventBean.getEventId() == 100100) {
            holder.event_type_tv.setText(R.string.alarm_click_doorbell_label);
        } else if (eventBean.getEventId() == 103700) {
            holder.event_type_tv.setText(R.string.timeline_voice_calls);
        } else if (eventBean.getEventId() == 108300) {
            holder.event_type_tv.setText(R.string.car_detection);
        } else if (eventBean.getEventId() == 102900) {
            holder.event_type_tv.setText(R.string.pets_detection);
        } else if (eventBean.getEventId() == 100400) {
            holder.event_type_tv.setText(R.string.voice_detection);
        } else if (eventBean.getEventId() == 107000) {
            holder.event_type_tv.setText(R.string.set_power_off_duty_detection);
        } else {
            holder.event_type_tv.setText(R.string.alarm_motion_detect_label);
        }
        holder.event_createtime_tv.setText(ZJUtil.dateDisplayString2dateString(eventBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
        parseTime(holder, eventBean.getDuration());
        showImage(eventBean, holder);
        if (position == selectedItem) {
            holder.itemView.setBackgroundResource(R.color.camera_list_btn);
        } else {
            holder.itemView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * m holds hours, s the remaining minutes and s1 the seconds. For example, 3725 gives m 1, m1
     * 62, s 2, s1 5 and uses the hour format. 45 gives s 0 and uses the seconds-only format. 125
     * gives s 2, s1 5 and uses the minute-second format.
     */
    private void parseTime(ViewHolder holder, int second) {
        int m = second / 3600;
        int m1 = second / 60;
        int s = m1 - (m * 60);
        int s1 = second - (m1 * 60);
        if (m != 0) {
            holder.event_duration_tv.setText(String.format(Locale.US, context.getString(R.string.record_video_hour_min_sec), m, s, s1));
        } else if (s == 0) {
            holder.event_duration_tv.setText(String.format(Locale.US, context.getString(R.string.video_list_video_time_duration_label_sec), s1));
        } else {
            holder.event_duration_tv.setText(String.format(Locale.US, context.getString(R.string.video_list_video_time_duration_label), s, s1));
        }
    }

    private void showImage(EventBean eventBean, ViewHolder holder) {
        // The loader path needs mode 1003, a loader and a non-empty image URL. bind prepares the
        // view, and the load starts now only if the view is already attached; otherwise
        // onViewAttachedToWindow starts it. The return stops the Glide path from also loading into
        // the same view.
        if (curTimeLineMode == 1003 && cloudEventImageLoader != null
                && !TextUtils.isEmpty(eventBean.getImageUrl())) {
            cloudEventImageLoader.bind(eventBean, holder.event_icon_iv, R.mipmap.playback_pic_d);
            if (holder.event_icon_iv.isAttachedToWindow()) {
                cloudEventImageLoader.loadWhenVisible(eventBean, holder.event_icon_iv, R.mipmap.playback_pic_d);
            }
            return;
        }
        // While the list scrolls, non-loader thumbnails are not requested during this bind.
        if (isScrolling) return;
        String imageTime = eventBean.getCreateTime();
        // timeLineView is set in setEventList, so that call must come before any bind that reaches
        // this line.
        String imageName = timeLineView.getImageNameByTime(imageTime, false);
        if (curTimeLineMode == 1003) {
            GlideImageManager.getInstance().requestCloudEventImage(context, deviceId,
                    eventBean.getPicFileID(), imageTime, holder.event_icon_iv, R.mipmap.playback_pic_d);
        } else {
            // Old devices look up record images by the event's local id instead of the name
            // derived from the timeline.
            boolean isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(deviceId);
            if (isOldDevice) {
                imageName = eventBean.getLocalEid();
            }
            Logger.INSTANCE.trace("TFCardEvent", "deviceId:" + deviceId + "//imageName:" + imageName + "//imageTime:" + imageTime);
            GlideImageManager.getInstance().requestRecordEventImage(context, deviceId, imageName, holder.event_icon_iv, R.mipmap.playback_pic_d);
        }
    }

    private void initItemClickListener(ViewHolder holder) {
        // A new listener is attached on every bind. It reads the position at click time, so it
        // follows any moves made since binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getLayoutPosition();
                EventBean eventBean = eventList.get(pos);
                ZJLog.d("skdlfjskdjfk", "eventBean:" + eventBean + "   isDownload:" + isDownload + "  position:" + pos);
                // In download mode a tap toggles the checkbox and the event's select flag
                // together. Both read the checkbox before it flips, so they end up equal. The
                // listener is still told about the tap.
                if (isDownload) {
                    eventBean.setSelect(!holder.select_box.isChecked());
                    holder.select_box.setChecked(!holder.select_box.isChecked());
                    onItemClickListener.onItemClick(holder.itemView, eventList.get(pos));
                    return;
                }
                // Without a listener, a normal tap changes nothing, not even the highlight.
                if (onItemClickListener != null) {
                    setSelectedItem(pos);
                    onItemClickListener.onItemClick(holder.itemView, eventList.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (this.eventList == null) {
            return 0;
        }
        return this.eventList.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void setEventList(List<EventBean> eventList, TimeLineView timeLineView) {
        // A null list is ignored and the old list stays. Otherwise the old list is emptied and the
        // adapter keeps the caller's list object itself, so later edits by the caller show up here
        // after a refresh.
        if (eventList == null) return;
        this.eventList.clear();
        this.eventList = eventList;
        this.timeLineView = timeLineView;
        notifyDataSetChanged();
    }

    public void setDeviceId(String deviceId, int curTimeLineMode) {
        this.deviceId = deviceId;
        this.curTimeLineMode = curTimeLineMode;
    }

    public void setCloudEventImageLoader(CloudEventImageLoader cloudEventImageLoader) {
        this.cloudEventImageLoader = cloudEventImageLoader;
    }

    /**
     * Starts the deferred cloud-loader load once the row is on screen. Positions that are stale or
     * out of range are skipped.
     */
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION || position >= eventList.size()) {
            return;
        }
        EventBean eventBean = eventList.get(position);
        if (cloudEventImageLoader != null && !TextUtils.isEmpty(eventBean.getImageUrl())) {
            cloudEventImageLoader.loadWhenVisible(eventBean, holder.event_icon_iv, R.mipmap.playback_pic_d);
        }
    }

    /**
     * Leaving the window cancels any loader request and clears Glide's request for the view, so
     * off-screen rows stop loading.
     */
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (cloudEventImageLoader != null) {
            cloudEventImageLoader.cancel(holder.event_icon_iv);
        }
        Glide.with(context).clear(holder.event_icon_iv);
    }

    /**
     * Before the row is reused, the loader puts the placeholder back and Glide's request is
     * cleared. The recycled row therefore starts from the placeholder rather than the previous
     * event's image.
     */
    public void onViewRecycled(@NonNull ViewHolder holder) {
        if (cloudEventImageLoader != null) {
            cloudEventImageLoader.clear(holder.event_icon_iv, R.mipmap.playback_pic_d);
        }
        Glide.with(context).clear(holder.event_icon_iv);
        super.onViewRecycled(holder);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, EventBean eventBean);
    }

    /**
     * Refreshes every row so that both the old and the new highlighted rows rebind.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    public List<EventBean> getEventList() {
        return eventList;
    }

    /**
     * Leaving download mode clears every event's select flag. In either case all rows rebind to
     * show or hide their checkboxes.
     */
    public void setDownload(boolean download) {
        isDownload = download;
        if (!isDownload) {
            for (EventBean eventBean : eventList) {
                eventBean.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView event_icon_iv;
        TextView event_type_tv;
        TextView event_createtime_tv;
        TextView event_duration_tv;
        View itemView;
        CheckBox select_box;

        /**
         * Children are looked up under the item_view child. That child is also stored in a field
         * that hides RecyclerView.ViewHolder's own itemView.
         */
        public ViewHolder(View view) {
            super(view);
            itemView = view.findViewById(R.id.item_view);
            event_icon_iv = itemView.findViewById(R.id.event_icon_iv);
            event_type_tv = itemView.findViewById(R.id.event_type_tv);
            event_createtime_tv = itemView.findViewById(R.id.event_createtime_tv);
            event_duration_tv = itemView.findViewById(R.id.event_duration_tv);
            select_box = itemView.findViewById(R.id.select_box);
        }
    }

    public boolean getDownload() {
        return isDownload;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void clear() {
        // Empties the current list in place and refreshes. Any exception is caught and its stack
        // trace printed.
        try {
            eventList.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
