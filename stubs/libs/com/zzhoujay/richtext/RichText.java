// Stand-in for the RichText library (com.zzhoujay.richtext.RichText); RichText is not served. It hands the text
// to android.text.Html and shows each image as a grey placeholder, reported through the ImageFixCallback.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichText {
    private static final Map<Object, List<RichText>> BOUND = new HashMap<>();

    private OnImageClickListener onImageClickListener;

    /** The stand-in reads every text as HTML. */
    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return fromHtml(source);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** Images are not downloaded, so there is no image cache to place. */
    public static void initCacheDir(Context context) {
    }

    /** Releases the texts bound to tag: their images no longer report clicks. */
    public static void clear(Object tag) {
        List<RichText> texts = BOUND.remove(tag);
        if (texts != null) {
            for (RichText text : texts) {
                text.onImageClickListener = null;
            }
        }
    }

    RichText(RichTextConfig.RichTextConfigBuild config, TextView textView) {
        onImageClickListener = config.onImageClickListener;
        if (config.tag != null) {
            if (!BOUND.containsKey(config.tag)) {
                BOUND.put(config.tag, new ArrayList<>());
            }
            BOUND.get(config.tag).add(this);
        }
        SpannableStringBuilder text = new SpannableStringBuilder(
                Html.fromHtml(config.source, source -> placeholder(config, textView, source), null));
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            int position = i;
            imageUrls.add(images[i].getSource());
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onImageClickListener != null) {
                        onImageClickListener.imageClicked(imageUrls, position);
                    }
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        if (onImageClickListener != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** A placeholder one text line high and square, or of the configured size. */
    private static Drawable placeholder(RichTextConfig.RichTextConfigBuild config, TextView textView, String source) {
        ImageHolder holder = new ImageHolder(source, config.width, config.height);
        int side = textView.getLineHeight();
        int width = holder.width == ImageHolder.WRAP_CONTENT ? side : holder.width;
        int height = holder.height == ImageHolder.WRAP_CONTENT ? side : holder.height;
        ImageHolder.SizeHolder size = new ImageHolder.SizeHolder(width, height);
        ImageFixCallback callback = config.imageFixCallback;
        if (callback != null) {
            callback.onInit(holder);
            callback.onLoading(holder);
            callback.onSizeReady(holder, width, height, size);
        } else if (config.autoFix && textView.getWidth() > 0 && width > textView.getWidth()) {
            size.setSize(textView.getWidth(), height * textView.getWidth() / width);
        }
        Drawable drawable = new ColorDrawable(Color.LTGRAY);
        drawable.setBounds(0, 0, size.width, size.height);
        // onFailure is never called here, since nothing is loaded, unlike RichText, which reports
        // images that fail to load.
        if (callback != null) {
            callback.onImageReady(holder, size.width, size.height);
        }
        return drawable;
    }
}
