/*
 * Binds the activity_dmg_toolbar page layout, which holds a toolbar bar with back and right-side
 * actions, a title, a page background and a content frame. These come out as typed final fields
 * behind a FrameLayout root. inflate builds the hierarchy and hands its root to bind. bind looks
 * up each required child in a fixed order and returns a binding whose fields are all non-null, or
 * throws with the first id that had no matching view. Callers reach the root only through getRoot,
 * since the rootView field is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;

public final class DmgToolbarBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final TextView btnToolbarRight;
    @NonNull
    public final ImageButton btnToolbarRightIcon;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final ImageView ivPageBg;
    @NonNull
    public final LinearLayout toolbarActions;
    @NonNull
    public final FrameLayout toolbarBar;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind, after every lookup has produced a non-null view.
     */
    private DmgToolbarBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack, @NonNull TextView btnToolbarRight, @NonNull ImageButton btnToolbarRightIcon, @NonNull FrameLayout contentContainer, @NonNull ImageView ivPageBg, @NonNull LinearLayout toolbarActions, @NonNull FrameLayout toolbarBar, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnToolbarRight = btnToolbarRight;
        this.btnToolbarRightIcon = btnToolbarRightIcon;
        this.contentContainer = contentContainer;
        this.ivPageBg = ivPageBg;
        this.toolbarActions = toolbarActions;
        this.toolbarBar = toolbarBar;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout params against, so the root's
     * own layout_ attributes are not applied until it is added somewhere.
     */
    @NonNull
    public static DmgToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DmgToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself because false is passed. When attachToParent
        // is set, addView attaches it instead, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_dmg_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DmgToolbarBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup. When a check fails, it holds the id of the
        // view that was missing. For example, with btnBack and btnToolbarRight present but
        // btnToolbarRightIcon absent, the thrown message names btnToolbarRightIcon.
        int id = R.id.btnBack;
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btnBack);
        if (btnBack != null) {
            id = R.id.btnToolbarRight;
            TextView btnToolbarRight = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnToolbarRight);
            if (btnToolbarRight != null) {
                id = R.id.btnToolbarRightIcon;
                ImageButton btnToolbarRightIcon = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btnToolbarRightIcon);
                if (btnToolbarRightIcon != null) {
                    id = R.id.contentContainer;
                    FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.contentContainer);
                    if (contentContainer != null) {
                        id = R.id.ivPageBg;
                        ImageView ivPageBg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivPageBg);
                        if (ivPageBg != null) {
                            id = R.id.toolbarActions;
                            LinearLayout toolbarActions = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.toolbarActions);
                            if (toolbarActions != null) {
                                id = R.id.toolbarBar;
                                FrameLayout toolbarBar = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.toolbarBar);
                                if (toolbarBar != null) {
                                    id = R.id.tvTitle;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                    if (tvTitle != null) {
                                        // The root is cast only after all eight children are
                                        // found. A root that is not a FrameLayout then fails with
                                        // ClassCastException instead of the missing-view error.
                                        return new DmgToolbarBinding((FrameLayout) rootView, btnBack, btnToolbarRight, btnToolbarRightIcon, contentContainer, ivPageBg, toolbarActions, toolbarBar, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name gives the full
        // package:type/name of the id that id last held.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
