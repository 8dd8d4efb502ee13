/*
 * Finds the single Space in the item_header_space layout and wraps it together with the root
 * LinearLayout. inflate creates the view and delegates to bind, which fails fast when that view is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

import games.money.free.rewards.lucky.dice.R;

/**
 * Binding of the views in res/layout/item_header_space.xml
 */
public final class HeaderSpaceBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Space spaceHeader;

    public HeaderSpaceBinding(LinearLayout rootView, Space spaceHeader) {
        this.rootView = rootView;
        this.spaceHeader = spaceHeader;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HeaderSpaceBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // The view is always inflated unattached and then added by hand, so passing attachToParent
        // true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_header_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HeaderSpaceBinding bind(View rootView) {
        int id;
        // The labelled block exits carrying the missing id so the exception below can name it. The
        // root must be a LinearLayout, or the cast throws ClassCastException.
        missingId: {
            Space spaceHeader = rootView.findViewById(R.id.space_header);
            if (spaceHeader == null) {
                id = R.id.space_header;
                break missingId;
            }
            return new HeaderSpaceBinding((LinearLayout) rootView, spaceHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
