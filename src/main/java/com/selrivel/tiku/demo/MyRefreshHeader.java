/*
 * Pull-to-refresh header that hands IntenalHeader the app's header layout. It passes no attribute
 * set, so it is made in code rather than inflated from XML.
 */
package com.selrivel.tiku.demo;

import android.content.Context;

import com.selrivel.tiku.R;
import com.selrivel.tiku.demo.refreshlayout.IntenalHeader;

/**
 * The app's pull-to-refresh header, drawn from layout_refresh_header.
 */
public class MyRefreshHeader extends IntenalHeader {

    public MyRefreshHeader(Context context) {
        super(context, null, R.layout.layout_refresh_header);
    }
}
