/*
 * Feeds a RecyclerView with one of two row types, chosen by which constructor runs: test-history
 * rows built from TestData into an ItemShowTestDataBinding, or filter rows built from FilterItem
 * into an AlertFilterViewHolder. For test rows, onBindViewHolder hands each item to bindTestData.
 * That method branches on the item's questionId and then on the adapter's fixed mode, and passes
 * question 2 to bindQuestion2. Each branch reads numbered string keys from the item's shapeData
 * map and turns each value into a drawable id through a companion lookup table. For question 2 it
 * also resizes the slot through applyImageSize or applyAndroidImageSize, which take their pixel
 * sizes from the getItem and getSmallItem helpers.
 */
package app.testdata2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.filter.AlertFilterViewHolder
import app.filter.FilterItem
import logging.Logger
import app.screen.ScreenInfo
import com.alratia.xpresso.databinding.ItemShowTestDataBinding
import androidx.core.content.ContextCompat
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse
import com.alratia.xpresso.data.model.testhistoryresponse.TestData
import com.alratia.xpresso.global.R
import java.util.Locale

/**
 * The kind, context and mode fields are vals set once in a constructor, so one adapter instance
 * only ever creates and binds one holder type; onCreateViewHolder ignores viewType and relies on
 * this. The mutable items and data fields are typed Any?, and every read casts them back to the
 * type the current kind expects. Assigning a value of any other type therefore makes getItemCount
 * or onBindViewHolder throw a ClassCastException.
 */
class TestDataAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private val kind: Int // 0 = test data rows, 1 = filter items
    /**
     * Used for color, dimension and drawable lookups while binding and sizing; inflation in
     * onCreateViewHolder uses the parent view's context instead.
     */
    private val context: Context
    var items: Any? = null // ArrayList<TestData> for kind 0
    var data: Any? // LanguageResponse for kind 0, list of FilterItem for kind 1
    private val mode: Int

    /**
     * Filter-list setup: data starts as an empty ArrayList and items stays null, so getItemCount
     * reports 0 until data is replaced with a list of FilterItem. Mode is set to -1, and nothing
     * on the filter path reads it.
     */
    constructor(context: Context) {
        kind = 1
        this.context = context
        data = ArrayList<Any>()
        mode = -1
    }

    /**
     * Test-history setup: the LanguageResponse is kept in data and read back by bindTestData for
     * the task caption. Items starts as an empty ArrayList, so the list shows no rows until the
     * caller assigns a filled ArrayList of TestData and tells RecyclerView the data changed.
     */
    constructor(context: Context, languageResponse: LanguageResponse, mode: Int) {
        kind = 0
        this.context = context
        data = languageResponse
        this.mode = mode
        items = ArrayList<Any>()
    }

    /**
     * Counts rows from whichever field holds the list for this kind. A null items gives 0 instead
     * of throwing; data has no null check on the filter path, so it must stay a non-null List
     * there.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0 -> {
                // The cast allows null but accepts only an ArrayList, so any other List
                // implementation assigned to items fails here.
                val list = items as ArrayList<*>?
                list?.size ?: 0
            }
            else -> (data as List<*>).size
        }
    }

    /**
     * Holder types match kind because onCreateViewHolder builds them from the same field, which
     * makes the unchecked holder casts in both branches hold.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val testHolder = holder as TestDataHolder
                // Positions come straight from RecyclerView, so items must not change size without
                // the adapter being told, or get(position) can throw; a null element passes the
                // TestData? cast and the let below then skips the row, leaving a recycled view as
                // it last was.
                val item = (items as ArrayList<*>?)?.get(position) as TestData?
                item?.let {
                    // Any exception thrown while binding a test row is logged and swallowed here,
                    // for example a drawable lookup with resource id 0 from an unmapped shape
                    // value, or a failed LanguageResponse cast. The row keeps the images and
                    // visibility set before the failure, so it can end up partly bound, but
                    // scrolling does not crash.
                    try {
                        bindTestData(it, testHolder)
                    } catch (e: Exception) {
                        Logger.e(e)
                    }
                }
            }
            else -> {
                // Filter rows index data directly, so each element of data must be a FilterItem or
                // this cast throws.
                val itemHolder = holder as AlertFilterViewHolder
                val item = (data as List<*>)[position] as FilterItem
                if (!item.code.isNullOrEmpty()) {
                    val locale = Locale(item.code!!)
                    locale.getDisplayLanguage(locale)
                }
                itemHolder.titleView.text = item.label ?: ""
                // Title color and margins are applied on every bind, not once at creation, so each
                // shown row gets these values whatever the inflated layout set.
                itemHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.black))
                // Each margin comes from a dimension resource converted to whole pixels by toInt,
                // which drops the fraction: a resource resolving to 13.75 px gives a 13 px margin.
                val layoutParams = itemHolder.titleView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = context.resources.getDimension(R.dimen._10sdp).toInt()
                layoutParams.topMargin = context.resources.getDimension(R.dimen._2sdp).toInt()
                layoutParams.bottomMargin = context.resources.getDimension(R.dimen._2sdp).toInt()
                // The edited LayoutParams object is set back on the view, and setLayoutParams
                // makes the view request a new layout pass with the new margins.
                itemHolder.titleView.layoutParams = layoutParams
                // GONE rather than INVISIBLE, so the icon takes no room in the row.
                itemHolder.iconView.visibility = View.GONE
            }
        }
    }

    // A shape value of 0 leaves the matching image untouched
    fun bindTestData(data: TestData, holder: TestDataHolder) {
        // The parameter named data shadows the adapter's data field, so the LanguageResponse is
        // reached as this.data. The three questionId checks are separate ifs, but each TestData
        // has a single questionId, so at most one runs; any other id leaves the holder exactly as
        // it was.
        if (data.questionId == 1) {
            val language = this.data as LanguageResponse
            // Caption is the localized task word from the LanguageResponse followed by the
            // question number; a msgTask of "Task" gives "Task 1".
            holder.itemShowTestDataBinding.tvTaskId.setText("${language.msgTask} 1")
            // For question 1 the adapter's mode picks both the visible panel and the lookup table;
            // modes outside 0 to 3 reach the else branch and change nothing, leaving the task
            // panels as a recycled holder last had them.
            when (mode) {
                // Modes 1 and 2 share this code, but the mode passed to getShapeDrawable still
                // separates them: mode 1 reads its try_2_que_1 table and mode 2 falls to that
                // method's else table. For example, a stored value 3 gives try_2_que_1_3 in mode 1
                // and android_tab_test1_triangle in mode 2.
                1, 2 -> {
                    holder.itemShowTestDataBinding.task1?.visibility = View.VISIBLE
                    holder.itemShowTestDataBinding.task2?.visibility = View.GONE
                    holder.itemShowTestDataBinding.task3?.visibility = View.GONE

                    // shapeData is keyed by slot number as a string, "1" to "5" here; a null map
                    // makes every option null.
                    val shapeData = data.shapeData
                    val option1 = shapeData?.get("1")
                    val option2 = shapeData?.get("2")
                    val option3 = shapeData?.get("3")
                    val option4 = shapeData?.get("4")
                    val option5 = shapeData?.get("5")

                    // Each slot has three outcomes. A value of 0 skips the call. A missing key or
                    // null map gives null, which passes the != 0 test, so let yields null and the
                    // image is cleared. Any other value is looked up, and a value with no table
                    // entry gives id 0, which makes getDrawable throw.
                    if (option1 != 0) {
                        holder.itemShowTestDataBinding.imgShapeB1?.setImageDrawable(option1?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getShapeDrawable(it, mode)) })
                    }

                    if (option2 != 0) {
                        holder.itemShowTestDataBinding.imgShapeB2?.setImageDrawable(option2?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getShapeDrawable(it, mode)) })
                    }

                    if (option3 != 0) {
                        holder.itemShowTestDataBinding.imgShapeB3?.setImageDrawable(option3?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getShapeDrawable(it, mode)) })
                    }

                    if (option4 != 0) {
                        holder.itemShowTestDataBinding.imgShapeB4?.setImageDrawable(option4?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getShapeDrawable(it, mode)) })
                    }

                    if (option5 != 0) {
                        holder.itemShowTestDataBinding.imgShapeB5?.setImageDrawable(option5?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getShapeDrawable(it, mode)) })
                    }
                }
                // Mode 3 repeats the panel and slot handling of modes 1 and 2. getShapeDrawable
                // has no case for 3, so its else table applies and question 1 shows the same
                // images as in mode 2.
                3 -> {
                    holder.itemShowTestDataBinding.task1?.visibility = View.VISIBLE
                    holder.itemShowTestDataBinding.task2?.visibility = View.GONE
                    holder.itemShowTestDataBinding.task3?.visibility = View.GONE

                    val shapeData = data.shapeData
                    val option1 = shapeData?.get("1")
                    val option2 = shapeData?.get("2")
                    val option3 = shapeData?.get("3")
                    val option4 = shapeData?.get("4")
                    val option5 = shapeData?.get("5")

                    if (option1 != 0) {
                        holder.itemShowTestDataBinding.imgShapeB1?.setImageDrawable(option1?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getShapeDrawable(it, mode)) })
                    }

                    if (option2 != 0) {
                        holder.itemShowTestDataBinding.imgShapeB2?.setImageDrawable(option2?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getShapeDrawable(it, mode)) })
                    }

                    if (option3 != 0) {
                        holder.itemShowTestDataBinding.imgShapeB3?.setImageDrawable(option3?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getShapeDrawable(it, mode)) })
                    }

                    if (option4 != 0) {
                        holder.itemShowTestDataBinding.imgShapeB4?.setImageDrawable(option4?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getShapeDrawable(it, mode)) })
                    }

                    if (option5 != 0) {
                        holder.itemShowTestDataBinding.imgShapeB5?.setImageDrawable(option5?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getShapeDrawable(it, mode)) })
                    }
                }
                // Mode 0 shows bird_try_1 in the first slot whatever key "1" holds, and only slots
                // 2 to 5 come from shapeData through getShapeDrawable's mode-0 table; a value 2
                // under key "3" shows kangaroo_try_1 in the third slot.
                0 -> {
                    holder.itemShowTestDataBinding.task1?.visibility = View.VISIBLE
                    holder.itemShowTestDataBinding.task2?.visibility = View.GONE
                    holder.itemShowTestDataBinding.task3?.visibility = View.GONE

                    // The fixed first image is set before shapeData is read, so it appears even
                    // when shapeData is null.
                    holder.itemShowTestDataBinding.imgShapeB1?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bird_try_1))
                    val shapeData = data.shapeData
                    val option2 = shapeData?.get("2")
                    val option3 = shapeData?.get("3")
                    val option4 = shapeData?.get("4")
                    val option5 = shapeData?.get("5")

                    if (option2 != 0) {
                        holder.itemShowTestDataBinding.imgShapeB2?.setImageDrawable(option2?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getShapeDrawable(it, mode)) })
                    }

                    if (option3 != 0) {
                        holder.itemShowTestDataBinding.imgShapeB3?.setImageDrawable(option3?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getShapeDrawable(it, mode)) })
                    }

                    if (option4 != 0) {
                        holder.itemShowTestDataBinding.imgShapeB4?.setImageDrawable(option4?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getShapeDrawable(it, mode)) })
                    }

                    if (option5 != 0) {
                        holder.itemShowTestDataBinding.imgShapeB5?.setImageDrawable(option5?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getShapeDrawable(it, mode)) })
                    }
                }
                else -> Unit
            }
        }

        // Question 2 sets the caption here and leaves the panel choice and all sixteen slots to
        // bindQuestion2, passing the adapter's mode explicitly.
        if (data.questionId == 2) {
            val language = this.data as LanguageResponse
            holder.itemShowTestDataBinding.tvTaskId.setText("${language.msgTask} 2")
            bindQuestion2(data, holder, mode)
        }

        // Question 3 shows the third panel and fills imgShape1 to imgShape5 through
        // getTestDrawable, whose tables run to 15 values, instead of getShapeDrawable.
        if (data.questionId == 3) {
            val language = this.data as LanguageResponse
            holder.itemShowTestDataBinding.tvTaskId.setText("${language.msgTask} 3")
            // Only modes 0, 1 and 2 are handled; mode 3 reaches else, so the row gets only its
            // caption updated.
            when (mode) {
                0, 1, 2 -> {
                    holder.itemShowTestDataBinding.task1?.visibility = View.GONE
                    holder.itemShowTestDataBinding.task2?.visibility = View.GONE
                    holder.itemShowTestDataBinding.task3?.visibility = View.VISIBLE

                    val shapeData = data.shapeData
                    val option1 = shapeData?.get("1")
                    val option2 = shapeData?.get("2")
                    val option3 = shapeData?.get("3")
                    val option4 = shapeData?.get("4")
                    val option5 = shapeData?.get("5")

                    // Same zero, missing and unmapped rules as question 1. Value 9 shows
                    // seal_try_1 in mode 0, try_2_que_1_9 in mode 1 and
                    // androidphone_test3_squarewcircle in mode 2.
                    if (option1 != 0) {
                        holder.itemShowTestDataBinding.imgShape1?.setImageDrawable(option1?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getTestDrawable(it, mode)) })
                    }

                    if (option2 != 0) {
                        holder.itemShowTestDataBinding.imgShape2?.setImageDrawable(option2?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getTestDrawable(it, mode)) })
                    }

                    if (option3 != 0) {
                        holder.itemShowTestDataBinding.imgShape3?.setImageDrawable(option3?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getTestDrawable(it, mode)) })
                    }

                    if (option4 != 0) {
                        holder.itemShowTestDataBinding.imgShape4?.setImageDrawable(option4?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getTestDrawable(it, mode)) })
                    }

                    if (option5 != 0) {
                        holder.itemShowTestDataBinding.imgShape5?.setImageDrawable(option5?.let { ContextCompat.getDrawable(context, TestDataAdapter.Companion.getTestDrawable(it, mode)) })
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Fills the second panel's sixteen number slots, keys "1" to "16", with one lookup table and
     * sizing rule per mode. Mode 0 uses getTry1Drawable with per-drawable sizes, mode 1 uses
     * getQue2Drawable with one fixed small size, and mode 2 uses getAndroidDrawable with sizes
     * split by small or big drawable. Any other mode, 3 included, does nothing and switches no
     * panel. The zero, missing and unmapped rules per slot are the same as in bindTestData.
     */
    fun bindQuestion2(data: TestData, holder: TestDataHolder, mode: Int) {
        when (mode) {
            0 -> {
                holder.itemShowTestDataBinding.task1?.visibility = View.GONE
                holder.itemShowTestDataBinding.task2?.visibility = View.VISIBLE
                holder.itemShowTestDataBinding.task3?.visibility = View.GONE

                // A null shapeData makes all sixteen options null, so every slot image is cleared
                // and, because sizing runs inside let, no slot size is changed.
                val shapeData = data.shapeData
                val option1 = shapeData?.get("1")
                val option2 = shapeData?.get("2")
                val option3 = shapeData?.get("3")
                val option4 = shapeData?.get("4")
                val option5 = shapeData?.get("5")
                val option6 = shapeData?.get("6")
                val option7 = shapeData?.get("7")
                val option8 = shapeData?.get("8")
                val option9 = shapeData?.get("9")
                val option10 = shapeData?.get("10")
                val option11 = shapeData?.get("11")
                val option12 = shapeData?.get("12")
                val option13 = shapeData?.get("13")
                val option14 = shapeData?.get("14")
                val option15 = shapeData?.get("15")
                val option16 = shapeData?.get("16")

                // Value 7 maps to blue_horse_1_try_1, which applyImageSize treats as long, so on a
                // phone the slot gets the _50sdp size both ways. Value 14 maps to
                // black_elephant_2_try_1, which has no case there and gets the non-long _58sdp
                // size.
                if (option1 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB1?.setImageDrawable(option1?.let {
                        val drawableId = TestDataAdapter.Companion.getTry1Drawable(it)
                        // Sizing runs before the drawable lookup, so an unmapped value first
                        // resizes the slot with the fallback size and only then throws on id 0.
                        applyImageSize(holder.itemShowTestDataBinding.imgNumberB1, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option2 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB2?.setImageDrawable(option2?.let {
                        val drawableId = TestDataAdapter.Companion.getTry1Drawable(it)
                        applyImageSize(holder.itemShowTestDataBinding.imgNumberB2, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option3 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB3?.setImageDrawable(option3?.let {
                        val drawableId = TestDataAdapter.Companion.getTry1Drawable(it)
                        applyImageSize(holder.itemShowTestDataBinding.imgNumberB3, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option4 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB4?.setImageDrawable(option4?.let {
                        val drawableId = TestDataAdapter.Companion.getTry1Drawable(it)
                        applyImageSize(holder.itemShowTestDataBinding.imgNumberB4, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option5 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB5?.setImageDrawable(option5?.let {
                        val drawableId = TestDataAdapter.Companion.getTry1Drawable(it)
                        applyImageSize(holder.itemShowTestDataBinding.imgNumberB5, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option6 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB6?.setImageDrawable(option6?.let {
                        val drawableId = TestDataAdapter.Companion.getTry1Drawable(it)
                        applyImageSize(holder.itemShowTestDataBinding.imgNumberB6, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option7 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB7?.setImageDrawable(option7?.let {
                        val drawableId = TestDataAdapter.Companion.getTry1Drawable(it)
                        applyImageSize(holder.itemShowTestDataBinding.imgNumberB7, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option8 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB8?.setImageDrawable(option8?.let {
                        val drawableId = TestDataAdapter.Companion.getTry1Drawable(it)
                        applyImageSize(holder.itemShowTestDataBinding.imgNumberB8, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option9 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB9?.setImageDrawable(option9?.let {
                        val drawableId = TestDataAdapter.Companion.getTry1Drawable(it)
                        applyImageSize(holder.itemShowTestDataBinding.imgNumberB9, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option10 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB10?.setImageDrawable(option10?.let {
                        val drawableId = TestDataAdapter.Companion.getTry1Drawable(it)
                        applyImageSize(holder.itemShowTestDataBinding.imgNumberB10, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option11 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB11?.setImageDrawable(option11?.let {
                        val drawableId = TestDataAdapter.Companion.getTry1Drawable(it)
                        applyImageSize(holder.itemShowTestDataBinding.imgNumberB11, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option12 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB12?.setImageDrawable(option12?.let {
                        val drawableId = TestDataAdapter.Companion.getTry1Drawable(it)
                        applyImageSize(holder.itemShowTestDataBinding.imgNumberB12, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option13 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB13?.setImageDrawable(option13?.let {
                        val drawableId = TestDataAdapter.Companion.getTry1Drawable(it)
                        applyImageSize(holder.itemShowTestDataBinding.imgNumberB13, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option14 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB14?.setImageDrawable(option14?.let {
                        val drawableId = TestDataAdapter.Companion.getTry1Drawable(it)
                        applyImageSize(holder.itemShowTestDataBinding.imgNumberB14, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option15 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB15?.setImageDrawable(option15?.let {
                        val drawableId = TestDataAdapter.Companion.getTry1Drawable(it)
                        applyImageSize(holder.itemShowTestDataBinding.imgNumberB15, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option16 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB16?.setImageDrawable(option16?.let {
                        val drawableId = TestDataAdapter.Companion.getTry1Drawable(it)
                        applyImageSize(holder.itemShowTestDataBinding.imgNumberB16, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }
            }
            // Mode 1 sizes every filled slot the same, from the small-item helpers, whichever
            // drawable is chosen; on a tablet in portrait both dimensions become _56sdp.
            1 -> {
                holder.itemShowTestDataBinding.task1?.visibility = View.GONE
                holder.itemShowTestDataBinding.task2?.visibility = View.VISIBLE
                holder.itemShowTestDataBinding.task3?.visibility = View.GONE

                val shapeData = data.shapeData
                val option1 = shapeData?.get("1")
                val option2 = shapeData?.get("2")
                val option3 = shapeData?.get("3")
                val option4 = shapeData?.get("4")
                val option5 = shapeData?.get("5")
                val option6 = shapeData?.get("6")
                val option7 = shapeData?.get("7")
                val option8 = shapeData?.get("8")
                val option9 = shapeData?.get("9")
                val option10 = shapeData?.get("10")
                val option11 = shapeData?.get("11")
                val option12 = shapeData?.get("12")
                val option13 = shapeData?.get("13")
                val option14 = shapeData?.get("14")
                val option15 = shapeData?.get("15")
                val option16 = shapeData?.get("16")

                if (option1 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB1?.setImageDrawable(
                        option1?.let {
                            // Size is set only when the slot has a value; a missing key clears the
                            // image but keeps whatever size the recycled view last had.
                            holder.itemShowTestDataBinding.imgNumberB1.layoutParams.width = getSmallItemWidth(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                            holder.itemShowTestDataBinding.imgNumberB1.layoutParams.height = getSmallItemHeight(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                            ContextCompat.getDrawable(context, TestDataAdapter.Companion.getQue2Drawable(it))
                        }
                    )
                }

                if (option2 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB2?.setImageDrawable(
                        option2?.let {
                            holder.itemShowTestDataBinding.imgNumberB2.layoutParams.width = getSmallItemWidth(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                            holder.itemShowTestDataBinding.imgNumberB2.layoutParams.height = getSmallItemHeight(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                            ContextCompat.getDrawable(context, TestDataAdapter.Companion.getQue2Drawable(it))
                        }
                    )
                }

                if (option3 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB3?.setImageDrawable(
                        option3?.let {
                            holder.itemShowTestDataBinding.imgNumberB3.layoutParams.width = getSmallItemWidth(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                            holder.itemShowTestDataBinding.imgNumberB3.layoutParams.height = getSmallItemHeight(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                            ContextCompat.getDrawable(context, TestDataAdapter.Companion.getQue2Drawable(it))
                        }
                    )
                }

                if (option4 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB4?.setImageDrawable(
                        option4?.let {
                            holder.itemShowTestDataBinding.imgNumberB4.layoutParams.width = getSmallItemWidth(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                            holder.itemShowTestDataBinding.imgNumberB4.layoutParams.height = getSmallItemHeight(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                            ContextCompat.getDrawable(context, TestDataAdapter.Companion.getQue2Drawable(it))
                        }
                    )
                }

                if (option5 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB5?.setImageDrawable(option5?.let {
                        holder.itemShowTestDataBinding.imgNumberB5.layoutParams.width = getSmallItemWidth(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        holder.itemShowTestDataBinding.imgNumberB5.layoutParams.height = getSmallItemHeight(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, TestDataAdapter.Companion.getQue2Drawable(it))
                    }
                    )
                }

                if (option6 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB6?.setImageDrawable(option6?.let {
                        holder.itemShowTestDataBinding.imgNumberB6.layoutParams.width = getSmallItemWidth(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        holder.itemShowTestDataBinding.imgNumberB6.layoutParams.height = getSmallItemHeight(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, TestDataAdapter.Companion.getQue2Drawable(it))
                    }
                    )
                }

                if (option7 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB7?.setImageDrawable(option7?.let {
                        holder.itemShowTestDataBinding.imgNumberB7.layoutParams.width = getSmallItemWidth(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        holder.itemShowTestDataBinding.imgNumberB7.layoutParams.height = getSmallItemHeight(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, TestDataAdapter.Companion.getQue2Drawable(it))
                    }
                    )
                }

                if (option8 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB8?.setImageDrawable(option8?.let {
                        holder.itemShowTestDataBinding.imgNumberB8.layoutParams.width = getSmallItemWidth(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        holder.itemShowTestDataBinding.imgNumberB8.layoutParams.height = getSmallItemHeight(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, TestDataAdapter.Companion.getQue2Drawable(it))
                    }
                    )
                }

                if (option9 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB9?.setImageDrawable(option9?.let {
                        holder.itemShowTestDataBinding.imgNumberB9.layoutParams.width = getSmallItemWidth(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        holder.itemShowTestDataBinding.imgNumberB9.layoutParams.height = getSmallItemHeight(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, TestDataAdapter.Companion.getQue2Drawable(it))
                    }
                    )
                }

                if (option10 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB10?.setImageDrawable(option10?.let {
                        holder.itemShowTestDataBinding.imgNumberB10.layoutParams.width = getSmallItemWidth(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        holder.itemShowTestDataBinding.imgNumberB10.layoutParams.height = getSmallItemHeight(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, TestDataAdapter.Companion.getQue2Drawable(it))
                    }
                    )
                }

                if (option11 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB11?.setImageDrawable(option11?.let {
                        holder.itemShowTestDataBinding.imgNumberB11.layoutParams.width = getSmallItemWidth(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        holder.itemShowTestDataBinding.imgNumberB11.layoutParams.height = getSmallItemHeight(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, TestDataAdapter.Companion.getQue2Drawable(it))
                    }
                    )
                }

                if (option12 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB12?.setImageDrawable(option12?.let {
                        holder.itemShowTestDataBinding.imgNumberB12.layoutParams.width = getSmallItemWidth(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        holder.itemShowTestDataBinding.imgNumberB12.layoutParams.height = getSmallItemHeight(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, TestDataAdapter.Companion.getQue2Drawable(it))
                    }
                    )
                }

                if (option13 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB13?.setImageDrawable(option13?.let {
                        holder.itemShowTestDataBinding.imgNumberB13.layoutParams.width = getSmallItemWidth(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        holder.itemShowTestDataBinding.imgNumberB13.layoutParams.height = getSmallItemHeight(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, TestDataAdapter.Companion.getQue2Drawable(it))
                    }
                    )
                }

                if (option14 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB14?.setImageDrawable(option14?.let {
                        holder.itemShowTestDataBinding.imgNumberB14.layoutParams.width = getSmallItemWidth(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        holder.itemShowTestDataBinding.imgNumberB14.layoutParams.height = getSmallItemHeight(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, TestDataAdapter.Companion.getQue2Drawable(it))
                    }
                    )
                }

                if (option15 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB15?.setImageDrawable(option15?.let {
                        holder.itemShowTestDataBinding.imgNumberB15.layoutParams.width = getSmallItemWidth(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        holder.itemShowTestDataBinding.imgNumberB15.layoutParams.height = getSmallItemHeight(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, TestDataAdapter.Companion.getQue2Drawable(it))
                    }
                    )
                }

                if (option16 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB16?.setImageDrawable(option16?.let {
                        holder.itemShowTestDataBinding.imgNumberB16.layoutParams.width = getSmallItemWidth(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        holder.itemShowTestDataBinding.imgNumberB16.layoutParams.height = getSmallItemHeight(ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, TestDataAdapter.Companion.getQue2Drawable(it))
                    }
                    )
                }
            }
            // Mode 2 pairs getAndroidDrawable with applyAndroidImageSize. A value that maps to a
            // small drawable, such as 1 giving android_1_red_small, takes the long size helpers. A
            // value that maps to a big one, such as 3 giving android_1_red_big, takes the non-long
            // ones.
            2 -> {
                holder.itemShowTestDataBinding.task1?.visibility = View.GONE
                holder.itemShowTestDataBinding.task2?.visibility = View.VISIBLE
                holder.itemShowTestDataBinding.task3?.visibility = View.GONE

                val shapeData = data.shapeData
                val option1 = shapeData?.get("1")
                val option2 = shapeData?.get("2")
                val option3 = shapeData?.get("3")
                val option4 = shapeData?.get("4")
                val option5 = shapeData?.get("5")
                val option6 = shapeData?.get("6")
                val option7 = shapeData?.get("7")
                val option8 = shapeData?.get("8")
                val option9 = shapeData?.get("9")
                val option10 = shapeData?.get("10")
                val option11 = shapeData?.get("11")
                val option12 = shapeData?.get("12")
                val option13 = shapeData?.get("13")
                val option14 = shapeData?.get("14")
                val option15 = shapeData?.get("15")
                val option16 = shapeData?.get("16")

                if (option1 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB1?.setImageDrawable(option1?.let {
                        val drawableId = TestDataAdapter.Companion.getAndroidDrawable(it)
                        // As in mode 0, sizing runs before the lookup, so an unmapped value
                        // reaches the else sizing branch with id 0 before getDrawable throws.
                        applyAndroidImageSize(holder.itemShowTestDataBinding.imgNumberB1, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option2 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB2?.setImageDrawable(option2?.let {
                        val drawableId = TestDataAdapter.Companion.getAndroidDrawable(it)
                        applyAndroidImageSize(holder.itemShowTestDataBinding.imgNumberB2, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option3 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB3?.setImageDrawable(option3?.let {
                        val drawableId = TestDataAdapter.Companion.getAndroidDrawable(it)
                        applyAndroidImageSize(holder.itemShowTestDataBinding.imgNumberB3, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option4 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB4?.setImageDrawable(option4?.let {
                        val drawableId = TestDataAdapter.Companion.getAndroidDrawable(it)
                        applyAndroidImageSize(holder.itemShowTestDataBinding.imgNumberB4, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option5 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB5?.setImageDrawable(option5?.let {
                        val drawableId = TestDataAdapter.Companion.getAndroidDrawable(it)
                        applyAndroidImageSize(holder.itemShowTestDataBinding.imgNumberB5, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option6 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB6?.setImageDrawable(option6?.let {
                        val drawableId = TestDataAdapter.Companion.getAndroidDrawable(it)
                        applyAndroidImageSize(holder.itemShowTestDataBinding.imgNumberB6, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option7 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB7?.setImageDrawable(option7?.let {
                        val drawableId = TestDataAdapter.Companion.getAndroidDrawable(it)
                        applyAndroidImageSize(holder.itemShowTestDataBinding.imgNumberB7, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option8 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB8?.setImageDrawable(option8?.let {
                        val drawableId = TestDataAdapter.Companion.getAndroidDrawable(it)
                        applyAndroidImageSize(holder.itemShowTestDataBinding.imgNumberB8, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option9 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB9?.setImageDrawable(option9?.let {
                        val drawableId = TestDataAdapter.Companion.getAndroidDrawable(it)
                        applyAndroidImageSize(holder.itemShowTestDataBinding.imgNumberB9, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option10 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB10?.setImageDrawable(option10?.let {
                        val drawableId = TestDataAdapter.Companion.getAndroidDrawable(it)
                        applyAndroidImageSize(holder.itemShowTestDataBinding.imgNumberB10, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option11 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB11?.setImageDrawable(option11?.let {
                        val drawableId = TestDataAdapter.Companion.getAndroidDrawable(it)
                        applyAndroidImageSize(holder.itemShowTestDataBinding.imgNumberB11, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option12 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB12?.setImageDrawable(option12?.let {
                        val drawableId = TestDataAdapter.Companion.getAndroidDrawable(it)
                        applyAndroidImageSize(holder.itemShowTestDataBinding.imgNumberB12, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option13 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB13?.setImageDrawable(option13?.let {
                        val drawableId = TestDataAdapter.Companion.getAndroidDrawable(it)
                        applyAndroidImageSize(holder.itemShowTestDataBinding.imgNumberB13, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option14 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB14?.setImageDrawable(option14?.let {
                        val drawableId = TestDataAdapter.Companion.getAndroidDrawable(it)
                        applyAndroidImageSize(holder.itemShowTestDataBinding.imgNumberB14, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option15 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB15?.setImageDrawable(option15?.let {
                        val drawableId = TestDataAdapter.Companion.getAndroidDrawable(it)
                        applyAndroidImageSize(holder.itemShowTestDataBinding.imgNumberB15, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }

                if (option16 != 0) {
                    holder.itemShowTestDataBinding.imgNumberB16?.setImageDrawable(option16?.let {
                        val drawableId = TestDataAdapter.Companion.getAndroidDrawable(it)
                        applyAndroidImageSize(holder.itemShowTestDataBinding.imgNumberB16, drawableId, ScreenInfo.isTablet(), ScreenInfo.isPortrait())
                        ContextCompat.getDrawable(context, drawableId)
                    })
                }
            }
            else -> Unit
        }
    }

    /**
     * Views are inflated with attachToRoot false so RecyclerView can add them itself; viewType is
     * ignored because kind alone decides the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_show_test_data, parent, false)
                val holder = TestDataHolder(view)
                // The binding is made from the already inflated view and stored on the holder
                // after construction. bindTestData reaches every view through this field, so it
                // must be set before the holder is first bound.
                holder.itemShowTestDataBinding = ItemShowTestDataBinding.bind(view)
                return holder
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.alert_filter_item, parent, false)
                // The filter holder receives the adapter itself along with the inflated view.
                return AlertFilterViewHolder(this, view)
            }
        }
    }

    /**
     * Returns a pixel size for question-2 images from three flags, each a dimension resource
     * truncated by toInt. Long items get _40sdp on a tablet in portrait, _45sdp on a tablet in
     * landscape and _50sdp on a phone. Other items get _50sdp, _58sdp and _58sdp. Orientation only
     * matters on tablets.
     */
    fun getItemHeight(isLong: Boolean, isTablet: Boolean, isPortrait: Boolean): Int {
        return if (isLong) {
            if (isTablet) {
                if (isPortrait) context.resources.getDimension(R.dimen._40sdp).toInt() else context.resources.getDimension(R.dimen._45sdp).toInt()
            } else context.resources.getDimension(R.dimen._50sdp).toInt()
        } else {
            if (isTablet) {
                if (isPortrait) context.resources.getDimension(R.dimen._50sdp).toInt() else context.resources.getDimension(R.dimen._58sdp).toInt()
            } else context.resources.getDimension(R.dimen._58sdp).toInt()
        }
    }

    /**
     * Fixed size for mode-1 question-2 slots: _56sdp on a tablet in portrait, _55sdp on a tablet
     * in landscape and _48sdp on a phone.
     */
    fun getSmallItemHeight(isTablet: Boolean, isPortrait: Boolean): Int {
        return if (isTablet) {
            if (isPortrait) context.resources.getDimension(R.dimen._56sdp).toInt() else context.resources.getDimension(R.dimen._55sdp).toInt()
        } else context.resources.getDimension(R.dimen._48sdp).toInt()
    }

    /**
     * Uses the same resource table as getItemHeight, so every image sized through applyImageSize
     * or applyAndroidImageSize comes out square; changing one table without the other makes them
     * rectangular.
     */
    fun getItemWidth(isLong: Boolean, isTablet: Boolean, isPortrait: Boolean): Int {
        return if (isLong) {
            if (isTablet) {
                if (isPortrait) context.resources.getDimension(R.dimen._40sdp).toInt() else context.resources.getDimension(R.dimen._45sdp).toInt()
            } else context.resources.getDimension(R.dimen._50sdp).toInt()
        } else {
            if (isTablet) {
                if (isPortrait) context.resources.getDimension(R.dimen._50sdp).toInt() else context.resources.getDimension(R.dimen._58sdp).toInt()
            } else context.resources.getDimension(R.dimen._58sdp).toInt()
        }
    }

    /**
     * Mirrors getSmallItemHeight entry for entry, so mode-1 slots are square as well.
     */
    fun getSmallItemWidth(isTablet: Boolean, isPortrait: Boolean): Int {
        return if (isTablet) {
            if (isPortrait) context.resources.getDimension(R.dimen._56sdp).toInt() else context.resources.getDimension(R.dimen._55sdp).toInt()
        } else context.resources.getDimension(R.dimen._48sdp).toInt()
    }

    /**
     * Chooses the long or non-long size for a getTry1Drawable result. The cases mark the eight
     * _1_try_1 drawables as long and the _2_try_1 drawables as non-long. In stored values, 3, 4,
     * 7, 8, 11, 12, 15 and 16 come out long and the rest non-long. Height and width are written
     * into the view's current LayoutParams object.
     */
    fun applyImageSize(imageView: androidx.appcompat.widget.AppCompatImageView, drawableId: Int, isTablet: Boolean, isPortrait: Boolean) {
        when (drawableId) {
            // Branches with identical bodies are split only by drawable, so a drawable's size
            // changes by moving its id between the long and non-long groups.
            R.drawable.black_elephant_1_try_1,
            R.drawable.blue_fish_1_try_1,
            R.drawable.blue_elephant_1_try_1,
            R.drawable.black_zibra_1_try_1 -> {
                imageView.layoutParams.height = getItemHeight(true, isTablet, isPortrait)
                imageView.layoutParams.width = getItemWidth(true, isTablet, isPortrait)
            }
            R.drawable.blue_elephant_2_try_1 -> {
                imageView.layoutParams.height = getItemHeight(false, isTablet, isPortrait)
                imageView.layoutParams.width = getItemWidth(false, isTablet, isPortrait)
            }
            R.drawable.black_fish_1_try_1 -> {
                imageView.layoutParams.height = getItemHeight(true, isTablet, isPortrait)
                imageView.layoutParams.width = getItemWidth(true, isTablet, isPortrait)
            }
            R.drawable.blue_peacock_2_try_1,
            R.drawable.black_peacock_2_try_1 -> {
                imageView.layoutParams.height = getItemHeight(false, isTablet, isPortrait)
                imageView.layoutParams.width = getItemWidth(false, isTablet, isPortrait)
            }
            R.drawable.blue_peacock_1_try_1,
            R.drawable.black_peacock_1_try_1 -> {
                imageView.layoutParams.height = getItemHeight(true, isTablet, isPortrait)
                imageView.layoutParams.width = getItemWidth(true, isTablet, isPortrait)
            }
            R.drawable.blue_horse_2_try_1,
            R.drawable.black_zibra_2_try_1 -> {
                imageView.layoutParams.height = getItemHeight(false, isTablet, isPortrait)
                imageView.layoutParams.width = getItemWidth(false, isTablet, isPortrait)
            }
            R.drawable.blue_horse_1_try_1 -> {
                imageView.layoutParams.height = getItemHeight(true, isTablet, isPortrait)
                imageView.layoutParams.width = getItemWidth(true, isTablet, isPortrait)
            }
            R.drawable.blue_fish_2_try_1,
            R.drawable.black_fish_2_try_1 -> {
                imageView.layoutParams.height = getItemHeight(false, isTablet, isPortrait)
                imageView.layoutParams.width = getItemWidth(false, isTablet, isPortrait)
            }
            else -> {
                // Fallback for any id not listed, including black_elephant_2_try_1 and the 0
                // returned for an unmapped value; it uses the non-long size.
                imageView.layoutParams.height = getItemHeight(false, isTablet, isPortrait)
                imageView.layoutParams.width = getItemWidth(false, isTablet, isPortrait)
            }
        }
    }

    /**
     * Two sizes for getAndroidDrawable results: the eight _small drawables take the long helpers,
     * and everything else, the _big drawables and id 0 included, takes the non-long ones. On a
     * phone that is _50sdp versus _58sdp in both dimensions.
     */
    fun applyAndroidImageSize(imageView: androidx.appcompat.widget.AppCompatImageView, drawableId: Int, isTablet: Boolean, isPortrait: Boolean) {
        when (drawableId) {
            // All small variants are listed here, so a new small drawable added to
            // getAndroidDrawable needs its id added to this group to share their size.
            R.drawable.android_1_blue_small,
            R.drawable.android_1_red_small,
            R.drawable.android_2_blue_small,
            R.drawable.android_2_red_small,
            R.drawable.android_3_blue_small,
            R.drawable.android_3_red_small,
            R.drawable.android_4_blue_small,
            R.drawable.android_4_red_small -> {
                imageView.layoutParams.height = getItemHeight(true, isTablet, isPortrait)
                imageView.layoutParams.width = getItemWidth(true, isTablet, isPortrait)
            }
            else -> {
                imageView.layoutParams.height = getItemHeight(false, isTablet, isPortrait)
                imageView.layoutParams.width = getItemWidth(false, isTablet, isPortrait)
            }
        }
    }

    /**
     * Lookup tables from stored answer values to drawable resource ids, reached from the binding
     * code as TestDataAdapter.Companion. They keep no state. Each returns 0 for a value it does
     * not list, and 0 is not a valid resource id, so callers that pass it to
     * ContextCompat.getDrawable get an exception.
     */
    companion object {
        /**
         * Used for question 1. Modes 0 and 1 each have their own table, and every other mode,
         * including 2, 3 and -1, falls to the last one. The listed entries match getTestDrawable's
         * for the same mode group; value 10 gives androidphone_test3_t in both.
         */
        fun getShapeDrawable(value: Int, mode: Int): Int {
            Logger.e()
            return when (mode) {
                // Mode 0 covers values 1 to 5; bindTestData only sends it slots 2 to 5, because in
                // mode 0 the first slot shows a fixed image.
                0 -> when (value) {
                    1 -> R.drawable.horse_try_1
                    2 -> R.drawable.kangaroo_try_1
                    3 -> R.drawable.rabbit_try_1
                    4 -> R.drawable.duck_try_1
                    5 -> R.drawable.bird_try_1
                    else -> 0
                }
                // Mode 1 covers values 1 to 7 only, so value 8, which getTestDrawable accepts,
                // gives 0 here.
                1 -> when (value) {
                    1 -> R.drawable.try_2_que_1_1
                    2 -> R.drawable.try_2_que_1_2
                    3 -> R.drawable.try_2_que_1_3
                    4 -> R.drawable.try_2_que_1_4
                    5 -> R.drawable.try_2_que_1_5
                    6 -> R.drawable.try_2_que_1_6
                    7 -> R.drawable.try_2_que_1_7
                    else -> 0
                }
                else -> when (value) {
                    // This table lists only values 1 to 5, 7, 10 and 12; a stored 6, 8, 9 or 11
                    // gives 0.
                    1 -> R.drawable.android_tab_test3_square
                    2 -> R.drawable.android_tab_test1_rectangle
                    3 -> R.drawable.android_tab_test1_triangle
                    4 -> R.drawable.android_tab_test1_circle
                    5 -> R.drawable.android_tab_test1_z
                    7 -> R.drawable.androidphone_test3_circlecross
                    10 -> R.drawable.androidphone_test3_t
                    12 -> R.drawable.try_3_wav
                    else -> 0
                }
            }
        }

        /**
         * Question-2 table for mode 0: values 1 to 16 map to the sixteen animal drawables, odd
         * values to blue ones and even values to black ones. Its results feed applyImageSize,
         * whose cases are keyed on these same ids.
         */
        fun getTry1Drawable(value: Int): Int {
            return when (value) {
                1 -> R.drawable.blue_peacock_2_try_1
                2 -> R.drawable.black_peacock_2_try_1
                3 -> R.drawable.blue_peacock_1_try_1
                4 -> R.drawable.black_peacock_1_try_1
                5 -> R.drawable.blue_horse_2_try_1
                6 -> R.drawable.black_zibra_2_try_1
                7 -> R.drawable.blue_horse_1_try_1
                8 -> R.drawable.black_zibra_1_try_1
                9 -> R.drawable.blue_fish_2_try_1
                10 -> R.drawable.black_fish_2_try_1
                11 -> R.drawable.blue_fish_1_try_1
                12 -> R.drawable.black_fish_1_try_1
                13 -> R.drawable.blue_elephant_2_try_1
                14 -> R.drawable.black_elephant_2_try_1
                15 -> R.drawable.blue_elephant_1_try_1
                16 -> R.drawable.black_elephant_1_try_1
                else -> 0
            }
        }

        /**
         * Question-3 table, wider than getShapeDrawable's, with 15 values for each mode group.
         * Mode 0, mode 1 and all other modes have separate tables, and values outside 1 to 15 give
         * 0.
         */
        fun getTestDrawable(value: Int, mode: Int): Int {
            return when (mode) {
                0 -> when (value) {
                    1 -> R.drawable.horse_try_1
                    2 -> R.drawable.kangaroo_try_1
                    3 -> R.drawable.rabbit_try_1
                    4 -> R.drawable.duck_try_1
                    5 -> R.drawable.bird_try_1
                    6 -> R.drawable.bear_try_1
                    7 -> R.drawable.chimpanzee_try_1
                    8 -> R.drawable.cat_try_1
                    9 -> R.drawable.seal_try_1
                    10 -> R.drawable.lemur_try_1
                    11 -> R.drawable.dog_try_1
                    12 -> R.drawable.sheep_try_2_1
                    13 -> R.drawable.chicken_try_1
                    14 -> R.drawable.penguin_try_1
                    15 -> R.drawable.cow_try_1
                    else -> 0
                }
                1 -> when (value) {
                    1 -> R.drawable.try_2_que_1_1
                    2 -> R.drawable.try_2_que_1_2
                    3 -> R.drawable.try_2_que_1_3
                    4 -> R.drawable.try_2_que_1_4
                    5 -> R.drawable.try_2_que_1_5
                    6 -> R.drawable.try_2_que_1_6
                    7 -> R.drawable.try_2_que_1_7
                    8 -> R.drawable.try_2_que_1_8
                    9 -> R.drawable.try_2_que_1_9
                    10 -> R.drawable.try_2_que_1_10
                    11 -> R.drawable.try_2_que_1_11
                    // From 12 on, the try_2_que_1 suffixes do not follow the value: 12 gives _15,
                    // and 13 to 15 give _12 to _14.
                    12 -> R.drawable.try_2_que_1_15
                    13 -> R.drawable.try_2_que_1_12
                    14 -> R.drawable.try_2_que_1_13
                    15 -> R.drawable.try_2_que_1_14
                    else -> 0
                }
                else -> when (value) {
                    // Every mode other than 0 and 1 shares this table; bindTestData reaches it
                    // only with mode 2, because question 3 handles modes 0, 1 and 2 only.
                    1 -> R.drawable.android_tab_test3_square
                    2 -> R.drawable.android_tab_test1_rectangle
                    3 -> R.drawable.android_tab_test1_triangle
                    4 -> R.drawable.android_tab_test1_circle
                    5 -> R.drawable.android_tab_test1_z
                    6 -> R.drawable.androidphone_test3_rectangleline
                    7 -> R.drawable.androidphone_test3_circlecross
                    8 -> R.drawable.androidphone_test3_cross
                    9 -> R.drawable.androidphone_test3_squarewcircle
                    10 -> R.drawable.androidphone_test3_t
                    11 -> R.drawable.androidphone_test3_triangleline
                    12 -> R.drawable.try_3_wav
                    13 -> R.drawable.try_3_rect
                    14 -> R.drawable.try_3_sq
                    15 -> R.drawable.try_3_z
                    else -> 0
                }
            }
        }

        /**
         * Question-2 table for mode 1: value n gives try_2_que_2_n for each n from 1 to 16, and
         * any other value gives 0.
         */
        fun getQue2Drawable(value: Int): Int {
            return when (value) {
                1 -> R.drawable.try_2_que_2_1
                2 -> R.drawable.try_2_que_2_2
                3 -> R.drawable.try_2_que_2_3
                4 -> R.drawable.try_2_que_2_4
                5 -> R.drawable.try_2_que_2_5
                6 -> R.drawable.try_2_que_2_6
                7 -> R.drawable.try_2_que_2_7
                8 -> R.drawable.try_2_que_2_8
                9 -> R.drawable.try_2_que_2_9
                10 -> R.drawable.try_2_que_2_10
                11 -> R.drawable.try_2_que_2_11
                12 -> R.drawable.try_2_que_2_12
                13 -> R.drawable.try_2_que_2_13
                14 -> R.drawable.try_2_que_2_14
                15 -> R.drawable.try_2_que_2_15
                16 -> R.drawable.try_2_que_2_16
                else -> 0
            }
        }

        /**
         * Question-2 table for mode 2: each group of four values covers one numbered android
         * drawable in the order red small, blue small, red big, blue big, so 10 gives
         * android_3_blue_small. applyAndroidImageSize sizes by the small or big part of these ids.
         */
        fun getAndroidDrawable(value: Int): Int {
            return when (value) {
                1 -> R.drawable.android_1_red_small
                2 -> R.drawable.android_1_blue_small
                3 -> R.drawable.android_1_red_big
                4 -> R.drawable.android_1_blue_big
                5 -> R.drawable.android_2_red_small
                6 -> R.drawable.android_2_blue_small
                7 -> R.drawable.android_2_red_big
                8 -> R.drawable.android_2_blue_big
                9 -> R.drawable.android_3_red_small
                10 -> R.drawable.android_3_blue_small
                11 -> R.drawable.android_3_red_big
                12 -> R.drawable.android_3_blue_big
                13 -> R.drawable.android_4_red_small
                14 -> R.drawable.android_4_blue_small
                15 -> R.drawable.android_4_red_big
                16 -> R.drawable.android_4_blue_big
                else -> 0
            }
        }
    }
}
