/*
 * Binds the view_navigation_header layout directly into a parent supplied by the caller. The
 * layout is inflated and attached to that parent, every required view is then found among the
 * parent's children, and the parent itself becomes the binding's root. The mainView child is
 * wrapped in its own DirectionInfoBinding, so its inner views are reached through that nested
 * binding. Lookups stop at the first absent id, which is reported by name.
 */
package com.brabevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.galnotro.forumevents.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ConstantConditions")
public final class NavigationHeaderBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, not a view from the layout.
     */
    private final View rootView;

    /**
     * Nested binding for the child found under R.id.mainView, built by DirectionInfoBinding.bind.
     */
    @NonNull
    public final DirectionInfoBinding mainView;

    @NonNull
    public final FrameLayout directionsContainer;

    @NonNull
    public final CardView flagImage;

    @NonNull
    public final ImageView flagImageView;

    @NonNull
    public final ImageView animationImage;

    @NonNull
    public final ImageView animationImage2;

    @NonNull
    public final ImageView animationImage3;

    /**
     * progressBar and progressBarBackground are plain Views, found without a type check, unlike
     * the ImageView and CardView fields.
     */
    @NonNull
    public final View progressBar;

    @NonNull
    public final View progressBarBackground;

    @NonNull
    public final CardView progressImage;

    @NonNull
    public final ImageView progressImageView;

    /**
     * Called only from inflate, which passes parent as rootView.
     */
    private NavigationHeaderBinding(@NonNull View rootView,
                                   @NonNull DirectionInfoBinding mainView,
                                   @NonNull FrameLayout directionsContainer,
                                   @NonNull CardView flagImage,
                                   @NonNull ImageView flagImageView,
                                   @NonNull ImageView animationImage,
                                   @NonNull ImageView animationImage2,
                                   @NonNull ImageView animationImage3,
                                   @NonNull View progressBar,
                                   @NonNull View progressBarBackground,
                                   @NonNull CardView progressImage,
                                   @NonNull ImageView progressImageView) {
        this.rootView = rootView;
        this.mainView = mainView;
        this.directionsContainer = directionsContainer;
        this.flagImage = flagImage;
        this.flagImageView = flagImageView;
        this.animationImage = animationImage;
        this.animationImage2 = animationImage2;
        this.animationImage3 = animationImage3;
        this.progressBar = progressBar;
        this.progressBarBackground = progressBarBackground;
        this.progressImage = progressImage;
        this.progressImageView = progressImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the caller's container, so removing or hiding this root affects everything else
        // that parent holds.
        return rootView;
    }

    /**
     * No separate root view is produced: the layout's views go straight into parent during
     * inflation.
     */
    @NonNull
    public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        // This explicit check runs despite the annotation, so a null parent fails with the message
        // parent before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // With a non-null parent and no attach flag, LayoutInflater attaches the inflated
            // content to parent. The return value is not kept, and all lookups go through parent.
            inflater.inflate(R.layout.view_navigation_header, parent);
            int id;
            id = R.id.mainView;
            // findChildViewById walks parent's direct children in index order and calls
            // findViewById on each. If parent already holds views with these ids, for example from
            // an earlier inflate call, the earlier ones match first. The local named rootView is
            // the mainView child, not the binding root.
            @Nullable
            View rootView = ViewBindings.findChildViewById(parent, id);

            if (rootView != null) {
                // The nested binding is created as soon as mainView is found, before the header's
                // own views are checked.
                DirectionInfoBinding mainView = DirectionInfoBinding.bind(rootView);
                id = R.id.routeHeaderDirectionsContainer;
                @Nullable
                FrameLayout directionsContainer = (FrameLayout) ViewBindings.findChildViewById(parent, id);

                if (directionsContainer != null) {
                    id = R.id.routeHeaderFlagImg;
                    @Nullable
                    CardView navigationHeaderFlagImg = (CardView) ViewBindings.findChildViewById(parent, id);

                    if (navigationHeaderFlagImg != null) {
                        id = R.id.routeHeaderFlagImgView;
                        @Nullable
                        ImageView navigationHeaderFlagImgView = (ImageView) ViewBindings.findChildViewById(parent, id);

                        if (navigationHeaderFlagImgView != null) {
                            id = R.id.routeHeaderImgAnimation;
                            @Nullable
                            ImageView navigationHeaderImgAnimation = (ImageView) ViewBindings.findChildViewById(parent, id);

                            if (navigationHeaderImgAnimation != null) {
                                id = R.id.routeHeaderImgAnimation2;
                                @Nullable
                                ImageView navigationHeaderImgAnimation2 = (ImageView) ViewBindings.findChildViewById(parent, id);

                                if (navigationHeaderImgAnimation2 != null) {
                                    id = R.id.routeHeaderImgAnimation3;
                                    @Nullable
                                    ImageView navigationHeaderImgAnimation3 = (ImageView) ViewBindings.findChildViewById(parent, id);

                                    if (navigationHeaderImgAnimation3 != null) {
                                        id = R.id.routeHeaderProgressBar;
                                        // Found as a plain View with no cast, so any widget under
                                        // this id is accepted.
                                        @Nullable
                                        View navigationHeaderProgressBar = ViewBindings.findChildViewById(parent, id);

                                        if (navigationHeaderProgressBar != null) {
                                            id = R.id.routeHeaderProgressBarBackground;
                                            @Nullable
                                            View navigationHeaderProgressBarBackground = ViewBindings.findChildViewById(parent, id);

                                            if (navigationHeaderProgressBarBackground != null) {
                                                id = R.id.routeHeaderProgressImg;
                                                @Nullable
                                                CardView navigationHeaderProgressImg = (CardView) ViewBindings.findChildViewById(parent, id);

                                                if (navigationHeaderProgressImg != null) {
                                                    id = R.id.routeHeaderProgressImgView;
                                                    @Nullable
                                                    ImageView navigationHeaderProgressImgView = (ImageView) ViewBindings.findChildViewById(parent, id);

                                                    if (navigationHeaderProgressImgView != null) {
                                                        // parent is stored as the root, so getRoot returns
                                                        // the caller's container rather than a view from
                                                        // view_navigation_header.
                                                        return new NavigationHeaderBinding(parent, mainView, directionsContainer, navigationHeaderFlagImg, navigationHeaderFlagImgView, navigationHeaderImgAnimation, navigationHeaderImgAnimation2, navigationHeaderImgAnimation3, navigationHeaderProgressBar, navigationHeaderProgressBarBackground, navigationHeaderProgressImg, navigationHeaderProgressImgView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The resource name comes from parent's resources because no separate root view
            // exists. The message names the first id that was not found.
            String missingId = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
