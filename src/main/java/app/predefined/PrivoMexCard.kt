/*
 * Lays out PrivoMex cards with Compose: PrivoMexCard picks a card composable for each
 * PrivoMexCardUiModel subtype and passes the matching click callback on. The other functions are
 * shared parts. One draws a ringed round avatar. One draws a bottom block of three key/value pairs
 * with an action button. One adds a rounded border and clip to any modifier.
 * PrivoMexBottomProperties places the first two pairs in equal halves split by a vertical divider,
 * the third pair on its own line, then the button. It relies on the private
 * PrivoMexBottomPropertiesText to stack or inline each pair.
 */
package app.predefined

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.ui.theme.cardShape
import com.belvavik.android.models.privomex.PrivoMexCardUiModel
import com.belvavik.android.models.privomex.PrivoMexRace
import components.button.drawButton
import presentation.components.common.CircleImage

/**
 * The size argument is a dp count. The border's corner radius equals the full side, and Compose
 * clamps corner radii to half the side. So for size 40 the 2 dp ice ring is a 40 dp circle around
 * the image.
 */
@Composable
fun PrivoMexAuthorAvatar(
    size: Float,
    imageUrl: String,

    ) {
    Box(
        modifier = Modifier
            .size(size.dp)
            .border(
                width = 2.dp,
                color = AppColors.ice,
                shape = RoundedCornerShape(size.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The image fills the whole box and shows the avatar placeholder drawable.
        CircleImage(
            modifier = Modifier.fillMaxSize(),
            url = imageUrl,
            size = size.dp,
            placeholder = DrawableRes.avatarPlaceholder
        )
    }
}

/**
 * The enabled flag drives both the button's enabled look and whether onClickPlay runs. The three
 * key/value pairs are plain strings shown as given.
 */
@Composable
fun PrivoMexBottomProperties(
    modifier: Modifier = Modifier,
    key1: String,
    value1: String,
    key2: String,
    value2: String,
    key3: String,
    value3: String,
    enabled: Boolean,
    buttonText: String,
    onClickPlay: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(
            color = AppColors.fog
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top

        ) {
            // Both halves use weight(1f), so each gets an equal share of the width left after the
            // divider and its 8 dp side paddings.
            PrivoMexBottomPropertiesText(
                modifier = Modifier.weight(1f),
                key = key1,
                value = value1,
            )
            // The divider has a fixed 33 dp height instead of matching the row, and the row aligns
            // its children to the top.
            VerticalDivider(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .height(33.dp),
                color = AppColors.fog
            )
            PrivoMexBottomPropertiesText(
                modifier = Modifier.weight(1f),
                key = key2,
                value = value2
            )
        }
        HorizontalDivider(
            color = AppColors.fog
        )
        // With isColumn set to false, this third pair is drawn as key and value on one line with
        // 16 dp of vertical padding.
        PrivoMexBottomPropertiesText(
            key = key3,
            value = value3,
            isColumn = false
        )
        drawButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .padding(horizontal = 10.dp),
            text = buttonText,
            enabled = enabled,
        ) {
            // Even if drawButton passes on a click while disabled, onClickPlay does not run.
            if (enabled) {
                onClickPlay()
            }
        }
    }
}

@Composable
private fun PrivoMexBottomPropertiesText(
    modifier: Modifier = Modifier,
    key: String,
    value: String,
    isColumn: Boolean = true

    ) {
    // With the default true, the key is stacked above the value, both centered. Otherwise they sit
    // inline, centered vertically.
    if (isColumn) {
        Column(
            modifier = modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = key,
                color = AppColors.deepGreen,
                style = CommonTextStyles.regular12dp()
            )
            Text(
                text = value,
                color = AppColors.navy,
                style = CommonTextStyles.semibold14dp()
            )
        }
    } else {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = key,
                color = AppColors.deepGreen,
                style = CommonTextStyles.regular12dp()
            )
            // This 4 dp gap separates the inline key from its value.
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = value,
                color = AppColors.navy,
                style = CommonTextStyles.semibold14dp()
            )
        }
    }

}

/**
 * Both callbacks default to no-ops, so a caller can omit the one for a subtype it never shows.
 */
@Composable
fun PrivoMexCard(
    modifier: Modifier = Modifier,
    uiModel: PrivoMexCardUiModel,
    onMusterekClick: (PrivoMexCardUiModel.Musterek) -> Unit = {},
    onFobClick: (List<PrivoMexRace>) -> Unit = {}
) {
    // The when has no else branch, so it covers only Musterek and Fob; a new
    // PrivoMexCardUiModel subtype will not compile here until it gets a branch, if the
    // model is sealed.
    when (uiModel) {
        is PrivoMexCardUiModel.Musterek -> PrivoMexMusterekCard(
            modifier = modifier,
            uiModel = uiModel,
            onClickPlay = onMusterekClick
        )

        is PrivoMexCardUiModel.Fob -> FobCard(
            modifier = modifier,
            uiModel = uiModel,
            onCardClick = onFobClick
        )
    }
}

@Composable
fun Modifier.getContentBorder(): Modifier {
    // The border is drawn before the clip in the chain. The clip then limits the content that
    // follows to the same card shape.
    return border(
        width = 1.dp,
        color = AppColors.fogLight,
        shape = cardShape
    )
        .clip(cardShape)
}
