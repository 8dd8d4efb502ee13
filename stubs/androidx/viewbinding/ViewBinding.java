// Stands in for androidx.viewbinding.ViewBinding (the viewbinding AAR is not served on Maven Central).
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one layout; getRoot is the layout's top view. */
public interface ViewBinding {
    View getRoot();
}
