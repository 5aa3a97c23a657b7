package v2;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into views through Glide.
 */
public class ImageLoader {
    public static ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * Decodes uri (content://, file:// or http) at width x height, centre-cropped into view.
     */
    public void loadImage(ImageView view, String uri, int width, int height) {
        Glide.with(view).load(Uri.parse(uri)).override(width, height).centerCrop().into(view);
    }
}
