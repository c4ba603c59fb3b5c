/*
 * Binds the include_online_segment switcher, a LinearLayout root holding the btnSegmentActive and
 * btnSegmentDistance TextViews. inflate builds the tree and passes the root to bind. bind requires
 * both buttons and then reuses the root as segmentRoot, so the holder's fields all point into one
 * small tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;

public final class OnlineSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSegmentActive;

  @NonNull
  public final TextView btnSegmentDistance;

  /**
   * Same object as rootView; bind assigns the root rather than finding a child.
   */
  @NonNull
  public final LinearLayout segmentRoot;

  private OnlineSegmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSegmentActive, @NonNull TextView btnSegmentDistance,
      @NonNull LinearLayout segmentRoot) {
    this.rootView = rootView;
    this.btnSegmentActive = btnSegmentActive;
    this.btnSegmentDistance = btnSegmentDistance;
    this.segmentRoot = segmentRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the segment is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attachment happens in addView; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.include_online_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineSegmentBinding bind(@NonNull View rootView) {
    int id;
    // The first absent button ends the search with id naming it; btnSegmentActive is checked
    // first.
    missingId: {
      id = R.id.btnSegmentActive;
      TextView btnSegmentActive = ViewBindings.findChildViewById(rootView, id);
      if (btnSegmentActive == null) {
        break missingId;
      }

      id = R.id.btnSegmentDistance;
      TextView btnSegmentDistance = ViewBindings.findChildViewById(rootView, id);
      if (btnSegmentDistance == null) {
        break missingId;
      }

      // The root view itself is the segment container.
      LinearLayout segmentRoot = (LinearLayout) rootView;

      // The root is cast to LinearLayout only after both buttons are found, so a missing button is
      // reported before any ClassCastException. rootView and segmentRoot then hold the same
      // reference.
      return new OnlineSegmentBinding((LinearLayout) rootView, btnSegmentActive, btnSegmentDistance,
          segmentRoot);
    }
    // Reached only through a break; the message carries the resource name of the missing button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
