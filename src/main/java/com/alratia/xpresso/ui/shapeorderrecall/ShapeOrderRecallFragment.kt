/*
 * Runs a shape order recall task in which the user drags shapes from a row of fifteen into five
 * numbered answer slots, while the screen records where each shape lands and how long drags,
 * slot-to-row moves and background taps take. onViewCreated tags the views, fills the row by
 * AppUtils.round and wires the touch and drag listeners. onTouch then starts drags, and onDrag
 * moves drawable ids between row and slots, keeping shapeStates (slot tag to drawable id, 0 for
 * empty) in step with the images. Once every slot is filled a dialog opens, and its answer reaches
 * onResult, which calls finishRecall to convert the slots to position numbers, score them against
 * AppUtils.shapeOrderAnswers, submit through the view model and either go back to the shape order
 * screen or, on the last try, run proceedToNext. resourceToNumber, getDrawableIdForTag,
 * showShapeImage and the row images set in onViewCreated all branch on the same round and must
 * stay in agreement.
 */
package com.alratia.xpresso.ui.shapeorderrecall

import android.app.Dialog
import android.content.ClipData
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.common.autoCleared
import com.alratia.xpresso.util.toPlainText
import com.alratia.xpresso.data.entity.CurrentAdminEntity
import com.alratia.xpresso.data.entity.ShapeExecutionEntity
import com.alratia.xpresso.data.model.ShapeClick
import com.alratia.xpresso.data.model.ShapeDrag
import com.alratia.xpresso.databinding.ShapeOrderRecallFragmentBinding
import com.alratia.xpresso.global.R
import app.common.AppUtils
import app.common.SoundPlayer
import app.dialog.DialogCallback
import com.alratia.xpresso.databinding.LlHeaderBinding
import com.alratia.xpresso.databinding.LlHeaderAudioBinding
import logging.Logger
import app.numberorder.CountdownTimer
import app.observer.LiveDataObserver
import app.testing.ShapeOrderRecallHandler
import app.testing.ShapeOrderRecallViewModel
import app.ui.FeatureFlags
import app.extensions.bindClick
import androidx.viewbinding.ViewBindings
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Serves as drag listener for the five slots and the topShape layout, and as touch listener for
 * the main layout and every row and slot view. It is also the DialogCallback of the dialogs it
 * opens. All attempt state lives in plain fields, and onViewCreated resets the slot map and timing
 * lists whenever the view is made.
 */
class ShapeOrderRecallFragment : Fragment(), View.OnDragListener, View.OnLongClickListener,
    View.OnTouchListener, DialogCallback {

    /**
     * Holds the dialog from the latest showDialog call; each call replaces it, and onResult,
     * finishRecall and proceedToNext dismiss it.
     */
    var messageDialog: Dialog? = null
    /**
     * Opened by proceedToNext just before the test is submitted.
     */
    @JvmField
    var loadingDialog: Dialog? = null
    /**
     * Fallback for the dragged view: every onDrag lookup reads event.localState first and uses
     * this only when that is null. onTouch sets it to the view whose drag it starts.
     */
    var draggedView: View? = null
    /**
     * Read by the ACTION_DRAG_ENDED branch of onDrag to decide whether the source view's image
     * must be put back.
     */
    var dropHandled: Boolean = false
    /**
     * Created and started in onViewCreated; cancelled by finishRecall, terminateTest and
     * onDestroy.
     */
    var countDownTimer: CountdownTimer? = null
    /**
     * Starts at 0; finishRecall subtracts it from 120000 and divides by 1000 for the elapsed value
     * it submits, so at 0 that value is 120.
     */
    var timeLeftMillis = 0L
    /**
     * Read only by onResult, where true sends any dialog answer to finishRecall while completed is
     * false.
     */
    var forceFinish = false
    /**
     * Finished taps on the main layout, counted on ACTION_UP or ACTION_CANCEL in onTouch and sent
     * by finishRecall.
     */
    var tapCount = 0L
    /**
     * Sum of tap lengths in milliseconds; each finished tap adds its end time minus tapStartTime.
     */
    var totalTapDuration = 0L
    /**
     * Time of the last ACTION_DOWN on the main layout, set back to 0 when that tap ends.
     */
    var tapStartTime = 0L
    /**
     * When true, onResult skips finishRecall and goes straight to proceedToNext after closing the
     * dialog.
     */
    var completed: Boolean = false
    /**
     * Set by onDrag when the board fills on try 2, so that the one-button dialog's answer reaches
     * finishRecall in onResult.
     */
    var showResult: Boolean = false
    @JvmField
    var alertDialog: Dialog? = null

    /**
     * Assigned in onViewCreated through ViewModelProvider(this); the dialogs opened in onDrag take
     * their texts from viewModel.labels, so it must be set before any drop.
     */
    lateinit var viewModel: ShapeOrderRecallViewModel

    /**
     * Assigned in onCreateView from the looked-up views; the rest of the class reaches every view
     * through it.
     */
    var shapeOrderRecallFragmentBinding: ShapeOrderRecallFragmentBinding by autoCleared()

    /**
     * Tags of the fifteen row views. onDrag and isShapeTag tell a row shape from a slot by these
     * strings, and they are also the shapeId keys of dragShapes and clickShapes.
     */
    val imgShapeA1 = "imgShapeA1"
    val imgShapeA2 = "imgShapeA2"
    val imgShapeA3 = "imgShapeA3"
    val imgShapeA4 = "imgShapeA4"
    val imgShapeA5 = "imgShapeA5"
    val imgShapeA6 = "imgShapeA6"
    val imgShapeA7 = "imgShapeA7"
    val imgShapeA8 = "imgShapeA8"
    val imgShapeA9 = "imgShapeA9"
    val imgShapeA10 = "imgShapeA10"
    val imgShapeA11 = "imgShapeA11"
    val imgShapeA12 = "imgShapeA12"
    val imgShapeA13 = "imgShapeA13"
    val imgShapeA14 = "imgShapeA14"
    val imgShapeA15 = "imgShapeA15"
    /**
     * Tags of the five answer slots and the keys of shapeStates; the slot number is the tag text
     * itself.
     */
    val imgShapeA1Num = "1"
    val imgShapeA2Num = "2"
    val imgShapeA3Num = "3"
    val imgShapeA4Num = "4"
    val imgShapeA5Num = "5"
    /**
     * Maps a slot tag to the drawable id shown there, or 0 when the slot is empty. onViewCreated
     * creates exactly the five keys "1" to "5", so containsValue(0) turns false only once every
     * slot is filled. finishRecall overwrites the ids with position numbers in place.
     */
    @JvmField
    val shapeStates = HashMap<String, Int>()

    /**
     * One drag record per row tag: ACTION_DRAG_STARTED sets startTime and startPoint, and a drop
     * on a slot folds the elapsed time into count and duration.
     */
    @JvmField
    val dragShapes = ArrayList<ShapeDrag>()

    /**
     * One click record per row tag: ACTION_DRAG_ENTERED sets startTime, and a drop on the topShape
     * layout adds to count and duration; a drop on a slot only clears startTime.
     */
    @JvmField
    val clickShapes = ArrayList<ShapeClick>()

    /**
     * Tag of the main layout; onTouch treats touches on a view with this tag as background taps
     * instead of drag starts.
     */
    val mainTag = "main"

    /**
     * Minutes and seconds are each taken modulo 60, so hours are dropped. For example 75000 gives
     * 01:15, while 3725000 (62 minutes 5 seconds) gives 02:05. The default locale decides the
     * digits used.
     */
    fun formatTime(millis: Long): String {
        val unit = TimeUnit.MILLISECONDS
        return String.format(
            Locale.getDefault(),
            "%02d:%02d",
            unit.toMinutes(millis) % 60,
            unit.toSeconds(millis) % 60
        )
    }

    // Maps a shape drawable of the current level to its position number, 0 when unknown
    fun resourceToNumber(id: Int): Int {
        // Rounds 0 and 1 each have a table of fifteen drawables numbered 1 to 15, and every other
        // round uses the third. The number does not follow the row position: in round 0 the first
        // row view shows horse_try_1, which is 1, but the second shows seal_try_1, which is 9. An
        // empty slot holds 0, which matches no resource id, so it stays 0 after conversion.
        return when (AppUtils.round) {
            0 -> when (id) {
                R.drawable.bear_try_1 -> 6
                R.drawable.bird_try_1 -> 5
                R.drawable.cat_try_1 -> 8
                R.drawable.chicken_try_1 -> 13
                R.drawable.chimpanzee_try_1 -> 7
                R.drawable.cow_try_1 -> 15
                R.drawable.dog_try_1 -> 11
                R.drawable.duck_try_1 -> 4
                R.drawable.horse_try_1 -> 1
                R.drawable.kangaroo_try_1 -> 2
                R.drawable.lemur_try_1 -> 10
                R.drawable.penguin_try_1 -> 14
                R.drawable.rabbit_try_1 -> 3
                R.drawable.seal_try_1 -> 9
                R.drawable.sheep_try_2_1 -> 12
                else -> 0
            }

            // Most numbers here match the drawable's suffix, but try_2_que_1_12, _13, _14 and _15
            // map to 13, 14, 15 and 12.
            1 -> when (id) {
                R.drawable.try_2_que_1_1 -> 1
                R.drawable.try_2_que_1_10 -> 10
                R.drawable.try_2_que_1_11 -> 11
                R.drawable.try_2_que_1_12 -> 13
                R.drawable.try_2_que_1_13 -> 14
                R.drawable.try_2_que_1_14 -> 15
                R.drawable.try_2_que_1_15 -> 12
                R.drawable.try_2_que_1_2 -> 2
                R.drawable.try_2_que_1_3 -> 3
                R.drawable.try_2_que_1_4 -> 4
                R.drawable.try_2_que_1_5 -> 5
                R.drawable.try_2_que_1_6 -> 6
                R.drawable.try_2_que_1_7 -> 7
                R.drawable.try_2_que_1_8 -> 8
                R.drawable.try_2_que_1_9 -> 9
                else -> 0
            }

            else -> when (id) {
                // This third set is reached for round 2 and for any round value other than 0 or 1.
                R.drawable.android_tab_test1_circle -> 4
                R.drawable.android_tab_test1_rectangle -> 2
                R.drawable.android_tab_test1_triangle -> 3
                R.drawable.android_tab_test1_z -> 5
                R.drawable.android_tab_test3_square -> 1
                R.drawable.androidphone_test3_circlecross -> 7
                R.drawable.androidphone_test3_cross -> 8
                R.drawable.androidphone_test3_rectangleline -> 6
                R.drawable.androidphone_test3_squarewcircle -> 9
                R.drawable.androidphone_test3_t -> 10
                R.drawable.androidphone_test3_triangleline -> 11
                R.drawable.try_3_rect -> 13
                R.drawable.try_3_sq -> 14
                R.drawable.try_3_wav -> 12
                R.drawable.try_3_z -> 15
                else -> 0
            }
        }
    }

    /**
     * Until completed is set, a positive answer with twoButtons true, or forceFinish, ends the
     * attempt through finishRecall. Any other answer ends it only when showResult is set, which
     * onDrag does for the one-button dialog of try 2. Otherwise the dialog just closes and the
     * slots stay editable.
     */
    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        if (!completed) {
            if ((positive && twoButtons) || forceFinish) {
                messageDialog?.dismiss()
                finishRecall()

            } else {
                // finishRecall dismisses messageDialog itself, so this path needs no separate
                // dismiss.
                if (showResult) {
                    finishRecall()
                } else
                    messageDialog?.dismiss()
            }
        } else {
            // Once completed, an answer only moves on, and finishRecall is not run again.
            messageDialog?.dismiss()
            proceedToNext()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching, because the Fragment attaches the returned root
        // itself.
        val root = inflater.inflate(R.layout.shape_order_recall_fragment, container, false)

        // Resolves the views; a missing required view ends in the exception below
        var missingId = R.id.bottomShape
        // run lets any failed required lookup leave with return@run and fall through to the throw
        // below, with missingId already naming the absent view. Each required lookup sets
        // missingId first. Views looked up without an elvis return are allowed to be null. A view
        // of the wrong type fails in its cast with a ClassCastException instead.
        run {
            // bottomShape is only checked for presence, and missingId already holds its id from
            // its initial value.
            if (ViewBindings.findChildViewById(root, R.id.bottomShape) as LinearLayout? == null) return@run
            val btnInstruction = ViewBindings.findChildViewById(root, R.id.btnInstruction) as AppCompatImageView?
            val btnInstructions = ViewBindings.findChildViewById(root, R.id.btnInstructions) as AppCompatButton?
            val btnInstructionsNext = ViewBindings.findChildViewById(root, R.id.btnInstructionsNext) as LinearLayoutCompat?
            val chTimer = ViewBindings.findChildViewById(root, R.id.chTimer) as AppCompatTextView?
            val imgLogo = ViewBindings.findChildViewById(root, R.id.imgLogo) as AppCompatImageView?
            missingId = R.id.imgShapeA1
            val shapeA1 = ViewBindings.findChildViewById(root, R.id.imgShapeA1) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeA10
            val shapeA10 = ViewBindings.findChildViewById(root, R.id.imgShapeA10) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeA11
            val shapeA11 = ViewBindings.findChildViewById(root, R.id.imgShapeA11) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeA12
            val shapeA12 = ViewBindings.findChildViewById(root, R.id.imgShapeA12) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeA13
            val shapeA13 = ViewBindings.findChildViewById(root, R.id.imgShapeA13) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeA14
            val shapeA14 = ViewBindings.findChildViewById(root, R.id.imgShapeA14) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeA15
            val shapeA15 = ViewBindings.findChildViewById(root, R.id.imgShapeA15) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeA2
            val shapeA2 = ViewBindings.findChildViewById(root, R.id.imgShapeA2) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeA3
            val shapeA3 = ViewBindings.findChildViewById(root, R.id.imgShapeA3) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeA4
            val shapeA4 = ViewBindings.findChildViewById(root, R.id.imgShapeA4) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeA5
            val shapeA5 = ViewBindings.findChildViewById(root, R.id.imgShapeA5) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeA6
            val shapeA6 = ViewBindings.findChildViewById(root, R.id.imgShapeA6) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeA7
            val shapeA7 = ViewBindings.findChildViewById(root, R.id.imgShapeA7) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeA8
            val shapeA8 = ViewBindings.findChildViewById(root, R.id.imgShapeA8) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeA9
            val shapeA9 = ViewBindings.findChildViewById(root, R.id.imgShapeA9) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeB1
            val shapeB1 = ViewBindings.findChildViewById(root, R.id.imgShapeB1) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeB2
            val shapeB2 = ViewBindings.findChildViewById(root, R.id.imgShapeB2) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeB3
            val shapeB3 = ViewBindings.findChildViewById(root, R.id.imgShapeB3) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeB4
            val shapeB4 = ViewBindings.findChildViewById(root, R.id.imgShapeB4) as AppCompatImageView? ?: return@run
            missingId = R.id.imgShapeB5
            val shapeB5 = ViewBindings.findChildViewById(root, R.id.imgShapeB5) as AppCompatImageView? ?: return@run
            // Both header includes are optional: a missing include gives a null binding instead of
            // an exception.
            val llHeader = ViewBindings.findChildViewById<View>(root, R.id.llHeader)
            val headerBinding = if (llHeader != null) LlHeaderBinding.bind(llHeader) else null
            val llHeaderAudio = ViewBindings.findChildViewById<View>(root, R.id.llHeaderAudio)
            val audioHeaderBinding = if (llHeaderAudio != null) LlHeaderAudioBinding.bind(llHeaderAudio) else null
            val llTopBar = ViewBindings.findChildViewById(root, R.id.llTopBar) as LinearLayoutCompat?
            val mainLayout = root as RelativeLayout
            // row1 and row2 must exist but are not kept; only their presence is checked.
            missingId = R.id.row1
            if (ViewBindings.findChildViewById<View>(root, R.id.row1) == null) return@run
            missingId = R.id.row2
            if (ViewBindings.findChildViewById<View>(root, R.id.row2) == null) return@run
            missingId = R.id.topShape
            // topShape is the row container; onViewCreated registers it as a drag target so that
            // shapes can be dropped back on the row.
            val topShape = ViewBindings.findChildViewById(root, R.id.topShape) as LinearLayout? ?: return@run
            val tvShapeInfo = ViewBindings.findChildViewById(root, R.id.tvShapeInfo) as AppCompatTextView?
            shapeOrderRecallFragmentBinding = ShapeOrderRecallFragmentBinding(
                mainLayout,
                shapeA1,
                shapeA10,
                shapeA11,
                shapeA12,
                shapeA13,
                shapeA14,
                shapeA15,
                shapeA2,
                shapeA3,
                shapeA4,
                shapeA5,
                shapeA6,
                shapeA7,
                shapeA8,
                shapeA9,
                shapeB1,
                shapeB2,
                shapeB3,
                shapeB4,
                shapeB5,
                headerBinding,
                audioHeaderBinding,
                mainLayout,
                topShape
            )
            // Returning here skips the throw, so reaching the end of run means a required view was
            // absent.
            return shapeOrderRecallFragmentBinding.root
        }
        // getResourceName gives the full package, type and entry name of the absent id for the
        // message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The timer is cancelled when the fragment itself is destroyed. finishRecall and terminateTest
     * already cancel it on their own paths.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.e()
        countDownTimer?.cancel()
    }

    /**
     * Opens an alert through AppUtils.showAlertDialog with this fragment as DialogCallback, so the
     * answer comes back to onResult. The dialog is kept in messageDialog so later steps can
     * dismiss it. onDrag passes 5000 as timerMillis and either null or a hint text as description.
     */
    fun showDialog(
        message: String?,
        twoButtons: Boolean,
        positiveText: String?,
        negativeText: String?,
        timerMillis: Long?,
        description: String?
    ) {
        messageDialog = AppUtils.showAlertDialog(
            requireActivity(),
            message,
            positiveText,
            negativeText,
            twoButtons,
            timerMillis,
            this@ShapeOrderRecallFragment,
            description
        )
    }

    /**
     * Android sends ACTION_DRAG_STARTED to every view with a drag listener, and ACTION_DRAG_ENDED
     * to each one that returned true for the start. Both therefore run once per listening view
     * (the five slots and topShape) for one drag, while the other actions go only to the target
     * under the pointer. The method first updates the timing records in two passes, then changes
     * the board in the final when, whose return values tell the framework whether this view takes
     * part.
     */
    override fun onDrag(v: View?, event: DragEvent?): Boolean {
        // event.localState is the view given to startDragAndDrop in onTouch, and draggedView
        // covers a null local state. The nullable cast accepts null from both.
        val draggedShape = (event?.localState ?: draggedView) as AppCompatImageView?
        if (draggedShape != null && listOf(
                imgShapeA1, imgShapeA2, imgShapeA3, imgShapeA4, imgShapeA5,
                imgShapeA6, imgShapeA7, imgShapeA8, imgShapeA9, imgShapeA10,
                imgShapeA11, imgShapeA12, imgShapeA13, imgShapeA14, imgShapeA15
            ).any { draggedShape.tag.toString().equals(it, true) }
            && event != null && event.action == DragEvent.ACTION_DRAG_STARTED
        ) {
            // Every listening view gets ACTION_DRAG_STARTED, so startTime is written once per
            // listener, each time with nearly the same clock value.
            Logger.e()
            val drag = dragShapes.firstOrNull {
                it.shapeId == draggedShape.tag
            }
            drag?.startTime = System.currentTimeMillis()
            drag?.startPoint = true
        }

        if (v != null && listOf(
                imgShapeA1Num, imgShapeA2Num, imgShapeA3Num, imgShapeA4Num, imgShapeA5Num
            ).any { v.tag.toString().equals(it, true) }
            && event != null && event.action == DragEvent.ACTION_DROP
        ) {
            // A drop on a slot closes the drag record of a row shape: count rises by one and
            // duration grows by the time since ACTION_DRAG_STARTED. For example, startTime 1000, a
            // drop at 3500 and a previous duration of 500 give 500 + 2500 = 3000. A slot-to-slot
            // drag carries a slot tag, so both lookups find nothing.
            Logger.e()
            val drag = dragShapes.firstOrNull { it.shapeId == draggedShape?.tag }
            val click = clickShapes.firstOrNull { it.shapeId == draggedShape?.tag }
            click?.startTime = 0L
            // startPoint makes a drop count only after a recorded start. The record is reset
            // afterwards so the next drag starts fresh.
            if (drag != null && drag.startPoint) {
                drag.count = drag.count + 1L
                val duration = drag.duration
                drag.duration = System.currentTimeMillis() - drag.startTime + duration
                drag.startTime = 0L
                drag.startPoint = false
                Logger.e()
            } else {
                Logger.e()
            }
            Logger.e()
            Logger.e()
        }

        // Second pass over the same event, for the click records; it acts only when the dragged
        // view's tag is one of the fifteen row tags.
        val shapeView = (event?.localState ?: draggedView) as AppCompatImageView?
        if (shapeView != null) {
            val tag = shapeView.tag
            if (tag != null) {
                if (listOf(
                        imgShapeA1, imgShapeA2, imgShapeA3, imgShapeA4, imgShapeA5,
                        imgShapeA6, imgShapeA7, imgShapeA8, imgShapeA9, imgShapeA10,
                        imgShapeA11, imgShapeA12, imgShapeA13, imgShapeA14, imgShapeA15
                    ).none { tag.toString().equals(it, true) }
                ) {
                    Logger.e()
                } else if (event != null) {
                    val action = event.action
                    // On a drop, targets "1" to "5" only log, with "5" going through the final
                    // else below. Any other target, which among the listening views is the
                    // topShape layout, updates the click record.
                    if (action != DragEvent.ACTION_DROP) {
                        // ACTION_DRAG_ENTERED fires each time the pointer enters a listening view,
                        // so startTime always holds the latest entry.
                        if (action == DragEvent.ACTION_DRAG_ENTERED) {
                            clickShapes.firstOrNull { click ->
                                click.shapeId == tag.toString()
                            }?.startTime = System.currentTimeMillis()
                        }
                    } else if (v?.tag.toString().equals(imgShapeA1Num, true)) {
                        Logger.e()
                    } else if (v?.tag.toString().equals(imgShapeA2Num, true)) {
                        Logger.e()
                    } else if (v?.tag.toString().equals(imgShapeA3Num, true)) {
                        Logger.e()
                    } else if (v?.tag.toString().equals(imgShapeA4Num, true)) {
                        Logger.e()
                    } else if (!v?.tag.toString().equals(imgShapeA5Num, true)) {
                        // One more count, plus the time since the last ACTION_DRAG_ENTERED. For
                        // example, entering the row layout at 8000 and dropping at 8600 adds 600
                        // ms.
                        val click = clickShapes.firstOrNull { it.shapeId == tag.toString() }
                        if (click != null) {
                            click.count = click.count + 1L
                        }
                        if (click != null) {
                            val elapsed = System.currentTimeMillis() - click.startTime
                            click.duration = click.duration + elapsed
                        }
                        click?.startTime = 0L
                        Logger.e()
                    } else {
                        Logger.e()
                    }
                }
            }
        }

        // From here on the board changes, and a null event is refused.
        if (event == null) return false
        when (event.action) {
            // Blanks the source view so the shape seems to leave it while the shadow moves.
            // Returning true keeps this view receiving the rest of the drag.
            DragEvent.ACTION_DRAG_STARTED -> {
                val draggedItem = (event.localState ?: draggedView) as AppCompatImageView
                draggedItem.setImageDrawable(null)
                return true
            }

            // These need true only so that the drag keeps reaching this view.
            DragEvent.ACTION_DRAG_ENTERED -> return true
            DragEvent.ACTION_DRAG_LOCATION -> return true
            DragEvent.ACTION_DRAG_EXITED -> return true

            DragEvent.ACTION_DROP -> {
                // Set before any board change so that the ACTION_DRAG_ENDED calls that follow, one
                // per listening view, leave the new board alone.
                dropHandled = true
                v?.background?.clearColorFilter()
                v?.invalidate()
                val draggedItem = (event.localState ?: draggedView) as AppCompatImageView
                // An AppCompatImageView target is one of the five slots, since the row views have
                // no drag listener; the topShape LinearLayout goes to the outer else.
                if (v is AppCompatImageView) {
                    // A null id means the dragged view is a slot, because getDrawableIdForTag only
                    // knows row tags.
                    val drawableId = getDrawableIdForTag(draggedItem.tag.toString())
                    if (drawableId == null) {
                        // Dragged from one answer slot onto another
                        val targetState = shapeStates[v.tag.toString()]
                        // targetState comes from a slot key, so it is never null here; both values
                        // being non-zero means both slots are filled.
                        if (targetState != 0 && shapeStates[draggedItem.tag.toString()] != 0) {
                            // Filled onto filled: the target's old shape goes back to the row, the
                            // dragged slot's shape replaces it, and the dragged slot becomes
                            // empty, so the two are not swapped. For example, with slot "2"
                            // holding cat and slot "4" holding dog, dragging "4" onto "2" leaves
                            // "2" with dog, "4" empty and cat shown in the row again.
                            if (shapeStates[v.tag.toString()] != shapeStates[draggedItem.tag.toString()]) {
                                shapeStates[v.tag.toString()]?.let { showShapeImage(it) }
                                shapeStates[v.tag.toString()] = 0
                                val movedId = shapeStates[draggedItem.tag.toString()]
                                val drawable = if (movedId != null) {
                                    shapeStates[v.tag.toString()] = movedId
                                    ContextCompat.getDrawable(requireContext(), movedId)
                                } else {
                                    null
                                }
                                v.setImageDrawable(drawable)
                                shapeStates[draggedItem.tag.toString()] = 0
                                draggedItem.setImageDrawable(null)
                            } else {
                                // Equal ids mean the slot was dropped onto itself, because a row
                                // shape is hidden once placed and so fills at most one slot. The
                                // image blanked at ACTION_DRAG_STARTED is put back.
                                val sameId = shapeStates[draggedItem.tag.toString()]
                                val drawable = if (sameId != null) {
                                    ContextCompat.getDrawable(requireContext(), sameId)
                                } else {
                                    null
                                }
                                draggedItem.setImageDrawable(drawable)
                                Logger.e()
                            }
                        } else {
                            // At least one side is empty here. Only a filled source moving onto an
                            // empty target changes anything: the id moves over, the target takes
                            // the source view's size and the source is blanked. A filled target
                            // with an empty source, or two empty slots, leave the board as it was.
                            val movedId = shapeStates[draggedItem.tag.toString()]
                            if (movedId != 0) {
                                val drawable = if (movedId != null) {
                                    shapeStates[v.tag.toString()] = movedId
                                    ContextCompat.getDrawable(requireContext(), movedId)
                                } else {
                                    null
                                }
                                v.setImageDrawable(drawable)
                                shapeStates[draggedItem.tag.toString()] = 0
                                v.layoutParams.height = draggedItem.height
                                v.layoutParams.width = draggedItem.width
                                draggedItem.setImageDrawable(null)
                            }
                        }
                    } else {
                        // Dragged from the shape row onto an answer slot
                        if (shapeStates[v.tag.toString()] != 0) {
                            // Row shape onto a filled slot: the row view is hidden, the slot's old
                            // shape is shown again in the row, and the new id replaces it.
                            // showShapeImage makes a row view visible again, which is how a hidden
                            // row shape can return.
                            draggedItem.visibility = View.INVISIBLE
                            shapeStates[v.tag.toString()]?.let { showShapeImage(it) }
                            shapeStates[v.tag.toString()] = drawableId
                            v.setImageDrawable(ContextCompat.getDrawable(requireContext(), drawableId))
                        } else {
                            // Row shape onto an empty slot: the same move, and the slot also takes
                            // the row view's size.
                            draggedItem.visibility = View.INVISIBLE
                            shapeStates[v.tag.toString()] = drawableId
                            v.setImageDrawable(ContextCompat.getDrawable(requireContext(), drawableId))
                            v.layoutParams.height = draggedItem.height
                            v.layoutParams.width = draggedItem.width
                        }
                    }
                } else {
                    // The only non-image drag target is the topShape layout, so the cast holds for
                    // the listeners set in onViewCreated.
                    val layout = v as LinearLayout
                    // A slot dropped on the row returns its shape to the row and becomes empty. An
                    // empty slot's 0 matches nothing in showShapeImage, so nothing appears.
                    if (layout.tag.toString() == "topShape" && !isShapeTag(draggedItem.tag.toString())) {
                        shapeStates[draggedItem.tag.toString()]?.let { showShapeImage(it) }
                        draggedItem.setImageDrawable(null)
                        shapeStates[draggedItem.tag.toString()] = 0
                    } else if (layout.tag.toString() == "topShape") {
                        // A row shape dropped back on the row only gets its image back, because
                        // ACTION_DRAG_STARTED blanked it and dropHandled stops ACTION_DRAG_ENDED
                        // from restoring it.
                        getDrawableIdForTag(draggedItem.tag.toString())?.let { showShapeImage(it) }
                    }
                }
                v?.invalidate()
                // This check follows every drop. With the five fixed keys, no 0 left means every
                // slot holds a shape. The dialog then depends on AppUtils.tryIndex: 0 and 1 ask
                // the same yes-or-no question, 2 sets showResult and offers one Next button, and
                // any other value opens no dialog.
                if (!shapeStates.containsValue(0)) {
                    Logger.e()
                    Logger.e()
                    when (AppUtils.tryIndex) {
                        0 -> showDialog(
                            viewModel.labels.msg_alert_done,
                            true,
                            viewModel.labels.buttonYes,
                            viewModel.labels.buttonNo,
                            5000L,
                            null
                        )

                        1 -> showDialog(
                            viewModel.labels.msg_alert_done,
                            true,
                            viewModel.labels.buttonYes,
                            viewModel.labels.buttonNo,
                            5000L,
                            null
                        )

                        2 -> {
                            showResult = true
                            showDialog(
                                viewModel.labels.msg_well_done_you_completed_the_task,
                                false,
                                viewModel.labels.buttonNext,
                                viewModel.labels.buttonNo,
                                5000L,
                                viewModel.labels.msg_please_press_next_to_proceed_the_result
                            )
                        }
                    }
                } else {
                    Logger.e()
                }
                return true
            }

            // dropHandled is reset to false on each touch and set to true only on a drop. Here it
            // means the drag ended outside any target, so the source image (cleared at
            // ACTION_DRAG_STARTED) is put back. That is the slot's stored shape, or the row shape
            // for a top-row tag.
            DragEvent.ACTION_DRAG_ENDED -> {
                if (!dropHandled) {
                    v?.background?.clearColorFilter()
                    v?.invalidate()
                    // This block runs once per listening view, and each run restores the same
                    // source view.
                    val draggedItem = (event.localState ?: draggedView) as AppCompatImageView
                    // For a top-row tag, shapeStates holds no entry, so the lookup is null, which is
                    // not equal to 0, and the image is restored from getDrawableIdForTag.
                    if (shapeStates[draggedItem.tag.toString()] != 0) {
                        // A row shape gets back its fixed drawable for this round.
                        if (isShapeTag(draggedItem.tag.toString())) {
                            val drawableId = getDrawableIdForTag(draggedItem.tag.toString())
                            val drawable = if (drawableId != null) {
                                ContextCompat.getDrawable(requireContext(), drawableId)
                            } else {
                                null
                            }
                            draggedItem.setImageDrawable(drawable)
                        } else {
                            // A filled slot gets back the drawable it still stores.
                            val storedId = shapeStates[draggedItem.tag.toString()]
                            val drawable = if (storedId != null) {
                                ContextCompat.getDrawable(requireContext(), storedId)
                            } else {
                                null
                            }
                            draggedItem.setImageDrawable(drawable)
                        }
                    } else {
                        // A slot holding 0 lands here, and getDrawableIdForTag gives null for slot
                        // tags, so the empty slot stays blank.
                        getDrawableIdForTag(draggedItem.tag.toString())?.let { showShapeImage(it) }
                    }
                }
                return true
            }

            else -> return false
        }
    }

    /**
     * The long click is consumed with no other action; drags are started from onTouch.
     */
    override fun onLongClick(v: View?): Boolean {

        return true
    }

    /**
     * The view's tag sets the role: the main layout counts background taps, and every other view
     * this listener is set on, the row shapes and the slots, starts a drag. Returning true
     * consumes the event in both cases.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A view with no tag fails this match and goes to the drag branch.
        if (v?.tag?.toString().equals(mainTag, true)) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    Logger.e()
                    tapStartTime = System.currentTimeMillis()
                }

                // For example, ACTION_DOWN at 10000 and ACTION_UP at 10250 add one tap and 250 ms.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    Logger.e()
                    tapCount++
                    val tapDuration = System.currentTimeMillis() - tapStartTime
                    totalTapDuration += tapDuration
                    tapStartTime = 0L
                }
            }
            Logger.e()
        } else {
            // Each touch on a row or slot view resets dropHandled and starts a new system drag,
            // with the touched view as the local state that onDrag reads back.
            dropHandled = false
            // The tag is used both as the clip item and as the clip label. The cast needs the tag
            // to be a CharSequence, which the String tags set in onViewCreated satisfy.
            val data = ClipData.Item(v?.tag as CharSequence)
            val dragData = ClipData(
                v!!.tag.toString(),
                arrayOf<String>(),
                data
            )
            draggedView = v
            // DRAG_FLAG_OPAQUE asks for an opaque drag shadow drawn from the view itself.
            v.startDragAndDrop(
                dragData, View.DragShadowBuilder(v),
                v,
                View.DRAG_FLAG_OPAQUE
            )
        }
        return true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is tied to this fragment, and it must be assigned before the observers
        // and click handlers below use it.
        viewModel =
            ViewModelProvider(this)[ShapeOrderRecallViewModel::class.java]

        // The test number follows round as 3, 6 or 9. Any other value leaves no test
        // selected.
        when (AppUtils.round) {
            0 -> viewModel.selectTest(3)
            1 -> viewModel.selectTest(6)
            2 -> viewModel.selectTest(9)
        }

        // The timer is created with this fragment and started at once.
        countDownTimer = CountdownTimer(this).apply {
            this.start()
        }

        // Creates the five slot keys, all empty. The completion check in onDrag and the scoring in
        // finishRecall both rely on this fixed key set.
        shapeStates[imgShapeA1Num] = 0
        shapeStates[imgShapeA2Num] = 0
        shapeStates[imgShapeA3Num] = 0
        shapeStates[imgShapeA4Num] = 0
        shapeStates[imgShapeA5Num] = 0
        // Every branch in onTouch and onDrag reads these tags, so they are set before any listener
        // is attached.
        shapeOrderRecallFragmentBinding.mainLayout.tag = mainTag
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA1.tag = imgShapeA1
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA2.tag = imgShapeA2
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA3.tag = imgShapeA3
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA4.tag = imgShapeA4
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA5.tag = imgShapeA5
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA6.tag = imgShapeA6
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA7.tag = imgShapeA7
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA8.tag = imgShapeA8
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA9.tag = imgShapeA9
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA10.tag = imgShapeA10
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA11.tag = imgShapeA11
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA12.tag = imgShapeA12
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA13.tag = imgShapeA13
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA14.tag = imgShapeA14
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA15.tag = imgShapeA15
        // Slot views carry tags "1" to "5", which are also the shapeStates keys and the drop targets
        // checked in onDrag.
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeB1.tag = imgShapeA1Num
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeB2.tag = imgShapeA2Num
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeB3.tag = imgShapeA3Num
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeB4.tag = imgShapeA4Num
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeB5.tag = imgShapeA5Num
        // The next button is reached through the nullable binding, so it may be absent.
        val nextButton: TextView? = shapeOrderRecallFragmentBinding.binding?.btnNext
        nextButton?.text = viewModel.labels.buttonNext

        // Rounds 1 and 2 set the row images here in the same tag-to-drawable order that
        // getDrawableIdForTag and showShapeImage use; round 0 keeps the images the views already
        // show. Changing one of these tables without the others would restore or score the wrong
        // shape.
        when (AppUtils.round) {
            1 -> {
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA1.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_1)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA2.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_9)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA3.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_6)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA4.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_14)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA5.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_5)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA6.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_3)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA7.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_12)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA8.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_8)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA9.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_2)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA10.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_10)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA11.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_11)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA12.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_7)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA13.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_13)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA14.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_4)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA15.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_15)
                )
            }

            2 -> {
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA1.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.android_tab_test3_square)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA2.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.android_tab_test1_rectangle)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA3.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.androidphone_test3_circlecross)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA4.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.android_tab_test1_z)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA5.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_3_sq)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA6.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.androidphone_test3_triangleline)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA7.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.androidphone_test3_squarewcircle)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA8.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.android_tab_test1_circle)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA9.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.androidphone_test3_rectangleline)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA10.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_3_z)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA11.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.android_tab_test1_triangle)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA12.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_3_rect)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA13.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.androidphone_test3_t)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA14.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.androidphone_test3_cross)
                )
                shapeOrderRecallFragmentBinding.appCompatImageViewShapeA15.setImageDrawable(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.try_3_wav)
                )
            }
        }
        // Touch listeners go on the main layout, all fifteen row views and all five slots. Drag
        // listeners go only on the five slots and the topShape layout, so these are the only views
        // onDrag is called for.
        shapeOrderRecallFragmentBinding.mainLayout.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA1.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA2.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA3.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA4.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA5.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA6.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA7.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA8.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA9.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA10.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA11.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA12.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA13.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA14.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeA15.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeB1.setOnDragListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeB2.setOnDragListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeB3.setOnDragListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeB4.setOnDragListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeB5.setOnDragListener(this)
        shapeOrderRecallFragmentBinding.topShape.setOnDragListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeB1.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeB2.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeB3.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeB4.setOnTouchListener(this)
        shapeOrderRecallFragmentBinding.appCompatImageViewShapeB5.setOnTouchListener(this)
        // Each LiveData feeds a ShapeOrderRecallHandler with its own code: 2 for responses, 3 for
        // errors and 4 for the question, while the click handlers below use 0 and 1. Observing
        // with viewLifecycleOwner ends each observation when the view is destroyed.
        viewModel.run {
            responseLiveData.observe(
                viewLifecycleOwner,
                LiveDataObserver(
                    9,
                    ShapeOrderRecallHandler(
                        2,
                        this@ShapeOrderRecallFragment
                    )
                )
            )

            errorLiveData.observe(
                viewLifecycleOwner,
                LiveDataObserver(
                    9,
                    ShapeOrderRecallHandler(
                        3,
                        this@ShapeOrderRecallFragment
                    )
                )
            )

            question.observe(
                viewLifecycleOwner,
                LiveDataObserver(
                    9,
                    ShapeOrderRecallHandler(
                        4,
                        this@ShapeOrderRecallFragment
                    )
                )
            )
        }

        // Both lists are cleared before refilling, so a recreated view starts with exactly one
        // record per row tag; otherwise firstOrNull in onDrag would keep finding the older
        // records.
        dragShapes.clear()
        clickShapes.clear()
        // Each record is keyed by a row tag, the shapeId that onDrag and finishRecall match on.
        dragShapes.add(ShapeDrag(imgShapeA1, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(imgShapeA2, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(imgShapeA3, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(imgShapeA4, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(imgShapeA5, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(imgShapeA6, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(imgShapeA7, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(imgShapeA8, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(imgShapeA9, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(imgShapeA10, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(imgShapeA11, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(imgShapeA12, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(imgShapeA13, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(imgShapeA14, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(imgShapeA15, false, false, 0L, 0L, 0L))

        clickShapes.add(ShapeClick(imgShapeA1, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(imgShapeA2, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(imgShapeA3, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(imgShapeA4, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(imgShapeA5, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(imgShapeA6, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(imgShapeA7, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(imgShapeA8, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(imgShapeA9, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(imgShapeA10, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(imgShapeA11, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(imgShapeA12, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(imgShapeA13, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(imgShapeA14, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(imgShapeA15, false, false, 0L, 0L, 0L))
        Logger.e()
        // The next button and the header image both go through ShapeOrderRecallHandler, with codes
        // 0 and 1.
        shapeOrderRecallFragmentBinding.binding?.btnNext?.let {
            it.bindClick(ShapeOrderRecallHandler(0, this))
        }
        shapeOrderRecallFragmentBinding.binding?.imgHeader?.let {
            it.bindClick(ShapeOrderRecallHandler(1, this))
        }
    }

    /**
     * Ends the attempt: closes the dialog, stops the timer, turns slot contents into position
     * numbers, scores them, gathers per-shape timings, submits everything and moves on. Every
     * lookup it uses reads AppUtils.round, so all of them run before the round is raised at the
     * end.
     */
    fun finishRecall() {
        var totalScore = 0

        Logger.e()
        messageDialog?.dismiss()
        countDownTimer?.cancel()
        Logger.e()
        // Overwrites each slot's drawable id with its number for the current round, in place;
        // replacing the value of an existing HashMap key while iterating over its entries is
        // allowed. For example, in round 0 a slot holding cat_try_1 becomes 8, and an empty slot
        // stays 0.
        for (entry in shapeStates.entries) {
            shapeStates[entry.key] = resourceToNumber(entry.value)
        }

        Logger.e()
        Logger.e()
        Logger.e()
        // Scores each expected slot against AppUtils.shapeOrderAnswers. The right number in the right
        // slot gets 10. A number placed in some other slot gets 5. Expected zeros score nothing.
        // For example, with expected {"1":6,"2":5}, placing 6 in "1" and 5 in "3" scores 10 + 5 =
        // 15.
        for (entry in AppUtils.shapeOrderAnswers.entries) {
            if (shapeStates[entry.key] == entry.value && entry.value != 0) {
                totalScore += 10
            } else if (shapeStates.containsValue(entry.value) && entry.value != 0) {
                // containsValue searches all five slots, so a right number in a wrong slot still
                // earns part credit. The exact match is tested first, so one expected entry never
                // scores both 10 and 5.
                totalScore += 5
            }
        }
        Logger.e()

        // One record per click record, in row-tag order, holding the shape's number for this
        // round, its click count and duration, and the drag count and duration of the record with
        // the same tag. The drag values are null only if no drag record matches. For example, in
        // round 2 imgShapeA5 maps to try_3_sq and so to number 14.
        val shapeExecs = ArrayList<ShapeExecutionEntity>()
        clickShapes.forEach { click ->
            val drag = dragShapes.find {
                it.shapeId == click.shapeId
            }
            shapeExecs.add(
                ShapeExecutionEntity(
                    resourceToNumber(getDrawableIdForTag(click.shapeId) ?: 0),
                    click.count,
                    click.duration,
                    drag?.count,
                    drag?.duration
                )
            )
        }
        AppUtils.gson.toJson(shapeExecs)
        Logger.e()

        // The try is read before the round is stored, since storing it counts the next try.
        val lastTry = AppUtils.tryIndex == 2
        // The elapsed value is (120000 - timeLeftMillis) / 1000 seconds. For example, a
        // timeLeftMillis of 45000 gives 75.
        viewModel.submitShapeOrder(
            shapeStates,
            totalScore.toString(),
            ((120000L - timeLeftMillis) / 1000).toString(),
            totalTapDuration,
            tapCount,
            shapeExecs,
            false
        )
        // With 2 pending requests, the next step runs after 2 seconds. Otherwise navigation goes
        // back to the shape order screen for the next round. round is raised after either
        // path, so it already applies when the delayed proceedToNext runs.
        if (lastTry)
            // The delayed call is posted to the main looper, so proceedToNext runs 2000 ms later
            // on the UI thread.
            Handler(Looper.getMainLooper()).postDelayed({
                proceedToNext()
            }, 2000L)
        else
            findNavController().navigate(
                ActionOnlyNavDirections(R.id.action_shapeOrderRecallFragment_to_shapeOrderFragment)
            )
        // round selects the shape set in resourceToNumber, getDrawableIdForTag and
        // showShapeImage. It is increased only after shapeStates has been converted, so the
        // conversion uses this round's set.
        AppUtils.round++
    }

    /**
     * Fixed drawable for each top-row tag at the current round. It returns null for slot
     * tags, and onDrag relies on that null to tell slot-to-slot drags from row-to-slot drags.
     */
    fun getDrawableIdForTag(tag: String): Int? {


        // Rounds 0 and 1 have their own tables, and every other round value, 2 included, uses the
        // third, the same split as resourceToNumber. Tags are compared exactly here, while onDrag
        // matches row tags ignoring case.
        when (AppUtils.round) {
            0 -> {

                return when (tag) {
                    imgShapeA1 -> R.drawable.horse_try_1
                    imgShapeA2 -> R.drawable.seal_try_1
                    imgShapeA3 -> R.drawable.bear_try_1
                    imgShapeA4 -> R.drawable.cow_try_1
                    imgShapeA5 -> R.drawable.bird_try_1
                    imgShapeA6 -> R.drawable.rabbit_try_1
                    imgShapeA7 -> R.drawable.chicken_try_1
                    imgShapeA8 -> R.drawable.cat_try_1
                    imgShapeA9 -> R.drawable.kangaroo_try_1
                    imgShapeA10 -> R.drawable.lemur_try_1
                    imgShapeA11 -> R.drawable.dog_try_1
                    imgShapeA12 -> R.drawable.chimpanzee_try_1
                    imgShapeA13 -> R.drawable.penguin_try_1
                    imgShapeA14 -> R.drawable.duck_try_1
                    imgShapeA15 -> R.drawable.sheep_try_2_1
                    else -> null
                }

            }

            1 -> {

                return when (tag) {
                    // For example, imgShapeA4 gets try_2_que_1_14 here, which resourceToNumber
                    // turns into 15.
                    imgShapeA1 -> R.drawable.try_2_que_1_1
                    imgShapeA2 -> R.drawable.try_2_que_1_9
                    imgShapeA3 -> R.drawable.try_2_que_1_6
                    imgShapeA4 -> R.drawable.try_2_que_1_14
                    imgShapeA5 -> R.drawable.try_2_que_1_5
                    imgShapeA6 -> R.drawable.try_2_que_1_3
                    imgShapeA7 -> R.drawable.try_2_que_1_12
                    imgShapeA8 -> R.drawable.try_2_que_1_8
                    imgShapeA9 -> R.drawable.try_2_que_1_2
                    imgShapeA10 -> R.drawable.try_2_que_1_10
                    imgShapeA11 -> R.drawable.try_2_que_1_11
                    imgShapeA12 -> R.drawable.try_2_que_1_7
                    imgShapeA13 -> R.drawable.try_2_que_1_13
                    imgShapeA14 -> R.drawable.try_2_que_1_4
                    imgShapeA15 -> R.drawable.try_2_que_1_15
                    else -> null
                }

            }

            else -> {

                return when (tag) {
                    // This table and the round-2 images set in onViewCreated list the same
                    // drawables in the same order.
                    imgShapeA1 -> R.drawable.android_tab_test3_square
                    imgShapeA2 -> R.drawable.android_tab_test1_rectangle
                    imgShapeA3 -> R.drawable.androidphone_test3_circlecross
                    imgShapeA4 -> R.drawable.android_tab_test1_z
                    imgShapeA5 -> R.drawable.try_3_sq
                    imgShapeA6 -> R.drawable.androidphone_test3_triangleline
                    imgShapeA7 -> R.drawable.androidphone_test3_squarewcircle
                    imgShapeA8 -> R.drawable.android_tab_test1_circle
                    imgShapeA9 -> R.drawable.androidphone_test3_rectangleline
                    imgShapeA10 -> R.drawable.try_3_z
                    imgShapeA11 -> R.drawable.android_tab_test1_triangle
                    imgShapeA12 -> R.drawable.try_3_rect
                    imgShapeA13 -> R.drawable.androidphone_test3_t
                    imgShapeA14 -> R.drawable.androidphone_test3_cross
                    imgShapeA15 -> R.drawable.try_3_wav
                    else -> null
                }

            }
        }
    }

    fun proceedToNext() {
        AppUtils.gson.toJson(viewModel.currentAdmin.value)
        Logger.e()
        // A null admin makes age, sex and education all null, so it takes the same path as an
        // admin whose details are all empty.
        val admin: CurrentAdminEntity? = viewModel.currentAdmin.value
        // The admin counts as having no details only when age, sex and education are all empty.
        // Then round resets to 0 and the flow goes to the about-you screen. Otherwise the
        // test is submitted.
        val age = admin?.age?.toPlainText()
        if (age.isNullOrEmpty()) {
            val sex = viewModel.currentAdmin.value?.sex?.toPlainText()
            if (sex.isNullOrEmpty()) {
                val education = viewModel.currentAdmin.value?.education?.toPlainText()
                if (education.isNullOrEmpty()) {
                    // round is reset only on this path; the submit path below leaves it as
                    // finishRecall set it.
                    AppUtils.round = 0
                    findNavController().navigate(
                        ActionOnlyNavDirections(R.id.action_shapeOrderRecallFragment_to_aboutYouFragment)
                    )
                    return
                }
            }
        }
        messageDialog?.dismiss()
        // The loading dialog is opened before submitTest starts and is kept in loadingDialog.
        loadingDialog = AppUtils.showLoadingDialog(requireActivity())
        viewModel.submitTest(AppUtils.parentTestId)
    }

    /**
     * True only for the fifteen row tags, by exact comparison; slot tags "1" to "5" and any other
     * text give false. onDrag uses it to tell a slot from a row shape on drops onto the row layout
     * and when a drag ends.
     */
    fun isShapeTag(tag: String): Boolean {

        return (tag == imgShapeA1 || tag == imgShapeA2 || tag == imgShapeA3 || tag == imgShapeA4 || tag == imgShapeA5
            || tag == imgShapeA6 || tag == imgShapeA7 || tag == imgShapeA8 || tag == imgShapeA9 || tag == imgShapeA10
            || tag == imgShapeA11 || tag == imgShapeA12 || tag == imgShapeA13 || tag == imgShapeA14 || tag == imgShapeA15)
    }

    /**
     * Resets tryIndex to 0 so a new test starts counting from the beginning.
     */
    fun terminateTest() {
        // Stops the timer, resets the try counter, releases sound only while it plays, logs the
        // event with the device OS and returns to the landing screen.
        countDownTimer?.cancel()
        AppUtils.tryIndex = 0
        if (SoundPlayer.isPlaying()) {
            SoundPlayer.release()
        }
        FeatureFlags.logEvent(
            "TestTerminate",
            AppUtils.getDeviceInfo().deviceOS
        )
        findNavController().navigate(
            ActionOnlyNavDirections(R.id.action_shapeOrderRecallFragment_to_landingScreenFragment)
        )
    }

    /**
     * A row view can lose its shape in two ways, becoming INVISIBLE after a row-to-slot drop and
     * losing its drawable at ACTION_DRAG_STARTED, so both are undone here.
     */
    private fun AppCompatImageView.show(drawableId: Int) {
        visibility = View.VISIBLE
        setImageDrawable(ContextCompat.getDrawable(requireActivity(), drawableId))
    }

    /**
     * Makes the top-row view that owns this drawable visible again. Ids from another level, or 0,
     * match nothing and do nothing. Unlike the lookup tables, round values other than 0, 1
     * and 2 show nothing.
     */
    fun showShapeImage(id: Int) {
        // Each case is the reverse of getDrawableIdForTag for the same round, from drawable to row
        // view. For example, in round 2 try_3_sq brings back the fifth row view.
        when (AppUtils.round) {
            0 -> {
                when (id) {
                    R.drawable.horse_try_1 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA1).show(id)

                    R.drawable.seal_try_1 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA2).show(id)

                    R.drawable.bear_try_1 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA3).show(id)

                    R.drawable.cow_try_1 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA4).show(id)

                    R.drawable.bird_try_1 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA5).show(id)

                    R.drawable.rabbit_try_1 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA6).show(id)

                    R.drawable.chicken_try_1 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA7).show(id)

                    R.drawable.cat_try_1 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA8).show(id)

                    R.drawable.kangaroo_try_1 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA9).show(id)

                    R.drawable.lemur_try_1 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA10).show(id)

                    R.drawable.dog_try_1 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA11).show(id)

                    R.drawable.chimpanzee_try_1 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA12).show(id)

                    R.drawable.penguin_try_1 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA13).show(id)

                    R.drawable.duck_try_1 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA14).show(id)

                    R.drawable.sheep_try_2_1 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA15).show(id)
                }
            }

            1 -> {

                // For example, try_2_que_1_9 belongs to the second row view, which matches
                // imgShapeA2 in getDrawableIdForTag.
                when (id) {
                    R.drawable.try_2_que_1_1 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA1).show(id)

                    R.drawable.try_2_que_1_9 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA2).show(id)

                    R.drawable.try_2_que_1_6 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA3).show(id)

                    R.drawable.try_2_que_1_14 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA4).show(id)

                    R.drawable.try_2_que_1_5 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA5).show(id)

                    R.drawable.try_2_que_1_3 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA6).show(id)

                    R.drawable.try_2_que_1_12 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA7).show(id)

                    R.drawable.try_2_que_1_8 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA8).show(id)

                    R.drawable.try_2_que_1_2 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA9).show(id)

                    R.drawable.try_2_que_1_10 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA10).show(id)

                    R.drawable.try_2_que_1_11 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA11).show(id)

                    R.drawable.try_2_que_1_7 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA12).show(id)

                    R.drawable.try_2_que_1_13 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA13).show(id)

                    R.drawable.try_2_que_1_4 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA14).show(id)

                    R.drawable.try_2_que_1_15 -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA15).show(id)

                }
            }

            2 -> {
                when (id) {
                    R.drawable.android_tab_test3_square -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA1).show(id)

                    R.drawable.android_tab_test1_rectangle -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA2).show(id)

                    R.drawable.androidphone_test3_circlecross -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA3).show(id)

                    R.drawable.android_tab_test1_z -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA4).show(id)

                    R.drawable.try_3_sq -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA5).show(id)

                    R.drawable.androidphone_test3_triangleline -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA6).show(id)

                    R.drawable.androidphone_test3_squarewcircle -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA7).show(id)

                    R.drawable.android_tab_test1_circle -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA8).show(id)

                    R.drawable.androidphone_test3_rectangleline -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA9).show(id)

                    R.drawable.try_3_z -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA10).show(id)

                    R.drawable.android_tab_test1_triangle -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA11).show(id)

                    R.drawable.try_3_rect -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA12).show(id)

                    R.drawable.androidphone_test3_t -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA13).show(id)

                    R.drawable.androidphone_test3_cross -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA14).show(id)

                    R.drawable.try_3_wav -> (shapeOrderRecallFragmentBinding.appCompatImageViewShapeA15).show(id)

                }
            }

        }

    }

}
