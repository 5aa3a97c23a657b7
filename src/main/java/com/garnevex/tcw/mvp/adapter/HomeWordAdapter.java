/*
 * Adapts a list of HomeWordBean rows to a RecyclerView, showing the title, the content, a tag icon
 * chosen by tag_type and an estimated time computed from all_count. In select mode each row also
 * shows a check image that mirrors the bean's select flag. Taps reach one HomeItemClickListener
 * with an action string: "item" for the row, "open" for tv_open and "tag" for the tag icon, and
 * every call passes the row view. setSelectMode and setSelectedId only store state; neither
 * redraws rows.
 */
package com.garnevex.tcw.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.HomeWordBean;

import java.util.List;

public class HomeWordAdapter extends RecyclerView.Adapter<HomeWordAdapter.PhotoHolder> {
    public Context context;
    public List<HomeWordBean> words;
    public HomeItemClickListener itemClickListener;
    public boolean selectMode = false;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Row taps report "item". The listener is read at click time, so it can be set or
            // replaced after rows are bound.
            if (itemClickListener != null)
                itemClickListener.onItemClick(v, "item");
        }
    };

    public HomeWordAdapter(Context context, List<HomeWordBean> words) {
        this.context = context;
        this.words = words;
    }


    @Override
    public void onBindViewHolder(@NonNull HomeWordAdapter.PhotoHolder holder, int position) {
        holder.tv_title.setText(words.get(position).getTitle());
        holder.tv_content.setText(words.get(position).getContent());
        // tag_type 1, 2 and 3 each have their own icon, and any other value, 0 included, falls
        // back to the plain tag icon.
        if (words.get(position).getTag_type() == 1) {
            holder.iv_tag.setImageResource(R.drawable.ic_word_tag_jinji);
        } else if (words.get(position).getTag_type() == 2) {
            holder.iv_tag.setImageResource(R.drawable.ic_word_tag_wait);
        } else  if (words.get(position).getTag_type() == 3) {
            holder.iv_tag.setImageResource(R.drawable.ic_word_tag_done);
        } else {
            holder.iv_tag.setImageResource(R.drawable.ic_word_tag);
        }
        // Whole minutes come from all_count / 200 by integer division, and the remainder is scaled
        // to seconds. For example, 450 gives 450 / 200 = 2 minutes and (450 % 200) * 60 / 200 = 15
        // seconds.
        int minute = (words.get(position).getAll_count()/200);
        int second = (words.get(position).getAll_count()%200 * 60 /200);
        // Below 200 the minute part is dropped, so 150 shows only the 45 seconds from 150 * 60 /
        // 200.
        if (minute>0){
            holder.tv_content_num.setText("预计时间："+minute+"分"+second+"秒");
        } else {
            holder.tv_content_num.setText("预计时间："+second+"秒");
        }
        // Both branches set visibility, so a recycled holder never keeps a check image from the
        // other mode.
        if (selectMode){
            holder.iv_select.setVisibility(View.VISIBLE);
            if (words.get(position).isSelect()){
                holder.iv_select.setImageResource(R.drawable.ic_worditem_select_sel);
            } else {
                holder.iv_select.setImageResource(R.drawable.ic_worditem_select_nor);
            }
        } else {
            holder.iv_select.setVisibility(View.GONE);
        }
        // A fresh listener is attached on every bind and captures this holder. Both open and tag
        // taps report holder.itemView rather than the tapped child, so the receiver identifies the
        // row from that view.
        holder.tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.itemView, "open");

            }
        });
        holder.iv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.itemView, "tag");

            }
        });
    }

    @NonNull
    @Override
    public HomeWordAdapter.PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Parent is still
        // passed for layout params.
        return new HomeWordAdapter.PhotoHolder(
                LayoutInflater.from(context).inflate(R.layout.item_rv_home_word, parent, false));
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_content)
        public TextView tv_content;
        @BindView(R.id.tv_content_num)
        public TextView tv_content_num;
        @BindView(R.id.tv_open)
        public TextView tv_open;
        @BindView(R.id.iv_collection)
        public ImageView iv_tag;
        @BindView(R.id.cl_item)
        public View cl_item;

        @BindView(R.id.iv_select)
        public ImageView iv_select;
        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row uses the shared listener, which reports the "item" action.
            itemView.setOnClickListener(clickListener);
        }
    }

    //设置item 选中项
    public long selectedId;

    public void setSelectedId(long id) {
        selectedId = id;
    }


    public long getSelectedId() {
        return selectedId;
    }

    public void setItemClickListener(HomeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so binding never indexes into it.
        return words != null ? words.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The default type means every row is created from item_rv_home_word.
        return super.getItemViewType(position);
    }

    /**
     * Flags are cleared only when leaving select mode, so entering it keeps existing selections.
     * The loop reads words directly, so words must be non-null here. The adapter has to be
     * notified afterwards for the check images to change.
     */
    public void setSelectMode(boolean selectMode){
        if (!selectMode){
            for (HomeWordBean word:words) {
                word.setSelect(false);
            }
        }
        this.selectMode = selectMode;
    }

    public boolean isSelectMode(){
        return selectMode;
    }

    /**
     * Within this adapter, action is one of "item", "open" or "tag".
     */
    public interface HomeItemClickListener {
        public void onItemClick(View view, String action);
    }
}
