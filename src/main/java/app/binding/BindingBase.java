/*
 * Empty abstract base for view bindings, leaving getRoot to each subclass.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

public abstract class BindingBase implements ViewBinding {

}
