/*
 * Sends a click to one of many UI components, choosing the handler by a type code and passing the
 * component stored as target. Most branches hand the target and the clicked view to a static
 * method of the target's class. A few branches change text fields or y_2 state directly. The
 * target's runtime class must match the branch for its type, otherwise the cast throws
 * ClassCastException.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.y_2;
import com.google.android.material.textfield.c_2;
import com.google.android.material.textfield.j_2;
import com.google.android.material.textfield.w_2;
import com.netease.yunxin.kit.chatkit.ui.fun.page.FunChatSearchActivity;
import com.netease.yunxin.kit.chatkit.ui.fun.view.message.viewholder.ChatLocationMessageViewHolder;
import com.netease.yunxin.kit.chatkit.ui.fun.view.message.viewholder.ChatRichTextMessageViewHolder;
import com.netease.yunxin.kit.chatkit.ui.fun.viewholder.pin.FunChatForwardPinViewHolder;
import com.netease.yunxin.kit.chatkit.ui.fun.viewholder.pin.FunChatLocationPinViewHolder;
import com.netease.yunxin.kit.chatkit.ui.fun.viewholder.pin.FunChatRichTextPinViewHolder;
import com.netease.yunxin.kit.chatkit.ui.fun.viewholder.pin.FunChatTextPinViewHolder;
import com.netease.yunxin.kit.chatkit.ui.fun.viewholder.pin.FunChatThumbPinViewHolder;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatAIMessageViewHolder;
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.NormalChatBaseMessageViewHolder;
import com.netease.yunxin.kit.chatkit.ui.normal.viewholder.pin.ChatForwardPinViewHolder;
import com.netease.yunxin.kit.chatkit.ui.normal.viewholder.pin.ChatLocationPinViewHolder;
import com.netease.yunxin.kit.chatkit.ui.normal.viewholder.pin.ChatPinTextViewHolder;
import com.netease.yunxin.kit.chatkit.ui.normal.viewholder.pin.ChatRichTextPinViewHolder;
import com.netease.yunxin.kit.chatkit.ui.normal.viewholder.pin.ChatThumbPinViewHolder;
import com.netease.yunxin.kit.chatkit.ui.page.ChatForwardBaseActivity;
import com.netease.yunxin.kit.chatkit.ui.page.ChatPinBaseActivity;
import com.netease.yunxin.kit.chatkit.ui.page.ChatReaderBaseActivity;
import com.netease.yunxin.kit.chatkit.ui.page.CollectionBaseActivity;
import com.netease.yunxin.kit.chatkit.ui.page.CollectionDetailBaseActivity;
import com.netease.yunxin.kit.chatkit.ui.page.adapter.AitContactAdapter;
import com.netease.yunxin.kit.chatkit.ui.page.fragment.ChatBaseFragment;
import com.netease.yunxin.kit.common.ui.dialog.BaseBottomChoiceDialog;
import com.netease.yunxin.kit.common.ui.dialog.CommonAlertDialog;

public final class ViewActionClickListener implements View.OnClickListener {
    /**
     * Types 0 to 28 each name one target class. Every other value falls to the default branch,
     * which expects a ChatBaseFragment.
     */
    public final int type;
    /**
     * Held as Object and cast inside onClick, so one listener class serves every type. Type 17
     * expects a ChatMessageBean rather than a view holder, page or dialog.
     */
    public final Object target;

    public ViewActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BaseBottomChoiceDialog.b((BaseBottomChoiceDialog) this.target, view);
                return;
            case 1:
                CommonAlertDialog.f((CommonAlertDialog) this.target, view);
                return;
            case 2:
                {
                    y_2 picker = (y_2) this.target;
                    picker.A.setEnabled(picker.f().C());
                    picker.y.toggle();
                    // n flips between 0 and 1: a value of 1 becomes 0, and 0 or any other value
                    // becomes 1.
                    picker.n = 1 == picker.n ? 0 : 1;
                    // j and i then run with the toggled y and the new n.
                    picker.j(picker.y);
                    picker.i();
                    return;
                }
            case 3:
                {
                    c_2 clearDelegate = (c_2) this.target;
                    // If i is null the branch does nothing, and p() is not called either. A null
                    // Editable skips only the clear, and p() still runs.
                    EditText editText = clearDelegate.i;
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            text.clear();
                        }
                        clearDelegate.p();
                    }
                    return;
                }
            case 4:
                ((j_2) this.target).t();
                return;
            case 5:
                {
                    w_2 toggleDelegate = (w_2) this.target;
                    TextView textView = toggleDelegate.f;
                    if (textView != null) {
                        // Saved before the transformation is swapped so the caret can be put back
                        // afterwards. getSelectionEnd returns -1 when there is no selection, and
                        // the later check skips that case.
                        int selectionEnd = textView.getSelectionEnd();
                        TextView textView2 = toggleDelegate.f;
                        // Any method other than a PasswordTransformationMethod, including none,
                        // switches to masked text. An existing password mask is removed to show
                        // plain text.
                        if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                            toggleDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        } else {
                            toggleDelegate.f.setTransformationMethod(null);
                        }
                        if (selectionEnd >= 0) {
                            toggleDelegate.f.setSelection(selectionEnd);
                        }
                        // p() runs after every toggle, as long as f is non-null.
                        toggleDelegate.p();
                    }
                    return;
                }
            case 6:
                // Cases 6 to 16 go to the search page and the message and pin view holders of the
                // fun and normal packages. Classes that share a simple name across the two
                // packages are written fully qualified for the normal package.
                FunChatSearchActivity.r((FunChatSearchActivity) this.target, view);
                return;
            case 7:
                ChatLocationMessageViewHolder.n((ChatLocationMessageViewHolder) this.target, view);
                return;
            case 8:
                ((ChatRichTextMessageViewHolder) this.target).clickSelect(view);
                return;
            case 9:
                FunChatForwardPinViewHolder.d((FunChatForwardPinViewHolder) this.target, view);
                return;
            case 10:
                FunChatLocationPinViewHolder.d((FunChatLocationPinViewHolder) this.target, view);
                return;
            case 11:
                FunChatRichTextPinViewHolder.d((FunChatRichTextPinViewHolder) this.target, view);
                return;
            case 12:
                FunChatTextPinViewHolder.d((FunChatTextPinViewHolder) this.target, view);
                return;
            case 13:
                FunChatThumbPinViewHolder.d((FunChatThumbPinViewHolder) this.target, view);
                return;
            case 14:
                ((ChatAIMessageViewHolder) this.target).clickSelect(view);
                return;
            case 15:
                com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatLocationMessageViewHolder.o((com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatLocationMessageViewHolder) this.target, view);
                return;
            case 16:
                ((com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatRichTextMessageViewHolder) this.target).clickSelect(view);
                return;
            case 17:
                // Unlike its neighbours, this static helper takes the message bean rather than a
                // holder.
                NormalChatBaseMessageViewHolder.i((ChatMessageBean) this.target, view);
                return;
            case 18:
                // Cases 18 to 22 are the normal-package pin view holders, matching cases 9 to 13
                // in the fun package.
                ChatForwardPinViewHolder.d((ChatForwardPinViewHolder) this.target, view);
                return;
            case 19:
                ChatLocationPinViewHolder.d((ChatLocationPinViewHolder) this.target, view);
                return;
            case 20:
                ChatPinTextViewHolder.d((ChatPinTextViewHolder) this.target, view);
                return;
            case 21:
                ChatRichTextPinViewHolder.d((ChatRichTextPinViewHolder) this.target, view);
                return;
            case 22:
                ChatThumbPinViewHolder.d((ChatThumbPinViewHolder) this.target, view);
                return;
            case 23:
                // Cases 23 to 27 pass base activities and case 28 passes an adapter. Each class's
                // helper receives the target and the clicked view.
                ChatForwardBaseActivity.m((ChatForwardBaseActivity) this.target, view);
                return;
            case 24:
                ChatPinBaseActivity.m((ChatPinBaseActivity) this.target, view);
                return;
            case 25:
                ChatReaderBaseActivity.n((ChatReaderBaseActivity) this.target, view);
                return;
            case 26:
                CollectionBaseActivity.n((CollectionBaseActivity) this.target, view);
                return;
            case 27:
                CollectionDetailBaseActivity.m((CollectionDetailBaseActivity) this.target, view);
                return;
            case 28:
                AitContactAdapter.b((AitContactAdapter) this.target, view);
                return;
            default:
                // Catch-all branch: any type not listed, including negatives and values above 28,
                // lands here. A wrong type code therefore shows up as a cast failure to
                // ChatBaseFragment.
                ChatBaseFragment.l((ChatBaseFragment) this.target, view);
                return;
        }
    }
}
