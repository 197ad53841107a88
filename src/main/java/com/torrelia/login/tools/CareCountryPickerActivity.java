/*
 * Builds a flat country list from SMSSDK's grouped country map, walking the letter keys in sorted
 * order, and shows it through DataAdapter. A row click returns that row's name and zone code, and
 * a touch on the letter index scrolls the list to the position the adapter gives for that letter.
 */
package com.torrelia.login.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.torrelia.login.R;
import com.torrelia.login.countryView.DataAdapter;
import com.torrelia.login.countryView.SortListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.smssdk.SMSSDK;
import country.CountryItem;

/**
 * Calling-code picker with a letter index. Returns RESULT_OK with "zone_name" and "zone_code";
 * back returns RESULT_CANCELED.
 */
public class CareCountryPickerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.care_country_picker_layout);
        // Finishing without setResult leaves the default RESULT_CANCELED.
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
        final ArrayList<CountryItem> items = new ArrayList<>();
        List<String> letters = new ArrayList<>(SMSSDK.getGroupedCountryList().keySet());
        // List positions follow this sorted order, and the adapter is built from the same items,
        // so items.get(position) is the clicked row.
        Collections.sort(letters);
        for (String letter : letters) {
            for (String[] c : SMSSDK.getGroupedCountryList().get(letter)) {
                // An empty group key is indexed under '#'; the first two strings of each entry go
                // to CountryItem.
                items.add(new CountryItem(c[0], c[1], letter.isEmpty() ? '#' : letter.charAt(0)));
            }
        }
        final DataAdapter adapter = new DataAdapter(items);
        final ListView listView = findViewById(R.id.country_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            CountryItem item = items.get(position);
            Intent data = new Intent();
            data.putExtra("zone_name", item.getName());
            data.putExtra("zone_code", item.getZoneCode());
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        SortListView sortView = findViewById(R.id.sort_view);
        sortView.setmOnTouchListener(letter -> {
            Integer position = adapter.getPosition(letter);
            // A letter with no position leaves the list where it is.
            if (position != null) listView.setSelection(position);
        });
    }
}
