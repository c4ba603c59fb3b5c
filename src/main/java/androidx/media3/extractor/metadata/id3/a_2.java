/*
 * Bundles many small callbacks into one class, where the constructor's kind a picks, per
 * interface, the static method or conversion that a call is routed to, so an instance serves one
 * interface and kind. The methods with a single route (log, onCallback, shouldIgnore) ignore a.
 * Each branch casts its argument, so a kind must be paired with the argument type its branch
 * expects.
 */
package androidx.media3.extractor.metadata.id3;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;

import com.google.android.material.textfield.a0_2;
import com.welronix.dmg.network.DmgCommonHttp;
import com.netease.nimlib.biz.c.j.o_2;
import com.netease.nimlib.biz.d.k.p_2;
import com.netease.nimlib.biz.d.k.q_2;
import com.netease.nimlib.biz.j_2;
import com.netease.nimlib.database.a.b;
import com.netease.nimlib.o.f;
import com.netease.nimlib.push.packet.b.c_2;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.r_2;
import com.netease.nimlib.session.x_2;
import com.netease.nimlib.superteam.d;
import com.netease.nimlib.team.i_2;

import okhttp3.logging.HttpLoggingInterceptor;

import functions.ProfileClickListener;

// Serves several callback interfaces; a selects the target each call is forwarded to.
public final class a_2 implements Id3Decoder.FramePredicate, ProfileClickListener,
    a0_2, HttpLoggingInterceptor.Logger, f.b,
    com.netease.nimlib.v2.a_2, com.netease.nimlib.o.a_2.a_3,
    IMMessageFilter {
  public final int a;

  public a_2(int kind) {
    this.a = kind;
  }

  @Override
  public Object apply(Object arg) {
    // Kinds other than 2 and 3 all fall to the default and need a CuesWithTiming argument.
    return switch (a) {
      case 2 ->
          Mp4Extractor.a((Track) arg);
      case 3 ->
          ((Cue) arg).toSerializableBundle();
      default ->
          CuesWithTimingSubtitle.a((CuesWithTiming) arg);
    };
  }

  @Override
  public boolean evaluate(int majorVersion, int frameId0, int frameId1, int frameId2, int frameId3) {
    // Only kind 0 takes the Id3Decoder check; every other kind uses the Mp3Extractor one with the
    // same five arguments.
    return switch (a) {
      case 0 ->
          Id3Decoder.a(majorVersion, frameId0, frameId1, frameId2, frameId3);
      default ->
          Mp3Extractor.b(majorVersion, frameId0, frameId1, frameId2, frameId3);
    };
  }

  @Override
  public void log(String msg) {
    DmgCommonHttp.logHttpMessage(msg);
  }

  @Override
  public void onCallback(Object result) {
    // result must be a Boolean or null; the cast fails on any other type.
    j_2.d((Boolean) result);
  }

  @Override
  public boolean shouldIgnore(IMMessage message) {
    return com.netease.nimlib.session.j_2.a(message);
  }

  @Override
  public Object transform(Object id) {
    // Kinds 14 and 27, and any value outside the listed cases, reach the default, which needs an
    // IMMessageImpl.
    return switch (a) {
      case 7 ->
          new MsgDeleteSelfOption((c_2) id);
      case 8 ->
          SessionMsgDeleteOption.fromProperty((c_2) id);
      case 9 ->
          x_2.a((c_2) id);
      case 10 ->
          o_2.d((c_2) id);
      case 11 ->
          com.netease.nimlib.biz.c.k.e.e((IMMessageImpl) id);
      case 12 ->
          p_2.d((MsgTypeEnum) id);
      case 13 ->
          q_2.d((MsgTypeEnum) id);
      case 15 ->
          b.j((String) id);
      case 16 ->
          b.l((String) id);
      case 17 ->
          b.k(id);
      case 18 ->
          ((r_2) id).j();
      // Unlike kind 23, kinds 19 and 20 call toString directly, so a null id throws
      // NullPointerException.
      case 19 ->
          ((i_2) id).toString();
      case 20 ->
          ((d) id).toString();
      // The String cast rejects non-String ids, but a null id passes and yields "null", just as
      // kind 23 does.
      case 21 ->
          String.valueOf((String) id);
      case 22 ->
          f.d(id);
      case 23 ->
          String.valueOf(id);
      case 24 ->
          com.netease.nimlib.session.b.d.d((IMMessage) id);
      case 25 ->
          com.netease.nimlib.session.b.d.s((String) id);
      case 26 ->
          com.netease.nimlib.session.b.d.r((IMMessage) id);
      case 28 ->
          IMMessageImpl.toStringSimple((com.netease.nimlib.v2.l.a.a_2) id);
      default ->
          com.netease.nimlib.session.b.d.o((IMMessageImpl) id);
    };
  }
}
