/*
 * Feeds a list widget a fixed ten rows. Each row is inflated from one layout, and its nickname
 * text, second text view and invite button are cached in a holder stored as the view's tag, so
 * recycled rows skip the lookups. No data is bound to any row, getItem returns null and every item
 * id is 0.
 */
package com.torrelia.care.viewer.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torrelia.care.viewer.R;

public class RecentInvitedAdapter extends BaseAdapter {
    private Context context;

    public class ViewHolder {
        public TextView didTv;
        public Button inviteBtn;
        public TextView nicknameTv;

        public ViewHolder() {
        }
    }

    public RecentInvitedAdapter(Context context) {
        this.context = context;
    }

    public int getCount() {
        // The count is a constant, so the list shows ten rows whatever data exists elsewhere.
        return 10;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.recent_invited_item, null);
            holder.nicknameTv = (TextView) convertView.findViewById(R.id.recent_nickname_tv);
            holder.didTv = (TextView) convertView.findViewById(R.id.recent_did_tv);
            holder.inviteBtn = (Button) convertView.findViewById(R.id.recent_invite_btn);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so only the tag is read and nothing is
            // rebound.
            ViewHolder holder2 = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }
}
