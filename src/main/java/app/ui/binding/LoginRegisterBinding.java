/*
 * Binds the include_login_register form, a LinearLayout root with etPhone, etCode and etPassword
 * inputs, an icon for each, and the btnGetCode TextView. inflate builds the tree and hands the
 * root to bind. bind resolves the seven ids one by one and returns a fully populated holder, or
 * throws NullPointerException for the first id it cannot find. The fields share names with
 * LoginCodeBinding and LoginPwdBinding, but each class binds its own layout and the three do not
 * share instances.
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

public final class LoginRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivIconCode;

  @NonNull
  public final ImageView ivIconPhone;

  @NonNull
  public final ImageView ivIconPwd;

  private LoginRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetCode,
      @NonNull EditText etCode, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull ImageView ivIconCode, @NonNull ImageView ivIconPhone,
      @NonNull ImageView ivIconPwd) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivIconCode = ivIconCode;
    this.ivIconPhone = ivIconPhone;
    this.ivIconPwd = ivIconPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and lacks container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only to derive layout params, and the actual attach happens
    // in addView below; passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_login_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order btnGetCode, etCode, etPassword, etPhone, ivIconCode,
    // ivIconPhone, ivIconPwd. The first null breaks out with id still set, so, for example,
    // missing etPassword and ivIconPwd is reported as etPassword.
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

      // Every lookup succeeded; the cast requires the root to be a LinearLayout or throws
      // ClassCastException.
      return new LoginRegisterBinding((LinearLayout) rootView, btnGetCode, etCode, etPassword,
          etPhone, ivIconCode, ivIconPhone, ivIconPwd);
    }
    // Turns the id from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
