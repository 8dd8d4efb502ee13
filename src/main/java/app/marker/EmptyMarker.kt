/*
 * Memberless class with no state; instances differ only by identity.
 */
package app.marker

class EmptyMarker
