/*
 * Returns Glide's RequestManager for a Context or View cast to GlideRequestManager; the cast
 * throws ClassCastException unless Glide built that subclass.
 */
package app.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideAccess {
  public static GlideRequestManager withContext(final Context context) {
    return (GlideRequestManager) Glide.with(context);
  }
  public static GlideRequestManager withView(final View view) {
    return (GlideRequestManager) Glide.with(view);
  }
}
