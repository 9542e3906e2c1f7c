/*
 * Pairs each id kind with its string key; SendNewGameTask passes PLAYER_ID's key to
 * AccountApi.sendMessage.
 */
package app.bridge;

public enum IdKey {

	PLAYER_ID("playerId"),
	UUID("uuid"),
	CHAT_ID("chatId");

	public final String value;

	IdKey(String value) {
		this.value = value;
	}
}
