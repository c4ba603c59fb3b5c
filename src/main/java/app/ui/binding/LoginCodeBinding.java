/*
 * Binds the include_login_code form: a LinearLayout root holding etPhone and etCode inputs,
 * ivIconPhone and ivIconCode images, and the btnGetCode TextView. inflate builds the tree and
 * calls bind, which looks up the five ids in turn. bind returns a holder with all fields set, or
 * throws NullPointerException naming the first absent id. The holder only references views and
 * keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;

public final class LoginCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivIconCode;

  @NonNull
  public final ImageView ivIconPhone;

  private LoginCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetCode,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivIconCode,
      @NonNull ImageView ivIconPhone) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivIconCode = ivIconCode;
    this.ivIconPhone = ivIconPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller places getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params during inflation, and attachment is done by
    // addView below; requesting attachment with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.include_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCodeBinding bind(@NonNull View rootView) {
    int id;
    // The order is btnGetCode, etCode, etPhone, ivIconCode, ivIconPhone; for example, a layout
    // lacking both etCode and ivIconPhone is reported as missing etCode, because the first failure
    // ends the search.
    missingId: {
      id = R.id.btnGetCode;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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

      // All five children exist at this point; the cast still requires the root to be a
      // LinearLayout.
      return new LoginCodeBinding((LinearLayout) rootView, btnGetCode, etCode, etPhone, ivIconCode,
          ivIconPhone);
    }
    // Uses the id left by the failed step to name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
