/*
 * Memberless class; its type alone can serve as a marker value.
 */
package app.marker

class BlankMarker
