// Stands in for Tag Manager's TagManager: one instance per application, keeping its context.
package com.google.android.gms.tagmanager;

import android.content.Context;

public class TagManager {

    private static TagManager sInstance;

    private final Context mContext;

    private TagManager(Context context) {
        mContext = context;
    }

    public static synchronized TagManager getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new TagManager(context.getApplicationContext());
        }
        return sInstance;
    }
}
