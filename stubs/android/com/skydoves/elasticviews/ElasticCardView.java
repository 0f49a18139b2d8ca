// Stand-in for com.skydoves.elasticviews.ElasticCardView (library not served here): a plain CardView, no click animation.
package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;
import androidx.cardview.widget.CardView;

public class ElasticCardView extends CardView {
    public ElasticCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
