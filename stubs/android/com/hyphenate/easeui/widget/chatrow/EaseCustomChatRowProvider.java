// Stand-in for Hyphenate EaseUI: custom chat row provider; the local chat shows text rows only (not the vendor's code).
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
