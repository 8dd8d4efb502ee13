package app.glide;

import android.content.Context;
import android.view.View;

public final class GlideAccess {
  /**
   * The cast throws ClassCastException unless the returned manager is a GlideRequestManager.
   */
  public static GlideRequestManager withContext(final Context context) {
    return (GlideRequestManager) h.e.a.c.t(context);
  }
  public static GlideRequestManager withView(final View view) {
    return (GlideRequestManager) h.e.a.c.u(view);
  }
}
