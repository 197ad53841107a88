/*
 * Hosts a store web page in a WebView built in code, which is the fragment's whole view, and hands
 * that WebView to CloudBase. On each view creation a new CloudBase is set up in a fixed order:
 * launcher, then page setup with the store URL, then WebView setup. refresh reloads the same URL.
 * onResume re-applies CloudBase's callback, and onDestroyView destroys the WebView.
 */
package com.torrelia.care.viewer.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torrelia.care.viewer.cloud.CloudBase;

import app.weburl.WebUrls;

/**
 * Home tab 2: the service store web page, driven by CloudBase (JS bridge, purchases).
 */
public class ServiceFragment extends Fragment {
    private WebView webView;
    private CloudBase cloudBase;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No layout file; the field is shared with refresh and onDestroyView.
        webView = new WebView(requireContext());
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh CloudBase for every new view, so it is always bound to the current WebView.
        cloudBase = new CloudBase();
        cloudBase.initLauncher((ComponentActivity) requireActivity());
        // Both progress hooks are empty, so this tab shows no loading dialog.
        cloudBase.setCloudBase(requireActivity(), "", null, WebUrls.storeUrl(), CloudBase.BUY_TYPE_CLOUD, webView,
                new CloudBase.ProgressDialogCallback() {
                    @Override
                    public void onShowProgressDialog() {
                    }

                    @Override
                    public void onDismissProgressDialog() {
                    }
                });
        cloudBase.initWebView(null);
    }

    /** Called when the tab is shown again: the page is loaded afresh. */
    public void refresh() {
        if (webView != null) {
            // Reloads from the start, so any page navigation inside the tab is dropped.
            webView.loadUrl(WebUrls.storeUrl());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cloudBase != null) {
            cloudBase.setCallback();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            // Clearing the field makes refresh a no-op until a new view is created.
            webView = null;
        }
        super.onDestroyView();
    }
}
