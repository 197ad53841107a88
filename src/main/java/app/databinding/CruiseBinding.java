/*
 * View binding for a status row of battery, network, SIM, traffic and signal indicators. bind
 * looks up each required child of a given root by id and builds the holder only when all are
 * found. Unlike the data binding classes here, it keeps no dirty flags and takes no variables. Its
 * fields are fixed once bind succeeds, and getRoot returns the root that was passed in, typed as
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.framwork.view.BatteryView;
import com.torrelia.hubiotmodule.R;

import binding.ViewBinding;
import binding.ViewBindings;

public final class CruiseBinding implements ViewBinding {

	@NonNull
	public final BatteryView batteryView;
	@NonNull
	public final ImageView dormancyIcon;
	@NonNull
	public final ImageView netIcon;
	@NonNull
	public final TextView networkTypeText;
	@NonNull
	public final TextView noSimText;
	@NonNull
	public final ImageView notElectricityIcon;
	@NonNull
	public final LinearLayout trafficAndSignals;
	@NonNull
	public final TextView trafficText;
	@NonNull
	public final ImageView wifiSignalIcon;
	/**
	 * This is the view given to bind, which casts it, so a root that is not a ConstraintLayout
	 * fails there with ClassCastException.
	 */
	@NonNull
	public final ConstraintLayout rootView;

	public CruiseBinding(@NonNull ConstraintLayout rootView, @NonNull BatteryView batteryView, @NonNull ImageView dormancyIcon, @NonNull ImageView netIcon, @NonNull TextView networkTypeText, @NonNull TextView noSimText, @NonNull ImageView notElectricityIcon, @NonNull LinearLayout trafficAndSignals, @NonNull TextView trafficText, @NonNull ImageView wifiSignalIcon) {
		this.rootView = rootView;
		this.batteryView = batteryView;
		this.dormancyIcon = dormancyIcon;
		this.netIcon = netIcon;
		this.networkTypeText = networkTypeText;
		this.noSimText = noSimText;
		this.notElectricityIcon = notElectricityIcon;
		this.trafficAndSignals = trafficAndSignals;
		this.trafficText = trafficText;
		this.wifiSignalIcon = wifiSignalIcon;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Lookups run in a fixed order and stop at the first missing view, so only that view's id is
	 * reported even if later ones are also absent.
	 */
	@NonNull
	public static CruiseBinding bind(@NonNull View rootView) {
		// each lookup records its id so the error below can name the missing view
		int id;
		// Breaking out of this labelled block skips the constructor call and falls through to the
		// error path, with id still holding the id that failed.
		missingId: {
			// The battery view is looked up under R.id.batteryView3, so the layout must give it
			// that id for bind to succeed.
			id = R.id.batteryView3;
			BatteryView batteryView = (BatteryView) ViewBindings.findChildViewById(rootView, id);
			if (batteryView == null) {
				break missingId;
			}

			id = R.id.dormancy_iv;
			ImageView dormancyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (dormancyIcon == null) {
				break missingId;
			}

			id = R.id.net_icon;
			ImageView netIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (netIcon == null) {
				break missingId;
			}

			id = R.id.network_type;
			TextView networkTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (networkTypeText == null) {
				break missingId;
			}

			id = R.id.no_sim_tv;
			TextView noSimText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (noSimText == null) {
				break missingId;
			}

			id = R.id.not_electricity;
			ImageView notElectricityIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (notElectricityIcon == null) {
				break missingId;
			}

			id = R.id.traffic_and_signals;
			LinearLayout trafficAndSignals = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (trafficAndSignals == null) {
				break missingId;
			}

			id = R.id.traffic_tv;
			TextView trafficText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (trafficText == null) {
				break missingId;
			}

			id = R.id.wifi_signal_iv;
			ImageView wifiSignalIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (wifiSignalIcon == null) {
				break missingId;
			}

			// Reached only when all nine lookups returned non-null views.
			return new CruiseBinding((ConstraintLayout) rootView, batteryView, dormancyIcon, netIcon,
					networkTypeText, noSimText, notElectricityIcon, trafficAndSignals, trafficText,
					wifiSignalIcon);
		}
		// getResourceName turns the numeric id into its readable resource name for the message; an
		// id unknown to the resources would raise Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		// The failure surfaces as a NullPointerException whose message names the absent view.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
