/*
 * Sends action messages to a handler function as SparseArrays tagged with codes 124101 to 124104.
 * Page requests pass the hash code and xenum through putAll. The action methods put one Action
 * under 0x00, and the reset method sends call info alone. Every method builds a fresh message and
 * applies the shared handler synchronously, ignoring what it returns.
 */
package com.lorradex.dispatch;

import android.util.SparseArray;

import com.lorradex.meta.MetaInfo;
import com.lorradex.model.Action;

import report.AdReportHelper;

import java.util.function.Function;

@MetaInfo(codes = {0x00, 0x01, 0x2f, 0x38})
public class ActionSender {

    public final Function<SparseArray<Object>, Object> handler;

    public ActionSender(Function<SparseArray<Object>, Object> handler) {
        // Null falls back to DefaultHandlers.DEFAULT.
        this.handler = handler == null ? com.lorradex.callback.DefaultHandlers.DEFAULT : handler;
    }

    public void requestPage(int hashcode, String xenum) {
        SparseArray<Object> message = new SparseArray<>(0x04);
        AdReportHelper.putAll(hashcode, message, 0x00, 0x01, xenum);
        AdReportHelper.putCallInfo(124101, message, -99999987, -99999985, Void.class);

        handler.apply(message);
    }

    public void notifyAction(Action action) {
        SparseArray<Object> message = new SparseArray<>(0x03);
        message.put(0x00, action);
        // notifyAction and sendAction use the same payload layout and differ only in code, 124103
        // versus 124102, so that code is what tells them apart.
        AdReportHelper.putCallInfo(124103, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }


    public void sendAction(Action action) {
        SparseArray<Object> message = new SparseArray<>(0x03);
        message.put(0x00, action);
        AdReportHelper.putCallInfo(124102, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }

    public void sendReset() {
        // No payload is put, so the message holds only the entries putCallInfo adds with 124104.
        SparseArray<Object> message = new SparseArray<>(0x03);
        AdReportHelper.putCallInfo(124104, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }

}
