/*
 * Holds typed references to all twenty views of the dialog_scoop_response layout, rooted at a
 * FrameLayout. The inflate overloads produce or attach the tree and pass it to bind. bind resolves
 * nineteen children by id in a fixed order, then calls the private constructor with every one of
 * them. scoopDimRoot is not looked up but is the root itself, so it and getRoot share one object.
 * Any absent child aborts binding with a NullPointerException that names it, so a returned
 * instance never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welronix.dmg.R;
import com.welronix.dmg.ui.scoop.DmgArchClipLayout;

public final class ScoopResponseDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout to match what bind assigns from the lookup; a view of another class under
   * this id fails binding with ClassCastException.
   */
  @NonNull
  public final FrameLayout btnNickArrow;

  @NonNull
  public final MaterialButton btnReply;

  @NonNull
  public final ConstraintLayout cardShell;

  @NonNull
  public final LinearLayout contentColumn;

  @NonNull
  public final DmgArchClipLayout headerBgClip;

  /**
   * headerGradient and nickTopSpacer are held as plain View, so their lookups accept any view
   * class and can fail only by being absent.
   */
  @NonNull
  public final View headerGradient;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final ImageView ivNickArrow;

  @NonNull
  public final ImageView ivQuoteLeft;

  @NonNull
  public final ImageView ivQuoteRight;

  @NonNull
  public final View nickTopSpacer;

  @NonNull
  public final LinearLayout photoContainer;

  @NonNull
  public final HorizontalScrollView photoStrip;

  @NonNull
  public final FrameLayout quoteBox;

  @NonNull
  public final LinearLayout scoopCardRoot;

  /**
   * Same object as rootView, exposed under its own name as well as through getRoot.
   */
  @NonNull
  public final FrameLayout scoopDimRoot;

  @NonNull
  public final LinearLayout tagRow;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * Parameter order mirrors the field order, and bind passes the values by position. Swapping two
   * parameters of the same type, such as ivQuoteLeft and ivQuoteRight, would silently exchange the
   * views without any error.
   */
  private ScoopResponseDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnNickArrow, @NonNull MaterialButton btnReply,
      @NonNull ConstraintLayout cardShell, @NonNull LinearLayout contentColumn,
      @NonNull DmgArchClipLayout headerBgClip, @NonNull View headerGradient,
      @NonNull ImageView ivHeaderBg, @NonNull ImageView ivNickArrow, @NonNull ImageView ivQuoteLeft,
      @NonNull ImageView ivQuoteRight, @NonNull View nickTopSpacer,
      @NonNull LinearLayout photoContainer, @NonNull HorizontalScrollView photoStrip,
      @NonNull FrameLayout quoteBox, @NonNull LinearLayout scoopCardRoot,
      @NonNull FrameLayout scoopDimRoot, @NonNull LinearLayout tagRow, @NonNull TextView tvNick,
      @NonNull TextView tvQuote, @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.btnNickArrow = btnNickArrow;
    this.btnReply = btnReply;
    this.cardShell = cardShell;
    this.contentColumn = contentColumn;
    this.headerBgClip = headerBgClip;
    this.headerGradient = headerGradient;
    this.ivHeaderBg = ivHeaderBg;
    this.ivNickArrow = ivNickArrow;
    this.ivQuoteLeft = ivQuoteLeft;
    this.ivQuoteRight = ivQuoteRight;
    this.nickTopSpacer = nickTopSpacer;
    this.photoContainer = photoContainer;
    this.photoStrip = photoStrip;
    this.quoteBox = quoteBox;
    this.scoopCardRoot = scoopCardRoot;
    this.scoopDimRoot = scoopDimRoot;
    this.tagRow = tagRow;
    this.tvNick = tvNick;
    this.tvQuote = tvQuote;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoopResponseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoopResponseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attaching is done by hand below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_scoop_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoopResponseDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // id tracks the current lookup; after the first break it still holds that id, which the code
    // after the block turns into the reported name. With nineteen lookups in sequence, a layout
    // missing several of them reports only the earliest, for example cardShell before tagRow.
    missingId: {
      id = R.id.btnNickArrow;
      FrameLayout btnNickArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnNickArrow == null) {
        break missingId;
      }

      id = R.id.btnReply;
      MaterialButton btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.cardShell;
      ConstraintLayout cardShell = ViewBindings.findChildViewById(rootView, id);
      if (cardShell == null) {
        break missingId;
      }

      id = R.id.contentColumn;
      LinearLayout contentColumn = ViewBindings.findChildViewById(rootView, id);
      if (contentColumn == null) {
        break missingId;
      }

      id = R.id.headerBgClip;
      // headerBgClip must be a DmgArchClipLayout; a view of any other class under this id fails
      // the assignment with ClassCastException.
      DmgArchClipLayout headerBgClip = ViewBindings.findChildViewById(rootView, id);
      if (headerBgClip == null) {
        break missingId;
      }

      id = R.id.headerGradient;
      View headerGradient = ViewBindings.findChildViewById(rootView, id);
      if (headerGradient == null) {
        break missingId;
      }

      id = R.id.ivHeaderBg;
      ImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.ivNickArrow;
      ImageView ivNickArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNickArrow == null) {
        break missingId;
      }

      id = R.id.ivQuoteLeft;
      ImageView ivQuoteLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteLeft == null) {
        break missingId;
      }

      id = R.id.ivQuoteRight;
      ImageView ivQuoteRight = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteRight == null) {
        break missingId;
      }

      id = R.id.nickTopSpacer;
      View nickTopSpacer = ViewBindings.findChildViewById(rootView, id);
      if (nickTopSpacer == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      LinearLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.photoStrip;
      // HorizontalScrollView is checked the same way: a view of a different class under photoStrip
      // fails the assignment instead of reaching the null check.
      HorizontalScrollView photoStrip = ViewBindings.findChildViewById(rootView, id);
      if (photoStrip == null) {
        break missingId;
      }

      id = R.id.quoteBox;
      FrameLayout quoteBox = ViewBindings.findChildViewById(rootView, id);
      if (quoteBox == null) {
        break missingId;
      }

      id = R.id.scoopCardRoot;
      LinearLayout scoopCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (scoopCardRoot == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it has no null check and never sets id. It sits
      // in field order but does not affect which id is reported.
      FrameLayout scoopDimRoot = (FrameLayout) rootView;

      id = R.id.tagRow;
      LinearLayout tagRow = ViewBindings.findChildViewById(rootView, id);
      if (tagRow == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvQuote;
      TextView tvQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuote == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null views; rootView and scoopDimRoot
      // are passed as the same object.
      return new ScoopResponseDialogBinding((FrameLayout) rootView, btnNickArrow, btnReply,
          cardShell, contentColumn, headerBgClip, headerGradient, ivHeaderBg, ivNickArrow,
          ivQuoteLeft, ivQuoteRight, nickTopSpacer, photoContainer, photoStrip, quoteBox,
          scoopCardRoot, scoopDimRoot, tagRow, tvNick, tvQuote, tvUserInfo);
    }
    // Reports the earliest missing view by resource name; the root itself is never reported, since
    // it is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
