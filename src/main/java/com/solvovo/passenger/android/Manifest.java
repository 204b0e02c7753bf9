/*
 * Holds the custom C2D_MESSAGE permission name as a constant string.
 */
package com.solvovo.passenger.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.solvovo.passenger.android.permission.C2D_MESSAGE";
    }
}
