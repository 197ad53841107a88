package factory;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

/** Factories for view models that take the Application. */
public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    public static ViewModelProvider.Factory create(Application application) {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application);
    }
}
