/*
 * Supplies a single process-wide factory that ViewModelProvider uses to build view models.
 * GroupViewModel gets the stored Application and a new GroupRepository each time. Any other class
 * falls back to NewInstanceFactory.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.group.GroupViewModel;
import app.repository.GroupRepository;

/** Builds the app's view models that need the Application and a repository. */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private static volatile AppViewModelFactory instance;
    private final Application application;

    private AppViewModelFactory(Application application) {
        this.application = application;
    }

    public static AppViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (AppViewModelFactory.class) {
                // The volatile field with a second null check under the lock yields one factory.
                // The Application passed by any later call is ignored.
                if (instance == null) instance = new AppViewModelFactory(application);
            }
        }
        return instance;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(GroupViewModel.class)) {
            return (T) new GroupViewModel(application, new GroupRepository());
        }
        return super.create(modelClass);
    }
}
