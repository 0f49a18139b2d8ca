// Stand-in for com.skydoves.elasticviews.ElasticLayout (library not served here): a plain FrameLayout, no click animation.
package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ElasticLayout extends FrameLayout {
    public ElasticLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
