/*
 * Holds a picture-in-picture flag plus, only when the secondary constructor is used, a
 * Configuration; reading configuration otherwise throws.
 */
package app.config

import android.content.res.Configuration

public class PipModeInfo(public val inPipMode: Boolean) {
    public lateinit var configuration: Configuration
    public constructor(inPipMode: Boolean, newConfig: Configuration) : this(inPipMode) {
        this.configuration = newConfig

    }
}
