/*
 * Empty ViewModel subclass that serves as a common base and adds nothing.
 */
package app.base.ui;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
