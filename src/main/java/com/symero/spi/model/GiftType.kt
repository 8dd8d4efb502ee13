/*
 * Holds string constants for gift type values, which are compared as plain strings.
 */
package com.symero.spi.model

object GiftType {
    const val CASH = "cash"
    const val FIST = "fist"
    const val STAR = "star"
    const val WHEEL = "wheel"
    const val EGG = "egg"
    const val BOX = "box"
    const val WALL = "wall"
    const val TOKEN = "token"
    const val EMPTY = "empty"
    const val QUESTION = "q_mark"
}
