/*
 * Sends status and event objects to a handler function as SparseArray messages. Each method puts
 * its arguments under keys 0x00 and 0x01 in argument order, adds call info with its own code from
 * 114102 to 114105, and applies the handler synchronously, dropping its return value. The handler
 * is fixed at construction and shared by every call.
 */
package com.lorradex.dispatch;

import android.util.SparseArray;

import com.lorradex.meta.MetaInfo;
import com.lorradex.model.Event;
import com.lorradex.model.Status;

import report.AdReportHelper;

import java.util.function.Function;

@MetaInfo(codes = {0x00, 0x01, 0x2f, 0x14})
public class StatusSender {

    public final Function<SparseArray<Object>, Object> handler;

    public StatusSender(Function<SparseArray<Object>, Object> handler) {
        // Falls back to DefaultHandlers.DEFAULT when given null.
        this.handler = handler == null ? com.lorradex.callback.DefaultHandlers.DEFAULT : handler;
    }

    public void sendStatus(Status status) {
        // The capacity is only a starting size; SparseArray grows if more entries are put, so a
        // different number affects only allocation.
        SparseArray<Object> message = new SparseArray<>(3);
        message.put(0x00, status);
        AdReportHelper.putCallInfo(114102, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }


    public void notifyStatus(Status status) {
        SparseArray<Object> message = new SparseArray<>(3);
        message.put(0x00, status);
        AdReportHelper.putCallInfo(114104, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }

    public void sendEvent(Event event) {
        SparseArray<Object> message = new SparseArray<>(3);
        message.put(0x00, event);
        AdReportHelper.putCallInfo(114103, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }

    public void sendStatusEvent(Status status, Event event) {
        SparseArray<Object> message = new SparseArray<>(4);
        // Status always goes under 0x00 and event under 0x01, so a receiver of code 114105 must
        // read both keys.
        message.put(0x00, status);
        message.put(0x01, event);
        AdReportHelper.putCallInfo(114105, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }

}
