package com.solvovo.passenger.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The older app's text view of its layouts; it keeps the layout's text style. */
public class TypefacedTextView extends TextView {

    public TypefacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
