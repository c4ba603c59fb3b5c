/*
 * Wraps the real-auth video layout. Its FrameLayout root stacks a camera PreviewView, a media3
 * PlayerView, a top bar with a back button, and two control rows, one for recording and one for
 * previewing. inflate parses the layout and passes its root to bind, which checks thirteen child
 * ids in a fixed order and builds the object only when all are found. The binding holds no state
 * beyond these final references and sets no visibility. Which of the two media views or control
 * rows is shown is left to its caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronix.dmg.R;

public final class ActivityRealAuthVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnCancelRecord;

  @NonNull
  public final TextView btnCompleteRecord;

  @NonNull
  public final TextView btnRetake;

  @NonNull
  public final TextView btnStartRecord;

  @NonNull
  public final TextView btnUpload;

  @NonNull
  public final LinearLayout layoutPreviewControls;

  @NonNull
  public final LinearLayout layoutRecordControls;

  @NonNull
  public final FrameLayout layoutTopBar;

  /**
   * Found by bind like any other view. Player creation and attachment are not done here, so the
   * caller must set them up.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * Found by bind like any other view. Binding a camera use case to it is left to the caller.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvPreviewTitle;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Private, so the only way to get an instance is through bind, after all thirteen views have
   * been found.
   */
  private ActivityRealAuthVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView btnCancelRecord,
      @NonNull TextView btnCompleteRecord, @NonNull TextView btnRetake,
      @NonNull TextView btnStartRecord, @NonNull TextView btnUpload,
      @NonNull LinearLayout layoutPreviewControls, @NonNull LinearLayout layoutRecordControls,
      @NonNull FrameLayout layoutTopBar, @NonNull PlayerView playerView,
      @NonNull PreviewView previewView, @NonNull TextView tvPreviewTitle,
      @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancelRecord = btnCancelRecord;
    this.btnCompleteRecord = btnCompleteRecord;
    this.btnRetake = btnRetake;
    this.btnStartRecord = btnStartRecord;
    this.btnUpload = btnUpload;
    this.layoutPreviewControls = layoutPreviewControls;
    this.layoutRecordControls = layoutRecordControls;
    this.layoutTopBar = layoutTopBar;
    this.playerView = playerView;
    this.previewView = previewView;
    this.tvPreviewTitle = tvPreviewTitle;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealAuthVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealAuthVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself and bind gets the
    // view it expects.
    View root = inflater.inflate(R.layout.activity_real_auth_video, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealAuthVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id still set. For example, if btnRetake and playerView
    // are both missing, the exception names btnRetake, because it is checked fourth and the rest
    // are skipped.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancelRecord;
      TextView btnCancelRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRecord == null) {
        break missingId;
      }

      id = R.id.btnCompleteRecord;
      TextView btnCompleteRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteRecord == null) {
        break missingId;
      }

      id = R.id.btnRetake;
      TextView btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      id = R.id.btnStartRecord;
      TextView btnStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRecord == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      TextView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.layoutPreviewControls;
      LinearLayout layoutPreviewControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewControls == null) {
        break missingId;
      }

      id = R.id.layoutRecordControls;
      LinearLayout layoutRecordControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordControls == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      FrameLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tvPreviewTitle;
      TextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups have passed. A root of another type
      // throws ClassCastException rather than the missing-view exception.
      return new ActivityRealAuthVideoBinding((FrameLayout) rootView, btnBack, btnCancelRecord,
          btnCompleteRecord, btnRetake, btnStartRecord, btnUpload, layoutPreviewControls,
          layoutRecordControls, layoutTopBar, playerView, previewView, tvPreviewTitle,
          tvRecordTime);
    }
    // getResourceName converts the recorded numeric id into its resource name, so the message
    // identifies the view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
