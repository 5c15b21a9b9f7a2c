/*
 * Shows a titled, single-choice list of run bets as radio-style rows. The list keeps no selection
 * of its own: the checked row is whichever item's `id` equals the `selectedId` passed in. A tap
 * only hands that `FobRunBet` to `onClick`, so the caller must supply a new `selectedId` for the
 * check mark to move.
 */
package fob.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvavik.android.models.fob.FobRunBet
import androidx.compose.foundation.clickable
import app.di.DrawableRes
import resources.StringRes
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import theme.DividerColor

@Composable
fun FobRunBetList(
    modifier: Modifier = Modifier,
    selectedId: Int,
    list: List<FobRunBet>,
    onClick: (FobRunBet) -> Unit
) {
    // `Arrangement.Center` only has a visible effect when the caller's modifier makes the column
    // taller than its content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = 20.dp, end = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(id = StringRes.fob_run_bets_title),
            modifier = Modifier.padding(bottom = 20.dp),
            style = CommonTextStyles.bold22dp()
        )

        // Every item adds a row and a divider, including a divider after the last item. An empty
        // list leaves only the title. If two items share the selected `id`, both show as checked.
        list.forEach { run ->
            // Seçili koşu için işaretli ikon
            val icon = if (selectedId == run.id) DrawableRes.ic_radio_checked else DrawableRes.ic_radio_unchecked

            // The whole 40dp row is the tap target, not just the icon. Tapping the row that is
            // already selected still calls `onClick`.
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .clickable { onClick(run) },
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp)
                )

                Text(
                    text = run.name,
                    color = AppColors.getDeepGreen(),
                    style = CommonTextStyles.regular14dp()
                )

            }

            // One divider follows each row, so the list ends with a line under the last item.
            HorizontalDivider(color = DividerColor)
        }
    }
}
