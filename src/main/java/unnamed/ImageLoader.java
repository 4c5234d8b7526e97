package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads the logos, backgrounds and posters through Glide:
 * {@code ImageLoader.instance.with(context).load(url).into(view)}.
 */
public final class ImageLoader {

    /**
     * The single instance holds no state; each with() call goes straight to Glide.with.
     */
    public static final ImageLoader instance = new ImageLoader();

    private ImageLoader() {
    }

    public RequestManager with(Context context) {
        return Glide.with(context);
    }
}
