/*
 * Binds the fragment_tree_hole layout: a ConstraintLayout root holding the custom carousel view,
 * ivShadowLeft and ivShadowRight images, and the rvDraveNo RecyclerView. inflate creates the tree
 * and delegates to bind, and bind resolves the four ids in a fixed order. bind then either
 * constructs an immutable holder or throws for the first id it cannot find. Callers reach the
 * views through the public final fields and the container through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;
import com.welronix.dmg.ui.draveno.DmgCylinderCarouselView;

public final class DraveNoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own carousel class, so if the layout places a different view type under
   * this id, the assignment in bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final DmgCylinderCarouselView carousel;

  @NonNull
  public final ImageView ivShadowLeft;

  @NonNull
  public final ImageView ivShadowRight;

  @NonNull
  public final RecyclerView rvDraveNo;

  private DraveNoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DmgCylinderCarouselView carousel, @NonNull ImageView ivShadowLeft,
      @NonNull ImageView ivShadowRight, @NonNull RecyclerView rvDraveNo) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.ivShadowLeft = ivShadowLeft;
    this.ivShadowRight = ivShadowRight;
    this.rvDraveNo = rvDraveNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraveNoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root stays detached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraveNoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching happens below, so the returned
    // binding always wraps this layout's root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tree_hole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraveNoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id naming the view that was not found,
    // skipping the return and reaching the throw.
    missingId: {
      id = R.id.carousel;
      DmgCylinderCarouselView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.ivShadowLeft;
      ImageView ivShadowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivShadowLeft == null) {
        break missingId;
      }

      id = R.id.ivShadowRight;
      ImageView ivShadowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivShadowRight == null) {
        break missingId;
      }

      id = R.id.rvDraveNo;
      RecyclerView rvDraveNo = ViewBindings.findChildViewById(rootView, id);
      if (rvDraveNo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast after all four
      // children were found.
      return new DraveNoFragmentBinding((ConstraintLayout) rootView, carousel, ivShadowLeft,
          ivShadowRight, rvDraveNo);
    }
    // The id is resolved to its resource name so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
