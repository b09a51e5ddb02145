/*
 * Binds a list of RecordingInfo entries into RecyclerView rows that show a label, an optional
 * serial number and a selection mark. The caller assigns items and selectedPosition directly, and
 * neither assignment notifies the adapter, so the caller must refresh the rows itself. A row click
 * passes the position bound to that row to the lambda given at construction; each ViewHolder keeps
 * its own reference to that lambda.
 */
package app.device

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.RecordingInfo
import app.ui.binding.StethoscopeItemBinding
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.StethoscopeType

class StethoscopeAdapter(
    private val itemClickListener: (position: Int) -> Unit
) : RecyclerView.Adapter<StethoscopeAdapter.ViewHolder>() {

    /**
     * Index of the row that shows the selected icon; the default 0 marks the first row, and a
     * value outside the range of items shows no icon.
     */
    var selectedPosition = 0
    var items = listOf<RecordingInfo>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // The lambda captures the position at bind time, so a row that moves without being rebound
        // reports its old index.
        holder.rootLayout.setOnClickListener { v -> holder.onItemClick(position, v) }
        // The prefix is "Littmann" only for the littmann type; any other type gives an empty
        // prefix and a leading space, e.g. " Model A".
        holder.labelText.text = "${if (item.stethoscope == StethoscopeType.littmann) "Littmann" else ""} ${item.label}"

        // With an empty code the serial line is set to GONE, so it takes no space in the row.
        if(item.code.isNotEmpty()) {
            holder.stethoscopeIdText.text =
                holder.stethoscopeIdText.context.getString(R.string.serial_nr_S, item.code)
            holder.stethoscopeIdText.visibility = View.VISIBLE
        } else {
            holder.stethoscopeIdText.visibility = View.GONE
        }

        if (position == selectedPosition) {
            holder.selectedIcon.visibility = View.VISIBLE
        } else {
            holder.selectedIcon.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = StethoscopeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding, itemClickListener)
    }

    class ViewHolder(
        binding: StethoscopeItemBinding,
        private val itemClickListener: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        val rootLayout: RelativeLayout = binding.viewRL
        val labelText: TextView = binding.label
        val stethoscopeIdText: TextView = binding.stethoscopeId
        val selectedIcon: ImageView = binding.selectedIv

        fun onItemClick(position: Int, v: View) {
            itemClickListener.invoke(position)
        }
    }

}
