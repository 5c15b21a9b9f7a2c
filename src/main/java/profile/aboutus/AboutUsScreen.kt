/*
 * Builds an about screen with Jetpack Compose. AboutUsScreen sets the system bars, then wraps a
 * Scaffold in AppTheme, with a top bar whose back icon calls onBackClick and a bottom bar filled
 * by BottomInfoBar. The Scaffold's inner padding goes to AboutUsContent. That column shows a
 * tinted logo, a centred heading, a divider and six label/content pairs, each drawn by
 * AboutUsContentText. No state is kept, and all text comes from string resources.
 */
package profile.aboutus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.di.StringRes
import app.support.UiHelper
import app.ui.components.AppTopBar
import topbar.NavigationIcon
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import app.ui.theme.SetSystemBars

@Composable
fun AboutUsContent(modifier: Modifier) {
    // One Float serves as both the side margin and the top gap above the logo, heading and
    // divider, and it is turned into dp at each use.
    val startEndPadding = 20f
    // Background and padding come after verticalScroll, so they belong to the scrolled content and
    // move with it. Padding comes after background, so the margins are tinted too.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .background(ColorPalette.paletteColor9)
            .padding(horizontal = startEndPadding.dp)
            .padding(top = startEndPadding.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The align call overrides the column's Start alignment for the logo alone. A null
        // contentDescription leaves the image out of accessibility services.
        Image(
            painter = painterResource(DrawableRes.aboutUsLogo),
            contentDescription = null,
            modifier = Modifier
                .size(width = 165.dp, height = 40.dp)
                .align(Alignment.CenterHorizontally),
            colorFilter = ColorFilter.tint(ColorPalette.paletteColor11)
        )

        Text(
            text = stringResource(StringRes.aboutUsHeading),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = startEndPadding.dp),
            textAlign = TextAlign.Center,
            style = CommonTextStyles.semibold18dp()
        )

        // Padding comes before background, so the 20 dp gap above the divider keeps the page
        // colour and only the divider's own area gets paletteColor29.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = startEndPadding.dp)
                .background(color = ColorPalette.paletteColor29)
        )

        // The five text sections are identical in layout and differ only in their label and
        // content resources, shown in this order.
        AboutUsContentText(
            labelText = stringResource(StringRes.firstSectionLabel),
            contentText = stringResource(StringRes.firstSectionContent)
        )
        AboutUsContentText(
            labelText = stringResource(StringRes.secondSectionLabel),
            contentText = stringResource(StringRes.secondSectionContent)
        )
        AboutUsContentText(
            labelText = stringResource(StringRes.thirdSectionLabel),
            contentText = stringResource(StringRes.thirdSectionContent)
        )
        AboutUsContentText(
            labelText = stringResource(StringRes.fourthSectionLabel),
            contentText = stringResource(StringRes.fourthSectionContent)
        )
        AboutUsContentText(
            labelText = stringResource(StringRes.fifthSectionLabel),
            contentText = stringResource(StringRes.fifthSectionContent)
        )

        // The version entry passes two format arguments to the versionContent template: the
        // version name, and the version code converted to a String.
        AboutUsContentText(
            labelText = stringResource(StringRes.versionLabel),
            contentText = stringResource(
                StringRes.versionContent,
                UiHelper.getVersionName(),
                UiHelper.getVersionCode().toString()
            )
        )
    }
}

/**
 * Draws a bold label with a 20 dp gap above it. Under the label, regular body text sits 5 dp below
 * and is indented 20 dp from the start, so each body reads as nested under its label. The modifier
 * only affects the outer column, and the callers here leave it at its default.
 */
@Composable
fun AboutUsContentText(
    modifier: Modifier = Modifier,
    labelText: String,
    contentText: String,
) {
    val startEndPadding = 20f
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = labelText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = startEndPadding.dp),
            style = CommonTextStyles.bold16dp()
        )

        Text(
            text = contentText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp)
                .padding(start = startEndPadding.dp),
            style = CommonTextStyles.regular14dp()
        )
    }
}

@Composable
fun AboutUsScreen(
    onBackClick: () -> Unit,
) {
    // This is a plain call in the composable body, made before AppTheme, so it runs whenever
    // AboutUsScreen recomposes.
    SetSystemBars(
        darkIconsFallingBack = false
    )

    AppTheme {
        // Scaffold measures the top and bottom bars and reports their space as paddingValues.
        // AboutUsContent applies that padding ahead of its scroll modifier, so no content lies
        // under either bar.
        Scaffold(
            topBar = {
                AppTopBar(
                    title = stringResource(StringRes.aboutUsTitle),
                    navigationIcon = {
                        NavigationIcon(onClick = onBackClick)
                    }
                )
            },
            bottomBar = {
                BottomAppBar(
                    containerColor = AppColors.deepGreen,
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // The bar's contentPadding is zero, so BottomInfoBar's own 36 dp horizontal
                    // padding alone sets the inset. Its deepGreen background matches the bar's
                    // container colour.
                    BottomInfoBar()
                }
            }
        ) { paddingValues ->
            AboutUsContent(Modifier.padding(paddingValues))
        }
    }
}

@Composable
fun BottomInfoBar() {
    val startEndPadding = 36f

    // The row is fixed at 80 dp high, and the icon and text are centred vertically within it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(AppColors.deepGreen)
            .padding(horizontal = startEndPadding.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(DrawableRes.bottomBarIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )

        Spacer(modifier = Modifier.width(10.dp))

        // weight(1f) gives the text all the width left after the 24 dp icon and 10 dp spacer, so
        // long text wraps inside the row.
        Text(
            text = stringResource(StringRes.bottomInfoText),
            modifier = Modifier.weight(1f),
            color = ColorPalette.paletteColor9,
            style = CommonTextStyles.regular14dp()
        )
    }
}
