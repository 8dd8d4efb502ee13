// Stand-in for Play services location (play-services-location is not used here; a fused location
// fix needs Google's service on a device): it answers from android.location.LocationManager's
// last known location, asked again every request interval until the callback is removed.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final Map<LocationCallback, Runnable> polls = new HashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<Void> requestLocationUpdates(final LocationRequest request, final LocationCallback callback, Looper looper) {
        final Handler handler = new Handler(looper);
        Runnable poll = new Runnable() {
            @Override
            public void run() {
                Location location = lastKnownLocation();
                // Availability is reported on every poll, while the real client calls this only
                // when availability changes.
                callback.onLocationAvailability(new LocationAvailability(location != null));
                if (location != null) {
                    callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
                }
                synchronized (polls) {
                    // Only the interval is used, so an interval of 0 becomes 1 ms; priority and
                    // the fastest interval are ignored, and the newest last-known provider
                    // location takes the place of a fused fix.
                    if (polls.get(callback) == this) handler.postDelayed(this, Math.max(request.getInterval(), 1L));
                }
            }
        };
        synchronized (polls) {
            polls.put(callback, poll);
        }
        handler.post(poll);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (polls) {
            polls.remove(callback);
        }
        return Tasks.forResult(null);
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            } catch (SecurityException e) {
                // no location permission: no fix from this provider
            }
        }
        return best;
    }
}
