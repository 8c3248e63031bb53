/*
 * Holds the source HTML and the two display flags that HtmlText.render reads. The Builder returned
 * by HtmlText.from sets the flags, and into renders at once. Images are fitted to the width by
 * default, and links are off by default.
 */
package app.htmltext.render;

import android.widget.TextView;

/**
 * How one HTML text is shown: whether its images are fitted to the width of the TextView and
 * whether its links can be tapped.
 */
public class HtmlTextConfig {
    final String source;
    boolean autoFix = true;
    boolean clickable;

    HtmlTextConfig(String source) {
        this.source = source;
    }

    public static class Builder {
        private final HtmlTextConfig config;

        Builder(String source) {
            config = new HtmlTextConfig(source);
        }

        /**
         * The images load through Glide for the TextView itself, so they already end with its
         * screen and the owner needs no further tie.
         */
        public Builder bind(Object owner) {
            // The owner argument is not used.
            return this;
        }

        public Builder autoFix(boolean autoFix) {
            config.autoFix = autoFix;
            return this;
        }

        /**
         * Lets links be tapped; a tap anywhere else, an image included, stays the TextView's own
         * click.
         */
        public Builder clickable(boolean clickable) {
            config.clickable = clickable;
            return this;
        }

        /**
         * Renders immediately with this builder's config object, and pending image callbacks read
         * autoFix from that same object when they finish.
         */
        public void into(TextView textView) {
            HtmlText.render(config, textView);
        }
    }
}
