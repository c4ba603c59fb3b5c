// Plain stand-in for the GroMore bridge protocol: a call carries a method code and a ValueSet.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    Object call(int id, ValueSet valueSet, Class type);

    ValueSet values();
}
