// Plain stand-in for the Tencent GDT ad SDK download-dialog listener.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int index);
}
