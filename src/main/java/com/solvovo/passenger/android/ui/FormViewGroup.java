/*
 * A LinearLayout subclass that adds no behaviour; its three constructors pass straight through to
 * the parent.
 */
package com.solvovo.passenger.android.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FormViewGroup extends LinearLayout {

    public FormViewGroup(Context context) {
        super(context);
    }

    public FormViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The annotation matches Honeycomb, the API level that added LinearLayout's three-argument
     * constructor.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FormViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
