/*
 * Holds the TV screen's immutable UI state in one data class, so each change is made by copying it
 * with new values.
 */
package app.tv2

import app.support2.AppConfig
import app.util2.normalizeUrl
import androidx.compose.ui.geometry.Rect as FrameRect
import betting.StreamType

/**
 * By default the TJK stream is selected with its configured URL passed through normalizeUrl, the
 * race list is empty, the focused race index is -1 and there is no frame rectangle.
 */
data class TvUiState(
    val balance: String = "",
    val isFullScreen: Boolean = false,
    val selectedStreamType: StreamType = StreamType.TJK,
    val selectedStreamUrl: String = AppConfig.tv.tjkTv.normalizeUrl(),
    val focusedRaceIndex: Int = -1,
    val raceList: List<Any> = emptyList(),
    val lastTvController: TvController = TvController.NONE,
    val tvFrameRect: FrameRect? = null
)
