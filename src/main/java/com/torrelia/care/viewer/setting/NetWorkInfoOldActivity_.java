/*
 * Subclass of the old network info screen that binds its annotated view fields and provides an
 * intent builder for launching it. onCreate makes its own OnViewChangedNotifier the current one
 * and registers itself with it. It then runs the parent onCreate and restores the previous
 * notifier afterwards. Each setContentView override notifies that notifier once the content is
 * set, which calls onViewChanged to look up every view by id. A small class-keyed map stores
 * beans, and IntentBuilder targets this subclass so that launches pick up the binding.
 */
package com.torrelia.care.viewer.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torrelia.care.viewer.R;
import tracking.PageTrack;
import beans.HasBeans;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

@PageTrack
public final class NetWorkInfoOldActivity_ extends NetWorkInfoOldActivity implements HasBeans, HasViews, OnViewChangedListener {
	public static final int defaultCode = 0x000;
	/**
	 * Per-instance notifier. onCreate makes it current only for the duration of the parent
	 * onCreate, so view changes in this activity reach only its own listeners.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	
	/**
	 * Holds at most one bean per class. putBean with the same class again replaces the earlier
	 * object.
	 */
	private final Map<Class<?>, Object> beans_ = new HashMap<>();

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}
	
	public <T> T getBean(Class<T> clazz) {
		// Returns null for a class that was never stored. The cast is unchecked, so the caller's
		// type parameter must match what putBean stored.
		return (T) beans_.get(clazz);
	}
	
	public <T> void putBean(Class<T> clazz, T bean) {
		beans_.put(clazz, bean);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Lets onViewChanged look up views through the HasViews interface.
		return findViewById(id);
	}

	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context);

	}

	public static IntentBuilder intent(Fragment fragment) {
		return new IntentBuilder(fragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap must come before init_, because the static register call adds this activity to
		// whichever notifier is current. Restoring the saved notifier afterwards leaves other
		// activities' binding as it was.
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
	}

	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Fires after the content view is set, so onViewChanged finds the new layout's views. The
		// same applies to the two overloads below.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	
	
	public static class IntentBuilder extends ActivityIntentBuilder {
		public Fragment fragment;

		public IntentBuilder(Context context) {
			super(context, NetWorkInfoOldActivity_.class);
		}

		public IntentBuilder(Fragment fragment) {
			// Uses the fragment's host activity as the context and keeps the fragment so that
			// startForResult can deliver the result to it.
			super(fragment.getActivity(), NetWorkInfoOldActivity_.class);
			this.fragment = fragment;
		}

		@Override
		public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
			// From a fragment the result goes back to it; otherwise to the starting activity.
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode, lastOptions);
			} else if (context instanceof android.app.Activity) {
				((android.app.Activity) context).startActivityForResult(intent, requestCode, lastOptions);
			} else {
				// A context that is not an Activity cannot receive a result, so the request code
				// is dropped and the screen is simply started.
				context.startActivity(intent, lastOptions);
			}
			return new org.androidannotations.api.builder.PostActivityStarter(context);
		}
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each lookup replaces the field the parent's initView set, so after any content change
		// the fields point at the views currently in the layout.
		wired_rl = (RelativeLayout) hasViews.internalFindViewById(R.id.wired_rl);
		wifi_ssid_rl = (RelativeLayout) hasViews.internalFindViewById(R.id.wifi_ssid_rl);
		wifi_signal_rl = (RelativeLayout) hasViews.internalFindViewById(R.id.wifi_signal_rl);
		network_type_tv = (TextView) hasViews.internalFindViewById(R.id.network_type_tv);
		wifi_ssid_tv = (TextView) hasViews.internalFindViewById(R.id.wifi_ssid_tv);
		wifi_signal_tv = (TextView) hasViews.internalFindViewById(R.id.wifi_signal_tv);
		ip_address_tv = (TextView) hasViews.internalFindViewById(R.id.ip_address_tv);
		mac_address_tv = (TextView) hasViews.internalFindViewById(R.id.mac_address_tv);
		wired_line = (ImageView) hasViews.internalFindViewById(R.id.wired_line);
		wifi_ssid_line = (ImageView) hasViews.internalFindViewById(R.id.wifi_ssid_line);
		wifi_signal_line = (ImageView) hasViews.internalFindViewById(R.id.wifi_signal_line);
	}

}
