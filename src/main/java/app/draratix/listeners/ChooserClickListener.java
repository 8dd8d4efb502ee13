/*
 * Click listener that forwards the clicked view, together with the item list captured at
 * construction, to the static DraraTixRequiredInformationActivity.a helper for the given activity.
 */
package app.draratix.listeners;

import android.view.View;

import com.draratix.android.sdk.activity.DraraTixRequiredInformationActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChooserClickListener implements View.OnClickListener {
    public final DraraTixRequiredInformationActivity activity;
    public final List items;

    @Override
    public final void onClick(View it) {
        DraraTixRequiredInformationActivity activity = this.activity;
        // A null view fails here, before the activity helper is reached.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        DraraTixRequiredInformationActivity.a(activity, this.items, it);
    }

    public ChooserClickListener(DraraTixRequiredInformationActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
}
