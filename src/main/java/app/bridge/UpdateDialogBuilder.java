/*
 * Fluent builder around a DialogOptions map for the update popup: each setter writes its key only
 * for a non-empty value and a non-null map, and returns the builder for chaining.
 */
package app.bridge;

import android.text.TextUtils;

import java.util.Map;

public class UpdateDialogBuilder {
	
	
	public static class DialogOptions extends MessageBase {
		public DialogOptions(Map<String, Object> data) {
			super(data);
		}
	}
	
	
	/**
	 * Stores marketUrl; an empty value leaves any existing entry in place.
	 */
	public UpdateDialogBuilder getField(String marketUrl) {
		if(TextUtils.isEmpty(marketUrl) == false && this.options.data != null)
			this.options.data.put("marketUrl", marketUrl);
		return this;
	}
	
	public UpdateDialogBuilder hasKey(String laterButton) {
		if(TextUtils.isEmpty(laterButton) == false && this.options.data != null)
			this.options.data.put("laterButton", laterButton);
		return this;
	}
	
	public UpdateDialogBuilder setUpdateButton(String updateButton) {
		if(TextUtils.isEmpty(updateButton) == false && this.options.data != null)
			this.options.data.put("updateButton", updateButton);
		return this;
	}
	
	public DialogOptions getOptions() {
		return this.options;
	}
	
	
	public UpdateDialogBuilder(Map<String, Object> data) {
		this.options = new DialogOptions(data);
	}
	
	/**
	 * Not final, so callers may replace the options after construction.
	 */
	public DialogOptions options;
}
