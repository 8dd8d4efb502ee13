/*
 * Fragment extension that returns the NavController which NavHostFragment finds for this fragment.
 */
package app.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

fun Fragment.findNavController(): NavController {
	return NavHostFragment.findNavController(this)
}
