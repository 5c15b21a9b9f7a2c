/*
 * Shows a banner popup dialog only after the banner image has loaded. An image request keyed on
 * the banner URL feeds an async painter, and the painter's success callback sets a remembered flag
 * that lets the dialog be composed. Tapping the image hands the whole banner to onClick. The
 * button, back press and tapping outside all report the banner id, passed through orZero, to
 * onDismiss. The dialog never hides itself; the caller decides through visible.
 */
package ui.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.modifier.noRippleClickable
import app.ui.theme.AppColors
import app.ui.theme.DialogShape
import app.util2.orZero
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.belvavik.android.R
import com.belvavik.android.data.dto.content.BannerDto
import components.button.drawButton

@Composable
fun HomePopupDialog(
    visible: Boolean,
    popupBanner : BannerDto,
    onClick: (BannerDto) -> Unit,
    onDismiss: (Int) -> Unit
){
    // Returning before any remember drops this state when hidden, so showing again starts with the
    // flag false and a fresh painter.
    if (!visible) return
    // Once set, the flag is never cleared here; it lasts while the composable stays visible.
    var dialogShown by remember { mutableStateOf(false) }

    val context = LocalContext.current

    // A new bannerUrl builds a new request; the same URL reuses the remembered one.
    val imageRequest = remember(popupBanner.bannerUrl) {
        ImageRequest.Builder(context)
            .data(popupBanner.bannerUrl)
            // At its own size: the painter is drawn only once the dialog shows, so it cannot wait for a draw size.
            .size(Size.ORIGINAL)
            .build()
    }

    // The dialog is only shown once the banner image has loaded successfully
    val imagePainter = rememberAsyncImagePainter(
        model = imageRequest,
        onSuccess = {
            dialogShown = true
        }
    )
    // The painter is created above this return so the load runs while nothing is drawn; if the
    // load fails, the flag stays false and no dialog appears.
    if (!dialogShown) return

    // Turning off the platform default width lets the column span the window, minus its 24dp
    // padding.
    Dialog(
        onDismissRequest = { onDismiss(popupBanner.id.orZero()) },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // Padding comes before clip, so the shape clips the content and the padding stays outside
        // it.
        Column(
            modifier = Modifier
                .padding(24.dp)
                .clip(DialogShape),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onClick(popupBanner) },
                painter = imagePainter,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            drawButton(
                text = stringResource(R.string.baca),
                textColor = AppColors.white,
                backgroundColor = AppColors.navy,
                elevation = 0.dp,
            ) {
                // Reports the same id as onDismissRequest, so the caller handles every way of
                // closing alike.
                onDismiss(popupBanner.id.orZero())
            }

        }
    }
}
