/*
 * Parses HTML with Html.fromHtml and sets the spanned result on a TextView, resolving each img tag
 * through loadImage. loadImage returns an empty drawable at once, fills it later through Glide,
 * and then sets the text again so the layout measures the new bounds. HtmlTextConfig decides
 * whether images scale to the view's width and whether links respond to taps.
 */
package app.htmltext.render;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows HTML in a TextView through android.text.Html: HtmlText.from(html)...into(textView). Each
 * image takes its place once loaded.
 */
public class HtmlText {

    public static HtmlTextConfig.Builder from(String html) {
        return new HtmlTextConfig.Builder(html);
    }

    static void render(HtmlTextConfig config, TextView textView) {
        // fromHtml calls the image getter once for each img tag while it parses, before the text
        // is set.
        textView.setText(Html.fromHtml(config.source, source -> loadImage(config, textView, source), null));
        if (config.clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * An empty drawable that gets the image when it arrives; the text is then set again so that
     * it makes room for it.
     */
    private static Drawable loadImage(HtmlTextConfig config, TextView textView, String source) {
        // The drawable starts with no levels and zero bounds, so an image takes no space until it
        // loads.
        LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(textView).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int textWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // textWidth is 0 before the view is laid out, and then the image keeps its own
                // size. E.g. a 400x300 image in an 800px-wide text area becomes 800x600; small
                // images are scaled up as well.
                if (config.autoFix && textWidth > 0) {
                    // Multiplying before dividing keeps the integer ratio from truncating early.
                    height = height * textWidth / width;
                    width = textWidth;
                }
                drawable.addLevel(1, 1, new BitmapDrawable(textView.getResources(), bitmap));
                drawable.setLevel(1);
                drawable.setBounds(0, 0, width, height);
                // Setting the same text again makes the TextView measure the drawable's new
                // bounds. The existing spans are reused, so no image is fetched a second time.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return drawable;
    }
}
