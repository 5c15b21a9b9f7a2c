/*
 * Primary sort key giving an entry's top value, compared before BottomKey.
 */
package app.lanrevan

import android.os.Build
import androidx.annotation.RequiresApi

@get:RequiresApi(Build.VERSION_CODES.S)
internal val TopKey = { it: ScrollEntry -> it.top() }
