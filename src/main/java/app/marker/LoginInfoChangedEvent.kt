/*
 * Memberless event class; instances carry no data beyond their type.
 */
package app.marker

class LoginInfoChangedEvent
