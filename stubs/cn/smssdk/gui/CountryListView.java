// Stand-in for MobTech SMSSDK GUI (cn.smssdk.gui.CountryListView): countries grouped by initial,
// taken from SMSSDK.getGroupedCountryList().
package cn.smssdk.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import cn.smssdk.SMSSDK;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Flattens SMSSDK's country groups, sorted by initial, into one text row per name; a tapped row is
 * mapped back to its group and child index.
 */
public class CountryListView extends GroupListView {
    private final List<List<String[]>> groups = new ArrayList<>();

    public CountryListView(Context context) { this(context, null); }

    public CountryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<String> rows = new ArrayList<>();
        final List<int[]> index = new ArrayList<>();
        for (Map.Entry<String, ArrayList<String[]>> e : new TreeMap<>(SMSSDK.getGroupedCountryList()).entrySet()) {
            groups.add(e.getValue());
            for (int i = 0; i < e.getValue().size(); i++) {
                rows.add(e.getValue().get(i)[0]);
                index.add(new int[]{groups.size() - 1, i});
            }
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        super.setOnItemClickListener((android.widget.AdapterView.OnItemClickListener) (parent, view, position, id) -> {
            if (groupItemClickListener != null) {
                int[] gc = index.get(position);
                groupItemClickListener.onItemClick(CountryListView.this, view, gc[0], gc[1]);
            }
        });
    }

    public String[] getCountry(int group, int child) {
        return groups.get(group).get(child);
    }
}
