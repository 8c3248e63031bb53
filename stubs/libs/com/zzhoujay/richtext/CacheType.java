// Stand-in for the RichText library's cache choice (com.zzhoujay.richtext.CacheType); RichText is not served.
package com.zzhoujay.richtext;

public enum CacheType {
    /**
     * Only none is defined here; the library also offers layout and all.
     */
    none
}
