/*
 * Shows messages as list rows with a date, a title, a read marker and a bold or plain title style,
 * each able to expand to show its replies. Tapping a collapsed header only calls callBackClick;
 * the row opens once the caller passes the replies to showReplies, which records the expanded id,
 * marks the message read and rebinds. Only one row can be expanded at a time, since expandedId and
 * replies each hold a single value. An expanded votable row adds three vote icons that report
 * through callBackClickVotable, and setVoteState later swaps them for a success or failure panel.
 * Each state change rebinds the whole list with notifyDataSetChanged.
 */
package announcement

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FourTextRowBinding
import app.databinding.ListItemBinding
import app.databinding.RelativeImagesBinding
import app.databinding.TitleRowBinding
import app.di.ColorRes
import app.di.DrawableRes
import app.di.StringRes
import app.di.StyleRes
import app.model.VoteType
import app.support.UiHelper
import app.util2.formatTimestamp
import app.util2.toHtmlSpanned
import com.belvavik.android.data.dto.content.MessageDto
import com.belvavik.android.data.dto.content.MessageWithIdDto

class MessageAdapter(
    list: MutableList<MessageDto>,
    private val callBackClick: (Long, String) -> Unit,
    private val callBackClickVotable: (Long, VoteType) -> Unit,
    private val callbackUrl: (String) -> Unit
) :
    RecyclerView.Adapter<MessageAdapter.ViewHolder>() {
    var messages = list
    /**
     * Id of the one expanded row. It is 0 after construction or setItems and -1 after a collapse;
     * both mean nothing is expanded unless a message carries that id.
     */
    private var expandedId = 0L
    /**
     * Replies for whichever row is expanded. They stay null until showReplies gets a non-null
     * list, and setItems clears them.
     */
    private var replies: List<MessageWithIdDto>? = null
    /**
     * Message whose vote result panel replaces its vote icons; voteFlag picks success or failure.
     * Neither collapsing nor setItems resets it, so the result shows again when that row is
     * re-expanded.
     */
    private var voteId = 0L
    private var voteFlag = true


    /**
     * Rebinds everything so an expanded row with this id redraws its vote panel at once.
     */
    fun setVoteState(id: Long, flag: Boolean) {
        voteId = id
        voteFlag = flag
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val p = messages[position]
        val b = holder.binding
        val parentViewGroup = b.linearLayoutContent
        val  inflater = LayoutInflater.from(b.root.context)
        b.titleText.text = p.date?.formatTimestamp("dd.MM.yyyy HH:mm")
        b.subtitleText.text = p.title
        b.viewRead.isVisible = !(p.isRead ?: false)
        if (p.isRead == true) {
            TextViewCompat.setTextAppearance(b.subtitleText, StyleRes.readTitle)
        } else {
            TextViewCompat.setTextAppearance(b.subtitleText, StyleRes.unreadTitle)
        }

        // Collapsing hides the views right away and then rebinds. Expanding changes no state here;
        // it waits for the caller to answer with showReplies.
        b.headerContainer.setOnClickListener {
            if (expandedId == p.id) {
                expandedId = -1L
                b.bottomDivider.visibility = View.GONE
                parentViewGroup.visibility = View.GONE
                notifyDataSetChanged()
            } else {
                callBackClick(p.id, p.messageType)
            }
        }
        // Render replies
        parentViewGroup.removeAllViews()
        // The container was emptied just above because holders are recycled; otherwise views from
        // the last message bound to this holder would pile up.
        renderReplies(p, b, parentViewGroup, inflater)
    }

    /**
     * Replies written by the member use the title row, with the date in subtitleText; all other
     * replies use the four-text row, with the date in secondText. The vote panel goes after the
     * replies, and only for votable messages.
     */
    fun renderReplies(
        p: MessageDto,
        b: ListItemBinding,
        parentViewGroup: LinearLayout,
        inflater: LayoutInflater
    ) {
        if (expandedId == p.id) {
            b.bottomDivider.visibility = View.VISIBLE
            parentViewGroup.visibility = View.VISIBLE
            replies?.forEach { child ->
                if (child.isWriteByMember == true) {
                    val childBind = TitleRowBinding.inflate(inflater, parentViewGroup, false)
                    childBind.textViewContent.text =
                        child.content?.trim()?.toHtmlSpanned()
                    // Re-parses the plain text of the already parsed HTML. The text is replaced
                    // only when a URL is found.
                    childBind.textViewContent.linkifyText(childBind.textViewContent.text.toString(),callbackUrl)
                    childBind.subtitleText.text =
                        child.createdDate?.formatTimestamp("dd.MM.yyyy HH:mm")
                    parentViewGroup.addView(childBind.root)
                } else {
                    val childBind =
                        FourTextRowBinding.inflate(inflater, parentViewGroup, false)
                    childBind.textViewContent.text = child.content?.trim()?.toHtmlSpanned()
                    childBind.textViewContent.linkifyText(childBind.textViewContent.text.toString(),callbackUrl)
                    childBind.secondText.text =
                        child.createdDate?.formatTimestamp("dd.MM.yyyy HH:mm")
                    parentViewGroup.addView(childBind.root)
                }
            }
            b.iconView.setImageResource(DrawableRes.iconExpanded)
            // Inflated for every expanded row but attached only when the message is votable.
            val childBind =
                RelativeImagesBinding.inflate(inflater, parentViewGroup, false)
            if (p.votable == true) {
                parentViewGroup.addView(childBind.root)
                if (voteId == p.id) {
                    childBind.contentLayout.visibility = View.GONE
                    childBind.container.visibility = View.VISIBLE
                    if (voteFlag) {
                        childBind.imageTwo.setImageResource(DrawableRes.iconVoteSuccess)
                        childBind.titleText.text =
                            parentViewGroup.context.getString(StringRes.voteSuccess)
                    } else {
                        childBind.imageTwo.setImageResource(DrawableRes.iconVoteFailure)
                        childBind.titleText.text =
                            parentViewGroup.context.getString(StringRes.voteFailure)
                    }
                } else {
                    childBind.contentLayout.visibility = View.VISIBLE
                    childBind.container.visibility = View.GONE
                    childBind.imageOne.setOnClickListener {
                        callBackClickVotable(p.id, VoteType.NEUTRAL)
                    }
                    childBind.imageThree.setOnClickListener {
                        callBackClickVotable(p.id, VoteType.SAD)
                    }
                    childBind.imageFour.setOnClickListener {
                        callBackClickVotable(p.id, VoteType.SMILE)
                    }
                }
            }
        } else {
            b.bottomDivider.visibility = View.GONE
            parentViewGroup.visibility = View.GONE
            b.iconView.setImageResource(DrawableRes.iconCollapsed)
        }
    }


    override fun getItemCount(): Int = messages.size

    // Returns the ids of all unread messages
    fun getUnreadIds(): List<Long> {
        // A null isRead counts as unread, matching the read marker shown in onBindViewHolder.
        return messages.filter { it.isRead != true }.map { it.id }
    }
    @JvmName("messageList") fun getMessages(): List<MessageDto> = messages

    /**
     * Returns the messageType of the last unread message in list order, or "" when every message
     * is read. For example, with A unread "x", B read and C unread "y", the result is "y".
     */
    fun getLastUnreadType(): String {
        var type = ""
        messages.forEach {
            if (it.isRead != true)
                type = it.messageType
        }
        return type
    }

    fun TextView.linkifyText(text: String, l: (String) -> Unit) {
        val ss = SpannableString((text.trim()).toHtmlSpanned())
        // Finds only the first URL; later URLs in the text get no span. The match runs on the
        // HTML-parsed copy that also receives the spans, so the offsets line up with it.
        val urlPattern = "\\b(?:https?://|www\\.)\\S+\\b".toRegex()
        val match = urlPattern.find(ss)
        if (match != null) {
            val url = match.value
            val start = match.range.first
            val end = match.range.last + 1
            ss.setSpan(UrlClickSpan(l, url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Apply spannable to TextView
            this.text = ss
            // Without LinkMovementMethod, touches would never reach the ClickableSpan.
            this.movementMethod = LinkMovementMethod.getInstance()
            this.isSelected = true
        }
    }

    /**
     * Draws the link underlined in the link colour and passes its own URL to the callback when
     * tapped.
     */
    private class UrlClickSpan(
        val callbackUrl: (String) -> Unit,
        val url: String
    ) : ClickableSpan() {
        override fun onClick(view: View) {
            callbackUrl(url)
        }

        override fun updateDrawState(tp: TextPaint) {
            tp.isUnderlineText = true
            tp.color = UiHelper.getColor(ColorRes.link)
        }
    }

    /**
     * A null list is ignored: nothing changes and the row stays collapsed. A non-null list marks
     * the matching message read in place, so the rebind drops its unread marker and style.
     */
    fun showReplies(list: List<MessageWithIdDto>?, id: Long) {
        list?.let {
            expandedId = id
            messages.find { it.id == id }?.isRead = true
            replies = it
            this.notifyDataSetChanged()
        }
    }

    /**
     * Uses the given list as the backing list rather than copying it. It resets expansion and
     * replies but keeps the vote state.
     */
    fun setItems(items: List<MessageDto>) {
        this.messages = items as MutableList<MessageDto>
        this.replies = null
        this.expandedId = 0
        this.notifyDataSetChanged()
    }
}
