/*
 * Abstract base that keeps typed references to the battery tips layout's views.
 * BatteryTipsBindingImpl resolves those views from the inflated layout and passes them up through
 * this constructor. There are no binding variables or activity setter here, and the implementation
 * accepts no variables, so anything shown in these views has to be set through the fields
 * directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.framwork.view.BatteryView;

public abstract class BatteryTipsBinding extends ViewDataBinding {

	public final TextView batteryPrompt;
	public final TextView batteryPromptTips1;
	public final TextView batteryPromptTips2;
	/**
	 * BatteryView comes from the app's own framework package, so its API is not the Android SDK's.
	 */
	public final BatteryView batteryView;
	public final View bottomLine;
	public final View contentLayoutView;
	public final View electricityBtn;
	public final ImageView electricityIcon;
	public final TextView electricityPercentage;
	public final RecyclerView recyclerView;
	public final View topLayout;
	public final TextView warmTipsTips1;
	public final TextView warmTipsTips2;
	public final TextView warmTipsTitle;

	/**
	 * Arguments are stored by position. The parameter electricityIconIv lands in the field
	 * electricityIcon: the parameter follows the layout id electricity_icon_iv, while the field
	 * drops the suffix.
	 */
	public BatteryTipsBinding(Object bindingComponent, View root, int localFieldCount
			, TextView batteryPrompt
			, TextView batteryPromptTips1
			, TextView batteryPromptTips2
			, BatteryView batteryView
			, View bottomLine
			, View contentLayoutView
			, View electricityBtn
			, ImageView electricityIconIv
			, TextView electricityPercentage
			, RecyclerView recyclerView
			, View topLayout
			, TextView warmTipsTips1
			, TextView warmTipsTips2
			, TextView warmTipsTitle
	) {
		// Java requires this call first; it hands the binding component, root and local field
		// count to ViewDataBinding before any view field is set.
		super(bindingComponent, root, localFieldCount);
		this.batteryPrompt = batteryPrompt;
		this.batteryPromptTips1 = batteryPromptTips1;
		this.batteryPromptTips2 = batteryPromptTips2;
		this.batteryView = batteryView;
		this.bottomLine = bottomLine;
		this.contentLayoutView = contentLayoutView;
		this.electricityBtn = electricityBtn;
		this.electricityIcon = electricityIconIv;
		this.electricityPercentage = electricityPercentage;
		this.recyclerView = recyclerView;
		this.topLayout = topLayout;
		this.warmTipsTips1 = warmTipsTips1;
		this.warmTipsTips2 = warmTipsTips2;
		this.warmTipsTitle = warmTipsTitle;
	}

}
