package app.analytics2

import analytics3.AnalyticsPropertyKey
import analytics3.AnalyticsEvent as BaseAnalyticsEvent
import analytics3.PropertyValue
import app.view.AnalyticsValues
import java.util.Locale

/**
 * Events built without properties get an empty map. Being sealed, every event type is declared in
 * this file.
 */
sealed class AnalyticsEvent(
  name: String,
  properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf()
) : BaseAnalyticsEvent(name, properties) {
  /**
   * Where a navigation started from. */
  enum class NavigationSource(val sourceName: String) {
    /**
     * The event carries sourceName rather than the constant's name, so ACCOUNT_MENU is reported as
     * "menu_home". Renaming a constant leaves the reported value unchanged; editing the string
     * changes it.
     */
    ACCOUNT_MENU("menu_home"),
    CHANGE_ACCOUNT_MENU("change_account_menu")
  }

  /**
   * Alert state of a menu item, sent as the 'dot' property. */
  enum class AlertDot(val alertName: String) {
    /**
     * alertName is sent exactly as written, capitalised. Only MenuTapEvent's section is
     * lowercased, using the device's default locale.
     */
    ATTENTION("Attention"),
    DEFAULT("Default"),
    NONE("None")
  }

  /**
   * Event indicating we opened the menu. */
  class MenuOpenEvent(source: NavigationSource):
    AnalyticsEvent(
      name = "app-menu_open",
      properties = mapOf(
        SourcePropertyKey.SourceKey to AnalyticsValues.stringValue(source.sourceName)
      )
    )

  /**
   * Event indicating we tapped an item of the menu. */
  class MenuTapEvent(
    section: String,
    order: Int,
    type: String,
    source: NavigationSource,
    dot: AlertDot
  ): AnalyticsEvent(
    name = "app-menu_tap",
    properties = mapOf(
      MenuTapPropertyKey.SectionKey to AnalyticsValues.stringValue(section.lowercase(Locale.getDefault())),
      MenuTapPropertyKey.OrderKey to AnalyticsValues.intValue(order),
      MenuTapPropertyKey.TypeKey to AnalyticsValues.stringValue(type),
      SourcePropertyKey.SourceKey to AnalyticsValues.stringValue(source.sourceName),
      MenuTapPropertyKey.DotKey to AnalyticsValues.stringValue(dot.alertName)
    )
  ) {
    /**
     * Keys of properties relating to a menu event tap */
    sealed class MenuTapPropertyKey(name: String): AnalyticsPropertyKey(name) {
      /**
       * These strings become the property names on "app-menu_tap", so changing one changes the
       * reported data.
       */
      object SectionKey: MenuTapPropertyKey("section")
      object TypeKey: MenuTapPropertyKey("type")
      object OrderKey: MenuTapPropertyKey("order")
      object DotKey: MenuTapPropertyKey("dot")
    }
  }

  /**
   * Event reporting that we saw the journey on course navigation item */
  class NavJourneyOnCourseShowEvent(source: NavigationSource):
    AnalyticsEvent(
      name = "app-nav_journey_on_course_show",
      properties = mapOf(
        SourcePropertyKey.SourceKey to AnalyticsValues.stringValue(source.sourceName)
      )
    )

  /**
   * Event reporting that we tapped the journey on course navigation item */
  class NavJourneyOnCourseTapEvent(source: NavigationSource):
    AnalyticsEvent(
      name = "app-nav_journey_on_course_tap",
      properties = mapOf(
        SourcePropertyKey.SourceKey to AnalyticsValues.stringValue(source.sourceName)
      )
    )

  /**
   * Event indicating we tapped the create private account menu item */
  class CreatePrivateAccountTapEvent(source: NavigationSource):
    AnalyticsEvent(
      name = "app-menu_create_private_account_tap",
      properties = mapOf(
        SourcePropertyKey.SourceKey to AnalyticsValues.stringValue(source.sourceName)
      )
    )

  /**
   * Key of the source property. */
  sealed class SourcePropertyKey(name: String): AnalyticsPropertyKey(name) {
    /**
     * Every event that takes a NavigationSource shares this single "source" key, so MenuTapEvent
     * uses it too instead of a key of its own.
     */
    object SourceKey: SourcePropertyKey("source")
  }

  /**
   * Event indicating we tapped 'Switch Account' in manage accounts */
  class ManageAccountsSwitchEvent:
    AnalyticsEvent(
      name = "app-manage_accounts_switch_tap"
    )

  /**
   * Event indicating we tapped 'Add Account' in manage accounts */
  class ManageAccountsAddAccountEvent:
    AnalyticsEvent(
      name = "app-manage_accounts_add_account_tap"
    )
}
