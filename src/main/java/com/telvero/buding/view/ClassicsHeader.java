package com.telvero.buding.view;

import android.content.Context;

/**
 * The app's pull-to-refresh header: SmartRefreshLayout's classic header (arrow, status text and
 * last-update time) used as is.
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
