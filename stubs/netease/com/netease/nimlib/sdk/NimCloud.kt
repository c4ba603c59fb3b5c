// Stand-in for the NetEase IM cloud itself: accounts, friends, friend requests, teams, conversations and messages, kept in memory for the whole process.
package com.netease.nimlib.sdk

import android.os.Handler
import android.os.Looper
import com.netease.nimlib.sdk.v2.V2NIMError
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginDetailListener
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientType
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus
import com.netease.nimlib.sdk.v2.auth.model.V2NIMLoginClient
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationListener
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation
import com.netease.nimlib.sdk.v2.friend.V2NIMFriend
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus
import com.netease.nimlib.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam
import com.netease.nimlib.sdk.v2.user.V2NIMUser
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object NimCloud {
    private val users = HashMap<String, V2NIMUser>()
    private val friends = HashMap<String, LinkedHashMap<String, Long>>()
    private val applications = ArrayList<V2NIMFriendAddApplication>()
    private val conversations = HashMap<String, LinkedHashMap<String, V2NIMLocalConversation>>()
    private val messages = HashMap<String, ArrayList<V2NIMMessage>>()
    private val teams = LinkedHashMap<String, V2NIMTeam>()
    private var lastTime = 0L

    /** The account this process is logged in as, or null. */
    @Volatile var account: String? = null
        private set
    @Volatile var loginStatus = V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT
        private set

    val loginListeners = CopyOnWriteArrayList<V2NIMLoginListener>()
    val loginDetailListeners = CopyOnWriteArrayList<V2NIMLoginDetailListener>()
    val conversationListeners = CopyOnWriteArrayList<V2NIMLocalConversationListener>()
    /** Called with the messages that reach the logged-in account. */
    val receiveObservers = CopyOnWriteArrayList<(List<V2NIMMessage>) -> Unit>()

    private val device = V2NIMLoginClient(V2NIMLoginClientType.V2NIM_LOGIN_CLIENT_TYPE_ANDROID, "Android", 0L, newId())

    val loginService: V2NIMLoginService = object : V2NIMLoginService {
        override val loginUser get() = account
        override val loginStatus get() = this@NimCloud.loginStatus
        override val connectStatus get() = if (account == null) V2NIMConnectStatus.V2NIM_CONNECT_STATUS_DISCONNECTED else V2NIMConnectStatus.V2NIM_CONNECT_STATUS_CONNECTED
        // Always empty in this stub, whereas the SDK lists the other clients signed in to the same
        // account.
        override val loginClients get() = emptyList<V2NIMLoginClient>()
        override val currentLoginClient get() = if (account == null) null else device
        // Always null in this stub, since nothing here ever kicks a client offline; the SDK gives
        // the reason and the kicking client's type after a kick.
        override val kickedOfflineDetail get() = null
    }

    fun newId(): String = UUID.randomUUID().toString()

    /** Strictly increasing time, so that message order is kept within one millisecond. */
    @Synchronized fun now(): Long {
        lastTime = maxOf(System.currentTimeMillis(), lastTime + 1)
        return lastTime
    }

    fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    @Synchronized fun user(accountId: String): V2NIMUser = users.getOrPut(accountId) { V2NIMUser(accountId) }

    @Synchronized fun knownUser(accountId: String): V2NIMUser? = users[accountId]

    /** Logs this process in; any non-empty token is accepted. */
    fun login(accountId: String, token: String): V2NIMError? {
        if (accountId.isBlank() || token.isBlank()) return V2NIMError(302, "invalid account or token")
        if (account == accountId) return null
        if (account != null) logout()
        loginStatus = V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINING
        loginListeners.forEach { it.onLoginStatus(loginStatus) }
        user(accountId)
        account = accountId
        loginStatus = V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED
        loginDetailListeners.forEach { it.onConnectStatus(V2NIMConnectStatus.V2NIM_CONNECT_STATUS_CONNECTED) }
        loginListeners.forEach { it.onLoginStatus(loginStatus) }
        notifyConversations(accountId, emptyList())
        return null
    }

    fun logout() {
        if (account == null) return
        account = null
        loginStatus = V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT
        loginDetailListeners.forEach { it.onConnectStatus(V2NIMConnectStatus.V2NIM_CONNECT_STATUS_DISCONNECTED) }
        loginListeners.forEach { it.onLoginStatus(loginStatus) }
    }

    // ---- friends and friend requests ----

    @Synchronized fun isFriend(owner: String, other: String) = friends[owner]?.containsKey(other) == true

    @Synchronized fun friendsOf(owner: String): List<V2NIMFriend> =
        friends[owner].orEmpty().map { (id, since) -> V2NIMFriend(id, user(id), since) }

    @Synchronized fun makeFriends(a: String, b: String) {
        val time = now()
        friends.getOrPut(a) { LinkedHashMap() }[b] = time
        friends.getOrPut(b) { LinkedHashMap() }[a] = time
    }

    @Synchronized fun deleteFriend(a: String, b: String) {
        friends[a]?.remove(b)
        friends[b]?.remove(a)
    }

    /** Files a friend request; an earlier pending one between the same two accounts is replaced. */
    @Synchronized fun apply(from: String, to: String, postscript: String?): V2NIMFriendAddApplication {
        applications.removeAll {
            it.applicantAccountId == from && it.recipientAccountId == to &&
                it.status == V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT
        }
        return V2NIMFriendAddApplication(from, to, postscript, now()).also { applications.add(it) }
    }

    /** The requests an account sent or received, newest first. */
    @Synchronized fun applicationsOf(owner: String): List<V2NIMFriendAddApplication> =
        applications.filter { it.recipientAccountId == owner || it.applicantAccountId == owner }.sortedByDescending { it.timestamp }

    @Synchronized fun answer(application: V2NIMFriendAddApplication, operator: String, accept: Boolean): V2NIMError? {
        val stored = applications.firstOrNull { it === application || (it.applicantAccountId == application.applicantAccountId && it.recipientAccountId == application.recipientAccountId && it.timestamp == application.timestamp) }
            ?: return V2NIMError(404, "application not found")
        if (stored.recipientAccountId != operator) return V2NIMError(403, "not the recipient")
        if (stored.status != V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT) return V2NIMError(409, "application already handled")
        stored.operatorAccountId = operator
        stored.status = if (accept) V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_AGREED else V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_REJECTED
        if (accept) makeFriends(stored.applicantAccountId, stored.recipientAccountId)
        return null
    }

    @Synchronized fun markApplicationsRead(owner: String) {
        applications.filter { it.recipientAccountId == owner }.forEach { it.isRead = true }
    }

    // ---- teams ----

    /** Creates a team owned by [owner], who is always one of its members. */
    @Synchronized fun createTeam(owner: String, type: V2NIMTeamType, name: String, avatar: String?, members: List<String>): V2NIMTeam {
        val ids = (listOf(owner) + members).distinct()
        return V2NIMTeam(newId(), type, null, name, owner, avatar, ids.size).also { teams[it.teamId] = it }
    }

    // ---- messages and conversations ----

    private fun pairKey(a: String, b: String) = if (a < b) "$a|$b" else "$b|$a"

    private fun conversation(owner: String, peer: String): V2NIMLocalConversation =
        conversations.getOrPut(owner) { LinkedHashMap() }.getOrPut(peer) { V2NIMLocalConversation("$owner|1|$peer", peer) }

    /** Stores a message from [from] to [to] and updates both sides' conversations. */
    fun send(from: String, to: String, message: V2NIMMessage): V2NIMError? {
        if (to.isBlank()) return V2NIMError(414, "empty receiver")
        synchronized(this) {
            message.senderId = from
            message.receiverId = to
            message.createTime = now()
            message.sendingState = V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SUCCEEDED
            messages.getOrPut(pairKey(from, to)) { ArrayList() }.add(message)
            for ((owner, peer) in listOf(from to to, to to from)) {
                val conv = conversation(owner, peer)
                conv.lastMessage = message
                conv.updateTime = message.createTime
                if (owner == to && owner != from) conv.unreadCount++
            }
        }
        val me = account
        if (me == to && from != to) onMain { receiveObservers.forEach { it(listOf(message)) } }
        if (me == from || me == to) notifyConversations(me, listOf(conversation(me, if (me == from) to else from)))
        return null
    }

    @Synchronized fun history(owner: String, peer: String): List<V2NIMMessage> = ArrayList(messages[pairKey(owner, peer)].orEmpty())

    @Synchronized fun conversationsOf(owner: String): List<V2NIMLocalConversation> =
        conversations[owner].orEmpty().values.onEach { c ->
            val u = users[c.targetId]
            c.name = u?.name?.takeIf { it.isNotBlank() } ?: c.targetId
            c.avatar = u?.avatar
        }.sortedByDescending { it.updateTime }

    @Synchronized fun totalUnread(owner: String) = conversations[owner].orEmpty().values.sumOf { it.unreadCount }

    fun clearUnread(owner: String, peer: String) {
        val conv = synchronized(this) { conversations[owner]?.get(peer) } ?: return
        if (conv.unreadCount == 0) return
        conv.unreadCount = 0
        conv.updateTime = maxOf(conv.updateTime, conv.lastMessage?.createTime ?: 0L)
        if (account == owner) notifyConversations(owner, listOf(conv))
    }

    private fun notifyConversations(owner: String, changed: List<V2NIMLocalConversation>) {
        val total = totalUnread(owner)
        onMain {
            if (account != owner) return@onMain
            if (changed.isNotEmpty()) conversationListeners.forEach { it.onConversationChanged(changed) }
            conversationListeners.forEach { it.onTotalUnreadCountChanged(total) }
        }
    }
}
