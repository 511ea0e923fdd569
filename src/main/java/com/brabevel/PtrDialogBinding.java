/*
 * Inflates the dialog layout and exposes its close image, error code text, big and small text
 * views, image, and primary and secondary buttons as typed fields. inflate looks up the seven
 * children by resource ID one after another and stops at the first that is missing, throwing a
 * NullPointerException that names it. Otherwise it builds the binding with the inflated view, cast
 * to ConstraintLayout, as root.
 */
package com.brabevel;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnotro.forumevents.R;

public final class PtrDialogBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView closeButton;

    public final TextView errorCodeText;

    public final Button primaryButton;

    public final TextView bigTitleText;

    public final ImageView image;

    public final TextView smallText;

    public final Button secondaryButton;

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static PtrDialogBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent and without attaching, so the caller must add getRoot to a
        // view or window itself.
        View view = layoutInflater.inflate(R.layout.ptr_dialog, null, false);
        int id = R.id.closeDialogBtn;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.error_code_tv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.primaryPtrDialogButton;
                Button button = (Button) ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = R.id.ptrDialogBigTv;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.ptrDialogImg;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            // The root cast happens only after the first five children are found,
                            // so a missing one of those is reported before a wrong root type would
                            // be.
                            ConstraintLayout constraintLayout = (ConstraintLayout)view;
                            id = R.id.ptrDialogSmallTv;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = R.id.secondaryPtrDialogButton;
                                Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                                if (button2 != null)
                                    return new PtrDialogBinding(constraintLayout, imageView, textView, button, textView2, imageView2, textView3, button2);
                            }
                        }
                    }
                }
            }
        }
        // id names the lookup that failed; e.g. if ptrDialogSmallTv is absent, the message ends
        // with that ID's resource name.
        String str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * Each argument is stored as given; the constructor is private, so instances come only from
     * inflate.
     */
    private PtrDialogBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, Button button, TextView textView2, ImageView imageView2, TextView textView3, Button button2) {
        this.rootLayout = constraintLayout;
        this.closeButton = imageView;
        this.errorCodeText = textView;
        this.primaryButton = button;
        this.bigTitleText = textView2;
        this.image = imageView2;
        this.smallText = textView3;
        this.secondaryButton = button2;
    }
}
