/*
 * Stand-in for Google Mobile Ads' banner view: no ad network is reached; the banner is the
 * layout's plain block, and each request is logged.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    static final String TAG = "Ads";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs; the real AdView fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
        Log.i(TAG, "banner: ad requested");
    }
}
