/*
 * Gives typed access to the activity_theme_publish layout: a NestedScrollView root with a submit
 * button, a LinearLayout card, an EditText, a RecyclerView and a second LinearLayout. inflate
 * builds the tree, optionally adds it to a parent, and defers to bind. bind looks up the five
 * children in a fixed order and constructs the object only when all of them are present. The first
 * absent child aborts binding with a NullPointerException whose message carries that child's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;

public final class ThemePublishBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is typed as NestedScrollView so callers need
   * no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout cardPublish;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final LinearLayout topicContainer;

  private ThemePublishBinding(@NonNull NestedScrollView rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout cardPublish, @NonNull EditText etContent,
      @NonNull RecyclerView rvPhotos, @NonNull LinearLayout topicContainer) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardPublish = cardPublish;
    this.etContent = etContent;
    this.rvPhotos = rvPhotos;
    this.topicContainer = topicContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemePublishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument informs layout params only; the attach on the next lines calls addView
    // on parent, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_theme_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemePublishBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // id is reassigned before each lookup so the code after the block can report whichever lookup
    // broke out. For example, if etContent is missing, the message names etContent even when
    // rvPhotos is missing too.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardPublish;
      LinearLayout cardPublish = ViewBindings.findChildViewById(rootView, id);
      if (cardPublish == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rvPhotos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.topicContainer;
      LinearLayout topicContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root class fails here
      // with ClassCastException.
      return new ThemePublishBinding((NestedScrollView) rootView, btnSubmit, cardPublish, etContent,
          rvPhotos, topicContainer);
    }
    // Runs only after a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
