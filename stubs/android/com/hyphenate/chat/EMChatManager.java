// Stand-in for the Hyphenate IM SDK: conversations of the local in-memory IM (not the vendor's code).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new ConcurrentHashMap<>();

    EMChatManager() {
    }

    /** The conversation with a user or group (by id), or null if it has no messages yet. */
    public EMConversation getConversation(String id) {
        return id == null ? null : conversations.get(id);
    }

    public List<EMConversation> getAllConversations() {
        return new ArrayList<>(conversations.values());
    }

    /** Sends a message: it joins the conversation of its receiver (the user or the group). */
    public synchronized void sendMessage(EMMessage message) {
        EMConversation conversation = conversations.get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation(message.getTo());
            conversations.put(message.getTo(), conversation);
        }
        conversation.add(message);
    }

    public void deleteConversation(String id) {
        conversations.remove(id);
    }
}
