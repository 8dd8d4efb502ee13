/*
 * Memberless class whose only meaning comes from its type.
 */
package app.marker

class PlainMarker
