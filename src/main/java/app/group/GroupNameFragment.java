/*
 * Naming page for a device group, opened with a uuid and, optionally, an existing groupName in its
 * arguments. The layout is bound to this fragment as its data model. onClick requires a non-empty
 * groupName, calls the UpdateCallback only for a new group, writes a changed name through LitePal
 * to the LocalDataGroupBean rows matching the uuid, posts EventMessage 1013 and finishes the
 * activity. While the input field holds text it shows a clear icon at its end, and tapping that
 * icon empties the field.
 */
package app.group;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import app.util2.EmojiLengthFilter;
import app.util2.ToastUtil;

import app.base.ui.BaseFragment;
import app.binding.InputDialogBinding;
import event.EventMessage;
import app.listener2.UpdateCallback;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class GroupNameFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, TextWatcher {

    public InputDialogBinding binding;
    public InputMethodManager inputMethodManager;
    public String uuid;
    public String originalName;
    public String groupName;
    public UpdateCallback listener;

    public void setListener(UpdateCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The input method manager is fetched once here and used in onDestroy to hide the
        // keyboard.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        // Arguments must be set. Without groupName, as AddedGroupFragment opens this page, the
        // group is treated as new.
        uuid = getArguments().getString("uuid");
        originalName = getArguments().getString("groupName");
          binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.create_name_fragment, parent, false);
        // A new group gets the next-step button label and an existing one gets OK. onClick uses
        // the same empty test to decide whether onUpdate runs.
        if (TextUtils.isEmpty(originalName)) {
            binding.confirmButton.setText(getResources().getString(com.hm.base.R.string.next_step));
        } else {
            binding.confirmButton.setText(getResources().getString(com.hm.base.R.string.ok_btn));
        }
        if (!TextUtils.isEmpty(originalName)) {
            // Prefilling groupName means that confirming an unchanged name skips the database
            // update in onClick.
            groupName = originalName;
        }
        binding.setDataModel(this);
        // The touch listener handles taps on the clear icon, and the text watcher adds or removes
        // that icon as the text changes.
        binding.inputEdit.setOnTouchListener(this);
        binding.inputEdit.addTextChangedListener(this);
        return binding.getRoot();
    }

    @Override
    public TitleStatus getTitleStatus() {
        TitleStatus titleStatus = new TitleStatus();
        titleStatus.setTitle(getResources().getString(com.hm.base.R.string.create_group));
        titleStatus.setBackVisible(true);
        titleStatus.setRightText(getString(com.hm.base.R.string.next_step));
        return titleStatus;
    }

    @Override
    public void onClick(View view) {
        // An empty name stops here with a toast, so nothing is saved and the page stays open.
        if (TextUtils.isEmpty(groupName)) {
            ToastUtil.showLong(getResources().getString(com.hm.base.R.string.please_int_group_name));
            return;
        }
        // Only a new group triggers onUpdate, which in AddedGroupFragment saves the group rows
        // before the rename below; an existing group is only renamed.
        if (null != listener && TextUtils.isEmpty(originalName)) {
            listener.onUpdate();
        }
        // For a new group originalName is null, so equals returns false and the name is always
        // written.
        if (!groupName.equals(originalName)) {
            ContentValues values = new ContentValues();
            values.put("groupname", groupName);
            String conditionSql = "uuid = ?";
            // LitePal.updateAll takes the where clause followed by its arguments, so this sets
            // groupname on every LocalDataGroupBean row with a matching uuid.
            String[] args = new String[]{conditionSql, uuid};
            LitePal.updateAll(LocalDataGroupBean.class, values, args);
        }
        EventBus.getDefault().post(new EventMessage(1013));
        requireActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard through the input field's window token when the fragment is
        // destroyed.
        inputMethodManager.hideSoftInputFromWindow(binding.inputEdit.getWindowToken(), 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable, which afterTextChanged sets only
        // while the field has text.
        Drawable rightDrawable = binding.inputEdit.getCompoundDrawables()[2];

        if (rightDrawable == null) {
            return false;
        }

        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // A tap is on the icon when its x lies within the icon's width of the right padding edge.
        // For example, width 600, padding 20 and an icon 48 wide mean any x above 532 clears the
        // text.
        if ((event.getX() > binding.inputEdit.getWidth() - binding.inputEdit.getPaddingRight() - rightDrawable.getIntrinsicWidth())) {
            binding.inputEdit.setText("");
        }

        // Returning false lets the EditText still handle the touch itself, for example to move the
        // cursor.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The emoji length filter is applied again on every text change, not once at creation.
        EmojiLengthFilter.applyLimitedInputFilter(binding.inputEdit);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable.toString())) {
            // Empty text removes all compound drawables, so onTouch finds no right drawable and
            // ignores taps.
            binding.inputEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable end = ContextCompat.getDrawable(getContext(), R.drawable.xx);
            binding.inputEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, end, null);
            binding.inputEdit.setCompoundDrawablePadding(4);
        }
    }
}
