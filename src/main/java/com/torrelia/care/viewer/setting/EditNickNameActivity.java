/*
 * Lets the owner change their nickname. onCreate fills the field from the "nick_name" extra and
 * installs an input filter that drops spaces, newlines, listed punctuation and some symbol ranges
 * as they are typed. On save, an empty field gets focus and the keyboard, and text that fails
 * CommonUtils.isSafeText gets an invalid-name toast. Anything else goes to changeNickName, which
 * saves the name to the SDK's owner vCard, posts EventMessage 1045, returns the name as
 * "nick_name" under result code 8020 and finishes.
 */
package com.torrelia.care.viewer.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.framwork.utiles.KdToast;

import org.greenrobot.eventbus.EventBus;

import app.util2.CommonUtils;
import app.util2.DialogHelper;
import app.log.Logger;
import event.EventMessage;
import task.NickNameThread;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditNickNameActivity extends BaseActivity {
    String deviceId;
    InputMethodManager imm;
    private DialogHelper loadingDialog;
    private NickNameThread mNickNameThread;
    String nickName;
    EditText nickname_et;
    Button update_nickname_btn;


    /**
     * Edits the vCard object the SDK returns and hands it back with setOwnerVCardInfo, together
     * with the current country. No callback is passed there, so the success toast, event and
     * result follow at once.
     */
    private void changeNickName() {
        UserVCardBean userVCardBean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
        Logger logger = Logger.INSTANCE;
        // Logs the vCard before and after the change under the same tag.
        logger.d("EditNickNameActivity", "clearNickName 1 UserVCardBean:" + userVCardBean.toString());
        userVCardBean.setNickName(nickName);
        userVCardBean.setCountry(ZJUtil.getCurCountry());
        logger.d("EditNickNameActivity", "clearNickName UserVCardBean:" + userVCardBean.toString());
        ZJViewerSdk.getInstance().getUserInstance().setOwnerVCardInfo(userVCardBean);
        KdToast.showToast(R.string.nickname_update_success,R.mipmap.success_icon);
        EventBus.getDefault().post(new EventMessage(1045, nickName));
        Intent intent = new Intent();
        intent.putExtra("nick_name", nickName);
        setResult(8020, intent);
        finish();
    }

    private void setEditTextInputSpace(EditText editText) {
        // Flag value 2 is Pattern.CASE_INSENSITIVE, combined here with UNICODE_CASE.
        Pattern compile = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                2 | Pattern.UNICODE_CASE);
        // setFilters replaces any filters already on the field, so this is the only filter
        // nickname_et ends up with.
        editText.setFilters(new InputFilter[]{
                new InputFilter() {

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                               int dstart, int dend) {
                        Matcher head = compile.matcher(source);
                        Matcher m = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）\\+—|—\\+|{}【】‘；：”“’。，、？｛｝]").matcher(source.toString());
                        if ((source.equals(" ")) || (source.toString().contentEquals("\n"))) {
                            return "";
                        } else if (m.find()) {
                            return "";
                        } else if (head.find()) {
                            return "";
                        }
                        return null;
                    }
                }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout || view.getId() == R.id.back_btn || view.getId() == R.id.back_img) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.edit_nickname_name);
        setTitleContent(R.string.share_people_nickname_tips);
        deviceId = getIntent().getStringExtra("deviceId");
        nickName = getIntent().getStringExtra("nick_name");
        nickname_et = (EditText)findViewById(R.id.nickname_et);
        if (CommonUtils.isNotBlankText(nickName)) {
            nickname_et.setText(nickName);
            nickname_et.setSelection(nickname_et.getText().toString().length());
        }
        loadingDialog = DialogHelper.getInstance9();
        update_nickname_btn = (Button) findViewById(R.id.update_nickname_btn);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        update_nickname_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nickName takes the raw, untrimmed field text here, so changeNickName saves
                // exactly what was entered.
                nickName = nickname_et.getText().toString();
                if (CommonUtils.isEmptyText(nickName)) {
                    nickname_et.setFocusableInTouchMode(true);
                    nickname_et.requestFocus();
                    imm.showSoftInput(nickname_et, 0);
                } else if (!CommonUtils.isSafeText(nickName)) {
                    showToast(R.string.set_devicename_invalid_label);
                } else {
                    changeNickName();
                }
            }
        });
        setEditTextInputSpace(nickname_et);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.setUserId("摄像机名称");
        EventLogger.startSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.setUserProperty("摄像机名称");
        EventLogger.endSession(this);
    }

}
