// Stand-in for the image listener of the Polyv player's demo sources
// (com.easefun.polyvsdk.player.PolyvAnimateFirstDisplayListener); not served. The display options given with it
// already fade images in, so it adds nothing to Universal-Image-Loader's empty listener.
package com.easefun.polyvsdk.player;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class PolyvAnimateFirstDisplayListener extends SimpleImageLoadingListener {
}
