/*
 * Package-private class with no members or behaviour.
 */
package app.lanreno.UtilsClasses;

class EmptyPlaceholder {
}
