// Stand-in for the RichText library's image click listener (com.zzhoujay.richtext.callback.OnImageClickListener);
// RichText is not served.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {

    /** imageUrls holds the sources of all images of the text, in order; position is the clicked one's index. */
    void imageClicked(List<String> imageUrls, int position);
}
