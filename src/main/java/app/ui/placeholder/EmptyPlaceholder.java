/*
 * Declares an empty class with no fields, methods or constructors.
 */
package app.ui.placeholder;

public class EmptyPlaceholder {
}
