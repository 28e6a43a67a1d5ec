/*
 * A timed drag-and-drop sorting screen: the user drags shapes from a top row into numbered answer
 * slots, and the screen records what each slot holds and how long each shape was handled.
 * onViewCreated uses AppUtils.round to pick the image set, the visible shapes, the slot count and
 * the tracking records, then registers this fragment as the touch and drag listener. onTouch
 * starts platform drags from shapes and slots and times taps on the root layout, while onDrag
 * moves drawable ids through shapeImageMap, updates the drag and click records, and asks for
 * confirmation once no slot is empty. A positive answer runs resetLayout, which detaches every
 * listener and restarts the timer. navigateNextTest then sends the results through submitResults
 * and moves to a screen chosen by round. All of these methods share shapeImageMap, the two record
 * lists, the touch counters and the dialog fields, so they must run on the main thread in this
 * order.
 */
package com.alratia.xpresso.ui.shapeorder

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.ClipData
import android.graphics.Path
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import app.testdata.ShapeAnimatorListener
import app.testdata.ShapeOrderClickCallback
import app.testdata.ShapeOrderCountDownTimer
import app.testdata.ShapeOrderRunnable
import app.testdata.ShapeOrderViewModel
import app.ui.FeatureFlags
import com.alratia.xpresso.databinding.ShapeOrderFragmentBinding
import base.BaseFragment
import app.ui.immersive.BaseTestActivity
import app.common.AppUtils
import app.common.ResourceDownloader
import app.common.SoundPlayer
import app.dialog.DialogCallback
import app.extensions.ViewClickBinder
import logging.Logger
import app.observer.LiveDataObserver
import com.alratia.xpresso.data.entity.ShapeExecutionEntity
import com.alratia.xpresso.data.model.ShapeClick
import com.alratia.xpresso.data.model.ShapeDrag
import com.alratia.xpresso.data.model.questionset.Questions
import com.alratia.xpresso.global.R
import java.net.URL
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The fragment is its own touch, drag, long-click and dialog listener. Every registered view
 * therefore lands in the same onTouch and onDrag, and those methods branch on the view's string
 * tag rather than on view identity.
 */
class ShapeOrderFragment : BaseFragment(), View.OnDragListener, View.OnLongClickListener, View.OnTouchListener,
    DialogCallback {

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit. The companion's hand
     * animations read it through the fragment they are given.
     */
    lateinit var shapeOrderFragmentBinding: ShapeOrderFragmentBinding
    /** The views, for the Java helpers of the screen (the same as shapeOrderFragmentBinding). */
    @JvmField
    var binding: ShapeOrderFragmentBinding? = null
    /**
     * Created in onViewCreated with the fragment as owner, so it outlives a single view and is
     * shared by later view creations of the same fragment.
     */
    lateinit var viewModel: ShapeOrderViewModel
    /**
     * Replaced only through startTimer, which cancels the previous instance first. onResult,
     * onDestroy, navigateNextTest and exitTest cancel it as well.
     */
    var countdownTimer: ShapeOrderCountDownTimer? = null
    @JvmField
    var timeLeftMillis = 0L
    @JvmField
    val shapeImageMap = HashMap<String, Int>()
    /**
     * Each tag is set on one top-row view and doubles as the shapeId of its drag and click
     * records. onDrag compares against these tags ignoring case, while the record lookups and
     * isShapeTag compare exactly.
     */
    val shapeA1Tag: String = "imgShapeA1"
    val shapeA2Tag: String = "imgShapeA2"
    val shapeA3Tag: String = "imgShapeA3"
    val shapeA4Tag: String = "imgShapeA4"
    val shapeA5Tag: String = "imgShapeA5"
    val shapeA6Tag: String = "imgShapeA6"
    val shapeA7Tag: String = "imgShapeA7"
    val shapeA8Tag: String = "imgShapeA8"

    /**
     * Digit strings used as slot view tags, as keys of shapeImageMap, and so as keys of
     * AppUtils.shapeOrderAnswers.
     */
    val slotTag1: String = "1"
    val slotTag2: String = "2"
    val slotTag3: String = "3"
    val slotTag4: String = "4"
    val slotTag5: String = "5"
    /**
     * onTouch sets it to false when a drag begins and ACTION_DROP sets it to true.
     * ACTION_DRAG_ENDED restores the dragged view's image only while it is still false, which
     * means the shape was released outside every drop target.
     */
    var dropHandled = false
    @JvmField
    var alertDialog: Dialog? = null
    /**
     * Fallback for onDrag whenever event.localState is null; onTouch sets it to the view whose
     * drag it starts.
     */
    var draggedView: View? = null
    @JvmField
    var timeoutDialog: Dialog? = null
    /**
     * One record per shape present in the current attempt: 5, 7 or 8 entries depending on
     * AppUtils.round. Lookups by tag for absent shapes return null.
     */
    val dragShapes = arrayListOf<ShapeDrag>()
    /**
     * Holds the same tag set as dragShapes. An entry counts drops onto a non-slot target such as
     * topShape, with the time measured from the latest ACTION_DRAG_ENTERED of that drag.
     */
    val clickShapes = arrayListOf<ShapeClick>()
    @JvmField
    var finished = false
    /**
     * These three track taps on the root layout: the start of the current press, the total pressed
     * time in ms, and the number of completed presses. submitResults reports them as the
     * outside-click time and count.
     */
    var touchStartTime: Long = 0L
    var touchDuration: Long = 0L
    var touchCount: Long = 0L
    /**
     * These are totals across all shapes, updated in onDrag next to the per-shape click records.
     */
    var clickStartTime: Long = 0L
    var clickDuration: Long = 0L
    var clickCount: Long = 0L
    /**
     * Holds the most recent animator started by one of the hand animations. navigateNextTest
     * strips its listeners if it is still running.
     */
    var handAnimator: ObjectAnimator? = null
    /**
     * Given to rootLayout, so onTouch can tell timing taps on the background apart from drag
     * sources.
     */
    val mainTag: String = "main"
    @JvmField
    var pendingDialog: Dialog? = null

    companion object {
        const val DEFAULT_MODE = 0
        /**
         * Minutes and seconds are each taken modulo 60 and padded to two digits. For example,
         * 125_000 ms gives "02:05", and 3_723_000 ms (62 min 3 s) gives "02:03" because hours are
         * dropped.
         */
        fun formatTime(millis: Long): String {
            return String.format(
                Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millis) % 60
            )
        }

        /** formatTime for the screen's Java helpers. */
        @JvmStatic
        fun formatTime(fragment: ShapeOrderFragment, millis: Long): String = formatTime(millis)

        /**
         * Sets the hand_unselected image, then moves imgHandAnimation in a straight line from
         * start to end over 1000 ms. ObjectAnimator.ofFloat with View.X, View.Y and a Path
         * animates both coordinates together along that path.
         */
        @JvmStatic
        fun animateHandFirst(fragment: ShapeOrderFragment, startX: Float, startY: Float, endX: Float, endY: Float) {
            Logger.e()

            val path = Path().apply {
                moveTo(startX, startY)
                lineTo(endX, endY)
            }
            fragment.resources.getDimension(R.dimen._7sdp).toString()
            Logger.e()
            fragment.resources.getDimension(R.dimen._17sdp).toString()
            Logger.e()

            fragment.shapeOrderFragmentBinding.imgHandAnimation?.visibility = View.VISIBLE
            fragment.shapeOrderFragmentBinding.imgHandAnimation?.setImageDrawable(
                ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.hand_unselected)
            )

            // Setting up animation
            fragment.handAnimator =
                ObjectAnimator.ofFloat(fragment.shapeOrderFragmentBinding.imgHandAnimation, View.X, View.Y, path).apply {
                    duration = 1000
                }
            fragment.handAnimator?.start()

            // The listener receives this fragment and the number 0; the other two hand animations
            // pass 1 and 2, which is how the listener tells the three apart.
            fragment.handAnimator?.addListener(ShapeAnimatorListener(fragment, 0))
        }


        @JvmStatic
        fun animateHandSecond(fragment: ShapeOrderFragment, startX: Float, startY: Float, endX: Float, endY: Float) {
            val path = Path().apply {
                moveTo(startX, startY)
                lineTo(endX, endY)
            }


            fragment.shapeOrderFragmentBinding.imgHandAnimation?.apply {
                visibility = View.VISIBLE
            }

            fragment.handAnimator =
                ObjectAnimator.ofFloat(fragment.shapeOrderFragmentBinding.imgHandAnimation, View.X, View.Y, path).apply {
                    duration = 1000
                }
            fragment.handAnimator?.start()

            fragment.handAnimator?.addListener(ShapeAnimatorListener(fragment, 1))
        }

        /**
         * Same straight-line movement, but over 2000 ms, with the image left unchanged. Its
         * listener gets 2.
         */
        @JvmStatic
        fun animateHandLong(fragment: ShapeOrderFragment, startX: Float, startY: Float, endX: Float, endY: Float) {
            val path = Path().apply {
                moveTo(startX, startY)
                lineTo(endX, endY)
            }


            fragment.shapeOrderFragmentBinding.imgHandAnimation?.apply {
                visibility = View.VISIBLE
            }

            fragment.handAnimator =
                ObjectAnimator.ofFloat(fragment.shapeOrderFragmentBinding.imgHandAnimation, View.X, View.Y, path).apply {
                    duration = 2000
                }
            fragment.handAnimator?.start()

            fragment.handAnimator?.addListener(ShapeAnimatorListener(fragment, 2))
        }



        /**
         * Converts a placed drawable into the numeric shape code stored in the results. Each
         * round value uses its own image set, and any other id, including 0 for an empty
         * slot, maps to 0. Example: with round 1, try_2_que_1_3 gives 3.
         */
        fun drawableToIndex(drawableId: Int): Int {
            return when (AppUtils.round) {
                // In round 0 and round 1 a shape's code equals its top-row position as given by
                // getShapeResId, so imgShapeA4 (duck) gives 4 in round 0.
                0 -> when (drawableId) {
                    R.drawable.bird_try_1 -> 5
                    R.drawable.duck_try_1 -> 4
                    R.drawable.horse_try_1 -> 1
                    R.drawable.kangaroo_try_1 -> 2
                    R.drawable.rabbit_try_1 -> 3
                    else -> 0
                }

                // Round 1 codes run 1 to 7 in top-row order, matching the seven visible shapes of
                // that round.
                1 -> when (drawableId) {
                    R.drawable.try_2_que_1_1 -> 1
                    R.drawable.try_2_que_1_2 -> 2
                    R.drawable.try_2_que_1_3 -> 3
                    R.drawable.try_2_que_1_4 -> 4
                    R.drawable.try_2_que_1_5 -> 5
                    R.drawable.try_2_que_1_6 -> 6
                    R.drawable.try_2_que_1_7 -> 7
                    else -> 0
                }

                else -> when (drawableId) {
                    // Every round other than 0 and 1 uses this set. These codes do not follow
                    // top-row position: A2's triangle gives 3, A3's rectangle gives 2, and A7 and
                    // A8 give 10 and 12.
                    R.drawable.androidphone_test3_t -> 10
                    R.drawable.try_3_wav -> 12
                    R.drawable.androidphone_test3_circlecross -> 7
                    R.drawable.android_tab_test3_square -> 1
                    R.drawable.android_tab_test1_circle -> 4
                    R.drawable.android_tab_test1_rectangle -> 2
                    R.drawable.android_tab_test1_triangle -> 3
                    R.drawable.android_tab_test1_z -> 5
                    else -> 0
                }
            }
        }
    }

    /**
     * Inflates without attaching to the container, because the fragment framework attaches the
     * returned root itself. Both binding properties point at the same instance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        shapeOrderFragmentBinding = ShapeOrderFragmentBinding.inflate(inflater, container, false)
        binding = shapeOrderFragmentBinding
        return shapeOrderFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The question set is chosen by attempt: 1, 4 or 7. For round above 2, nothing is
        // loaded here.
        viewModel = ViewModelProvider(this)[ShapeOrderViewModel::class.java]
        when (AppUtils.round) {
            0 -> viewModel.loadQuestions(1)
            1 -> viewModel.loadQuestions(4)
            2 -> viewModel.loadQuestions(7)
        }
        // The top row starts visible; resetLayout hides it once the answer is confirmed.
        shapeOrderFragmentBinding.topShape.visibility = View.VISIBLE
        // Round 0 leaves A1 to A5 with their layout images and does not touch the visibility of A6
        // to A8. Round 1 reveals two extra shapes and round 2 reveals three, and each sets every
        // visible image so that it matches getShapeResId for that round.
        when (AppUtils.round) {
            1 -> {
                shapeOrderFragmentBinding.imgShapeA6.visibility = View.VISIBLE
                shapeOrderFragmentBinding.imgShapeA7.visibility = View.VISIBLE
                shapeOrderFragmentBinding.imgShapeA1.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_1))
                shapeOrderFragmentBinding.imgShapeA2.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_2))
                shapeOrderFragmentBinding.imgShapeA3.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_3))
                shapeOrderFragmentBinding.imgShapeA4.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_4))
                shapeOrderFragmentBinding.imgShapeA5.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_5))
                shapeOrderFragmentBinding.imgShapeA6.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_6))
                shapeOrderFragmentBinding.imgShapeA7.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_7))
            }

            2 -> {
                shapeOrderFragmentBinding.imgShapeA6.visibility = View.VISIBLE
                shapeOrderFragmentBinding.imgShapeA7.visibility = View.VISIBLE
                shapeOrderFragmentBinding.imgShapeA8.visibility = View.VISIBLE
                shapeOrderFragmentBinding.imgShapeA1.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.android_tab_test3_square
                    )
                )
                shapeOrderFragmentBinding.imgShapeA2.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.android_tab_test1_triangle
                    )
                )
                shapeOrderFragmentBinding.imgShapeA3.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.android_tab_test1_rectangle
                    )
                )
                shapeOrderFragmentBinding.imgShapeA4.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.android_tab_test1_circle))
                shapeOrderFragmentBinding.imgShapeA5.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.android_tab_test1_z))
                shapeOrderFragmentBinding.imgShapeA6.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.androidphone_test3_circlecross
                    )
                )
                shapeOrderFragmentBinding.imgShapeA7.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.androidphone_test3_t))
                shapeOrderFragmentBinding.imgShapeA8.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_3_wav))
            }
        }
        // Cleared on each view creation, because the fragment instance and its fields can outlive
        // an earlier view.
        finished = false
        shapeOrderFragmentBinding.tvShapeRememberInfo.visibility = View.INVISIBLE

        // Both branches do the same thing. Slot "1" takes part only when round is 1 or 2;
        // with round 0 it stays out of shapeImageMap, so completion needs just slots 2..5.
        if (BaseTestActivity.isTablet) {
            if (AppUtils.round == 1 || AppUtils.round == 2) {
                shapeImageMap[slotTag1] = 0
            } else {
                Logger.e()
            }
        } else {
            if (AppUtils.round == 1 || AppUtils.round == 2) {
                shapeImageMap[slotTag1] = 0
            } else {
                Logger.e()
            }
        }

        // Next shows its label from the view model's labels, the same text resetLayout sets again.
        shapeOrderFragmentBinding.llHeader?.btnNext?.setText(viewModel.labels.getButtonNext())
        // Slots 2 to 5 start empty in every round; for round 0 the map ends up as {2=0, 3=0, 4=0,
        // 5=0}.
        shapeImageMap[slotTag2] = 0
        shapeImageMap[slotTag3] = 0
        shapeImageMap[slotTag4] = 0
        shapeImageMap[slotTag5] = 0
        // Every top-row view is tagged, including ones hidden in round 0. onDrag and getShapeResId
        // identify shapes only by these tags.
        shapeOrderFragmentBinding.imgShapeA1.tag = shapeA1Tag
        shapeOrderFragmentBinding.imgShapeA2.tag = shapeA2Tag
        shapeOrderFragmentBinding.imgShapeA3.tag = shapeA3Tag
        shapeOrderFragmentBinding.imgShapeA4.tag = shapeA4Tag
        shapeOrderFragmentBinding.imgShapeA5.tag = shapeA5Tag
        shapeOrderFragmentBinding.imgShapeA6.tag = shapeA6Tag
        shapeOrderFragmentBinding.imgShapeA7.tag = shapeA7Tag
        shapeOrderFragmentBinding.imgShapeA8.tag = shapeA8Tag
        // Slot B1 gets its tag only when it takes part. In round 0 it keeps whatever tag the
        // layout gave it and is never a drop target.
        if (AppUtils.round == 1 || AppUtils.round == 2) {
            shapeOrderFragmentBinding.imgShapeB1.tag = slotTag1
        }
        shapeOrderFragmentBinding.imgShapeB2.tag = slotTag2
        shapeOrderFragmentBinding.imgShapeB3.tag = slotTag3
        shapeOrderFragmentBinding.imgShapeB4.tag = slotTag4
        shapeOrderFragmentBinding.imgShapeB5.tag = slotTag5
        shapeOrderFragmentBinding.rootLayout.tag = mainTag
        // Posted on the main looper with the number 1 after 1.5 s. Round 0 additionally posts one
        // with 0 after 100 ms, further down.
        Handler(Looper.getMainLooper()).postDelayed(ShapeOrderRunnable(this, 1), 1500)
        // Next starts disabled. resetLayout or a negative answer to the done prompt re-enables it,
        // and every drop disables it again.
        setNextButtonEnabled(false)
        // A touch on any top-row shape goes to onTouch, which starts a drag for it.
        shapeOrderFragmentBinding.imgShapeA1.setOnTouchListener(this)
        shapeOrderFragmentBinding.imgShapeA2.setOnTouchListener(this)
        shapeOrderFragmentBinding.imgShapeA3.setOnTouchListener(this)
        shapeOrderFragmentBinding.imgShapeA4.setOnTouchListener(this)
        shapeOrderFragmentBinding.imgShapeA5.setOnTouchListener(this)
        shapeOrderFragmentBinding.imgShapeA6.setOnTouchListener(this)
        shapeOrderFragmentBinding.imgShapeA7.setOnTouchListener(this)
        shapeOrderFragmentBinding.imgShapeA8.setOnTouchListener(this)
        if (AppUtils.round == 1 || AppUtils.round == 2) {
            shapeOrderFragmentBinding.imgShapeB1.setOnDragListener(this)
        }
        // The slots are drop targets; B1 is added above only for rounds 1 and 2.
        shapeOrderFragmentBinding.imgShapeB2.setOnDragListener(this)
        shapeOrderFragmentBinding.imgShapeB3.setOnDragListener(this)
        shapeOrderFragmentBinding.imgShapeB4.setOnDragListener(this)
        shapeOrderFragmentBinding.imgShapeB5.setOnDragListener(this)
        // Registering the top-row container as a drop target lets a shape dragged from a slot be
        // dropped back onto the row.
        shapeOrderFragmentBinding.topShape.setOnDragListener(this)

        // Slots are also drag sources, so a placed shape can be moved to another slot or back to
        // the row.
        if (AppUtils.round == 1 || AppUtils.round == 2) {
            shapeOrderFragmentBinding.imgShapeB1.setOnTouchListener(this)
        }

        shapeOrderFragmentBinding.imgShapeB2.setOnTouchListener(this)
        shapeOrderFragmentBinding.imgShapeB3.setOnTouchListener(this)
        shapeOrderFragmentBinding.imgShapeB4.setOnTouchListener(this)
        shapeOrderFragmentBinding.imgShapeB5.setOnTouchListener(this)
        // Root touches are timed as outside taps, not dragged, because rootLayout carries mainTag.
        shapeOrderFragmentBinding.rootLayout.setOnTouchListener(this)
        // Starts the countdown with reset=false; resetLayout later restarts it with reset=true.
        startTimer(false)
        // The lists live on the fragment, so clearing them first keeps a recreated view from
        // doubling the records.
        dragShapes.clear()
        clickShapes.clear()
        // Every record starts with no pickup, zero count, zero duration and no start time.
        dragShapes.add(ShapeDrag(shapeA1Tag, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(shapeA2Tag, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(shapeA3Tag, false, false, 0L, 0L, 0L))
        dragShapes.add(ShapeDrag(shapeA4Tag, false, false, 0L, 0L, 0L))
        // The number of tracked shapes follows the number of visible top-row shapes for each
        // attempt: 5, 7 or 8.
        if (AppUtils.round == 1) {
            dragShapes.add(ShapeDrag(shapeA5Tag, false, false, 0L, 0L, 0L))
            dragShapes.add(ShapeDrag(shapeA6Tag, false, false, 0L, 0L, 0L))
            dragShapes.add(ShapeDrag(shapeA7Tag, false, false, 0L, 0L, 0L))
        } else if (AppUtils.round == 2) {
            dragShapes.add(ShapeDrag(shapeA5Tag, false, false, 0L, 0L, 0L))
            dragShapes.add(ShapeDrag(shapeA6Tag, false, false, 0L, 0L, 0L))
            dragShapes.add(ShapeDrag(shapeA7Tag, false, false, 0L, 0L, 0L))
            dragShapes.add(ShapeDrag(shapeA8Tag, false, false, 0L, 0L, 0L))
        } else {
            dragShapes.add(ShapeDrag(shapeA5Tag, false, false, 0L, 0L, 0L))
        }
        // clickShapes gets the same tags as dragShapes, so submitResults finds a drag record for
        // every click record.
        clickShapes.add(ShapeClick(shapeA1Tag, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(shapeA2Tag, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(shapeA3Tag, false, false, 0L, 0L, 0L))
        clickShapes.add(ShapeClick(shapeA4Tag, false, false, 0L, 0L, 0L))
        if (AppUtils.round == 1) {
            clickShapes.add(ShapeClick(shapeA5Tag, false, false, 0L, 0L, 0L))
            clickShapes.add(ShapeClick(shapeA6Tag, false, false, 0L, 0L, 0L))
            clickShapes.add(ShapeClick(shapeA7Tag, false, false, 0L, 0L, 0L))
        } else if (AppUtils.round == 2) {
            clickShapes.add(ShapeClick(shapeA5Tag, false, false, 0L, 0L, 0L))
            clickShapes.add(ShapeClick(shapeA6Tag, false, false, 0L, 0L, 0L))
            clickShapes.add(ShapeClick(shapeA7Tag, false, false, 0L, 0L, 0L))
            clickShapes.add(ShapeClick(shapeA8Tag, false, false, 0L, 0L, 0L))
        } else {
            clickShapes.add(ShapeClick(shapeA5Tag, false, false, 0L, 0L, 0L))
        }
        clickShapes.toString()
        dragShapes.toString()
        Logger.e()

        // Both observers are bound to the fragment view's lifecycle, so they go with the view.
        viewModel.questions.observe(viewLifecycleOwner, LiveDataObserver(8, ShapeOrderClickCallback(this, 2)))
        // The response observer gets callback code 3, while the questions observer above gets code
        // 2.
        viewModel.responseLiveData.observe(viewLifecycleOwner, LiveDataObserver(8, ShapeOrderClickCallback(this, 3)))

        // Only round 0 schedules the 100 ms runnable with code 0.
        if (AppUtils.round == 0) {

            Handler(Looper.getMainLooper()).postDelayed(ShapeOrderRunnable(this, 0), 100)
        }

        // The header is nullable in the binding, so if a layout lacks it, Next (code 0) and Close
        // (code 1) get no click handler.
        shapeOrderFragmentBinding.llHeader?.btnNext?.let {
            ViewClickBinder.bind(it, ShapeOrderClickCallback(this, 0))
        }

        shapeOrderFragmentBinding.llHeader?.imgClose?.let {
            ViewClickBinder.bind(it, ShapeOrderClickCallback(this, 1))
        }

    }

    /**
     * Any running timer is cancelled before its replacement starts, so this method never leaves
     * two of its timers active. reset=true builds the timer with 0 (used by resetLayout) and false
     * builds it with 1 (used by onViewCreated).
     */
    fun startTimer(reset: Boolean) {
        Logger.e()
        if (reset) {
            countdownTimer?.cancel()
            countdownTimer = ShapeOrderCountDownTimer(this, 0).apply { start() }
        } else {
            countdownTimer?.cancel()
            countdownTimer = ShapeOrderCountDownTimer(this, 1).apply { start() }
        }
    }

    /**
     * Takes a drawable id. It makes the matching top-row view visible
     * again with its own image, which returns a shape that has left a slot. Ids outside the
     * current attempt's set do nothing.
     */
    fun showShapeImage(drawableId: Int) {
        // Only rounds 0, 1 and 2 are handled here. For any other round nothing is restored,
        // whereas drawableToIndex and getShapeResId fall back to their last set.
        when (AppUtils.round) {
            0 -> {
                when (drawableId) {
                    // Each id reopens the view that getShapeResId pairs with it, so
                    // showShapeImage(getShapeResId(tag)) reveals the view carrying that tag with
                    // its original image.
                    R.drawable.horse_try_1 -> {
                        shapeOrderFragmentBinding.imgShapeA1.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.horse_try_1))
                        }
                    }

                    R.drawable.kangaroo_try_1 -> {
                        shapeOrderFragmentBinding.imgShapeA2.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.kangaroo_try_1))
                        }
                    }

                    R.drawable.rabbit_try_1 -> {
                        shapeOrderFragmentBinding.imgShapeA3.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.rabbit_try_1))
                        }
                    }

                    R.drawable.duck_try_1 -> {
                        shapeOrderFragmentBinding.imgShapeA4.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.duck_try_1))
                        }
                    }

                    R.drawable.bird_try_1 -> {
                        shapeOrderFragmentBinding.imgShapeA5.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bird_try_1))
                        }
                    }
                }
            }

            1 -> {
                when (drawableId) {
                    R.drawable.try_2_que_1_1 -> {
                        shapeOrderFragmentBinding.imgShapeA1.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_1))
                        }
                    }

                    R.drawable.try_2_que_1_2 -> {
                        shapeOrderFragmentBinding.imgShapeA2.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_2))
                        }
                    }

                    R.drawable.try_2_que_1_3 -> {
                        shapeOrderFragmentBinding.imgShapeA3.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_3))
                        }
                    }

                    R.drawable.try_2_que_1_4 -> {
                        shapeOrderFragmentBinding.imgShapeA4.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_4))
                        }
                    }

                    R.drawable.try_2_que_1_5 -> {
                        shapeOrderFragmentBinding.imgShapeA5.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_5))
                        }
                    }

                    R.drawable.try_2_que_1_6 -> {
                        shapeOrderFragmentBinding.imgShapeA6.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_6))
                        }
                    }

                    R.drawable.try_2_que_1_7 -> {
                        shapeOrderFragmentBinding.imgShapeA7.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_2_que_1_7))
                        }
                    }
                }
            }

            2 -> {
                when (drawableId) {
                    R.drawable.android_tab_test3_square -> {
                        shapeOrderFragmentBinding.imgShapeA1.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireActivity(), R.drawable.android_tab_test3_square
                                )
                            )
                        }
                    }

                    R.drawable.android_tab_test1_triangle -> {
                        shapeOrderFragmentBinding.imgShapeA2.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireActivity(), R.drawable.android_tab_test1_triangle
                                )
                            )
                        }
                    }

                    R.drawable.android_tab_test1_rectangle -> {
                        shapeOrderFragmentBinding.imgShapeA3.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireActivity(), R.drawable.android_tab_test1_rectangle
                                )
                            )
                        }
                    }

                    R.drawable.android_tab_test1_circle -> {
                        shapeOrderFragmentBinding.imgShapeA4.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.android_tab_test1_circle))
                        }
                    }

                    R.drawable.android_tab_test1_z -> {
                        shapeOrderFragmentBinding.imgShapeA5.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.android_tab_test1_z))
                        }
                    }

                    R.drawable.androidphone_test3_circlecross -> {
                        shapeOrderFragmentBinding.imgShapeA6.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireActivity(), R.drawable.androidphone_test3_circlecross
                                )
                            )
                        }
                    }

                    R.drawable.androidphone_test3_t -> {
                        shapeOrderFragmentBinding.imgShapeA7.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.androidphone_test3_t))
                        }
                    }

                    R.drawable.try_3_wav -> {
                        shapeOrderFragmentBinding.imgShapeA8.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.try_3_wav))
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies each slot's shape code into AppUtils.shapeOrderAnswers, then builds the per-shape interaction
     * records and hands everything to the view model.
     */
    fun submitResults(timesUp: Boolean) {
        shapeImageMap.entries.sortedBy { it.key }.toString()
        Logger.e()
        // Writes one entry per slot key into the shared map, converting drawable ids to codes. For
        // example, in round 1 a slot holding try_2_que_1_6 becomes 6, and an empty slot becomes 0.
        shapeImageMap.forEach { entry ->
            AppUtils.shapeOrderAnswers[entry.key] = drawableToIndex(entry.value)
        }
        // Counts this screen's empty slots. For example, with four slots and one empty, the score is
        // 4 - 1 = 3; with five slots and two empty it is 3.
        val emptyCount = shapeImageMap.filter { it.value == 0 }.size
        val score = shapeImageMap.size - emptyCount
        Logger.e()
        // One entity per click record, in A1, A2, … order, pairing each click record with the drag
        // record that has the same tag.
        val finalDragShapes = mutableListOf<ShapeExecutionEntity>()

        clickShapes.forEach { click ->
            val drag = dragShapes.find { it.shapeId == click.shapeId }
            // The shape type comes from the tag's starting image. For example, in round 2
            // imgShapeA2 maps to the triangle and then to code 3. Drag fields are nullable because
            // find may return null.
            finalDragShapes += ShapeExecutionEntity(
                shapeType = drawableToIndex(getShapeResId(click.shapeId) ?: 0),
                clickCount = click.count,
                clickDuration = click.duration,
                dragCount = drag?.count,
                dragDuration = drag?.duration
            )
        }
        AppUtils.gson.toJson(finalDragShapes)
        Logger.e()
        val shapeOrderAnswers = AppUtils.shapeOrderAnswers
        // The score is sent as a string in the correctAnswer field.
        val correctAnswer = score.toString()
        // Measured against a 120 s window. For example, timeLeftMillis 45_000 gives (120_000 -
        // 45_000) / 1000 = "75", with integer division dropping fractions.
        val timeElapsed = ((120_000L - timeLeftMillis) / 1000).toString()
        // The root-touch duration and count go in as the outside-click time and count.
        val outsideClickTime = touchDuration
        val outsideClickCount = touchCount
        // timesUp is passed straight through; navigateNextTest always sends false.
        viewModel.addQuestion(
            timesUp, correctAnswer, timeElapsed, outsideClickTime, outsideClickCount, shapeOrderAnswers, finalDragShapes
        )
    }

    /**
     * Maps a top-row tag to the image that view shows in the current round. Slot tags "1" to "5"
     * and tags outside the round return null, for example imgShapeA6 in round 0. onDrag relies on
     * that null to tell a drag from a slot apart from a drag from the top row.
     */
    fun getShapeResId(shapeId: String): Int? {
        return when (AppUtils.round) {
            0 -> when (shapeId) {
                shapeA1Tag -> R.drawable.horse_try_1
                shapeA2Tag -> R.drawable.kangaroo_try_1
                shapeA3Tag -> R.drawable.rabbit_try_1
                shapeA4Tag -> R.drawable.duck_try_1
                shapeA5Tag -> R.drawable.bird_try_1
                else -> null
            }

            1 -> when (shapeId) {
                shapeA1Tag -> R.drawable.try_2_que_1_1
                shapeA2Tag -> R.drawable.try_2_que_1_2
                shapeA3Tag -> R.drawable.try_2_que_1_3
                shapeA4Tag -> R.drawable.try_2_que_1_4
                shapeA5Tag -> R.drawable.try_2_que_1_5
                shapeA6Tag -> R.drawable.try_2_que_1_6
                shapeA7Tag -> R.drawable.try_2_que_1_7
                else -> null
            }

            else -> when (shapeId) {
                shapeA1Tag -> R.drawable.android_tab_test3_square
                shapeA2Tag -> R.drawable.android_tab_test1_triangle
                shapeA3Tag -> R.drawable.android_tab_test1_rectangle
                shapeA4Tag -> R.drawable.android_tab_test1_circle
                shapeA5Tag -> R.drawable.android_tab_test1_z
                shapeA6Tag -> R.drawable.androidphone_test3_circlecross
                shapeA7Tag -> R.drawable.androidphone_test3_t
                shapeA8Tag -> R.drawable.try_3_wav
                else -> null
            }
        }
    }

    /**
     * Exact, case-sensitive comparison, unlike the case-insensitive checks inside onDrag.
     */
    fun isShapeTag(tag: String): Boolean {
        return tag == shapeA1Tag || tag == shapeA2Tag || tag == shapeA3Tag || tag == shapeA4Tag || tag == shapeA5Tag || tag == shapeA6Tag || tag == shapeA7Tag || tag == shapeA8Tag
    }

    /**
     * Runs after the user confirms: Next is re-enabled, the top row is hidden, the question text
     * switches to the follow-up prompt, and every touch and drag listener set in onViewCreated is
     * removed, so no further moves or outside taps are recorded.
     */
    fun resetLayout() {
        setNextButtonEnabled(true)
        val questions = viewModel.questions.value
        // The follow-up question audio plays only while AppUtils.playAudio is set and questions
        // have loaded.
        if (AppUtils.playAudio) {
            questions?.let { playQuestionAudio(it, true) }
        }
        shapeOrderFragmentBinding.tvShapeInfo?.text = ""
        shapeOrderFragmentBinding.topShape.visibility = View.INVISIBLE
        shapeOrderFragmentBinding.llHeader?.btnNext?.setText(viewModel.labels.getButtonNext())
        // Only phones show the top bar here, and the title is cleared.
        if (!BaseTestActivity.isTablet) {
            shapeOrderFragmentBinding.llTopBar?.visibility = View.VISIBLE
            shapeOrderFragmentBinding.llHeader?.tvTitle?.text = ""
        }
        // The text prompt replaces the play-audio control.
        shapeOrderFragmentBinding.llHeaderAudio?.clQuestionText?.visibility = View.VISIBLE
        shapeOrderFragmentBinding.llHeaderAudio?.clPlayAudio?.visibility = View.GONE
        // Selects the audio entry whose own index field equals 2, not the third list element. If
        // there is no such entry, the text becomes null.
        shapeOrderFragmentBinding.llHeaderAudio?.tvQuestionText?.text =
            viewModel.questions.value?.questionExecution?.listQuestionAudio?.find { it.index == 2 }?.text
        // Removing the listeners freezes shapeImageMap and the records at their confirmed values.
        shapeOrderFragmentBinding.imgShapeA1.setOnTouchListener(null)
        shapeOrderFragmentBinding.imgShapeA2.setOnTouchListener(null)
        shapeOrderFragmentBinding.imgShapeA3.setOnTouchListener(null)
        shapeOrderFragmentBinding.imgShapeA4.setOnTouchListener(null)
        shapeOrderFragmentBinding.imgShapeA5.setOnTouchListener(null)
        shapeOrderFragmentBinding.imgShapeA6.setOnTouchListener(null)
        shapeOrderFragmentBinding.imgShapeA7.setOnTouchListener(null)
        shapeOrderFragmentBinding.imgShapeA8.setOnTouchListener(null)
        // B1 had listeners only in rounds 1 and 2, so it is detached only then.
        if (AppUtils.round == 1 || AppUtils.round == 2) {
            shapeOrderFragmentBinding.imgShapeB1.setOnDragListener(null)
        }
        shapeOrderFragmentBinding.imgShapeB2.setOnDragListener(null)
        shapeOrderFragmentBinding.imgShapeB3.setOnDragListener(null)
        shapeOrderFragmentBinding.imgShapeB4.setOnDragListener(null)
        shapeOrderFragmentBinding.imgShapeB5.setOnDragListener(null)
        shapeOrderFragmentBinding.topShape.setOnDragListener(null)
        if (AppUtils.round == 1 || AppUtils.round == 2) {
            shapeOrderFragmentBinding.imgShapeB1.setOnTouchListener(null)
        }
        shapeOrderFragmentBinding.imgShapeB2.setOnTouchListener(null)
        shapeOrderFragmentBinding.imgShapeB3.setOnTouchListener(null)
        shapeOrderFragmentBinding.imgShapeB4.setOnTouchListener(null)
        shapeOrderFragmentBinding.imgShapeB5.setOnTouchListener(null)
        shapeOrderFragmentBinding.rootLayout.setOnTouchListener(null)
        // Restarts the countdown in its reset form after the attempt is locked.
        startTimer(true)
    }

    /**
     * Any earlier alert is dismissed first, so at most one done prompt is shown. The 5000L
     * argument and this callback feed onResult.
     */
    fun showDoneAlert() {
        // Dismissing the old dialog before assigning the new one keeps alertDialog pointing at the
        // only visible prompt.
        alertDialog?.dismiss()
        alertDialog = AppUtils.showAlertDialog(
            requireActivity(),
            viewModel.labels.getMsg_alert_done(),
            viewModel.labels.getButtonYes(),
            viewModel.labels.getButtonNo(),
            true,
            5000L,
            this,
            null
        )
    }

    /**
     * positive=true freezes the answers through resetLayout and marks the screen finished.
     * Otherwise only Next is re-enabled so the user can keep arranging.
     */
    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        alertDialog?.dismiss()
        if (positive) {
            // The old timer is cancelled before resetLayout starts the reset timer.
            countdownTimer?.cancel()
            resetLayout()
            finished = true
        } else {
            // A drop had disabled Next, so declining the prompt brings it back while the slots
            // stay as they are.
            setNextButtonEnabled(true)
        }
    }

    /**
     * Tied to the fragment's destruction, not the view's, so the timer survives a view teardown
     * until then.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.e()
        countdownTimer?.cancel()
    }

    /**
     * Every registered view (the slots and topShape) gets each drag event of a drag. The dragged
     * view is the localState passed by onTouch, or draggedView as a fallback. The method first
     * updates drag timing, then click timing, and then applies the move in the final when, whose
     * return value tells the platform whether the view wants the drag.
     */
    override fun onDrag(view: View?, event: DragEvent?): Boolean {
        // Cast to AppCompatImageView because drag sources are only the shape and slot image views.
        val draggedView = (event?.localState ?: this.draggedView) as AppCompatImageView?

        if (draggedView != null && ((draggedView.tag.toString()
                .equals(shapeA1Tag, ignoreCase = true) && event?.action == DragEvent.ACTION_DRAG_STARTED) || (draggedView.tag.toString()
                .equals(shapeA2Tag, ignoreCase = true) && event?.action == DragEvent.ACTION_DRAG_STARTED) || (draggedView.tag.toString()
                .equals(shapeA3Tag, ignoreCase = true) && event?.action == DragEvent.ACTION_DRAG_STARTED) || (draggedView.tag.toString()
                .equals(shapeA4Tag, ignoreCase = true) && event?.action == DragEvent.ACTION_DRAG_STARTED) || (draggedView.tag.toString()
                .equals(shapeA5Tag, ignoreCase = true) && event?.action == DragEvent.ACTION_DRAG_STARTED) || (draggedView.tag.toString()
                .equals(shapeA6Tag, ignoreCase = true) && event?.action == DragEvent.ACTION_DRAG_STARTED) || (draggedView.tag.toString()
                .equals(shapeA7Tag, ignoreCase = true) && event?.action == DragEvent.ACTION_DRAG_STARTED) || (draggedView.tag.toString()
                .equals(shapeA8Tag, ignoreCase = true) && event?.action == DragEvent.ACTION_DRAG_STARTED))
        ) {
            draggedView.tag.toString()
            Logger.e()
            // Only drags that start from a top-row shape are timed. ACTION_DRAG_STARTED reaches
            // every listening view, so this runs once per listener and each run overwrites
            // startTime with nearly the same moment.
            val shape = dragShapes.find { it.shapeId == draggedView.tag }

            shape?.startTime = System.currentTimeMillis()
            // startPoint marks a pickup; the next drop on a slot counts only if it is set.
            shape?.startPoint = true
        }
        if (view != null) {
            if (view.tag.toString()
                    .equals(slotTag1, ignoreCase = true) && event?.action == DragEvent.ACTION_DROP || view.tag.toString()
                    .equals(slotTag2, ignoreCase = true) && event?.action == DragEvent.ACTION_DROP || view.tag.toString()
                    .equals(slotTag3, ignoreCase = true) && event?.action == DragEvent.ACTION_DROP || view.tag.toString()
                    .equals(slotTag4, ignoreCase = true) && event?.action == DragEvent.ACTION_DROP || view.tag.toString()
                    .equals(slotTag5, ignoreCase = true) && event?.action == DragEvent.ACTION_DROP
            ) {
                view.tag.toString()
                Logger.e()

                // Only top-row shapes have records, so a slot-to-slot move finds none and counts
                // nothing. For example, a pickup at 10_000 ms dropped at 10_850 ms adds one to
                // count and 850 to duration.
                val shape = dragShapes.find { it.shapeId == draggedView?.tag }
                val click = clickShapes.find { it.shapeId == draggedView?.tag }
                // Clearing the click start time means a pending ACTION_DRAG_ENTERED timing is not
                // reused by a later drop outside the slots.
                click?.startTime = 0L


                // The startPoint check, together with clearing it after use, keeps one pickup from
                // being counted twice.
                if (shape != null && shape.startPoint) {
                    // Check if the shape was actually picked up
                    shape.count += 1
                    shape.duration += (System.currentTimeMillis() - shape.startTime)
                    shape.startTime = 0L // Reset start time after successful drop
                    shape.startPoint = false // Reset pickup status

                    Logger.e()
                } else {
                    Logger.e()
                }
                shape.toString()
                Logger.e()
                dragShapes.toString()
                Logger.e()
            } else if (event?.action == DragEvent.ACTION_DRAG_ENDED) {
                Logger.e()
            }
        }
        val draggedShape = (event?.localState ?: this.draggedView) as AppCompatImageView?
        if (draggedShape != null && draggedShape.tag != null) {
            if (draggedShape.tag.toString()
                    .equals(shapeA1Tag, ignoreCase = true) || draggedShape.tag.toString()
                    .equals(shapeA2Tag, ignoreCase = true) || draggedShape.tag.toString()
                    .equals(shapeA3Tag, ignoreCase = true) || draggedShape.tag.toString()
                    .equals(shapeA4Tag, ignoreCase = true) || draggedShape.tag.toString()
                    .equals(shapeA5Tag, ignoreCase = true) || draggedShape.tag.toString()
                    .equals(shapeA6Tag, ignoreCase = true) || draggedShape.tag.toString()
                    .equals(shapeA7Tag, ignoreCase = true) || draggedShape.tag.toString()
                    .equals(shapeA8Tag, ignoreCase = true)
            ) {
                if (event != null) {
                    // Click records apply only to top-row shapes, and only drops outside the slots
                    // update them.
                    when (event.action) {
                        DragEvent.ACTION_DROP -> {
                            if (view?.tag.toString().equals(slotTag1, ignoreCase = true)) {
                                Logger.e()

                            } else if (view?.tag.toString().equals(slotTag2, ignoreCase = true)) {
                                Logger.e()

                            } else if (view?.tag.toString().equals(slotTag3, ignoreCase = true)) {
                                Logger.e()

                            } else if (view?.tag.toString().equals(slotTag4, ignoreCase = true)) {
                                Logger.e()

                            } else if (view?.tag.toString().equals(slotTag5, ignoreCase = true)) {
                                Logger.e()

                            } else {
                                // In this screen the only non-slot target is topShape. For
                                // example, entering it at 5_000 ms and dropping at 5_400 ms adds
                                // one click and 400 ms to both the shape's record and the
                                // fragment-wide totals.
                                val shape = clickShapes.find { it.shapeId == draggedShape.tag.toString() }
                                shape?.let { it.count += 1L }
                                if (shape?.let { it.startTime } != null) {
                                    shape.let { it.duration += (System.currentTimeMillis() - it.startTime) }
                                    shape.let { it.startTime = 0L }
                                }
                                clickCount += 1
                                clickDuration += (System.currentTimeMillis() - clickStartTime)
                                clickStartTime = 0L

                                Logger.e()
                                Logger.e()
                                shape.toString()
                                Logger.e()


                            }
                        }

                        // ACTION_DRAG_ENTERED fires on each target the drag enters, so the start
                        // time is that of the last target entered before the drop.
                        DragEvent.ACTION_DRAG_ENTERED -> {
                            val shape = clickShapes.find { it.shapeId == draggedShape.tag.toString() }
                            shape?.startTime = System.currentTimeMillis()
                            clickStartTime = System.currentTimeMillis()
                        }
                    }
                }
            } else {
                Logger.e()
            }
        }

        return when (event?.action) {
            // Returning true here keeps this view receiving the rest of the drag's events. The
            // dragged view's image is cleared so the shape appears lifted out of its place.
            DragEvent.ACTION_DRAG_STARTED -> {
                Logger.e()
                (event?.localState ?: this.draggedView).let {
                    (it as AppCompatImageView).setImageDrawable(null)
                }
                true
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                Logger.e()
                true
            }

            DragEvent.ACTION_DRAG_LOCATION -> true
            DragEvent.ACTION_DRAG_EXITED -> {
                Logger.e()
                true
            }

            DragEvent.ACTION_DROP -> {
                // Each drop disables Next and marks the drag as handled, so the ACTION_DRAG_ENDED
                // restore step is skipped.
                setNextButtonEnabled(false)
                dropHandled = true
                Logger.e()
                // The clip was built in onTouch with the source view's tag as its text.
                val item: ClipData.Item = event!!.clipData.getItemAt(0)
                Logger.e()
                item.text.toString()

                Logger.e()
                view?.background?.clearColorFilter()
                view?.invalidate()
                val draggedItem = (event.localState ?: this.draggedView) as AppCompatImageView
                // Slots are AppCompatImageView, while topShape is the LinearLayout cast in the
                // other branch.
                if (view is AppCompatImageView) {
                    // A null result means the dragged view is a slot, because slot tags have no
                    // top-row image.
                    val shapeRes = getShapeResId(draggedItem.tag.toString())
                    if (shapeRes == null) {
                        // A shape moved from one answer slot onto another
                        if (shapeImageMap[view.tag.toString()] != 0 && shapeImageMap[draggedItem.tag.toString()] != 0) {
                            // Both slots are full. If they hold different shapes, the target's
                            // previous shape returns to the top row, the target takes the source's
                            // shape, and the source empties. If they hold the same id, the slot
                            // was dropped on itself and only its cleared image is put back.
                            // Example: slot 2 holds try_2_que_1_3 and slot 4 holds try_2_que_1_5;
                            // dragging 4 onto 2 leaves slot 2 with _5, slot 4 empty, and A3
                            // visible again.
                            if (shapeImageMap[view.tag.toString()] != shapeImageMap[draggedItem.tag.toString()]) {
                                shapeImageMap[view.tag.toString()]?.let { showShapeImage(it) }
                                shapeImageMap[view.tag.toString()] = 0
                                view.setImageDrawable(shapeImageMap[draggedItem.tag.toString()]?.let {
                                    shapeImageMap[view.tag.toString()] = it
                                    ContextCompat.getDrawable(requireContext(), it)
                                })
                                shapeImageMap[draggedItem.tag.toString()] = 0
                                draggedItem.setImageDrawable(null)
                            } else {
                                draggedItem.setImageDrawable(shapeImageMap[draggedItem.tag.toString()]?.let {
                                    ContextCompat.getDrawable(requireContext(), it)
                                })
                                Logger.e()
                            }
                        } else if (shapeImageMap[draggedItem.tag.toString()] != 0) {
                            // The target is empty and the source is full, so the shape moves. A
                            // drag from an empty slot changes nothing on drop.
                            view.setImageDrawable(shapeImageMap[draggedItem.tag.toString()]?.let {
                                shapeImageMap[view.tag.toString()] = it
                                ContextCompat.getDrawable(requireContext(), it)
                            })
                            shapeImageMap[draggedItem.tag.toString()] = 0
                            // The slot takes the size of the view it came from so the shape keeps
                            // its displayed size.
                            view.layoutParams.height = draggedItem.height
                            view.layoutParams.width = draggedItem.width
                            draggedItem.setImageDrawable(null)
                        }
                    } else {
                        // A shape taken from the top row
                        if (shapeImageMap[view.tag.toString()] != 0) {
                            // The target already holds a shape: that shape returns to the top row
                            // and is replaced. The dragged top-row view is hidden rather than
                            // cleared, so showShapeImage can reveal it later.
                            draggedItem.visibility = View.INVISIBLE
                            shapeImageMap[view.tag.toString()]?.let { showShapeImage(it) }
                            shapeImageMap[view.tag.toString()] = shapeRes
                            view.setImageDrawable(ContextCompat.getDrawable(requireContext(), shapeRes))
                        } else {
                            // The target is empty: the shape is placed there and the slot is sized
                            // like the top-row view.
                            draggedItem.visibility = View.INVISIBLE
                            shapeImageMap[view.tag.toString()] = shapeRes
                            view.setImageDrawable(ContextCompat.getDrawable(requireContext(), shapeRes))
                            view.layoutParams.height = draggedItem.height
                            view.layoutParams.width = draggedItem.width
                        }
                    }

                } else {
                    Logger.e()
                    // Compared with the literal tag "topShape". A slot dropped there sends its
                    // shape back to the row and becomes empty. A top-row shape dropped there just
                    // gets its own image back, since ACTION_DRAG_STARTED had cleared it.
                    if (((view as LinearLayout).tag.toString() == "topShape") && !isShapeTag(draggedItem.tag.toString())) {
                        shapeImageMap[draggedItem.tag.toString()]?.let { showShapeImage(it) }
                        draggedItem.setImageDrawable(null)
                        shapeImageMap[draggedItem.tag.toString()] = 0
                    } else if ((view.tag.toString() == "topShape") && isShapeTag(draggedItem.tag.toString())) {
                        val shapeRes = getShapeResId(draggedItem.tag.toString())
                        shapeRes?.let { showShapeImage(it) }

                    }
                }
                view?.invalidate()
                // The check runs after every drop, so a move that leaves every slot full,
                // including a replacement, reopens the prompt, and showDoneAlert dismisses the
                // previous one first.
                if (!shapeImageMap.containsValue(0)) {
                    Logger.e()
                    showDoneAlert()
                } else {
                    Logger.e()

                }
                true
            }

            // Arrives at every listening view. It does anything only when no drop happened, which
            // means the shape was released outside all targets.
            DragEvent.ACTION_DRAG_ENDED -> {
                if (!dropHandled) {
                    (view)?.background?.clearColorFilter()
                    view?.invalidate()
                    val draggedItem = (event?.localState ?: this.draggedView) as AppCompatImageView
                    // For a top-row tag, the map lookup returns null, which is not 0, so its
                    // original image comes back. A full slot gets its stored image back. An empty
                    // slot falls into the else branch, where getShapeResId returns null and
                    // nothing happens.
                    if (shapeImageMap[draggedItem.tag.toString()] != 0) {
                        if (isShapeTag(draggedItem.tag.toString())) {
                            draggedItem.setImageDrawable(
                                getShapeResId(draggedItem.tag.toString())?.let { shapeRes ->
                                    ContextCompat.getDrawable(
                                        requireContext(), shapeRes
                                    )
                                })
                        } else {
                            draggedItem.setImageDrawable(
                                shapeImageMap[draggedItem.tag.toString()]?.let {
                                    ContextCompat.getDrawable(
                                        requireContext(), it
                                    )
                                })
                        }
                    } else {
                        getShapeResId(draggedItem.tag.toString())?.let { shapeRes ->
                            showShapeImage(
                                shapeRes
                            )
                        }
                    }
                }
                Logger.e()
                true
            }

            else -> {
                Logger.e()
                false
            }
        }
    }

    /**
     * Returning false leaves a long press unconsumed.
     */
    override fun onLongClick(view: View?): Boolean {
        return false
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        // The root layout only records tap timing. Any other view with this listener, meaning a
        // shape or a slot, starts a platform drag.
        if (view?.tag?.toString().equals(mainTag, ignoreCase = true)) {
            when (motionEvent?.action) {
                MotionEvent.ACTION_DOWN -> {
                    Logger.e()
                    touchStartTime = System.currentTimeMillis()
                }

                // ACTION_UP and ACTION_CANCEL both close a press. For example, a press from 1_000
                // ms to 1_250 ms adds 250 to touchDuration and one to touchCount.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    Logger.e()
                    touchCount += 1
                    touchDuration += (System.currentTimeMillis() - touchStartTime)
                    touchStartTime = 0L
                }
            }
            Logger.e()
        } else {
            Logger.e()
            dropHandled = false
            // Tags here are Strings, so the cast to CharSequence holds and the clip text carries
            // the source tag.
            val item = ClipData.Item(view?.tag as CharSequence)
            val dragData = ClipData(view!!.tag.toString(), arrayOf(), item)
            val myShadow: View.DragShadowBuilder = View.DragShadowBuilder(view)

            // Kept as the fallback onDrag uses when localState is null.
            draggedView = view
            // The view is passed as localState, which is how onDrag identifies the dragged view.
            view.startDragAndDrop(dragData, myShadow, view, View.DRAG_FLAG_OPAQUE)
        }
        return true
    }

    /**
     * Dismisses the prompt, stops the timer, detaches a running hand animation's listeners so they
     * do not call into a departing screen, submits with timesUp=false, and then navigates.
     */
    fun navigateNextTest() {
        alertDialog?.dismiss()
        dragShapes.toString()
        clickShapes.toString()
        Logger.e()
        Logger.e()
        countdownTimer?.cancel()
        handAnimator?.let {
            if (it.isRunning) {
                handAnimator?.removeAllListeners()
            }
        }
        // Results are submitted before navigating, while AppUtils.round still selects this
        // attempt's image set.
        submitResults(false)
        // Round 0 goes to the second number-order screen and round 1 to the third; every other
        // round goes to the first.
        when (AppUtils.round) {
            0 -> {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_shapeOrderFragment_to_numberOrderTwoFragment))
            }

            1 -> {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_shapeOrderFragment_to_numberOrderThreeFragment))
            }

            else -> {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_shapeOrderFragment_to_numberOrderFragment))
            }
        }
    }

    /**
     * Abandons the test: stops the timer, resets AppUtils.tryIndex to 0, releases sound only while
     * it is playing, logs the termination with the device OS, and returns to the landing screen.
     */
    fun exitTest() {
        countdownTimer?.cancel()
        AppUtils.tryIndex = 0
        if (SoundPlayer.isPlaying()) {
            SoundPlayer.release()
        }
        FeatureFlags.logEvent("TestTerminate", AppUtils.getDeviceInfo().getDeviceOS())
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_shapeOrderFragment_to_landingScreenFragment))
    }

    /**
     * newSoundQues=true plays the audio at list index 1, and false plays index 0. Nothing plays
     * unless that entry has an address, a local copy exists and SoundPlayer reports it available.
     */
    fun playQuestionAudio(question: Questions, newSoundQues: Boolean) {
        if (newSoundQues) {
            val newQuestionAudio = question.questionExecution?.listQuestionAudio?.getOrNull(1)?.audioUrl
            // URL throws MalformedURLException if the stored address is not a valid URL, and that
            // exception is not caught here.
            newQuestionAudio?.let { ResourceDownloader.getLocalPath(URL(it)) }?.let {
                if (SoundPlayer.soundFileExists(it)) {
                    SoundPlayer.play(requireContext(), it)
                    Logger.e()
                } else {
                    Logger.e()
                }
            }
        } else {
            // Index 0 is the first prompt's audio and index 1 the follow-up that resetLayout
            // plays.
            val audioUrl = question.questionExecution?.listQuestionAudio?.getOrNull(0)?.audioUrl
            audioUrl?.let { ResourceDownloader.getLocalPath(URL(it)) }?.let {

                if (SoundPlayer.soundFileExists(it)) {
                    SoundPlayer.play(requireContext(), it)
                    Logger.e()
                } else {
                    Logger.e()
                }
            }
        }
    }

    /**
     * Changes only appearance (alpha, tint, and text colour when enabled); this method does not
     * change the button's enabled state. Disabling also drops the state list animator, and
     * enabling does not restore it.
     */
    fun setNextButtonEnabled(enabled: Boolean) {
        if (enabled) {
            shapeOrderFragmentBinding.llHeader?.btnNext?.apply {
                alpha = 1f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                FeatureFlags.setBackgroundTint(this, ContextCompat.getColor(requireContext(), R.color.landing_login_btn))
            }
        } else {
            shapeOrderFragmentBinding.llHeader?.btnNext?.apply {
                alpha = 0.4f
                FeatureFlags.setBackgroundTint(this, ContextCompat.getColor(requireContext(), R.color.disable_next_button))
                stateListAnimator = null
            }
        }
    }

}
