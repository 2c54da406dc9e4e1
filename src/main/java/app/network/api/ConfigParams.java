/*
 * String-keyed parameter map tied to a ConfigManager, filled at construction with a kit version
 * entry.
 */
package app.network.api;

import java.util.HashMap;

public final class ConfigParams extends HashMap<String, Object> {
  public final ConfigManager manager;

  public ConfigParams(ConfigManager manager) {
    super();

    this.manager = manager;

    put("kitVersion", "1.12.0");
  }
}
