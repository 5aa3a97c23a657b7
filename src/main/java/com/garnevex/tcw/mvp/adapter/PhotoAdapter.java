/*
 * Shows a list of Photo items in a RecyclerView as square images, marking each image's chosen
 * state and loading its data path through ImageLoader. Each path is first normalised into a URI
 * form. Every row shares one click listener that hands the tapped row view to
 * PhotoItemClickListener. setFolderName stores a name and redraws every row.
 */
package com.garnevex.tcw.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.Photo;
import com.garnevex.tcw.widget.SquareImageView;

import java.util.List;

import v2.ImageLoader;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public String folderName;
    public List<Photo> photos;
    public PhotoItemClickListener itemClickListener;
    public boolean multiSelect = false;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is read at click time, so a late setItemClickListener still takes
            // effect, and with none set taps are ignored.
            if (itemClickListener != null)
                itemClickListener.onItemClick(v);
        }
    };

    public PhotoAdapter(Context context, List<Photo> photos) {
        this.context = context;
        // The list is kept by reference, and the adapter must be notified after the list changes.
        this.photos = photos;
    }

    public PhotoAdapter(Context context, List<Photo> photos, boolean multiSelect) {
        this.context = context;
        this.photos = photos;
        this.multiSelect = multiSelect;
    }


    public void setFolderName(String folderName) {
        this.folderName = folderName;
        notifyDataSetChanged();
    }

    public String getFolderName() {
        return folderName;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Photo photo = photos.get(position);
        PhotoHolder photoHolder = (PhotoHolder) holder;
        // The chosen state is set before the path check, so it is updated even when the photo has
        // no data path.
        photoHolder.imageView.setChoose(photo.isChoose());
        String imagePath = photo.getData();
        // With a null path no image load is started for this row.
        if (imagePath != null) {
            if (imagePath.startsWith("content")) {
                ImageLoader.getInstance().loadImage(photoHolder.imageView, imagePath, 270, 270);
            } else if (imagePath.startsWith("/")) {
                ImageLoader.getInstance().loadImage(photoHolder.imageView, "file://" + imagePath, 270, 270);
            } else {

                ImageLoader.getInstance().loadImage(photoHolder.imageView, "file:///" + imagePath, 270, 270);
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and only PhotoHolder
        // is ever created here.
        return new PhotoHolder(
                LayoutInflater.from(context).inflate(R.layout.item_color_view, parent, false));
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public SquareImageView imageView;

        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            // Binding fills imageView before onBindViewHolder reads it.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(clickListener);
        }
    }


    public void setItemClickListener(PhotoItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so binding never indexes into it.
        return photos != null ? photos.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps a single view type, which is why the cast to PhotoHolder in onBindViewHolder
        // always matches what onCreateViewHolder built.
        return super.getItemViewType(position);
    }

    public interface PhotoItemClickListener {
        public void onItemClick(View view);
    }
}
