/*
 * An empty marker interface: implementers have no members to supply.
 */
package app.state

interface StateListener
