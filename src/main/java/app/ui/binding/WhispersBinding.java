/*
 * Binds the activity_whispers layout: a NestedScrollView root with a submit button, a LinearLayout
 * card, an EditText and a RecyclerView. Callers either inflate, which creates the tree and
 * optionally attaches it, or bind an existing tree. Both paths end in bind, which requires every
 * child before the private constructor runs, so a returned instance never holds a null view.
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

public final class WhispersBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout cardWhisper;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView rvPhotos;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private WhispersBinding(@NonNull NestedScrollView rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout cardWhisper, @NonNull EditText etContent,
      @NonNull RecyclerView rvPhotos) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardWhisper = cardWhisper;
    this.etContent = etContent;
    this.rvPhotos = rvPhotos;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WhispersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhispersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs layout params only; with attachToParent true, the same parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_whispers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhispersBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Lookups go btnSubmit, cardWhisper, etContent, rvPhotos; the first null one stops the scan
    // and leaves its id in id for the message.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardWhisper;
      LinearLayout cardWhisper = ViewBindings.findChildViewById(rootView, id);
      if (cardWhisper == null) {
        break missingId;
      }

      id = R.id.etContent;
      // Assigning to EditText means a view of another class under this id throws
      // ClassCastException here instead of being reported as missing.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rvPhotos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      return new WhispersBinding((NestedScrollView) rootView, btnSubmit, cardWhisper, etContent,
          rvPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name. For example, a missing
    // etContent is reported by its full resource name instead of its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
