/*
 * Drives the post detail screen end to end under Robolectric against the local server that
 * Backend.server() starts in setUp. Each test opens CommunityRecommendDetailsActivity through
 * open(), which returns only once the header shows a title and at least one comment row has
 * loaded. The tests then use the real widgets to comment and reply through write(), and to praise,
 * follow, report and share. They check the result on screen and, where server state matters, by
 * reading the post back with detail(). Sign-in through SignIn happens before open() so the page
 * loads as that user, and the share test calls no SignIn.
 */
package com.zalvatix.sports.community;

import static com.zalvatix.sports.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zalvatix.common.model.ComRecommendDetailsModel;
import com.zalvatix.common.model.CommunityAllReplyModel;
import com.zalvatix.common.network.responses.community.CommunityAllReplyResponse;
import com.zalvatix.common.network.responses.community.CommunityRecomDetailAllBean;
import com.zalvatix.common.utils.AccountUtil;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.CommunityAllReplyActivity;
import com.zalvatix.sports.view.activity.CommunityRecommendDetailsActivity;
import com.zalvatix.sports.view.activity.LoginActivity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A community post page reached from a personal page. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostPageTest {

    /**
     * Set again in every setUp from Robolectric, and used as the Context for intents, stored
     * sign-in data and permission grants.
     */
    private Application app;

    @Before
    public void setUp() {
        // Runs first so the server exists before any sign-in request or page load in the test.
        Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** As the personal page's community tab opens it (a post row: ComRecommendDetailsModel(post, author, false)). */
    private CommunityRecommendDetailsActivity open(String post, String author) {
        // The extra is keyed by the model's simple class name, so renaming the model class also
        // changes the key the page is given.
        Intent intent = new Intent(app, CommunityRecommendDetailsActivity.class);
        intent.putExtra(ComRecommendDetailsModel.class.getSimpleName(), new ComRecommendDetailsModel(post, author, false));
        // setup() drives the activity through create, start and resume, so its first load has
        // already been started when get() returns.
        CommunityRecommendDetailsActivity page =
                Robolectric.buildActivity(CommunityRecommendDetailsActivity.class, intent).setup().get();
        EasyRecyclerView list = page.findViewById(R.id.all_recommended);
        // Waiting on both the rows and the header title keeps the later header and row lookups
        // from running against a half-filled list.
        waitUntil("post and comments shown", () -> !Ui.rows(list).isEmpty()
                && !Ui.text(Ui.header(list), R.id.post_details_title).isEmpty());
        return page;
    }

    /**
     * Gives the data index of a comment by id, which is the index Ui.tapRow and Ui.rowView expect
     * because they add the header count themselves. An absent id fails the test at once instead of
     * returning -1.
     */
    private static int indexOf(List<CommunityRecomDetailAllBean> rows, String id) {
        for (int i = 0; i < rows.size(); i++) {
            if (id.equals(rows.get(i).getId())) {
                return i;
            }
        }
        throw new AssertionError("no comment " + id);
    }

    /**
     * Only fills the comment box and presses send, without opening the editor. Callers tap
     * go_comment or a comment row first when the box has to be shown.
     */
    private static void write(CommunityRecommendDetailsActivity page, String text) {
        ((EditText) page.findViewById(R.id.edit_comments)).setText(text);
        page.findViewById(R.id.send_comments).performClick();
    }

    @Test
    public void postPageShowsThePostTakesACommentAndAReplyShownInAllReplies() {
        // A fresh phone creates a new user on every run, so the comment and reply below come from
        // a user with no earlier activity.
        SignIn.as(app, SignIn.freshPhone());
        CommunityRecommendDetailsActivity page = open("8001", "5001");
        EasyRecyclerView list = page.findViewById(R.id.all_recommended);
        View post = Ui.header(list);
        assertEquals("今晚这场谁能赢？", Ui.text(post, R.id.post_details_title));
        assertEquals("球探老王", Ui.text(post, R.id.post_details_name));
        Backend.screenshot(page, "comm_post_page");

        // go_comment reveals the editor layout, and the next check confirms that before any
        // typing.
        page.findViewById(R.id.go_comment).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.edit_comments_layout).getVisibility());
        // nanoTime makes the text unique, so the wait below matches this run's comment and not one
        // left on post 8001 earlier.
        String comment = "主队状态更好，我看好主胜 " + System.nanoTime();
        write(page, comment);
        // The newest comment is expected in row 0, so the list is polled until row 0 carries
        // exactly this text.
        waitUntil("own comment listed", () -> {
            List<CommunityRecomDetailAllBean> rows = Ui.rows(list);
            return !rows.isEmpty() && comment.equals(rows.get(0).getContent());
        });
        // After a successful send the editor layout returns to GONE.
        assertEquals(View.GONE, page.findViewById(R.id.edit_comments_layout).getVisibility());

        // Tapping the row of comment 8501 aims the next write() at that comment, so the text goes
        // in as a reply to it.
        List<CommunityRecomDetailAllBean> rows = Ui.rows(list);
        Ui.tapRow(list, indexOf(rows, "8501"));
        String reply = "同意楼上 " + System.nanoTime();
        write(page, reply);
        waitUntil("editor closed after the reply", () ->
                page.findViewById(R.id.edit_comments_layout).getVisibility() == View.GONE);

        // The list is looked up and waited on again after the reply, so the row view below comes
        // from the reloaded data.
        EasyRecyclerView reloaded = page.findViewById(R.id.all_recommended);
        waitUntil("comments reloaded", () -> !Ui.rows(reloaded).isEmpty());
        View row = Ui.rowView(reloaded, indexOf(Ui.rows(reloaded), "8501"));
        // reply_layout on a comment row starts the all-replies page, and Ui.follow builds that
        // page from the intent the post page started.
        row.findViewById(R.id.reply_layout).performClick();
        CommunityAllReplyActivity all = Ui.follow(page, CommunityAllReplyActivity.class);
        EasyRecyclerView replies = all.findViewById(R.id.all_reply_recycler);
        // The reply list is scanned for this run's unique text, and each row is cast to the reply
        // bean type that the adapter holds.
        waitUntil("replies of the comment", () -> {
            for (Object r : Ui.rows(replies)) {
                if (reply.equals(((CommunityAllReplyResponse.CommunityAllReplyBean) r).getContent())) {
                    return true;
                }
            }
            return false;
        });
        Backend.screenshot(all, "comm_all_replies");
    }

    @Test
    public void emptyCommentIsRefusedAndLoggedOutSendOrPraiseAsksForLogin() {
        SignIn.as(app, SignIn.freshPhone());
        CommunityRecommendDetailsActivity page = open("8002", "5001");
        // The row count is taken before any send so that the final check shows the refused sends
        // added nothing.
        int before = Ui.rows(page.findViewById(R.id.all_recommended)).size();
        page.findViewById(R.id.go_comment).performClick();
        // Blank text made only of spaces is refused with a toast, and no activity is started.
        write(page, "   ");
        assertEquals("评论内容不能为空！！", Ui.toast());
        assertNull(shadowOf(page).getNextStartedActivity());

        // Logging out on the same page tests the login gate without reopening it. Both the send
        // and the praise must then start LoginActivity.
        AccountUtil.INSTANCE.loginOut(app);
        write(page, "没登录也想评论");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.praise).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Pending main-looper work runs first so that any late list update is included before the
        // counts are compared.
        Ui.idle();
        assertEquals(before, Ui.rows(page.findViewById(R.id.all_recommended)).size());
    }

    @Test
    public void praiseAndFollowTheAuthorReachTheStandIn() {
        // The token is kept so that detail() can read the post's state back from the server as
        // this same user.
        String token = SignIn.token(app, SignIn.freshPhone());
        CommunityRecommendDetailsActivity page = open("8009", "5001");
        CheckBox praise = page.findViewById(R.id.praise);
        assertFalse(praise.isChecked());
        praise.performClick();
        // The server flag is checked first: is_zan becomes "1" only once the praise request has
        // reached the server, and then the box must show as checked.
        waitUntil("praise kept", () -> "1".equals(detail(token, "8009").get("is_zan").getAsString()));
        assertTrue(praise.isChecked());

        // The follow box is taken from the header view, which holds the post above its comments.
        CheckBox follow = Ui.header(page.findViewById(R.id.all_recommended)).findViewById(R.id.follow);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        // The label change is the sign that the follow request came back, and after it the
        // server's is_follow flag must read "1".
        waitUntil("author followed", () -> "已关注".contentEquals(follow.getText()));
        assertEquals("1", detail(token, "8009").get("is_follow").getAsString());
    }

    /**
     * Reads the post as the given user through postDetail and returns its data object. The callers
     * read is_zan and is_follow from it as strings.
     */
    private static JsonObject detail(String token, String post) {
        return SignIn.post("api/v1/community/postDetail", token, "post_id=" + post).getAsJsonObject("data");
    }

    @Test
    public void reportAsksForAReasonAndConfirms() {
        SignIn.as(app, SignIn.freshPhone());
        CommunityRecommendDetailsActivity page = open("8010", "5006");
        // report_layout shows a DialogFragment, and idling the main looper lets that fragment
        // commit so shownDialog can find it.
        page.findViewById(R.id.report_layout).performClick();
        Ui.idle();
        DialogFragment report = Ui.shownDialog(page);
        assertNotNull("report dialog shown", report);
        Dialog d = report.getDialog();
        // Pressing report before a reason is picked gives a refusal toast and leaves the dialog
        // showing.
        d.findViewById(R.id.report).performClick();
        assertEquals("请选择举报类型！！", Ui.toast());
        assertTrue(d.isShowing());
        // Picking report_sort2 and pressing report again sends the report. The success dialog that
        // follows is recognised by its know button.
        d.findViewById(R.id.report_sort2).performClick();
        d.findViewById(R.id.report).performClick();
        waitUntil("report success dialog", () -> {
            DialogFragment f = Ui.shownDialog(page);
            return f != null && f.getDialog().findViewById(R.id.know) != null;
        });
        Dialog ok = Ui.shownDialog(page).getDialog();
        Backend.screenshot(ok.getWindow().getDecorView(), "comm_report_success");
        // know closes the success dialog, after which no DialogFragment in the manager is left
        // showing.
        ok.findViewById(R.id.know).performClick();
        Ui.idle();
        assertNull(Ui.shownDialog(page));
    }

    @Test
    public void sharingACommentShowsTheScreenshotCard() {
        // Storage permissions are granted up front because the save step below writes an image
        // file.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommunityRecommendDetailsActivity page = open("8001", "5001");
        EasyRecyclerView list = page.findViewById(R.id.all_recommended);
        // Comment 8503 is found by id, so the test does not depend on where other comments on post
        // 8001 sit in the list.
        int i = indexOf(Ui.rows(list), "8503");
        Ui.rowView(list, i).findViewById(R.id.all_head_share).performClick();
        Ui.idle();
        DialogFragment card = Ui.shownDialog(page);
        assertNotNull("share card shown", card);
        assertEquals("这个数据从哪来的？", Ui.text(card.getDialog().getWindow().getDecorView(), R.id.share_comment));
        assertEquals("今晚这场谁能赢？", Ui.text(card.getDialog().getWindow().getDecorView(), R.id.share_title));
        // Main-looper time is moved on by 500 ms so that delayed work posted by the card runs
        // before save_img is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        card.getDialog().findViewById(R.id.save_img).performClick();
        assertEquals("保存成功", Ui.toast());
        // The file is checked at the path ViewUtils reports, and a length above zero shows that
        // bytes were written.
        assertTrue("the card is saved as an image", new java.io.File(
                com.zalvatix.common.utils.ViewUtils.INSTANCE.getImgPath()).length() > 0);
    }
}
