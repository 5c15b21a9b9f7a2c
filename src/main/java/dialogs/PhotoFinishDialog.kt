/*
 * Shows a photo-finish image, with an optional hippodrome name, date and run number. The Launcher
 * companion stores those values in static fields and then creates and shows a new dialog, whose
 * onCreate reads them. Because the fields are shared, each show uses the values from the latest
 * showWithDate or showWithRaceName call. The close button only dismisses.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.databinding.ItemCardBindingBase
import app.di.StringRes
import app.di.StyleRes
import app.util2.formatTimestamp
import app.util2.loadUrlInto
import app.util2.orDefault
import com.belvavik.android.BelvavikApp

/**
 * The dialog is built on the current activity taken from BelvavikApp rather than a passed-in one.
 */
class PhotoFinishDialog : BaseDialog(BelvavikApp.currentActivity, StyleRes.popupDialogTheme) {

    /**
     * These fields live in the companion, so they outlast any one dialog and are read by whichever
     * instance is created next.
     */
    companion object Launcher {
        private var defaultDate: String? = null
        private var hippodromeName: String? = null
        private var photoFinishUrl: String? = null
        private var raceDate: Long? = null
        private var runNumber: Int? = null

        fun create(): PhotoFinishDialog = PhotoFinishDialog()

        /**
         * This leaves defaultDate as an earlier showWithRaceName set it. onCreate only uses
         * defaultDate when raceDate is null.
         */
        fun showWithDate(
            hippodromeName: String?, raceDate: Long?,
            photoFinishUrl: String?, runNumber: Int?,
        ) {
            this.hippodromeName = hippodromeName
            this.raceDate = raceDate
            this.photoFinishUrl = photoFinishUrl
            this.runNumber = runNumber
            create().show()
        }

        /**
         * Clears raceDate, so a raceDate from an earlier showWithDate does not win over
         * defaultDate.
         */
        fun showWithRaceName(
            hippodromeName: String? = null, defaultDate: String? = null,
            photoFinishUrl: String? = null, runNumber: Int? = null,
        ) {
            this.hippodromeName = hippodromeName
            this.raceDate = null
            this.defaultDate = defaultDate
            this.photoFinishUrl = photoFinishUrl
            this.runNumber = runNumber
            create().show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        val binding = ItemCardBindingBase.inflate(inflater)
        setContentView(binding.root)
        if (hippodromeName != null) {
            binding.subtitleTwo.visibility = View.VISIBLE
            binding.subtitleTwo.text = hippodromeName
        }
        // A non-null raceDate is formatted as dd.MM.yyyy and takes precedence. Otherwise
        // defaultDate is shown, passed through orDefault.
        binding.subtitleOne.text = raceDate?.let { raceDate -> formatTimestamp(raceDate, "dd.MM.yyyy") }
            ?: defaultDate.orDefault()
        if (runNumber != null) {
            binding.dividerMiddle.visibility = View.VISIBLE
            binding.subtitleThree.visibility = View.VISIBLE
            // runNumber goes into the runNumberFormat resource as a string, so 5 becomes "5".
            binding.subtitleThree.text = context.getString(StringRes.runNumberFormat, runNumber.toString())
        }
        // The info section is hidden when there is no name or run number and both dates are
        // missing.
        if (hippodromeName == null && runNumber == null && (raceDate == null && defaultDate == null)) {
            binding.dividerTop.visibility = View.GONE
            binding.dividerBottom.visibility = View.GONE
            binding.cardLayout.visibility = View.GONE
        }
        binding.iconImage.loadUrlInto(photoFinishUrl)
        binding.actionButton.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }
}
