/*
 * Dagger members injection for WebActivity: writes the factory straight into its viewModelFactory
 * field.
 */
package webview;

import com.cydaza.rider.web.WebActivity;

import viewmodel.ViewModelFactory;

public final class WebActivityMembersInjector {
    public static void injectViewModelFactory(WebActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
