// Stand-in for Google Play services Wallet's WalletConstants (no registry here serves the Wallet
// library): the environments a payments client works in.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
