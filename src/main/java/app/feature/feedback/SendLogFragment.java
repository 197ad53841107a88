/*
 * Lists log files supplied by SendLogViewModel, lets the user pick which to send and reports each
 * file's result back into its row. onCreate creates the view model and registers this fragment as
 * its RequestCallback before onViewCreated builds the adapter from viewModel.getLogList(). The
 * title bar's right-hand text is the send control: updateSendButton enables it while an item is
 * checked or allSelected is set, and onPageShow starts the upload. The view model answers per file
 * through requestSuccess or requestFail, and onDestroy deletes the local log directory.
 */
package app.feature.feedback;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hm.base.R;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel;

import app.base.ui.BaseFragment;

import app.databinding.RecyclerViewBinding;

import app.device.ConnectionState;

import app.util2.ToastUtil;

import download.RequestCallback;

import viewmodel.SendLogViewModel;

import adapter.SendLogAdapter;

import factory.ViewModelFactories;

public class SendLogFragment extends BaseFragment implements RequestCallback {

    public SendLogAdapter adapter;
    public SendLogViewModel viewModel;
    public boolean allSelected;
    public RecyclerViewBinding binding;
    public TitleStatus titleStatus;

    /**
     * Depends on viewModel from onCreate; the adapter gets this fragment, the list returned by
     * viewModel.getLogList() and the context.
     */
    private void setupRecyclerView() {

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new SendLogAdapter(this, viewModel.getLogList(), getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Acts only while the fragment is attached, and a file name with no matching row is ignored.
     * For a found row the download control is hidden and the given status label shown, then every
     * row is rebound through notifyDataSetChanged.
     */
    public final void updateItemStatus(String fileName, String status) {
        if (isAdded()) {
            SendLogListModel title = adapter.findItem(fileName);

            if(title == null) {
                return;
            }
            title.setDownloadVisible(false);
            title.setDownloadStatus(status);
            title.setDownloadStatusVisible(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * With a checked item or allSelected the title text gets the check color and is enabled;
     * otherwise it gets the uncheck color and is disabled. Both branches do nothing while
     * titleView is still null.
     */
    public final void updateSendButton() {
        if (adapter.hasCheckedItem() || allSelected) {
            if (titleView != null) {
                titleView.setTextColor(getResources().getColor(R.color.navigation_check_color));
                titleView.setEnabled(true);
            }
        } else {
            if (titleView != null) {
                titleView.setTextColor(getResources().getColor(R.color.navigation_uncheck_color));
                titleView.setEnabled(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and built by ViewModelFactories from the
        // application; registering the callback routes upload results to requestSuccess and
        // requestFail.
        viewModel = ViewModelProviders.of(this, ViewModelFactories.create(getActivity().getApplication())).get(SendLogViewModel.class);
        viewModel.setRequestCallback(this);
    }

    @Override
    public View createContentView(ViewGroup container) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), com.torrelia.care.viewer.R.layout.send_log_fragment, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes an empty name as the current file, then has the view model clear the log folder
        // under the connection's files path.
        viewModel.setCurrentFile("");
        String dir = ConnectionState.getFilesPath(getContext()) + "/log";
        viewModel.clearDirectory(dir);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the send control on every resume so it matches the current selection.
        updateSendButton();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public void onPageShow() {
        // Sends when any item is selected or allSelected is set, passing allSelected on to the
        // view model; otherwise it only shows a long toast asking the user to pick a log.
        if (adapter.hasSelectedItem() || allSelected) {
            viewModel.sendLogs(allSelected);
        } else {
            ToastUtil.showLong(getString(R.string.log_select_prompt));
        }
    }

    @Override
    public void onTitleCreated(TextView titleView) {
        // Kept so updateSendButton can recolor and enable the send text later.
        this.titleView = titleView;
    }

    @Override
    public void requestFail(String name) {
        // Results can arrive after the user leaves, so they are dropped when detached or when the
        // activity is finishing. A failure shows the retry label on that file's row.
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            updateItemStatus(name, getString(R.string.retry_btn));
        }
    }

    @Override
    public void requestSuccess(String name) {
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            updateItemStatus(name, getString(R.string.success));
        }
    }

    @Override
    public TitleStatus getTitleStatus() {
        titleStatus = new TitleStatus();
        titleStatus.setTitle(getString(R.string.root_sidebar_send_log_label));
        titleStatus.setBackVisible(true);
        titleStatus.setRightText(getString(R.string.send));
        titleStatus.setNextStepVisible(true);
        // The send text starts in the unchecked color; updateSendButton changes it once the title
        // view is known.
        titleStatus.setRightTextColor(getResources().getColor(R.color.navigation_uncheck_color));
        return titleStatus;
    }
}
