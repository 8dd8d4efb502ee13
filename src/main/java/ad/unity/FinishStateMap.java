/*
 * Fills a table from each UnityAds.FinishState ordinal to a small case number, so code can branch
 * on an int.
 */
package ad.unity;

import com.unity3d.ads.UnityAds;

/**
 * Maps UnityAds finish states to switch case indices.
 */
public final class FinishStateMap {
    /**
     * Ordinals not set below keep 0, while SKIPPED, COMPLETED and ERROR map to 1, 2 and 3.
     */
    public static final int[] $SwitchMap$com$unity3d$ads$UnityAds$FinishState = new int[UnityAds.FinishState.values().length];

    static {
        $SwitchMap$com$unity3d$ads$UnityAds$FinishState[UnityAds.FinishState.SKIPPED.ordinal()] = 1;
        $SwitchMap$com$unity3d$ads$UnityAds$FinishState[UnityAds.FinishState.COMPLETED.ordinal()] = 2;
        $SwitchMap$com$unity3d$ads$UnityAds$FinishState[UnityAds.FinishState.ERROR.ordinal()] = 3;
    }
}
