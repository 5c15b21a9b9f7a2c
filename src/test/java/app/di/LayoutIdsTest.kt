/*
 * Checks, under Robolectric, that the static int fields of ResourceIdsB still point at layout
 * resources. It reads every field by reflection and asks the framework for each value's resource
 * type. Where a field shares its name with an R.layout entry, it also requires the same number.
 * Three short-named fields are then pinned to specific layouts.
 */
package app.di

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class LayoutIdsTest {

    /** Every layout id the code holds stays the id of a layout; a name that is a layout's name is that layout's id. */
    @Test
    fun layoutIdsKeepTheirValues() {
        val resources = ApplicationProvider.getApplicationContext<Context>().resources
        // Maps every R.layout field name to its id; getInt(null) works here because these fields
        // are static.
        val layouts = R.layout::class.java.fields.associate { it.name to it.getInt(null) }
        // Instance fields are skipped, because getInt(null) below needs a static field.
        val fields = ResourceIdsB::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) }
        for (field in fields) {
            val value = field.getInt(null)
            assertEquals(field.name, "layout", resources.getResourceTypeName(value))
            // A field whose name matches no layout gives null here, so only the type check above
            // applies to it.
            layouts[field.name]?.let { assertEquals(field.name, it, value) }
        }
        // Short-named fields are not covered by the name match, so three of them are pinned to
        // layouts explicitly.
        assertEquals(R.layout.activity_add_account, ResourceIdsB.a)
        assertEquals(R.layout.activity_tjk_coupon_detail, ResourceIdsB.H)
        assertEquals(R.layout.layout_tjk_wager_loading, ResourceIdsB.B1)
    }
}
