package app.horse.adapter

import androidx.recyclerview.widget.RecyclerView

import app.databinding.TextBinding

/** ViewHolder that only exposes its binding. */
class ViewBinder(val itemBinding: TextBinding) : RecyclerView.ViewHolder(itemBinding.root)
