/*
 * Shows a two-page tutorial sheet that swaps between its pages with a local flag. A title sits
 * above the current page image. The second page also shows a line of text with one clickable word
 * that leads to the game rules, and a row at the bottom holds a page toggle and a close button.
 * Both callbacks come from the caller, and the sheet keeps no state beyond the current page.
 */
package selsanix

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.CommonTextStyles
import components.button.drawButton
import components.button.drawOutlinedButton

@Composable
fun FobTutorialBottomSheet(
  modifier: Modifier = Modifier,
  onCloseClick: () -> Unit,
  fobGameRuleClick: () -> Unit,
) {
  // True means the first page is shown. Because of remember, the flag survives recomposition, but
  // the sheet starts on the first page again each time it re-enters composition.
  val expanded = remember { mutableStateOf(true) }

  Column(
    modifier = modifier
      .fillMaxWidth()
      .background(MaterialTheme.colors.surface),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
      text = stringResource(R.string.fob_tutorial_title),
      modifier = Modifier.padding(bottom = 16.dp),
      color = MaterialTheme.colors.onSurface,
      style = CommonTextStyles.regular16dp(),
    )

    // Only one page image is composed at a time, and the rules link exists only while the second
    // page is shown.
    if (expanded.value) {
      Image(
        painter = painterResource(R.drawable.img_fob_tutorial_first_page),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        contentScale = ContentScale.FillWidth,
      )
    } else {
      Image(
        painter = painterResource(R.drawable.img_fob_tutorial_second_page),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        contentScale = ContentScale.FillWidth,
      )
      // Closes the sheet before opening the game rules
      ClickableText(
        fobGameRuleClick = {
          onCloseClick()
          fobGameRuleClick()
        },
      )
    }

    // Both buttons have weight 0.5, so they split the row's width equally once the 12dp gap and
    // 16dp side padding are taken out.
    Row(
      modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
      horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      // Its label names the action for the current page, and each click flips the flag, so the
      // sheet moves back and forth between the two pages.
      drawOutlinedButton(
        modifier = Modifier.weight(0.5f),
        text = if (expanded.value) stringResource(R.string.fob_tutorial_first_page_button) else stringResource(R.string.fob_tutorial_second_page_button),
        onClick = { expanded.value = !expanded.value },
      )

      drawButton(
        modifier = Modifier.weight(0.5f),
        text = stringResource(R.string.close),
        onClick = onCloseClick,
      )
    }
  }
}

/**
 * Builds a text with a single clickable link from a string resource and passes link clicks to the
 * given callback; the rest of the text does not react to clicks.
 */
@Composable
fun ClickableText(fobGameRuleClick: () -> Unit) {
  val text = stringResource(R.string.fob_game_rule_link_text)
  val annotatedText = buildAnnotatedString {
    append(text)

    val linkStyles = TextLinkStyles(
      style = SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline),
    )
    // Only the word "buradan" inside the text is clickable
    addLink(
      LinkAnnotation.Clickable(
        tag = "buradan",
        styles = linkStyles,
        linkInteractionListener = {
          fobGameRuleClick()
        },
      ),
      start = text.indexOf("buradan"),
      end = text.indexOf("buradan") + 7,
    )
  }

  // The wide 72dp side padding narrows the line so that the centred text wraps inside the sheet.
  Text(
    text = annotatedText,
    modifier = Modifier.padding(horizontal = 72.dp, vertical = 32.dp),
    textAlign = TextAlign.Center,
    style = CommonTextStyles.bold16dp(),
  )
}
