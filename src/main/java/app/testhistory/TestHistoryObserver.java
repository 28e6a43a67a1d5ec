/*
 * Handles LiveData changes for the test history fragment, with the type field choosing the
 * handler: 0 for the history response, 1 for a request whose success shows an email-sent message,
 * 2 for a request whose success leads to the login screen, 3 for the current admin, and any other
 * value for a list of stored history entities. Handlers write straight into the fragment's fields
 * and pass UI work to it through postAction, showMessage, secondaryDialog and its adapter. Each
 * Resource handler branches on status: SUCCESS checks the response code, ERROR shows a message,
 * LOADING only logs.
 */
package app.testhistory;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.alratia.xpresso.data.entity.CurrentAdminEntity;
import com.alratia.xpresso.data.entity.TestHistoryEntity;
import com.alratia.xpresso.data.model.CommonResponse;
import com.alratia.xpresso.data.model.Resource;
import com.alratia.xpresso.data.model.testhistoryresponse.ReportData;
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryData;
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryResponse;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.testhistory.TestHistoryFragment;
import history.TestHistoryScreenViewModel;

import app.adapter.LandingListAdapter;
import kotlin.collections.CollectionsKt;
import app.helpers.ErrorCodeUtils;
import logging.Logger;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;
import app.sorting.ComparatorHelper;
import kotlin.jvm.internal.Intrinsics;
import app.common.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class TestHistoryObserver implements Observer {
    // Selects which of the fragment's observed values this instance handles.
    public final int type;
    public final TestHistoryFragment fragment;

    public TestHistoryObserver(TestHistoryFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        TestHistoryFragment fragment = this.fragment;
        switch(this.type) {
            case 0: {
                Resource resource = (Resource)object;
                // The action with code 6 is posted only on the first emission; clearing the flag
                // keeps later emissions from posting it again.
                if(fragment.isFirstLoad) {
                    fragment.postAction(new FragmentAction(fragment, 6));
                    fragment.isFirstLoad = false;
                }
                View loadingView = fragment.getBinding().loadingView;
                if(loadingView != null) {
                    // The loading view is hidden for every status, including LOADING.
                    loadingView.setVisibility(View.GONE);
                }
                switch(resource.getStatus()) {
                    case SUCCESS: {
                        // isLoading is cleared only here; ERROR and LOADING leave it as it was.
                        fragment.isLoading = false;
                        TestHistoryResponse response = (TestHistoryResponse)resource.getData();
                        // A 200 response posts action code 0; a missing body or any code other
                        // than 200 and 204 posts code 1; a 204 posts nothing.
                        if(response != null && response.getResponseCode() == 200) {
                            fragment.postAction(new ResourceAction(fragment, resource, 0));
                        }
                        else {
                            TestHistoryResponse otherResponse = (TestHistoryResponse)resource.getData();
                            if(otherResponse == null || otherResponse.getResponseCode() != 204) {
                                fragment.postAction(new ResourceAction(fragment, resource, 1));
                            }
                            else {
                                // A 204 is taken as having no more entries, so only isLastPage
                                // changes.
                                fragment.isLastPage = true;
                            }
                        }
                        return;
                    }
                    case LOADING: {
                        Logger.e(new Object[0]);
                        return;
                    }
                    case ERROR: {
                        fragment.postAction(new ResourceAction(fragment, resource, 2));
                        Logger.e(new Object[0]);
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
            case 1: {
                Resource resource = (Resource)object;
                switch(resource.getStatus()) {
                    case SUCCESS: {
                        CommonResponse response = (CommonResponse)resource.getData();
                        // The code is compared as the string "200"; a null body gives null, which
                        // fails the test and takes the failure branch.
                        if(Intrinsics.areEqual((response == null ? null : response.getResponseCode()), "200")) {
                            TestHistoryScreenViewModel viewModel = fragment.viewModel;
                            fragment.showMessage(viewModel.messages.getMsg_email_sent_successfully());
                            // The secondary dialog is dismissed on success, failure and error
                            // alike, but only when it is set.
                            Dialog dialog = fragment.secondaryDialog;
                            if(dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        else {
                            Dialog dialog = fragment.secondaryDialog;
                            if(dialog != null) {
                                dialog.dismiss();
                            }
                            CommonResponse failedResponse = (CommonResponse)resource.getData();
                            // A missing body or a null message shows nothing to the user.
                            if(failedResponse != null) {
                                String errorMessage = failedResponse.getErrorMessage();
                                if(errorMessage != null) {
                                    fragment.showMessage(errorMessage);
                                }
                            }
                        }
                        return;
                    }
                    case LOADING: {
                        Logger.e(new Object[0]);
                        return;
                    }
                    case ERROR: {
                        Dialog dialog = fragment.secondaryDialog;
                        if(dialog != null) {
                            dialog.dismiss();
                        }
                        // On ERROR the message comes from the resource's common response, not from
                        // its data.
                        CommonResponse commonResponse = resource.getCommonResponse();
                        if(commonResponse != null) {
                            String errorMessage = commonResponse.getErrorMessage();
                            if(errorMessage != null) {
                                // Error code "-1010" swaps the server text for the view model's
                                // offline message; the check only runs when a non-null message
                                // exists, so a -1010 without one shows nothing.
                                if(ErrorCodeUtils.hasErrorCode(resource, "-1010")) {
                                    TestHistoryScreenViewModel viewModel = fragment.viewModel;
                                    fragment.showMessage(viewModel.messages.getMsgUserOffline());
                                }
                                else {
                                    fragment.showMessage(errorMessage);
                                }
                            }
                        }
                        Logger.e(new Object[0]);
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
            // Same handling as case 1, except that success resets the shared retry index and
            // navigates to the login screen.
            case 2: {
                Resource resource = (Resource)object;
                switch(resource.getStatus()) {
                    case SUCCESS: {
                        CommonResponse response = (CommonResponse)resource.getData();
                        if(Intrinsics.areEqual((response == null ? null : response.getResponseCode()), "200")) {
                            AppUtils.tryIndex = 0;
                            ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_testHistoryFragment_to_loginFragment);
                            // Navigation happens before the dialog is dismissed.
                            NavHostFragment.findNavController(fragment).navigate(directions);
                            Dialog dialog = fragment.secondaryDialog;
                            if(dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        else {
                            Dialog dialog = fragment.secondaryDialog;
                            if(dialog != null) {
                                dialog.dismiss();
                            }
                            CommonResponse failedResponse = (CommonResponse)resource.getData();
                            if(failedResponse != null) {
                                String errorMessage = failedResponse.getErrorMessage();
                                if(errorMessage != null) {
                                    fragment.showMessage(errorMessage);
                                }
                            }
                        }
                        return;
                    }
                    case LOADING: {
                        Logger.e(new Object[0]);
                        return;
                    }
                    case ERROR: {
                        Dialog dialog = fragment.secondaryDialog;
                        if(dialog != null) {
                            dialog.dismiss();
                        }
                        CommonResponse commonResponse = resource.getCommonResponse();
                        if(commonResponse != null) {
                            String errorMessage = commonResponse.getErrorMessage();
                            if(errorMessage != null) {
                                if(ErrorCodeUtils.hasErrorCode(resource, "-1010")) {
                                    TestHistoryScreenViewModel viewModel = fragment.viewModel;
                                    fragment.showMessage(viewModel.messages.getMsgUserOffline());
                                }
                                else {
                                    fragment.showMessage(errorMessage);
                                }
                            }
                        }
                        Logger.e(new Object[0]);
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
            case 3: {
                CurrentAdminEntity currentAdminEntity = (CurrentAdminEntity)object;
                // Stored as given, with no null check.
                fragment.currentAdmin = currentAdminEntity;
                return;
            }
            default: {
                // Any type other than 0 to 3 expects a list of TestHistoryEntity; null elements
                // are skipped, while a null list fails at the loop.
                List list = (List)object;
                ArrayList historyItems = new ArrayList();
                for(Object item: list) {
                    TestHistoryEntity entity = (TestHistoryEntity)item;
                    if(entity != null) {
                        // Each entity is rebuilt as TestHistoryData: the test id as a string, an
                        // empty string, the test data, an empty list, and a ReportData filled from
                        // the entity's scores, totals, nickname and test data.
                        TestHistoryData testHistoryData = new TestHistoryData(String.valueOf(entity.getTestId()), "", entity.getTestData(), CollectionsKt.emptyList(), new ReportData(entity.getAccuracyScoreValue(), entity.getAccuracyScore(), entity.getSpeedScoreValue(), entity.getSpeedScore(), entity.getTotalPerformance(), entity.getTimeTakenTotal(), entity.getNickName(), entity.getTestData()));
                        historyItems.add(testHistoryData);
                    }
                }
                // The content view is shown even when the list comes out empty.
                fragment.getBinding().contentView.setVisibility(View.VISIBLE);
                // Lists of zero or one items are left unsorted, since there is nothing to order.
                if(historyItems.size() > 1) {
                    CollectionsKt.sortWith(historyItems, new ComparatorHelper(10));
                }
                LandingListAdapter landingListAdapter = fragment.adapter;
                if(landingListAdapter != null) {
                    // With no adapter set, the built list is dropped.
                    landingListAdapter.setItems(historyItems);
                }
                LiveData historyLiveData = fragment.historyLiveData;
                if(historyLiveData != null) {
                    // Removes every observer this view lifecycle owner holds on the history data,
                    // this one included, so later changes to it no longer reach this handler.
                    historyLiveData.removeObservers(fragment.getViewLifecycleOwner());
                }
                Logger.e(new Object[0]);
            }
        }
    }
}
