package admin;

import java.util.Date;
import java.util.Map;

import analytics3.AnalyticsPropertyKey;

/**
 * An analytics event as the admin screen lists it: its name, its properties' shown values and
 * when it was sent.
 */
public class AnalyticsEvent {
  private final String name;
  private final Map<AnalyticsPropertyKey, String> properties;
  private final Date date;

  public AnalyticsEvent(String name, Map<AnalyticsPropertyKey, String> properties, Date date) {
    this.name = name;
    this.properties = properties;
    this.date = date;
  }

  public String getName() {
    return name;
  }

  public Map<AnalyticsPropertyKey, String> getProperties() {
    return properties;
  }

  public Date getDate() {
    return date;
  }
}
