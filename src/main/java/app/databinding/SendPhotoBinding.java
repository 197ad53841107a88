/*
 * Abstract binding for a photo-sending screen with an edit text, a ViewPager2 and an auto-complete
 * field. Static helpers inflate R.layout.activity_send_photo.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torrelia.hubiotmodule.R;

public abstract class SendPhotoBinding extends ViewDataBinding {

    public final AppCompatEditText inputEdit;
    public final ViewPager2 viewPager;
    public final AutoCompleteTextView suggestionInput;

    public SendPhotoBinding(final Object bindingComponent, final View root, final int n, final AppCompatEditText inputEdit, final ViewPager2 viewPager, final AutoCompleteTextView suggestionInput) {
        super(bindingComponent, root, n);
        this.inputEdit = inputEdit;
        this.viewPager = viewPager;
        this.suggestionInput = suggestionInput;
    }

    public static SendPhotoBinding inflate(final LayoutInflater layoutInflater) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static SendPhotoBinding inflateWithComponent(final LayoutInflater layoutInflater, final Object o) {
        // Inflates with no parent and without attaching, so the caller must add the root to a
        // hierarchy. The cast fails if that layout's binding is not a SendPhotoBinding.
        return (SendPhotoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_send_photo, null, false, o);
    }
}
