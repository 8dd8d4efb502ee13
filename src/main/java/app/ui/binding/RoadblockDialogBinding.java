/*
 * Looks up the roadblock dialog's views by id and holds them for callers, with no data binding or
 * dirty bits. inflate builds the dialog_roadblock layout and hands the root to bind, which
 * requires nine child views and fails on the first one it cannot find. The constructor keeps the
 * root, the banner container, both content containers, the close button and the light image.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import games.money.free.rewards.lucky.dice.R;

/**
 * Implements ViewBinding so getRoot hands back the dialog's root ConstraintLayout.
 */
public final class RoadblockDialogBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout bannerContainer;

    public final ConstraintLayout containerContent;

    public final ConstraintLayout containerVideo;

    public final ConstraintLayout root;

    public final AppCompatImageView closeButton;

    public final AppCompatImageView lightImage;

    public RoadblockDialogBinding(ConstraintLayout rootView, FrameLayout bannerContainer,
            ConstraintLayout containerContent, ConstraintLayout containerVideo,
            AppCompatImageView closeButton, AppCompatImageView lightImage,
            AppCompatImageView roadblockImage, AppCompatTextView roadblockDesc,
            AppCompatTextView titleText, AppCompatTextView videoText) {
        this.root = rootView;
        this.bannerContainer = bannerContainer;
        this.containerContent = containerContent;
        this.containerVideo = containerVideo;
        this.closeButton = closeButton;
        this.lightImage = lightImage;
    }

    public static RoadblockDialogBinding bind(View rootView) {
        // id always holds the resource currently being looked up, so after a failed check it names
        // exactly the missing view in the exception.
        int id;
        id = R.id.bannerContainer;
        // The views are checked in a fixed order from bannerContainer to tv_video; each null test
        // guards the next lookup, and all nine must be found to reach the constructor.
        FrameLayout bannerContainer = (FrameLayout) rootView.findViewById(id);
        if (bannerContainer != null) {
            id = R.id.container_content;
            ConstraintLayout containerContent = (ConstraintLayout) rootView.findViewById(id);
            if (containerContent != null) {
                id = R.id.container_video;
                ConstraintLayout containerVideo = (ConstraintLayout) rootView.findViewById(id);
                if (containerVideo != null) {
                    id = R.id.iv_close;
                    AppCompatImageView closeButton = (AppCompatImageView) rootView.findViewById(
                            id);
                    if (closeButton != null) {
                        id = R.id.iv_light;
                        AppCompatImageView lightImage = (AppCompatImageView) rootView.findViewById(
                                id);
                        if (lightImage != null) {
                            id = R.id.iv_roadblock;
                            AppCompatImageView roadblockImage = (AppCompatImageView) rootView.findViewById(
                                    id);
                            if (roadblockImage != null) {
                                id = R.id.tv_roadblock_desc;
                                AppCompatTextView roadblockDesc = (AppCompatTextView) rootView.findViewById(
                                        id);
                                if (roadblockDesc != null) {
                                    id = R.id.tv_title;
                                    AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(
                                            id);
                                    if (titleText != null) {
                                        id = R.id.tv_video;
                                        AppCompatTextView videoText = (AppCompatTextView) rootView.findViewById(
                                                id);
                                        if (videoText != null) {
                                            // The root itself is cast to ConstraintLayout, so bind
                                            // fails with ClassCastException if handed a root of
                                            // any other type.
                                            return new RoadblockDialogBinding(
                                                    (ConstraintLayout) rootView, bannerContainer,
                                                    containerContent, containerVideo,
                                                    closeButton, lightImage, roadblockImage,
                                                    roadblockDesc, titleText, videoText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static RoadblockDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still uses parent for the root's layout parameters
        // while keeping the inflated root as the value to bind, and the view is added by hand
        // afterwards. parent must be non-null when attachToParent is true, since addView is called
        // on it.
        View root = inflater.inflate(R.layout.dialog_roadblock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
