/*
 * Static helper that returns the WebModule's presenter, throwing NullPointerException if
 * provideWebPresenter returns null.
 */
package com.cydaza.rider.web.injector;

import com.cydaza.rider.web.WebPresenter;

public final class WebActivityFactory {
    public static WebPresenter provideWebActivity(WebModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWebPresenter());
    }
}
