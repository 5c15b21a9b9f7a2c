/*
 * Builds the custom EditText with and without a bold textStyle attribute and compares each
 * typeface with the font that ResourcesCompat loads for the matching resource.
 */
package com.belvavik.android.presentation.views

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import resources.Fonts

@RunWith(RobolectricTestRunner::class)
class CustomFontEditTextTest {

    /** A field the layout asks to be bold is set in the app's bold font; any other in the regular font. */
    @Test
    fun textStyleChoosesTheAppFont() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The attribute set holds only textStyle=bold and goes through the two-argument
        // constructor, as an inflated layout would.
        val bold = CustomFontEditText(context, Robolectric.buildAttributeSet().addAttribute(android.R.attr.textStyle, "bold").build())
        val plain = CustomFontEditText(context, Robolectric.buildAttributeSet().build())
        assertEquals(ResourcesCompat.getFont(context, Fonts.bold), bold.typeface)
        assertEquals(ResourcesCompat.getFont(context, Fonts.regular), plain.typeface)
        // If both resources gave the same typeface, the two equality checks would still pass; this
        // check rules that out.
        assertNotEquals(bold.typeface, plain.typeface)
    }
}
