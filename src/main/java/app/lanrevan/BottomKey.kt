/*
 * Secondary sort key giving an entry's bottom coordinate, which breaks ties between equal tops.
 */
package app.lanrevan

import android.os.Build
import androidx.annotation.RequiresApi

@get:RequiresApi(Build.VERSION_CODES.S)
internal val BottomKey = { it: ScrollEntry -> it.bounds().bottom() }
