/*
 * Sends page requests and Entry lists to a handler as SparseArray messages tagged with codes
 * 172101 and 172102. Each call fills a fresh message and applies the handler at once, discarding
 * what it returns.
 */
package com.lorradex.dispatch;

import android.util.SparseArray;

import com.lorradex.meta.MetaInfo;
import com.lorradex.model.Entry;

import report.AdReportHelper;

import java.util.List;
import java.util.function.Function;

@MetaInfo(codes = {0x00, 0x01, 0x2f, 0x07})
public class ListSender {

    public final Function<SparseArray<Object>, Object> handler;

    public ListSender(Function<SparseArray<Object>, Object> handler) {
        // A null handler becomes DefaultHandlers.DEFAULT.
        this.handler = handler == null ? com.lorradex.callback.DefaultHandlers.DEFAULT : handler;
    }


    public void requestPage(int hashcode, String xenum) {
        SparseArray<Object> message = new SparseArray<>(0x04);
        AdReportHelper.putAll(hashcode, message, 0x00, 0x01, xenum);
        AdReportHelper.putCallInfo(172101, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }

    public void sendBatch(List<Entry> record) {
        SparseArray<Object> message = new SparseArray<>(0x03);
        // The whole list is one value under 0x00; an empty list is sent as-is, with no check here.
        message.put(0x00, record);
        AdReportHelper.putCallInfo(172102, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }


}
