// Stand-in for the Hyphenate IM SDK: a local in-memory IM (not the vendor's code).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Accounts live on the app's server; locally a non-empty user name signs in. */
    public void login(String user, String pwd, EMCallBack callBack) {
        if (user == null || user.isEmpty()) {
            callBack.onError(101, "invalid user name");
            return;
        }
        currentUser = user;
        callBack.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
