/*
 * Gives typed access to the fragment_luck layout: the btnPublishLuck container with its
 * ivPublishIcon, the rvLuck RecyclerView and the swipeRefresh SwipeRefreshLayout, all under a
 * FrameLayout root. inflate creates the tree and hands the root to bind, which checks each id in
 * order and either returns the holder or throws, naming the missing id. An instance therefore
 * never has a null field, and its fields stay fixed for its lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;

public final class LuckFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnPublishLuck;

  @NonNull
  public final ImageView ivPublishIcon;

  @NonNull
  public final RecyclerView rvLuck;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private LuckFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnPublishLuck, @NonNull ImageView ivPublishIcon,
      @NonNull RecyclerView rvLuck, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.btnPublishLuck = btnPublishLuck;
    this.ivPublishIcon = ivPublishIcon;
    this.rvLuck = rvLuck;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while false defers attaching to the
    // addView call; a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_luck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null jumps past the return with id still set to that
    // view, so several absent views still produce a single report about the earliest one.
    missingId: {
      id = R.id.btnPublishLuck;
      LinearLayout btnPublishLuck = ViewBindings.findChildViewById(rootView, id);
      if (btnPublishLuck == null) {
        break missingId;
      }

      id = R.id.ivPublishIcon;
      ImageView ivPublishIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishIcon == null) {
        break missingId;
      }

      id = R.id.rvLuck;
      RecyclerView rvLuck = ViewBindings.findChildViewById(rootView, id);
      if (rvLuck == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Only reached when all four children exist; the root must be a FrameLayout or this cast
      // throws ClassCastException.
      return new LuckFragmentBinding((FrameLayout) rootView, btnPublishLuck, ivPublishIcon, rvLuck,
          swipeRefresh);
    }
    // Converts the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
