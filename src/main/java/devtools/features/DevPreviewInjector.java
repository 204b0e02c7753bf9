package devtools.features;

import com.cydaza.rider.presentation.devpreview.DevPreviewActivity;

/**
 * Members injector of DevPreviewActivity: sets its presenter field.
 */
public final class DevPreviewInjector {
  private DevPreviewInjector() {
  }

  public static void injectPresenter(DevPreviewActivity instance, DevFeaturesPresenter presenter) {
    instance.presenter = presenter;
  }
}
