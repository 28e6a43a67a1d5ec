/*
 * Runs a timed drag-and-drop puzzle: ten shape images are dragged from their start positions into
 * ten numbered slots, and the screen records how the user handled them. onTouch starts a drag for
 * any shape or slot view and counts taps on the parent layout. onDrag follows each drag, moves
 * shapes between start positions and slots, and keeps slotValues (slot tag to drawable id, 0
 * meaning empty) in step with the images; it also updates the per-shape drag and click statistics.
 * Once no slot holds 0, a done dialog opens, and leaving for recall runs submitResult, which
 * scores the three rows from the drawable ids, turns them into shape numbers and hands everything
 * to the view model. onViewCreated must run before any drag, since it sets the view tags, the
 * empty slots and the statistics lists that every handler looks up.
 */
package com.alratia.xpresso.ui.numberorder

import android.app.Dialog
import android.content.ClipData
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.fragment.findNavController
import com.alratia.xpresso.databinding.LlHeaderAudioBinding
import base.BaseFragment
import base.DisplayConfig
import app.extensions.ViewClickBinder
import app.common.autoCleared
import com.alratia.xpresso.data.entity.ShapeExecutionEntity
import com.alratia.xpresso.data.model.ShapeClick
import com.alratia.xpresso.data.model.ShapeDrag
import com.alratia.xpresso.databinding.NumberOrderFragmentBinding
import com.alratia.xpresso.global.R
import app.common.AppUtils
import app.common.SoundPlayer
import androidx.core.content.ContextCompat
import app.dialog.DialogCallback
import androidx.lifecycle.ViewModelProvider
import com.alratia.xpresso.databinding.LlHeaderBinding
import app.ui.FeatureFlags
import logging.Logger
import app.numberorder.CountdownTimer
import app.numberorder.NumberOrderViewModel
import app.helpers.ErrorCodeUtils
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Acts as the drag listener for the slots and the main layout, as the touch listener for the
 * shapes, the slots and the parent layout, and as the callback of the done dialog, so all these
 * events reach the handlers below.
 */
class NumberOrderFragment : BaseFragment(), View.OnDragListener, View.OnLongClickListener, View.OnTouchListener, DialogCallback {
    lateinit var viewModel: NumberOrderViewModel
    /**
     * Holds the done dialog created by showDoneDialog; onResult and goToRecall dismiss it.
     */
    var alertDialog: Dialog? = null
    /**
     * The view whose touch started the current drag; onDrag falls back to it when the drag event
     * carries no local state.
     */
    var draggedView: View? = null
    /**
     * onTouch clears it when a drag starts and the ACTION_DROP branch of onDrag sets it. The
     * ACTION_DRAG_ENDED branch uses it to tell that no listener handled the drop, and then puts
     * the dragged image back.
     */
    var dropHandled = false
    /**
     * Started in onViewCreated and cancelled in exitToLanding, goToRecall and onDestroy.
     */
    var countDownTimer: CountdownTimer? = null

    /**
     * submitResult subtracts it from three minutes to get the elapsed seconds; left at 0, it gives
     * 180.
     */
    var timeLeftMillis = 0L

    /**
     * Statistics of taps on the parent layout, kept by onTouch. pressCount counts finished
     * presses, totalPressDuration sums their lengths in milliseconds, and pressStartMillis holds
     * the time of the current ACTION_DOWN. Both totals go to the view model in submitResult.
     */
    var pressCount = 0L
    var totalPressDuration = 0L
    var pressStartMillis = 0L
    var pendingDialog: Dialog? = null
    /**
     * Maps each drop slot tag ("6" to "16", without "9") to the drawable id of the shape in it,
     * with 0 for an empty slot; the done check is that no value is 0. submitResult rewrites the
     * values as shape numbers and adds the fixed slots "1" to "5" and "9".
     */
    val slotValues = HashMap<String, Int>()

    /**
     * Tags that onViewCreated sets on the shape views; onTouch, onDrag and the statistics lists
     * identify a shape by them. onViewCreated sets ten of them, and tagA8 is not among those.
     */
    val tagA1 = "imgNumberA1"
    val tagA2 = "imgNumberA2"
    val tagA3 = "imgNumberA3"
    val tagA4 = "imgNumberA4"
    val tagA5 = "imgNumberA5"
    val tagA6 = "imgNumberA6"
    val tagA7 = "imgNumberA7"
    val tagA8 = "imgNumberA8"
    val tagA9 = "imgNumberA9"
    val tagA10 = "imgNumberA10"
    val tagA11 = "imgNumberA11"

    /**
     * Tags of the slot views B1 to B16 and keys of slotValues. Only "6" to "16" without "9" take
     * drops; submitResult fills the rest with fixed shapes.
     */
    val valueOne = "1"
    val valueTwo = "2"
    val valueThree = "3"
    val valueFour = "4"
    val valueFive = "5"
    val valueSix = "6"
    val valueSeven = "7"
    val valueEight = "8"
    val valueNine = "9"
    val valueTen = "10"
    val valueEleven = "11"
    val valueTwelve = "12"
    val valueThirteen = "13"
    val valueFourteen = "14"
    val valueFifteen = "15"
    val valueSixteen = "16"

    var confirmDialog: Dialog? = null

    /**
     * Assigned in onCreateView before any other method reads it; every handler reaches the shape
     * and slot views through it.
     */
    var numberOrderFragmentBinding: NumberOrderFragmentBinding by autoCleared(this)

    /**
     * One ShapeDrag and one ShapeClick per draggable shape, keyed by its tag and refilled in
     * onViewCreated. onDrag adds to a ShapeDrag when a drag of that shape ends on a slot, and to a
     * ShapeClick when it ends elsewhere; submitResult pairs the two lists by shapeId.
     */
    val shapeDrags = ArrayList<ShapeDrag>()
    val shapeClicks = ArrayList<ShapeClick>()
    /**
     * Tag of the parent layout; onTouch compares against it to tell taps on the background from
     * touches on shapes and slots.
     */
    val mainTag = "main"

    /**
     * True only for the eight blue drawables. Null, 0 and every red id give false, so in the row
     * scores an empty slot counts as not blue.
     */
    fun isBlueShape(resId: Int?): Boolean {
        return when (resId) {
            R.drawable.android_1_blue_big,
            R.drawable.android_1_blue_small,
            R.drawable.android_2_blue_big,
            R.drawable.android_2_blue_small,
            R.drawable.android_3_blue_big,
            R.drawable.android_3_blue_small,
            R.drawable.android_4_blue_big,
            R.drawable.android_4_blue_small -> true
            else -> false
        }
    }

    /**
     * True only for the eight small drawables. Null, 0 and every big id give false, so in the row
     * scores an empty slot counts as not small.
     */
    fun isSmallShape(res: Int?): Boolean {
        return when (res) {
            R.drawable.android_1_blue_small,
            R.drawable.android_1_red_small,
            R.drawable.android_2_blue_small,
            R.drawable.android_2_red_small,
            R.drawable.android_3_blue_small,
            R.drawable.android_3_red_small,
            R.drawable.android_4_blue_small,
            R.drawable.android_4_red_small -> true
            else -> false
        }
    }

    // Formats a duration in milliseconds as mm:ss
    fun formatTime(millis: Long): String {
        // Minutes are taken modulo 60, so hours drop out: 135000 ms gives "02:15", and 3725000 ms
        // (62 minutes 5 seconds) gives "02:05".
        val unit = TimeUnit.MILLISECONDS
        return String.format(
            Locale.getDefault(),
            "%02d:%02d",
            unit.toMinutes(millis) % 60,
            unit.toSeconds(millis) % 60
        )
    }

    /**
     * Matches the eleven shape tags, tagA8 included, by exact string. onDrag uses it to tell a
     * shape dragged from its start position from a dragged slot, whose tag is a number.
     */
    fun isNumberSlotTag(tag: String): Boolean = when (tag) {
        tagA1, tagA2, tagA3, tagA4,
        tagA5, tagA6, tagA7, tagA8,
        tagA9, tagA10, tagA11
        -> true

        else -> false
    }

    /**
     * Leaves for the landing screen without submitting a result. The timer is cancelled and
     * tryIndex is reset, and any playing sound is released before the terminate event is logged
     * and navigation runs.
     */
    fun exitToLanding() {
        countDownTimer?.cancel()
        AppUtils.tryIndex = 0
        if (SoundPlayer.isPlaying()) SoundPlayer.release()
        FeatureFlags.logEvent(
            "TestTerminate",
            AppUtils.getDeviceInfo().deviceOS
        )
        findNavController().navigate(R.id.action_numberOrderFragment_to_landingScreenFragment)
    }

    /**
     * Leaving for recall always submits the result with aborted set to false, whichever way it
     * is reached.
     */
    fun goToRecall() {
        Logger.logger.d()
        alertDialog?.dismiss()
        countDownTimer?.cancel()
        submitResult(aborted = false)
        findNavController().navigate(R.id.action_numberOrderFragment_to_shapeOrderRecallFragment)
    }

    /**
     * Reached through the view model's exitEvent observer set up in onViewCreated.
     */
    private fun onExitEvent() {
        exitToLanding()
    }

    /**
     * Reached through the view model's recallEvent observer set up in onViewCreated.
     */
    private fun onRecallEvent() {
        goToRecall()
    }

    /**
     * Sets both the enabled state and the look. Enabled gives full alpha, white text and the login
     * button tint; disabled gives alpha 0.4 and the disabled tint. Every step goes through ?.
     * calls, so nothing happens when the layout has no llHeader.
     */
    fun setNextButtonEnabled(enabled: Boolean) {
        numberOrderFragmentBinding.llHeader?.btnNext?.isEnabled = enabled
        if (enabled) {
            val btn = numberOrderFragmentBinding.llHeader?.btnNext
            btn?.alpha = 1.0f
            btn?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            btn?.let {
                FeatureFlags.setBackgroundTint(
                    it,
                    ContextCompat.getColor(requireContext(), R.color.landing_login_btn)
                )
            }
        } else {
            val btn = numberOrderFragmentBinding.llHeader?.btnNext
            btn?.alpha = 0.4f
            btn?.let {
                FeatureFlags.setBackgroundTint(
                    it,
                    ContextCompat.getColor(requireContext(), R.color.disable_next_button)
                )
            }
            // Removing the state list animator drops the pressed-state animation while the button
            // is disabled; the enabled branch does not set it back.
            btn?.stateListAnimator = null
        }
    }

    /**
     * The dialog's texts come from the view model, and this fragment is passed as its callback, so
     * the user's answer arrives in onResult.
     */
    fun showDoneDialog() {
        alertDialog = AppUtils.showAlertDialog(
            requireActivity(),
            viewModel.texts.msg_alert_done,
            viewModel.texts.buttonYes,
            viewModel.texts.buttonNo,
            true,
            5000L,
            this,
            null
        )
    }

    /**
     * Puts a shape back at its start position. Each of the ten draggable drawables maps to the
     * view whose tag shapeResourceForTag maps to that same drawable; that view is made visible and
     * gets the drawable again. For example, android_3_blue_small shows imgNumberA1 again. Any
     * other id, including 0, changes nothing.
     */
    fun showShapeImage(resId: Int) {
        when (resId) {
            R.drawable.android_2_blue_big -> {
                numberOrderFragmentBinding.imgNumberA11.visibility = View.VISIBLE
                numberOrderFragmentBinding.imgNumberA11.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.android_2_blue_big))
            }

            R.drawable.android_2_blue_small -> {
                numberOrderFragmentBinding.imgNumberA6.visibility = View.VISIBLE
                numberOrderFragmentBinding.imgNumberA6.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.android_2_blue_small))
            }

            R.drawable.android_2_red_big -> {
                numberOrderFragmentBinding.imgNumberA2.visibility = View.VISIBLE
                numberOrderFragmentBinding.imgNumberA2.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.android_2_red_big))
            }

            R.drawable.android_3_blue_big -> {
                numberOrderFragmentBinding.imgNumberA9.visibility = View.VISIBLE
                numberOrderFragmentBinding.imgNumberA9.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.android_3_blue_big))
            }

            R.drawable.android_3_blue_small -> {
                numberOrderFragmentBinding.imgNumberA1.visibility = View.VISIBLE
                numberOrderFragmentBinding.imgNumberA1.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.android_3_blue_small))
            }

            R.drawable.android_3_red_big -> {
                numberOrderFragmentBinding.imgNumberA4.visibility = View.VISIBLE
                numberOrderFragmentBinding.imgNumberA4.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.android_3_red_big))
            }

            R.drawable.android_4_blue_big -> {
                numberOrderFragmentBinding.imgNumberA5.visibility = View.VISIBLE
                numberOrderFragmentBinding.imgNumberA5.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.android_4_blue_big))
            }

            R.drawable.android_4_blue_small -> {
                numberOrderFragmentBinding.imgNumberA3.visibility = View.VISIBLE
                numberOrderFragmentBinding.imgNumberA3.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.android_4_blue_small))
            }

            R.drawable.android_4_red_big -> {
                numberOrderFragmentBinding.imgNumberA7.visibility = View.VISIBLE
                numberOrderFragmentBinding.imgNumberA7.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.android_4_red_big))
            }

            R.drawable.android_4_red_small -> {
                numberOrderFragmentBinding.imgNumberA10.visibility = View.VISIBLE
                numberOrderFragmentBinding.imgNumberA10.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.android_4_red_small))
            }
        }
    }

    /**
     * Yes goes to recall, which submits the result. No only closes the dialog and re-enables Next
     * if every slot is still filled, since each drop disabled it.
     */
    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        alertDialog?.dismiss()
        if (positive) {
            goToRecall()
        } else {
            if (!slotValues.containsValue(0)) {
                setNextButtonEnabled(true)
            }
        }
    }

    /**
     * Inflates the layout and builds NumberOrderFragmentBinding from views found by id.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.number_order_fragment, container, false)

        // Looks up a view the layout must contain
        fun <T : View> requireChild(id: Int): T =
            rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // bottomLayout and imgNumberB9 are only checked to exist. Any missing required view throws
        // at once, with its resource name in the message.
        requireChild<LinearLayout>(R.id.bottomLayout)
        val imgNumberA1 = requireChild<AppCompatImageView>(R.id.imgNumberA1)
        val imgNumberA10 = requireChild<AppCompatImageView>(R.id.imgNumberA10)
        val imgNumberA11 = requireChild<AppCompatImageView>(R.id.imgNumberA11)
        val imgNumberA2 = requireChild<AppCompatImageView>(R.id.imgNumberA2)
        val imgNumberA3 = requireChild<AppCompatImageView>(R.id.imgNumberA3)
        val imgNumberA4 = requireChild<AppCompatImageView>(R.id.imgNumberA4)
        val imgNumberA5 = requireChild<AppCompatImageView>(R.id.imgNumberA5)
        val imgNumberA6 = requireChild<AppCompatImageView>(R.id.imgNumberA6)
        val imgNumberA7 = requireChild<AppCompatImageView>(R.id.imgNumberA7)
        val imgNumberA9 = requireChild<AppCompatImageView>(R.id.imgNumberA9)
        val imgNumberB1 = requireChild<AppCompatImageView>(R.id.imgNumberB1)
        val imgNumberB10 = requireChild<AppCompatImageView>(R.id.imgNumberB10)
        val imgNumberB11 = requireChild<AppCompatImageView>(R.id.imgNumberB11)
        val imgNumberB12 = requireChild<AppCompatImageView>(R.id.imgNumberB12)
        val imgNumberB13 = requireChild<AppCompatImageView>(R.id.imgNumberB13)
        val imgNumberB14 = requireChild<AppCompatImageView>(R.id.imgNumberB14)
        val imgNumberB15 = requireChild<AppCompatImageView>(R.id.imgNumberB15)
        val imgNumberB16 = requireChild<AppCompatImageView>(R.id.imgNumberB16)
        val imgNumberB2 = requireChild<AppCompatImageView>(R.id.imgNumberB2)
        val imgNumberB3 = requireChild<AppCompatImageView>(R.id.imgNumberB3)
        val imgNumberB4 = requireChild<AppCompatImageView>(R.id.imgNumberB4)
        val imgNumberB5 = requireChild<AppCompatImageView>(R.id.imgNumberB5)
        val imgNumberB6 = requireChild<AppCompatImageView>(R.id.imgNumberB6)
        val imgNumberB7 = requireChild<AppCompatImageView>(R.id.imgNumberB7)
        val imgNumberB8 = requireChild<AppCompatImageView>(R.id.imgNumberB8)
        requireChild<AppCompatImageView>(R.id.imgNumberB9)
        // The two headers are optional. Without them the header bindings are null, and every later
        // header access through ?. is skipped.
        val llHeader = rootView.findViewById<View>(R.id.llHeader)
        val llHeaderCustomBinding = llHeader?.let { LlHeaderBinding.bind(it) }
        val llHeaderAudio = rootView.findViewById<View>(R.id.llHeaderAudio)
        val llHeaderAudioBinding = llHeaderAudio?.let { LlHeaderAudioBinding.bind(it) }
        // The layout's root must be a RelativeLayout, or this cast throws a ClassCastException.
        val rootLayout = rootView as RelativeLayout
        val llFooter = requireChild<LinearLayout>(R.id.mainLayout)

        // Arguments follow the constructor's order; rootLayout is passed in two positions.
        numberOrderFragmentBinding = NumberOrderFragmentBinding(
            rootLayout, imgNumberA1, imgNumberA10, imgNumberA11,
            imgNumberA2, imgNumberA3, imgNumberA4, imgNumberA5,
            imgNumberA6, imgNumberA7, imgNumberA9, imgNumberB1,
            imgNumberB10, imgNumberB11, imgNumberB12, imgNumberB13,
            imgNumberB14, imgNumberB15, imgNumberB16, imgNumberB2, imgNumberB3,
            imgNumberB4, imgNumberB5, imgNumberB6, imgNumberB7,
            imgNumberB8, llHeaderCustomBinding, llHeaderAudioBinding,
            rootLayout, llFooter
        )

        return numberOrderFragmentBinding.root
    }

    /**
     * Also cancels the timer when the fragment is destroyed by a route other than the two exits.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.logger.d()
        countDownTimer?.cancel()
    }

    /**
     * Called on each drop slot and on the main layout for every event of a drag. The first blocks
     * only update statistics. The final when moves images and updates slotValues, and it returns
     * true to keep receiving the drag. The dragged view is the event's local state, which onTouch
     * sets to the touched view, or else draggedView.
     */
    override fun onDrag(view: View?, dragEvent: DragEvent?): Boolean {
        val target = dragEvent?.localState ?: draggedView
        val targetView = target as AppCompatImageView?
        if (targetView != null) {
            val id = targetView.tag.toString()
            // Every listener receives ACTION_DRAG_STARTED, so the start time is written once per
            // listener, each time with the current clock. startPoint marks a drag of a
            // start-position shape as under way.
            if (isDragShapeTag(id) && dragEvent != null && dragEvent.action == DragEvent.ACTION_DRAG_STARTED) {
                Logger.logger.d()
                val drag = shapeDrags.firstOrNull { it.shapeId == targetView.tag }
                drag?.startTime = System.currentTimeMillis()
                drag?.startPoint = true
            }
        }
        if (view != null) {
            val id = view.tag.toString()
            if (isDropSlotTag(id) && dragEvent != null && dragEvent.action == DragEvent.ACTION_DROP) {
                Logger.logger.d()
                // Both entries are looked up by the dragged view's tag. A drag that starts from a
                // slot carries a number tag, so it finds no entry and adds nothing.
                val drag = shapeDrags.firstOrNull { it.shapeId == targetView?.tag }
                val click = shapeClicks.firstOrNull { it.shapeId == targetView?.tag }
                // A drop on a slot closes any click timing opened by ACTION_DRAG_ENTERED, without
                // counting it.
                click?.startTime = 0L
                // Example: ACTION_DRAG_STARTED at 5000 ms and a drop on a slot at 6200 ms add 1 to
                // count and 1200 to duration, then reset the timing fields for the next drag.
                if (drag != null && drag.startPoint) {
                    drag.count += 1L
                    drag.duration += (System.currentTimeMillis() - drag.startTime)
                    drag.startTime = 0L
                    drag.startPoint = false
                    Logger.logger.d()
                } else {
                    Logger.logger.d()
                }
                Logger.logger.d()
            }
        }
        // The same lookup again, this time for the click statistics; it acts only for shapes
        // dragged from their start positions.
        val draggedItem = dragEvent?.localState ?: draggedView
        val draggedShape = draggedItem as AppCompatImageView?
        if (draggedShape != null) {
            val tag = draggedShape.tag
            if (tag != null && isDragShapeTag("$tag") && dragEvent != null) {
                when (dragEvent.action) {
                    // Each listener the dragged shape enters restarts its click timer; a later
                    // drop outside the slots counts that time.
                    DragEvent.ACTION_DRAG_ENTERED -> {
                        val click = shapeClicks.firstOrNull { it.shapeId == "$tag" }
                        click?.startTime = System.currentTimeMillis()
                    }

                    DragEvent.ACTION_DROP -> {
                        val id = view?.tag?.toString() ?: "null"
                        // Only a drop on a view whose tag is not a slot tag, such as the main
                        // layout, counts as a click. Its duration grows by the time since the last
                        // ACTION_DRAG_ENTERED.
                        if (!isDropSlotTag(id)) {
                            val click = shapeClicks.firstOrNull { it.shapeId == "$tag" }
                            click?.count = (click?.count ?: 0L) + 1L
                            click?.let { it.duration += (System.currentTimeMillis() - it.startTime) }
                            click?.startTime = 0L
                            Logger.logger.d()
                        }
                    }
                }
            }
        }

        if (dragEvent != null) {
            when (dragEvent.action) {
                // Each listener clears the dragged view's image, so the shape looks lifted from
                // its place while the shadow moves. Returning true keeps this listener registered
                // for the rest of the drag, as Android requires.
                DragEvent.ACTION_DRAG_STARTED -> {
                    val target = dragEvent.localState ?: draggedView
                    (target as AppCompatImageView).setImageDrawable(null)
                    return true
                }

                // Enter, location and exit need no work here but are accepted.
                DragEvent.ACTION_DRAG_ENTERED -> return true

                DragEvent.ACTION_DRAG_LOCATION -> return true

                DragEvent.ACTION_DRAG_EXITED -> return true

                DragEvent.ACTION_DROP -> {

                    // Next is disabled on every drop; only the dialog's No answer re-enables it,
                    // and only while all slots are full.
                    setNextButtonEnabled(false)

                    // Tells ACTION_DRAG_ENDED that the image was already dealt with here.
                    dropHandled = true

                    dragEvent.clipData.getItemAt(0)
                    view?.background?.clearColorFilter()
                    view?.invalidate()
                    val target = dragEvent.localState ?: draggedView
                    val targetView = target as AppCompatImageView
                    // An image view target is one of the slots; any other target is taken as the
                    // main layout.
                    if (view is AppCompatImageView) {
                        val dropTarget = view
                        // A null result means the dragged view is a slot, whose tag is a number. A
                        // resource id means a shape dragged from its start position.
                        val srcResId = shapeResourceForTag(targetView.tag.toString())
                        if (srcResId == null) {
                            // The dragged shape comes from another slot
                            val draggedField = ErrorCodeUtils.valueForTag(dropTarget, slotValues)
                            val sourceField = ErrorCodeUtils.valueForTag(targetView, slotValues)
                            // Both target and source hold a shape, or have no value. Equal values
                            // cover a drop back on the slot the shape came from; different values
                            // mean a move onto another filled slot.
                            if ((draggedField == null || draggedField != 0) && (sourceField == null || sourceField != 0)) {
                                if (ErrorCodeUtils.valueForTag(dropTarget, slotValues) != slotValues[targetView.tag.toString()]) {
                                    // The shape that filled the target slot goes back to its start position
                                    ErrorCodeUtils.valueForTag(dropTarget, slotValues)?.let {
                                        showShapeImage(it)
                                    }
                                    // The target is first set to 0, then overwritten with the
                                    // source shape. If the source had no value, the target stays 0
                                    // and shows nothing.
                                    slotValues[dropTarget.tag.toString()] = 0
                                    val targetResId = ErrorCodeUtils.valueForTag(targetView, slotValues)
                                    if (targetResId != null) {
                                        // Slot size follows the shape: 43sdp either way on a small
                                        // screen, otherwise 62sdp for a small shape and 58sdp for
                                        // a big one.
                                        dropTarget.layoutParams.width = getLayoutWidthPx(isSmallShape(targetResId), DisplayConfig.isSmallScreen)
                                        dropTarget.layoutParams.height = getLayoutHeightPx(isSmallShape(targetResId), DisplayConfig.isSmallScreen)
                                        slotValues[dropTarget.tag.toString()] = targetResId
                                    }
                                    dropTarget.setImageDrawable(targetResId?.let { ContextCompat.getDrawable(requireContext(), it) })
                                    // A move between two filled slots sends the target's shape
                                    // home and empties the source, so one slot is left at 0 and
                                    // the done dialog cannot open.
                                    slotValues[targetView.tag.toString()] = 0
                                    targetView.setImageDrawable(null)
                                } else {
                                    // Dropped on its own slot: the image cleared at
                                    // ACTION_DRAG_STARTED is restored, and slotValues is left as
                                    // it is.
                                    val targetResId = ErrorCodeUtils.valueForTag(targetView, slotValues)
                                    targetView.setImageDrawable(targetResId?.let { ContextCompat.getDrawable(requireContext(), it) })
                                    Logger.logger.d()
                                }
                            } else if (sourceField == null || sourceField != 0) {
                                // Target empty, source filled: the shape moves across and the
                                // source slot becomes 0. When the source is 0, neither branch
                                // runs, since an empty slot has nothing to move.
                                val targetResId = ErrorCodeUtils.valueForTag(targetView, slotValues)
                                if (targetResId != null) {
                                    dropTarget.layoutParams.width = getLayoutWidthPx(isSmallShape(targetResId), DisplayConfig.isSmallScreen)
                                    dropTarget.layoutParams.height = getLayoutHeightPx(isSmallShape(targetResId), DisplayConfig.isSmallScreen)
                                    slotValues[dropTarget.tag.toString()] = targetResId
                                }
                                dropTarget.setImageDrawable(targetResId?.let { ContextCompat.getDrawable(requireContext(), it) })
                                slotValues[targetView.tag.toString()] = 0
                                targetView.setImageDrawable(null)
                            }
                        } else {
                            // From a start position: the start view is hidden, not just cleared.
                            // If the target already holds a shape, that shape reappears at its own
                            // start position, and the dragged shape takes its place.
                            val draggedField = ErrorCodeUtils.valueForTag(dropTarget, slotValues)
                            if (draggedField == null || draggedField != 0) {
                                targetView.visibility = View.INVISIBLE
                                ErrorCodeUtils.valueForTag(dropTarget, slotValues)?.let {
                                    showShapeImage(it)
                                }
                                dropTarget.layoutParams.width = getLayoutWidthPx(isSmallShape(srcResId), DisplayConfig.isSmallScreen)
                                dropTarget.layoutParams.height = getLayoutHeightPx(isSmallShape(srcResId), DisplayConfig.isSmallScreen)
                                slotValues[dropTarget.tag.toString()] = srcResId
                                dropTarget.setImageDrawable(ContextCompat.getDrawable(requireContext(), srcResId))
                            } else {
                                // Target empty: the same placement, with nothing to send home.
                                targetView.visibility = View.INVISIBLE
                                dropTarget.layoutParams.width = getLayoutWidthPx(isSmallShape(srcResId), DisplayConfig.isSmallScreen)
                                dropTarget.layoutParams.height = getLayoutHeightPx(isSmallShape(srcResId), DisplayConfig.isSmallScreen)
                                slotValues[dropTarget.tag.toString()] = srcResId
                                dropTarget.setImageDrawable(ContextCompat.getDrawable(requireContext(), srcResId))
                            }
                        }
                    } else {
                        // Any target that is not an image view is cast to LinearLayout; the
                        // branches below act only when its tag is "mainLayout".
                        val dropTarget = view as LinearLayout
                        // A slot dropped on the main layout gives its shape back to that shape's
                        // start position and becomes 0 again.
                        if (dropTarget.tag.toString().equals("mainLayout") && !isNumberSlotTag(targetView.tag.toString())) {
                            val resId = ErrorCodeUtils.valueForTag(targetView, slotValues)
                            resId?.let {
                                showShapeImage(it)
                            }
                            targetView.setImageDrawable(null)
                            slotValues[targetView.tag.toString()] = 0
                        } else if (dropTarget.tag.toString().equals("mainLayout")) {
                            // A start shape dropped on the main layout reappears where it was,
                            // since its image was cleared when the drag started.
                            val imageRes = shapeResourceForTag(targetView.tag.toString())
                            imageRes?.let {
                                showShapeImage(it)
                            }
                        }
                    }
                    view?.invalidate()

                    // Before submitResult the map holds only the ten drop slots, so the dialog
                    // opens exactly when all ten are filled.
                    if (!slotValues.containsValue(0)) {
                        Logger.logger.d()
                        showDoneDialog()
                    } else {
                        Logger.logger.d()
                    }

                    return true
                }

                // Every listener receives this event. Without a handled drop, the dragged view
                // gets its image back, and this restore repeats once per listener with the same
                // result.
                DragEvent.ACTION_DRAG_ENDED -> {
                    if (!dropHandled) {

                        view?.background?.clearColorFilter()
                        view?.invalidate()
                        val target = dragEvent.localState ?: draggedView
                        val targetView = target as AppCompatImageView

                        val draggedField = ErrorCodeUtils.valueForTag(targetView, slotValues)
                        if (draggedField == null || draggedField != 0) {
                            // A start shape gets its drawable from shapeResourceForTag; a slot
                            // gets the id it holds.
                            if (isNumberSlotTag(targetView.tag.toString())) {
                                val resId = shapeResourceForTag(targetView.tag.toString())
                                targetView.setImageDrawable(resId?.let { ContextCompat.getDrawable(requireContext(), it) })
                            } else {
                                val resId = ErrorCodeUtils.valueForTag(targetView, slotValues)
                                targetView.setImageDrawable(resId?.let { ContextCompat.getDrawable(requireContext(), it) })
                            }
                        } else {
                            // For a slot tag, shapeResourceForTag gives null, so an empty slot
                            // stays empty.
                            shapeResourceForTag(targetView.tag.toString())?.let { resId ->
                                showShapeImage(resId)
                            }
                        }
                    }
                    return true
                }
            }
        }
        // Null events and any other action are declined.
        Logger.logger.d()
        return false
    }

    /**
     * Marks every long click as consumed; it has no other effect.
     */
    override fun onLongClick(view: View?): Boolean {
        return true
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {

        // Taps on the parent layout only feed the press statistics. A touch on any other view with
        // this listener starts a drag of that view, and the event is always reported as consumed.
        val tag = view?.tag?.toString()
        if (tag.equals(mainTag, ignoreCase = true)) {

            if (event != null) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        Logger.logger.d()
                        pressStartMillis = System.currentTimeMillis()
                    }

                    // A cancelled press counts like a finished one. Example: ACTION_DOWN at 1000
                    // ms and ACTION_UP at 1250 ms add one press and 250 ms.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        Logger.logger.d()
                        pressCount++
                        totalPressDuration = totalPressDuration + (System.currentTimeMillis() - pressStartMillis)
                        pressStartMillis = 0L
                    }
                }
            }

            Logger.logger.d()
        } else {

            // Reset for the new drag, so ACTION_DRAG_ENDED can tell whether a drop was handled.
            dropHandled = false

            // The tag becomes both the clip label and the item text, with an empty MIME type list.
            val data = ClipData.Item(view?.tag as CharSequence)
            val mimeTypes = arrayOf<String>()

            // Kept in case the drag events carry no local state.
            draggedView = view

            val dragData = ClipData(view!!.tag.toString(), mimeTypes, data)
            val myShadow = View.DragShadowBuilder(view)
            // The view also goes in as local state, which is where onDrag reads it back first.
            view.startDragAndDrop(
                dragData,  // the data to be dragged
                myShadow,  // the drag shadow builder
                view,
                View.DRAG_FLAG_OPAQUE
            )
        }

        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment.
        viewModel = ViewModelProvider(this).get(NumberOrderViewModel::class.java)

        viewModel.setStep(8)
        setNextButtonEnabled(false)

        countDownTimer = CountdownTimer(this, 0)
        countDownTimer?.start()

        // Shapes get their string tags here; every later lookup in onTouch, onDrag and the
        // statistics uses them.
        numberOrderFragmentBinding.imgNumberA1.tag = tagA1
        numberOrderFragmentBinding.imgNumberA2.tag = tagA2
        numberOrderFragmentBinding.imgNumberA3.tag = tagA3
        numberOrderFragmentBinding.imgNumberA4.tag = tagA4
        numberOrderFragmentBinding.imgNumberA5.tag = tagA5
        numberOrderFragmentBinding.imgNumberA6.tag = tagA6
        numberOrderFragmentBinding.imgNumberA7.tag = tagA7
        numberOrderFragmentBinding.imgNumberA9.tag = tagA9
        numberOrderFragmentBinding.imgNumberA10.tag = tagA10
        numberOrderFragmentBinding.imgNumberA11.tag = tagA11


        // Only the ten drop slots start at 0. Slots "1" to "5" and "9" stay out of the map until
        // submitResult, so they never block the done check.
        slotValues[valueSix] = 0
        slotValues[valueSeven] = 0
        slotValues[valueEight] = 0
        slotValues[valueTen] = 0
        slotValues[valueEleven] = 0
        slotValues[valueTwelve] = 0
        slotValues[valueThirteen] = 0
        slotValues[valueFourteen] = 0
        slotValues[valueFifteen] = 0
        slotValues[valueSixteen] = 0


        // Slots B1 to B5 get tags but no listeners, and B9 gets neither, so these take no drags or
        // drops.
        numberOrderFragmentBinding.imgNumberB1.tag = valueOne
        numberOrderFragmentBinding.imgNumberB2.tag = valueTwo
        numberOrderFragmentBinding.imgNumberB3.tag = valueThree
        numberOrderFragmentBinding.imgNumberB4.tag = valueFour
        numberOrderFragmentBinding.imgNumberB5.tag = valueFive
        numberOrderFragmentBinding.imgNumberB6.tag = valueSix
        numberOrderFragmentBinding.imgNumberB7.tag = valueSeven
        numberOrderFragmentBinding.imgNumberB8.tag = valueEight
        numberOrderFragmentBinding.imgNumberB10.tag = valueTen
        numberOrderFragmentBinding.imgNumberB11.tag = valueEleven
        numberOrderFragmentBinding.imgNumberB12.tag = valueTwelve
        numberOrderFragmentBinding.imgNumberB13.tag = valueThirteen
        numberOrderFragmentBinding.imgNumberB14.tag = valueFourteen
        numberOrderFragmentBinding.imgNumberB15.tag = valueFifteen
        numberOrderFragmentBinding.imgNumberB16.tag = valueSixteen
        // The "main" tag routes this layout's touches to the press statistics in onTouch.
        numberOrderFragmentBinding.parentLayout.tag = mainTag

        //set button
        numberOrderFragmentBinding.llHeader?.btnNext?.text = viewModel.texts.buttonNext

        numberOrderFragmentBinding.parentLayout.setOnTouchListener(this)

        numberOrderFragmentBinding.imgNumberA1.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberA2.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberA3.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberA4.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberA5.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberA6.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberA7.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberA9.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberA10.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberA11.setOnTouchListener(this)

        // Slots listen for touches as well, so a placed shape can be dragged on to another slot or
        // back to the main layout.
        numberOrderFragmentBinding.imgNumberB6.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberB7.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberB8.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberB10.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberB11.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberB12.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberB13.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberB14.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberB15.setOnTouchListener(this)
        numberOrderFragmentBinding.imgNumberB16.setOnTouchListener(this)

        // Only these ten slots and the main layout receive drag events. A drop anywhere else ends
        // with ACTION_DRAG_ENDED while dropHandled is still false.
        numberOrderFragmentBinding.imgNumberB6.setOnDragListener(this)
        numberOrderFragmentBinding.imgNumberB7.setOnDragListener(this)
        numberOrderFragmentBinding.imgNumberB8.setOnDragListener(this)
        numberOrderFragmentBinding.imgNumberB10.setOnDragListener(this)
        numberOrderFragmentBinding.imgNumberB11.setOnDragListener(this)
        numberOrderFragmentBinding.imgNumberB12.setOnDragListener(this)
        numberOrderFragmentBinding.imgNumberB13.setOnDragListener(this)
        numberOrderFragmentBinding.imgNumberB14.setOnDragListener(this)
        numberOrderFragmentBinding.imgNumberB15.setOnDragListener(this)
        numberOrderFragmentBinding.imgNumberB16.setOnDragListener(this)

        numberOrderFragmentBinding.mainLayout.setOnDragListener(this)

        // Cleared first, so running this method again does not add a second set of entries; each
        // shape starts with all counters at 0.
        shapeDrags.clear()
        shapeClicks.clear()

        listOf(tagA1, tagA2, tagA3, tagA4, tagA5, tagA6, tagA7, tagA9, tagA10, tagA11)
            .forEach { sid -> shapeDrags.add(ShapeDrag(sid, false, false, 0L, 0L, 0L)) }

        listOf(tagA1, tagA2, tagA3, tagA4, tagA5, tagA6, tagA7, tagA9, tagA10, tagA11)
            .forEach { sid -> shapeClicks.add(ShapeClick(sid, false, false, 0L, 0L, 0L)) }

        Logger.logger.d()

        // Observed with the view lifecycle as owner, so the observers go with the view.
        viewModel.exitEvent.observe(viewLifecycleOwner) { onExitEvent() }
        viewModel.recallEvent.observe(viewLifecycleOwner) { onRecallEvent() }
        // Each non-null question is passed to a NumberOrderListener made for this fragment.
        viewModel.questionLiveData.observe(viewLifecycleOwner) { it?.let { app.numberorder.NumberOrderListener(this, 2).invoke(it) } }
        // Next leads to recall and the result submission; the instruction button leaves without
        // submitting.
        numberOrderFragmentBinding.llHeader?.btnNext?.let { ViewClickBinder.bind(it) {
            goToRecall()
        } }
        numberOrderFragmentBinding.llHeader?.btnInstruction?.let { ViewClickBinder.bind(it) {
            exitToLanding()
        } }
    }

    /**
     * Scores the rows, converts slotValues from drawable ids to shape numbers and adds the fixed
     * slots. It then turns the per-shape statistics into ShapeExecutionEntity rows and hands
     * everything to the view model.
     */
    fun submitResult(aborted: Boolean) {
        // Scoring must happen before the conversion below, because the row checks compare drawable
        // ids and would find only numbers afterwards.
        val topScore = topRowBonus()
        val upperScore = topScore + middleRowBonus()
        // The total is built up step by step, so totalScore holds the sum of all three rows, from 0
        // to 36 (three rows of up to 12 each).
        val totalScore = upperScore + bottomRowBonus()

        // Slots are stored as shape numbers from here on
        slotValues.forEach { slotValues[it.key] = shapeIdToNumber(it.value) }
        // The forEach above only replaces the values of keys that already exist, which leaves the
        // HashMap's structure alone and does not trip its modification check. The fixed slots then
        // get their own numbers, "1" gets 1 up to "9" gets 9, just as a correctly filled slot's
        // number equals its tag.
        slotValues[valueOne] = shapeIdToNumber(R.drawable.android_1_red_small)
        slotValues[valueTwo] = shapeIdToNumber(R.drawable.android_1_blue_small)
        slotValues[valueThree] = shapeIdToNumber(R.drawable.android_1_red_big)
        slotValues[valueFour] = shapeIdToNumber(R.drawable.android_1_blue_big)
        slotValues[valueFive] = shapeIdToNumber(R.drawable.android_2_red_small)
        slotValues[valueNine] = shapeIdToNumber(R.drawable.android_3_red_small)

        val elements = ArrayList<ShapeExecutionEntity>()
        AppUtils.gson.toJson(shapeClicks)
        AppUtils.gson.toJson(shapeDrags)
        Logger.logger.d()
        // One element per shape, in shapeClicks order. The shape's drawable becomes its number
        // (tagA1 gives android_3_blue_small and so 10). The drag fields are null when no ShapeDrag
        // has the same id.
        shapeClicks.forEach { click ->
            val drag = shapeDrags.firstOrNull { it.shapeId == click.shapeId }
            val resId = shapeResourceForTag(click.shapeId) ?: 0
            val element = ShapeExecutionEntity(
                shapeIdToNumber(resId),
                click.count,
                click.duration,
                drag?.count,
                drag?.duration
            )
            elements.add(element)
        }

        AppUtils.gson.toJson(elements)
        Logger.logger.d()

        // This is three minutes minus timeLeftMillis, in whole seconds. For example, a
        // timeLeftMillis of 45000 gives "135".
        val elapsedSeconds = ((3 * 60 * 1000L - timeLeftMillis) / 1000).toString()
        // slotValues now holds numbers under sixteen keys, "1" to "16".
        viewModel.submit(
            slotValues,
            totalScore.toString(),
            elapsedSeconds,
            totalPressDuration,
            pressCount,
            elements,
            aborted
        )
    }

    // Scores the slots "6", "7" and "8"
    fun topRowBonus(): Int {
        // Up to 12 points, 4 per rule: exact shapes in "6", "7" and "8"; colours blue, not blue,
        // blue; sizes small, not small, not small. android_2_blue_small, android_2_red_big and
        // android_2_blue_big pass all three for 12. android_4_blue_big, android_4_red_small and
        // android_3_blue_small pass only the colour rule, for 4.
        var bonus = 0
        if (slotValues[valueSix] != null && slotValues[valueSix] == R.drawable.android_2_blue_small && slotValues[valueSeven] != null && slotValues[valueSeven] == R.drawable.android_2_red_big && slotValues[valueEight] != null && slotValues[valueEight] == R.drawable.android_2_blue_big) {
            bonus += 4;
        }
        if (isBlueShape(slotValues[valueSix]) && isBlueShape(slotValues[valueSeven]) == false && isBlueShape(slotValues[valueEight])) {
            bonus += 4;
        }
        if (isSmallShape(slotValues[valueSix])) {
            if (isSmallShape(slotValues[valueSeven]) == false && isSmallShape(slotValues[valueEight]) == false) {
                bonus += 4;
            }
        }
        return bonus;
    }

    // Scores the slots "10", "11" and "12"
    fun middleRowBonus(): Int {
        // The same three rules for "10", "11" and "12", with the exact shapes
        // android_3_blue_small, android_3_red_big and android_3_blue_big. Empty slots count as
        // neither blue nor small: "10" holding android_4_blue_small with "11" and "12" empty earns
        // the size rule (4), but not the colour rule, which needs "12" to be blue.
        var bonus = 0
        if (slotValues[valueTen] != null && slotValues[valueTen] == R.drawable.android_3_blue_small && slotValues[valueEleven] != null && slotValues[valueEleven] == R.drawable.android_3_red_big && slotValues[valueTwelve] != null && slotValues[valueTwelve] == R.drawable.android_3_blue_big) {
            bonus += 4;
        }
        if (isBlueShape(slotValues[valueTen]) && isBlueShape(slotValues[valueEleven]) == false && isBlueShape(slotValues[valueTwelve])) {
            bonus += 4;
        }
        if (isSmallShape(slotValues[valueTen])) {
            if (isSmallShape(slotValues[valueEleven]) == false && isSmallShape(slotValues[valueTwelve]) == false) {
                bonus += 4;
            }
        }
        return bonus;
    }

    // Scores the slots "13" to "16"
    fun bottomRowBonus(): Int {
        // Four slots, still 4 points per rule and at most 12: exact android_4_red_small,
        // android_4_blue_small, android_4_red_big and android_4_blue_big; colours not blue, blue,
        // not blue, blue; sizes small, small, not small, not small.
        var bonus = 0
        if (slotValues[valueThirteen] != null && slotValues[valueThirteen] == R.drawable.android_4_red_small && slotValues[valueFourteen] != null && slotValues[valueFourteen] == R.drawable.android_4_blue_small && slotValues[valueFifteen] != null && slotValues[valueFifteen] == R.drawable.android_4_red_big && slotValues[valueSixteen] != null && slotValues[valueSixteen] == R.drawable.android_4_blue_big) {
            bonus += 4;
        }
        if (!isBlueShape(slotValues[valueThirteen]) && isBlueShape(slotValues[valueFourteen]) && !isBlueShape(slotValues[valueFifteen]) && isBlueShape(slotValues[valueSixteen])) {
            bonus += 4;
        }
        if (isSmallShape(slotValues[valueThirteen]) && isSmallShape(slotValues[valueFourteen])) {
            if (!isSmallShape(slotValues[valueFifteen]) && !isSmallShape(slotValues[valueSixteen])) {
                bonus += 4;
            }
        }
        return bonus;
    }

    /**
     * Start drawable of each shape tag, the reverse of showShapeImage. Any other tag, such as a
     * slot's number, gives null, which onDrag and submitResult rely on to tell slots from start
     * positions.
     */
    fun shapeResourceForTag(tag: String): Int? {
        return when (tag) {
            tagA1 -> R.drawable.android_3_blue_small
            tagA2 -> R.drawable.android_2_red_big
            tagA3 -> R.drawable.android_4_blue_small
            tagA4 -> R.drawable.android_3_red_big
            tagA5 -> R.drawable.android_4_blue_big
            tagA6 -> R.drawable.android_2_blue_small
            tagA7 -> R.drawable.android_4_red_big
            tagA8 -> R.drawable.android_3_red_small
            tagA9 -> R.drawable.android_3_blue_big
            tagA10 -> R.drawable.android_4_red_small
            tagA11 -> R.drawable.android_2_blue_big

            else -> null
        }
    }

    /**
     * Returns the 43sdp dimension on a small screen, otherwise 62sdp for a small shape and 58sdp
     * for a big one, in pixels truncated to Int.
     */
    fun getLayoutHeightPx(isSmall: Boolean, isSmallScreen: Boolean) :Int{
        if(isSmall){
          return  (if (isSmallScreen) resources.getDimension(R.dimen._43sdp) else resources.getDimension(R.dimen._62sdp)).toInt()
        }else{
            return  (if (isSmallScreen) resources.getDimension(R.dimen._43sdp) else resources.getDimension(R.dimen._58sdp)).toInt()
        }
    }
    /**
     * Returns the same values as getLayoutHeightPx, so every sized slot is square.
     */
    fun getLayoutWidthPx(isSmall: Boolean, isSmallScreen: Boolean) :Int{
        if(isSmall){
            return  (if (isSmallScreen) resources.getDimension(R.dimen._43sdp) else resources.getDimension(R.dimen._62sdp)).toInt()
        }else{
            return  (if (isSmallScreen) resources.getDimension(R.dimen._43sdp) else resources.getDimension(R.dimen._58sdp)).toInt()
        }
    }

    /**
     * Numbers the sixteen drawables 1 to 16 in groups of four: red small, blue small, red big,
     * blue big. android_3_blue_big is (3 - 1) * 4 + 4 = 12. Any other id, including the 0 of an
     * empty slot, gives 0. A slot holds the shape the exact-placement rules expect exactly when
     * this number equals the slot's tag.
     */
    fun shapeIdToNumber(resId: Int): Int {
        return when (resId) {
            R.drawable.android_1_blue_big -> 4
            R.drawable.android_1_blue_small -> 2
            R.drawable.android_1_red_big -> 3
            R.drawable.android_1_red_small -> 1
            R.drawable.android_2_blue_big -> 8
            R.drawable.android_2_blue_small -> 6
            R.drawable.android_2_red_big -> 7
            R.drawable.android_2_red_small -> 5
            R.drawable.android_3_blue_big -> 12
            R.drawable.android_3_blue_small -> 10
            R.drawable.android_3_red_big -> 11
            R.drawable.android_3_red_small -> 9
            R.drawable.android_4_blue_big -> 16
            R.drawable.android_4_blue_small -> 14
            R.drawable.android_4_red_big -> 15
            R.drawable.android_4_red_small -> 13
            else -> 0
        }
    }

    /**
     * Case-insensitive match on the ten draggable shape tags, without tagA8; only the statistics
     * code in onDrag uses it.
     */
    private fun isDragShapeTag(id: String): Boolean {
        // Tags of the draggable shapes
        return id.equals(tagA1, true)
                || id.equals(tagA2, true)
                || id.equals(tagA3, true)
                || id.equals(tagA4, true)
                || id.equals(tagA5, true)
                || id.equals(tagA6, true)
                || id.equals(tagA7, true)
                || id.equals(tagA9, true)
                || id.equals(tagA10, true)
                || id.equals(tagA11, true)
    }

    /**
     * Case-insensitive match on the ten drop slot tags, which are the keys that start at 0 in
     * slotValues.
     */
    private fun isDropSlotTag(id: String): Boolean {
        // Tags of the slots that accept a dropped shape
        return id.equals(valueSix, true) || id.equals(valueSeven, true) || id.equals(valueEight, true)
                || id.equals(valueTen, true) || id.equals(valueEleven, true) || id.equals(valueTwelve, true)
                || id.equals(valueThirteen, true) || id.equals(valueFourteen, true) || id.equals(valueFifteen, true)
                || id.equals(valueSixteen, true)
    }
}
