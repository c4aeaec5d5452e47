package app.feature.cleaner.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.engine.tasks.Task
import app.feature.cleaner.core.ui.CleanerView
import com.reliancejio.mobilesecurity.R
import lib.core.cleaner.CacheScanComponent

/**
 * The cleaner's item list: one row per category (its name, size and check box); a tap on the row
 * expands or collapses it, the check box selects or unselects all its items. Written from
 * DeviceCleanerFragment's calls.
 */
class TaskAdapter(
    private val items: List<TaskItem>,
    private val listener: PermissionListener
) : RecyclerView.Adapter<TaskAdapter.ViewHolder>() {

    /** The row actions the screen carries out. */
    interface PermissionListener {
        fun expandCategory(categoryAdapterPosition: Int)
        fun collapseCategory(categoryAdapterPosition: Int)
        fun setTasksChecked(taskIds: Collection<Task.TaskId>, checked: Boolean)
    }

    class TaskItem(val category: TaskModel.TaskCategory) {
        var expanded = false
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.taskName)
        val size: TextView = view.findViewById(R.id.taskSize)
        val selected: CheckBox = view.findViewById(R.id.taskSelected)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_device_cleaner_task, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.name.text = context.getString(
            if (item.category.componentId == CacheScanComponent.ID) R.string.device_cleaner_task_app_cache
            else R.string.device_cleaner_task_junk_files
        )
        holder.size.text = CleanerView.formatSize(context, item.category.size)
        holder.selected.setOnCheckedChangeListener(null)
        holder.selected.isChecked = item.category.isChecked
        holder.selected.setOnCheckedChangeListener { _, checked ->
            listener.setTasksChecked(item.category.taskIds, checked)
        }
        holder.itemView.setOnClickListener {
            item.expanded = !item.expanded
            if (item.expanded) listener.expandCategory(holder.adapterPosition)
            else listener.collapseCategory(holder.adapterPosition)
        }
    }
}
