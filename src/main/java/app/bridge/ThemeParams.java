/*
 * Popup theme settings kept in the MessageBase data map. The no-arg constructor marks the theme as
 * custom. The map constructor derives text colours from the themeColor entry, and the getters read
 * colour ints back with a sentinel for missing entries.
 */
package app.bridge;

import java.util.Map;

public class ThemeParams extends MessageBase {

	public ThemeParams() {
		super();
		String themeColor = ThemeColor.CUSTOM.value;
		if (data != null) {
			data.put("themeColor", themeColor);
		}
	}

	public ThemeParams(Map<String, Object> data) {
		super(data);
		String themeColor = (String) (this.data != null ? this.data.get("themeColor") : null);
		// A white theme gets opaque black text (ARGB 0xff000000); black or gray gets opaque white;
		// any other or missing theme leaves existing colour entries unchanged.
		if (ThemeColor.WHITE.value.equals(themeColor)) {
			Integer titleTextColor = 0xff000000;
			if (this.data != null) {
				this.data.put("titleTextColor", titleTextColor);
			}
			Integer contentTextColor = 0xff000000;
			if (this.data != null) {
				this.data.put("contentTextColor", contentTextColor);
			}
			Integer confirmTextColor = 0xff000000;
			if (this.data != null) {
				this.data.put("confirmTextColor", confirmTextColor);
			}
		} else if (ThemeColor.BLACK.value.equals(themeColor) || ThemeColor.GRAY.value.equals(themeColor)) {
			Integer titleTextColor = 0xffffffff;
			if (this.data != null) {
				this.data.put("titleTextColor", titleTextColor);
			}
			Integer contentTextColor = 0xffffffff;
			if (this.data != null) {
				this.data.put("contentTextColor", contentTextColor);
			}
			Integer confirmTextColor = 0xffffffff;
			if (this.data != null) {
				this.data.put("confirmTextColor", confirmTextColor);
			}
		}
	}

	/**
	 * Integer.MAX_VALUE marks a missing entry. A Long keeps its low 32 bits, so 4278190080L
	 * (0xff000000) becomes -16777216, the same ARGB int. Any other type throws ClassCastException
	 * at the Integer cast.
	 */
	public int getConfirmTextColor() {
		Object value = data != null ? data.get("confirmTextColor") : null;
		if (value == null) {
			return Integer.MAX_VALUE;
		} else if (value instanceof Long) {
			return ((Long) value).intValue();
		} else {
			return (Integer) value;
		}
	}

	/**
	 * Converts the same way as getConfirmTextColor, with Integer.MAX_VALUE again meaning no entry.
	 */
	public int getBackgroundColor() {
		Object value = data != null ? data.get("backgroundColor") : null;
		if (value == null) {
			return Integer.MAX_VALUE;
		} else if (value instanceof Long) {
			return ((Long) value).intValue();
		} else {
			return (Integer) value;
		}
	}
}
