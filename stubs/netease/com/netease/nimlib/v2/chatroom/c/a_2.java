// Stand-in for the NIM SDK's shrunk v2 chatroom task: d takes the two values posted to it, kept as its latest pair.
package com.netease.nimlib.v2.chatroom.c;

public class a_2 {
    public int first;
    public int second;

    public static void d(a_2 task, int first, int second) {
        task.first = first;
        task.second = second;
    }
}
