/*
 * Sends page requests and item batches to a handler as SparseArray messages tagged with codes
 * 153101 and 153102. Each call builds its own message and applies the handler synchronously,
 * ignoring the result.
 */
package com.lorradex.dispatch;

import android.util.SparseArray;

import com.lorradex.meta.MetaInfo;
import com.lorradex.model.Item;

import report.AdReportHelper;

import java.util.List;
import java.util.function.Function;

@MetaInfo(codes = {0x00, 0x01, 0x2f, 0x1f})
public class PageBatchSender {

    public final Function<SparseArray<Object>, Object> handler;

    public PageBatchSender(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler == null ? com.lorradex.callback.DefaultHandlers.DEFAULT : handler;
    }


    public void requestPage(int hashcode, String xenum) {
        SparseArray<Object> message = new SparseArray<>(0x04);
        // putAll gets the hash code, the message, keys 0x00 and 0x01 and xenum, the same call
        // every requestPage in these senders makes.
        AdReportHelper.putAll(hashcode, message, 0x00, 0x01, xenum);
        AdReportHelper.putCallInfo(153101, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }

    public void sendBatch(List<Item> record) {
        SparseArray<Object> message = new SparseArray<>(0x03);
        // The list is stored by reference, so later changes to it are visible to anything the
        // handler keeps.
        message.put(0x00, record);
        AdReportHelper.putCallInfo(153102, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }


}
