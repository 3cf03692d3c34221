package com.quamelor.eda.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view for file names, places and PIN labels.
 */
public class FontTextView extends AppCompatTextView {

    /**
     * XML inflation calls this two-argument constructor. Code that creates the view must pass
     * attrs, which may be null.
     */
    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
