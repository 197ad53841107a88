/*
 * Abstract holder for an NVR local storage screen's views. A subclass passes the views in
 * constructor order, and they are kept as final fields. An NVRLocalStorageActivity arrives through
 * setActivity. The list, search and tip views are only referenced here; nothing in this class
 * configures them.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity;

public abstract class NvrLocalStorageBinding extends ViewDataBinding {
	/**
	 * The constructor never assigns this, so it stays null until set elsewhere.
	 */
	@Nullable
	public NVRLocalStorageActivity mActivity;

	/**
	 * Matching is positional. back, searchIcon and sdCardTip2 are all AppCompatImageView, so
	 * swapping two of them would still compile.
	 */
	public NvrLocalStorageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView back, AppCompatImageView searchIcon, RelativeLayout rlSearch, AppCompatImageView sdCardTip2, RelativeLayout sdCardTip2Parent, AppCompatTextView text2, RecyclerView textRecyclerView, AppCompatTextView text3, RelativeLayout text3Parent, AppCompatTextView textView4
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.back = back;
		this.searchIcon = searchIcon;
		this.rlSearch = rlSearch;
		this.sdCardTip2 = sdCardTip2;
		this.sdCardTip2Parent = sdCardTip2Parent;
		this.text2 = text2;
		this.textRecyclerView = textRecyclerView;
		this.text3 = text3;
		this.text3Parent = text3Parent;
		this.textView4 = textView4;
	}

	/**
	 * Abstract; the annotation permits a null activity.
	 */
	public abstract void setActivity(@Nullable NVRLocalStorageActivity Activity);

	@NonNull
	public final AppCompatImageView back;
	@NonNull
	public final AppCompatImageView searchIcon;
	@NonNull
	public final RelativeLayout rlSearch;
	@NonNull
	public final AppCompatImageView sdCardTip2;
	@NonNull
	public final RelativeLayout sdCardTip2Parent;
	@NonNull
	public final AppCompatTextView text2;
	/**
	 * Only the reference is kept; no adapter or layout manager is set on it here.
	 */
	@NonNull
	public final RecyclerView textRecyclerView;
	@NonNull
	public final AppCompatTextView text3;
	@NonNull
	public final RelativeLayout text3Parent;
	@NonNull
	public final AppCompatTextView textView4;
}
