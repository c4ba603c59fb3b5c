/*
 * Wraps the person-show layout. Its FrameLayout root holds a background image with a dim overlay,
 * a toolbar, a scrolling content area with basic and contact sections, an empty-state text and a
 * bottom bar of action buttons. inflate parses the layout and passes its root to bind, which looks
 * up fourteen children in a fixed order and builds the object only when all of them are present.
 * The header entry is an included layout, so bind passes the found view on to
 * PersonShowHeaderBinding.bind and stores the resulting nested binding instead of the view. Any
 * missing id ends bind with an exception that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;

public final class ActivityPersonShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View bgDim;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button btnAddFriend;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final ImageButton btnMore;

  /**
   * Holds a nested binding built from the header view rather than the header view itself, so this
   * class keeps no direct View field for the header.
   */
  @NonNull
  public final PersonShowHeaderBinding header;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final LinearLayout sectionBasic;

  @NonNull
  public final LinearLayout sectionContact;

  @NonNull
  public final FrameLayout toolbarBar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup and the nested header bind have
   * succeeded.
   */
  private ActivityPersonShowBinding(@NonNull FrameLayout rootView, @NonNull View bgDim,
      @NonNull LinearLayout bottomBar, @NonNull Button btnAddFriend, @NonNull ImageButton btnBack,
      @NonNull Button btnChat, @NonNull ImageButton btnMore,
      @NonNull PersonShowHeaderBinding header, @NonNull ImageView ivBg,
      @NonNull NestedScrollView scrollContent, @NonNull LinearLayout sectionBasic,
      @NonNull LinearLayout sectionContact, @NonNull FrameLayout toolbarBar,
      @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgDim = bgDim;
    this.bottomBar = bottomBar;
    this.btnAddFriend = btnAddFriend;
    this.btnBack = btnBack;
    this.btnChat = btnChat;
    this.btnMore = btnMore;
    this.header = header;
    this.ivBg = ivBg;
    this.scrollContent = scrollContent;
    this.sectionBasic = sectionBasic;
    this.sectionContact = sectionContact;
    this.toolbarBar = toolbarBar;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_person_show, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The checks run in field order, and the first null lookup jumps past the return. For example,
    // if both btnChat and tvTitle are absent, the exception names btnChat.
    missingId: {
      id = R.id.bgDim;
      View bgDim = ViewBindings.findChildViewById(rootView, id);
      if (bgDim == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnAddFriend;
      Button btnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.header;
      // Only the header's presence is checked here. Its own children are resolved by the nested
      // bind on the next line.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This call runs before ivBg and the later ids are checked. If it throws, its exception
      // passes up unchanged rather than through the missing-id message below.
      PersonShowHeaderBinding binding_header = PersonShowHeaderBinding.bind(header);

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.sectionBasic;
      LinearLayout sectionBasic = ViewBindings.findChildViewById(rootView, id);
      if (sectionBasic == null) {
        break missingId;
      }

      id = R.id.sectionContact;
      LinearLayout sectionContact = ViewBindings.findChildViewById(rootView, id);
      if (sectionContact == null) {
        break missingId;
      }

      id = R.id.toolbarBar;
      FrameLayout toolbarBar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups have passed. A root of another type
      // throws ClassCastException here.
      return new ActivityPersonShowBinding((FrameLayout) rootView, bgDim, bottomBar, btnAddFriend,
          btnBack, btnChat, btnMore, binding_header, ivBg, scrollContent, sectionBasic,
          sectionContact, toolbarBar, tvEmpty, tvTitle);
    }
    // getResourceName turns the recorded numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
