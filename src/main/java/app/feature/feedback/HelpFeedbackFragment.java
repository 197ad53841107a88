/*
 * Shows the help and feedback screen, whose rows either open an email chooser addressed to the
 * service mailbox or swap in the log-sending screen. createContentView binds the fragment itself
 * as the layout's model and shows or hides the FAQ and send-log sections from the page function
 * configuration. onClick picks the action from the clicked view's id.
 */
package app.feature.feedback;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.pay.R;

import app.base.ui.BaseFragment;

import app.binding.RelativeRowBinding;

import config.AppConfigHolder;

public class HelpFeedbackFragment extends BaseFragment implements View.OnClickListener {
    public RelativeRowBinding binding;

    /**
     * Builds a send intent with one recipient from the service_email string, body text from a tips
     * string and a zip MIME type, then wraps it in a system chooser titled with select_email_app.
     */
    public void sendFeedbackEmail() {
        String[] emails = new String[1];
        emails[0] = getResources().getString(R.string.service_email);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TEXT, getString(com.hm.adbase.R.string.log_collection_email_tips));// 正文
        intent.putExtra(Intent.EXTRA_EMAIL, emails);
        intent.setType("application/x-zip-compressed");
        intent = Intent.createChooser(intent, getResources().getString(com.hm.adbase.R.string.select_email_app));
        // Added after createChooser, so the flag lands on the chooser intent that is actually
        // started rather than on the wrapped one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Ids other than the two handled here are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.torrelia.care.viewer.R.id.questions_feedback) {
            sendFeedbackEmail();
        } else if (v.getId() == com.torrelia.care.viewer.R.id.send_log_layout) {
            // Puts a new SendLogFragment into the fragment_view container on every tap of the
            // send-log row.
            replaceFragment(com.torrelia.care.viewer.R.id.fragment_view, new SendLogFragment());
        }
    }

    @Override
    public View createContentView(ViewGroup container) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), com.torrelia.care.viewer.R.layout.help_and_feedback_fragment, container, false);

        binding.setModel(this);

        PageFunctionModel config = AppConfigHolder.getPageFunctionModel(getContext());

        // GONE rather than INVISIBLE, so a section switched off in the configuration takes no
        // space in the layout.
        binding.contentLayout.setVisibility(config.getHome().getFeedback().isFaq() ? View.VISIBLE : View.GONE);
        binding.footerLayout.setVisibility(config.getHome().getFeedback().isSendLog() ? View.VISIBLE : View.GONE);

        return binding.getRoot();
    }

    @Override
    public TitleStatus getTitleStatus() {
        TitleStatus titleStatus = new TitleStatus();
        titleStatus.setTitle(getString(com.hm.base.R.string.device_help_feedback));
        titleStatus.setBackVisible(true);
        titleStatus.setNextStepVisible(false);
        return titleStatus;
    }
}
