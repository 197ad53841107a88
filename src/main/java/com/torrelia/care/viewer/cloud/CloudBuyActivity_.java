/*
 * Adds the wiring that CloudBuyActivity depends on. In onCreate it installs a thread-dispatching
 * CloudBase and registers for view-change callbacks. After each setContentView it fires those
 * callbacks, so setViewProperty runs once the views exist. It also keeps a bean map keyed by class
 * and provides intent builders that start from a Context or a Fragment.
 */
package com.torrelia.care.viewer.cloud;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import tracking.PageTrack;

@PageTrack
public final class CloudBuyActivity_
    extends CloudBuyActivity
    implements beans.BeanStore, views.ViewSource, views.ViewChangeListener
{

    private final views.ViewChangeNotifier onViewChangedNotifier_ = new views.ViewChangeNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    private void init_(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so cloudBase is already set when the parent's onCreate
        // runs.
        cloudBase = CloudBaseDispatcher.create(this, null);
        // Registers with whichever notifier is current at this point, which is
        // onViewChangedNotifier_ because of the swap in onCreate.
        views.ViewChangeNotifier.registerListener(this);
    }

    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null for any class that was never passed to putBean.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to come before init_ so the registration reaches this activity's notifier.
        // The previous notifier is restored after super.onCreate.
        views.ViewChangeNotifier previousNotifier = views.ViewChangeNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        views.ViewChangeNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(views.ViewSource hasViews) {
        setViewProperty();
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies the registered listener (this activity), whose onViewChanged calls
        // setViewProperty once the layout is inflated; the other two overloads do the same.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CloudBuyActivity_ .IntentBuilder intent(Context context) {
        return new CloudBuyActivity_ .IntentBuilder(context);
    }

    public static CloudBuyActivity_ .IntentBuilder intent(Fragment fragment) {
        return new CloudBuyActivity_ .IntentBuilder(fragment);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder
        extends intents.IntentBuilderBase
    {

        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CloudBuyActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // or getActivity returns null.
            super(fragment.getActivity(), CloudBuyActivity_.class);
            this.fragment = fragment;
        }

    }

}
