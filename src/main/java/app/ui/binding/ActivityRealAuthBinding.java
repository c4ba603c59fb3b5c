/*
 * Wraps the real-auth layout in an object that holds direct references to its four child views.
 * The root is a ConstraintLayout with a page title, a face image, a tip text and a start button.
 * The inflate overloads parse the layout without attaching it and pass the root to bind. bind
 * looks up the four views in order and either builds the object or throws an exception naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;

public final class ActivityRealAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStartShoot;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind once all four views are found.
   */
  private ActivityRealAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStartShoot, @NonNull ImageView ivFace, @NonNull TextView tvPageTitle,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnStartShoot = btnStartShoot;
    this.ivFace = ivFace;
    this.tvPageTitle = tvPageTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_real_auth, parent, false);
    // Passing attachToParent as true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order. If ivFace and tvTip are both absent, the exception names ivFace,
    // since the first failure skips the rest.
    missingId: {
      id = R.id.btnStartShoot;
      TextView btnStartShoot = ViewBindings.findChildViewById(rootView, id);
      if (btnStartShoot == null) {
        break missingId;
      }

      id = R.id.ivFace;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup has succeeded. Any other root type
      // throws ClassCastException here.
      return new ActivityRealAuthBinding((ConstraintLayout) rootView, btnStartShoot, ivFace,
          tvPageTitle, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
