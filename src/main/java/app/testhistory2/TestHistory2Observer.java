/*
 * Reacts to LiveData results for the test history screen, with observerType choosing the handler:
 * 0 for the history list, and any other value for a request answered with a plain CommonResponse
 * whose success message is the email-sent text. For the list, a successful response with code 200
 * is flattened into TestHistory rows, written into the adapter's histories list and announced with
 * notifyDataSetChanged. Every outcome except LOADING dismisses the fragment's loading dialog.
 * Failures surface a message through showMessage, using the localised offline text when the error
 * code is -1010. The fragment's viewModel must be initialised before any branch that reads it.
 */
package app.testhistory2;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alratia.xpresso.data.model.CommonResponse;
import com.alratia.xpresso.data.model.Resource;
import com.alratia.xpresso.data.model.Status;
import com.alratia.xpresso.data.model.testHistory.TestHistory;
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryData;
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryResponse;
import com.alratia.xpresso.data.model.testhistoryresponse.TryData;
import com.alratia.xpresso.ui.testhistory2.TestHistory2Fragment;

import app.helpers.ErrorCodeUtils;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class TestHistory2Observer implements Observer {
    /**
     * 0 selects the history-list handler; every other value selects the CommonResponse handler in
     * the default branch.
     */
    public final int observerType;
    public final TestHistory2Fragment fragment;

    public TestHistory2Observer(TestHistory2Fragment testHistory2Fragment, int observerType) {
        this.observerType = observerType;
        this.fragment = testHistory2Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.observerType;
        TestHistory2Fragment testHistory2Fragment = this.fragment;
        ArrayList rows = null;
        switch (type) {
            case 0: {
                // The cast requires that this observer be registered on a LiveData that emits
                // Resource objects.
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(testHistory2Fragment, "this$0");
                Status status = resource.getStatus();
                switch (status) {
                    case SUCCESS: {
                        TestHistoryResponse testHistoryResponse = (TestHistoryResponse) resource.getData();
                        // Here the response code is compared as an int, while the other handler
                        // compares it with the string "200".
                        if (testHistoryResponse != null && testHistoryResponse.getResponseCode() == 200) {
                            testHistory2Fragment.getBinding().historyLayout.setVisibility(View.VISIBLE);
                            testHistory2Fragment.getBinding().emptyView.setVisibility(View.GONE);
                            TestHistory2Adapter testHistoryAdapter = testHistory2Fragment.adapter;
                            if (testHistoryAdapter != null) {
                                Iterable data = ((TestHistoryResponse) resource.getData()).getData();
                                if (data != null) {
                                    // Throws UninitializedPropertyAccessException if viewModel is
                                    // not yet set, so the list is filled only after the fragment
                                    // has created it.
                                    if (testHistory2Fragment.viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    rows = new ArrayList();
                                    // Each test contributes one row per try, carrying that try's
                                    // scores and its test_data JSON, followed by one separator row
                                    // with null scores and the interpretation flag set; two tests
                                    // with 2 and 1 tries give 5 rows.
                                    for (TestHistoryData testHistoryData : (Iterable<TestHistoryData>) data) {
                                        for (TryData tryData : testHistoryData.getTry_data()) {
                                            rows.add(new TestHistory(Integer.valueOf(tryData.getTest_try()), Integer.valueOf(tryData.getMemory()), Integer.valueOf(tryData.getConcentration()), Integer.valueOf(tryData.getTotal()), Integer.valueOf(tryData.getTime_taken()), tryData.getTest_data(), testHistoryData.getTestId(), testHistoryData.getInterpretation(), testHistoryData.getDate(), false));
                                        }
                                        rows.add(new TestHistory(null, null, null, null, null, null, testHistoryData.getTestId(), testHistoryData.getInterpretation(), testHistoryData.getDate(), true));
                                    }
                                    // Sorting is skipped for zero or one row, where order cannot
                                    // change. For longer lists the comparator, not insertion
                                    // order, decides where each separator row lands relative to
                                    // its attempts.
                                    if (rows.size() > 1) {
                                        kotlin.collections.CollectionsKt.sortWith(rows, new app.sorting.ComparatorHelper(11));
                                    }
                                }
                                // If the response has no data, rows stays null and the
                                // adapter keeps its old rows.
                                if (rows != null) {
                                    ArrayList histories = testHistoryAdapter.histories;
                                    if (histories != null) {
                                        // The adapter's list is final, so it is cleared and
                                        // refilled in place; notifyDataSetChanged then makes the
                                        // RecyclerView rebind every visible row.
                                        histories.clear();
                                    }
                                    if (histories != null) {
                                        histories.addAll(rows);
                                    }
                                    testHistoryAdapter.notifyDataSetChanged();
                                }
                            }
                            // The dialog is dismissed after the list update, and also when the
                            // adapter is null or the response has no data.
                            Dialog dialog = testHistory2Fragment.loadingDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            break;
                        }
                        // INVISIBLE keeps the list's layout space while the empty view is shown.
                        testHistory2Fragment.getBinding().historyLayout.setVisibility(View.INVISIBLE);
                        testHistory2Fragment.getBinding().emptyView.setVisibility(View.VISIBLE);
                        Dialog dialog = testHistory2Fragment.loadingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Reached for a null body or any code other than 200; the server's error
                        // message is shown only when the body carries one.
                        TestHistoryResponse failedResponse = (TestHistoryResponse) resource.getData();
                        if (failedResponse != null) {
                            String errorMessage = failedResponse.getErrorMessage();
                            if (errorMessage != null) {
                                testHistory2Fragment.showMessage(errorMessage);
                            }
                        }
                        break;
                    }
                    case LOADING: {
                        // LOADING only logs, and the loading dialog is left open.
                        Logger.e();
                        break;
                    }
                    case ERROR: {
                        // ERROR shows the empty view but leaves the visibility of historyLayout
                        // unchanged, so rows from an earlier success keep their state.
                        testHistory2Fragment.getBinding().emptyView.setVisibility(View.VISIBLE);
                        Dialog dialog = testHistory2Fragment.loadingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        CommonResponse commonResponse = resource.getCommonResponse();
                        if (commonResponse != null) {
                            String errorMessage = commonResponse.getErrorMessage();
                            if (errorMessage != null) {
                                // Code -1010 replaces the server text with the localised offline
                                // message. A message is shown only if the server supplied some
                                // error text.
                                if (ErrorCodeUtils.hasErrorCode(resource, "-1010")) {
                                    TestHistory2ViewModel viewModel = testHistory2Fragment.viewModel;
                                    if (viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    testHistory2Fragment.showMessage(viewModel.languageResponse.getMsgUserOffline());
                                } else {
                                    testHistory2Fragment.showMessage(errorMessage);
                                }
                            }
                        }
                        Logger.e();
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            default: {
                // Every non-zero observerType handles a CommonResponse result; a "200" code shows
                // the localised email-sent message.
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(testHistory2Fragment, "this$0");
                Status status = resource.getStatus();
                switch (status) {
                    case SUCCESS: {
                        CommonResponse commonResponse = (CommonResponse) resource.getData();
                        // areEqual also handles a null body, which counts as failure and falls
                        // through to the error path.
                        if (Intrinsics.areEqual(commonResponse != null ? commonResponse.getResponseCode() : null, "200")) {
                            TestHistory2ViewModel viewModel = testHistory2Fragment.viewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            testHistory2Fragment.showMessage(viewModel.languageResponse.getMsg_email_sent_successfully());
                            Dialog dialog = testHistory2Fragment.loadingDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            break;
                        }
                        // Failure path: the dialog is dismissed before the server's error message,
                        // if any, is shown.
                        Dialog dialog = testHistory2Fragment.loadingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        CommonResponse failedResponse = (CommonResponse) resource.getData();
                        if (failedResponse != null) {
                            String errorMessage = failedResponse.getErrorMessage();
                            if (errorMessage != null) {
                                testHistory2Fragment.showMessage(errorMessage);
                            }
                        }
                        break;
                    }
                    case LOADING: {
                        Logger.e();
                        break;
                    }
                    case ERROR: {
                        // Works like the list handler's ERROR branch, but does not touch the empty
                        // view.
                        Dialog dialog = testHistory2Fragment.loadingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        CommonResponse commonResponse = resource.getCommonResponse();
                        if (commonResponse != null) {
                            String errorMessage = commonResponse.getErrorMessage();
                            if (errorMessage != null) {
                                if (ErrorCodeUtils.hasErrorCode(resource, "-1010")) {
                                    TestHistory2ViewModel viewModel = testHistory2Fragment.viewModel;
                                    if (viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    testHistory2Fragment.showMessage(viewModel.languageResponse.getMsgUserOffline());
                                } else {
                                    testHistory2Fragment.showMessage(errorMessage);
                                }
                            }
                        }
                        Logger.e();
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
        }
    }
}
