/*
 * Turns a list of Run into rows of greyhounds_runner_card. It uses a single view type whose value
 * is the layout id itself, so onCreateViewHolder can inflate it directly. Binding a row sets its
 * data-binding variables and cloth image, forwards name clicks to clickListener, and hides the
 * divider on the first row. raceResulted is the same for every row.
 */
package com.fensabex.app.greyhoundsUi.racecardDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fensabex.android.R
import com.fensabex.app.databinding.RunBinding
import com.fensabex.app.model.Run

class GreyhoundRunnersAdapter(private val runners: List<Run>,
                              private val clickListener: (Int) -> Unit,
                              private val raceResulted: Boolean
): RecyclerView.Adapter<GreyhoundRunnersAdapter.RunnerViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RunnerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is the layout resource returned by getItemViewType, so it serves as the layout
        // to inflate.
        val binding = DataBindingUtil.inflate<RunBinding>(layoutInflater, viewType, parent, false)
        return RunnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RunnerViewHolder, position: Int) {
        holder.bind(runners[position], clickListener, raceResulted, position)
    }

    override fun getItemCount() = runners.size

    override fun getItemViewType(position: Int): Int {
        return R.layout.greyhounds_runner_card
    }

    inner class RunnerViewHolder(private val binding: RunBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(run: Run, clickListener: (Int) -> Unit, raceResulted: Boolean, position: Int) {

            // Generated data binding variable ids
            binding.setVariable(37, raceResulted)
            binding.setVariable(42, run)

            // Cloth numbers outside 1..6 map to null and skip the setImageResource call below.
            val clothRes = when (run.clothNumber) {
                1 -> R.drawable.ic_greyhound_cloth_1
                2 -> R.drawable.ic_greyhound_cloth_2
                3 -> R.drawable.ic_greyhound_cloth_3
                4 -> R.drawable.ic_greyhound_cloth_4
                5 -> R.drawable.ic_greyhound_cloth_5
                6 -> R.drawable.ic_greyhound_cloth_6
                else -> null
            }

            clothRes?.let {
                binding.root
                        .findViewById<ImageView>(R.id.clothImage)!!
                        .setImageResource(it)

            }

            // A new listener replaces the old one on every bind, so a recycled row forwards the
            // run it currently shows.
            binding.root.findViewById<TextView>(R.id.greyhoundName)!!.setOnClickListener {
                onItemClick(clickListener, run, it)
            }

            // Both branches are needed because holders are recycled: position 0 gets GONE, while
            // position 3 reusing that holder gets VISIBLE again.
            if (position == 0) {
                binding.divider.setVisibility(View.GONE)
            } else  {
                binding.divider.setVisibility(View.VISIBLE)
            }

            // Applies the bound variables at once instead of waiting for the next frame, so the
            // row is measured with its data.
            binding.executePendingBindings()
        }

        private fun onItemClick(clickListener: (Int) -> Unit, run: Run, view: View) {
            // Passes greyhound.greyhoundReference.id, which the fragment hands to openProfile.
            clickListener(run.greyhound.greyhoundReference.id)
        }
    }
}
