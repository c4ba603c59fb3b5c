/*
 * Binds the header layout, a FrameLayout root with a card background, portrait, sex icon,
 * nickname, user id and album button. bind follows the same lookup chain as the other bindings,
 * but it takes headerRoot from the root view itself instead of by id, so eight ids are searched
 * for nine public views. The first missing id stops the chain and throws with that id's resource
 * name. An instance is built only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;

public final class PersonShowHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAlbum;

  /**
   * This is the same object as rootView; it is public, while rootView is private and reachable
   * only through getRoot.
   */
  @NonNull
  public final FrameLayout headerRoot;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout nickBlock;

  @NonNull
  public final FrameLayout portraitWrap;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvUserId;

  private PersonShowHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAlbum,
      @NonNull FrameLayout headerRoot, @NonNull ImageView ivCardBg, @NonNull ImageView ivPortrait,
      @NonNull ImageView ivSex, @NonNull LinearLayout nickBlock,
      @NonNull FrameLayout portraitWrap, @NonNull TextView tvNick, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.headerRoot = headerRoot;
    this.ivCardBg = ivCardBg;
    this.ivPortrait = ivPortrait;
    this.ivSex = ivSex;
    this.nickBlock = nickBlock;
    this.portraitWrap = portraitWrap;
    this.tvNick = tvNick;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonShowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonShowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the header root itself. Attaching happens below
    // only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_person_show_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonShowHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btnAlbum;
      TextView btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      // The root view serves as headerRoot directly instead of through a lookup. If this cast
      // fails, the ClassCastException propagates as it is and never reaches the missing-view
      // message, even though id still holds btnAlbum.
      FrameLayout headerRoot = (FrameLayout) rootView;

      id = R.id.ivCardBg;
      ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.nickBlock;
      LinearLayout nickBlock = ViewBindings.findChildViewById(rootView, id);
      if (nickBlock == null) {
        break missingId;
      }

      id = R.id.portraitWrap;
      FrameLayout portraitWrap = ViewBindings.findChildViewById(rootView, id);
      if (portraitWrap == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // rootView and headerRoot are cast from the same object, so both fields always point at one
      // FrameLayout.
      return new PersonShowHeaderBinding((FrameLayout) rootView, btnAlbum, headerRoot, ivCardBg,
          ivPortrait, ivSex, nickBlock, portraitWrap, tvNick, tvUserId);
    }
    // If, say, tvNick is missing, id holds R.id.tvNick here and tvUserId is never searched.
    // getResourceName turns that int into a qualified name ending in id/tvNick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
