// Stand-in for com.skydoves.elasticviews.ElasticImageView (library not served here): a plain AppCompatImageView, no click animation.
package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class ElasticImageView extends AppCompatImageView {
    public ElasticImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
