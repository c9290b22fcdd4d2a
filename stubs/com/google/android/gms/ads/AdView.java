package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here and reaches no ad network: the banner is a plain placeholder, one solid box with the word "Ad"; with no ad
 * network, a load leaves it as it is.
 */
public class AdView extends TextView {
    /**
     * This is a TextView, while the SDK's AdView is a ViewGroup that holds the ad.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void loadAd(AdRequest request) {
    }
}
