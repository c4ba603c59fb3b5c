/*
 * Binds the item_tree_hole_wave_cell layout, a FrameLayout root whose only required child is an
 * avatar image. inflate builds it and bind returns a binding, or throws when the avatar is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;

public final class DraveNoWaveCellBinding implements ViewBinding {
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    private final FrameLayout rootView;

    private DraveNoWaveCellBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DraveNoWaveCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it. The inflater
     * itself never attaches the view.
     */
    @NonNull
    public static DraveNoWaveCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tree_hole_wave_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single lookup there is no id to track, so the check and the error both use
     * R.id.ivAvatar directly.
     */
    @NonNull
    public static DraveNoWaveCellBinding bind(@NonNull View rootView) {
        ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
        if (ivAvatar == null) {
            String missingId = rootView.getResources().getResourceName(R.id.ivAvatar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the avatar is found, so a missing avatar reports the
        // missing-view error even when the root is not a FrameLayout.
        return new DraveNoWaveCellBinding((FrameLayout) rootView, ivAvatar);
    }
}
