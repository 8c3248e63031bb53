// Stand-in for the Polyv video SDK's advertisement description (com.easefun.polyvsdk.vo.PolyvADMatterVO); the SDK is
// not served. The stand-in player shows no advertisements, so it never makes one.
package com.easefun.polyvsdk.vo;

public interface PolyvADMatterVO {

    /** Where a click on the advertisement leads. */
    String getAddrUrl();

    /** The advertisement's image. */
    String getMatterUrl();

    /** "2" for an advertisement that may be skipped. */
    String getLocation();
}
