/*
 * Checks the HMS availability check against Robolectric's package manager: it reports false until
 * the HMS Core package is installed in the shadow, and false for a null context, as does the GMS
 * check.
 */
package app.support

import android.content.Context
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceAvailabilityTest {

    @Test
    fun huaweiServicesCountOnlyWithHmsCoreInstalled() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertFalse(ServiceAvailability.isHmsAvailable(context))
        assertFalse(ServiceAvailability.isHmsAvailable(null))
        // Installing a bare PackageInfo with this package name is enough to turn the check true.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        assertTrue(ServiceAvailability.isHmsAvailable(context))
        assertFalse(ServiceAvailability.isGmsAvailable(null))
    }
}
