/*
 * Shows MyAiAgentRow items in a RecyclerView as two view types, section headers and package cards.
 * setRows replaces the whole list and redraws everything. getItemViewType tags each row 1 or 2,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the holder back by
 * row type. Those three must stay in step, or the casts fail.
 */
package com.torrelia.care.viewer.agentmarket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.AiAgentSectionBinding
import app.binding.ItemMyAiAgentPackageBinding
import com.torrelia.care.viewer.R

class AgentPackageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var rows: List<MyAiAgentRow> = emptyList()

    fun setRows(newRows: List<MyAiAgentRow>) {
        // The rows are data classes, so an equal list is detected by content and skips the full
        // redraw.
        if (rows == newRows) return
        rows = newRows
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when (rows[position]) {
            is MyAiAgentRow.Section -> 1
            is MyAiAgentRow.PackageCard -> 2
        }
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than 1 gets a package card holder, which covers the 2 returned
            // for PackageCard rows.
            1 -> SectionViewHolder(AiAgentSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> PackageCardViewHolder(ItemMyAiAgentPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is MyAiAgentRow.Section -> (holder as SectionViewHolder).bind(row, position > 0)
            is MyAiAgentRow.PackageCard -> (holder as PackageCardViewHolder).bind(row)
        }
    }

    private class SectionViewHolder(private val binding: AiAgentSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(row: MyAiAgentRow.Section, showTopGap: Boolean) {
            binding.textView.setText(row.section.titleRes)
            val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Only headers after position 0 get the top gap. The margin is set back to 0
            // explicitly because a recycled holder may still carry the gap from an earlier
            // position.
            val topGap = if (showTopGap) binding.root.resources.getDimensionPixelSize(R.dimen.dp_28) else 0
            // The params are reassigned only on change, since setting layoutParams requests a new
            // layout pass.
            if (params.topMargin != topGap) {
                params.topMargin = topGap
                binding.root.layoutParams = params
            }
        }
    }

    private class PackageCardViewHolder(private val binding: ItemMyAiAgentPackageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(row: MyAiAgentRow.PackageCard) {
            // A blank package name falls back to the string resource the mapper chose from the
            // package's services.
            binding.packageNameTv.text = row.packageName.ifBlank { binding.root.context.getString(row.fallbackNameRes) }
            // ACTIVE cards wrap the expiry date in the "active until" string, while EXPIRED cards
            // show the already joined date range as is.
            binding.packageDateTv.text = when (row.status) {
                MyAiAgentPackageStatus.ACTIVE -> binding.root.context.getString(R.string.my_ai_agent_active_until, row.dateLabel)
                MyAiAgentPackageStatus.EXPIRED -> row.dateLabel
            }
            // The line is hidden when no date could be parsed, even for ACTIVE cards whose
            // formatted text would still hold the template.
            binding.packageDateTv.visibility = if (row.dateLabel.isBlank()) View.GONE else View.VISIBLE
            binding.packageStatusTv.setText(row.status.labelRes)
            binding.packageStatusTv.setTextColor(ContextCompat.getColor(binding.root.context, row.status.textColorRes))
            binding.packageStatusTv.setBackgroundResource(row.status.backgroundRes)
        }
    }
}
