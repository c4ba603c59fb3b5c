/*
 * Gives typed access to every view of the login layout, so callers need no lookups of their own. A
 * caller either inflates the layout with one of the inflate overloads, which hand the new tree to
 * bind, or passes an existing tree straight to bind. bind resolves sixteen ids in a fixed order
 * and wraps the three included forms in their own binding types. It builds an instance only when
 * every lookup succeeds. All fields are final and set once, so an instance always reflects the
 * tree it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is already
 * non-null when the object exists.
 */
public final class LoginBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the given view to ConstraintLayout
   * only after all lookups succeed, so a root of another class fails there with ClassCastException
   * rather than with the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agreementBar;

  @NonNull
  public final ImageButton btnAgree;

  @NonNull
  public final TextView btnSubmit;

  /**
   * formCode, formPwd and formRegister hold child bindings rather than views. bind finds each
   * include's root by id and passes it to that binding's own bind.
   */
  @NonNull
  public final LoginCodeBinding formCode;

  @NonNull
  public final FrameLayout formContainer;

  @NonNull
  public final LoginPwdBinding formPwd;

  @NonNull
  public final LoginRegisterBinding formRegister;

  @NonNull
  public final FrameLayout headBlock;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final TextView tvAgreeTip;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvSwitchMode;

  @NonNull
  public final TextView tvTimeGreeting;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Takes the resolved views in field order and makes no checks of its own; it relies on bind to
   * supply non-null arguments.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout agreementBar,
      @NonNull ImageButton btnAgree, @NonNull TextView btnSubmit, @NonNull LoginCodeBinding formCode,
      @NonNull FrameLayout formContainer, @NonNull LoginPwdBinding formPwd,
      @NonNull LoginRegisterBinding formRegister, @NonNull FrameLayout headBlock,
      @NonNull ImageView ivBg, @NonNull ImageView ivLogo, @NonNull ScrollView scrollRoot,
      @NonNull TextView tvAgreeTip, @NonNull TextView tvAgreement,
      @NonNull TextView tvSwitchMode, @NonNull TextView tvTimeGreeting,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.agreementBar = agreementBar;
    this.btnAgree = btnAgree;
    this.btnSubmit = btnSubmit;
    this.formCode = formCode;
    this.formContainer = formContainer;
    this.formPwd = formPwd;
    this.formRegister = formRegister;
    this.headBlock = headBlock;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.scrollRoot = scrollRoot;
    this.tvAgreeTip = tvAgreeTip;
    this.tvAgreement = tvAgreement;
    this.tvSwitchMode = tvSwitchMode;
    this.tvTimeGreeting = tvTimeGreeting;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself and not
    // the parent. A given parent only supplies layout params, and attaching is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent reaches addView and throws, so callers must
      // pass a parent in that case.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws even though the root may already sit
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Breaking out of this block skips the constructor and lands on the throw below, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.agreementBar;
      LinearLayout agreementBar = ViewBindings.findChildViewById(rootView, id);
      if (agreementBar == null) {
        break missingId;
      }

      id = R.id.btnAgree;
      ImageButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.formCode;
      // The include is looked up as a plain View because only its root is needed here; its inner
      // views are resolved by LoginCodeBinding.bind.
      View formCode = ViewBindings.findChildViewById(rootView, id);
      if (formCode == null) {
        break missingId;
      }
      LoginCodeBinding binding_formCode = LoginCodeBinding.bind(formCode);

      id = R.id.formContainer;
      FrameLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.formPwd;
      View formPwd = ViewBindings.findChildViewById(rootView, id);
      if (formPwd == null) {
        break missingId;
      }
      LoginPwdBinding binding_formPwd = LoginPwdBinding.bind(formPwd);

      id = R.id.formRegister;
      View formRegister = ViewBindings.findChildViewById(rootView, id);
      if (formRegister == null) {
        break missingId;
      }
      LoginRegisterBinding binding_formRegister = LoginRegisterBinding.bind(formRegister);

      id = R.id.headBlock;
      FrameLayout headBlock = ViewBindings.findChildViewById(rootView, id);
      if (headBlock == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.scrollRoot;
      ScrollView scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.tvAgreeTip;
      TextView tvAgreeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeTip == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvSwitchMode;
      TextView tvSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMode == null) {
        break missingId;
      }

      id = R.id.tvTimeGreeting;
      TextView tvTimeGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeGreeting == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new LoginBinding((ConstraintLayout) rootView, agreementBar, btnAgree, btnSubmit,
          binding_formCode, formContainer, binding_formPwd, binding_formRegister, headBlock, ivBg,
          ivLogo, scrollRoot, tvAgreeTip, tvAgreement, tvSwitchMode, tvTimeGreeting, tvWelcome);
    }
    // For example, if tvAgreement is absent, the chain stops at that lookup and tvSwitchMode and
    // the later ids are never tried. getResourceName then turns the int into a qualified name
    // ending in id/tvAgreement for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
