// Stand-in for android-gif-drawable's GifImageView (the library's decoder is native code for
// Android only): a plain ImageView whose drawable is always a GifDrawable wrapping the still
// image that the layout gives it (or none).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setImageDrawable(new GifDrawable(getDrawable()));
    }
}
