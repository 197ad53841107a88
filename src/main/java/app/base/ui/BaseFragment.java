/*
 * Base fragment that puts a data-bound title bar above a content view its subclass builds. It also
 * offers shared helpers for dialogs, loading, toasts, permissions and back navigation.
 * onActivityCreated caches the fragment manager and the screen size, which replaceFragment,
 * handleBack and showAlertDialog read later, so those need it to have run first. requestPermission
 * stores the permission and its callback, and the callback then runs either at once or from
 * onRequestPermissionsResult. The two dialog builders share the dialog field, so dismissDialog and
 * the permission dialog's buttons act on whichever dialog was shown last.
 */
package app.base.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torrelia.framwork.R;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.framwork.manager.EventTracker;
import com.torrelia.framwork.utiles.KdToast;

import app.util2.TextStyleUtils;

import app.dialog.DialogConfig;

import app.callbacks.PermissionAction;
import app.callbacks.DialogHost;

import app.binding2.BaseButtonBarBinding;
import app.binding2.TitleBarBinding2;

import app.device.DensityUtils;

public abstract class BaseFragment extends Fragment implements DialogHost {
   public TextView titleText;
   /** The title bar's right text, kept by subclasses from onTitleCreated. */
   public TextView titleView;
   /**
    * Holds the dialog most recently built by showAlertDialog or showDialog; each call replaces it,
    * so dismissDialog closes only the latest one.
    */
   public Dialog dialog;
   public FragmentTransaction transaction;
   /**
    * Set to the subclass's TitleStatus in createTitleView before the title binding gets this
    * fragment as its model; stays empty when getTitleStatus returns null.
    */
   public ObservableField titleStatus = new ObservableField();
   /**
    * Set by requestPermission and called from onRequestPermissionsResult; a later request
    * overwrites both this and permission, so only the newest callback can fire.
    */
   public PermissionAction permissionCallback;
   public String permission;
   /**
    * Filled in onActivityCreated; it is 0 before that, which would make showAlertDialog size its
    * window to width 0.
    */
   public int screenWidth;
   public boolean resumed;
   public int screenHeight;
   /**
    * Only set through setHostActivity; getHostActivity returns null until then.
    */
   public FragmentActivity hostActivity;
   public FragmentManager fragmentManager;
   public TitleBarBinding2 titleBinding;
   /**
    * Created by the first showLoading and reused by later calls; dismissLoading clears it so the
    * next showLoading builds a new one.
    */
   public ProgressDialog loadingDialog;

   /**
    * Builds a titled, cancelable dialog showing the given message. The click listener compares
    * view ids: the view with id cancel_btn only dismisses, and the one with id ok_btn opens the
    * settings page, then dismisses. Both dismiss through this.dialog, which showAlertDialog sets
    * at the end.
    */
   private void showPermissionDialog(final String permissionAction) {
      DialogConfig config = new DialogConfig();
      config.setShowDivider(true);
      config.setCanceledOnTouchOutside(true);
      config.setCancelable(true);
      config.setConfirmText(this.getString(R.string.cancel_btn));
      config.setCancelText(this.getString(R.string.goto_setting));
      config.setCancelColor(this.getResources().getColor(R.color.color_007aff));
      config.setConfirmColor(this.getResources().getColor(R.color.color_007aff));
      config.setTitle(this.getString(R.string.alert_title));
      config.setClickListener((view) -> {
         if (view.getId() == R.id.cancel_btn) {
            this.dialog.dismiss();
            if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(this.permission)) {
            }
         } else {
            if (view.getId() == R.id.ok_btn) {
               // Open the app's system settings page so the permission can be granted manually
               Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
               Uri uri = Uri.fromParts("package", this.getContext().getPackageName(), (String)null);
               intent.setData(uri);
               // Request code 10 keeps this result apart from the permission request, which uses
               // 1.
               this.startActivityForResult(intent, 10);
               this.dialog.dismiss();
            }

         }
      });
      config.setMessage(permissionAction);
      this.showAlertDialog(this.getContext(), config);
   }

   public void dismissDialog() {
      if (this.dialog != null) {
         this.dialog.dismiss();
      }

   }

   public void dismissLoading() {
      // Dismisses only when the dialog exists, is showing and the activity is not finishing;
      // otherwise the reference is kept. getActivity() is dereferenced, so the fragment must be
      // attached if a loading dialog exists.
      if (this.loadingDialog != null && this.loadingDialog.isShowing() && !this.getActivity().isFinishing()) {
         this.loadingDialog.dismiss();
         this.loadingDialog = null;
      }

   }

   /**
    * Called from onCreateView with the root LinearLayout as a parent reference only; the returned
    * view is added to that root afterwards, so it must not already have a parent or addView
    * throws.
    */
   public abstract View createContentView(ViewGroup parent);

   public FragmentActivity getHostActivity() {
      return this.hostActivity != null ? this.hostActivity : null;
   }

   /**
    * Returning null hides the title bar; a non-null status is stored in titleStatus for the title
    * binding.
    */
   public abstract TitleStatus getTitleStatus();

   /**
    * Hook called once per createTitleView with the title's right text view, after auto-size and
    * the model binding are applied.
    */
   public void onTitleCreated(TextView rightText) {
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Cached for replaceFragment and handleBack; both dereference it, so neither may run before
      // this callback.
      this.fragmentManager = this.getFragmentManager();
      DisplayMetrics metrics = new DisplayMetrics();
      this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      this.screenWidth = metrics.widthPixels;
      this.screenHeight = metrics.heightPixels;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The root fills the parent both ways. The subclass content is created first, but the title
      // view is added first, so the title sits on top with the content below it.
      LinearLayout rootLayout = new LinearLayout(this.getContext());
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      rootLayout.setLayoutParams(layoutParams);
      View contentView = this.createContentView(rootLayout);
      rootLayout.setOrientation(LinearLayout.VERTICAL);
      rootLayout.addView(this.createTitleView(inflater, container));
      rootLayout.addView(contentView);
      return rootLayout;
   }

   public final View createTitleView(LayoutInflater inflater, ViewGroup container) {
      // Inflated with attachToRoot false so that onCreateView can add the returned root itself.
      this.titleBinding = DataBindingUtil.inflate(inflater, R.layout.title_layout, container, false);
      TitleStatus status = this.getTitleStatus();
      // Auto-size is set up with the right text's current size as its reference.
      TextStyleUtils.enableAutoSize(titleBinding.rightText, titleBinding.rightText.getTextSize());
      if (status == null) {
         this.titleBinding.getRoot().setVisibility(View.GONE);
      } else {
         this.titleStatus.set(status);
      }

      // The model is set after titleStatus, so the first binding pass already sees the status;
      // onTitleCreated runs after it.
      this.titleBinding.setModel(this);
      this.onTitleCreated(this.titleBinding.rightText);
      return titleBinding.getRoot();
   }

   /** Title bar back button (bound in title_layout). */
   public void onBackClicked() {
      this.handleBack();
   }

   /** Title bar right text (bound in title_layout): the page's action, e.g. sending the chosen logs. */
   public void onRightTextClicked() {
      // Forwards to onPageShow, which is empty here and meant for subclasses to override.
      this.onPageShow();
   }

   public void onPageShow() {
   }

   @Override
   public void onPause() {
      super.onPause();
      this.resumed = false;
      // On pause the class name goes to EventTracker.setUserId, and on resume it goes to
      // setUserProperty.
      EventTracker.setUserId(this.getClass().getName());
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Request code 1 matches the code requestPermission sends.
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Only the first result is checked. A denial calls nothing.
      if (requestCode == 1 && permissions != null && permissions.length > 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && this.permissionCallback != null) {
         this.permissionCallback.onGranted();
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      this.resumed = true;
      EventTracker.setUserProperty(this.getClass().getName());
   }

   public void replaceFragment(int containerId, Fragment fragment) {
      // Each call starts a new transaction and stores it in transaction. The replace goes on the
      // back stack unnamed, so back navigation can pop it and handleBack sees a nonzero count.
      this.transaction = this.fragmentManager.beginTransaction();
      this.transaction.replace(containerId, fragment);
      this.transaction.addToBackStack((String)null);
      this.transaction.commit();
   }

   public void requestPermission(String permission, final String message, PermissionAction callback) {
      // Both are stored before the check, so the dialog's cancel branch and
      // onRequestPermissionsResult read the values from this latest call.
      this.permission = permission;
      this.permissionCallback = callback;
      // PERMISSION_GRANTED means already granted. Otherwise the system prompt is requested, and 200 ms
      // later the settings dialog appears only if the fragment is still resumed. A visible system
      // prompt pauses it, so no dialog shows then.
      if (ContextCompat.checkSelfPermission(this.getContext().getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
         ActivityCompat.requestPermissions(this.getActivity(), new String[]{permission}, 1);
         (new Handler()).postDelayed(() -> {
            if (this.resumed) {
               this.showPermissionDialog(message);
            }

         }, 200L);
      } else {
         // When the permission is already granted the callback runs synchronously, so it must be
         // non-null here, unlike the null-checked path in onRequestPermissionsResult.
         callback.onGranted();
      }

   }

   public void setHostActivity(FragmentActivity activity) {
      this.hostActivity = activity;
   }

   public void setStatusBarColor2(int colorRes) {
      this.getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(this.getContext(), colorRes));
      // Light status bar icons, layout behind the status bar
      this.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

   }

   /**
    * Builds a non-cancelable AlertDialog over root_dialog_layout bound to config, and stores it in
    * dialog. setContentView runs after show(), replacing the content the AlertDialog creates when
    * shown. The width is three quarters of the cached screen width using integer division, e.g.
    * 1080 * 3 / 4 = 810 px.
    */
   public void showAlertDialog(Context context, DialogConfig config) {
      View view = LayoutInflater.from(context).inflate(R.layout.root_dialog_layout, (ViewGroup)null);
      this.dialog = (new AlertDialog.Builder(this.getContext(), R.style.dialogNoBg)).create();
      BaseButtonBarBinding buttonBinding = (BaseButtonBarBinding) DataBindingUtil.bind(view);
      buttonBinding.setModel(config);
      // With setCancelable(false) a back press does not close it, so something must call dismiss.
      this.dialog.setCancelable(false);
      this.dialog.show();
      Window window = dialog.getWindow();
      window.setContentView(view);
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.width = this.screenWidth * 3 / 4;
      window.setAttributes(attributes);
   }

   /**
    * Uses the same layout and binding as showAlertDialog, but in a plain cancelable Dialog stored
    * in dialog. The width is measured fresh from the display rather than taken from screenWidth,
    * minus 50 dp: e.g. a 1080 px display where dp2px returns 150 gives 930 px.
    */
   public void showDialog(Context context, DialogConfig config) {
      View view = LayoutInflater.from(context).inflate(R.layout.root_dialog_layout, (ViewGroup)null);
      this.dialog = new Dialog(context, R.style.dialogNoBg);
      BaseButtonBarBinding buttonBinding = (BaseButtonBarBinding) DataBindingUtil.bind(view);
      buttonBinding.setModel(config);
      this.dialog.setCancelable(true);
      this.dialog.show();
      android.view.WindowManager windowManager = this.getActivity().getWindowManager();
      DisplayMetrics metrics = new DisplayMetrics();
      windowManager.getDefaultDisplay().getMetrics(metrics);
      int widthPixels = metrics.widthPixels;

      Window window = dialog.getWindow();
      window.setContentView(buttonBinding.getRoot());
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.width = widthPixels - DensityUtils.dp2px(this.getContext(), 50.0F);
      window.setAttributes(attributes);
   }

   public void showFailToast(int messageRes) {
      KdToast.showFaildToast(messageRes);
   }

   /**
    * The flag works inverted. When true, the dialog ignores back through setCancelable(false) and
    * the key listener calls onLoadingCancel instead. When false, the dialog is cancelable and back
    * closes it normally. The listener is attached only when the dialog is first created, so it
    * keeps the flag from that first call, and later calls change only setCancelable.
    */
   public void showLoading(final boolean cancelable) {
      if (this.loadingDialog == null) {
         this.loadingDialog = new ProgressDialog(this.getContext());
         this.loadingDialog.setCanceledOnTouchOutside(false);
         this.loadingDialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            // Returning false leaves the key unconsumed.
            if (keyCode == KeyEvent.KEYCODE_BACK && cancelable) {
               this.onLoadingCancel();
            }

            return false;
         });
      }

      this.loadingDialog.setCancelable(!cancelable);
      this.loadingDialog.setMessage(this.getString(R.string.loading_label));
      // Not shown while the activity is finishing, yet the dialog stays stored in loadingDialog.
      if (!this.getActivity().isFinishing()) {
         this.loadingDialog.show();
      }

   }

   /**
    * Hook run on a back press when showLoading was first called with cancelable true; empty here.
    */
   public void onLoadingCancel() {
   }

   public void showSuccessToast(int messageRes) {
      KdToast.showSuccessToast(messageRes);
   }

   /**
    * Does nothing while detached. With an empty back stack in the cached manager the activity
    * finishes; otherwise the top entry is popped.
    */
   public void handleBack() {
      if (this.isAdded()) {
         if (this.fragmentManager.getBackStackEntryCount() == 0) {
            this.getActivity().finish();
         } else {
            this.popFragmentOrFinish();
         }

      }
   }

   public void popFragmentOrFinish() {
      // Pops through the parent fragment manager, then finishes the activity if that manager lists
      // no fragments.
      this.getParentFragmentManager().popBackStack();
      if (getParentFragmentManager().getFragments().size() < 1) {
         this.getActivity().finish();
      }

   }
}
