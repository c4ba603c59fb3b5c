/*
 * Binds the item_online_cell layout, a ConstraintLayout cell with a portrait and VIP image,
 * nickname, info, login and sign text, quote marks around the sign, a DmgTagGlobalView, and like
 * and black buttons. It exposes all of these as typed final fields. inflate builds the hierarchy
 * and passes its root to bind. bind looks up thirteen required children by id in a fixed order and
 * also casts the root to serve as the cell itself. The result is either a binding with every field
 * non-null, or an exception naming the first child that was not found. The root is exposed as both
 * cellRoot and getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;
import com.welronix.dmg.ui.common.DmgTagGlobalView;

public final class OnlineCellBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnBlack;
    @NonNull
    public final ImageButton btnLike;
    /**
     * This is the same ConstraintLayout as rootView. bind passes the cast root for both
     * parameters, so changes through either reference affect one view.
     */
    @NonNull
    public final ConstraintLayout cellRoot;
    @NonNull
    public final ImageView ivPortrait;
    @NonNull
    public final ImageView ivQuoteLeft;
    @NonNull
    public final ImageView ivQuoteRight;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final FrameLayout photoContainer;
    @NonNull
    public final FrameLayout signContainer;
    /**
     * The view under R.id.tagView must be a DmgTagGlobalView or a subclass of it, or the cast in
     * bind fails with ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final DmgTagGlobalView tagView;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvLoginMeta;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvSign;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Takes the root twice, as rootView and as cellRoot. It is private, so it is only reached from
     * bind once all thirteen lookups succeed.
     */
    private OnlineCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBlack, @NonNull ImageButton btnLike, @NonNull ConstraintLayout cellRoot, @NonNull ImageView ivPortrait, @NonNull ImageView ivQuoteLeft, @NonNull ImageView ivQuoteRight, @NonNull ImageView ivVip, @NonNull FrameLayout photoContainer, @NonNull FrameLayout signContainer, @NonNull DmgTagGlobalView tagView, @NonNull TextView tvInfo, @NonNull TextView tvLoginMeta, @NonNull TextView tvNick, @NonNull TextView tvSign) {
        this.rootView = rootView;
        this.btnBlack = btnBlack;
        this.btnLike = btnLike;
        this.cellRoot = cellRoot;
        this.ivPortrait = ivPortrait;
        this.ivQuoteLeft = ivQuoteLeft;
        this.ivQuoteRight = ivQuoteRight;
        this.ivVip = ivVip;
        this.photoContainer = photoContainer;
        this.signContainer = signContainer;
        this.tagView = tagView;
        this.tvInfo = tvInfo;
        this.tvLoginMeta = tvLoginMeta;
        this.tvNick = tvNick;
        this.tvSign = tvSign;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OnlineCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed only so the root receives suitable layout params, and the inflater does
     * not attach it. A true attachToParent requires a non-null parent, because addView is then
     * called on it.
     */
    @NonNull
    public static OnlineCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_online_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineCellBinding bind(@NonNull View rootView) {
        // id follows the current lookup, so it names the missing view when control drops out of
        // the nesting. For example, if ivVip is absent, the last assignment was R.id.ivVip, and
        // the message names it even if tvSign is also missing.
        int id = R.id.btnBlack;
        ImageButton btnBlack = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btnBlack);
        if (btnBlack != null) {
            id = R.id.btnLike;
            ImageButton btnLike = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btnLike);
            if (btnLike != null) {
                // The root is cast only after btnBlack and btnLike are found. If either is
                // missing, the missing-view error surfaces even when the root is not a
                // ConstraintLayout. Otherwise a wrong root type fails here with
                // ClassCastException.
                ConstraintLayout cellRoot = (ConstraintLayout) rootView;
                id = R.id.ivPortrait;
                ImageView ivPortrait = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivPortrait);
                if (ivPortrait != null) {
                    id = R.id.ivQuoteLeft;
                    ImageView ivQuoteLeft = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivQuoteLeft);
                    if (ivQuoteLeft != null) {
                        id = R.id.ivQuoteRight;
                        ImageView ivQuoteRight = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivQuoteRight);
                        if (ivQuoteRight != null) {
                            id = R.id.ivVip;
                            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivVip);
                            if (ivVip != null) {
                                id = R.id.photoContainer;
                                FrameLayout photoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.photoContainer);
                                if (photoContainer != null) {
                                    id = R.id.signContainer;
                                    FrameLayout signContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.signContainer);
                                    if (signContainer != null) {
                                        id = R.id.tagView;
                                        // The result is cast to the custom view type, so a plain
                                        // view under this id would throw ClassCastException here.
                                        DmgTagGlobalView tagView = (DmgTagGlobalView) ViewBindings.findChildViewById(rootView, R.id.tagView);
                                        if (tagView != null) {
                                            id = R.id.tvInfo;
                                            TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvInfo);
                                            if (tvInfo != null) {
                                                id = R.id.tvLoginMeta;
                                                TextView tvLoginMeta = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLoginMeta);
                                                if (tvLoginMeta != null) {
                                                    id = R.id.tvNick;
                                                    TextView tvNick = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNick);
                                                    if (tvNick != null) {
                                                        id = R.id.tvSign;
                                                        TextView tvSign = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSign);
                                                        if (tvSign != null) {
                                                            // cellRoot appears twice because the cell root and
                                                            // the binding root are one view.
                                                            return new OnlineCellBinding(cellRoot, btnBlack, btnLike, cellRoot, ivPortrait, ivQuoteLeft, ivQuoteRight, ivVip, photoContainer, signContainer, tagView, tvInfo, tvLoginMeta, tvNick, tvSign);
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
            }
        }
        // Reached only when one of the thirteen lookups returned null. The id it last held is
        // turned into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
