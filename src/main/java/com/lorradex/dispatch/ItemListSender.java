/*
 * Sends page requests and Record lists to a handler as SparseArray messages tagged with codes
 * 164101 and 164102. Each method builds a new message, adds call info, and applies the handler
 * synchronously without using the result.
 */
package com.lorradex.dispatch;

import android.util.SparseArray;

import com.lorradex.meta.MetaInfo;
import com.lorradex.model.Record;

import report.AdReportHelper;

import java.util.List;
import java.util.function.Function;

@MetaInfo(codes = {0x00, 0x01, 0x2f, 0x32})
public class ItemListSender {

    public final Function<SparseArray<Object>, Object> handler;

    public ItemListSender(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler == null ? com.lorradex.callback.DefaultHandlers.DEFAULT : handler;
    }


    public void requestPage(int hashcode, String xenum) {
        SparseArray<Object> message = new SparseArray<>(0x04);
        AdReportHelper.putAll(hashcode, message, 0x00, 0x01, xenum);
        // Only the code differs from the other senders' requestPage; the two negative keys and
        // Void.class are the same in every message these classes build.
        AdReportHelper.putCallInfo(164101, message, -99999987, -99999985, Void.class);

        handler.apply(message);
    }

    public void sendBatch(List<Record> record) {
        SparseArray<Object> message = new SparseArray<>(0x03);
        // The list goes in by reference under 0x00, unchecked for null or empty.
        message.put(0x00, record);
        AdReportHelper.putCallInfo(164102, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }


}
