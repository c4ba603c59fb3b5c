/*
 * Binds four views of the luck publish layout under a NestedScrollView root. As in the other
 * bindings, inflate hands the new tree to bind, which looks up each id in order and throws on the
 * first one missing. basicGrid is typed as LuckPubBasicGrid, so the layout must place a view of
 * that type under that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;
import com.welronix.dmg.ui.luck.LuckPubBasicGrid;

public final class LuckPublishBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LuckPubBasicGrid basicGrid;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etSign;

  @NonNull
  public final RecyclerView rvPhotos;

  private LuckPublishBinding(@NonNull NestedScrollView rootView,
      @NonNull LuckPubBasicGrid basicGrid, @NonNull Button btnSubmit, @NonNull EditText etSign,
      @NonNull RecyclerView rvPhotos) {
    this.rootView = rootView;
    this.basicGrid = basicGrid;
    this.btnSubmit = btnSubmit;
    this.etSign = etSign;
    this.rvPhotos = rvPhotos;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and attaching is done by hand below. A true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_luck_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckPublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The four lookups run in order. If etSign is absent, the chain stops there, rvPhotos is never
    // searched, and the exception names etSign.
    missingId: {
      id = R.id.basicGrid;
      LuckPubBasicGrid basicGrid = ViewBindings.findChildViewById(rootView, id);
      if (basicGrid == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etSign;
      EditText etSign = ViewBindings.findChildViewById(rootView, id);
      if (etSign == null) {
        break missingId;
      }

      id = R.id.rvPhotos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after every lookup has succeeded, so a wrong
      // root class shows up as ClassCastException rather than as the missing-view error.
      return new LuckPublishBinding((NestedScrollView) rootView, basicGrid, btnSubmit, etSign,
          rvPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
