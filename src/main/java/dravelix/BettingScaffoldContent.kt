/*
 * Builds the betting top bar with a title and subtitle from string resources, a back icon that
 * calls onBack, a tinted tutorial icon and a balance slot. The jalvedor flag is a MutableState
 * passed in from outside, so a write made through the tutorial icon reaches any composable that
 * reads the same instance. The balance comes from the uiState given at construction.
 */
package dravelix

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.agf.DraveLixUiState
import app.ui.components.BalanceText
import topbar.BelvavikTopBar
import topbar.NavigationIcon
import app.ui.modifier.noRippleClickable
import app.ui.theme.ColorPalette

/**
 * Builds the betting top bar from the shared jalvedor flag, a back callback and the current UI
 * state.
 */
internal class BettingScaffoldContent(
    private val jalvedor: MutableState<Boolean>,
    private val onBack: () -> Unit,
    private val uiState: DraveLixUiState,
) {
    @Composable
    fun content(){
        BelvavikTopBar(
            title = stringResource(id = R.string.agf_betting_title),
            subtitle = stringResource(id = R.string.agf_betting_subtitle),
            actionContent = {
                Image(
                    painter = painterResource(id = R.drawable.ic_tutorial),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = 8.dp
                        )
                        .size(14.dp)
                        .noRippleClickable {
                            // noRippleClickable makes the 14 dp icon the tap target, and a tap
                            // makes the same setJalvedorVisible call as the body's run-info
                            // callback.
                            setJalvedorVisible(jalvedor = jalvedor, visible = true)
                        },
                    colorFilter = ColorFilter.tint(ColorPalette.paletteColor22)
                )
            },
            navigationIcon = {
                NavigationIcon(
                    onClick = onBack
                )
            },
            titleContent = {
                uiState.balance.takeIf { balance -> balance.isNotEmpty() }?.let {
                    // takeIf gives null for an empty balance string, so let is skipped and the
                    // title slot emits nothing; any non-empty text is shown as is.
                    BalanceText(text = it)
                }
            }
        )
    }
}
