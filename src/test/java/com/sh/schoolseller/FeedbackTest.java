/*
 * Opens feedback from the mine screen and refuses an empty send. It then sends a type, text and
 * album photo and finds the upload in the backend's log, whose image URL must serve the picture
 * file back.
 */
package com.sh.schoolseller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.views.main.MainShopActivity;
import com.sh.schoolseller.views.mine.MineYjActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with type, text and photos. */
public class FeedbackTest extends AppTestBase {
    /** Empty feedback is refused; type, text and an album photo are uploaded and the photo is served back. */
    @Test
    public void feedbackUploadsTypeTextAndPhoto() throws Exception {
        UserInfo u = signedInSeller(newPhone(), "secret1");
        MainShopActivity mine = MineTest.mine().get();
        click(mine, R.id.mine_yjfk_lay);
        MineYjActivity yj = next(mine, MineYjActivity.class);
        click(yj, R.id.yj_send);
        waitFor(() -> "请输入反馈内容".equals(toast()));
        String sent = "feedback from user " + u.getUserid() + ": ";
        // The empty send must not reach the backend at all.
        assertFalse(log.toString().contains(sent));

        ((Spinner) yj.findViewById(R.id.yj_type_sp)).setSelection(2);
        ((EditText) yj.findViewById(R.id.yj_content_et)).setText("列表加载慢");
        click(yj, R.id.yj_photo_two);
        // Item 1 of the photo dialog is expected to open the album as ACTION_GET_CONTENT.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent pick = shadowOf(yj).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The album's answer is a file Uri pointing to the written picture.
        shadowOf(yj).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture("shot.png")))));
        click(yj, R.id.yj_send);
        waitFor(() -> "提交成功".equals(toast()));
        // Spinner item 2 is logged as 界面体验, and the group captures the uploaded image's URL.
        Matcher m = Pattern.compile(Pattern.quote(sent) + "\\{.*type=界面体验, content=列表加载慢, imgs=\\[(\\S+)\\]").matcher(log.toString());
        assertTrue(log.toString(), m.find());
        assertEquals("picture shot.png", fetch(m.group(1)));
    }
}
