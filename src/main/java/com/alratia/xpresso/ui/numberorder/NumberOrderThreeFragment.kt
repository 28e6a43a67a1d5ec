/*
 * Runs a drag-and-drop number-ordering screen: seven number images start in source views tagged
 * slotA1 to slotA7, and the user drops them into seven empty board positions tagged "6", "8" and
 * "11" to "15". onViewCreated tags the views, seeds the board map and timing records, and
 * registers the fragment as touch and drag listener. onTouch starts each drag, and onDrag updates
 * the shared drawables map, the images on screen and the per-number timings. Once no board
 * position holds 0, showDoneAlert asks whether the user is done, and onResult either calls
 * goToRecall or restores the Next button. goToRecall cancels the timer, turns the board into
 * numbers through submitResult, saves them through the view model and navigates on.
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import app.dialog.DialogCallback
import com.alratia.xpresso.data.entity.ShapeExecutionEntity
import com.alratia.xpresso.data.model.ShapeClick
import com.alratia.xpresso.data.model.ShapeDrag
import com.alratia.xpresso.databinding.FragmentNumberOrderThreeBinding
import com.alratia.xpresso.global.R
import app.ui.FeatureFlags.logEvent
import app.ui.setBackgroundTint
import app.extensions.bindClick
import logging.Logger
import app.numberorder.CountdownTimer
import app.numberorder.NumberOrderViewModel
import app.common.AppUtils
import app.common.SoundPlayer
import java.util.Locale
import java.util.concurrent.TimeUnit

class NumberOrderThreeFragment : BaseFragment(), View.OnDragListener,
    View.OnLongClickListener, View.OnTouchListener, DialogCallback {

    /**
     * Dialog from the latest showDoneAlert call; kept so that onResult, goToRecall and the Next
     * button can dismiss it.
     */
    var dialog: Dialog? = null
    /**
     * View whose drag began in onTouch. onDrag falls back to it when a DragEvent has no
     * localState.
     */
    var draggedView: View? = null
    /**
     * Cleared before every drag in onTouch and set by ACTION_DROP, so ACTION_DRAG_ENDED can tell a
     * drag that landed on a listening view from one released anywhere else.
     */
    var dropHandled = false
    var timer: CountdownTimer? = null
    var timeLeftMillis: Long = 0L
    /**
     * Taps on the root layout only, counted on ACTION_UP or ACTION_CANCEL in onTouch and sent with
     * the result.
     */
    var tapCount = 0L
    var totalTapDuration = 0L
    /**
     * Time of the last ACTION_DOWN on the root layout. It is 0 between taps.
     */
    var tapStartTime: Long = 0L
    var alertDialog: Dialog? = null
    var exitDialog: Dialog? = null
    lateinit var viewModel: NumberOrderViewModel
    /**
     * Board state: key is a board position tag, value is the drawable id placed there, or 0 while
     * the position is empty. onViewCreated seeds the seven open positions, drags between positions
     * add or move entries, and submitResult rewrites the values as numbers.
     */
    val drawables = HashMap<String, Int>()

    /**
     * Tags of the seven source views. getNumberDrawable maps each one to the number image it
     * starts with.
     */
    val slotA1 = "imgNumberA1"
    val slotA2 = "imgNumberA2"
    val slotA3 = "imgNumberA3"
    val slotA4 = "imgNumberA4"
    val slotA5 = "imgNumberA5"
    val slotA6 = "imgNumberA6"
    val slotA7 = "imgNumberA7"

    /**
     * Tags of the board views "1" to "16". Only 6, 8 and 11 to 15 are open positions; the rest are
     * only added to the result in submitResult.
     */
    val number1 = "1"
    val number2 = "2"
    val number3 = "3"
    val number4 = "4"
    val number5 = "5"
    val number6 = "6"
    val number7 = "7"
    val number8 = "8"
    val number9 = "9"
    val number10 = "10"
    val number11 = "11"
    val number12 = "12"
    val number13 = "13"
    val number14 = "14"
    val number15 = "15"
    val number16 = "16"

    /**
     * Binding is inflated in onCreateView and released by autoCleared, so it is only usable while
     * the view exists.
     */
    var numberOrderThreeFragmentBinding: FragmentNumberOrderThreeBinding by app.common.autoCleared(this)
    /**
     * One drag record per source tag. The drag starts in onDrag at ACTION_DRAG_STARTED and is
     * counted and timed when the number lands on an open board position.
     */
    val dragShape = ArrayList<ShapeDrag>()
    /**
     * One click record per source tag. The timer starts at ACTION_DRAG_ENTERED, and a drop on a
     * view that is not an open board position adds to count and duration.
     */
    val clickShape = ArrayList<ShapeClick>()

    /**
     * Tag given to the root layout. onTouch compares against it to tell background taps from
     * drags.
     */
    val mainLayout = "main"

    /**
     * Minutes and seconds are each taken modulo 60, so 125000 ms gives "02:05" and any hours are
     * dropped.
     */
    fun formatTime(millis: Long): String {
        return String.format(
            Locale.getDefault(), "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millis) % 60,
            TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        )
    }

    /**
     * Maps a number image id to its face value. Any other value, including the 0 of an empty
     * position, gives 0, which is why submitResult can pass empty positions through unchanged.
     */
    fun drawableToNumber(value : Int) : Int {
        return when (value) {
            R.drawable.try_2_que_2_1 -> 1
            R.drawable.try_2_que_2_2 -> 2
            R.drawable.try_2_que_2_3 -> 3
            R.drawable.try_2_que_2_4 -> 4
            R.drawable.try_2_que_2_5 -> 5
            R.drawable.try_2_que_2_6 -> 6
            R.drawable.try_2_que_2_7 -> 7
            R.drawable.try_2_que_2_8 -> 8
            R.drawable.try_2_que_2_9 -> 9
            R.drawable.try_2_que_2_10 -> 10
            R.drawable.try_2_que_2_11 -> 11
            R.drawable.try_2_que_2_12 -> 12
            R.drawable.try_2_que_2_13 -> 13
            R.drawable.try_2_que_2_14 -> 14
            R.drawable.try_2_que_2_15 -> 15
            R.drawable.try_2_que_2_16 -> 16
            else -> 0
        }
    }

    // show image in its starting position again
    fun showNumberImage(drawableId: Int) {
        // Inverse of getNumberDrawable: makes a number's source view visible again with its image.
        // For example, drawable 13 returns to imgNumberA1. Ids with no case here (1 to 5, 7, 9,
        // 10, 16) do nothing.
        when (drawableId) {
            R.drawable.try_2_que_2_11 -> { numberOrderThreeFragmentBinding.imgNumberA5.visibility = View.VISIBLE
                numberOrderThreeFragmentBinding.imgNumberA5.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_2_11)) }
            R.drawable.try_2_que_2_12 -> { numberOrderThreeFragmentBinding.imgNumberA2.visibility = View.VISIBLE
                numberOrderThreeFragmentBinding.imgNumberA2.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_2_12)) }
            R.drawable.try_2_que_2_13 -> { numberOrderThreeFragmentBinding.imgNumberA1.visibility = View.VISIBLE
                numberOrderThreeFragmentBinding.imgNumberA1.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_2_13)) }
            R.drawable.try_2_que_2_14 -> { numberOrderThreeFragmentBinding.imgNumberA4.visibility = View.VISIBLE
                numberOrderThreeFragmentBinding.imgNumberA4.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_2_14)) }
            R.drawable.try_2_que_2_15 -> { numberOrderThreeFragmentBinding.imgNumberA3.visibility = View.VISIBLE
                numberOrderThreeFragmentBinding.imgNumberA3.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_2_15)) }
            R.drawable.try_2_que_2_6 -> { numberOrderThreeFragmentBinding.imgNumberA6.visibility = View.VISIBLE
                numberOrderThreeFragmentBinding.imgNumberA6.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_2_6)) }
            R.drawable.try_2_que_2_8 -> { numberOrderThreeFragmentBinding.imgNumberA7.visibility = View.VISIBLE
                numberOrderThreeFragmentBinding.imgNumberA7.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_2_8)) }
        }
    }

    /**
     * Called by the dialog from showDoneAlert. Yes submits and leaves the screen; No dismisses it
     * and restores the Next button only when every open position is filled.
     */
    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        dialog?.dismiss()
        if (positive) {
            goToRecall()
        } else {
            if (!drawables.containsValue(0)) {
                setNextButtonEnabled(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        numberOrderThreeFragmentBinding = FragmentNumberOrderThreeBinding.inflate(inflater, container, false)
        return numberOrderThreeFragmentBinding.root
    }

    /**
     * The timer is cancelled here as well as in goToRecall and terminateTest, so leaving the
     * fragment any other way also stops it.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.e()
        timer?.cancel()
    }

    /**
     * Called for every registered view during each drag: the seven open positions and mainLayout.
     * It first updates the timing records for the dragged number, then the board and images. It
     * returns true for handled actions so the view keeps receiving events for the drag.
     */
    override fun onDrag(view: View?, event: DragEvent?): Boolean {
        val draggedItem = (event?.localState ?: draggedView) as AppCompatImageView?
        if (draggedItem != null) {
            // The system sends ACTION_DRAG_STARTED to every view with a drag listener. This branch
            // therefore runs once per listening view for the same drag and rewrites startTime with
            // almost the same clock value.
            if (draggedItem.tag.toString().equals(slotA1, true) && event?.action == DragEvent.ACTION_DRAG_STARTED ||
                draggedItem.tag.toString().equals(slotA2, true) && event?.action == DragEvent.ACTION_DRAG_STARTED ||
                draggedItem.tag.toString().equals(slotA3, true) && event?.action == DragEvent.ACTION_DRAG_STARTED ||
                draggedItem.tag.toString().equals(slotA4, true) && event?.action == DragEvent.ACTION_DRAG_STARTED ||
                draggedItem.tag.toString().equals(slotA5, true) && event?.action == DragEvent.ACTION_DRAG_STARTED ||
                draggedItem.tag.toString().equals(slotA6, true) && event?.action == DragEvent.ACTION_DRAG_STARTED ||
                draggedItem.tag.toString().equals(slotA7, true) && event?.action == DragEvent.ACTION_DRAG_STARTED
            ) {
                Logger.e(draggedItem.tag.toString())
                val drag = dragShape.find { it.shapeId == draggedItem.tag }
                drag?.startTime = System.currentTimeMillis()
                drag?.startPoint = true
            }
        }

        // a number was dropped on one of the answer slots: finish the drag measurement
        if (view != null && (view.tag.toString().equals(number6, true) && event?.action == DragEvent.ACTION_DROP
            || view.tag.toString().equals(number8, true) && event?.action == DragEvent.ACTION_DROP
            || view.tag.toString().equals(number11, true) && event?.action == DragEvent.ACTION_DROP
            || view.tag.toString().equals(number12, true) && event?.action == DragEvent.ACTION_DROP
            || view.tag.toString().equals(number13, true) && event?.action == DragEvent.ACTION_DROP
            || view.tag.toString().equals(number14, true) && event?.action == DragEvent.ACTION_DROP
            || view.tag.toString().equals(number15, true) && event?.action == DragEvent.ACTION_DROP)
        ) {
            Logger.e(view.tag.toString())
            // Drag records exist only for source tags, so moving a number from one board position
            // to another finds nothing and is not counted.
            val drag = dragShape.find { it.shapeId == draggedItem?.tag }
            val click = clickShape.find { it.shapeId == draggedItem?.tag }
            // A drop on an open position clears the click timer started at ACTION_DRAG_ENTERED, so
            // that drop counts only as a drag.
            click?.startTime = 0L
            if (drag != null) {
                // startPoint prevents counting a drop twice. For example, a start at 1000 ms and a
                // drop at 2500 ms add 1 to count and 1500 to duration, then startTime and
                // startPoint are cleared.
                if (drag.startPoint) {
                    drag.count = drag.count + 1
                    drag.duration = drag.duration + (System.currentTimeMillis() - drag.startTime)
                    drag.startTime = 0L
                    drag.startPoint = false
                    Logger.e(drag.count.toString())
                } else {
                    Logger.e(drag.toString())
                }
            } else {
                Logger.e(drag.toString())
            }
            Logger.e(drag.toString())
            Logger.e(dragShape.toString())
        }

        // Second pass over the same event for click timing. It applies only to numbers dragged out
        // of their source views.
        val dragSource = event?.localState ?: draggedView
        (dragSource as AppCompatImageView?)?.let { draggedItem ->

            draggedItem.tag?.let { tag ->
                if (tag.toString().equals(slotA1, true)
                    || tag.toString().equals(slotA2, true)
                    || tag.toString().equals(slotA3, true)
                    || tag.toString().equals(slotA4, true)
                    || tag.toString().equals(slotA5, true)
                    || tag.toString().equals(slotA6, true)
                    || tag.toString().equals(slotA7, true)) {

                    when (event?.action) {
                        DragEvent.ACTION_DRAG_ENTERED -> {
                            // ACTION_DRAG_ENTERED arrives each time the drag crosses into a
                            // listening view, so startTime holds the latest entry.
                            clickShape.find { it.shapeId == tag.toString() }?.startTime = System.currentTimeMillis()
                        }
                        // A drop on one of the seven open positions does nothing here, because the
                        // drag record above already counted it. Every other target falls through
                        // to the click count.
                        DragEvent.ACTION_DROP -> {
                            if (view?.tag.toString().equals(number6, true)) {
                            } else if (view?.tag.toString().equals(number8, true)) {
                            } else if (view?.tag.toString().equals(number11, true)) {
                            } else if (view?.tag.toString().equals(number12, true)) {
                            } else if (view?.tag.toString().equals(number13, true)) {
                            } else if (view?.tag.toString().equals(number14, true)) {
                            } else if (view?.tag.toString().equals(number15, true)) {
                            } else {
                                val click = clickShape.find { it.shapeId == tag.toString() }
                                if (click != null) {
                                    click.count = click.count + 1
                                    // Adds the time since the last ACTION_DRAG_ENTERED. For
                                    // example, an entry at 4000 ms and a drop at 4600 ms add 600.
                                    click.duration = click.duration + (System.currentTimeMillis() - click.startTime)
                                    click.startTime = 0L
                                }
                                Logger.e(click.toString())
                            }

                        }
                    }
                } else {
                    Logger.e()
                }
            }
        }

        // Third pass: changes the board map and the images. Only ACTION_DROP can open the done
        // dialog.
        when (event?.action) {
            DragEvent.ACTION_DROP -> {
                // Each drop greys out Next. It is turned back on only through onResult.
                setNextButtonEnabled(false)
                // Tells the ACTION_DRAG_ENDED branch, which follows, that this drag was already
                // resolved.
                dropHandled = true
                event.clipData.getItemAt(0)
                view?.background?.clearColorFilter()
                view?.invalidate()

                // A hard cast: the dragged view is expected to be an AppCompatImageView, either a
                // source or a board position.
                val draggedItem = (event.localState ?: draggedView) as AppCompatImageView
                when (view) {
                    is AppCompatImageView -> {

                        // A null result means the dragged view is a board position rather than a
                        // source, so the number is being moved within the board.
                        val numberDrawable = getNumberDrawable(draggedItem.tag.toString())

                        if (numberDrawable == null) {
                            // Board to board: the move happens only when the target is empty and
                            // the dragged position holds a number. Two empty positions change
                            // nothing.
                            if (drawables[view.tag.toString()] == 0 || drawables[draggedItem.tag.toString()] == 0) {
                                if (drawables[draggedItem.tag.toString()] != 0) {
                                    val draw = drawables[draggedItem.tag.toString()]
                                    if (draw != null) {
                                        drawables[view.tag.toString()] = draw
                                    }
                                    view.setImageDrawable(draw?.let { ContextCompat.getDrawable(requireContext(), it) })
                                    drawables[draggedItem.tag.toString()] = 0

                                    // The target takes the dragged view's size so the moved image
                                    // keeps the size it had.
                                    view.layoutParams.height = draggedItem.height
                                    view.layoutParams.width = draggedItem.width

                                    draggedItem.setImageDrawable(null)
                                }

                            } else {
                                // Both positions hold a number. Equal values mean the number was
                                // dropped back on its own position, so its image, cleared at
                                // ACTION_DRAG_STARTED, is put back.
                                if (drawables[view.tag.toString()] == drawables[draggedItem.tag.toString()]) {
                                    val draw = drawables[draggedItem.tag.toString()]
                                    draggedItem.setImageDrawable(draw?.let { ContextCompat.getDrawable(requireContext(), it) })
                                    Logger.e()
                                } else {

                                    // The target's current number is sent back to its source view
                                    // instead of being swapped, then the dragged number takes its
                                    // place and the dragged position becomes empty.
                                    val draw = drawables[view.tag.toString()]
                                    draw?.let { showNumberImage(it) }
                                    drawables[view.tag.toString()] = 0

                                    val movedDrawable = drawables[draggedItem.tag.toString()]
                                    if (movedDrawable != null) {
                                        drawables[view.tag.toString()] = movedDrawable
                                    }
                                    view.setImageDrawable(movedDrawable?.let { ContextCompat.getDrawable(requireContext(), it) })
                                    drawables[draggedItem.tag.toString()] = 0
                                    draggedItem.setImageDrawable(null)
                                }
                            }
                        } else {
                            // Source to board: the source view is hidden and the number placed. An
                            // occupant the target already held goes back to its own source view,
                            // so each number is on the board at most once.
                            val draw = drawables[view.tag.toString()]
                            if (draw == 0) {
                                draggedItem.visibility = View.INVISIBLE
                                drawables[view.tag.toString()] = numberDrawable

                                view.setImageDrawable(ContextCompat.getDrawable(requireContext(), numberDrawable))
                            } else {
                                draggedItem.visibility = View.INVISIBLE
                                draw?.let { showNumberImage(it) }
                                drawables[view.tag.toString()] = numberDrawable
                                view.setImageDrawable(ContextCompat.getDrawable(requireContext(), numberDrawable))
                            }
                        }
                    }
                    else -> {
                        (view as LinearLayout).let { linearLayout ->

                            if (linearLayout.tag.toString() == "mainLayout" && !isNumberTag(draggedItem.tag.toString())) {
                                // A board number dropped on the background goes back to its source
                                // view, and its position becomes empty.
                                val draw = drawables[draggedItem.tag.toString()]
                                if (draw != null) {
                                    showNumberImage(draw)
                                }
                                draggedItem.setImageDrawable(null)
                                drawables[draggedItem.tag.toString()] = 0
                            } else if (linearLayout.tag.toString() == "mainLayout") {
                                // A source number dropped on the background is made visible again
                                // in its source view.
                                val numberDrawable = getNumberDrawable(draggedItem.tag.toString())
                                if (numberDrawable != null) {
                                    showNumberImage(numberDrawable)
                                }
                            }
                        }
                    }
                }
                view.invalidate()

                // A filled board triggers the confirmation dialog at once; the Next button stays
                // disabled until that dialog's onResult re-enables it.
                if (drawables.containsValue(0)) {
                    Logger.e()
                } else {
                    Logger.e()
                    showDoneAlert()
                }
                return true
            }

            // Reached only when no listening view took the drop. ACTION_DRAG_ENDED also reaches
            // every listener, so this restore can run several times, with the same result each
            // time.
            DragEvent.ACTION_DRAG_ENDED -> {
                if (!dropHandled) {
                    view?.background?.clearColorFilter()
                    view?.invalidate()
                    val draggedItem = (event.localState ?: draggedView) as AppCompatImageView
                    // Source tags have no entry in drawables, so for a source this is null, not 0,
                    // and the isNumberTag branch restores its image. A dragged empty board
                    // position gives 0 and no image, since getNumberDrawable returns null for
                    // board tags.
                    val draw = drawables[draggedItem.tag.toString()]
                    if (draw == 0) {
                        getNumberDrawable(draggedItem.tag.toString())?.let { drawableId -> showNumberImage(drawableId) }
                    } else
                    if (isNumberTag(draggedItem.tag.toString())) {
                        val numberDrawable = getNumberDrawable(draggedItem.tag.toString())
                        draggedItem.setImageDrawable(numberDrawable?.let { ContextCompat.getDrawable(requireContext(), it) })
                    } else {
                        // A board number is given back its own image, which was cleared when the
                        // drag started.
                        val draw = drawables[draggedItem.tag.toString()]
                        draggedItem.setImageDrawable(draw?.let { ContextCompat.getDrawable(requireContext(), it) })
                    }
                }
                return true
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                return true
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                return true
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                return true
            }
            // The dragged view's image is cleared so only the drag shadow shows. It is restored by
            // a drop or by ACTION_DRAG_ENDED.
            DragEvent.ACTION_DRAG_STARTED -> {

                val draggedItem = (event.localState ?: draggedView) as AppCompatImageView
                draggedItem.setImageDrawable(null)
                return true
            }
            else -> {
                Logger.e()
            }
        }
        return false
    }

    /**
     * Consumes long clicks without acting on them.
     */
    override fun onLongClick(v: View?): Boolean {
        return true
    }

    /**
     * The root layout measures background taps. Every other view this fragment listens to starts a
     * drag on any touch event, with the view itself as localState for onDrag.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v?.tag?.toString().equals(mainLayout, true)) {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                Logger.e()
                tapStartTime = System.currentTimeMillis()
            } else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                Logger.e()
                // For example, a down at 5000 ms and an up at 5300 ms add 1 tap and 300 ms to the
                // totals.
                tapCount++
                totalTapDuration += (System.currentTimeMillis() - tapStartTime)
                tapStartTime = 0L
            }
            Logger.e()
        } else {
            dropHandled = false
            // Tags are set as Strings in onViewCreated, so the cast to CharSequence holds for
            // every view given this listener.
            val clipText = v?.tag as CharSequence
            val item = ClipData.Item(clipText)
            val mimeTypes = arrayOfNulls<String>(0)

            // Stored before the drag starts so onDrag has a fallback if localState is missing.
            draggedView = v
            val data = ClipData(v!!.tag.toString(), mimeTypes, item)
            val shadowBuilder = View.DragShadowBuilder(v)
            val dragFlags = View.DRAG_FLAG_OPAQUE
            // Passing v as localState lets onDrag get the dragged view back from any DragEvent of
            // this drag.
            v.startDragAndDrop(data, shadowBuilder, v, dragFlags)
        }
        return true
    }

    /**
     * Setup must run in this order: the view model, then the tags and the drawables seeds that
     * onDrag and submitResult read, then the listeners, then fresh timing records.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(NumberOrderViewModel::class.java)
        viewModel.setTestIndex(5)
        setNextButtonEnabled(false)
        // The timer starts when the view is created. submitResult measures elapsed time against
        // 180000 ms using timeLeftMillis.
        timer = CountdownTimer(this, 1)
        timer?.start()

        // Source tags are what getNumberDrawable, isNumberTag and the timing records key on.
        numberOrderThreeFragmentBinding.imgNumberA1.tag = slotA1
        numberOrderThreeFragmentBinding.imgNumberA2.tag = slotA2
        numberOrderThreeFragmentBinding.imgNumberA3.tag = slotA3
        numberOrderThreeFragmentBinding.imgNumberA4.tag = slotA4
        numberOrderThreeFragmentBinding.imgNumberA5.tag = slotA5
        numberOrderThreeFragmentBinding.imgNumberA6.tag = slotA6
        numberOrderThreeFragmentBinding.imgNumberA7.tag = slotA7
        // Only the seven open positions start in drawables, each at 0, so the board counts as full
        // once none holds 0.
        drawables[number6] = 0
        drawables[number8] = 0
        drawables[number11] = 0
        drawables[number12] = 0
        drawables[number13] = 0
        drawables[number14] = 0
        drawables[number15] = 0

        // Board views get their number as tag. imgNumberB9 is not tagged here, and only 6, 8 and
        // 11 to 15 get listeners below.
        numberOrderThreeFragmentBinding.imgNumberB1.tag = number1
        numberOrderThreeFragmentBinding.imgNumberB2.tag = number2
        numberOrderThreeFragmentBinding.imgNumberB3.tag = number3
        numberOrderThreeFragmentBinding.imgNumberB4.tag = number4
        numberOrderThreeFragmentBinding.imgNumberB5.tag = number5
        numberOrderThreeFragmentBinding.imgNumberB6.tag = number6
        numberOrderThreeFragmentBinding.imgNumberB7.tag = number7
        numberOrderThreeFragmentBinding.imgNumberB8.tag = number8
        numberOrderThreeFragmentBinding.imgNumberB10.tag = number10
        numberOrderThreeFragmentBinding.imgNumberB11.tag = number11
        numberOrderThreeFragmentBinding.imgNumberB12.tag = number12
        numberOrderThreeFragmentBinding.imgNumberB13.tag = number13
        numberOrderThreeFragmentBinding.imgNumberB14.tag = number14
        numberOrderThreeFragmentBinding.imgNumberB15.tag = number15
        numberOrderThreeFragmentBinding.imgNumberB16.tag = number16

        // Gives the root layout the tag onTouch looks for to count background taps.
        numberOrderThreeFragmentBinding.rootLayout.tag = mainLayout

        numberOrderThreeFragmentBinding.llHeader?.btnNext?.text = viewModel.labels.buttonNext
        viewModel.responseLiveData.observe(viewLifecycleOwner) { Logger.e(it.toString()) }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { Logger.e(it.toString()) }
        // Each question update creates a new NumberOrderThreeHandler for this fragment and passes
        // it the question.
        viewModel.questionLiveData.observe(viewLifecycleOwner) { it?.let { app.numberorder.NumberOrderThreeHandler(this, 2).invoke(it) } }

        // The fragment handles touches on the root layout, the seven sources and the seven open
        // positions, so board numbers can be dragged again.
        numberOrderThreeFragmentBinding.rootLayout.setOnTouchListener(this)
        numberOrderThreeFragmentBinding.imgNumberA1.setOnTouchListener(this)
        numberOrderThreeFragmentBinding.imgNumberA2.setOnTouchListener(this)
        numberOrderThreeFragmentBinding.imgNumberA3.setOnTouchListener(this)
        numberOrderThreeFragmentBinding.imgNumberA4.setOnTouchListener(this)
        numberOrderThreeFragmentBinding.imgNumberA5.setOnTouchListener(this)
        numberOrderThreeFragmentBinding.imgNumberA6.setOnTouchListener(this)
        numberOrderThreeFragmentBinding.imgNumberA7.setOnTouchListener(this)
        numberOrderThreeFragmentBinding.imgNumberB6.setOnTouchListener(this)
        numberOrderThreeFragmentBinding.imgNumberB8.setOnTouchListener(this)
        numberOrderThreeFragmentBinding.imgNumberB11.setOnTouchListener(this)
        numberOrderThreeFragmentBinding.imgNumberB12.setOnTouchListener(this)
        numberOrderThreeFragmentBinding.imgNumberB13.setOnTouchListener(this)
        numberOrderThreeFragmentBinding.imgNumberB14.setOnTouchListener(this)
        numberOrderThreeFragmentBinding.imgNumberB15.setOnTouchListener(this)
        // Drops are accepted only on the seven open positions and on mainLayout.
        numberOrderThreeFragmentBinding.imgNumberB6.setOnDragListener(this)
        numberOrderThreeFragmentBinding.imgNumberB8.setOnDragListener(this)
        numberOrderThreeFragmentBinding.imgNumberB11.setOnDragListener(this)
        numberOrderThreeFragmentBinding.imgNumberB12.setOnDragListener(this)
        numberOrderThreeFragmentBinding.imgNumberB13.setOnDragListener(this)
        numberOrderThreeFragmentBinding.imgNumberB14.setOnDragListener(this)
        numberOrderThreeFragmentBinding.imgNumberB15.setOnDragListener(this)
        numberOrderThreeFragmentBinding.mainLayout.setOnDragListener(this)

        // Records are cleared before they are refilled, so recreating the view does not add
        // duplicate entries.
        dragShape.clear()
        clickShape.clear()

        // Arguments other than the tag are left as zeros and false. The shown code mutates
        // startTime, startPoint, count and duration on these records.
        dragShape.add(ShapeDrag(slotA1, false, false, 0L, 0L, 0L))
        dragShape.add(ShapeDrag(slotA2, false, false, 0L, 0L, 0L))
        dragShape.add(ShapeDrag(slotA3, false, false, 0L, 0L, 0L))
        dragShape.add(ShapeDrag(slotA4, false, false, 0L, 0L, 0L))
        dragShape.add(ShapeDrag(slotA5, false, false, 0L, 0L, 0L))
        dragShape.add(ShapeDrag(slotA6, false, false, 0L, 0L, 0L))
        dragShape.add(ShapeDrag(slotA7, false, false, 0L, 0L, 0L))

        clickShape.add(ShapeClick(slotA1, false, false, 0L, 0L, 0L))
        clickShape.add(ShapeClick(slotA2, false, false, 0L, 0L, 0L))
        clickShape.add(ShapeClick(slotA3, false, false, 0L, 0L, 0L))
        clickShape.add(ShapeClick(slotA4, false, false, 0L, 0L, 0L))
        clickShape.add(ShapeClick(slotA5, false, false, 0L, 0L, 0L))
        clickShape.add(ShapeClick(slotA6, false, false, 0L, 0L, 0L))
        clickShape.add(ShapeClick(slotA7, false, false, 0L, 0L, 0L))

        Logger.e(clickShape.toString(), dragShape.toString())

        // Next asks whether the user is done, full board or not; yes submits and goes on to recall.
        numberOrderThreeFragmentBinding.llHeader?.btnNext?.bindClick {
            dialog?.dismiss()
            if (!drawables.containsValue(0)) {
                showDoneAlert()
            } else {
                showDoneAlert()
            }
        }

        // Closing also runs goToRecall, so the board is submitted and the screen moves on to
        // recall, just as after Yes.
        numberOrderThreeFragmentBinding.llHeader?.imgClose?.bindClick {
            goToRecall()
        }
    }

    /**
     * Turns the board into numbers, adds timings per source number, and saves both through the
     * view model. It changes drawables in place, so it is meant to run once, just before leaving.
     */
    fun submitResult(aborted: Boolean) {
        // Only existing keys are overwritten while iterating, so the map never changes structure.
        // An empty position stays 0, and drawable 13 becomes 13.
        for (entry in drawables.entries) {
            drawables[entry.key] = drawableToNumber(entry.value)
        }

        // Fixed positions are added with their own values, so the saved responses cover the whole
        // board: for example key "7" maps to 7.
        drawables[number1] = drawableToNumber(R.drawable.try_2_que_2_1)
        drawables[number2] = drawableToNumber(R.drawable.try_2_que_2_2)
        drawables[number3] = drawableToNumber(R.drawable.try_2_que_2_3)
        drawables[number4] = drawableToNumber(R.drawable.try_2_que_2_4)
        drawables[number5] = drawableToNumber(R.drawable.try_2_que_2_5)
        drawables[number7] = drawableToNumber(R.drawable.try_2_que_2_7)
        drawables[number9] = drawableToNumber(R.drawable.try_2_que_2_9)
        drawables[number10] = drawableToNumber(R.drawable.try_2_que_2_10)
        drawables[number16] = drawableToNumber(R.drawable.try_2_que_2_16)

        val executionEntityList = ArrayList<ShapeExecutionEntity>()
        // One entity per source, in record order. The correct value is the number the source held,
        // so slotA1 gives drawable 13, which gives 13.
        for (shape in clickShape) {
            val drag = dragShape.find { it.shapeId == shape.shapeId }
            val numberDrawable = getNumberDrawable(shape.shapeId)
            executionEntityList.add(
                ShapeExecutionEntity(
                    shapeExecutionCorrectValue = drawableToNumber(numberDrawable ?: 0),
                    shapeExecutionClickCount = shape.count,
                    shapeExecutionClickDuration = shape.duration,
                    shapeExecutionDragCount = drag?.count,
                    shapeExecutionDragDuration = drag?.duration
                )
            )
        }
        Logger.e(AppUtils.gson.toJson(executionEntityList))

        // tapTime is the elapsed time in whole seconds: with 150000 ms left it is (180000 -
        // 150000) / 1000 = "30".
        viewModel.saveResult(
            responses = drawables,
            correct = "0",
            tapTime = ((180000L - timeLeftMillis) / 1000).toString(),
            totalTapDuration = totalTapDuration,
            tapCount = tapCount,
            executionList = executionEntityList, aborted
        )
    }


    /**
     * Gives the image each source starts with. null for any other tag is how onDrag tells a board
     * position from a source.
     */
    fun getNumberDrawable(key: String): Int? {
        return when (key) {
            slotA1 -> R.drawable.try_2_que_2_13
            slotA2 -> R.drawable.try_2_que_2_12
            slotA3 -> R.drawable.try_2_que_2_15
            slotA4 -> R.drawable.try_2_que_2_14
            slotA5 -> R.drawable.try_2_que_2_11
            slotA6 -> R.drawable.try_2_que_2_6
            slotA7 -> R.drawable.try_2_que_2_8
            else -> null
        }
    }

    /**
     * True only for the seven source tags, not for board number tags.
     */
    fun isNumberTag(tag: String): Boolean {
        return tag == slotA1 || tag == slotA2 || tag == slotA3 || tag == slotA4 ||
                tag == slotA5 || tag == slotA6 || tag== slotA7
    }

    /**
     * Leaves for the landing screen without calling submitResult, after stopping the timer and any
     * playing sound.
     */
    fun terminateTest() {
        timer?.cancel()
        AppUtils.tryIndex = 0
        if (SoundPlayer.isPlaying()) SoundPlayer.release()
        logEvent("TestTerminate", AppUtils.getDeviceInfo().deviceOS)
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_numberOrderThreeFragment_to_landingScreenFragment))
    }


    /**
     * Dismisses the dialog and stops the timer before submitResult, then navigates to the shape
     * order recall screen.
     */
    fun goToRecall() {
        Logger.e()
        dialog?.dismiss()
        timer?.cancel()
        submitResult(false)
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_numberOrderThreeFragment_to_shapeOrderRecallFragment))
    }

    /**
     * Only changes the Next button's alpha, text colour and tint. Its click handler stays bound in
     * both states.
     */
    fun setNextButtonEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            numberOrderThreeFragmentBinding.llHeader?.btnNext?.alpha = 1.0f
            numberOrderThreeFragmentBinding.llHeader?.btnNext?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            numberOrderThreeFragmentBinding.llHeader?.btnNext?.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.landing_login_btn))
        } else {
            numberOrderThreeFragmentBinding.llHeader?.btnNext?.alpha = 0.4f
            numberOrderThreeFragmentBinding.llHeader?.btnNext?.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.disable_next_button))

            numberOrderThreeFragmentBinding.llHeader?.btnNext?.stateListAnimator = null
        }
    }

    /**
     * The dialog reports back through onResult on this fragment. The reference is replaced on each
     * call, so only the latest dialog can be dismissed through it.
     */
    fun showDoneAlert() {
        dialog = AppUtils.showAlertDialog(
            requireActivity(),
            viewModel.labels.msg_alert_done,
            viewModel.labels.buttonYes,
            viewModel.labels.buttonNo,
            true,
            5000L,
            this@NumberOrderThreeFragment,
            null
        )
    }
}
