/*
 * Lazily created shared manager for placements, logging and banner loading. log writes each
 * message to a LogBuffer and to the Android log. loadBanner sends the buffered log text with each
 * banner request and then empties the buffer, so each request carries only the entries logged
 * since the one before. getPlacement2 works only after initialized has been set to true.
 */
package app.ads.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import app.ads.core.common.RequestListener;
import app.ads.core.common.SdkException;
import app.ads.core.network.NetworkMonitor;

public class SdkManager {

    public static SdkManager instance = null;
    public MediationType mediationType = MediationType.NONE;
    public String appKey;
    public String userId;
    public HashMap<String, Placement> placements = new HashMap<>();
    public boolean initialized=false;
    public NetworkMonitor network;
    public LogBuffer logger = new LogBuffer();
    public Context context;
    public BannerRequestClient bannerRequest = new BannerRequestClient(this);

    public void reset() {
    }

    public static SdkManager getInstance () {
        if (instance==null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    @SuppressLint("MissingPermission")
    public void initialize () {
        try {
            network.start();
        } catch (NoClassDefFoundError e) {
            Log.e("com.brandio", e.getLocalizedMessage(), e);
            return;
        }
        throw null;
    }

    public String getVersion() { return "4.3.2"; }

    public MediationType getMediationType () {
        return mediationType;
    }

    public Placement getPlacement2(final String id) throws SdkException {

        if (!this.initialized) throw new SdkException(
                "calling getPlacement() before calling init()");

        final Placement placement = placements.get(id);

        // A key mapped to null is rejected the same way as an absent key.
        if (!placements.containsKey(id) || placement == null) throw new SdkException(
                "No placement with id " + id);

        return placement;
    }

    public String getAppKey() { return appKey; }

    public void loadBanner(final String placementId, String requestId, RequestListener listener) {

        bannerRequest.send(userId, logger.getContents(), placementId,
                        requestId, null, listener);
        // Clearing after the send keeps entries from being sent twice; anything logged during send
        // is dropped too.
        logger.clear();
    }

    public void log(final String message, int level, final String tag) {
        logger.append2(message);
        // Level 0 maps to info, 1 to debug and 2 to error; any other level is kept in the buffer
        // but not written to the Android log.
        switch (level)
        {
            case 0:
                Log.i(tag, message);
                break;
            case 1:
                Log.d(tag, message);
                break;
            case 2:
                Log.e(tag, message);
                break;
        }
    }

    /**
     * Each constant carries an explicit int code returned by getValue; here the codes run 0 to 2
     * in declaration order.
     */
    public enum MediationType
    {
        NONE(0), MOPUB(1), ADMOB(2);
        public int mediation;

        MediationType(int mediation) {
            this.mediation = mediation;
        }

        public int getValue() {
            return mediation;
        }
    }
}
