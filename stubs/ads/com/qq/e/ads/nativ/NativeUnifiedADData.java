// Plain stand-in for the Tencent GDT ad SDK native ad data.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
    void sendWinNotification(int price);
}
