/*
 * Binds the tab strip layout by inflating it or taking an already inflated root, then looking up
 * two text tabs and an indicator view by id and keeping them as fields for callers. Both inflate
 * overloads end in bind, so new and existing views share one lookup path, and bind fails at once
 * when any of the three views is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;

/**
 * Instances come only from bind, so every field is non-null once a binding exists.
 */
public final class ThemeTabsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnTabLatest;

  @NonNull
  public final TextView btnTabTheme;

  @NonNull
  public final View viewTabIndicator;

  private ThemeTabsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnTabLatest,
      @NonNull TextView btnTabTheme, @NonNull View viewTabIndicator) {
    this.rootView = rootView;
    this.btnTabLatest = btnTabLatest;
    this.btnTabTheme = btnTabTheme;
    this.viewTabIndicator = viewTabIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the parent can still supply layout params, and
    // attaches by hand afterwards. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_theme_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeTabsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error below.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. The cast below
    // throws ClassCastException if the root is not a FrameLayout.
    missingId: {
      id = R.id.btnTabLatest;
      TextView btnTabLatest = ViewBindings.findChildViewById(rootView, id);
      if (btnTabLatest == null) {
        break missingId;
      }

      id = R.id.btnTabTheme;
      TextView btnTabTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnTabTheme == null) {
        break missingId;
      }

      id = R.id.viewTabIndicator;
      View viewTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewTabIndicator == null) {
        break missingId;
      }

      return new ThemeTabsBinding((FrameLayout) rootView, btnTabLatest, btnTabTheme,
          viewTabIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
