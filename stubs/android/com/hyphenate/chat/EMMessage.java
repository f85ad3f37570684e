// Stand-in for the Hyphenate IM SDK: a text message of the local in-memory IM (not the vendor's code).
package com.hyphenate.chat;

public class EMMessage {
    private final String from;
    private final String to;
    private final EMTextMessageBody body;
    private final long msgTime = System.currentTimeMillis();

    private EMMessage(String from, String to, EMTextMessageBody body) {
        this.from = from;
        this.to = to;
        this.body = body;
    }

    /** A text message from the signed-in user to a user or group id. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), to, new EMTextMessageBody(content));
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
