/*
 * Forwards each setting to the wrapped Picasso RequestCreator and returns itself for chaining;
 * into() ends the chain.
 */
package lib.image.loader;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

/**
 * One image to load: fit() fits it to the target view, placeholder() shows a resource until
 * it arrives, into() starts the load.
 */
public class ImageRequest {
    private final RequestCreator requestCreator;

    /**
     * Package-private, so code outside this package obtains requests through ImageLoader.load.
     */
    ImageRequest(RequestCreator requestCreator) {
        this.requestCreator = requestCreator;
    }

    public ImageRequest fit() {
        // Picasso's fit() delays the load until the view has been laid out, then resizes the image
        // to the view's bounds.
        requestCreator.fit();
        return this;
    }

    public ImageRequest placeholder(int resId) {
        requestCreator.placeholder(resId);
        return this;
    }

    public void into(ImageView imageView) {
        requestCreator.into(imageView);
    }
}
