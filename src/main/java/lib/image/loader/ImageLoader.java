/*
 * Hands out Picasso-backed requests: with() gets Picasso for a context, and load() wraps Picasso's
 * request for a URL in an ImageRequest.
 */
package lib.image.loader;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Loads images through Picasso: ImageLoader.with(context).load(url) gives the request to set up.
 */
public class ImageLoader {
    private final Picasso picasso;

    private ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    public static ImageLoader with(Context context) {
        // Picasso.with returns Picasso's shared singleton instance, so calling with() each time
        // does not build a new Picasso.
        return new ImageLoader(Picasso.with(context));
    }

    public ImageRequest load(String url) {
        return new ImageRequest(picasso.load(url));
    }
}
