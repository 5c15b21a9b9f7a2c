/*
 * Three snapping lists let the user pick a day, a month and a year, and the view reports the
 * resulting date to a DatePickerListener. setup must run first with a Lifecycle, the initial date,
 * a year margin and optional bounds; it fills the year list and the Turkish month names, wires the
 * snap callbacks and scrolls to the initial selection. When a list stops on an item, its callback
 * updates one of the shared selection fields. After 200 ms a coroutine on the lifecycle's scope
 * rebuilds the date and pulls it back to minDate or maxDate if it falls outside them.
 */
package com.belvavik.android.presentation.views.datepicker

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.adapter.DatePickerAdapter
import datepicker.DatePickerListener
import app.databinding.ThreeListBinding
import app.util2.formatDate
import app.util2.truncateToHour
import com.belvavik.android.BelvavikApp
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("SimpleDateFormat")
class STDatePickerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var binding: ThreeListBinding
    private lateinit var context: Context
    /**
     * Assigned only by setup; the selection callbacks launch on its coroutineScope, so a callback
     * before setup would throw UninitializedPropertyAccessException.
     */
    private lateinit var lifecycle: Lifecycle
    private var minDate: Date? = null
    private var maxDate: Date? = null
    /**
     * Number of years subtracted from the current year to get the last year offered; a margin of
     * 18 ends the list 18 years before now.
     */
    private var yearMarginFromNow: Int = 0

    /**
     * Zero-based position in dayItems, so it is the day of month minus one.
     */
    private var selectedDayIndex = 0
    /**
     * Zero-based like Calendar.MONTH, so it is also the position in monthItems.
     */
    private var selectedMonthIndex = 0
    /**
     * An actual year value, not an index; updateScrollPositions looks up its position in
     * yearItems.
     */
    private var selectedYear = 0
    private var listener: DatePickerListener? = null
    private val dayAdapter by lazy { DatePickerAdapter() }
    private val monthAdapter by lazy { DatePickerAdapter() }
    private val yearAdapter by lazy { DatePickerAdapter() }
    private var selectedDate: Date = BelvavikApp.currentDate
    private var dayItems: List<Int> = emptyList()
    private var monthItems: List<String> = emptyList()
    private var yearItems: List<Int> = emptyList()
    /**
     * Read from the device clock on every access.
     */
    private val currentYear: Int
        get() {
            return Calendar.getInstance().get(Calendar.YEAR)
        }

    var dateFormat = "dd/MM/yyyy"

    init {
        initView(context)
    }

    /**
     * The snapped position becomes the day index as is; the rebuilt date is range-checked 200 ms
     * later on the lifecycle's main-thread scope.
     */
    private fun onDaySelected(position: Int) {
        selectedDayIndex = position
        lifecycle.coroutineScope.launch {
            delay(200)
            clampDateToRange()
        }
    }

    /**
     * Rebuilding the day list first pulls a day index past the new month's end back to its last
     * day, for example the 31st becomes the 30th.
     */
    private fun onMonthSelected(position: Int) {
        selectedMonthIndex = position
        updateDayList()
        lifecycle.coroutineScope.launch {
            delay(200)
            clampDateToRange()
        }
    }

    /**
     * getOrNull ignores a position outside yearItems, but the delayed range check is still
     * scheduled either way.
     */
    private fun onYearSelected(position: Int) {
        yearItems.getOrNull(position)?.let { year ->
            selectedYear = year
            updateDayList()
        }
        lifecycle.coroutineScope.launch {
            delay(200)
            clampDateToRange()
        }

    }

    /**
     * Resets all three selection fields from a bound date, and falls back to the last listed year
     * if the bound's year is not offered. It then notifies the listener and moves the lists,
     * without repeating the range check.
     */
    private fun setDateForMinMaxCheck(date: Date) {
        val calendar = Calendar.getInstance().apply { time = date }
        selectedDayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1
        selectedMonthIndex = calendar.get(Calendar.MONTH)
        selectedYear =
            if (yearItems.contains(calendar.get(Calendar.YEAR))) calendar.get(Calendar.YEAR) else yearItems.last()
        selectedDate = makeDate(selectedYear, selectedMonthIndex, selectedDayIndex + 1).truncateToHour()
        listener?.onDateSelected(selectedDate)
        listener?.onDateTextChanged((selectedDate.formatDate(dateFormat)))
        updateScrollPositions()
        updateDayList()
    }

    /**
     * Builds a new list on each read; position n matches Calendar month n.
     */
    private val monthTexts: List<String>
        get() = listOf(
            "Ocak", "Şubat", "Mart", "Nisan", "Mayıs", "Haziran",
            "Temmuz", "Ağustos", "Eylül", "Ekim", "Kasım", "Aralık"
        )

    /**
     * Inclusive, so a margin of 0 offers every year from 1900 through the current year.
     */
    private val years: List<Int>
        get() {
            val startYear = 1900
            val endYear = currentYear - yearMarginFromNow
            return (startYear..endYear).toList()
        }

    fun getDaysInMonth(month: Int, year: Int): List<Int> {
        // Setting day 1 before the month keeps a current day such as the 31st from rolling into
        // the next month.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        // Gives 28 to 31 depending on month and leap year, and the list holds 1 through that
        // count.
        val daysCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        return List(daysCount) { it + 1 }
    }

    /**
     * Month is zero-based, and the time-of-day fields keep the current clock values, so callers
     * pass the result through truncateToHour.
     */
    fun makeDate(year: Int, month: Int, day: Int) =
        Calendar.getInstance().apply { set(year, month, day) }.time

    fun initView(context: Context) {
        this.context = context
        val inflater = LayoutInflater.from(context)
        binding = ThreeListBinding.inflate(inflater, this, true)

    }

    fun updateAdapters() {
        yearAdapter.setItems(yearItems)
        monthAdapter.setItems(monthItems)
        dayAdapter.setItems(dayItems)
    }

    /**
     * The first list holds days, the second months and the third years.
     */
    fun setupRecyclerViews() = binding.run {
        firstList.adapter = dayAdapter
        secondList.adapter = monthAdapter
        thirdList.adapter = yearAdapter

        attachSnapCallback(firstList, ::onDaySelected)
        attachSnapCallback(secondList, ::onMonthSelected)
        attachSnapCallback(thirdList, ::onYearSelected)

    }

    // Reports the snapped item position once the list stops scrolling.
    fun attachSnapCallback(recyclerView: RecyclerView, onPositionSelected: (Int) -> Unit) {
        val snapHelper: SnapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The listener gets false whenever a list starts scrolling and true once it stops.
                listener?.onValidityChanged(newState == RecyclerView.SCROLL_STATE_IDLE)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Nothing is reported if there is no layout manager or no view is snapped.
                    val layoutManager = recyclerView.layoutManager ?: return
                    val snapView = snapHelper.findSnapView(layoutManager) ?: return
                    onPositionSelected(layoutManager.getPosition(snapView))
                }
            }
        })
    }

    fun setup(
            lifecycle: Lifecycle,
            date: Date,
            minMaxYearMargin: Int,
            minDate: Date?,
            maxDate: Date?,
    ) {
        // The fields are stored before resetSelection, which reads selectedDate and
        // yearMarginFromNow.
        this.lifecycle = lifecycle
        this.selectedDate = date
        this.yearMarginFromNow = minMaxYearMargin
        this.minDate = minDate
        this.maxDate = maxDate
        resetSelection()
        updateAdapters()
        setupRecyclerViews()
        updateScrollPositions()

    }

    fun setListener(listener: DatePickerListener) {
        this.listener = listener
    }

    fun updateScrollPositions() {
        // The year jumps without animation, while the month and day lists scroll smoothly.
        binding.thirdList.scrollToPosition(yearItems.indexOf(selectedYear))
        binding.secondList.smoothScrollToPosition(selectedMonthIndex)
        binding.firstList.smoothScrollToPosition(selectedDayIndex)
    }

    fun updateDayList() {
        dayItems = getDaysInMonth(selectedMonthIndex, selectedYear)
        dayAdapter.setItems(dayItems)
        // For example, index 30 (the 31st) in a leap-year February becomes 28 (the 29th).
        if (selectedDayIndex > dayItems.lastIndex) {
            selectedDayIndex = dayItems.lastIndex
        }
        binding.firstList.smoothScrollToPosition(selectedDayIndex)
    }


    private fun resetSelection() {
        yearItems = years
        monthItems = monthTexts
        val calendar = Calendar.getInstance()
        calendar.time = selectedDate
        selectedDayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1
        selectedMonthIndex = calendar.get(Calendar.MONTH)
        // A year outside the offered list is replaced by the last listed year.
        selectedYear =
            if (yearItems.contains(calendar.get(Calendar.YEAR))) calendar.get(Calendar.YEAR) else yearItems.last()
        updateScrollPositions()
        clampDateToRange()
        updateDayList()
    }

    // Rebuilds the selected date and moves it back inside the min/max range when it falls outside.
    private fun clampDateToRange() {
        // Calendar is lenient, so the day index must fit the month or the date would roll into the
        // next month.
        selectedDate = makeDate(selectedYear, selectedMonthIndex, selectedDayIndex + 1).truncateToHour()

        // minDate is checked before maxDate, and return skips the plain notification because
        // setDateForMinMaxCheck has already sent one.
        minDate?.takeIf { it.after(selectedDate) }?.let { min ->
            setDateForMinMaxCheck(min)
            return
        }
        maxDate?.takeIf { it.before(selectedDate) }?.let { max ->
            setDateForMinMaxCheck(max)
            return
        }
        listener?.onDateSelected(selectedDate)
        listener?.onDateTextChanged((selectedDate.formatDate(dateFormat)))
    }

    companion object
}
