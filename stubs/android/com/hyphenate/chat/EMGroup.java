// Stand-in for the Hyphenate IM SDK: a group of the local in-memory IM (not the vendor's code).
package com.hyphenate.chat;

public class EMGroup {
    private volatile String groupName;

    EMGroup(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
