/*
 * Gathers twenty-four unrelated comparison rules behind one Comparator, selected by an integer
 * mode fixed at construction. The rules cover cache span eviction order, slow-motion segments,
 * index bar entries, media and folder sorting, and many chat, message, conversation and team
 * orderings. compare casts both arguments to the type the chosen rule expects and returns that
 * static method's result unchanged. Sign, ties and consistency all come from the delegate.
 */
package androidx.media3.datasource.cache;

import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.utils.SortUtils;
import com.netease.nimlib.a.c.b;
import com.netease.nimlib.biz.c.j.d;
import com.netease.nimlib.biz.c.j.f;
import com.netease.nimlib.biz.e.g.k_2;
import com.netease.nimlib.biz.e.g.l_2;
import com.netease.nimlib.push.packet.b.c_2;
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.model.TeamMemberWithUserInfo;
import com.netease.yunxin.kit.chatkit.ui.common.ChatMsgCache;
import com.netease.yunxin.kit.chatkit.ui.common.ChatUtils;
import com.netease.yunxin.kit.chatkit.ui.common.MessageHelper;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.model.ait.AitBlock;
import com.netease.yunxin.kit.chatkit.ui.view.ait.AitManager;
import com.netease.yunxin.kit.common.ui.widgets.indexbar.bean.IndexPinyinBean;
import com.netease.yunxin.kit.common.ui.widgets.indexbar.helper.IndexBarDataHelperImpl;
import com.netease.yunxin.kit.conversationkit.local.ui.common.ConversationUtils;
import com.netease.yunxin.kit.conversationkit.local.ui.model.ConversationBean;

import java.util.Comparator;

// Compares with one of several orderings, chosen by a.
public final class a_2 implements Comparator {
    /**
     * Fixed for the comparator's lifetime. One sort must use a single instance so every comparison
     * follows the same rule.
     */
    public final int a;

    public a_2(int mode) {
        this.a = mode;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (this.a) {
            case 0:
                // Mode 0 supplies the ordering the least-recently-used evictor relies on for cache
                // spans.
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) left, (CacheSpan) right);
            case 1:
                return SlowMotionData.Segment.d((SlowMotionData.Segment) left, (SlowMotionData.Segment) right);
            case 2:
                return IndexBarDataHelperImpl.a((IndexPinyinBean) left, (IndexPinyinBean) right);
            case 3:
                return SortUtils.b((LocalMedia) left, (LocalMedia) right);
            case 4:
                return SortUtils.a((LocalMediaFolder) left, (LocalMediaFolder) right);
            case 5:
                // Modes 5 and 6 call two different static methods of the same class on the same
                // type, so they give two separate orderings of b values.
                return com.netease.nimlib.a.a_2.c((b) left, (b) right);
            case 6:
                return com.netease.nimlib.a.a_2.d((b) left, (b) right);
            case 7:
                return d.d((MsgDeleteSelfOption) left, (MsgDeleteSelfOption) right);
            case 8:
                return f.d((SessionMsgDeleteOption) left, (SessionMsgDeleteOption) right);
            case 9:
                // Modes 9 and 10 compare the same c_2 type but delegate to methods in two
                // different classes, k_2 and l_2.
                return k_2.c((c_2) left, (c_2) right);
            case 10:
                return l_2.c((c_2) left, (c_2) right);
            case 11:
                return com.netease.nimlib.session.b.d.p((IMMessageImpl) left, (IMMessageImpl) right);
            case 12:
                return com.netease.nimlib.v2.conversation.cache.a_2.b((V2NIMConversation) left, (V2NIMConversation) right);
            case 13:
                return com.netease.nimlib.v2.conversation.cache.b.b((V2NIMLocalConversation) left, (V2NIMLocalConversation) right);
            case 14:
                // Modes 14 to 17 call four separate methods of one class on V2NIMTeam, so only the
                // mode number decides which team ordering applies. Renumbering these cases would
                // silently change the sort order for every caller that passes a literal mode.
                return com.netease.nimlib.v2.u.a_2.e((V2NIMTeam) left, (V2NIMTeam) right);
            case 15:
                return com.netease.nimlib.v2.u.a_2.g((V2NIMTeam) left, (V2NIMTeam) right);
            case 16:
                return com.netease.nimlib.v2.u.a_2.h((V2NIMTeam) left, (V2NIMTeam) right);
            case 17:
                return com.netease.nimlib.v2.u.a_2.f((V2NIMTeam) left, (V2NIMTeam) right);
            case 18:
                return ChatMsgCache.a((ChatMessageBean) left, (ChatMessageBean) right);
            case 19:
                // Modes 19 and 21 both take IMMessageInfo but delegate to different helpers,
                // ChatUtils and MessageHelper, so the two modes are not interchangeable.
                return ChatUtils.b((IMMessageInfo) left, (IMMessageInfo) right);
            case 20:
                return ChatUtils.a((TeamMemberWithUserInfo) left, (TeamMemberWithUserInfo) right);
            case 21:
                return MessageHelper.b((IMMessageInfo) left, (IMMessageInfo) right);
            case 22:
                return AitManager.a((AitBlock) left, (AitBlock) right);
            // Every mode outside 0 to 22, negative values included, falls through to the
            // ConversationBean ordering. A wrong mode therefore only shows up as a
            // ClassCastException when the arguments are not ConversationBean.
            default:
                return ConversationUtils.a((ConversationBean) left, (ConversationBean) right);
        }
    }
}
