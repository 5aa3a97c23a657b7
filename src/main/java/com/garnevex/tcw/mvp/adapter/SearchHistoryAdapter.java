/*
 * Shows a list of search-history strings in a RecyclerView, one row per string, and reports taps
 * to an optional listener. Each holder binds its TextView through ButterKnife and attaches the
 * adapter's single shared click listener. That listener reads the tapped row's text and passes it
 * on together with the view.
 */
package com.garnevex.tcw.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevex.tcw.R;

import java.util.List;

/**
 * 描述：搜索历史 记录
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.PhotoHolder> {

    /**
     * Kept as the caller's own list; a null list yields zero rows.
     */
    public List<String> history;
    public Context context;

    // 用来处理Item点击事件
    public OnItemClickListener itemClickListener;
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps before setItemClickListener is called are ignored. The item passed on is the
            // row's current text, not its position.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, ((TextView) v.findViewById(R.id.tv_content)).getText().toString());
            }
        }
    };


    public SearchHistoryAdapter(Context context, List<String> history) {
        this.context = context;
        this.history = history;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(
                LayoutInflater.from(context).inflate(R.layout.item_rv_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, final int position) {
        holder.tv_content.setText(history.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return history != null ? history.size() : 0;
    }

    /**
     * 描述：自定义的ViewHolder
     */
    public class PhotoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        public TextView tv_content;

        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Every holder shares the one clickListener, so a listener set later also applies to
            // rows already created.
            itemView.setOnClickListener(clickListener);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view,String item);
    }
}
