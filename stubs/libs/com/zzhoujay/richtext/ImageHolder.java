// Stand-in for the RichText library's image description (com.zzhoujay.richtext.ImageHolder); RichText is not served.
package com.zzhoujay.richtext;

/** One image of a rich text: its source and the size asked for, in pixels or WRAP_CONTENT. */
public class ImageHolder {
    public static final int WRAP_CONTENT = Integer.MIN_VALUE;

    final String source;
    final int width;
    final int height;

    ImageHolder(String source, int width, int height) {
        this.source = source;
        this.width = width;
        this.height = height;
    }

    /** The size an image is shown at; an ImageFixCallback may change it. */
    public static class SizeHolder {
        int width;
        int height;

        SizeHolder(int width, int height) {
            setSize(width, height);
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
