/*
 * Checks, under Robolectric, that StreamType's title, disclaimer and logo resources resolve. It
 * also checks that the short-named static fields of ResourceIdsC, ResourceIdsD and ResourceIdsE
 * each name the resource their field name says, of the type paired with their table. Resource
 * names come from Resources.getResourceName, with the package prefix cut off at the colon.
 */
package app.di

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import betting.StreamType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class ResourceTablesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun streamTypeShowsItsTitleLogoAndDisclaimer() {
        assertEquals("TJK", context.getString(StreamType.TJK.title))
        assertEquals("Yayın TAY kaynağından sağlanmaktadır.", context.getString(StreamType.TAY.disclaimer))
        assertNotNull(context.getDrawable(StreamType.FOREIGN_TJK.logo))
    }

    /** Each number the given tables hold is pinned to the resource named for its field, of the table's type. */
    @Test
    fun pinnedIdsNameTheirFieldsResource() {
        for ((table, type) in listOf(ResourceIdsC::class.java to "drawable", ResourceIdsD::class.java to "raw",
                ResourceIdsE::class.java to "string")) {
            // Only fields with names of one or two characters are checked, and the assert below
            // fails if a table has none, so the loop cannot pass with nothing to check.
            val pinned = table.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.name.length <= 2 }
            assertTrue(pinned.isNotEmpty())
            for (field in pinned) {
                // getResourceName returns package:type/entry, so substringAfter(':') leaves
                // type/entry to compare with the table's type and the field name.
                assertEquals("$type/${field.name}", context.resources.getResourceName(field.getInt(null)).substringAfter(':'))
            }
        }
        assertEquals("Altılı Ganyan", context.getString(ResourceIdsE.C0))
        // The longer field name all is checked here on its own, because the length filter above
        // skips it.
        assertEquals("string/all", context.resources.getResourceName(ResourceIdsE.all).substringAfter(':'))
    }
}
