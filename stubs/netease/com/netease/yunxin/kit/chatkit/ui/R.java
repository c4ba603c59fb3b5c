// Stand-in for the chat kit's resource class: the kit's resource names, defined in the app's resources.
package com.netease.yunxin.kit.chatkit.ui;

public final class R {
    public static final class color {
        public static final int color_eef1f4 = com.welronix.dmg.R.color.color_eef1f4;
    }

    public static final class drawable {
        public static final int ic_send_image = com.welronix.dmg.R.drawable.ic_send_image;
    }

    public static final class id {
        public static final int chatMsgInputAIHelper = com.welronix.dmg.R.id.chatMsgInputAIHelper;
        public static final int chatMsgInputSwitch = com.welronix.dmg.R.id.chatMsgInputSwitch;
        public static final int chatMsgInputSwitchLayout = com.welronix.dmg.R.id.chatMsgInputSwitchLayout;
        public static final int chat_message_action_container = com.welronix.dmg.R.id.chat_message_action_container;
        public static final int chat_message_input_bar_layout = com.welronix.dmg.R.id.chat_message_input_bar_layout;
        public static final int chat_message_input_et = com.welronix.dmg.R.id.chat_message_input_et;
        public static final int chat_message_input_root = com.welronix.dmg.R.id.chat_message_input_root;
        public static final int chat_message_send_btn = com.welronix.dmg.R.id.chat_message_send_btn;
    }
}
