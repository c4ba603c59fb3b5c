// Stand-in for the NIM SDK's shrunk chatroom task: b takes the two values posted to it, kept as its latest pair.
package com.netease.nimlib.chatroom.a;

public class a_2 {
    public int first;
    public int second;

    public static void b(a_2 task, int first, int second) {
        task.first = first;
        task.second = second;
    }
}
