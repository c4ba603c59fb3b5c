package com.lorradex.callback;

/** Told when the delegate activity's notice is dismissed, with the message it closed with. */
public interface DelegateCallback {
    void dismissNoticeWithMessage(String message);
}
