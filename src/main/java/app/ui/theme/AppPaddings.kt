/*
 * Turns each padding step of the Java values into a PaddingShape, a single object that works both
 * as padding and as a clip shape. It then names the shapes the screens ask for after those steps.
 * PaddingShape hands padding calls to the given PaddingValues and outline calls to a
 * RoundedCornerShape whose radius is the top padding, so a step with unequal sides still rounds by
 * its top. AppShapes reads only from AppPaddings, so changing a step changes every name on it.
 */
package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.ui.theme.values.AppPaddings as Values

/**
 * One step of app/ui/theme/values/AppPaddings. The screens use a step both as padding and as the corner
 * shape of a box (`clip(AppPaddings.paddingXs)`), so it is both: the given padding values, and rounded
 * corners of the same size.
 */
class PaddingShape(val values: PaddingValues) :
    PaddingValues by values,
    Shape by RoundedCornerShape(values.calculateTopPadding())

/**
 * The steps are built once, on first use; every getter below returns those same instances.
 */
object AppPaddings {
    val paddingXs = PaddingShape(Values.paddingXs)
    val paddingS = PaddingShape(Values.paddingS)
    val paddingM = PaddingShape(Values.paddingM)
    val paddingL = PaddingShape(Values.paddingL)

    val cardShape: Shape get() = paddingS
    val imageShape: Shape get() = paddingXs
    val dotShape: Shape get() = CircleShape

    /**
     * Passes the Dp's raw float to the values side.
     */
    fun paddingStartTop(value: Dp): PaddingValues = Values.paddingStartTop(value.value)
    fun paddingEndBottom(value: Dp): PaddingValues = Values.paddingEndBottom(value.value)
}

/** The corner shapes the screens name, each one of the AppPaddings steps. */
object AppShapes {
    val small: Shape get() = AppPaddings.paddingXs
    val roundedXs: Shape get() = AppPaddings.paddingXs
    val roundedS: Shape get() = AppPaddings.paddingS
    val rounded: Shape get() = AppPaddings.paddingS
    val roundedCorner: Shape get() = AppPaddings.paddingS
    val roundedShape: Shape get() = AppPaddings.paddingS
    val card: Shape get() = AppPaddings.paddingS
    val cardShape: Shape get() = AppPaddings.paddingS
    val bannerShape: Shape get() = AppPaddings.paddingS
    val iconShape: Shape get() = AppPaddings.paddingXs
    val tabShape: Shape get() = AppPaddings.paddingXs
    val indicatorShape: Shape get() = AppPaddings.paddingXs
    val badge: Shape get() = CircleShape

    fun fieldShape(): Shape = AppPaddings.paddingXs
    fun dialogShape(): Shape = AppPaddings.paddingM
    /**
     * Without the JvmName this function's JVM name, getRounded, would clash with the getter of the
     * rounded property.
     */
    @JvmName("roundedShape") fun getRounded(): Shape = rounded
}
