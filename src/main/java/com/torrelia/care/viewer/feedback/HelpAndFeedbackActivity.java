/*
 * Shows the help and feedback screen by setting the base activity's content layout and placing a
 * HelpFeedbackFragment into its fragment_view container.
 */
package com.torrelia.care.viewer.feedback;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.feature.feedback.HelpFeedbackFragment;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

public class HelpAndFeedbackActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.help_and_feedback_activity);
        // Added only on first creation; after recreation the fragment manager restores the
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            initView();
        }
    }

    private void initView(){
        FragmentTransaction ct = this.getSupportFragmentManager().beginTransaction();
        ct.add(R.id.fragment_view, new HelpFeedbackFragment());
        ct.commit();
    }
}
