/*
 * Gets the device's location once and returns it to the caller as a JSON address string in a
 * result intent. onCreate checks the location settings against the same request used later. If the
 * check passes, it asks for coarse and fine permission. If it fails with a fixable error, the
 * system dialog's outcome comes back through onActivityResult, which checks again. Once permission
 * is granted, a coroutine waits for one fused-location update within timeoutMillis,
 * reverse-geocodes it and calls setResult. Callers build and read the result with
 * createResultIntent and extractLocation, which share one extra key.
 */
package com.symero.business.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import app.ui.base.ActivityRef
import app.game.Analytics
import app.util.showToast
import app.util.ioAsync
import app.util.launchWithTryCatch
import app.error.LocationSettingException
import app.network.ApiGateway
import ui.dialog.DialogCallback
import ui.dialog.DialogHelper
import app.permission.PermissionFragment.PermissionBlocks
import app.permission.PermissionHelper
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.JsonObject
import androidx.lifecycle.LifecycleOwner
import games.money.free.rewards.lucky.dice.R
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Locale
import kotlin.coroutines.resume

class LocationActivity : ActivityRef(), DialogCallback {

    companion object {
        fun createResultIntent(locationStr: String): Intent {
            return Intent().apply {
                putExtra(KEY_LOCATION_INFO, locationStr)
            }
        }

        /**
         * Only valid for intents built by createResultIntent; the non-null assertion throws when
         * the extra is absent. The cancel and deny paths finish without setResult, so their
         * intents carry no extra.
         */
        fun extractLocation(intent: Intent): String {
            return intent.getStringExtra(KEY_LOCATION_INFO)!!
        }

        private const val KEY_LOCATION_INFO = "KEY_LOCATION_INFO"
    }

    // 定位超时时间
    private var timeoutMillis: Long = 20 * 1000L

    private val dialogHelper = DialogHelper()
    /**
     * The settings-resolution dialog is started with this code, and onActivityResult reacts only
     * to results carrying it.
     */
    private val locationRequestCode = 1234
    /**
     * Lazy, so the Geocoder is built on first lookup, after the activity has a context, and is
     * then reused.
     */
    private val geocoderLazy = lazy {
        Geocoder(this, Locale.getDefault())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before checkLocationSettings, whose success path later calls
        // PermissionHelper.requestPermissionsOn.
        PermissionHelper.ensureFragment(this)

        checkLocationSettings()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the loading dialog is closed while its owner is
        // still alive.
        hideLoading(this)
        super.onDestroy()
    }

    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelEnable: Boolean) {
        dialogHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelEnable)
    }

    fun hideLoading(activityOrFragment: LifecycleOwner) {
        dialogHelper.dismiss(activityOrFragment)
    }

    fun getGeocoder(): Geocoder {
        return geocoderLazy.value
    }

    /**
     * 校验定位开关是否开启
     */
    fun checkLocationSettings() {
        val builder = LocationSettingsRequest.Builder()
        // Uses the same request as fetchLastLocation, so the settings are checked for exactly the
        // priority and intervals that will be requested.
        builder.addLocationRequest(createLocationRequest())

        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener(object : OnSuccessListener<LocationSettingsResponse> {
            override fun onSuccess(locationSettingsResponse: LocationSettingsResponse) {
                requestLocationPermissions()
                Analytics.logDebug(
                    "locationSettingsResponse->($locationSettingsResponse)"
                )
            }
        })

        task.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(e: Exception) {
                // Only resolvable failures are acted on. startResolutionForResult shows the system
                // dialog, and its answer comes back to onActivityResult under locationRequestCode.
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(this@LocationActivity, locationRequestCode)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    fun createLocationRequest(): LocationRequest {
        return LocationRequest.create().apply {
            setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            // Updates come every 3 s, or as often as every 2 s, but the callback removes itself
            // after the first one, so only the first arrival matters.
            setInterval(3 * 1000L) // 3s
            setFastestInterval(2 * 1000L)// 2s
        }
    }

    fun requestLocationPermissions() {
        val permissions = arrayOf(
            ACCESS_COARSE_LOCATION,
            ACCESS_FINE_LOCATION
        )
        // Exactly one of the three handlers registered in PermissionBlock runs with this request
        // code.
        PermissionHelper.requestPermissionsOn(this, permissions, 10, PermissionBlock())
    }

    /**
     * Cancel and deny both show a toast and finish without setResult, so the caller receives the
     * default RESULT_CANCELED with no data.
     */
    private inner class PermissionBlock : (PermissionBlocks) -> Unit {
        override fun invoke(pr: PermissionBlocks) {
            pr.onCancel(CanceledHandler())
            pr.onDenied(DeniedHandler())
            pr.onSucceed(GrantedHandler())
        }

        private inner class CanceledHandler : (Int) -> Unit {
            override fun invoke(requestCode: Int) {
                onCanceled(requestCode)
            }

            private fun onCanceled(requestCode: Int) {
                this@LocationActivity.showToast(
                    getString(R.string.location_permissions_canceled)
                )
                finish()
            }
        }

        private inner class DeniedHandler : (Array<out String>, Int) -> Unit {
            override fun invoke(permissions: Array<out String>, requestCode: Int) {
                onDenied(permissions, requestCode)
            }

            private fun onDenied(permissions: Array<out String>, requestCode: Int) {
                this@LocationActivity.showToast(
                    getString(R.string.location_permissions_denied)
                )
                finish()
            }
        }

        private inner class GrantedHandler : (Int) -> Unit {
            override fun invoke(requestCode: Int) {
                onGranted(requestCode)
            }

            private fun onGranted(requestCode: Int) {
                this@LocationActivity.launchWithTryCatch {
                    try {
                        showLoadingWithTxtDialog(this@LocationActivity)
                        // withTimeoutOrNull cancels the suspended fetch after 20 s, which triggers
                        // invokeOnCancellation to remove the callback, and yields null. A result
                        // with no last location also gives null.
                        val location = withTimeoutOrNull(timeoutMillis) {
                            fetchLastLocation()
                        }
                        // With no location, the caller still gets RESULT_OK, but with an empty
                        // JSON object instead of an address.
                        val locationInfo = if (location == null) {
                            ApiGateway.gson.toJson(Any())
                        } else {
                            // getFromLocation can block on network I/O, so the lookup is handed to
                            // ioAsync and awaited here.
                            ioAsync {
                                lookupAddress(location)
                            }.await()
                        }

                        val resultIntent = createResultIntent(locationInfo)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        finish()
                    } finally {
                        // Runs on both paths, including after finish has been called, so the
                        // loading dialog never outlives the coroutine.
                        hideLoading(this@LocationActivity)
                    }
                }
            }
        }
    }

    private suspend fun fetchLastLocation(): Location? {
        // Suspends until LocationUpdateCallback resumes it. The cancellation hook is installed
        // before the request so that a timeout at any point still unregisters the callback.
        return suspendCancellableCoroutine { cont ->
            val client = LocationServices.getFusedLocationProviderClient(this@LocationActivity)
            val callback = LocationUpdateCallback(client, cont)
            cont.invokeOnCancellation { client.removeLocationUpdates(callback) }
            // The main looper delivers callbacks on the UI thread, where resuming the continuation
            // is done.
            client.requestLocationUpdates(createLocationRequest(), callback, Looper.getMainLooper())
        }
    }

    private fun lookupAddress(location: Location): String {
        // Asks for at most one result; the non-null assertion throws if the call returns null,
        // which the caller's catch logs before closing the activity without a result.
        val addresses = getGeocoder().getFromLocation(location.latitude, location.longitude, 1)!!
        // Keeps only addresses whose Gson tree is an object with at least one member. An Address
        // that serializes to {} has size 0, fails 0 > 0 and is dropped.
        val latestAddresses = addresses.mapNotNull {
            val jsonTree = ApiGateway.gson.toJsonTree(it)
            val defaultCount = 0
            if ((if (jsonTree is JsonObject) jsonTree else null)?.size() ?: defaultCount > defaultCount) {
                it
            } else null
        }.let {
            if (it.isEmpty()) null else it
        }
        // For example, one address with fields serializes in full, while zero kept addresses give
        // an empty JSON object.
        return if (latestAddresses.isNullOrEmpty()) {
            ApiGateway.gson.toJson(Any())
        } else {
            ApiGateway.gson.toJson(latestAddresses.first())
        }
    }

    private class LocationUpdateCallback(
        private val client: FusedLocationProviderClient,
        private val cont: CancellableContinuation<Location?>
    ) : LocationCallback() {

        override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
            super.onLocationAvailability(locationAvailability)
            // Only logs. Unavailability does not resume the continuation, so the wait continues
            // until an update or the timeout.
            if (locationAvailability?.isLocationAvailable() == false) {
                Analytics.logDebug("onLocationAvailability($locationAvailability)")
            }
        }

        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)
            // Removed on the first result, so at most one location is delivered per fetch.
            client.removeLocationUpdates(this)
            val location = locationResult?.getLastLocation()
            // Guards against resuming a continuation that the timeout has already cancelled or
            // that an earlier delivery has already resumed.
            if (cont.isActive) {
                cont.resume(location)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == locationRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The user accepted the settings change, so the check runs again and, on
                    // success, moves on to the permission request.
                    checkLocationSettings()
                }
                // Any other result code for this request is ignored, leaving the activity open.
                Activity.RESULT_CANCELED -> {
                    this@LocationActivity.showToast(
                        LocationSettingException().localizedMessage, 1
                    )
                    finish()
                }
            }
        }
    }
}
