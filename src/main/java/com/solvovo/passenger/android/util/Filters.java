package com.solvovo.passenger.android.util;

import android.text.InputFilter;

/** Input filters of the older app's text fields. */
public final class Filters {

    /** Drops every whitespace character that is typed or pasted. */
    public static final InputFilter BlockWhiteSpaceFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (!Character.isWhitespace(source.charAt(i))) {
                kept.append(source.charAt(i));
            }
        }
        return kept.length() == end - start ? null : kept.toString();
    };

    private Filters() {
    }
}
