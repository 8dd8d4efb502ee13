/*
 * Collects the distinct window roots behind the ad views of all active sessions and visits each
 * one through a callback, with the delegate as visitor. getRootViews skips sessions whose ad view
 * is null or not visible per ViewUtils. It merges sessions that share a root into one entry and
 * orders the result by elevation from lowest to highest. traverseRootViews walks this list rather
 * than the view it is given, and getViewInfo builds view info from four zeros.
 */
package com.iab.omid.library.ironsrc.rootview;

import android.view.View;

import com.iab.omid.library.ironsrc.adsession.AdSession;
import com.iab.omid.library.ironsrc.registry.ActiveSessionRegistry;
import com.iab.omid.library.ironsrc.util.ViewInfoFactory;
import com.iab.omid.library.ironsrc.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

public class RootViewFinder implements ViewVisitor {

    private final ViewVisitor delegate;

    public RootViewFinder(ViewVisitor delegate) {
        this.delegate = delegate;
    }

    public ArrayList<View> getRootViews() {
        ArrayList<View> visitedRoots = new ArrayList<View>();

        ActiveSessionRegistry registry = ActiveSessionRegistry.getInstance();
        if (registry != null) {
            Collection<AdSession> rootSessionList = registry.getAdSessions();
            // Identity map because roots are matched by reference, not equals. The capacity is
            // sized from the session count so the map rarely needs to grow.
            IdentityHashMap<View, View> rootMap = new IdentityHashMap<View, View>(rootSessionList.size() * 2 + 3);

            for (AdSession adSession: rootSessionList) {
                View rootView = adSession.getAdView();
                if (rootView != null && ViewUtils.isVisible(rootView)) {
                    View root = rootView.getRootView();
                    if (root != null) {
                        if (!rootMap.containsKey(root)) {
                            rootMap.put(root, root);
                            float z = ViewUtils.getElevation(root);
                            // Insertion scan from the end that stops at the first root whose
                            // elevation is not greater than z, so roots of equal elevation keep
                            // session order. Example: with elevations [0, 4] and z = 2, i starts
                            // at 2, moves to 1 because 4 > 2, stops because 0 > 2 is false, and
                            // the insert gives [0, 2, 4].
                            int i;
                            // keep the list sorted by elevation, ascending
                            for (i = visitedRoots.size(); i > 0 && ViewUtils.getElevation(visitedRoots.get(i - 1)) > z; i--) {}
                            visitedRoots.add(i, root);
                        }
                    }
                }
            }
        }

        return visitedRoots;
    }


    @Override
    public void traverseRootViews(View rootView, JSONObject jsonObject,
                                  ViewCallback viewCallback, boolean hasRootParent) {
        // The rootView and hasRootParent arguments are not used. Every root gets the same
        // jsonObject, with the delegate as the visitor for its subtree.
        ArrayList<View> visitedRoots = getRootViews();
        for (View rootChild: visitedRoots) {
            viewCallback.visit(rootChild, delegate, jsonObject);
        }
    }

    @Override
    public JSONObject getViewInfo(View view) {
        return ViewInfoFactory.createViewInfo(0, 0, 0, 0);
    }

}
