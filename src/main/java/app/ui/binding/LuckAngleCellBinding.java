/*
 * Wraps the item_luck_angle_cell layout in typed, final references to the card root and the cell's
 * child views, so callers skip repeated id lookups. Both inflate overloads end in bind. bind
 * resolves every required child by id. It returns a binding only when all of them exist, and
 * otherwise throws with the name of the first one it could not find. Because every field is set
 * once in the private constructor, a binding always points at the single hierarchy it was built
 * from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welronix.dmg.R;

public final class LuckAngleCellBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnBlack;
    /**
     * This is the same object as rootView, because bind passes the cast root for both parameters,
     * so this field and getRoot() always return one card.
     */
    @NonNull
    public final MaterialCardView cardRoot;
    @NonNull
    public final ConstraintLayout cellContent;
    @NonNull
    public final ConstraintLayout footerBar;
    @NonNull
    public final ImageView ivAlbum;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvSign;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null.
     */
    private LuckAngleCellBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton btnBlack, @NonNull MaterialCardView cardRoot, @NonNull ConstraintLayout cellContent, @NonNull ConstraintLayout footerBar, @NonNull ImageView ivAlbum, @NonNull ImageView ivAvatar, @NonNull TextView tvNick, @NonNull TextView tvSign) {
        this.rootView = rootView;
        this.btnBlack = btnBlack;
        this.cardRoot = cardRoot;
        this.cellContent = cellContent;
        this.footerBar = footerBar;
        this.ivAlbum = ivAlbum;
        this.ivAvatar = ivAvatar;
        this.tvNick = tvNick;
        this.tvSign = tvSign;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LuckAngleCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, goes to the inflater only so the root gets layout params that suit
     * it. Attaching is done below by hand. Passing true for attachToParent needs a non-null
     * parent, because addView is called on it.
     */
    @NonNull
    public static LuckAngleCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_luck_angle_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LuckAngleCellBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a check fails and control falls out of
        // the nesting, it names the missing view. For example, if ivAlbum is absent, id was last
        // set to R.id.ivAlbum, and the message reports that name even if later views are also
        // missing.
        int id = R.id.btnBlack;
        ImageButton btnBlack = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btnBlack);
        if (btnBlack != null) {
            // The root itself is the card. A root that is not a MaterialCardView fails here with
            // ClassCastException rather than the missing-view error, but only after btnBlack has
            // been found.
            MaterialCardView cardRoot = (MaterialCardView) rootView;
            id = R.id.cellContent;
            ConstraintLayout cellContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cellContent);
            if (cellContent != null) {
                id = R.id.footerBar;
                ConstraintLayout footerBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.footerBar);
                if (footerBar != null) {
                    id = R.id.ivAlbum;
                    ImageView ivAlbum = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivAlbum);
                    if (ivAlbum != null) {
                        id = R.id.ivAvatar;
                        ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
                        if (ivAvatar != null) {
                            id = R.id.tvNick;
                            TextView tvNick = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNick);
                            if (tvNick != null) {
                                id = R.id.tvSign;
                                TextView tvSign = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSign);
                                if (tvSign != null) {
                                    return new LuckAngleCellBinding(cardRoot, btnBlack, cardRoot, cellContent, footerBar, ivAlbum, ivAvatar, tvNick, tvSign);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. getResourceName turns the numeric
        // id into its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
