// Stands in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, not
// served): the static adapters that the app's binding classes call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text only when it differs (null counts as empty), so a rebind leaves an unchanged text
     * (its cursor and its watchers) alone.
     */
    public static void setText(TextView view, CharSequence text) {
        // Texts are compared by their characters alone, so a Spanned text with the same characters
        // but other spans is not set, while the library compares Spanned text with equals and sets
        // it.
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }

    public static void setDrawableStart(TextView view, Drawable drawable) {
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }

    public static void setDrawableTop(TextView view, Drawable drawable) {
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawable, drawables[2], drawables[3]);
    }
}
