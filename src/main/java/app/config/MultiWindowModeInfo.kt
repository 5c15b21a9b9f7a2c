/*
 * Carries whether the app is in multi-window mode and, only via the two-argument constructor, the
 * new Configuration; reading configuration otherwise throws.
 */
package app.config

import android.content.res.Configuration

public class MultiWindowModeInfo(public val inMultiWindowMode: Boolean) {
    public lateinit var configuration: Configuration

    public constructor(inMultiWindowMode: Boolean, newConfig: Configuration) : this(inMultiWindowMode) {
        this.configuration = newConfig
    }
}
