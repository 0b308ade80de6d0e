/*
 * Shows a fixed list of past race results in a RecyclerView, with one data-bound row per Result.
 * onCreateViewHolder inflates the row, onBindViewHolder hands the Result to FormViewHolder.bind,
 * and a row click passes that result's raceId and date to the supplied callback. bind shows the
 * flag image only when the result has a video. It also writes a position-of-runners text, coloured
 * green when the finishing position is within the places paid for that field size.
 */
package com.fensabex.app.horseRacingUi.racecardDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.ResultBinding
import com.fensabex.app.model.Result

class FormAdapter(private val results: List<Result>, private val clickListener: (Int, String) -> Unit) :
    RecyclerView.Adapter<FormAdapter.FormViewHolder>() {

    override fun onBindViewHolder(holder: FormViewHolder, position: Int) {
        holder.bind(results[position])
        // The click lambda looks up results at the bound position, so the callback receives the
        // raceId and date of the Result shown in this row.
        holder.itemView.setOnClickListener { notifyItemClicked(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ResultBinding = DataBindingUtil.inflate(inflater, R.layout.form_row_item, parent, false)

        return FormViewHolder(binding)
    }

    private fun notifyItemClicked(position: Int, view: View) {
        clickListener(results[position].raceId, results[position].date)
    }

    override fun getItemCount() = results.size


    inner class FormViewHolder(private val binding: ResultBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Captures the layout's own text colours once per holder so that each bind can reset the
         * colour first; without that reset, a recycled row that last showed a placed result would
         * stay green.
         */
        private val defaultTrainerColors = binding.trainerText.textColors

        fun bind(result: Result) {
            // 38 is the data binding variable id of the result
            binding.setVariable(38, result)
            if (result.video == null) {
                binding.flagImage.visibility = View.INVISIBLE
            } else {
                binding.flagImage.visibility = View.VISIBLE
            }
            // Applies the variable set above at once, so the row shows the new Result before the
            // RecyclerView draws it.
            binding.executePendingBindings()

            // Position text is green when placed, depending on runner count
            val runnerCount = result.runnerCount
            val position = result.position
            binding.trainerText.setTextColor(defaultTrainerColors)
            if (runnerCount != null && position != null) {
                // Places paid by field size are 1 under 5 runners, 2 for 5 to 7, 3 for 8 to 15,
                // and 4 for 16 or more; e.g. 10 runners gives 3, so positions "1" to "3" turn
                // green.
                val placedCount = if (runnerCount < 16) {
                    if (runnerCount >= 8) {
                        3
                    } else {
                        if (runnerCount >= 5) 2 else 1
                    }
                } else {
                    4
                }

                // A position that is not numeric parses to 0, which is outside 1..placedCount, so
                // it keeps the default colour but still appears in the text.
                if ((position.toIntOrNull() ?: 0) in 1..placedCount) {
                    binding.trainerText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.form_green))
                }
                binding.trainerText.text =
                    binding.root.context.getString(R.string.form_position, position, runnerCount.toString())
            } else {
                // A null count or position shows only a dash, in the colour already reset above.
                binding.trainerText.text = "-"
            }
        }

    }

}
