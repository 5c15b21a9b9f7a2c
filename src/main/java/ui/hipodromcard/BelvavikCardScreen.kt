/*
 * Renders a screen where the user enters a card code and confirms it, and switches to a success
 * view once the result reports success. BelvavikCardScreen holds no state of its own. It reads
 * everything from BelvavikCardUiState and passes each user action out through a callback, so the
 * caller owns every state change. The branch depends on uiState.result?.status: SUCCESS shows
 * SuccessContent, and anything else keeps the entry form. The form also carries the error dialog
 * and the rules text. Both branches are drawn inside BelvavikTheme, after ConfigureSystemBars has
 * been called.
 */
package ui.hipodromcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.di.ResourceIdsE
import app.network.DataState
import app.ui.dialog.ErrorDialog
import app.ui.dropdown.BelvavikTextField
import app.ui.theme.CommonTextStyles
import app.ui.theme.ConfigureSystemBars
import app.ui.theme.BelvavikTheme
import topbar.BelvavikTopBar
import topbar.NavigationIcon
import topbar.TopBarText
import components.button.BelvavikButton
import components.button.OutlinedBelvavikButton

@Composable
fun BelvavikCardScreen(
    uiState: BelvavikCardUiState,
    onCodeChange: (String) -> Unit,
    onButtonClick: () -> Unit,
    onBackClick: () -> Unit,
    onGoToHomeClick: () -> Unit,
    onPlayClick: () -> Unit,
    onClearDialog: () -> Unit
) {
    ConfigureSystemBars()
    BelvavikTheme {
        // The result is nullable, so the else branch covers both the case where no result exists
        // yet and any status other than SUCCESS. Only SUCCESS replaces the form.
        when (uiState.result?.status) {
            DataState.Status.SUCCESS -> SuccessContent(
                uiState = uiState,
                onGoToHomeClick = onGoToHomeClick,
                onPlayClick = onPlayClick
            )

            else -> BelvavikCardContent(
                uiState = uiState,
                onCodeChange = onCodeChange,
                onButtonClick = onButtonClick,
                onClearDialog = onClearDialog,
                onBackClick = onBackClick
            )
        }
    }
}

/**
 * Builds the entry form inside a Scaffold. The top bar holds back navigation and the balance. The
 * body is a scrolling column with the card image, the code field, the confirm button and the rules
 * text.
 */
@Composable
private fun BelvavikCardContent(
    modifier: Modifier = Modifier,
    uiState: BelvavikCardUiState,
    onCodeChange: (String) -> Unit,
    onButtonClick: () -> Unit,
    onClearDialog: () -> Unit,
    onBackClick: () -> Unit
) {
    // In the body, the fixed 20dp padding comes before the Scaffold's inner padding, and both sit
    // inside the scroll container. The two insets therefore add up and scroll with the content.
    // For example, with a 64dp top inset, the image starts 84dp below the top.
    Scaffold(
        topBar = {
            BelvavikTopBar(
                title = stringResource(ResourceIdsE.belvavik_card),
                navigationIcon = { NavigationIcon(onClick = onBackClick) },
                titleContent = {
                    // The balance is only shown when it is not empty
                    uiState.balance.takeIf { it.isNotEmpty() }
                        ?.let { TopBarText(text = it) }
                }
            )
        }
    ) { paddingValues: PaddingValues ->
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .padding(all = 20.dp)
                .padding(paddingValues = paddingValues),
            verticalArrangement = Arrangement.Top,
        ) {
            // The dialog stays shown for as long as uiState.error is non-null. Dismissing it only
            // calls onClearDialog, so the caller must clear the error in state for the dialog to
            // close. A null inner error passes a null message.
            if (uiState.error != null) {
                ErrorDialog(
                    message = uiState.error.error?.message,
                    onDismiss = {
                        onClearDialog()
                    }
                )
            }
            Image(
                painter = painterResource(DrawableRes.belvavik_card_icon),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            // The field shows uiState.code and sends each edit to onCodeChange. What it displays
            // is whatever the caller writes back into state.
            BelvavikTextField(
                modifier = Modifier.padding(vertical = 15.dp),
                value = uiState.code,
                hint = stringResource(ResourceIdsE.enter_your_belvavik_card_code),
                onValueChange = onCodeChange
            )
            // The button's state comes straight from uiState.buttonState and is not derived here.
            BelvavikButton(
                text = stringResource(ResourceIdsE.confirm_code),
                style = CommonTextStyles.semibold14dp(),
                buttonState = uiState.buttonState,
                onClick = { onButtonClick() }
            )
            // TextContent receives the same modifier that was passed to BelvavikCardContent.
            // Anything a caller adds to it is therefore applied to both the outer column and the
            // rules column.
            TextContent(modifier = modifier)
        }
    }
}

/**
 * Shows a centred confirmation view with the success image, the result's info text, a primary
 * action to play and an outlined action to go home. It fills the screen and paints the theme
 * background itself, because it is not wrapped in a Scaffold.
 */
@Composable
fun SuccessContent(
    modifier: Modifier = Modifier,
    uiState: BelvavikCardUiState,
    onPlayClick: () -> Unit,
    onGoToHomeClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(DrawableRes.successful_payment),
            contentDescription = null,
            modifier = Modifier.size(70.dp)
        )
        // Falls back to an empty string when the result, its data or info is null. The Text is
        // still laid out, so its 30dp top padding stays.
        Text(
            text = uiState.result?.data?.info ?: "",
            modifier = Modifier.padding(top = 30.dp),
            textAlign = TextAlign.Center,
            style = CommonTextStyles.bold14dp()
        )
        // No buttonState is passed, so this button uses the component's default state, unlike the
        // confirm button on the form.
        BelvavikButton(
            modifier = Modifier.padding(top = 70.dp),
            text = stringResource(ResourceIdsE.play_now),
            style = CommonTextStyles.semibold14dp(),
            onClick = { onPlayClick() }
        )
        OutlinedBelvavikButton(
            modifier = Modifier.padding(top = 10.dp),
            text = stringResource(ResourceIdsE.go_to_home),
            style = CommonTextStyles.semibold14dp(),
            onClick = { onGoToHomeClick() }
        )
    }
}

/**
 * Static rules text made of two headings in the primary colour, each followed by a body paragraph.
 * All the text comes from string resources, and there is 10dp between a heading and its paragraph
 * and 20dp before the second heading.
 */
@Composable
private fun TextContent(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(top = 30.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(ResourceIdsE.rules_of_use),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.primary,
            style = CommonTextStyles.bold12dp()
        )
        Text(
            text = stringResource(ResourceIdsE.first_rule),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            style = CommonTextStyles.regular14dp()
        )
        Text(
            text = stringResource(ResourceIdsE.warnings),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            color = MaterialTheme.colorScheme.primary,
            style = CommonTextStyles.bold12dp()
        )
        Text(
            text = stringResource(ResourceIdsE.second_rule),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            style = CommonTextStyles.regular14dp()
        )
    }
}
