/*
 * Activity extension that looks up the NavController for the given view ID.
 */
package app.navigation

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation

fun Activity.findNavController(viewId: Int): NavController {
	return Navigation.findNavController(this, viewId)
}
