/*
 * Binds the include_login_pwd form, a LinearLayout root with etPassword and etPhone inputs and
 * their ivIconPwd and ivIconPhone images. inflate builds the tree and passes its root to bind.
 * bind finds each id in a fixed order and either builds the holder or throws, naming the first id
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;

public final class LoginPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivIconPhone;

  @NonNull
  public final ImageView ivIconPwd;

  private LoginPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull ImageView ivIconPhone, @NonNull ImageView ivIconPwd) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivIconPhone = ivIconPhone;
    this.ivIconPwd = ivIconPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the form with no parent, so it is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attachment is done by addView; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.include_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPwdBinding bind(@NonNull View rootView) {
    int id;
    // etPassword is checked before etPhone, so when both are absent the error names etPassword;
    // each break leaves id at the step that failed.
    missingId: {
      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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

      // Reached only if all four lookups returned views; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LoginPwdBinding((LinearLayout) rootView, etPassword, etPhone, ivIconPhone,
          ivIconPwd);
    }
    // The failing id becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
