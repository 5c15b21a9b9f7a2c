/*
 * Fills one horse card in a race-result list from a RaceResultAdapterModel.HorseModel: number and
 * name, jockey, a result badge, time, late start, pick, handicap, up to two agf lines and the lost
 * length. Each optional row is hidden when its value is null and made visible otherwise, so a
 * recycled card does not keep the previous horse's rows. Colours follow the finishing position. A
 * final block for horses that are not running runs last, so it overrides the text colours, the
 * name text and the badge tint set earlier. Tapping the card hands the horse DTO to the callback
 * given at construction.
 */
package app.horse.adapter

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.di.R

import app.databinding.ResultsGridBinding

import app.util2.BooleanUtils
import app.util2.DoubleUtils
import app.util2.IntDefaultsKt
import app.util2.TextUtils2

import app.support2.BetCalculator
import com.belvavik.android.data.dto.tjk.TjkHorseDto

/** ViewHolder for HorseDetailItem (horse cards). */
class HorseDetailViewHolder(
    val itemBinding: ResultsGridBinding,
    val onHorseDetailClick: (TjkHorseDto) -> Unit,
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Binding order matters: plain fields first, then the context-dependent formatting, then the
     * non-running override, and last the click listener.
     */
    fun bindHorseDetail(item: RaceResultAdapterModel.HorseModel) {
        val horse = item.horse

        val no = horse.no
        // The name colour is reset on every bind, so a recycled card does not keep the grey
        // applied to a non-running horse.
        itemBinding.labelOne.setTextColor(itemBinding.root.context.getColor(R.color.monaco))
        // The label joins the horse number and the name; the non-running branch below replaces it
        // with a spannable version.
        itemBinding.labelOne.text = TextUtils2.prependString(horse.name, "$no - ")
        itemBinding.labelTwo.text = horse.jokey
        // Clearing the badge first means a running horse without a usable result shows an empty
        // badge instead of a recycled value.
        itemBinding.labelFive.text = ""

        // A null isRunning counts as not running here, so such horses get the "K" badge.
        if (horse.isRunning == true) {
            // When the result passes the helper check, the badge shows it with a trailing dot; for
            // example, result 3 gives "3.".
            if (IntDefaultsKt.hasValue(IntDefaultsKt.orDefault(horse.result?.result))) {
                itemBinding.labelFive.text =
                    TextUtils2.concatString(horse.result?.result.toString(), ".")
            }
        } else {
            itemBinding.labelFive.text = "K"
        }

        // A null stableMate gives 0, and passing 0 to setCompoundDrawablesWithIntrinsicBounds
        // leaves the name with no left drawable.
        val customHorseIconEntryId =
            horse.stableMate?.let { BetCalculator.getStableMateIconRes(it.toInt()) } ?: 0
        itemBinding.labelOne.setCompoundDrawablesWithIntrinsicBounds(customHorseIconEntryId, 0, 0, 0)

        itemBinding.root.context?.let { context ->
            val colorCustomText = ContextCompat.getColor(context, R.color.custom)
            val dsTimeStr = context.getString(R.string.time)
            val cTimeStr = TextUtils2.orDefault(horse.result?.time, "-")
            // Each labelled row uses the bold_text format with a label string and a value, then
            // converts the HTML to spans; the time falls back to "-".
            itemBinding.labelThree.text =
                TextUtils2.toHtmlSpanned(
                    context.getString(R.string.bold_text, dsTimeStr, cTimeStr)
                )

            val dsLateStartStr = context.getString(R.string.late_start)
            val cLateStartStr = horse.result?.lateStart
            // The late-start row exists only when a value is present, so the "-" fallback below
            // applies only to a non-null value.
            if (cLateStartStr == null) {
                itemBinding.footerText.visibility = View.GONE
            } else {
                itemBinding.footerText.visibility = View.VISIBLE
                itemBinding.footerText.text =
                    TextUtils2.toHtmlSpanned(
                        context.getString(
                            R.string.bold_text,
                            dsLateStartStr,
                            TextUtils2.orDefault(cLateStartStr, "-"),
                        )
                    )
            }

            val dsPickStr = context.getString(R.string.pick)
            val cPickStr = TextUtils2.orDefault(horse.pick.toString(), "-")
            itemBinding.labelFour.text =
                TextUtils2.toHtmlSpanned(
                    context.getString(R.string.bold_text, dsPickStr, cPickStr)
                )

            val dsHandicapStr = context.getString(R.string.handicap)
            val cHandicapStr = TextUtils2.orDefault(horse.handicap, "-")
            itemBinding.valueText.text =
                TextUtils2.toHtmlSpanned(
                    context.getString(R.string.bold_text, dsHandicapStr, cHandicapStr)
                )

            val dsPercentageStr = context.getString(R.string.percentage)
            // Only the first agf entry feeds this row; an empty or null list yields "-".
            val cFirstAgfOrderNo = horse.agf?.firstOrNull()?.orderNo
            val cFirstAgfOrderNoTr = TextUtils2.normalize(cFirstAgfOrderNo)
            val cFirstInveCollectionUtilsStr =
                DoubleUtils.decimalOrDefault(horse.agf?.firstOrNull()?.percentage)

            // The row reads "-" when the normalized order number is empty; otherwise, for example,
            // order "1" with percentage text "30" gives "1 - %30".
            val cFirstPercentageText =
                if (cFirstAgfOrderNoTr.isNullOrEmpty()) "-"
                else "$cFirstAgfOrderNoTr - %$cFirstInveCollectionUtilsStr"

            itemBinding.titleText.text =
                TextUtils2.toHtmlSpanned(
                    context.getString(R.string.bold_text, dsPercentageStr, cFirstPercentageText)
                )

            val cSecondAgfSize = horse.agf?.size

            // The second agf row is shown only when the list has at least two entries, which makes
            // the get(1) calls below in range.
            if (cSecondAgfSize != null && cSecondAgfSize > 1) {
                itemBinding.subtitleText.visibility = View.VISIBLE
                val cSecondAgfOrderNoTr = TextUtils2.normalize(horse.agf?.get(1)?.orderNo)
                val cSecondInveCollectionUtilsStr =
                    DoubleUtils.decimalOrDefault(horse.agf?.get(1)?.percentage)

                val cSecondPercentageText =
                    if (cSecondAgfOrderNoTr.isNullOrEmpty()) "-"
                    else "$cSecondAgfOrderNoTr - %$cSecondInveCollectionUtilsStr"

                itemBinding.subtitleText.text =
                    TextUtils2.toHtmlSpanned(
                        context.getString(R.string.bold_text, dsPercentageStr, cSecondPercentageText)
                    )

                val cSecondInveCollectionUtils = horse.agf?.get(1)?.orderNo
                // The colour check uses the raw order number, not the normalized one, and order
                // "1" is painted green.
                if (cSecondInveCollectionUtils == "1") {
                    itemBinding.subtitleText.setTextColor(
                        ContextCompat.getColor(context, R.color.green_page)
                    )
                } else {
                    itemBinding.subtitleText.setTextColor(colorCustomText)
                }
            } else {
                itemBinding.subtitleText.visibility = View.GONE
            }

            val dsLostLengthStr = context.getString(R.string.lost_length)
            val cLostLengthStr = horse.result?.margin

            // The lost-length row follows the same hide-on-null rule as late start.
            if (cLostLengthStr == null) {
                itemBinding.captionText.visibility = View.GONE
            } else {
                itemBinding.captionText.visibility = View.VISIBLE
                itemBinding.captionText.text =
                    TextUtils2.toHtmlSpanned(
                        context.getString(
                            R.string.bold_text,
                            dsLostLengthStr,
                            TextUtils2.orDefault(cLostLengthStr, "-"),
                        )
                    )
            }

            val cResultIn =
                horse.result?.result

            // A running horse's badge is tinted by finishing position through getResultColorRes;
            // any other horse gets the grey desert tint.
            val cResultInColor = ContextCompat.getColor(
                context,
                if (horse.isRunning == true) getResultColorRes(cResultIn) else R.color.desert)
            itemBinding.labelFive.backgroundTintList = ColorStateList.valueOf(cResultInColor)

            // Only the winner's time text takes the winner colour; every other horse resets it to
            // the custom colour for recycling.
            if (cResultIn == 1) {
                itemBinding.labelThree.setTextColor(ContextCompat.getColor(context, R.color.winner))
            } else {
                itemBinding.labelThree.setTextColor(colorCustomText)
            }

            val cFirstAgfInve = horse.agf?.firstOrNull()?.orderNo

            if (cFirstAgfInve == "1") {
                itemBinding.titleText.setTextColor(ContextCompat.getColor(context, R.color.green_page))
            } else {
                itemBinding.titleText.setTextColor(colorCustomText)
            }

            val isFinished = horse.isRunning
            // Horses that do not run are greyed out and marked as such
            if (!BooleanUtils.isTrue(isFinished)) {
                val gray = ContextCompat.getColor(context, R.color.desert)
                val elements = listOf(
                    itemBinding.labelOne,
                    itemBinding.labelTwo,
                    itemBinding.titleText,
                    itemBinding.labelThree,
                    itemBinding.labelFour,
                    itemBinding.valueText,
                    itemBinding.subtitleText,
                    itemBinding.captionText,
                    itemBinding.footerText,
                )
                elements.forEach { it.setTextColor(gray) }

                // Builds the text from the number, a space, the name and the " (Koşmaz)" suffix so
                // that the suffix alone can be styled.
                val SPstrBuilder =
                    SpannableString(
                        TextUtils2.concatString(
                            TextUtils2.prependString(horse.name, "$no "),
                            " (Koşmaz)",
                        )
                    )
                // The span starts 8 characters from the end, which covers "(Koşmaz)" exactly and
                // leaves out the space before it; changing the suffix requires changing this
                // offset.
                val SPstartIndex: Int = SPstrBuilder.length - 8
                val SPendIndex: Int = SPstrBuilder.length
                // The suffix is drawn at 80% of the label's text size, in pastel red.
                val SPalpha = 0.8f
                val SPspanColor: Int = context.getColor(R.color.pastel_red)
                SPstrBuilder.setSpan(RelativeSizeSpan(SPalpha), SPstartIndex, SPendIndex, 0)
                SPstrBuilder.setSpan(ForegroundColorSpan(SPspanColor), SPstartIndex, SPendIndex, 0)

                itemBinding.labelOne.text = SpannedString.valueOf(SPstrBuilder)
                // Replaces the desert tint set above with iron, so non-running badges differ from
                // the grey text.
                itemBinding.labelFive.backgroundTintList =
                    ColorStateList.valueOf(context.getColor(R.color.iron))
            }
        }

        // The listener is set again on every bind, so a recycled card reports the horse it
        // currently shows.
        itemBinding.layoutFirst.setOnClickListener { onHorseDetailClick.invoke(item.horse) }
    }

    /**
     * Maps a finishing position to a badge colour: 1 is the winner colour, 2 to 4 share monaco,
     * and null or any other value falls to bltt.
     */
    fun getResultColorRes(position: Int?): Int =
        when (position) {
            1 -> R.color.winner
            2, 3, 4 -> R.color.monaco
            else -> R.color.bltt
        }
}
