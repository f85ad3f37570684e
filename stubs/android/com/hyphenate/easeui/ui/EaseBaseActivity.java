// Stand-in for Hyphenate EaseUI: base activity of the chat screens (not the vendor's code).
package com.hyphenate.easeui.ui;

import android.support.v7.app.AppCompatActivity;

public class EaseBaseActivity extends AppCompatActivity {
}
