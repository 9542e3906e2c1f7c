/*
 * Holds the guildchat URIs for sending a link and for rejoining.
 */
package torbetro;

public class GuildChatUris {
	public static String sendLinkUri = "guildchat://v3/chat/sendLink";
	public static String rejoinUri = "guildchat://v3/member/rejoin";
}
