// Stand-in for MobTech SMSSDK GUI (cn.smssdk.gui.GroupListView): a list of grouped entries.
package cn.smssdk.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that only stores a grouped click listener for subclasses.
 */
public class GroupListView extends ListView {
    public interface OnItemClickListener {
        void onItemClick(GroupListView parent, View view, int groupPosition, int childPosition);
    }

    protected OnItemClickListener groupItemClickListener;

    public GroupListView(Context context) { super(context); }

    public GroupListView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnItemClickListener(OnItemClickListener listener) {
        groupItemClickListener = listener;
    }
}
