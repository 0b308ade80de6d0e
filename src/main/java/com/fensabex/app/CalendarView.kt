/*
 * Draws a month calendar as a seven-column grid: a header row of weekday names followed by six
 * weeks of days, with arrow buttons that step the displayed month and a fading label that names
 * it. calendarDate decides which month is drawn and selectedDate which day is highlighted. Every
 * change to either ends in refreshGrid, which rebuilds the adapter and then updates the label and
 * the next arrow. When showPastOnly is on, days after the current date are greyed and shake
 * instead of being chosen, and the next arrow is hidden on the current month. Taps on a day are
 * passed to the listener set through setOnDateChangedListener.
 */
package com.fensabex.app

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.newrelic.agent.android.NewRelic
import com.fensabex.android.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

class CalendarView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    companion object {
        /**
         * GONE, so the hidden next arrow takes no space in the layout.
         */
        const val HIDDEN_VISIBILITY = View.GONE
    }

    interface DateChangedListener {
        fun onDateChanged(date: LocalDate)
    }

    /**
     * Fixed when the view is built; the arrows and the month label compare against it, while day
     * cells read the current date each time they are bound.
     */
    private var today = LocalDate.now()

    private lateinit var prevButton: ImageView
    private lateinit var nextButton: ImageView
    private lateinit var dateLabel: TextView
    private lateinit var grid: GridView
    private lateinit var divider: View

    /**
     * The month being shown; any day within it works, since drawing starts from its first day.
     */
    private var calendarDate: LocalDate = LocalDate.now()
    var selectedDate: LocalDate = LocalDate.now()

    private val monthFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")

    /**
     * Must be set through setOnDateChangedListener before a day is tapped, or the tap throws on
     * reaching this lateinit field.
     */
    private lateinit var dateChangedListener: DateChangedListener

    var showPastOnly: Boolean = false   // When set, dates after today cannot be selected
        set(value) {
            field = value
            // Redraws the label without the fade so the next arrow is shown or hidden at once for
            // the new setting.
            updateMonthLabel(false)
        }


    init {
        setupViews(context)
    }


    private fun animateMonthChange(text: String) {
        // Fades the label out over 50 ms and back in over 50 ms. The text is swapped at the repeat
        // point, when the label is fully transparent, and the arrows disabled by the click
        // handlers are re-enabled only at the end.
        val anim = AlphaAnimation(1.0f, 0.0f)
        anim.duration = 50
        anim.repeatCount = 1
        anim.repeatMode = Animation.REVERSE
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
                dateLabel.text = text
            }

            override fun onAnimationEnd(animation: Animation?) {
                setArrowClickableStatusTo(true)
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })

        dateLabel.startAnimation(anim)
    }

    private fun setupViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.calendar_view, this)

        prevButton = findViewById<ImageView>(R.id.calendar_prev_button)!!
        nextButton = findViewById<ImageView>(R.id.calendar_next_button)!!
        dateLabel = findViewById<TextView>(R.id.calendar_date_display)!!
        grid = findViewById<GridView>(R.id.calendar_grid)!!
        divider = findViewById<View>(R.id.divider)!!

        // Both start on the construction date, so the current day is highlighted in the first
        // month shown.
        selectedDate = calendarDate

        nextButton.setOnClickListener(this::onNextClicked)
        prevButton.setOnClickListener(this::onPrevClicked)
        refreshGrid(true)
    }

    private fun onNextClicked(view: View) {
        // Arrows stay unclickable until the label animation ends, so a second tap cannot land
        // mid-change.
        setArrowClickableStatusTo(false)

        // With showPastOnly, moving past the current month becomes a jump to today. For example,
        // if today is 10 March and March is shown, 1 April is after today, so the view stays on
        // March.
        if (canShowNextMonth()) {
            calendarDate = today
        } else {
            calendarDate = calendarDate.plusMonths(1)
        }

        refreshGrid(true)
    }

    private fun onPrevClicked(view: View) {
        setArrowClickableStatusTo(false)
        calendarDate = calendarDate.minusMonths(1)
        refreshGrid(true)
    }

    private fun canShowNextMonth(): Boolean {
        val calendarDatePlusOne = calendarDate.plusMonths(1)
        return calendarDatePlusOne.isAfter(today) && showPastOnly
    }

    /**
     * Rebuilds 49 cells: 7 weekday headers followed by 42 consecutive days from the leading
     * Sunday.
     */
    private fun refreshGrid(animate: Boolean) {

        val gridDates = arrayListOf<LocalDate>()

        // The grid starts on the Sunday on or before the first of the month
        var date = calendarDate.withDayOfMonth(1)
        // Steps back one day at a time. A month starting on a Wednesday begins the grid three days
        // earlier, on the Sunday before; a month starting on a Sunday needs no step.
        while (date.dayOfWeek.value != DayOfWeek.SUNDAY.value) {
            date = date.minusDays(1)
        }

        // First row holds the weekday names
        var date2 = calendarDate.with(DayOfWeek.SUNDAY)
        while (gridDates.size < 7) {
            gridDates.add(date2)
            date2 = date2.plusDays(1)
        }

        // Six full weeks are always added. That is enough for any month, since at most six days
        // precede the first and no month exceeds 31 days.
        while (gridDates.size < 7 * 7) {
            gridDates.add(date)
            date = date.plusDays(1)
        }

        // A fresh adapter each time makes every cell rebind against the current calendarDate,
        // selectedDate and showPastOnly.
        grid.adapter = DayAdapter(this.context, gridDates)

        updateMonthLabel(animate)
    }



    private fun updateMonthLabel(animate: Boolean) {

        val month = calendarDate.monthValue
        val year = calendarDate.year

        if (animate) {
            animateMonthChange(monthFormatter.format(calendarDate))
        } else {
            dateLabel.text = monthFormatter.format(calendarDate)
        }

        // Hides the next arrow only while the current month is shown and future dates are blocked.
        if (month == today.monthValue && year == today.year && showPastOnly) {
            nextButton.visibility = HIDDEN_VISIBILITY
        } else {
            nextButton.visibility = View.VISIBLE
        }
    }

    fun setArrowClickableStatusTo(status: Boolean) {
        nextButton.isClickable = status
        prevButton.isClickable = status
    }

    /**
     * Sets both the highlighted day and the displayed month, then redraws with the label fade.
     */
    fun setCalendarDate(date: LocalDate) {
        selectedDate = date
        calendarDate = date
        refreshGrid(true)
    }


    /**
     * Binds each grid cell. The first seven positions show short weekday names; the rest show day
     * numbers styled by whether they are in the future, in the displayed month, or on the selected
     * day.
     */
    private inner class DayAdapter(context: Context, days: ArrayList<LocalDate>) : ArrayAdapter<LocalDate>(context, R.layout.calendar_day, days) {

        private lateinit var inflater: LayoutInflater
        init {
            try {
                inflater = LayoutInflater.from(context)
            } catch (e: Exception) {
                e.printStackTrace()
                NewRelic.recordHandledException(e)
            }
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View? = convertView ?: inflater.inflate(R.layout.calendar_day, parent, false)

            val item = getItem(position)

            if (view != null && item != null) {
                val dayText = view.findViewById<TextView>(R.id.calendarDay)!!

                if (position < 7) {
                    // Locale.UK gives English short names such as "Sun".
                    dayText.text = item.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.UK)
                    dayText.setTextColor(ContextCompat.getColor(context, R.color.fensaBexDarkBlue))
                } else {

                    val doy = item.dayOfYear
                    val month = item.monthValue
                    val year = item.year
                    val now = LocalDate.now()

                    // Cells are recycled through convertView, so background, weight and colour are
                    // reset before any styling; otherwise a highlight could carry over to another
                    // day.
                    view.setBackgroundResource(0)
                    dayText.setTypeface(null, Typeface.NORMAL)
                    dayText.setTextColor(Color.BLACK)

                    if (item.isAfter(now) && showPastOnly) {
                        dayText.setTextColor(ContextCompat.getColor(context, R.color.dividerGrey))
                    } else {
                        if (month == calendarDate.monthValue && year == calendarDate.year) {
                            // Day-of-year plus year identifies the selected date. It is
                            // highlighted only when it falls in the displayed month, not among the
                            // leading or trailing days from neighbouring months.
                            if (doy == selectedDate.dayOfYear && year == selectedDate.year) {
                                dayText.setTypeface(null, Typeface.BOLD)
                                dayText.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                                view.setBackgroundColor(ContextCompat.getColor(context, R.color.fensaBexLightBlue))
                            }
                        } else {
                            // Days from the neighbouring months are drawn grey.
                            dayText.setTextColor(ContextCompat.getColor(context, R.color.tabBarGrey))
                        }
                    }

                    dayText.text = item.dayOfMonth.toString()

                    dayText.setOnClickListener {

                        if (item.isAfter(now) && showPastOnly) {
                            val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
                            dayText.startAnimation(shake)
                        } else {
                            // Moves calendarDate to the tapped day, so a tap on a trailing day
                            // switches the grid to that day's month. The redraw skips the fade,
                            // and the listener receives the tapped date.
                            calendarDate = item
                            refreshGrid(false)
                            dateChangedListener.onDateChanged(calendarDate)
                        }
                    }
                }

                return view
            }

            // Blank fallback cell, used when no view or item is available.
            return View(context)
        }
    }

    fun setOnDateChangedListener(listener: DateChangedListener) {
        dateChangedListener = listener
    }
}
