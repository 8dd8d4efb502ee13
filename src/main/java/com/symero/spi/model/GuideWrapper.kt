/*
 * Pairs a content string with a view and a substitute view.
 */
package com.symero.spi.model

import android.view.View

data class GuideWrapper(
    val content: String,
    val view: View,
    val substituteView: View
)
