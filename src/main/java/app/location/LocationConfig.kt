/*
 * Lazily creates, once per instance, a fused location client bound to the application context and
 * the location request that goes with it.
 */
package app.location

import app.ui.base.BaseViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.symero.SymeRoApplication

class LocationConfig : BaseViewModel() {

     val fusedLocationClient : FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(SymeRoApplication.instance)
    }
    val locationRequest: LocationRequest by lazy {
        LocationRequest.create().apply {
            priority = 102
            // Values are in milliseconds: updates aim for every 3 s and may arrive as often as
            // every 2 s.
            interval = 3000
            fastestInterval = 2000
        }
    }
}
