/*
 * One adapter serves rows of any layout: getItemViewType returns the item's own layout id,
 * onCreateViewHolder inflates that layout as a binding, and onBindViewHolder fills the binding's
 * variables by their ids. The adapter owns its item list, which setItems replaces whole and clear
 * empties, each redrawing every row. Every row shares the one click listener given at
 * construction.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import items.DisplayItem;
import listeners.ClickListener;

/**
 * The list adapter of the data-bound rows (bank accounts, banks, channels): each item names its row
 * layout through getViewType, and each row binding receives the item, its position and the click
 * listener (binding variables item 21, position 25, callback 8).
 */
public class ImageSource extends RecyclerView.Adapter<ImageSource.RowHolder> {
    private static final int VARIABLE_ITEM = 21;
    private static final int VARIABLE_POSITION = 25;
    private static final int VARIABLE_CALLBACK = 8;

    private final ClickListener listener;
    private final List<DisplayItem> items = new ArrayList<>();

    public ImageSource(ClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<? extends DisplayItem> newItems) {
        items.clear();
        // The new items are copied into the adapter's own list, so later changes to the caller's
        // list are not seen until setItems runs again.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout resource id that onCreateViewHolder inflates, so items of
        // one layout share recycled rows.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new RowHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        holder.binding.setVariable(VARIABLE_ITEM, items.get(position));
        holder.binding.setVariable(VARIABLE_POSITION, position);
        holder.binding.setVariable(VARIABLE_CALLBACK, listener);
        // Applies the new variables now rather than on the next frame, so a recycled row never
        // shows the previous item's values.
        holder.binding.executePendingBindings();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        RowHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
