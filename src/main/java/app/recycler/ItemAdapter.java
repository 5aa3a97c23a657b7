/*
 * Each new holder gets the binder's layout for its view type and one tap listener, and the binder
 * then refills it for every position it is bound to. The list is kept by reference, so changes to
 * it show only after the caller notifies the adapter.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a caller's list: the binder gives each row's layout and fills it,
 * a tap on a row reports its position.
 */
public class ItemAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    public interface ItemBinder<T> {
        /**
         * position indexes the adapter's list; viewType is the row's view type.
         */
        void bind(T item, ItemViewHolder holder, int position, int viewType);

        /**
         * Called only when a new holder is created, not on each bind.
         */
        int getLayoutId(int viewType);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final List<T> items;
    private final ItemBinder<T> binder;
    private ItemClickListener clickListener;

    public ItemAdapter(List<T> items, ItemBinder<T> binder) {
        this.items = items;
        this.binder = binder;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(binder.getLayoutId(viewType), parent, false));
        // The position is read at tap time, so a row moved since binding reports its current
        // index; NO_POSITION, as while the row is being removed, is ignored.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // viewType is 0 for every row, since this adapter keeps RecyclerView's default
        // getItemViewType.
        binder.bind(items.get(position), holder, position, holder.getItemViewType());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
