package app.im

import com.google.gson.reflect.TypeToken

/**
 * Gson 解析会话扩展字段用的 [TypeToken]。
 */
class ChatExtMapToken : TypeToken<Map<String, Any>>()
