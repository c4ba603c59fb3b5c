/*
 * Binds the include_contacts_segment layout, whose LinearLayout root holds the tabApply and
 * tabFriends TextViews. inflate creates the tree and passes the root to bind, which requires both
 * tabs and otherwise throws with the missing id's name. The segmentRoot field is not looked up; it
 * is the root itself.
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

public final class ContactsSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root here rather than searching for a child.
   */
  @NonNull
  public final LinearLayout segmentRoot;

  @NonNull
  public final TextView tabApply;

  @NonNull
  public final TextView tabFriends;

  private ContactsSegmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout segmentRoot, @NonNull TextView tabApply,
      @NonNull TextView tabFriends) {
    this.rootView = rootView;
    this.segmentRoot = segmentRoot;
    this.tabApply = tabApply;
    this.tabFriends = tabFriends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; when attachToParent is true it must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_contacts_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsSegmentBinding bind(@NonNull View rootView) {
    // The root view itself is the segment container.
    LinearLayout segmentRoot = (LinearLayout) rootView;
    // The root is cast above before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing-id error can be reported.
    int id;
    missingId: {
      id = R.id.tabApply;
      TextView tabApply = ViewBindings.findChildViewById(rootView, id);
      if (tabApply == null) {
        break missingId;
      }

      id = R.id.tabFriends;
      TextView tabFriends = ViewBindings.findChildViewById(rootView, id);
      if (tabFriends == null) {
        break missingId;
      }

      // rootView and segmentRoot are the same reference, so getRoot() and segmentRoot can be used
      // interchangeably.
      return new ContactsSegmentBinding((LinearLayout) rootView, segmentRoot, tabApply, tabFriends);
    }
    // Reached only by a break, with id naming the first tab that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
