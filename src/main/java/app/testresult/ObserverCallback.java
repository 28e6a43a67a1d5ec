/*
 * Observes LiveData for the test-result fragment, and the kind given at construction decides the
 * payload. Kind 0 takes a Resource wrapping a test-history network response: it saves each item
 * through the fragment's view model, shows the results, dismisses the loading dialog and reports
 * failures. Any other kind takes a list of stored TestHistoryEntity rows and turns them into
 * TestHistoryData so it can use the same bindTestResult call. The fragment's viewModel must be set
 * before a callback touches it, otherwise an UninitializedPropertyAccessException is thrown.
 */
package app.testresult;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.alratia.xpresso.data.entity.TestHistoryEntity;
import com.alratia.xpresso.data.model.CommonResponse;
import com.alratia.xpresso.data.model.Resource;
import com.alratia.xpresso.data.model.Status;
import com.alratia.xpresso.data.model.testhistoryresponse.ReportData;
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryData;
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryResponse;
import com.alratia.xpresso.ui.testresult.TestResultFragment;

import kotlin.collections.CollectionsKt;
import app.common.GlobalFlags;
import app.common.SaveAppTrackCoroutine;
import kotlinx.coroutines.GlobalScope;
import app.helpers.ErrorCodeUtils;
import logging.LoggerHolder;
import app.network.Session;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ObserverCallback implements Observer {
    /**
     * 0 means the payload is a Resource and any other value means a List of TestHistoryEntity; a
     * mismatched pairing fails with ClassCastException at the cast.
     */
    public final int kind;
    public final TestResultFragment fragment;

    public ObserverCallback(TestResultFragment testResultFragment, int kind) {
        this.kind = kind;
        this.fragment = testResultFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Status status;
        int kind = this.kind;
        TestResultFragment testResultFragment = this.fragment;
        switch (kind) {
            case 0:
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(testResultFragment, "this$0");
                status = resource.getStatus();
                // Branches on the enum's declaration position directly, so reordering the Status
                // constants changes which branch runs.
                int ordinal = status.ordinal();
                GlobalScope appScope = GlobalScope.INSTANCE;
                if (ordinal == 0) {
                    TestHistoryResponse testHistoryResponse = (TestHistoryResponse) resource.getData();
                    // A response code of 200 stores, binds and dismisses; a null body falls
                    // through to the checks below.
                    if (testHistoryResponse != null && testHistoryResponse.getResponseCode() == 200) {
                        ArrayList<TestHistoryData> data = ((TestHistoryResponse) resource.getData()).getData();
                        if (data != null) {
                            // Each item gets its own coroutine on the view model's scope, so the
                            // saves may finish after the list is bound. A non-numeric testId makes
                            // parseInt throw here, which skips both binding and dismissing.
                            for (TestHistoryData testHistoryData : data) {
                                TestResultViewModel testReportViewModel = testResultFragment.viewModel;
                                if (testReportViewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    // Unreachable: the call above always throws.
                                    throw null;
                                }
                                TestHistoryEntity testHistoryEntity = new TestHistoryEntity(Integer.parseInt(testHistoryData.getTestId()), testHistoryData.getDate(), testHistoryData.getReportData().getAcuracyScoreValue(), testHistoryData.getReportData().getAcuracyScore(), testHistoryData.getReportData().getSpeedScoreValue(), testHistoryData.getReportData().getSpeedScore(), testHistoryData.getReportData().getTotalPerformance(), testHistoryData.getReportData().getTimeTakenTotal(), testHistoryData.getReportData().getNickName());
                                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(testReportViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new HistorySaveLambda(testReportViewModel, testHistoryEntity, null));
                            }
                        }
                        // Reads the same list again; a null list leaves the screen unbound but
                        // still dismisses the dialog.
                        ArrayList<TestHistoryData> historyData = ((TestHistoryResponse) resource.getData()).getData();
                        if (historyData != null) {
                            testResultFragment.bindTestResult(historyData);
                        }
                        Dialog dialog = testResultFragment.loadingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                            return;
                        }
                        return;
                    }
                    TestHistoryResponse testHistoryResponse5 = (TestHistoryResponse) resource.getData();
                    // Code 401 dismisses the dialog and shows the view model's
                    // logged-in-on-another-device message instead of the server text.
                    if (testHistoryResponse5 != null && testHistoryResponse5.getResponseCode() == 401) {
                        Dialog dialog = testResultFragment.loadingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        TestResultViewModel testReportViewModel2 = testResultFragment.viewModel;
                        if (testReportViewModel2 != null) {
                            testResultFragment.showMessageDialog(testReportViewModel2.messages.getMsg_logged_in_other_device());
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    }
                    // Any other code, or a null body: the code and error message become null when
                    // the body is null, and both are sent to tracking.
                    TestHistoryResponse testHistoryResponse6 = (TestHistoryResponse) resource.getData();
                    Integer valueOf = testHistoryResponse6 != null ? Integer.valueOf(testHistoryResponse6.getResponseCode()) : null;
                    TestHistoryResponse testHistoryResponse7 = (TestHistoryResponse) resource.getData();
                    String errorMessage = testHistoryResponse7 != null ? testHistoryResponse7.getErrorMessage() : null;
                    String str = Session.userEmail;
                    if (GlobalFlags.enabled) {
                        // Launched on GlobalScope without waiting, so the tracking call is not
                        // cancelled when the fragment goes away.
                        BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAppTrackCoroutine(str, "/api/v7/Test/History", valueOf, errorMessage, "", null));
                    }
                    Dialog dialog = testResultFragment.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    TestHistoryResponse testHistoryResponse8 = (TestHistoryResponse) resource.getData();
                    // The server message is shown only when both the body and its message are
                    // non-null; otherwise nothing is shown.
                    if (testHistoryResponse8 != null) {
                        String message = testHistoryResponse8.getErrorMessage();
                        if (message != null) {
                            testResultFragment.showMessageDialog(message);
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (ordinal == 1) {
                    // Ordinal 1 dismisses first, then reports from the CommonResponse rather than
                    // from the typed body.
                    Dialog dialog = testResultFragment.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    CommonResponse commonResponse = resource.getCommonResponse();
                    if (commonResponse != null) {
                        String errorMessage = commonResponse.getErrorMessage();
                        if (errorMessage != null) {
                            // Error code "-1010" swaps the server text for the view model's
                            // user-offline message; any other code shows the server text as it is.
                            if (ErrorCodeUtils.hasErrorCode(resource, "-1010")) {
                                TestResultViewModel testReportViewModel3 = testResultFragment.viewModel;
                                if (testReportViewModel3 != null) {
                                    testResultFragment.showMessageDialog(testReportViewModel3.messages.getMsgUserOffline());
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                            } else {
                                testResultFragment.showMessageDialog(errorMessage);
                            }
                        }
                    }
                    CommonResponse commonResponse2 = resource.getCommonResponse();
                    String responseCode;
                    // Example: responseCode "500" gives 500, and a null response or code gives
                    // null; non-numeric text makes parseInt throw before tracking runs.
                    Integer valueOf2 = (commonResponse2 == null || (responseCode = commonResponse2.getResponseCode()) == null) ? null : Integer.parseInt(responseCode);
                    CommonResponse commonResponse3 = resource.getCommonResponse();
                    String errorMessage4 = commonResponse3 != null ? commonResponse3.getErrorMessage() : null;
                    String str2 = Session.userEmail;
                    if (GlobalFlags.enabled) {
                        BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAppTrackCoroutine(str2, "/api/v7/Test/History", valueOf2, errorMessage4, "", null));
                    }
                    LoggerHolder.logger.d(new Object[0]);
                    return;
                } else if (ordinal != 2) {
                    return;
                } else {
                    LoggerHolder.logger.d(new Object[0]);
                    return;
                }
            default:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(testResultFragment, "this$0");
                // Rebuilds network-shaped items from stored rows: the date becomes "", the list
                // argument is empty, and testData fills both the item and its ReportData.
                ArrayList historyItems = new ArrayList();
                // Throws on a null list instead of treating it as empty.
                Intrinsics.checkNotNullExpressionValue(list, "list");
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    TestHistoryEntity entity = (TestHistoryEntity) it.next();
                    historyItems.add(new TestHistoryData(String.valueOf(entity.getTestId()), "", entity.getTestData(), CollectionsKt.emptyList(), new ReportData(entity.getAccuracyScoreValue(), entity.getAccuracyScore(), entity.getSpeedScoreValue(), entity.getSpeedScore(), entity.getTotalPerformance(), entity.getTimeTakenTotal(), entity.getNickName(), entity.getTestData())));
                }
                // An empty list binds nothing, so whatever is already on screen stays.
                if (!historyItems.isEmpty()) {
                    testResultFragment.bindTestResult(historyItems);
                    return;
                }
                return;
        }
    }
}
