/*
 * Shows authors in a RecyclerView, each row with a name, a comment count and an avatar, and passes
 * row taps to the caller. Lists given to submitList go to an AsyncListDiffer, which diffs them in
 * the background and then updates the rows. Binding and the item count both read the differ's
 * current list, so they agree with what it last dispatched.
 */
package app.tjk.authors

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageThreeTextBinding
import app.di.DrawableRes
import app.util2.loadUrlWithoutCache
import com.belvavik.android.models.tjk.Author

class AuthorListAdapter(private val onItemClick: (Author) -> Unit) : RecyclerView.Adapter<AuthorListAdapter.AuthorViewHolder>() {

    /**
     * Owns the displayed list, which changes only through submitList so that row updates match the
     * data.
     */
    private val differ = AsyncListDiffer(this, AuthorDiffCallback())

    inner class AuthorViewHolder(private val binding: ImageThreeTextBinding) : RecyclerView.ViewHolder(binding.root) {

        fun getBinding(): ImageThreeTextBinding {
            return binding
        }
    }

    /**
     * Identity and contents use the same equality check, so an author whose fields change counts
     * as a different item. The diff then removes the old row and inserts a new one instead of
     * rebinding it in place.
     */
    private class AuthorDiffCallback : DiffUtil.ItemCallback<Author>() {

        fun isSameItem(oldItem: Author, newItem: Author): Boolean {
            return oldItem == newItem
        }

        fun isSameContent(oldItem: Author, newItem: Author): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Author, newItem: Author): Boolean {
            return isSameItem(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: Author, newItem: Author): Boolean {
            return isSameContent(oldItem, newItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorViewHolder {
        val binding = ImageThreeTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return AuthorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) {
        bindAuthor(holder, position)
    }

    fun bindAuthor(holder: AuthorViewHolder, position: Int) {
        // getOrNull leaves the row untouched when the position is past the end of the current
        // list, for example position 5 in a 5-item list.
        val author: Author? = differ.currentList.getOrNull(position)
        if (author == null) {
            return
        }
        val binding = holder.getBinding()
        binding.subtitleText.setText(author.fullName)
        binding.titleText.setText(author.commentCountFilter.toString())
        val imageViewAvatar = binding.imageView
        imageViewAvatar.loadUrlWithoutCache(author.profilePhoto, DrawableRes.avatarPlaceholder)
        // A new listener is set on every bind so that a recycled row reports the author it now
        // shows.
        binding.root.setOnClickListener { onAuthorClick(author, it) }
    }

    private fun onAuthorClick(author: Author, view: View) {
        onItemClick(author)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun submitList(list: List<Author>) {
        differ.submitList(list)
    }
}
