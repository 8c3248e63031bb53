// Stand-in for the RichText library's settings (com.zzhoujay.richtext.RichTextConfig); RichText is not served.
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

public class RichTextConfig {

    /** Collects the settings for one text, then shows it with into(). */
    public static class RichTextConfigBuild {
        final String source;
        Object tag;
        boolean autoFix = true;
        int width = ImageHolder.WRAP_CONTENT;
        int height = ImageHolder.WRAP_CONTENT;
        OnImageClickListener onImageClickListener;
        ImageFixCallback imageFixCallback;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Ties the text to tag, so that RichText.clear(tag) releases it. */
        public RichTextConfigBuild bind(Object tag) {
            this.tag = tag;
            return this;
        }

        /** Whether images wider than the view shrink to its width (only without a fix callback). */
        public RichTextConfigBuild autoFix(boolean autoFix) {
            this.autoFix = autoFix;
            return this;
        }

        /** android.text.Html hands over no width and height of an img tag, so there is no tag size to reset. */
        public RichTextConfigBuild resetSize(boolean resetSize) {
            return this;
        }

        public RichTextConfigBuild size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener onImageClickListener) {
            this.onImageClickListener = onImageClickListener;
            return this;
        }

        public RichTextConfigBuild fix(ImageFixCallback imageFixCallback) {
            this.imageFixCallback = imageFixCallback;
            return this;
        }

        /** Images are not downloaded, so none is cached whatever the choice. */
        public RichTextConfigBuild cache(CacheType cacheType) {
            return this;
        }

        public RichText into(TextView textView) {
            return new RichText(this, textView);
        }
    }
}
