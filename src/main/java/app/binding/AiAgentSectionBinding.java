/*
 * Wraps a layout whose root is a single TextView. inflate creates the view, optionally adds it to
 * parent, then hands it to bind, so root and textView always refer to the same TextView object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrelia.care.viewer.R;

public final class AiAgentSectionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final TextView root;

  @NonNull
  public final TextView textView;

  public AiAgentSectionBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.root = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static AiAgentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so the returned root is the inflated
    // view rather than the parent. When attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.item_my_ai_agent_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiAgentSectionBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name, because the NonNull annotation is not enforced at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView textView = (TextView) rootView;

    return new AiAgentSectionBinding((TextView) rootView, textView);
  }
}
