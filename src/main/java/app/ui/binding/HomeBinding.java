/*
 * Binds the activity_home layout: a background image, a top bar with an avatar, and a TabLayout in
 * a host frame beside a separate indicator view, plus a ViewPager2 for the pages. All of these sit
 * in a FrameLayout root. inflate creates the hierarchy and passes it to bind. bind checks each
 * required child in field order and returns a binding only when every one exists; otherwise it
 * throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welronix.dmg.R;

public final class HomeBinding implements ViewBinding {
    /**
     * This is kept as a plain View, so any view type under this id satisfies bind. Callers must
     * cast it for type-specific calls.
     */
    @NonNull
    public final View homeTabIndicator;
    @NonNull
    public final LinearLayout homeTopBar;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivHomeBg;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final FrameLayout tabLayoutHost;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from bind once all seven children have been found.
     */
    private HomeBinding(@NonNull FrameLayout rootView, @NonNull View homeTabIndicator, @NonNull LinearLayout homeTopBar, @NonNull ImageView ivAvatar, @NonNull ImageView ivHomeBg, @NonNull TabLayout tabLayout, @NonNull FrameLayout tabLayoutHost, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.homeTabIndicator = homeTabIndicator;
        this.homeTopBar = homeTopBar;
        this.ivAvatar = ivAvatar;
        this.ivHomeBg = ivHomeBg;
        this.tabLayout = tabLayout;
        this.tabLayoutHost = tabLayoutHost;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent with a null parent fails at addView. The parent is otherwise
     * used only for the root's layout params, since the inflater is told not to attach.
     */
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Checks run in a fixed order, and id tracks the one being tried. If both tabLayout and
        // viewPager are missing, only tabLayout is reported, because control leaves the nesting at
        // the first null.
        int id = R.id.homeTabIndicator;
        // No cast is needed here because the field type is View.
        View homeTabIndicator = ViewBindings.findChildViewById(rootView, R.id.homeTabIndicator);
        if (homeTabIndicator != null) {
            id = R.id.homeTopBar;
            LinearLayout homeTopBar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.homeTopBar);
            if (homeTopBar != null) {
                id = R.id.ivAvatar;
                ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
                if (ivAvatar != null) {
                    id = R.id.ivHomeBg;
                    ImageView ivHomeBg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivHomeBg);
                    if (ivHomeBg != null) {
                        id = R.id.tabLayout;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout);
                        if (tabLayout != null) {
                            id = R.id.tabLayoutHost;
                            FrameLayout tabLayoutHost = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayoutHost);
                            if (tabLayoutHost != null) {
                                id = R.id.viewPager;
                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPager);
                                if (viewPager != null) {
                                    // The root cast comes last, so a non-FrameLayout root raises
                                    // ClassCastException only after every child has been found.
                                    return new HomeBinding((FrameLayout) rootView, homeTabIndicator, homeTopBar, ivAvatar, ivHomeBg, tabLayout, tabLayoutHost, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failed id into its full resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
