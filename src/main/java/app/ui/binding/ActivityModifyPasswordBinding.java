/*
 * Wraps the modify-password layout, a ScrollView root holding a form with phone, code and password
 * rows, in an object whose public fields point straight at each child view. Both inflate overloads
 * parse the layout and pass its root to bind, and bind is the only path that creates an instance.
 * bind finds all nine required children before it builds the object, so a built object never holds
 * a null field. A layout missing any of those ids fails in bind with an exception that names the
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;

public final class ActivityModifyPasswordBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. It stays private so callers reach it only through getRoot's
   * narrowed ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout cardForm;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivIconCode;

  @NonNull
  public final ImageView ivIconPhone;

  @NonNull
  public final ImageView ivIconPwd;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so instances come only from bind, after all nine views have been found.
   */
  private ActivityModifyPasswordBinding(@NonNull ScrollView rootView, @NonNull TextView btnGetCode,
      @NonNull TextView btnSubmit, @NonNull LinearLayout cardForm, @NonNull EditText etCode,
      @NonNull EditText etPwd, @NonNull ImageView ivIconCode, @NonNull ImageView ivIconPhone,
      @NonNull ImageView ivIconPwd, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnSubmit = btnSubmit;
    this.cardForm = cardForm;
    this.etCode = etCode;
    this.etPwd = etPwd;
    this.ivIconCode = ivIconCode;
    this.ivIconPhone = ivIconPhone;
    this.ivIconPwd = ivIconPwd;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root is inflated without parent-derived layout parameters and is
    // left detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than the
    // parent. Attaching happens separately below, so bind still receives the layout root.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    // Passing attachToParent as true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the code after this block with id still holding that view's id.
    // Later lookups are skipped, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.btnGetCode;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardForm;
      LinearLayout cardForm = ViewBindings.findChildViewById(rootView, id);
      if (cardForm == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.ivIconCode;
      ImageView ivIconCode = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCode == null) {
        break missingId;
      }

      id = R.id.ivIconPhone;
      ImageView ivIconPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPhone == null) {
        break missingId;
      }

      id = R.id.ivIconPwd;
      ImageView ivIconPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPwd == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded. A root that is not a ScrollView
      // fails here with ClassCastException instead of the missing-view exception.
      return new ActivityModifyPasswordBinding((ScrollView) rootView, btnGetCode, btnSubmit,
          cardForm, etCode, etPwd, ivIconCode, ivIconPhone, ivIconPwd, tvPhone);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
