/*
 * Base fragment that keeps the context passed to onAttach for its dialog and toast helpers, and
 * registers itself with the default EventBus from onAttach until onDestroy when its runtime class
 * carries the PageTrack annotation. The helpers read the context field, so they need the fragment
 * to be attached first.
 */
package com.torrelia.framwork.baseflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torrelia.framwork.R;

import org.greenrobot.eventbus.EventBus;

import annotation.PageTrack;

public class BaseFragment extends Fragment implements View.OnClickListener {

    public ProgressDialog progressDialog;
    public Context context;

    @Override
    public void onClick(View v) {
    }

    public void hideProgressDialog() {
        // The cast requires the context to be an Activity. Nothing is dismissed unless the dialog
        // is showing and the host is not finishing. Clearing the field makes the next show build a
        // new dialog.
        if (progressDialog != null && progressDialog.isShowing() && !((Activity) context).isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showProgressDialog() {
        // One dialog is reused across repeated show calls until hide clears it, and a touch
        // outside it does not cancel it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(getString(R.string.loading_label));
        progressDialog.show();
    }

    public void showToast(String string) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

    public void showCenterToast(int msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showToastRes(int msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // getClass() checks the concrete subclass, so only annotated subclasses register, and
        // onDestroy uses the same check so each register has a matching unregister.
        if (getClass().isAnnotationPresent(PageTrack.class)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getClass().isAnnotationPresent(PageTrack.class)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
