/*
 * Shows one numbered label per entry of items and highlights the label at selectedPosition at 18sp
 * and bold, with the rest at 14sp and normal. A tap reports that label's bound position through
 * onItemClicked. A caller that changes selectedPosition or items must notify the adapter itself
 * before labels are rebound.
 */
package app.ui.waveform2

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solveza.connect.R

/**
 * Adapter showing numbered result tabs; the selected tab is shown larger and bold.
 */
class ResultAdapter( val onItemClicked:(Int) -> Unit) : RecyclerView.Adapter<ResultAdapter.ResultViewHolder>() {

    /**
     * This is the index of the highlighted label and is compared with each bound position, so 0
     * highlights the first label, shown as #1.
     */
    var selectedPosition : Int = 0
    var items : ArrayList<Int> = ArrayList(0)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {

        holder.label.visibility = View.VISIBLE
        // Labels count from 1: position 0 shows "#1" and position 2 shows "#3". The values stored
        // in items are never displayed, only their count.
        holder.label.text = "#${position+1}"
        holder.label.tag = position
        holder.label.isSelected = position == selectedPosition

        // Both branches set the size and typeface because a recycled holder keeps the style of the
        // label it last showed.
        if(position == selectedPosition) {
            holder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f )
            holder.label.setTypeface(holder.label.typeface, Typeface.BOLD)
        } else {
            holder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f )
            holder.label.setTypeface(Typeface.create(holder.label.typeface, Typeface.NORMAL))
        }

        holder.label.setOnClickListener { onItemClicked(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.result_item, parent,false)
        return ResultViewHolder(view)
    }

    inner class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.item_cb)
    }

}
