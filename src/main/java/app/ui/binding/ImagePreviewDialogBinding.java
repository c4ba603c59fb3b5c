/*
 * Binds the dialog_image_preview layout: a FrameLayout root and a ViewPager2 child. The root
 * itself is exposed twice, through getRoot and as previewRoot, and only the pager is looked up.
 * bind can therefore fail only when previewPager is absent, or when the pager or root has an
 * unexpected class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welronix.dmg.R;

public final class ImagePreviewDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 previewPager;

  /**
   * Refers to the same object as rootView; it is taken from the root instead of being found among
   * its children.
   */
  @NonNull
  public final FrameLayout previewRoot;

  private ImagePreviewDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 previewPager, @NonNull FrameLayout previewRoot) {
    this.rootView = rootView;
    this.previewPager = previewPager;
    this.previewRoot = previewRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.previewPager;
      ViewPager2 previewPager = ViewBindings.findChildViewById(rootView, id);
      if (previewPager == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so this step can never trigger the missing-id
      // path.
      FrameLayout previewRoot = (FrameLayout) rootView;

      return new ImagePreviewDialogBinding((FrameLayout) rootView, previewPager, previewRoot);
    }
    // Only previewPager can reach here, so its resource name is the only one this message can
    // carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
