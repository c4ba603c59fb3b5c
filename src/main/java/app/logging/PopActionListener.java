/*
 * Serves three callback interfaces with one object, each forwarding the stored target and flag to
 * a static method. target is cast to a different type in each callback, so only the callback that
 * matches how the object was built can run without ClassCastException.
 */
package app.logging;

import android.view.View;

import com.netease.nimlib.o.f;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.b.d;
import com.netease.nimlib.session.b.e;
import com.netease.yunxin.kit.chatkit.ui.factory.ChatPopActionFactory;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.corekit.model.PluginAction;

public final class PopActionListener implements com.netease.nimlib.net.a.d.b.a_2, f.b, PluginAction.OnClickListener {
    public final Object target;
    public final boolean flag;

    public PopActionListener(Object target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void onClick(View view, Object data) {
        ChatPopActionFactory.e((ChatPopActionFactory) target, flag, view, (ChatMessageBean) data);
    }

    @Override
    public void onResponse(String key, int code, Throwable error) {
        com.netease.nimlib.abtest.c_2.g((com.netease.nimlib.abtest.c_2) target, flag, key, code, error);
    }

    @Override
    public Object transform(Object key) {
        // Here target must be a session e and key an IMMessage.
        e session = (e) target;
        IMMessage message = (IMMessage) key;
        return d.j(flag, session, message);
    }

    /**
     * Takes the same two values in reverse order with target typed as e, suiting the transform
     * path.
     */
    public PopActionListener(boolean flag, e target) {
        this.flag = flag;
        this.target = target;
    }
}
