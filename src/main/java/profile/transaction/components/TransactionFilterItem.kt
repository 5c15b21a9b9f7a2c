/*
 * Draws a bordered, rounded tile with an icon beside two stacked lines of text. It holds no state:
 * the caller supplies both texts and the click handler, and must pass a new body after the user
 * picks another value.
 */
package profile.transaction.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/**
 * One filter tile of the account movements: its [icon], what it filters ([title]) and the value
 * chosen ([body]); a tap opens the filter's sheet.
 */
@Composable
fun TransactionFilterItem(
    modifier: Modifier = Modifier,
    title: String,
    body: String,
    icon: Int,
    onClick: () -> Unit
) {
    // Giving Surface the onClick makes the whole tile, padding included, the touch target, and the
    // 8dp rounded shape bounds its outline.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, AppColors.fogLight)
    ) {
        // 12dp inside the border, and vertical centring keeps the 20dp icon level with the
        // two-line column.
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // icon must be a drawable resource id for painterResource to load. Its null
            // contentDescription makes accessibility services skip the icon and read only the two
            // texts.
            Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                // The title is small and steel-coloured, and the value below is 14sp bold, so the
                // current choice carries the emphasis.
                Text(text = title, fontSize = 12.sp, color = AppColors.steel)
                Text(text = body, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
