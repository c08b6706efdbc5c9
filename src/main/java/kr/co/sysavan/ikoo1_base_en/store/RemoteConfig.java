/*
 * Wraps the server's config object for string lookups; a null object is replaced by an empty one,
 * so every lookup on it gives null.
 */
package kr.co.sysavan.ikoo1_base_en.store;

import org.json.JSONObject;

/**
 * The "config" values of the server's appinfo.json.
 */
public class RemoteConfig {
	private final JSONObject values;

	public RemoteConfig(JSONObject values) {
		this.values = values == null ? new JSONObject() : values;
	}

	/**
	 * null when the key is missing.
	 */
	public String get(String key) {
		// isNull is true both for an absent key and for a JSON null; any other value comes back as
		// text, so a number 3 reads as "3".
		return values.isNull(key) ? null : values.optString(key);
	}
}
