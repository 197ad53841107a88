/*
 * Abstract data-binding base that holds nine views of a layout, including a nested
 * CameraStatusBinding, as final fields set once by its constructor. Subclasses supply the binding
 * component, root and observed field count, which go straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TorveDexBaseBinding extends ViewDataBinding {

	// views
	@NonNull
	public final LinearLayout actions;
	@NonNull
	public final TextView hint;
	@NonNull
	public final TextView title;
	@NonNull
	public final TextView subtitle;
	@NonNull
	public final ConstraintLayout container;
	@NonNull
	public final ImageView icon;
	@NonNull
	public final TextView message;
	@NonNull
	public final CameraStatusBinding included;
	@NonNull
	public final Button confirmButton;

	/**
	 * Fields are assigned in parameter order, which differs from their declaration order;
	 * subclasses must pass views in this parameter order.
	 */
	public TorveDexBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, TextView title
		, TextView subtitle
		, ConstraintLayout container
		, ImageView icon
		, TextView message
		, CameraStatusBinding included
		, Button confirmButton
		, TextView hint
		, LinearLayout actions
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.title = title;
		this.subtitle = subtitle;
		this.container = container;
		this.icon = icon;
		this.message = message;
		this.included = included;
		this.confirmButton = confirmButton;
		this.hint = hint;
		this.actions = actions;
	}

}
