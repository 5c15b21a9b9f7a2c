/*
 * Extension properties give the generic binding fields the names the inbox code reads. Each getter
 * returns the underlying view every time, with no state, so a layout id change is handled here
 * alone and MessageAdapter keeps its names.
 */
package announcement

import app.databinding.FourTextRowBinding
import app.databinding.ListItemBinding
import app.databinding.TitleRowBinding

/*
 * The row views of the inbox under the names MessageAdapter uses for them: a message row
 * (list_item) and its replies, written by the member (TitleRowBinding) or to the member
 * (FourTextRowBinding).
 */

/** The date line of a message row. */
internal val ListItemBinding.titleText get() = textView

/** The message title. */
internal val ListItemBinding.subtitleText get() = textView2

/** The tappable header that opens or closes the replies. */
internal val ListItemBinding.headerContainer get() = topPressView

/** The container the replies are added to. */
internal val ListItemBinding.linearLayoutContent get() = longPressView

/** The unread marker. */
internal val ListItemBinding.viewRead get() = textView3

/**
 * The divider under a message row.
 */
internal val ListItemBinding.bottomDivider get() = textView4

/** The expand/collapse arrow. */
internal val ListItemBinding.iconView get() = imageView

/**
 * The text of a reply the member wrote.
 */
internal val TitleRowBinding.textViewContent get() = titleText

/**
 * The text of a reply sent to the member.
 */
internal val FourTextRowBinding.textViewContent get() = firstText
