/*
 * Keeps the titles list by reference and builds each cell in code as a padded, centred TextView.
 * selectedPosition starts at -1, so no cell is highlighted at first, and decides each cell's
 * colour when it is bound. A click stores the new selection, rebinds every cell, then reports a
 * new FilterItem for that title together with its position.
 */
package filters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One text cell per title; the selected cell is shown in cyan, the others in white.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    public Context context;
    public List<String> titles;
    public OnFilterItemClickListener listener;
    public int selectedPosition = -1;

    public FilterAdapter(Context context, List<String> titles) {
        this.context = context;
        this.titles = titles;
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 12 dp converted to pixels for the current screen density.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, int position) {
        holder.title.setText(titles.get(position));
        holder.title.setTextColor(position == selectedPosition ? Color.CYAN : Color.WHITE);
        holder.title.setOnClickListener(v -> {
            // The position is read when the click happens, not when the cell was bound, so it
            // stays correct after items move.
            int pos = holder.getAdapterPosition();
            setSelectedPosition(pos);
            if (listener != null) {
                listener.onItemClick(new FilterItem(titles.get(pos)), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every cell is rebound, so the old selection turns white and the new one turns cyan.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnFilterItemClickListener listener) {
        this.listener = listener;
    }

    public static class FilterHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public FilterHolder(@NonNull TextView itemView) {
            super(itemView);
            title = itemView;
        }
    }
}
