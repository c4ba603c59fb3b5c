/*
 * Gives typed access to the twenty-three named views of the luck show layout under a FrameLayout
 * root. inflate creates the tree and hands it to bind. bind searches twenty-two ids in field
 * order, takes root from the root view itself, and builds the instance only when every lookup
 * succeeds. The first missing id ends the search and is reported by its resource name. The types
 * declared in bind must match the layout, because each generic lookup result is assigned to that
 * declared type.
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
import com.welronix.dmg.ui.common.DmgTagGlobalView;
import com.welronix.dmg.ui.luck.LuckPubBasicGrid;

public final class LuckShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout albumContainer;

  @NonNull
  public final LuckPubBasicGrid basicGrid;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final LinearLayout footBar;

  @NonNull
  public final FrameLayout heroContainer;

  /**
   * Typed as plain View, so the layout may use any view class under heroGradient.
   */
  @NonNull
  public final View heroGradient;

  @NonNull
  public final ImageView ivHero;

  @NonNull
  public final ImageView ivNickArrow;

  @NonNull
  public final ImageView ivQuoteLeft;

  @NonNull
  public final ImageView ivQuoteRight;

  @NonNull
  public final FrameLayout quoteCard;

  /**
   * This is the same object as rootView, exposed publicly; bind never searches for it by id.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * tagView and basicGrid must be instances of DmgTagGlobalView and LuckPubBasicGrid in the
   * layout. Otherwise the typed assignments in bind fail with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final DmgTagGlobalView tagView;

  @NonNull
  public final FrameLayout toolbarBar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes twenty-four arguments in field order. The first is the root, and the sixteenth, root, is
   * that same object again.
   */
  private LuckShowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout albumContainer,
      @NonNull LuckPubBasicGrid basicGrid, @NonNull ImageButton btnBack,
      @NonNull Button btnChat, @NonNull TextView btnReport, @NonNull LinearLayout contentRoot,
      @NonNull LinearLayout footBar, @NonNull FrameLayout heroContainer,
      @NonNull View heroGradient, @NonNull ImageView ivHero, @NonNull ImageView ivNickArrow,
      @NonNull ImageView ivQuoteLeft, @NonNull ImageView ivQuoteRight,
      @NonNull FrameLayout quoteCard, @NonNull FrameLayout root,
      @NonNull NestedScrollView scrollContent, @NonNull DmgTagGlobalView tagView,
      @NonNull FrameLayout toolbarBar, @NonNull TextView tvEmpty, @NonNull TextView tvMeta,
      @NonNull TextView tvNick, @NonNull TextView tvSign, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.albumContainer = albumContainer;
    this.basicGrid = basicGrid;
    this.btnBack = btnBack;
    this.btnChat = btnChat;
    this.btnReport = btnReport;
    this.contentRoot = contentRoot;
    this.footBar = footBar;
    this.heroContainer = heroContainer;
    this.heroGradient = heroGradient;
    this.ivHero = ivHero;
    this.ivNickArrow = ivNickArrow;
    this.ivQuoteLeft = ivQuoteLeft;
    this.ivQuoteRight = ivQuoteRight;
    this.quoteCard = quoteCard;
    this.root = root;
    this.scrollContent = scrollContent;
    this.tagView = tagView;
    this.toolbarBar = toolbarBar;
    this.tvEmpty = tvEmpty;
    this.tvMeta = tvMeta;
    this.tvNick = tvNick;
    this.tvSign = tvSign;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root; parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.activity_luck_show, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it throws if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order. For example, if quoteCard is missing, the thirteen ids before it
    // were found, root and the eight lookups after it are skipped, and the message names
    // quoteCard.
    missingId: {
      id = R.id.albumContainer;
      LinearLayout albumContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumContainer == null) {
        break missingId;
      }

      id = R.id.basicGrid;
      LuckPubBasicGrid basicGrid = ViewBindings.findChildViewById(rootView, id);
      if (basicGrid == null) {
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

      id = R.id.btnReport;
      TextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.footBar;
      LinearLayout footBar = ViewBindings.findChildViewById(rootView, id);
      if (footBar == null) {
        break missingId;
      }

      id = R.id.heroContainer;
      FrameLayout heroContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroContainer == null) {
        break missingId;
      }

      id = R.id.heroGradient;
      View heroGradient = ViewBindings.findChildViewById(rootView, id);
      if (heroGradient == null) {
        break missingId;
      }

      id = R.id.ivHero;
      ImageView ivHero = ViewBindings.findChildViewById(rootView, id);
      if (ivHero == null) {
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

      id = R.id.quoteCard;
      FrameLayout quoteCard = ViewBindings.findChildViewById(rootView, id);
      if (quoteCard == null) {
        break missingId;
      }

      // The root view is used here directly instead of being searched for. If the cast fails, the
      // ClassCastException propagates as it is and never reaches the missing-view message,
      // although id still holds quoteCard.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tagView;
      DmgTagGlobalView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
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

      id = R.id.tvMeta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast twice here, so rootView and root always refer to the same FrameLayout.
      return new LuckShowBinding((FrameLayout) rootView, albumContainer, basicGrid, btnBack,
          btnChat, btnReport, contentRoot, footBar, heroContainer, heroGradient, ivHero,
          ivNickArrow, ivQuoteLeft, ivQuoteRight, quoteCard, root, scrollContent, tagView,
          toolbarBar, tvEmpty, tvMeta, tvNick, tvSign, tvTitle);
    }
    // getResourceName expands the failed int id into a qualified name, for example one ending in
    // id/tvTitle, and the NullPointerException message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
