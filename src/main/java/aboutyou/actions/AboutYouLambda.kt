/*
 * Routes one callback shape to several about-you screen actions, chosen by actionId. Click ids
 * open the gender and age pickers, start the test save, or confirm skipping or leaving; the
 * remaining id consumes the save Resource. The fragment's confirmDialog ties these together: the
 * save click opens it as a loading dialog, and the result branches dismiss it before navigating or
 * showing a retry dialog. Pickers and confirm dialogs pass answers to AboutYouDialogCallback with
 * the same fragment.
 */
package aboutyou.actions

import android.os.Handler
import android.os.Looper
import android.view.View
import app.common.AppUtils
import app.common.GlobalFlags
import app.network.Session
import bottomsheet.OptionBottomSheetDialog
import androidx.lifecycle.viewModelScope
import com.alratia.xpresso.data.entity.TestHistoryEntity
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.Status
import com.alratia.xpresso.data.model.testsaveresponse.TestSaveResponse
import com.alratia.xpresso.ui.aboutyou.AboutYouFragment
import logging.Logger
import app.helpers.ErrorCodeUtils
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Ids 0..4 handle view clicks; any other id handles the test save result.
public class AboutYouLambda(
    val actionId: Int,
    val fragment: AboutYouFragment
) : Lambda<Unit>(1), (Any?) -> Unit {
  /**
   * p1 is cast per branch, a View for click ids and a Resource otherwise, so a mismatched argument
   * throws ClassCastException.
   */
  override fun invoke(p1: Any?) {
    when(actionId) {
      // Gender picker: four option labels in fixed order, with the current tvGender text passed
      // along; nothing opens when the fragment has no activity.
      0 -> {
        val it = p1 as View
        val activity = fragment.activity
        if(activity != null) {
          val dataList: ArrayList<String> = ArrayList()
          dataList.add(fragment.viewModel.labels.getMsg_male())
          dataList.add(fragment.viewModel.labels.getMsg_female())
          dataList.add(fragment.viewModel.labels.getMsg_other())
          dataList.add(fragment.viewModel.labels.getMsg_not_answer())
          OptionBottomSheetDialog(AboutYouDialogCallback(1, fragment),true,0,fragment.viewModel.labels.getButtonCancel(),
              fragment.viewModel.labels.getBtn_done(),"",dataList,fragment.binding.tvGender.getText().toString()).apply { setCancelable(true)
            show(activity.getSupportFragmentManager(), "option_bottom_sheet_dialog") }
        }
      }
      // Age picker: an empty option list and a prompt text instead, with the current tvAge text
      // passed in.
      1 -> {
        val it = p1 as View
        val activity = fragment.activity
        if(activity != null) {
          OptionBottomSheetDialog(AboutYouDialogCallback(0, fragment),false,99,fragment.viewModel.labels.getButtonCancel(),
              fragment.viewModel.labels.getBtn_done(),fragment.viewModel.labels.getMsg_please_enter_your_age(),
              arrayListOf<String>(),fragment.binding.tvAge.getText().toString()).apply { setCancelable(true)
            show(activity.getSupportFragmentManager(), "option_bottom_sheet_dialog") }
        }
      }
      // One filled field is enough because the three checks are joined by OR; for example, only an
      // education choice with empty gender and input still passes.
      2 -> {
        val it = p1 as View
        if(fragment.selectedGender.length > 0 || fragment.selectedEducation.length > 0 ||
            fragment.binding.etInput.getText().toString().length > 0) {
          fragment.binding.tvError?.visibility = View.GONE
          val activity = fragment.requireActivity()
          // Stored in confirmDialog so the save-result branch can dismiss it later.
          fragment.confirmDialog = AppUtils.showLoadingDialog(activity)
          // fillTestEntity runs only when the view model holds a parentTestEntity.
          fragment.viewModel.parentTestEntity?.let { fragment.fillTestEntity(it,false) }
        }
        else {
          // With all three fields empty, the required-fields message shows in tvError and no save
          // starts.
          fragment.binding.tvError?.visibility = View.VISIBLE
          fragment.binding.tvError?.text = fragment.viewModel.labels.getMsg_all_field_required()
        }
      }
      // Skip and exit build the same confirm dialog and differ in message, callback id (1 here, 0
      // for exit) and the extra skip text passed only here.
      3 -> {
        val it = p1 as View
        val requireActivity = fragment.requireActivity()
        val msg_are_you_sure_skip = fragment.viewModel.labels.getMsg_are_you_sure_skip()
        val buttonYes = fragment.viewModel.labels.getButtonYes()
        val buttonNo = fragment.viewModel.labels.getButtonNo()
        fragment.errorDialog = AppUtils.showAlertDialog(requireActivity,msg_are_you_sure_skip,buttonYes,buttonNo,true,null,
            AboutYouDialogCallback(1, fragment),fragment.viewModel.labels.getMsg_skip_dialog())
      }
      4 -> {
        val it = p1 as View
        val requireActivity = fragment.requireActivity()
        val msg_are_you_sure_exit = fragment.viewModel.labels.getMsg_are_you_sure_exit()
        val buttonYes = fragment.viewModel.labels.getButtonYes()
        val buttonNo = fragment.viewModel.labels.getButtonNo()
        fragment.errorDialog = AppUtils.showAlertDialog(requireActivity,msg_are_you_sure_exit,buttonYes,buttonNo,true,null,
            AboutYouDialogCallback(0, fragment),null)
      }
      else -> {
        // The save result's status picks between tracking plus a retry dialog, logging on loading,
        // or navigation.
        val resource = p1 as Resource<*>
        when (resource.getStatus()) {
          Status.ERROR -> {
            // Tracking sits in its own try, so a failure there, such as a non-numeric code,
            // doesn't stop the dismiss and dialog steps after it.
            try {
              val commonResponse = resource.getCommonResponse()
              val responseCode = commonResponse?.getResponseCode()
              // Null or empty codes are tracked as 0, others parsed: "500" becomes 500, while
              // "abc" throws and is caught below.
              val trackedCode = if(responseCode.isNullOrEmpty()) 0 else Integer.parseInt(responseCode)
              val errorMessage =
                resource.getCommonResponse()?.getErrorMessage()
              val email =  Session.userEmail
              // Launched in GlobalScope only when GlobalFlags.enabled, so the tracking call isn't
              // bound to the fragment's lifecycle.
              if(GlobalFlags.enabled) {
                GlobalScope.launch {
                  AppUtils.saveAppTrack(
                    email,"/api/v7/Test/Save",trackedCode.toInt(),
                    errorMessage,"") }
              }
            } catch (e:Exception){
              e.message
              Logger.e()
            }
            // Close the loading dialog from the save click before any error dialog appears.
            fragment.confirmDialog?.dismiss()
            resource.getCommonResponse()?.let { it ->
              val message = it.getErrorMessage()
              // A dialog appears only when an error message exists; the -1010 code swaps that
              // message for the offline label.
              if (message != null) {
                if(ErrorCodeUtils.hasErrorCode(resource, "-1010"))
                  fragment.showDialog(fragment.viewModel.labels.getMsgUserOffline(), fragment.viewModel.labels.getButton_Retry(),
                    fragment.viewModel.labels.getButtonCancel())
                else
                  fragment.showDialog(message,fragment.viewModel.labels.getButton_Retry(),
                    fragment.viewModel.labels.getButtonCancel())
              }
            }

            Logger.e()
          }
          Status.LOADING -> {
            Logger.e()
          }
          Status.SUCCESS -> {
            // The data is cast as nullable, so missing data compares null to 200 and falls to the
            // else branch.
            if ((resource.getData() as TestSaveResponse?)?.getResponseCode() == 200) {
              (resource.getData() as TestSaveResponse?)?.getData()?.let { testSaveData ->
                testSaveData.getTestId()?.let { testId ->
                  if (testId.isNotEmpty()) {
                    val reportData = testSaveData.getReportData()
                    // The non-empty id string becomes the number that keys both the history entity
                    // and the delayed prompt.
                    val id = testId.toInt()
                    val instituteTestId = AppUtils.instituteTestId
                    // A self-test (institute test id 0) skips storing history and goes straight to the next
                    // screen.
                    if (instituteTestId == 0) {
                      fragment.confirmDialog?.dismiss()
                      fragment.navigateToNextScreen()
                    } else if (AppUtils.isShowResult) {
                      val testHistoryEntity  = TestHistoryEntity(id,
                        reportData.getTest_date(),reportData.getAcuracyScoreValue(),
                        reportData.getAcuracyScore(),reportData.getSpeedScoreValue(),
                        reportData.getSpeedScore(),reportData.getTotalPerformance(),
                        reportData.getTimeTakenTotal(),reportData.getNickName())

                      val viewModel = fragment.viewModel
                      viewModel.viewModelScope.launch {
                        // Clearing precedes inserting in the same coroutine, so the new entry is
                        // written after existing history is removed.
                        viewModel.repository.clearHistoryTests()
                        viewModel.repository.insertHistoryTest(testHistoryEntity)
                        Logger.e()
                      }

                      // The history prompt is posted to the main looper 1000 ms later and receives
                      // the test id.
                      Handler(Looper.getMainLooper()).postDelayed(
                        { fragment.optionBottomSheetDialog(
                          "",
                          fragment.viewModel.labels.getOpen_History(),
                          fragment.viewModel.labels.getMsg_retrieve_history_title(),
                          fragment.viewModel.labels.getMsg_retrieve_history_description(), fragment.viewModel.labels.getMsg_no_thanks(),
                          fragment.viewModel.labels.getButtonYes(),id) },
                        1000
                      )
                    } else {
                      // Neither a self-test nor a result-showing test: close the loading dialog
                      // and move on without storing history.
                      fragment.confirmDialog?.dismiss()
                      fragment.navigateToNextScreen()
                    }
                  }
                }
              }
            } else {
              // Here the code goes to tracking as read, possibly null, unlike the 0 default in the
              // error branch.
              val responseCode = (resource.getData() as TestSaveResponse?)?.getResponseCode()
              val error = (resource.getData() as TestSaveResponse?)?.getErrorMessage()
              val email = Session.userEmail
              if(GlobalFlags.enabled) {
                GlobalScope.launch {
                  AppUtils.saveAppTrack(
                    email, "/api/v7/Test/Save", responseCode,
                    error, ""
                  )
                }
              }
              // A retry dialog follows only if the response carries an error message.
              fragment.confirmDialog?.dismiss()
              (resource.getData() as TestSaveResponse?)?.getErrorMessage()
                ?.let { fragment.showDialog(it, fragment.viewModel.labels.getButton_Retry(), fragment.viewModel.labels.getButtonCancel()) }
            }
          }
        }

      }
    }
  }
}
