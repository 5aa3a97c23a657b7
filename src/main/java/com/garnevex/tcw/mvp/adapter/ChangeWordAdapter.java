/*
 * Adapts a list of HomeWordBean rows to a RecyclerView, showing each row's title, the part of its
 * creation time before the first space, and a state label. Rows whose id equals selectedId get a
 * highlight fill with white text. All other rows get a white fill and dark text. Every row view
 * shares one click listener, which forwards the tapped row view with an empty action string to the
 * registered ChangeItemClickListener. The receiver must work out which row was tapped from that
 * view.
 */
package com.garnevex.tcw.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.HomeWordBean;
import com.garnevex.tcw.widget.RoundRectBgTextView;

import java.util.List;

public class ChangeWordAdapter extends RecyclerView.Adapter<ChangeWordAdapter.PhotoHolder> {
    public Context context;
    public List<HomeWordBean> words;
    public ChangeItemClickListener itemClickListener;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is read at click time, so one set after rows were created still
            // receives clicks, and with none set the click is ignored.
            if (itemClickListener != null)
                itemClickListener.onItemClick(v, "");
        }
    };

    /**
     * The list is kept by reference, so later changes to it appear only after the adapter is
     * notified.
     */
    public ChangeWordAdapter(Context context, List<HomeWordBean> words) {
        this.context = context;
        this.words = words;
    }


    @Override
    public void onBindViewHolder(@NonNull ChangeWordAdapter.PhotoHolder holder, int position) {
        holder.tv_item_title.setText(words.get(position).getTitle());
        // TextUtils.isEmpty covers both null and "", and either one leads to the blank text below.
        if (!TextUtils.isEmpty(words.get(position).getCreate_time())) {
            try {
                // split(" ")[0] keeps the text before the first space, so "a b" shows "a". A value
                // with no space comes back whole, and one starting with a space yields "".
                holder.tv_item_create_time.setText(words.get(position).getCreate_time().split(" ")[0]);
            } catch (Exception e) {
                // Reached when the value is only spaces: " ".split(" ") returns an empty array,
                // index 0 throws, and the raw value is shown instead.
                holder.tv_item_create_time.setText(words.get(position).getCreate_time());
            }
        } else {
            // Cleared explicitly because recycled holders would otherwise keep the date of a
            // previously bound row.
            holder.tv_item_create_time.setText("");
        }
        // Both branches set the state text, the fill and all three text colors, so a recycled
        // holder never keeps styling from the other state.
        if (selectedId == words.get(position).getId()) {
            holder.tv_item_state.setText("使用中");
            holder.tv_item_bg.setFillColor(Color.parseColor("#FA4467"));
            holder.tv_item_title.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_item_create_time.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_item_state.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.tv_item_state.setText("等待中");
            holder.tv_item_bg.setFillColor(Color.parseColor("#FFFFFF"));
            holder.tv_item_title.setTextColor(Color.parseColor("#e6000000"));
            holder.tv_item_create_time.setTextColor(Color.parseColor("#e6000000"));
            holder.tv_item_state.setTextColor(Color.parseColor("#e6000000"));
        }

    }

    @NonNull
    @Override
    public ChangeWordAdapter.PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Parent is still
        // passed so the row's layout params resolve against it.
        return new ChangeWordAdapter.PhotoHolder(
                LayoutInflater.from(context).inflate(R.layout.item_rv_change_word_view, parent, false));
    }

    /**
     * An inner class, so each holder can attach the adapter's shared clickListener.
     */
    public class PhotoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_title)
        public TextView tv_item_title;
        @BindView(R.id.tv_item_create_time)
        public TextView tv_item_create_time;
        @BindView(R.id.tv_item_state)
        public TextView tv_item_state;
        @BindView(R.id.tv_item_bg)
        public RoundRectBgTextView tv_item_bg;
        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
            // Only the whole row is clickable, and the listener receives the row view rather than
            // a position.
            itemView.setOnClickListener(clickListener);
        }
    }

    //设置item 选中项
    public long selectedId;

    /**
     * The value is compared with item ids. Every row is redrawn so the old highlight is cleared.
     */
    public void setSelectedId(long id) {
        selectedId = id;
        notifyDataSetChanged();
    }


    public long getSelectedId() {
        return selectedId;
    }

    public void setItemClickListener(ChangeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so onBindViewHolder is never asked to index into it.
        return words != null ? words.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the single layout from onCreateViewHolder.
        return super.getItemViewType(position);
    }

    /**
     * In this adapter the only caller passes an empty action string.
     */
    public interface ChangeItemClickListener {
        public void onItemClick(View view, String action);
    }
}
