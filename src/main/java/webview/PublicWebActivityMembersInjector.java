/*
 * Dagger members injection for PublicWebActivity: writes the given presenter straight into its
 * field.
 */
package webview;

import com.cydaza.rider.web.PublicWebActivity;
import com.cydaza.rider.web.WebPresenter;

public final class PublicWebActivityMembersInjector {
    public static void injectPresenterFactory(PublicWebActivity instance, WebPresenter presenter) {
        instance.presenter = presenter;
    }
}
