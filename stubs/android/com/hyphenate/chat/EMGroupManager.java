// Stand-in for the Hyphenate IM SDK: groups of the local in-memory IM (not the vendor's code).
package com.hyphenate.chat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EMGroupManager {
    private final Map<String, EMGroup> groups = new ConcurrentHashMap<>();

    EMGroupManager() {
    }

    /** The group if this client has joined it, else null. */
    public EMGroup getGroup(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    /** Joins the group (the app's server creates it) under the given name. */
    public synchronized EMGroup joinGroup(String groupId, String groupName) {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupName);
            groups.put(groupId, group);
        } else {
            group.setGroupName(groupName);
        }
        return group;
    }

    /** Dissolves the group: it and its conversation are gone. */
    public void destroyGroup(String groupId) {
        if (groupId == null) return;
        groups.remove(groupId);
        EMClient.getInstance().chatManager().deleteConversation(groupId);
    }
}
