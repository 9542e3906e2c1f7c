/*
 * Declares an empty public class with no fields or methods.
 */
package app.game.session;

public class EmptyPlaceholder {
}
