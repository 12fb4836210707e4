package com.sohu.news.comment.commentdialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.R;
import com.live.common.util.SUVUtils;
import com.sohu.news.HybridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The article's comment dialog (B8) does not take a comment over 1000 characters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class CommentDialogFragmentTest {

    @Test
    public void aCommentOverAThousandCharactersIsCutWithATip() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        SUVUtils.init(RuntimeEnvironment.getApplication());
        DataStoreUtil.INSTANCE.putBoolean("first_migrate", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HybridActivity.class)
                .putExtra("WEB_URL", AppServer.get().url("/page.html").toString());
        HybridActivity activity = Robolectric.buildActivity(HybridActivity.class, intent).setup().get();

        // the bottom bar's comment field opens the dialog
        activity.findViewById(R.id.edit_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText edit = ((CommentDialogFragment) activity.getFragmentManager()
                .findFragmentByTag("CommentDialogFragment")).getDialog().findViewById(R.id.edit_comment_top);
        edit.setText("字".repeat(1001));

        assertEquals(1000, edit.getText().length());
        assertEquals("字数超限，最多输入1000字", ShadowToast.getTextOfLatestToast());
    }
}
