package com.belvavik.android.presentation.ui.authentication

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DatePickerBinding
import app.databinding.HeaderItemBinding
import app.databinding.RegisterFormBinding
import app.support2.AppConfig
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.authentication.occupation.SelectOccupationBottomSheet
import com.belvavik.android.presentation.ui.authentication.register.RegisterActivity
import com.belvavik.android.presentation.views.checked
import dialogs.DatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Becoming a member through the register screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RegisterJobTest : StandInJobTest() {
    /** The occupation sheet open when the system recreates the form closes, as its list and choice came from the form. */
    @Test
    fun aRecreatedOccupationSheetCloses() {
        val controller = Robolectric.buildActivity(RegisterActivity::class.java).setup()
        settle { controller.get().binding.titleText.text.isNotEmpty() }
        controller.get().binding.titleText.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<SelectOccupationBottomSheet>().size)
        controller.recreate()
        val sheets = { controller.get().supportFragmentManager.fragments.filterIsInstance<SelectOccupationBottomSheet>() }
        settle { sheets().isEmpty() }
        assertEquals(emptyList<SelectOccupationBottomSheet>(), sheets())
    }

    /**
     * The form filled in as a person does (birth date from the picker, occupation from the sheet, the terms ticked):
     * the server creates the member with the contract versions the screen loaded, and the screen, logged in, finishes.
     */
    @Test
    fun aFilledFormCreatesTheMemberAndLogsIn() {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val form = screen.binding
        settle { form.titleText.text.isNotEmpty() }
        fill(form)

        form.titleText.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<SelectOccupationBottomSheet>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(com.belvavik.android.R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        clickable(list.findViewHolderForAdapterPosition(1)!!.itemView).performClick()
        settle { form.submitButton.isEnabled }

        form.submitButton.performClick()
        settle { screen.isFinishing }
        val member = seed.getAsJsonArray("members").map { it.asJsonObject }.single { it.get("username").asString == "23456789012" }
        assertEquals("Ece Kaya", member.get("fullName").asString)
        assertEquals("5554443322", member.get("mobileNumber").asString)
        assertEquals(2, member.get("occupationId").asInt)
        assertTrue(BelvavikApp.isLoggedIn())
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /** With the config's occupation field off, the form filled in without one is sent and the member logged in. */
    @Test
    fun withTheOccupationFieldOffTheFormIsSentWithoutOne() {
        AppConfig.common = AppConfig.common.copy(occupation = false)
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        fill(screen.binding)
        settle { screen.binding.submitButton.isEnabled }
        assertTrue(screen.binding.submitButton.isEnabled)
        screen.binding.submitButton.performClick()
        settle { screen.isFinishing }
        assertTrue(BelvavikApp.isLoggedIn())
    }

    /** A new member's details typed in as a person does (the birth date from the picker) and the terms ticked. */
    private fun fill(form: RegisterFormBinding) {
        form.firstLayout.editText!!.setText("Ece")
        form.secondLayout.editText!!.setText("Kaya")
        form.thirdLayout.editText!!.setText("23456789012")
        form.fourthLayout.editText!!.requestFocus()
        ShadowLooper.idleMainLooper()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        DataBindingUtil.getBinding<DatePickerBinding>(picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            .firstButton.performClick()
        assertTrue(form.fourthLayout.editText!!.text.isNotEmpty())
        form.fifthLayout.editText!!.setText("ece@example.com")
        form.sixthLayout.editText!!.setText("5554443322")
        form.seventhLayout.editText!!.setText("Kaya2468x")
        DataBindingUtil.getBinding<HeaderItemBinding>(form.firstCheckBox.getChildAt(0))!!.icon.performClick()
        assertTrue(form.firstCheckBox.checked)
    }

    private fun clickable(view: View): View =
        if (view.hasOnClickListeners() || view !is ViewGroup) view
        else (0 until view.childCount).map { clickable(view.getChildAt(it)) }.firstOrNull { it.hasOnClickListeners() } ?: view
}
