/*
 * Shows a possibly null list of author comments in a RecyclerView, inflating one AvatarBinding row
 * per item and filling it with the author's full name, photo and HTML-rendered comment text.
 */
package torsano

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AvatarBinding
import app.util2.loadUrlInto
import com.belvavik.android.data.dto.tjk.AuthorCommentDto

class AuthorCommentAdapter(private val comments: List<AuthorCommentDto>?) : RecyclerView.Adapter<AuthorCommentAdapter.AuthorCommentViewHolder>() {

    class AuthorCommentViewHolder(private val binding: AvatarBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AuthorCommentDto) {
            binding.apply {
                val name = item.author.firstName + " " +item.author.lastName
                val avatar = item.author.profilePhoto

                avatarImage.loadUrlInto(avatar)
                nameText.text = name
                // From API 24 the flag-taking Html.fromHtml is used, while earlier versions only
                // have the one-argument form, which later becomes deprecated.
                subtitleText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(item.comment, Html.FROM_HTML_MODE_LEGACY)
                } else Html.fromHtml(item.comment)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorCommentViewHolder {
        val binding = AvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return  AuthorCommentViewHolder(binding)
    }

    /**
     * A null list counts as empty, so the adapter shows no rows instead of failing.
     */
    override fun getItemCount() = comments?.size ?: 0

    override fun onBindViewHolder(holder: AuthorCommentViewHolder, position: Int) {
        comments?.get(position)?.let { holder.bind(it) }
    }
}
