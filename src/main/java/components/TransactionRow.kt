/*
 * Draws one row from strings the caller has already formatted. It keeps no state and does no
 * formatting beyond joining the date and hour with a space. The icon, text column and amount sit
 * in a Row, and a divider under each row separates the entries when rows are stacked in a list.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/**
 * One account movement: its type icon, title and description, date and hour, and the amount in
 * its sign's colour; a super-odd winning has its title in the accent colour.
 */
@Composable
fun state(
    title: String,
    date: String,
    hour: String,
    description: String,
    iconRes: Int,
    amount: String,
    amountColor: Color,
    isSuperOdd: Boolean
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative.
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(32.dp))
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the text column all the width the icon and amount leave, which
            // keeps the amount against the end edge.
            Column(modifier = Modifier.weight(1f)) {
                // Color.Unspecified falls back to the surrounding content colour, so only
                // super-odd titles change colour.
                Text(text = title, fontSize = 14.sp, fontWeight = FontWeight.Bold, color = if (isSuperOdd) AppColors.accent else Color.Unspecified)
                // An empty description is skipped, so no blank line appears.
                if (description.isNotEmpty()) Text(text = description, fontSize = 12.sp, color = AppColors.steel)
                Text(text = "$date $hour", fontSize = 12.sp, color = AppColors.steel)
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(text = amount, fontSize = 14.sp, fontWeight = FontWeight.Bold, color = amountColor)
            }
        }
        HorizontalDivider(color = AppColors.fogLight)
    }
}
