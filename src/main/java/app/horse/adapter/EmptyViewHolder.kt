package app.horse.adapter

import androidx.recyclerview.widget.RecyclerView

import app.databinding.TextViewBinding

/** ViewHolder whose layout needs no data binding. */
class EmptyViewHolder(itemBinding: TextViewBinding) : RecyclerView.ViewHolder(itemBinding.root)
