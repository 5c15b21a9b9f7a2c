/*
 * ListAdapter diffs each submitted list off the main thread using DIFF and binds the rows into the
 * reused avatar layout. Rows are matched by id and redrawn only when equals reports a change.
 */
package comments

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AvatarBinding
import com.belvavik.android.models.tjk.Comment

/** Rows of one author's comments: the run ("N. Koşu") and the comment text (HTML). */
class CommentsAdapter : ListAdapter<Comment, CommentsAdapter.CommentViewHolder>(DIFF) {

    /**
     * nameText holds the run label and subtitleText holds the comment.
     */
    class CommentViewHolder(private val binding: AvatarBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Comment) {
            // runNo 3 shows as "3. Koşu".
            binding.nameText.text = "${item.runNo}. Koşu"
            // FROM_HTML_MODE_LEGACY needs API 24; tags in the comment render as styled text
            // instead of appearing literally.
            binding.subtitleText.text = Html.fromHtml(item.comment, Html.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder =
        CommentViewHolder(AvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) = holder.bind(getItem(position))

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Comment>() {
            override fun areItemsTheSame(oldItem: Comment, newItem: Comment) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Comment, newItem: Comment) = oldItem == newItem
        }
    }
}
