/*
 * Lets the user pick a time zone from a searchable list and returns it to the caller. The
 * IS_NEW_DEVICE extra picks the source: a JSON asset parsed with Gson into TimeZoneModel for new
 * devices, or ShareUtils.loadTimeZones otherwise, each kept in its own field. The adapter reads
 * whichever field matches isNewDevice, so loading or filtering just replaces that field and calls
 * notifyDataSetChanged. Each search edit reloads the full source and filters it, and a tap returns
 * the tapped entry's fields with RESULT_OK.
 */
package com.torrelia.care.viewer.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.bean.TimeZoneBean;
import com.torrelia.framwork.bean.TimeZoneModel;
import com.torrelia.framwork.bean.TimeZoneModelItem;
import app.util.AssetTextLoader;
import app.weburl.IntentKeys;
import tracking.PageTrack;
import app.util2.ShareUtils;

import java.util.Iterator;
import java.util.List;

@PageTrack
public class TimeZoneListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    public static final int DEFAULT_INDEX = 0;
    private ListView zoneListview;
    private ImageView clear_input;
    private EditText time_zone_search_et;
    /**
     * Zone list for older devices; read by the adapter and onItemClick when isNewDevice is false.
     */
    private List<TimeZoneBean> timeZonelist;
    private ZoneListAdapter serverListAdapter;
    /**
     * Parsed asset zones for new devices; iterated, sized and indexed like a list.
     */
    private TimeZoneModel timeZoneItems;
    private View not_search_time_zone_layout;
    private boolean isNewDevice;

    /**
     * Filters by case-insensitive substring on the name: with content "berlin", a name
     * "Europe/Berlin" is kept because both sides are upper-cased first. The full source is
     * reloaded on every call, so both narrowing and widening the query work from the complete
     * list. When nothing matches, the list is hidden and the empty-result layout shown.
     */
    private void getSearchTimeZone(String content) {
        if (isNewDevice) {
            String json = AssetTextLoader.getInstance().readTimezoneList(this);
            Gson gson = new Gson();
            TimeZoneModel time = gson.fromJson(json, TimeZoneModel.class);
            Iterator<TimeZoneModelItem> iterator = time.iterator();
            while (iterator.hasNext()) {
                TimeZoneModelItem timeZone = iterator.next();
                // New-device entries with an empty or null name are never removed, so they appear
                // in every search result.
                if (!TextUtils.isEmpty(timeZone.getName())) {
                    if (!timeZone.getName().toUpperCase()
                            .contains(content.toUpperCase())) {
                        iterator.remove();
                    }
                }
            }
            this.timeZoneItems = time;
            if (timeZoneItems.size() > 0) {
                zoneListview.setVisibility(View.VISIBLE);
                not_search_time_zone_layout.setVisibility(View.GONE);
            } else {
                not_search_time_zone_layout.setVisibility(View.VISIBLE);
                zoneListview.setVisibility(View.GONE);
            }
            serverListAdapter.notifyDataSetChanged();
        } else {
            List<TimeZoneBean> list = ShareUtils.loadTimeZones(this);
            Iterator<TimeZoneBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                TimeZoneBean timeZone = iterator.next();
                if (!timeZone.getName().toUpperCase()
                        .contains(content.toUpperCase())) {
                    iterator.remove();
                }
            }
            timeZonelist = list;
            if (timeZonelist.size() > 0) {
                zoneListview.setVisibility(View.VISIBLE);
                not_search_time_zone_layout.setVisibility(View.GONE);
            } else {
                not_search_time_zone_layout.setVisibility(View.VISIBLE);
                zoneListview.setVisibility(View.GONE);
            }
            serverListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Loads the unfiltered list into the field for the current source; callers call
     * notifyDataSetChanged afterwards for the adapter to show it.
     */
    private void getTimeZoneList() {
        if (isNewDevice) {
            String json = AssetTextLoader.getInstance().readTimezoneList(this);
            Gson gson = new Gson();
            TimeZoneModel time = gson.fromJson(json, TimeZoneModel.class);
            this.timeZoneItems = time;
        } else {
            this.timeZonelist = ShareUtils.loadTimeZones(this);
        }
    }

    private void initView() {
        zoneListview = (ListView) findViewById(R.id.zoneListview);
        time_zone_search_et = (EditText) findViewById(R.id.time_zone_search_et);
        not_search_time_zone_layout = findViewById(R.id.not_search_time_zone_layout);
        clear_input = (ImageView) findViewById(R.id.clear_input);
        // Emptying the text runs onTextChanged, which restores the full list and hides this button
        // again.
        clear_input.setOnClickListener(view -> time_zone_search_et.setText(""));
        clear_input.setVisibility(View.GONE);
        zoneListview.setOnItemClickListener(this);
        // isNewDevice is read before getTimeZoneList and before the adapter is built, since both
        // branch on it.
        isNewDevice = getIntent().getBooleanExtra(IntentKeys.IS_NEW_DEVICE, false);
        getTimeZoneList();
        serverListAdapter = new ZoneListAdapter(this);
        zoneListview.setAdapter(serverListAdapter);
        time_zone_search_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Cleared text restores the full list and hides the clear button and empty-result
                // layout; any other text shows the clear button and refilters.
                if (TextUtils.isEmpty(s)) {
                    getTimeZoneList();
                    serverListAdapter.notifyDataSetChanged();
                    zoneListview.setVisibility(View.VISIBLE);
                    not_search_time_zone_layout.setVisibility(View.GONE);
                    clear_input.setVisibility(View.GONE);
                } else {
                    clear_input.setVisibility(View.VISIBLE);
                    getSearchTimeZone(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.timezonelist);
        setTitleContent(R.string.time_zone_select_label);
        initView();
    }

    /**
     * position indexes the currently shown, possibly filtered, list, because the adapter reads the
     * same fields. New devices return name, area and timezone. Others return name, time, area
     * taken from getId, and rawOffset.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        if (isNewDevice) {
            intent.putExtra("timezone_name", timeZoneItems.get(position).getName());
            intent.putExtra("timezone_area", timeZoneItems.get(position).getArea());
            intent.putExtra("timezone_timezone", timeZoneItems.get(position).getTimezone());
        } else {
            intent.putExtra("timezone_name", timeZonelist.get(position).getName());
            intent.putExtra("timezone_time", timeZonelist.get(position).getTime());
            intent.putExtra("timezone_area", timeZonelist.get(position).getId());
            intent.putExtra("timezone_rawOffset",
                    timeZonelist.get(position).getRawoffset());
        }
        // One tap ends the selection: the result is set and the screen closes right away.
        setResult(RESULT_OK, intent);
        finish();
    }

    public class ViewHolder {
        public TextView nameView;
        public TextView gmtView;
    }

    public class ZoneListAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public ZoneListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Falls through to the older list when new-device items are not loaded; with neither
            // loaded the count is 0.
            if (isNewDevice && timeZoneItems != null) {
                return timeZoneItems.size();
            } else if (timeZonelist != null) {
                return timeZonelist.size();
            } else {
                return 0;
            }

        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the entry; entries are read straight from
            // the fields in getView and onItemClick.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row view is inflated only when the ListView has none to recycle, and its two text
            // views are kept in a ViewHolder tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.timezone_item, null,
                        false);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.timezone_name);
                holder.gmtView = (TextView) convertView
                        .findViewById(R.id.timezone_gmt);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // New devices show the name and timezone string; older ones show the name and time.
            if (isNewDevice) {
                holder.nameView
                        .setText(timeZoneItems.get(position).getName());
                holder.gmtView.setText(timeZoneItems.get(position).getTimezone());
            } else if (timeZonelist != null && timeZonelist.size() > 0) {
                holder.nameView.setText(timeZonelist.get(position).getName());
                holder.gmtView.setText(timeZonelist.get(position).getTime());
            }
            return convertView;
        }

    }
}
