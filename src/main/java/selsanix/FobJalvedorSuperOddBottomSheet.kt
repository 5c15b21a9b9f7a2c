/*
 * Renders a stateless promotional sheet: a full-width banner, an HTML title, an HTML description
 * whose links lead to the campaign, and a close button. The caller decides when the sheet is shown
 * and reacts through the two callbacks, one for the campaign and one for closing.
 */
package selsanix

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.components.text.HtmlTextWithLinks
import app.ui.theme.CommonTextStyles
import components.button.drawButton

@Composable
fun FobJalvedorSuperOddBottomSheet(
  modifier: Modifier = Modifier,
  onGotoCampaignClick: () -> Unit,
  onCloseClick: () -> Unit,
) {
  // Padding comes after the background, so the surface colour spans the full width while the
  // children sit 20dp in from each side.
  Column(
    modifier = modifier
      .fillMaxWidth()
      .background(MaterialTheme.colors.surface)
      .padding(horizontal = 20.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // FillWidth scales the image to the inset width and lets its height follow the aspect ratio;
    // the null description marks it as decorative.
    Image(
      painter = painterResource(R.drawable.img_fob_super_odd),
      contentDescription = null,
      modifier = Modifier.fillMaxWidth(),
      contentScale = ContentScale.FillWidth,
    )

    HtmlTextWithLinks(
      modifier = Modifier.padding(top = 16.dp),
      text = stringResource(R.string.fob_super_odd_title),
      color = MaterialTheme.colors.onSurface,
      style = CommonTextStyles.bold16dp(),
    )

    // Any link in the description opens the campaign
    HtmlTextWithLinks(
      modifier = Modifier.padding(vertical = 22.dp),
      text = stringResource(R.string.fob_super_odd_description),
      color = MaterialTheme.colors.onSurface,
      style = CommonTextStyles.bold16dp(),
      linkColor = MaterialTheme.colors.onSurface,
      onClick = { onGotoCampaignClick() },
    )

    // Only the bottom gap and a fixed 44dp height are set here, so the button's width comes from
    // its own defaults.
    drawButton(
      modifier = Modifier.padding(bottom = 14.dp).height(44.dp),
      text = stringResource(R.string.close),
      onClick = onCloseClick,
    )
  }
}
