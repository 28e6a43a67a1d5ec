/*
 * Builds the sheet's layout in code: a row with two equal-width buttons, then either a list of
 * choices or one numeric field. Both forms store an OptionListAdapter in selection, which is where
 * the chosen answer is read. In the typed form, the adapter's list is rebuilt after each edit, so
 * it holds zero or one entry. Cancel hands DismissClickListener the value 1 and Done hands it 0.
 */
package bottomsheet

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.bindClick
import app.ui.listeners.DismissClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet asking for one answer: with isList it offers the given items, the current answer
 * selected; otherwise it takes a typed number (maxValue is the largest accepted, shown with the
 * hint). Done hands the answer to actions (AboutYouActions.navigate) and closes; Cancel closes.
 */
class OptionBottomSheetDialog(
    val actions: Any?,
    private val isList: Boolean,
    private val maxValue: Int,
    private val cancelLabel: String?,
    private val doneLabel: String?,
    private val hint: String?,
    private val items: ArrayList<String>,
    private val current: String?,
) : BottomSheetDialogFragment() {

    /** The answer being chosen; null until the sheet's view exists. */
    var selection: OptionListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Converts 16 dp to pixels for the padding; at density 2.0 this gives 32 px, and toInt
        // drops any fraction.
        val padding = (resources.displayMetrics.density * 16).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val cancel = AppCompatButton(context).apply { text = cancelLabel }
        val done = AppCompatButton(context).apply { text = doneLabel }
        // Each button gets width 0 and weight 1, so the two buttons split the row evenly.
        buttons.addView(cancel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(done, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)

        if (isList) {
            // indexOf returns -1 when current is null or not among the items, so no row starts out
            // bold.
            val adapter = OptionListAdapter(items, items.indexOf(current))
            selection = adapter
            root.addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            })
        } else {
            val typed = ArrayList<String>()
            if (!current.isNullOrEmpty()) typed.add(current)
            // lastIndex is 0 when there is a prior answer and -1 when the list is empty, which
            // means nothing is selected.
            val adapter = OptionListAdapter(typed, typed.lastIndex)
            selection = adapter
            root.addView(EditText(context).apply {
                this.hint = this@OptionBottomSheetDialog.hint
                inputType = InputType.TYPE_CLASS_NUMBER
                // Rejects any edit that would make the number larger than maxValue.
                filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                    val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
                    // Builds the text as it would be after the edit. Returning null keeps the edit
                    // and returning "" drops it. With maxValue 30, typing 4 after 3 gives 34,
                    // which is refused, while 25 is accepted. Text too long for an Int counts as
                    // Int.MAX_VALUE and is refused. Clearing the field is always allowed.
                    if (result.isEmpty() || (result.toIntOrNull() ?: Int.MAX_VALUE) <= maxValue) null else ""
                })
                // setText also passes through the filter. The text listener is attached
                // afterwards, so this first text does not rebuild the list.
                setText(current)
                doAfterTextChanged { text ->
                    typed.clear()
                    if (!text.isNullOrEmpty()) typed.add(text.toString())
                    // Points the selection at the single typed entry, or at -1 once the field is
                    // empty.
                    adapter.selectedIndex = typed.lastIndex
                }
            })
        }
        cancel.bindClick(DismissClickListener(this, 1))
        done.bindClick(DismissClickListener(this, 0))
        return root
    }
}
