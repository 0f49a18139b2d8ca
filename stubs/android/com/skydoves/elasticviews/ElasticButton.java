// Stand-in for com.skydoves.elasticviews.ElasticButton (library not served here): a plain AppCompatButton, no click animation.
package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

public class ElasticButton extends AppCompatButton {
    public ElasticButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
