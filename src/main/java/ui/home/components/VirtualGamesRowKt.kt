/*
 * Renders a home-screen card for a list of games: a header with an icon, a coloured title and a
 * "see all" action, then a divider and a horizontally scrolling strip of game thumbnails. The
 * caller supplies the data and both click callbacks, so the composable keeps no state of its own
 * and only reports taps upward. While the list is empty, the strip shows four fixed placeholder
 * tiles instead.
 */
package ui.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.util.clickable
import app.di.DrawableRes
import app.di.ResourceIdsE
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.CommonTextStyles
import app.util2.TextUtils2
import coil.compose.AsyncImage
import com.belvavik.android.data.dto.gambling.GamesDto

/**
 * icon is passed to painterResource, so it must be a drawable resource id. onGameClick receives
 * the tapped game's key first and its name second.
 */
@Composable
fun VirtualGamesRow(
    modifier: Modifier = Modifier,
    title: String,
    games: List<GamesDto>,
    titleColor: Color,
    icon: Int,
    onGameClick: (key: String, name: String) -> Unit,
    onSeeAllClick: () -> Unit
) {

    // Clip comes before border and background so the rounded shape bounds what they draw. The two
    // padding calls combine to 12dp on each side, 16dp on top and 12dp at the bottom, all inside
    // the border.
    Column(
        modifier = modifier
            .clip(AppShapes.roundedS)
            .border(0.5.dp, AppColors.fog, AppShapes.roundedS)
            .background(AppColors.white)
            .padding(horizontal = 12.dp)
            .padding(top = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // SpaceBetween pushes the icon-and-title group to the start edge and the "see all" group
        // to the end edge across the full width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {

                Image(painter = painterResource(
                    id = icon
                ), contentDescription = "")

                Text(
                    modifier = Modifier
                        .padding(start = 4.dp),
                    text = title,
                    color = titleColor,
                    style = CommonTextStyles.semibold14dp,
                )
            }


            // The text and the chevron form one tap target that calls onSeeAllClick. The chevron
            // is tinted the same light blue as the text.
            Row(
                modifier = Modifier.clickable { onSeeAllClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {


                Text(
                    text = stringResource(ResourceIdsE.seeAll),
                    color = AppColors.lightBlue,
                    style = CommonTextStyles.medium12dp
                )

                Image(
                    painter = painterResource(DrawableRes.chevron),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 4.dp),
                    colorFilter = ColorFilter.tint(AppColors.lightBlue)
                )
            }
        }

        Divider(
            Modifier.padding(vertical = 8.dp),
            thickness = 1.dp, color = AppColors.fogLight
        )

        // Clipping the strip to the small rounded shape rounds off tiles that scroll against its
        // edges.
        LazyRow(
            Modifier.clip(AppShapes.roundedXs),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {

            if (games.isEmpty()) {
                // Placeholder items while there are no games to show
                items(4) {
                    // These tiles have no click handler, so taps do nothing until real games
                    // arrive.
                    Image(
                        painter = painterResource(DrawableRes.placeholder),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .size(80.dp)
                            .aspectRatio(1.7f)
                            .clip(AppShapes.roundedXs)
                    )
                }
            } else {

                // Each tile's image source falls back in order: the bundled thumbnail resource,
                // then the remote URL, then the placeholder drawable. The placeholder painter also
                // shows while a remote image loads.
                items(games) { item ->

                    AsyncImage(
                        model = item.drawableResThumbnail ?: item.imageUrl ?: DrawableRes.placeholder,
                        contentDescription = null,
                        placeholder = painterResource(DrawableRes.placeholder),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .size(80.dp)
                            .aspectRatio(1.7f)
                            .clip(AppShapes.roundedXs)
                            .clickable {
                                // Both values pass through TextUtils2.orDefault, which yields the
                                // String type that the callback's parameters require.
                                onGameClick(
                                    TextUtils2.orDefault(item.key),
                                    TextUtils2.orDefault(item.name)
                                )
                            }
                    )
                }
            }
        }
    }
}
