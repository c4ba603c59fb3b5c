/*
 * Turns each command into a SparseArray message and passes it synchronously to one shared handler
 * function. Every method builds a new message and puts its payload under small integer keys. It
 * then calls AdReportHelper.putCallInfo with a method-specific code, the same two fixed keys and
 * Void.class, and finally calls handler.apply, ignoring the result. Calls need no particular order
 * and share no state except the handler.
 */
package com.lorradex.dispatch;

import android.util.SparseArray;

import com.lorradex.meta.MetaInfo;
import com.lorradex.model.Request2;

import report.AdReportHelper;

import java.util.function.Function;

@MetaInfo(codes = {0x00, 0x01, 0x2f, 0x18})
public class CommandSender {

    public final Function<SparseArray<Object>, Object> handler;

    public CommandSender(Function<SparseArray<Object>, Object> handler) {
        // A null argument is replaced by DefaultHandlers.DEFAULT here, so the methods below call
        // apply without their own null check.
        this.handler = handler == null ? com.lorradex.callback.DefaultHandlers.DEFAULT : handler;
    }


    public void requestPage(int hashcode, String xenum) {
        SparseArray<Object> message = new SparseArray<>(0x04);
        AdReportHelper.putAll(hashcode, message, 0x00, 0x01, xenum);
        // The handler can only tell these messages apart by this code; the sibling methods use
        // 132102 to 132104 with the same two keys.
        AdReportHelper.putCallInfo(132101, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }

    public void notifyState(Request2 request) {
        SparseArray<Object> message = new SparseArray<>(0x03);
        message.put(0x00, request);
        AdReportHelper.putCallInfo(132103, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }

    public void sendCommand(Request2 request) {
        SparseArray<Object> message = new SparseArray<>(0x03);
        message.put(0x00, request);
        AdReportHelper.putCallInfo(132102, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }

    public void sendReset() {
        SparseArray<Object> message = new SparseArray<>(0x02);
        AdReportHelper.putCallInfo(132104, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }
}
