// Stand-in for the ad SDK's banner view, which no registry serves: a plain empty view that main.xml
// inflates; loadAd shows no ad, so the view takes no height and leaves the screen to the list.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    /**
     * The XML attributes that the real view reads for ad size and unit are ignored here.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
    }

    public void loadAd(AdRequest request) {
    }
}
