/*
 * Shows details of one run: hippodrome name, date, weather line, humidity, run number and time,
 * information text, bonus and prize lists, and track surface styling. showRun and showWithData
 * fill the same four fields from separate arguments or one model. Either one does so only when the
 * sheet is not already added, then shows it. onViewCreated calls bindInfo, which reads those
 * fields through the binding, so the fields must be set before the view is created. Bonuses and
 * prizes each go to their own list, with the run's currency.
 */
package com.belvavik.android.presentation.ui.tjkgame.book.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.databinding.ListContentBinding
import resources.R
import app.support2.BetCalculator
import app.util2.loadResourceInto
import app.util2.orDefault
import app.util2.toIntOrDefault
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.data.dto.tjk.RunWeatherDto
import com.belvavik.android.presentation.views.bottomsheets.base.BaseBehavioralBottomSheet
import adapters.RunItemAdapter

class RunInfoBottomSheet : BaseBehavioralBottomSheet<ListContentBinding>() {

    private val fragmentTag: String = RunInfoBottomSheet::class.java.simpleName

    private var run: RunDto? = null
    private var hippodromeName: String = ""
    private var weather: RunWeatherDto? = null
    private var date: String = ""

    /**
     * Holds the same four values that showRun takes, so showWithData can receive them as one
     * argument.
     */
    data class WeatherBottomSheetInitModel(
        val run: RunDto?,
        val weather: RunWeatherDto?,
        val hippodromeName: String,
        val date: String,
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListContentBinding {
        return ListContentBinding.inflate(inflater, container, false)
    }

    fun showRun(
        fragmentManager: FragmentManager,
        run: RunDto?,
        weather: RunWeatherDto?,
        hippodromeName: String,
        date: String
    ) {
        if (!isAdded) {
            this.run = run
            this.weather = weather
            this.hippodromeName = hippodromeName
            this.date = date
            show(fragmentManager, fragmentTag)
        }
    }

    fun showWithData(fragmentManager: FragmentManager, showData: WeatherBottomSheetInitModel) {
        if (!isAdded) {
            this.run = showData.run
            this.weather = showData.weather
            this.hippodromeName = showData.hippodromeName
            this.date = showData.date
            show(fragmentManager, fragmentTag)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (closeIfRecreated(savedInstanceState)) return
        // bindInfo and the list binders use the binding, which exists only from this point.
        bindInfo(binding.root.context)
    }

    override fun getSliderHolder(): FrameLayout = binding.contentFrame

    fun bindInfo(context: Context) {
        with(binding) {

            descriptionText.text = hippodromeName

            // The condition is compared with a localized resource string. On a match the footer
            // shows "-" instead of the formatted temperature and condition. A null weather never
            // matches, so it takes the formatted branch with defaulted values.
            if (weather?.condition == getString(R.string.weather_condition_none)) {
                footerText.text = "-"
            } else {
                footerText.text = context.getString(
                    R.string.weather_temperature_condition,
                    weather?.temperature.toIntOrDefault(),
                    weather?.condition.orDefault()
                )
            }

            titleText.text = date
            timeText.text = run?.no?.toIntOrDefault().toString()
            priceText.text = context.getString(R.string.weather_humidity, weather?.humidity.toIntOrDefault())
            statusText.text =
                context.getString(R.string.run_number_time, run?.no.toIntOrDefault(), run?.time)

            dateText.text = run?.information

            bindBonuses(run?.bonuses)
            bindPrizes(run?.prizes)

            subtitleText.text = "${run?.length} ${run?.track}"
            noteText.text = run?.track.orDefault()
            // Both the background and the text color are chosen from the track value.
            // getGrassSurfaceCode's result is passed to context.getColor, so it must be a color
            // resource id.
            subtitleText.setBackgroundResource(BetCalculator.getSurfaceIconRes(run?.track))
            noteText.setTextColor(
                context.getColor(BetCalculator.getGrassSurfaceCode(run?.track))
            )

            // The button only closes the sheet and sends nothing back.
            submitButton.setOnClickListener { dismiss() }

            iconView.loadResourceInto(
                BetCalculator.getWeatherIconRes(weather?.condition.orDefault())
            )
        }
    }

    /**
     * Each call creates and attaches a new adapter. The currency comes from the stored run, so run
     * must be set before this is called.
     */
    fun bindBonuses(bonuses: List<*>?) {
        val adapter = RunItemAdapter()
        binding.primaryList.adapter = adapter
        adapter.bindItems(bonuses, run?.currency)
    }

    /**
     * Same pattern as bindBonuses, applied to the second list.
     */
    fun bindPrizes(prizes: List<*>?) {
        val adapter = RunItemAdapter()
        binding.secondaryList.adapter = adapter
        adapter.bindItems(prizes, run?.currency)
    }
}
