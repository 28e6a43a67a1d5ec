/*
 * Runs a timed drag-and-drop exercise: six shapes start in a row and the user moves them into six
 * jar image views, and the code records how the user handled them. onTouch starts a drag from a
 * shape or jar view, or counts taps on the container tagged "main". onDrag then updates the jar
 * contents and images as the drag passes through its events, and onResult reacts to the done
 * dialog that appears once every jar is filled. shapeTagToDrawable is the shared jar state,
 * mapping each jar tag to a drawable id, with 0 for an empty jar; submitResults rewrites it in
 * place into shape numbers just before leaving for the recall screen. dragShapes and clickShapes
 * gather per-shape counts and durations, which submitResults sends to the view model together with
 * the tap totals and the elapsed time.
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
import app.ui.immersive.BaseTestActivity
import app.dialog.DialogCallback
import app.extensions.ViewClickBinder
import app.ui.FeatureFlags
import logging.Logger
import app.numberorder.CountdownTimer
import app.numberorder.NumberOrderViewModel
import app.common.AppUtils
import app.common.SoundPlayer
import com.alratia.xpresso.data.entity.ShapeExecutionEntity
import com.alratia.xpresso.data.model.ShapeClick
import com.alratia.xpresso.data.model.ShapeDrag
import com.alratia.xpresso.databinding.NumberOrderTwoFragmentBinding
import com.alratia.xpresso.global.R
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit

class NumberOrderTwoFragment : BaseFragment(), View.OnDragListener, View.OnLongClickListener,
    View.OnTouchListener, DialogCallback {

    /**
     * Set once in onCreateView; the rest of the class reaches views through the read-only binding
     * accessor below.
     */
    private var numberOrderTwoFragmentBinding: NumberOrderTwoFragmentBinding by app.common.autoCleared(this)
    val binding get() = numberOrderTwoFragmentBinding

//region member variables
    lateinit var viewModel: NumberOrderViewModel
    /**
     * Holds the done alert from showDoneAlert so that dismissDialog and onResult can close it; it
     * stays null until all jars are filled for the first time.
     */
    private var dialog: Dialog? = null
    /**
     * The view that onTouch passed to startDragAndDrop. onDrag falls back to it when
     * event.localState is null; since onTouch also passes that same view as localState, the two
     * normally agree.
     */
    private var draggedView: View? = null

    /**
     * Created and started in onViewCreated, and cancelled on both navigation paths and in
     * onDestroy.
     */
    var timer: CountdownTimer? = null

    /**
     * This class only reads it. submitResults subtracts it from 180000, so while it is still at
     * its initial 0 the saved elapsed time is 180 seconds.
     */
    var timeLeftMillis: Long = 0L
    private var tapCount: Long = 0L // Total number of taps
    private var totalTapDuration: Long = 0L // Total duration of tap durations
    private var tapStartTime: Long = 0L // Start time for current tap

    var alertDialog: Dialog? = null
    var exitDialog: Dialog? = null

//endregion

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    // Formats milliseconds as mm:ss
    fun formatTime(millis: Long): String {
        // Takes the whole minutes and whole seconds, each modulo 60, so hours are dropped: 125000
        // ms gives "02:05", and 3725000 ms (1 h 2 min 5 s) also gives "02:05".
        val unit = TimeUnit.MILLISECONDS
        return String.format(
            Locale.getDefault(),
            "%02d:%02d",
            unit.toMinutes(millis) % 60,
            unit.toSeconds(millis) % 60
        )
    }

    //region override methods

    override fun onResult(positive: Boolean, twoButtons: Boolean) {
        // Receives the done-dialog answer, because showDoneAlert passes this fragment as the
        // callback. Yes saves and moves on to recall. No keeps the user here and, if every jar
        // still holds a shape, re-enables Next, which each drop had disabled.
        dialog?.dismiss()
        if (positive) {
            navigateToRecall()
        } else if (!shapeTagToDrawable.containsValue(0)) {
            setNextButtonEnabled(true)
        }
    }


    //endregion

    //region private methods

    private fun navigateToRecall() {
        // The order matters: the dialog is dismissed and the timer cancelled, then submitResults
        // converts the jar map and saves, and only then does navigation run. This is reached from
        // the Next button, from the Yes answer and from the view model's finishEvent.
        Logger.instance.d()
        dismissDialog()
        timer?.cancel()
        submitResults(false)
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_numberOrderTwoFragment_to_shapeOrderRecallFragment))
    }

    /**
     * Abandons the test. It cancels the timer, resets AppUtils.tryIndex to 0, releases SoundPlayer
     * only if it is playing, logs TestTerminate with the device OS, and returns to landing without
     * calling submitResults.
     */
    fun navigateToLanding() {
        timer?.cancel()
        AppUtils.tryIndex = 0
        if (SoundPlayer.isPlaying()) {
            SoundPlayer.release()
        }
        FeatureFlags.logEvent("TestTerminate", AppUtils.getDeviceInfo().deviceOS)
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_numberOrderTwoFragment_to_landingScreenFragment))
    }

    //endregion


    private val dragShapes = ArrayList<ShapeDrag>()
    /**
     * dragShapes and clickShapes each hold one entry per row shape, keyed by a shapeId equal to
     * the tags A1 to A6, and onViewCreated rebuilds both. dragShapes counts and times drags from
     * the row that end in a jar; clickShapes counts and times drops of a row shape anywhere other
     * than a jar.
     */
    private val clickShapes = ArrayList<ShapeClick>()


    /**
     * Puts a shape back in its row slot. Each of the six row drawables maps to the one row view
     * that getShapeDrawable pairs it with (blue_fish_1_try_1 goes to imgNumberA2, for example),
     * and that view is made visible and given the drawable. Any other id, including 0, does
     * nothing.
     */
    private fun showShapeImage(shapeDrawable: Int) {
        when (shapeDrawable) {
            R.drawable.black_elephant_1_try_1 -> {
                binding.imgNumberA1.visibility = View.VISIBLE
                binding.imgNumberA1.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.black_elephant_1_try_1
                    )
                )
            }

            R.drawable.blue_elephant_1_try_1 -> {
                binding.imgNumberA3.visibility = View.VISIBLE

                binding.imgNumberA3.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.blue_elephant_1_try_1
                    )
                )
            }

            R.drawable.blue_elephant_2_try_1 -> {
                binding.imgNumberA5.visibility = View.VISIBLE
                binding.imgNumberA5.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.blue_elephant_2_try_1
                    )
                )
            }

            R.drawable.blue_fish_1_try_1 -> {
                binding.imgNumberA2.visibility = View.VISIBLE
                binding.imgNumberA2.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.blue_fish_1_try_1
                    )
                )
            }

            R.drawable.black_fish_1_try_1 -> {
                binding.imgNumberA6.visibility = View.VISIBLE
                binding.imgNumberA6.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.black_fish_1_try_1
                    )
                )
            }

            R.drawable.black_zibra_1_try_1 -> {
                binding.imgNumberA4.visibility = View.VISIBLE
                binding.imgNumberA4.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.black_zibra_1_try_1
                    )
                )
            }
        }
    }

    /**
     * Cleared in onTouch when a drag begins and set in the DROP branch. DRAG_ENDED restores the
     * dragged view's image only while this is still false, meaning no listener took the drop.
     */
    private var dropHandled = false

    //region override methods
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        return NumberOrderTwoFragmentBinding.inflate(inflater, container, false).also {
            // Stores the binding before returning the root, so that onViewCreated and the
            // listeners can reach the views.
            numberOrderTwoFragmentBinding = it
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.instance.d()
        // Cancelled here as well as in both navigation methods, so a timer still running when the
        // fragment is destroyed is stopped.
        timer?.cancel()
    }

    /**
     * Registered on the six jars and on mainLayout. Each listening view receives DRAG_STARTED and
     * DRAG_ENDED, while only the view under the drag receives ENTERED, LOCATION and DROP. Every
     * call runs four stages in order: start of drag timing, jar-drop timing, non-jar timing, then
     * the state change shared by all drags. The dragged view is localState, or draggedView when
     * localState is null.
     */
    override fun onDrag(view: View?, event: DragEvent?): Boolean {
        // Cast view.tag to a String and draggedShape.tag to a String for comparison
        var draggedShape: AppCompatImageView? = (event?.localState ?: draggedView) as AppCompatImageView?
        //Start point Drag
        if (draggedShape != null) {

            // Only a drag from the row starts drag timing. Every listener gets DRAG_STARTED, so
            // this runs once per listener, and startTime ends up as the last of those
            // near-identical timestamps. startPoint marks the timing as open.
            if ((draggedShape.tag.toString().equals(tagA1, true)) && event?.action == DragEvent.ACTION_DRAG_STARTED
                || (draggedShape.tag.toString().equals(tagA2, true)) && event?.action == DragEvent.ACTION_DRAG_STARTED
                || (draggedShape.tag.toString().equals(tagA3, true)) && event?.action == DragEvent.ACTION_DRAG_STARTED
                || (draggedShape.tag.toString().equals(tagA4, true)) && event?.action == DragEvent.ACTION_DRAG_STARTED
                || (draggedShape.tag.toString().equals(tagA5, true)) && event?.action == DragEvent.ACTION_DRAG_STARTED
                || (draggedShape.tag.toString().equals(tagA6, true)) && event?.action == DragEvent.ACTION_DRAG_STARTED)
            {
                Logger.instance.d()
                Objects.toString(draggedShape.tag)

                val shapeDuration = dragShapes.find { it.shapeId == draggedShape?.tag }
                shapeDuration?.startTime = System.currentTimeMillis()
                shapeDuration?.startPoint = true // Indicate the shape is dragging
            }
        }


        //End point Drag
        if (view != null) {
            // Stage two runs only for a DROP on one of the six jars, compared case-insensitively.
            if ((view.tag.toString().equals(tagB8, true)) && event?.action == DragEvent.ACTION_DROP ||
                (view.tag.toString().equals(tagB11, true)) && event?.action == DragEvent.ACTION_DROP ||
                (view.tag.toString().equals(tagB12, true)) && event?.action == DragEvent.ACTION_DROP ||
                (view.tag.toString().equals(tagB13, true)) && event?.action == DragEvent.ACTION_DROP ||
                (view.tag.toString().equals(tagB15, true)) && event?.action == DragEvent.ACTION_DROP ||
                (view.tag.toString().equals(tagB16, true)) && event?.action == DragEvent.ACTION_DROP
            ) {
                Logger.instance.d()
                Objects.toString(view.tag)
                // A row shape dropped on a jar closes its open drag timing and zeroes its
                // clickShapes startTime. For example, a start at 10000 and a drop at 12500 add 1
                // to count and 2500 to duration. A drag that starts in a jar finds no dragShapes
                // entry, because jar tags are not shape ids, so it is not counted.
                val shapeDuration = dragShapes.find { it.shapeId == draggedShape?.tag }
                val shapeDurationClick = clickShapes.find { it.shapeId == draggedShape?.tag }
                shapeDurationClick?.startTime = 0L
                if (shapeDuration?.startPoint == true) {
                    shapeDuration.count++
                    shapeDuration.duration += (System.currentTimeMillis() - shapeDuration.startTime) // Remove startTime
                    shapeDuration.startTime = 0L // Reset startTime
                    shapeDuration.startPoint = false // Shape Dropped to
                    Logger.instance.d()
                } else {
                    Logger.instance.d()
                }
                Objects.toString(shapeDuration)
                Logger.instance.d()
                // List of drag shapes for the log
                dragShapes.toString()
                Logger.instance.d()
            }
        }
        //Duration contenueous event calculate
        draggedShape = (event?.localState ?: draggedView) as AppCompatImageView?
        if (draggedShape != null && draggedShape.tag != null) {
            // Stage three reads the dragged view again and acts only for row shapes; drags that
            // start in a jar only reach the log in the else branch.
            val shapeTag = draggedShape.tag
            if ((shapeTag.toString().equals(tagA1, true)) || (shapeTag.toString()
                    .equals(tagA2, true)) ||
                (shapeTag.toString().equals(tagA3, true)) || (shapeTag.toString()
                    .equals(tagA4, true)) ||
                (shapeTag.toString().equals(tagA5, true)) || (shapeTag.toString()
                    .equals(tagA6, true))
            ) {
                if (event != null) {
                    // Handle different drag events here
                    when (event.action) {
                        DragEvent.ACTION_DRAG_ENTERED -> {
                            // Handle the drag entered event
                            val shapeDuration =
                                clickShapes.find { it.shapeId == shapeTag.toString() }
                            // Each time a row-shape drag enters a listening view, its non-jar
                            // timing restarts, so the time recorded at a non-jar drop runs from
                            // the last view entered.
                            shapeDuration?.startTime = System.currentTimeMillis()
                        }

                        DragEvent.ACTION_DROP -> {
                            // Handle the drop event when it is not on one of the jars
                            if (!((view?.tag.toString()
                                    .equals(tagB8, true)) || (view?.tag.toString()
                                    .equals(tagB11, true)) || (view?.tag.toString()
                                    .equals(tagB12, true)) || (view?.tag.toString()
                                    .equals(tagB13, true)) || (view?.tag.toString()
                                    .equals(tagB15, true)) || (view?.tag.toString()
                                    .equals(tagB16, true)))
                            ) {
                                // A row shape dropped on a view that is not a jar (mainLayout is
                                // the only other listener) counts one event and adds the time
                                // since the last DRAG_ENTERED. For example, entered at 40000 and
                                // dropped at 41200 adds 1 to count and 1200 to duration.
                                val shapeDuration = clickShapes.find {
                                    it.shapeId == shapeTag.toString()
                                }
                                shapeDuration?.count = (shapeDuration?.count ?: 0) + 1
                                if (shapeDuration != null) {
                                    shapeDuration.duration += (System.currentTimeMillis() - shapeDuration.startTime) // Remove startTime
                                }
                                shapeDuration?.startTime = 0L // Reset startTime
                                Objects.toString(shapeDuration)
                                Logger.instance.d()
                            }
                        }
                    }
                }
            } else {
                Logger.instance.d()
            }
        }

        //Common action state
        when (event?.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // Clear the image of the shape being dragged
                val draggableItem = (event.localState ?: draggedView) as AppCompatImageView
                draggableItem.setImageDrawable(null)
                return true // Allow the drag
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                return true
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
                return true
            }

            DragEvent.ACTION_DROP -> {
                // Next is disabled on every drop and is only re-enabled from onResult when
                // all jars are filled and the user declines.
                setNextButtonEnabled(false)
                dropHandled = true // Set the flag to indicate that the drop has been handled
                event.clipData.getItemAt(0)

                // Remove the background tint and color filter from the target view
                view?.background?.clearColorFilter()
                view?.invalidate()

                // The view being dragged
                val draggableItem = (event.localState ?: draggedView) as AppCompatImageView
                // The jars are the only image views with this listener, so this branch is a drop
                // on a jar. Lookups in shapeTagToDrawable give a jar's drawable id, 0 for an empty
                // jar, and null for a row shape tag.
                if (view is AppCompatImageView) {
                    val dropTarget = view

                    // Drawable of the dragged shape when it comes from the shape row
                    val rowDrawable = getShapeDrawable(draggableItem.tag.toString())
                    // rowDrawable is null when the drag came from a jar. If both jars are full
                    // with different shapes, the target's shape returns to the row and the
                    // source's shape moves in, leaving the source empty. If both hold the same
                    // shape, as when a shape is dropped back on its own jar, the image cleared at
                    // DRAG_STARTED is restored. If the source is full and the target empty, the
                    // shape simply moves. If the source is empty, nothing changes.
                    if (rowDrawable == null) {
                        if (shapeTagToDrawable[dropTarget.tag] != 0 && shapeTagToDrawable[draggableItem.tag] != 0) {

                            if (shapeTagToDrawable[dropTarget.tag] != shapeTagToDrawable[draggableItem.tag.toString()]) {
                                shapeTagToDrawable[dropTarget.tag]?.let { showShapeImage(it) }
                                // The target is zeroed first. If the source drawable cannot be
                                // loaded, the target is then recorded as empty rather than still
                                // holding the shape just sent back to the row.
                                shapeTagToDrawable[dropTarget.tag.toString()] = 0
                                val droppedDrawable = shapeTagToDrawable[draggableItem.tag]?.let { ContextCompat.getDrawable(requireContext(), it) }
                                droppedDrawable?.let {
                                    // The same isPairedShape result feeds both dimensions; the jar
                                    // is then sized by BaseTestActivity.isTablet.
                                    val widthPaired = isPairedShape(shapeTagToDrawable[draggableItem.tag])
                                    val heightPaired = isPairedShape(shapeTagToDrawable[draggableItem.tag])
                                    dropTarget.layoutParams.width = getShapeWidth(widthPaired, BaseTestActivity.isTablet)
                                    dropTarget.layoutParams.height = getShapeHeight(heightPaired, BaseTestActivity.isTablet)
                                    shapeTagToDrawable[dropTarget.tag.toString()] = shapeTagToDrawable[draggableItem.tag.toString()]!!
                                }
                                // Set the dropped image onto the dropTarget (AppCompatImageView)
                                dropTarget.setImageDrawable(droppedDrawable)
                                // The source jar is emptied in the map and on screen, so each
                                // shape is recorded in at most one jar.
                                shapeTagToDrawable[draggableItem.tag.toString()] = 0
                                draggableItem.setImageDrawable(null)
                            } else {
                                val droppedDrawable =shapeTagToDrawable[draggableItem.tag]?.let { ContextCompat.getDrawable(requireContext(), it) }
                                draggableItem.setImageDrawable(droppedDrawable)
                                Logger.instance.d()
                            }
                        } else if (shapeTagToDrawable[draggableItem.tag] != 0) {
                            // Move the shape into the empty jar
                            val shapeDrawable = shapeTagToDrawable[draggableItem.tag]
                            val droppedDrawable = shapeDrawable?.let {
                                val widthPaired = isPairedShape(it)
                                val heightPaired = isPairedShape(it)
                                dropTarget.layoutParams.width = getShapeWidth(widthPaired, BaseTestActivity.isTablet)
                                dropTarget.layoutParams.height = getShapeHeight(heightPaired, BaseTestActivity.isTablet)
                                shapeTagToDrawable[dropTarget.tag.toString()] = it
                                ContextCompat.getDrawable(requireContext(), it)
                            }
                            dropTarget.setImageDrawable(droppedDrawable)
                            shapeTagToDrawable[draggableItem.tag.toString()] = 0
                            draggableItem.setImageDrawable(null)
                        }
                    } else {
                        // From the row: the row view is hidden rather than cleared, so that
                        // showShapeImage can bring it back later. A shape already in the target
                        // goes back to its row slot. For example, dropping imgNumberA2 on jar "8"
                        // while it holds black_zibra_1_try_1 makes imgNumberA4 visible again and
                        // stores blue_fish_1_try_1 under "8".
                        draggableItem.visibility = View.INVISIBLE
                        if (shapeTagToDrawable[dropTarget.tag] != 0) {
                            // Send the shape already in the jar back to its place
                            shapeTagToDrawable[dropTarget.tag]?.let { showShapeImage(it) }
                        }
                        val widthPaired = isPairedShape(rowDrawable)
                        val heightPaired = isPairedShape(rowDrawable)
                        dropTarget.layoutParams.width = getShapeWidth(widthPaired, BaseTestActivity.isTablet)
                        dropTarget.layoutParams.height = getShapeHeight(heightPaired, BaseTestActivity.isTablet)
                        shapeTagToDrawable[dropTarget.tag.toString()] = rowDrawable
                        // Set the Drawable object as the image drawable of the target view
                        dropTarget.setImageDrawable(ContextCompat.getDrawable(requireContext(), rowDrawable))
                    }
                } else {
                    // Any other target is cast to LinearLayout. Only when its tag is "mainLayout"
                    // does a drop here act as an undo: a row shape shows in its row slot again,
                    // and a jar's shape goes back to the row while the jar becomes 0.
                    val layout = view as LinearLayout
                    if (layout.tag.toString() == "mainLayout") {
                        // Check if the draggableItem is one of the shapes of the shape row
                        val draggableItemTag = isShapeTag(draggableItem.tag.toString())
                        if (draggableItemTag) {
                            val rowDrawable = getShapeDrawable(draggableItem.tag.toString())
                            rowDrawable?.let { showShapeImage(it) }
                        } else {
                            val shapeDrawable = shapeTagToDrawable[draggableItem.tag]
                            shapeDrawable?.let { showShapeImage(it) }
                            draggableItem.setImageDrawable(null)
                            shapeTagToDrawable[draggableItem.tag.toString()] = 0
                        }
                    }
                }
                view?.invalidate()
                // During the test the map holds only the six jar keys, so no 0 value means every
                // jar is filled, and showDoneAlert then asks the user, with the answer arriving in
                // onResult. A drop that swaps one shape for another leaves all jars full, so the
                // alert is shown again.
                if (!shapeTagToDrawable.containsValue(0)) {
                    // There are no `0` values in the shapeTagToDrawable map.
                    // All shapes have been placed in the jars.
                    Logger.instance.d()
                    showDoneAlert()
                } else {
                    // There are still `0` values in the shapeTagToDrawable map, indicating that some shapes are not yet placed in jars.
                    Logger.instance.d()
                }
                return true
            }

            DragEvent.ACTION_DRAG_EXITED -> {
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                // Every listener gets DRAG_ENDED; when no drop was taken, the dragged view gets
                // back the image that DRAG_STARTED cleared. A row shape has no map entry, so the
                // null lookup passes the != 0 test and its row drawable is reloaded. A filled jar
                // reloads its own drawable. An empty jar finds no row drawable for its tag and
                // stays blank.
                if (!dropHandled) {
                    // Remove the background tint and color filter from the target view
                    view?.background?.clearColorFilter()
                    view?.invalidate()
                    // Restore the image of the draggableItem
                    val draggableItem = (event.localState ?: draggedView) as AppCompatImageView
                    val drawable = shapeTagToDrawable[draggableItem.tag]
                    if (drawable != 0) {
                        // Drawable is null or not equal to 0
                        if (isShapeTag(draggableItem.tag.toString())) {
                            val drawId = getShapeDrawable(draggableItem.tag.toString())
                            val shapedDrawable = if (drawId != null) {
                                ContextCompat.getDrawable(requireContext(), drawId)
                            } else {
                                null
                            }
                            draggableItem.setImageDrawable(shapedDrawable)
                        } else {
                            val drawable =
                                shapeTagToDrawable[draggableItem.tag]?.let {
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        it
                                    )
                                }
                            draggableItem.setImageDrawable(drawable)
                        }
                    } else {
                        // Drawable is equal to 0
                        val rowDrawableId =
                            getShapeDrawable(draggableItem.tag.toString())
                        if (rowDrawableId != null) {
                            showShapeImage(rowDrawableId)
                        }

                    }
                }
                return true
            }

            else -> {
                // Handle other drag events
                Logger.instance.d()
                return false
            }
        }
        return true
    }

    override fun onLongClick(view: View?): Boolean {
        return true
    }

    /**
     * Row shape tags. They are also the shapeId keys of dragShapes and clickShapes and the inputs
     * to getShapeDrawable.
     */
    private val tagA1 = "imgNumberA1"
    private val tagA2 = "imgNumberA2"
    private val tagA3 = "imgNumberA3"
    private val tagA4 = "imgNumberA4"
    private val tagA5 = "imgNumberA5"
    private val tagA6 = "imgNumberA6"

    /**
     * Position tags "1" to "16". The jars B8, B11, B12, B13, B15 and B16 equal the numbers
     * getShapeNumber gives the six row drawables: A4 → 8, A2 → 11, A6 → 12, A5 → 13, A3 → 15, A1 →
     * 16.
     */
    private val tagB1 = "1"
    private val tagB2 = "2"
    private val tagB3 = "3"
    private val tagB4 = "4"
    private val tagB5 = "5"
    private val tagB6 = "6"
    private val tagB7 = "7"
    private val tagB8 = "8"
    private val tagB9 = "9"
    private val tagB10 = "10"
    private val tagB11 = "11"
    private val tagB12 = "12"
    private val tagB13 = "13"
    private val tagB14 = "14"
    private val tagB15 = "15"
    private val tagB16 = "16"
    /**
     * Tag given to mainContainer. onTouch compares against it case-insensitively to choose between
     * counting a tap and starting a drag.
     */
    private val mainLayoutTag = "main"


    // Map to store the mapping between shape IDs and drawable resource IDs dynamic

    val shapeTagToDrawable = HashMap<String, Int>()

    /**
     * Returns null for any tag outside the row, which onDrag uses to tell a drag from the row from
     * one out of a jar.
     */
    private fun getShapeDrawable(shapeTag: String): Int? {
        return when (shapeTag) {
            tagA1 -> R.drawable.black_elephant_1_try_1
            tagA2 -> R.drawable.blue_fish_1_try_1
            tagA3 -> R.drawable.blue_elephant_1_try_1
            tagA4 -> R.drawable.black_zibra_1_try_1
            tagA5 -> R.drawable.blue_elephant_2_try_1
            tagA6 -> R.drawable.black_fish_1_try_1
            else -> null
        }
    }

    /**
     * Exact, case-sensitive match, unlike the equals(..., true) comparisons in onDrag.
     */
    private fun isShapeTag(shapeTag: String): Boolean {
        return shapeTag == tagA1 || shapeTag == tagA2 || shapeTag == tagA3 || shapeTag == tagA4 || shapeTag == tagA5 || shapeTag == tagA6
    }

    /**
     * Returns true for every event, consuming it. On mainContainer, DOWN stores a start time and
     * each UP or CANCEL adds a tap: down at 5000 and up at 5180 add 1 to tapCount and 180 to
     * totalTapDuration. On any other view with this listener, every event (not only DOWN) resets
     * dropHandled and starts a drag, with the view as both shadow source and localState.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view?.tag?.toString().equals(mainLayoutTag, true)) {

            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Start time of the tap
                    Logger.instance.d()
                    tapStartTime = System.currentTimeMillis()
                }

                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    // Tap is complete, calculate duration
                    Logger.instance.d()
                    tapCount++ // Increment tap count
                    totalTapDuration += (System.currentTimeMillis() - tapStartTime) // Accumulate tap duration
                    tapStartTime = 0L // Reset
                }
            }
            Logger.instance.d()
        } else {
            // Handle the drag start and set appropriate flags
            dropHandled = false

            // Clip data carrying the tag of the dragged view
            val tagText: CharSequence = view?.tag as CharSequence
            // The clip has the view's tag as both label and text and carries no MIME types; onDrag
            // reads item 0 on drop.
            val item = ClipData.Item(tagText)
            val dragData = ClipData(
                view.tag.toString(),
                arrayOfNulls<String>(0),
                item
            )
            val dragShadowBuilder = View.DragShadowBuilder(view)
            // Store the current view being dragged
            draggedView = view

            // Start the drag and set additional flags if needed
            view.startDragAndDrop(
                dragData,
                dragShadowBuilder,
                view,
                View.DRAG_FLAG_OPAQUE
            )
        }
        return true
    }

    /**
     * Setup order: view model with test type 2, Next disabled, timer started, tags assigned before
     * any listener can read them, jars marked empty, then observers, listeners, fresh tracking
     * lists and button bindings.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this)[NumberOrderViewModel::class.java]
        viewModel.setTestType(2)

        setNextButtonEnabled(false)

        timer = CountdownTimer(this, 2)
        timer?.start()

        binding.imgNumberA1.tag = tagA1
        binding.imgNumberA2.tag = tagA2
        binding.imgNumberA3.tag = tagA3
        binding.imgNumberA4.tag = tagA4
        binding.imgNumberA5.tag = tagA5
        binding.imgNumberA6.tag = tagA6

        // Only the six jars go into the map here, each as 0 for empty. The completion check in
        // onDrag and the one in onResult both rely on the map holding just these keys until
        // submitResults adds the fixed positions.
        shapeTagToDrawable[tagB8] = 0
        shapeTagToDrawable[tagB11] = 0
        shapeTagToDrawable[tagB12] = 0
        shapeTagToDrawable[tagB13] = 0
        shapeTagToDrawable[tagB15] = 0
        shapeTagToDrawable[tagB16] = 0

        binding.imgNumberB1.tag = tagB1
        binding.imgNumberB2.tag = tagB2
        binding.imgNumberB3.tag = tagB3
        binding.imgNumberB4.tag = tagB4
        binding.imgNumberB5.tag = tagB5
        binding.imgNumberB6.tag = tagB6
        binding.imgNumberB7.tag = tagB7
        binding.imgNumberB8.tag = tagB8
        binding.imgNumberB10.tag = tagB10
        binding.imgNumberB11.tag = tagB11
        binding.imgNumberB12.tag = tagB12
        binding.imgNumberB13.tag = tagB13
        binding.imgNumberB14.tag = tagB14
        binding.imgNumberB15.tag = tagB15
        binding.imgNumberB16.tag = tagB16
        binding.mainContainer.tag = mainLayoutTag

        binding.llHeader?.btnNext?.text = viewModel.languageData.buttonNext
        // The observers are tied to this fragment's view lifecycle, so they go with the view.
        viewModel.finishEvent.observe(viewLifecycleOwner) {
            // finishEvent saves and goes to recall; terminateEvent below discards the results and
            // goes to landing.
            Logger.instance.d()
            navigateToRecall()
        }
        viewModel.terminateEvent.observe(viewLifecycleOwner) {
            Logger.instance.d()
            navigateToLanding()
        }
        // Each non-null question value is passed to a new NumberOrderTwoHandler built with this
        // fragment and 2.
        viewModel.questionLiveData.observe(viewLifecycleOwner) { it?.let { app.numberorder.NumberOrderTwoHandler(this, 2).invoke(it) } }

        // Touch listeners go on the container for tap counting and on the row shapes and jars for
        // starting drags; drag listeners go only on the jars and mainLayout, so only those views
        // can take a drop.
        binding.mainContainer.setOnTouchListener(this)
        binding.imgNumberA1.setOnTouchListener(this)
        binding.imgNumberA2.setOnTouchListener(this)
        binding.imgNumberA3.setOnTouchListener(this)
        binding.imgNumberA4.setOnTouchListener(this)
        binding.imgNumberA5.setOnTouchListener(this)
        binding.imgNumberA6.setOnTouchListener(this)

        binding.imgNumberB8.setOnTouchListener(this)
        binding.imgNumberB11.setOnTouchListener(this)
        binding.imgNumberB12.setOnTouchListener(this)
        binding.imgNumberB13.setOnTouchListener(this)
        binding.imgNumberB15.setOnTouchListener(this)
        binding.imgNumberB16.setOnTouchListener(this)

        binding.imgNumberB8.setOnDragListener(this)
        binding.imgNumberB11.setOnDragListener(this)
        binding.imgNumberB12.setOnDragListener(this)
        binding.imgNumberB13.setOnDragListener(this)
        binding.imgNumberB15.setOnDragListener(this)
        binding.imgNumberB16.setOnDragListener(this)
        binding.mainLayout.setOnDragListener(this)

        // Create shape entries using the ShapeDrag and ShapeClick data classes
        dragShapes.clear()
        // Both lists are cleared before refilling, so a recreated view starts with six zeroed
        // entries in each list rather than twelve.
        clickShapes.clear()
        dragShapes.add(ShapeDrag(tagA1, false, false, 0, 0L, 0L))
        dragShapes.add(ShapeDrag(tagA2, false, false, 0, 0L, 0L))
        dragShapes.add(ShapeDrag(tagA3, false, false, 0, 0L, 0L))
        dragShapes.add(ShapeDrag(tagA4, false, false, 0, 0L, 0L))
        dragShapes.add(ShapeDrag(tagA5, false, false, 0, 0L, 0L))
        dragShapes.add(ShapeDrag(tagA6, false, false, 0, 0L, 0L))

        clickShapes.add(ShapeClick(tagA1, false, false, 0, 0L, 0L))
        clickShapes.add(ShapeClick(tagA2, false, false, 0, 0L, 0L))
        clickShapes.add(ShapeClick(tagA3, false, false, 0, 0L, 0L))
        clickShapes.add(ShapeClick(tagA4, false, false, 0, 0L, 0L))
        clickShapes.add(ShapeClick(tagA5, false, false, 0, 0L, 0L))
        clickShapes.add(ShapeClick(tagA6, false, false, 0, 0L, 0L))

        Logger.instance.d()
        clickShapes.toString()
        dragShapes.toString()

        // Next saves through navigateToRecall; close leaves through navigateToLanding without
        // saving.
        binding.llHeader?.btnNext?.let {
            ViewClickBinder.bind(it) {
                navigateToRecall()
            }
        }
        binding.llHeader?.imgClose?.let {
            ViewClickBinder.bind(it) {
                navigateToLanding()
            }
        }

    }

    //endregion

    //region private methods

    fun showDoneAlert() {
        // Passing this routes the yes/no answer to onResult.
        dialog = AppUtils.showAlertDialog(
            requireActivity(),
            viewModel.languageData.msg_alert_done,
            viewModel.languageData.buttonYes,
            viewModel.languageData.buttonNo,
            true,
            5000L,
            this,
            null
        )
    }

    /**
     * Sets isEnabled and the button's look together. Enabled gives full alpha, white text and the
     * landing_login_btn tint; disabled gives alpha 0.4, the disable_next_button tint and no
     * state-list animator.
     */
    private fun setNextButtonEnabled(enabled: Boolean) {
        binding.llHeader?.btnNext?.isEnabled = enabled
        if (enabled) {
            binding.llHeader?.btnNext?.alpha = 1f
            binding.llHeader?.btnNext?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.llHeader?.btnNext?.let {
                FeatureFlags.setBackgroundTint(it, ContextCompat.getColor(requireContext(), R.color.landing_login_btn))
            }
        } else {
            binding.llHeader?.btnNext?.alpha = 0.4f
            binding.llHeader?.btnNext?.let {
                FeatureFlags.setBackgroundTint(it, ContextCompat.getColor(requireContext(), R.color.disable_next_button))
            }
            binding.llHeader?.btnNext?.stateListAnimator = null
        }
    }

    /**
     * Gives each of the sixteen drawables a fixed number from 1 to 16; any other id, including 0
     * for an empty jar, returns 0.
     */
    private fun getShapeNumber(id: Int): Int {
        return when (id) {
            R.drawable.blue_peacock_2_try_1 -> 1
            R.drawable.black_peacock_2_try_1 -> 2
            R.drawable.blue_peacock_1_try_1 -> 3
            R.drawable.black_peacock_1_try_1 -> 4
            R.drawable.blue_horse_2_try_1 -> 5
            R.drawable.black_zibra_2_try_1 -> 6
            R.drawable.blue_horse_1_try_1 -> 7
            R.drawable.black_zibra_1_try_1 -> 8
            R.drawable.blue_fish_2_try_1 -> 9
            R.drawable.black_fish_2_try_1 -> 10
            R.drawable.blue_fish_1_try_1 -> 11
            R.drawable.black_fish_1_try_1 -> 12
            R.drawable.blue_elephant_2_try_1 -> 13
            R.drawable.black_elephant_2_try_1 -> 14
            R.drawable.blue_elephant_1_try_1 -> 15
            R.drawable.black_elephant_1_try_1 -> 16
            else -> 0 //error case
        }
    }

    /**
     * Returns _50sdp on tablets and _62sdp otherwise, in either isPaired branch, truncated to
     * whole pixels by toInt.
     */
    private fun getShapeHeight(isPaired: Boolean, isTablet: Boolean): Int {
        if (isPaired) {
            return if (isTablet)
                resources.getDimension(R.dimen._50sdp)
                    .toInt() else resources.getDimension(R.dimen._62sdp)
                .toInt()
        }
        return if (isTablet)
            resources.getDimension(R.dimen._50sdp)
                .toInt() else resources.getDimension(R.dimen._62sdp)
            .toInt()
    }

    /**
     * Same sizes as getShapeHeight: _50sdp on tablets and _62sdp otherwise, whatever isPaired is.
     */
    private fun getShapeWidth(isPaired: Boolean, isTablet: Boolean): Int {
        if (isPaired) {
            return if (isTablet)
                resources.getDimension(R.dimen._50sdp)
                    .toInt() else resources.getDimension(R.dimen._62sdp)
                .toInt()
        }
        return if (isTablet)
            resources.getDimension(R.dimen._50sdp)
                .toInt() else resources.getDimension(R.dimen._62sdp)
            .toInt()
    }

    /**
     * True for the eight listed drawables; null or any other id gives false.
     */
    private fun isPairedShape(id: Int?): Boolean {
        return when (id) {
            R.drawable.black_elephant_1_try_1,
            R.drawable.black_fish_1_try_1,
            R.drawable.black_zibra_1_try_1,
            R.drawable.blue_elephant_1_try_1,
            R.drawable.blue_fish_1_try_1,
            R.drawable.blue_horse_1_try_1,
            R.drawable.black_peacock_1_try_1,
            R.drawable.blue_peacock_1_try_1 -> true
            else -> false
        }
    }

    /**
     * The jar map is rewritten in place from drawable ids to numbers, so this runs once per test:
     * a second call would feed those numbers back into getShapeNumber.
     */
    private fun submitResults(aborted: Boolean) {
        val params = ArrayList<ShapeExecutionEntity>()

        // Replacing the value of an existing key is not a structural change to the HashMap, so the
        // forEach continues normally. For example, jar "8" holding black_zibra_1_try_1 becomes 8,
        // and an empty jar stays 0.
        shapeTagToDrawable.forEach { (key, value) ->
            shapeTagToDrawable[key] = getShapeNumber(value)
        }

        // The ten non-jar positions get fixed numbers equal to their own tags ("1" → 1 through
        // "14" → 14), so the saved map covers all sixteen positions.
        shapeTagToDrawable[tagB1] = getShapeNumber(R.drawable.blue_peacock_2_try_1)
        shapeTagToDrawable[tagB2] = getShapeNumber(R.drawable.black_peacock_2_try_1)
        shapeTagToDrawable[tagB3] = getShapeNumber(R.drawable.blue_peacock_1_try_1)
        shapeTagToDrawable[tagB4] = getShapeNumber(R.drawable.black_peacock_1_try_1)
        shapeTagToDrawable[tagB5] = getShapeNumber(R.drawable.blue_horse_2_try_1)
        shapeTagToDrawable[tagB6] = getShapeNumber(R.drawable.black_zibra_2_try_1)
        shapeTagToDrawable[tagB7] = getShapeNumber(R.drawable.blue_horse_1_try_1)
        shapeTagToDrawable[tagB9] = getShapeNumber(R.drawable.blue_fish_2_try_1)
        shapeTagToDrawable[tagB10] = getShapeNumber(R.drawable.black_fish_2_try_1)
        shapeTagToDrawable[tagB14] = getShapeNumber(R.drawable.black_elephant_2_try_1)

        // One entry per row shape. shapeOrder is that shape's number (A1 → 16), and the counts and
        // durations come from its clickShapes entry and its matching dragShapes entry; when no
        // drag entry matches, the drag fields are null.
        for (shape in clickShapes) {

            // Find the corresponding ShapeDrag with the same shapeId
            val drag = dragShapes.find { it.shapeId == shape.shapeId }

            val param = ShapeExecutionEntity(
                shapeOrder = getShapeNumber(getShapeDrawable(shape.shapeId) ?: 0),
                contentousEventCount = shape.count,
                contentousEventDuration = shape.duration,
                dragEventCount = drag?.count,
                dragEventDuration = drag?.duration
            )
            params.add(param)
        }

        AppUtils.gson.toJson(params)
        Logger.instance.d()

        // Calculate duration in seconds
        val elapsedMillis = 180000L - timeLeftMillis
        // Assumes a 180000 ms test. With 45500 ms left, 134500 ms have elapsed, and integer
        // division gives 134 seconds.
        val elapsedSeconds = elapsedMillis / 1000
        // Saves the numbered position map, a fixed "0", the elapsed seconds as text, the tap
        // totals, the per-shape entries and the aborted flag, which navigateToRecall always passes
        // as false.
        viewModel.saveResult(
            shapeTagToDrawable,
            "0",
            elapsedSeconds.toString(),
            totalTapDuration,
            tapCount,
            params,
            aborted
        )
    }

    //endregion
}
