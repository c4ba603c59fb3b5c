// Stand-in for the chat kit's input permission hook: true when the permission is held.
package com.netease.yunxin.kit.chatkit.ui.view.input;

public interface IPermissionRequest {
    boolean requestPermission(String permission);
}
