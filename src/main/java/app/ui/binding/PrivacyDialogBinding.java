/*
 * Holds typed references to the views of the dialog_splash_privacy layout, so callers get them
 * without repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id and stops at the first one that is absent. When all
 * are found, it builds a holder whose fields are final and set once by the private constructor, so
 * bind is the only way to get an instance. Every field points into the same tree that getRoot
 * returns as a FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;

public final class PrivacyDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the override can narrow the return type to
   * FrameLayout instead of View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final LinearLayout layoutPrivacyCard;

  @NonNull
  public final ScrollView scrollPrivacyContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvPoint1;

  @NonNull
  public final TextView tvPoint2;

  @NonNull
  public final TextView tvPoint3;

  @NonNull
  public final TextView tvTitle;

  private PrivacyDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAgree,
      @NonNull TextView btnDisagree, @NonNull LinearLayout layoutPrivacyCard,
      @NonNull ScrollView scrollPrivacyContent, @NonNull TextView tvDesc, @NonNull TextView tvIntro,
      @NonNull TextView tvPoint1, @NonNull TextView tvPoint2, @NonNull TextView tvPoint3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.layoutPrivacyCard = layoutPrivacyCard;
    this.scrollPrivacyContent = scrollPrivacyContent;
    this.tvDesc = tvDesc;
    this.tvIntro = tvIntro;
    this.tvPoint1 = tvPoint1;
    this.tvPoint2 = tvPoint2;
    this.tvPoint3 = tvPoint3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and gets no layout params from a container; the
    // caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build the root's layout params from it, while
    // attaching is left to the explicit addView below, so the result is always this layout's own
    // root. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_splash_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks straight to the throw below, and id always holds the id being
    // looked up, so only the first missing view is reported; for example, if btnAgree exists but
    // btnDisagree does not, the message names btnDisagree even if later views are also absent.
    missingId: {
      id = R.id.btnAgree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnDisagree;
      TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.layoutPrivacyCard;
      LinearLayout layoutPrivacyCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyCard == null) {
        break missingId;
      }

      id = R.id.scrollPrivacyContent;
      ScrollView scrollPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollPrivacyContent == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvPoint1;
      TextView tvPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint1 == null) {
        break missingId;
      }

      id = R.id.tvPoint2;
      TextView tvPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint2 == null) {
        break missingId;
      }

      id = R.id.tvPoint3;
      TextView tvPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // passed in is not a FrameLayout.
      return new PrivacyDialogBinding((FrameLayout) rootView, btnAgree, btnDisagree,
          layoutPrivacyCard, scrollPrivacyContent, tvDesc, tvIntro, tvPoint1, tvPoint2, tvPoint3,
          tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
