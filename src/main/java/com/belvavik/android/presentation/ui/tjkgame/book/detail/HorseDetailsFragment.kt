/*
 * Shows one horse's details by copying the fields of a TjkHorseDto into the text views of a
 * LoadingStateBinding, with "-" for missing values. onCreateView inflates the binding, and the
 * horse setter re-binds only once that binding exists. So the horse must be assigned after the
 * view is created for its details to be displayed. The first agf entry drives a progress bar and
 * percentage label, and lastSix is rendered as colored characters. When a gallop video exists, a
 * button serializes the horse to JSON and opens GallopPlayerPopupActivity with it.
 */
package com.belvavik.android.presentation.ui.tjkgame.book.detail

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.databinding.LoadingStateBinding
import app.di.ColorRes
import app.support.UiHelper
import app.util2.orDefault
import app.util2.orEmpty
import app.util2.orZero
import app.util2.TextUtils2.toHtmlSpanned
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belvavik.android.data.dto.tjk.TjkHorseDto
import com.belvavik.android.models.tjk.HorseWithGallop
import com.belvavik.android.presentation.ui.player.gallopplayer.GallopPlayerPopupActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HorseDetailsFragment : Hilt_HorseDetailsFragment() {

    companion object {
        fun newInstance(): HorseDetailsFragment {
            return HorseDetailsFragment()
        }
    }

    /**
     * Assigning a horse re-binds the views immediately if the view exists; before onCreateView the
     * value is only stored and nothing is shown.
     */
    var horse: TjkHorseDto? = null
        set(value) {
            field = value
            if (::binding.isInitialized) {
                bindHorseDetails()
            }
        }

    @Inject
    lateinit var gson: Gson

    lateinit var binding: LoadingStateBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root view to
        // the container itself.
        binding = LoadingStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun bindHorseDetails() {
        binding.phoneText.text = horse?.date.orDefault("-")
        binding.errorText.text = horse?.age.orDefault("-")
        binding.copyrightText.text = horse?.weight.orDefault("-")
        binding.cityText.text = if (horse?.mother.isNullOrEmpty()) "-" else horse?.mother.toString()
        binding.totalText.text = if (horse?.mothersFather.isNullOrEmpty()) "-" else horse?.mothersFather.toString()
        binding.counterText.text = horse?.father.orDefault("-")
        binding.footerText.text = horse?.handicap.orDefault("-")
        binding.websiteText.text = horse?.start.toString().orDefault("-")
        binding.buttonLabel.text = horse?.kgs.orDefault("-")
        binding.nameText.text = horse?.lastTwenty.orDefault("-")

        // Only the first agf entry is used; a null or empty list shows "-" for its order number
        // and zero for the progress.
        val performanceItems = horse?.agf
        binding.timeText.text = if (performanceItems.isNullOrEmpty()) {
            "-"
        } else {
            performanceItems.firstOrNull()?.orderNo.orDefault("-")
        }

        // An empty list yields null here, which orZero turns into 0 below.
        val percentage = if (performanceItems.isNullOrEmpty()) {
            null
        } else {
            performanceItems.firstOrNull()?.percentage
        }

        // toInt truncates, so a percentage of 42.7 sets progress 42 while the label below reads
        // "%42.7".
        binding.progressBar.progress = percentage.orZero().toInt()
        binding.countryText.text = if (performanceItems.isNullOrEmpty()) {
            "%0"
        } else {
            "%${percentage.orZero()}"
        }

        // A null lastSix shows "-"; an empty string still goes through formatLastSix and yields
        // just the two leading spaces.
        binding.addressText.text = horse?.lastSix?.let {
            formatLastSix(horse?.lastSix.orEmpty())
        } ?: "-"

        binding.emailText.text = horse?.bestRace.orDefault("-")
        binding.helpText.text = horse?.bestRaceInfo.orDefault("-")
        binding.hintText.text = horse?.trainer.orDefault("-")
        binding.stateText.text = horse?.owner.orDefault("-")
        binding.statusText.text = horse?.breeder.orDefault("-")

        // The video area is visible only when gallopVideo is non-null and non-empty.
        binding.contentLayout.isVisible = !horse?.gallopVideo.isNullOrEmpty()
        binding.retryButton.setOnClickListener {
            val json = buildGallopJson()
            UiHelper.startActivity(
                GallopPlayerPopupActivity::class.java,
                GallopPlayerPopupActivity.buildArguments(
                    json,
                    horse?.no.orDefault()
                )
            )
        }
    }

    // Parts look like "K5:C3"; the character after the prefix is shown in the prefix's color.
    fun formatLastSix(text: String?): Spanned {
        // A part starting with 'K' is drawn in placeColor (dirtTrack) and one starting with 'C' in
        // winnerColor (turfTrack), so "K5:C3" becomes two spaces, a "5" in dirtTrack color and a
        // "3" in turfTrack color.
        val winnerColor = UiHelper.getColor(ColorRes.turfTrack)
        val placeColor = UiHelper.getColor(ColorRes.dirtTrack)

        val builder = SpannableStringBuilder(toHtmlSpanned(""))
        builder.append("  ")
        // Text is only parsed when its first character is 'K' or 'C'; anything else, including
        // null, is appended uncolored after the two spaces.
        if (text != null && (text.firstOrNull() == 'K' || text.firstOrNull() == 'C')) {
            for (part in text.split(":")) {
                if (part.firstOrNull() == 'K') {
                    builder.append(
                        part.getOrNull(1).toString(),
                        ForegroundColorSpan(placeColor),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Parts whose first character is neither 'K' nor 'C' are skipped entirely.
                if (part.firstOrNull() == 'C') {
                    builder.append(
                        part.getOrNull(1).toString(),
                        ForegroundColorSpan(winnerColor),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } else {
            builder.append(text.orEmpty())
        }
        // Returns an immutable snapshot of the builder.
        return SpannedString.valueOf(builder)
    }

    /**
     * Wraps the current horse in a single-element list, because the player activity receives a
     * list of HorseWithGallop.
     */
    fun buildGallopJson(): String {
        return try {
            val items = listOf(
                HorseWithGallop(
                    horse?.id.orDefault(),
                    horse?.no.orDefault(),
                    horse?.name.orEmpty(),
                    horse?.gallopVideo.orEmpty()
                )
            )
            // The anonymous TypeToken carries the generic ArrayList element type to Gson. Any
            // exception during serialization makes the method return an empty string.
            gson.toJson(items, object : TypeToken<ArrayList<HorseWithGallop>>() {}.type)
        } catch (_: Exception) {
            ""
        }
    }
}
