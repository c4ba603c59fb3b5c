// Plain stand-in for the GroMore bridge protocol value set: a SparseArray of values keyed by integer codes.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public interface ValueSet {
    SparseArray<Object> sparseArray();
}
