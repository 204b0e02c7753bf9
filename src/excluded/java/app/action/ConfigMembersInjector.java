/*
 * Fills a Config's dependencies by direct field assignment: each static method writes one value
 * into one field of the given instance, and the interface method changes nothing. None of the
 * static methods reads another's field, so they can run in any order.
 */
package app.action;

import dagger.MembersInjector;
import guide.GuideLinkHandler;
import javax.inject.Named;
import theme.ColorPalette;
import theme.ColorScheme;

public final class ConfigMembersInjector implements MembersInjector<Config> {
  public ConfigMembersInjector() {
  }

  public static void injectGateway(Config instance, ConfigGateway gateway) {
    instance.gateway = gateway;
  }

  @Named("baseUrl")
  public static void injectBaseUrl(Config instance, String baseUrl) {
    instance.baseUrl = baseUrl;
  }

  public static void injectLinkHandler(Config instance, GuideLinkHandler linkHandler) {
    instance.linkHandler = linkHandler;
  }

  public static void injectColors(Config instance, ColorScheme colors) {
    instance.colors = colors;
  }

  /**
   * userLightColors and userDarkColors share the ColorPalette type, so only the qualifier names
   * keep the two apart; swapping them would still compile.
   */
  @Named("userLightColors")
  public static void injectUserLightColors(Config instance, ColorPalette userLightColors) {
    instance.userLightColors = userLightColors;
  }

  @Named("userDarkColors")
  public static void injectUserDarkColors(Config instance, ColorPalette userDarkColors) {
    instance.userDarkColors = userDarkColors;
  }

  @Override
  public void injectMembers(Config instance) {
    // Members are set through the static inject methods.
  }
}
