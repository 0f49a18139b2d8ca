// Stand-in for com.mukesh.OtpView (library not served here): a plain edit field holding at most
// four characters, the code length the screens check.
package com.mukesh;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }

    // Never null here; the screens read text.length directly.
    @NonNull
    @Override
    public Editable getText() {
        return super.getText();
    }
}
