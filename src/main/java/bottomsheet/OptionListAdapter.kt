package bottomsheet

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.bindClick
import app.ui.listeners.ItemClickListener

/**
 * The choices of an OptionBottomSheetDialog; the selected one is shown in bold. In the free-entry
 * form the list holds the single typed value. -1 means nothing is selected.
 */
class OptionListAdapter(val items: ArrayList<String>, var selectedIndex: Int) :
    RecyclerView.Adapter<OptionListAdapter.OptionHolder>() {

    /** The selected choice; a single entry counts as chosen. */
    fun selectedCode(): String? = when {
        // A lone entry is returned even when selectedIndex is -1, so a single choice or a typed
        // value needs no tap.
        items.size == 1 -> items[0]
        // Guards against -1 or an index left over from a longer list.
        selectedIndex in items.indices -> items[selectedIndex]
        else -> null
    }

    fun updateSelection() {
        // Refreshes every row, because moving the selection changes the typeface of two rows. Call
        // it after setting selectedIndex.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        val padding = (parent.resources.displayMetrics.density * 12).toInt()
        val text = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        return OptionHolder(text)
    }

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        holder.text.text = items[position]
        // Every bind sets the typeface, since a recycled row may still be bold from an earlier
        // position.
        holder.text.setTypeface(null, if (position == selectedIndex) Typeface.BOLD else Typeface.NORMAL)
        holder.text.bindClick(ItemClickListener(this, position, 0))
    }

    class OptionHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
