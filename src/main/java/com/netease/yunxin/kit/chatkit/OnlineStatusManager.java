/*
 * Keeps a process-wide record of which subscribed accounts are online and fans status changes out
 * to registered listeners. A single internal listener is registered with the repository once by
 * init; it updates the static set of online accounts, then forwards each change to the listener
 * list. subscribeUserStatus splits large account lists into batches for the repository,
 * unsubscribeUserStatus drops accounts locally and cancels them, and onDestroy unregisters and
 * clears everything so a later init starts fresh. All state is static, and no method here
 * synchronises access to it.
 */
package com.netease.yunxin.kit.chatkit;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscribeListener;
import com.netease.nimlib.sdk.v2.subscription.model.V2NIMUserStatus;
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMSubscribeUserStatusOption;
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMUnsubscribeUserStatusOption;
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMUserStatusSubscribeResult;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.chatkit.repo.EventSubscribeRepo;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 在线状态管理类
 *
 * <p>提供对某些用户账号的状态开启监听功能。
 *
 * <p>开启状态监听的账号，当状态发生变化时，第三方可以通过V2NIMSubscribeListener来监听
 *
 * <p>开启状态监听，将登录账号accountId视作订阅者(A)，被开启状态监听的账号视作被订阅者(B)
 *
 * <p>根据不同的订阅场景，开发者输入相关订阅列表:accounts。例如:
 *
 * <p>1、查看好友状态（好友列表的用户状态等），那么A会是当前登录账号accountId，B列表则是好友列表。
 *
 * <p>2、自定义的场景，例如一个房间里展示的用户状态，则A为当前登录账号accountId，B列表则是房间里用户的列表。
 */
public class OnlineStatusManager {
  private static final String TAG = "OnlineStatusManager";
  /**
   * The status type that counts as online; any other type removes the account from the set.
   */
  private static final int LOGIN_STATUS = 1;
  private static final int MAX_SUBSCRIBE_COUNT = 3000;
  /**
   * The largest batch that one repository call receives from the splitting overload of
   * subscribeUserStatus.
   */
  private static final int SUBSCRIBE_COUNT_LIMIT = 100;
  /**
   * Evaluates to 2,592,000 and is passed as the subscription duration; the L suffix makes the
   * product a long.
   */
  private static final long SUBSCRIBE_INTERVAL = 3600 * 24 * 30L;
  /**
   * Holds accounts last reported online. It only reflects status events that arrived after each
   * account's latest subscribe.
   */
  private static Set<String> onlineAccounts = new HashSet<>();
  /**
   * Keeps onlineListener from being added to the repository twice; onDestroy resets it.
   */
  private static boolean hasInit = false;
  private static List<V2NIMSubscribeListener> onlineUserListeners = new ArrayList<>();

  private static V2NIMSubscribeListener onlineListener =
      new V2NIMSubscribeListener() {
        @Override
        public void onUserStatusChanged(List<V2NIMUserStatus> data) {
          if (data == null || data.isEmpty()) {
            return;
          }
          ALog.i("ChatKit", TAG, "onlineListener onUserStatusChanged");
          for (V2NIMUserStatus status : data) {
            if (status == null) {
              continue;
            }
            ALog.i(
                "ChatKit",
                TAG,
                "onlineListener onUserStatusChanged:"
                    + status.getAccountId()
                    + ",isOnline:"
                    + (status.getStatusType() == LOGIN_STATUS)
                    + ",clientType:"
                    + status.getClientType());
            if (status.getStatusType() == LOGIN_STATUS) {
              onlineAccounts.add(status.getAccountId());
            } else {
              onlineAccounts.remove(status.getAccountId());
            }
          }
          for (V2NIMSubscribeListener listener : onlineUserListeners) {
            listener.onUserStatusChanged(data);
          }
        }
      };

  /** 添加订阅状态的账号监听器 */
  public static void addUserOnlineListener(V2NIMSubscribeListener listener) {
    // init makes sure status events are flowing. Adding the same listener twice stores it twice,
    // and it is then called twice per change.
    init();
    onlineUserListeners.add(listener);
  }

  /** 查看订阅 */
  public static void checkOnlineSubscribe(
      List<String> data, FetchCallback<List<V2NIMUserStatusSubscribeResult>> callback) {
    EventSubscribeRepo.queryUserStatusSubscriptions(data, callback);
  }

  /**
   * 清除用户在线状态监听器
   */
  public static void clearUserOnlineSubscribe() {
    ALog.i("ChatKit", TAG, "clearFriendOnlineSubscribe");
    // Only the forwarding listeners are dropped; the repository registration and the known online
    // accounts remain.
    onlineUserListeners.clear();
  }

  public static void init() {
    if (hasInit) {
      return;
    }
    EventSubscribeRepo.addSubscribeListener(onlineListener);
    hasInit = true;
  }

  /** 判断用户是否在线 */
  public static boolean isOnlineSubscribe(String accountId) {
    // Returns false both for offline accounts and for accounts never subscribed.
    return onlineAccounts.contains(accountId);
  }

  /**
   * 在线状态模块反初始化
   */
  public static void onDestroy() {
    // The listener is unregistered and hasInit is reset together, so the next init registers it
    // again exactly once.
    EventSubscribeRepo.removeSubscribeListener(onlineListener);
    hasInit = false;
    onlineUserListeners.clear();
    onlineAccounts.clear();
  }

  /** 移除用户订阅状态的监听器 */
  public static void removeUserOnlineListener(V2NIMSubscribeListener listener) {
    // Removes one occurrence only; a listener added twice stays registered once.
    onlineUserListeners.remove(listener);
  }

  /**
   * 订阅在线状态
   *
   * <p>subscribe 接口
   *
   * @param accountId 需要订阅状态的用户 accountId 列表
   * @param listener 用户在线状态监听接口
   */
  public static void subscribeUserStatus(List<String> accountId, V2NIMSubscribeListener listener) {
    // A null or empty list returns before the listener is added, so no listener is kept.
    if (accountId == null || accountId.isEmpty()) {
      return;
    }
    if (listener != null) {
      onlineUserListeners.add(listener);
    }
    // Batches hold at most 100 accounts. For example, 250 accounts give sub-lists 0 to 100, 100 to
    // 200 and 200 to 250, which is three repository calls.
    for (int i = 0; i < accountId.size(); i += SUBSCRIBE_COUNT_LIMIT) {
      int endIndex = Math.min(i + SUBSCRIBE_COUNT_LIMIT, accountId.size());
      List<String> subList = accountId.subList(i, endIndex);
      subscribeUserStatus(subList);
    }
  }

  /**
   * This overload sends the whole list in one call; batching happens only in the overload above.
   */
  public static void subscribeUserStatus(List<String> accounts) {
    init();
    ALog.i(
        "ChatKit",
        TAG,
        "subscribeUserStatus accountSize:"
            + accounts.size()
            + ",onlineAccountSize="
            + onlineAccounts.size());
    StringBuilder accountList = new StringBuilder();
    for (String account : accounts) {
      // Each account reads as offline until a status event after this subscribe marks it online.
      onlineAccounts.remove(account);
      accountList.append(account).append(",");
    }
    ALog.i("ChatKit", TAG, "subscribeUserStatus accountList:" + accountList);
    EventSubscribeRepo.subscribeUserStatus(
        new V2NIMSubscribeUserStatusOption(accounts, SUBSCRIBE_INTERVAL, true),
        new FetchCallback<List<String>>() {
          @Override
          public void onError(int errorCode, @Nullable String errorMsg) {
            ALog.e(
                "ChatKit",
                TAG,
                "subscribeTeamMemberOnline error, errorCode:" + errorCode + ", errorMsg:" + errorMsg);
          }

          @Override
          public void onSuccess(@Nullable List<String> subscribeFailedAccIds) {
            StringBuilder builder = new StringBuilder();
            if (subscribeFailedAccIds != null) {
              for (String failedAccount : subscribeFailedAccIds) {
                builder.append(failedAccount).append(",");
              }
            }
            if (subscribeFailedAccIds != null && !subscribeFailedAccIds.isEmpty()) {
              ALog.e(
                  "ChatKit",
                  TAG,
                  "subscribeUserStatus onSuccess fail account, accountList:" + builder);
            } else {
              ALog.i("ChatKit", TAG, "subscribeEvent success");
            }
          }
        });
  }

  /** 取消订阅 */
  public static void unsubscribeUserStatus(List<String> accountIds) {
    // Accounts are removed locally before the request, so they read as offline even when
    // unsubscribing fails.
    for (String account : accountIds) {
      onlineAccounts.remove(account);
    }
    EventSubscribeRepo.unsubscribeUserStatus(
        new V2NIMUnsubscribeUserStatusOption(accountIds),
        new FetchCallback<List<String>>() {
          @Override
          public void onError(int errorCode, @Nullable String errorMsg) {
            ALog.e(
                "ChatKit",
                TAG,
                "unsubscribeTeamMemberOnline error, errorCode:" + errorCode + ", errorMsg:" + errorMsg);
          }

          @Override
          public void onSuccess(@Nullable List<String> data) {
            if (data != null && data.size() > 0) {
              ALog.e(
                  "ChatKit",
                  TAG,
                  "unsubscribeTeamMemberOnline fail account, data size:" + data.size());
            } else {
              ALog.i("ChatKit", TAG, "unsubscribeTeamMemberOnline success");
            }
          }
        });
  }
}
