package app.bridge;

import app.elneria.SdkUtil;
import app.util.json.JsonSerializable;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON content container.
 *
 * <p>This class is just a thin wrapper over {@code Map}, and the purpose of the class is
 * to give a type safe container for transferring values of a document.</p>
 */
public abstract class ContentMap implements Serializable, JsonSerializable {
	/**
	 * The fixed UID keeps serialized instances readable across builds. Change it only when the
	 * serialized form changes on purpose.
	 */
	public static final long serialVersionUID = 4099866129531658860L;

	public final Map<String, Object> content;

	/**
	 * Creates a map content wrapper with a {@code Map} instance.
	 *
	 * @param content the map instance to be wrapped.
	 */
	public ContentMap(Map<String, Object> content) {
		// The given map is kept, not copied, so later changes to it show through. A null map makes
		// reads return false or null, and makes putAll do nothing.
		this.content = content;
	}

	/**
	 * Creates a map content wrapper with a **new** {@code Map} object.
	 */
	public ContentMap() {
		content = new LinkedHashMap<String, Object>();
	}

	/**
	 * Checks if a given key is present in the map.
	 *
	 * @param key a key to check.
	 * @return true if the key exists, false otherwise.
	 */
	public boolean containsKey(String key) {
		return content != null ? content.containsKey(key) : false;
	}

	/**
	 * Get the value associated with a given key from the map.
	 *
	 * @param key a key of interest.
	 * @return an object to which the key is mapped, or {@code null} if not present.
	 */
	public Object get(String key) {
		return content != null ? content.get(key) : null;
	}

	/**
	 * Get the map object.
	 *
	 * @return the map object.
	 */
	public Map<String, Object> getObject() {
		// Returns the live map, possibly null. Modifying it changes this wrapper.
		return content;
	}

	/**
	 * Maps the given key to the value.
	 *
	 * @param key   the key with which the value is associated.
	 * @param value a value
	 */
	public abstract void put(String key, Object value);


	/**
	 * Copies all of the mappings from the given map.
	 *
	 * @param map the source map.
	 */
	public void putAll(Map<String, Object> map) {
		// With a null content map the entries are silently dropped.
		if (content != null) {
			content.putAll(map);
		}
	}

	@Override
	public String toJSONString() {
		// toJSONString and toString produce the same text.
		return SdkUtil.toJsonString(content);
	}

	@Override
	public String toString() {
		return SdkUtil.toJsonString(content);
	}
}
