/*
 * Builds a reserved-coupon agreement panel in Compose: an icon, title, description and note, then
 * a bordered checkbox row, then accept and dismiss buttons. ReservedCouponUserAgreement owns the
 * checked flag and passes it down to CheckBoxRow together with a setter lambda, so the row only
 * reports changes and the parent decides what is shown. The same flag gates the accept button,
 * which calls onAcceptUserAgreement and then onDismiss. The dismiss button calls onDismiss alone,
 * whatever the checkbox state.
 */
package selsanix

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.components.text.HtmlTextWithLinks
import app.ui.theme.AppColors
import app.ui.theme.CheckboxIdleColor
import app.ui.theme.CommonTextStyles
import app.ui.theme.RoundedBorderShape
import components.button.drawButton
import components.button.drawOutlinedButton

/**
 * Stateless row: it draws whatever `checked` it is given and hands every toggle to
 * onCheckedChange, so the box only changes when the caller updates its own state and passes the
 * new value back in.
 */
@Composable
fun CheckBoxRow(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onOpenUserAgreement: () -> Unit

) {
    // Drops the checkbox's minimum touch-target padding.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides Dp.Unspecified
    ) {
        // The border is drawn before the padding, so it hugs the full width and the 8dp/12dp inset
        // falls inside it.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .border(1.dp, AppColors.fog, RoundedBorderShape)
                .padding(horizontal = 8.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Scaled by 1.3 visually only; scale does not enlarge the layout bounds, so the row's
            // spacing is computed from the unscaled checkbox.
            Checkbox(
                checked = checked,
                onCheckedChange = { onCheckedChange(it) },
                modifier = Modifier.scale(1.3f),
                colors = CheckboxDefaults.colors(
                    checkedColor = if (checked) AppColors.primary else CheckboxIdleColor,
                    uncheckedColor = AppColors.fog,
                    checkmarkColor = AppColors.white
                ),
            )

            // The label text comes from a string resource, and onOpenUserAgreement is passed
            // through as its click handler, so opening the agreement is separate from toggling the
            // checkbox.
            HtmlTextWithLinks(
                modifier = Modifier.padding(start = 8.dp),
                text = stringResource(R.string.reserved_coupon_agreement_checkbox),
                color = AppColors.navy,
                style = CommonTextStyles.medium14dp(),
                textDecoration = TextDecoration.Underline,
                onClick = onOpenUserAgreement
            )

        }
    }
}

/**
 * Lays out the panel and keeps the agreement checkbox state locally; callers supply only the
 * accept, open and dismiss actions.
 */
@Composable
fun ReservedCouponUserAgreement(
    modifier: Modifier = Modifier,
    onAcceptUserAgreement: () -> Unit,
    onOpenUserAgreement: () -> Unit,
    onDismiss: () -> Unit
) {
    // Starts unchecked on every new entry into composition, so the user has to tick the box each
    // time the panel is shown before accepting.
    var checked by remember { mutableStateOf(false) }

    // Children are centered horizontally and stacked from the top, with vertical gaps set by each
    // child's top padding (8, 12, 24, 16, 32, 16 dp).
    Column(
        modifier = modifier
            .background(AppColors.white)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier.size(44.dp),
            painter = painterResource(R.drawable.ic_reserved_coupon_agreement),
            contentDescription = ""
        )

        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(R.string.reserved_coupon_agreement_title),
            textAlign = TextAlign.Center,
            style = CommonTextStyles.semibold18dp()
        )

        HtmlTextWithLinks(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(R.string.reserved_coupon_agreement_description),
            color = AppColors.navy,
            style = CommonTextStyles.regular14dp(),
            textAlign = TextAlign.Center
        )

        HtmlTextWithLinks(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(R.string.reserved_coupon_agreement_note),
            color = AppColors.navy,
            style = CommonTextStyles.regular14dp(),
            textAlign = TextAlign.Center
        )

        // Arguments are positional, so their order must match CheckBoxRow's parameters: modifier,
        // checked, onCheckedChange, onOpenUserAgreement.
        CheckBoxRow(
            Modifier.padding(top = 16.dp),
            checked,
            { checked = it },
            onOpenUserAgreement
        )

        // Enabled only while `checked` is true; the accept action runs onAcceptUserAgreement
        // before onDismiss, so acceptance is reported before the panel is asked to close.
        drawButton(
            Modifier.padding(top = 32.dp),
            text = stringResource(R.string.reserved_coupon_agreement_accept),
            textStyle = CommonTextStyles.buttonLabel(),
            borderStroke = if (!checked) {
                // Unchecked (disabled) state: a 1dp fog-colored outline.
                BorderStroke(
                    1.dp,
                    AppColors.fog
                )
            } else {
                // Checked (enabled) state: a zero-width transparent stroke, which removes the
                // visible outline.
                BorderStroke(
                    0.dp,
                    Color.Transparent
                )
            },
            height = 52.dp,
            enabled = checked,
            onAction = {
                onAcceptUserAgreement()
                onDismiss()
            },
        )

        // Not gated by the checkbox, so the user can leave at any time; it calls onDismiss only
        // and never reports acceptance.
        drawOutlinedButton(
            Modifier.padding(top = 16.dp),
            text = stringResource(R.string.reserved_coupon_agreement_dismiss),
            textColor = AppColors.navy,
            backgroundColor = AppColors.fog,
            height = 52.dp,
            textStyle = CommonTextStyles.buttonLabel(),
            onClick = onDismiss,
        )
    }
}
