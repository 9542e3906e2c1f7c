package app.server;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class ServerInfo {
}
