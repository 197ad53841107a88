/*
 * ListView adapter for country rows that shows a letter header above the first row of each sort
 * letter. The constructor records, for each letter, the first index where it appears. getView uses
 * that record to decide where headers go, and getPosition lets a letter index jump to that row.
 * The record is built only once, so later changes to the list returned by getmDatas do not update
 * it.
 */
package com.torrelia.login.countryView;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrelia.login.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import country.CountryItem;

public class DataAdapter extends BaseAdapter {
	
	private ArrayList<CountryItem> mDatas;
	
	/**
	 * Maps each sort letter to its first index plus one; for the letters A, A, B it holds A=1 and
	 * B=3.
	 */
	private Map<String,Integer> marks = new HashMap<>();

	public DataAdapter(ArrayList<CountryItem> mDatas) {
		this.mDatas = mDatas;
		for (int i = 0; i < mDatas.size(); i++) {
			// A letter that is already present is skipped, so only its earliest index is kept.
			if (marks.get(String.valueOf(mDatas.get(i).getSortLetter())) == null) {
				marks.put(String.valueOf(mDatas.get(i).getSortLetter()), i + 1);
			}
		}
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public Integer getPosition(String itemKey) {
		if (null != marks) {
			Integer position =  marks.get(itemKey);
			// Subtracting one undoes the offset, so getPosition("B") gives 2 in the example above;
			// a letter with no rows returns null, not -1.
			return position != null ? position - 1 : position;
		} else {
			return 0;
		}
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CountryItem mData = mDatas.get(position);
		ViewHolder holder;
		// A recycled row already holds its ViewHolder as its tag, so the child views are looked up
		// only once per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data, null);
			holder = new ViewHolder();
			holder.dataView = (TextView) convertView.findViewById(R.id.data);
			holder.zoneView = (TextView) convertView.findViewById(R.id.zone);
			holder.sortKeyView = (TextView) convertView.findViewById(R.id.sortKey);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.dataView.setText(mData.getName());
		if (!TextUtils.isEmpty(mData.getZoneCode())) {
			holder.zoneView.setText("+" + mData.getZoneCode());
		} else {
			// The text is cleared so a recycled row does not keep the previous country's code.
			holder.zoneView.setText("");
		}
		
		// With A, A, B, row 0 shows "A", row 1 hides its header, and row 2 shows "B".
		if (marks.get(String.valueOf(mData.getSortLetter())).intValue() == (position + 1)) {
			holder.sortKeyView.setText(String.valueOf(mData.getSortLetter()));
			holder.sortKeyView.setVisibility(View.VISIBLE);
		} else {
			holder.sortKeyView.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class ViewHolder {
		public TextView dataView;
		public TextView zoneView;
		public TextView sortKeyView;
	}

	public ArrayList<CountryItem> getmDatas() {
		return mDatas;
	}
}
