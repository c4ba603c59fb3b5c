/*
 * Sends page requests and Slot lists to a handler as SparseArray messages tagged with codes 143101
 * and 143102. Each call builds its own message, adds call info through AdReportHelper, and applies
 * the handler synchronously, dropping the result.
 */
package com.lorradex.dispatch;

import android.util.SparseArray;

import com.lorradex.meta.MetaInfo;
import com.lorradex.model.Slot;

import report.AdReportHelper;

import java.util.List;
import java.util.function.Function;

@MetaInfo(codes = {0x00, 0x01, 0x2f, 0x2e})
public class ItemBatchSender {

    public final Function<SparseArray<Object>, Object> handler;

    public ItemBatchSender(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler == null ? com.lorradex.callback.DefaultHandlers.DEFAULT : handler;
    }


    public void requestPage(int hashcode, String xenum) {
        SparseArray<Object> message = new SparseArray<>(0x04);
        AdReportHelper.putAll(hashcode, message, 0x00, 0x01, xenum);
        // The same two negative keys and Void.class appear in every sender; only the code changes.
        AdReportHelper.putCallInfo(143101, message, -99999987, -99999985, Void.class);

        handler.apply(message);
    }

    public void sendBatch(List<Slot> record) {
        SparseArray<Object> message = new SparseArray<>(3);
        // The list is stored by reference under 0x00, with no null or empty check.
        message.put(0x00, record);
        AdReportHelper.putCallInfo(143102, message, -99999987, -99999985, Void.class);
        handler.apply(message);
    }


}
