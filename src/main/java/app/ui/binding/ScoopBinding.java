/*
 * Holds typed references to the views of the activity_scoop layout so callers reach them without
 * their own lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * resolves every required child by id and only then calls the private constructor, so a missing
 * child ends in an exception instead of a half-filled object. All references are final and fixed
 * at binding time, and getRoot returns the ConstraintLayout that the other views sit under.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;
import com.welronix.dmg.ui.scoop.DmgScoopSphereView;

public final class ScoopBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout; a root of any other class fails that
   * cast with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button btnAgain;

  @NonNull
  public final Button btnSwitchMode;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final FrameLayout sphereContainer;

  @NonNull
  public final DmgScoopSphereView sphereView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ScoopBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull Button btnAgain, @NonNull Button btnSwitchMode, @NonNull RecyclerView rvList,
      @NonNull FrameLayout sphereContainer, @NonNull DmgScoopSphereView sphereView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnAgain = btnAgain;
    this.btnSwitchMode = btnSwitchMode;
    this.rvList = rvList;
    this.sphereContainer = sphereContainer;
    this.sphereView = sphereView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root comes back detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is handed to the inflater only so it can build layout params for root. Attaching
    // happens on the next lines, so a true attachToParent needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_scoop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoopBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // id always holds the last id tried, so after a break it names the view that was null. Lookups
    // run in this fixed order: if btnAgain and rvList are both absent, only btnAgain is reported.
    missingId: {
      id = R.id.bottomBar;
      // The result is assigned to the declared type, so a view with this id but another class
      // throws ClassCastException instead of reaching the null check.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnAgain;
      Button btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btnSwitchMode;
      Button btnSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchMode == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sphereContainer;
      FrameLayout sphereContainer = ViewBindings.findChildViewById(rootView, id);
      if (sphereContainer == null) {
        break missingId;
      }

      id = R.id.sphereView;
      DmgScoopSphereView sphereView = ViewBindings.findChildViewById(rootView, id);
      if (sphereView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ScoopBinding((ConstraintLayout) rootView, bottomBar, btnAgain, btnSwitchMode,
          rvList, sphereContainer, sphereView, swipeRefresh);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
