/*
 * Robolectric tests of a user's personal page, opened with a PersonalCenterModel extra the way
 * expert lists open it. The first test reads the profile, the football, community and article
 * tabs, then follows and unfollows, watching the button tag and fan count and reopening the page
 * to confirm that the server kept the follow. The second opens on the community page and checks
 * that a post row opens the post page and that a photo opens the gallery. The third covers the
 * user's own page and a follow attempt while logged out.
 */
package com.zalvatix.sports.community;

import static com.zalvatix.sports.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zalvatix.common.model.PersonalCenterModel;
import com.zalvatix.common.network.responses.mine.PersonalCenterFootballResponse;
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityPostBean;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.CommunityRecommendDetailsActivity;
import com.zalvatix.sports.view.activity.LoginActivity;
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity;
import com.zalvatix.sports.view.fragment.PersonalPageArticleFragment;
import com.zalvatix.sports.view.fragment.PersonalPageBallFragment;
import com.zalvatix.sports.view.fragment.PersonalPageCommunityFragment;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A user's personal page with follow and its tabs. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalPageTest {

    private Application app;

    @Before
    public void setUp() {
        Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** Opened as the expert lists open it: PersonalCenterModel(member, from). */
    static UserPersonalCenterActivity open(Application app, String member, int from) {
        Intent intent = new Intent(app, UserPersonalCenterActivity.class);
        intent.putExtra(PersonalCenterModel.class.getSimpleName(), new PersonalCenterModel(member, from));
        return Robolectric.buildActivity(UserPersonalCenterActivity.class, intent).setup().get();
    }

    /**
     * Searches only the activity's top-level fragments and returns the first of the given type.
     */
    static <F extends Fragment> F tab(UserPersonalCenterActivity page, Class<F> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void personalPageShowsTheUserAndTheTabsAndFollows() {
        SignIn.as(app, SignIn.freshPhone());
        UserPersonalCenterActivity page = open(app, "5001", 0);
        waitUntil("profile shown", () -> "球探老王".equals(Ui.text(page, R.id.user_name)));
        View follow = page.findViewById(R.id.btnAddFollow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // The tag "unfollow" marks a user not yet followed. A follow click turns it into "follow".
        assertEquals("unfollow", follow.getTag());
        // The count is read before following. For example, 10 should become 11 after the follow
        // and return to 10 after the unfollow.
        int fans = Integer.parseInt(Ui.text(page, R.id.user_fans));

        // All tab fragments are present in the manager, so each tab's list loads without its page
        // being selected.
        EasyRecyclerView picks = tab(page, PersonalPageBallFragment.class).requireView()
                .findViewById(R.id.personal_ball_recyeler);
        waitUntil("football picks", () -> Ui.rows(picks).size() == 3);
        List<PersonalCenterFootballResponse.RecommendListResponse.RecommendListItemResponse> pickRows = Ui.rows(picks);
        assertNotNull(pickRows.get(0).getH_name());
        assertEquals("63.5%", Ui.text(tab(page, PersonalPageBallFragment.class).requireView(), R.id.month_winrate));

        PersonalPageCommunityFragment community = tab(page, PersonalPageCommunityFragment.class);
        EasyRecyclerView posts = community.requireView().findViewById(R.id.post_recyclerView);
        waitUntil("community posts", () -> Ui.rows(posts).size() == 2);
        assertEquals("今晚这场谁能赢？", ((PersonalPageCommunityPostBean) Ui.rows(posts).get(0)).getTitle());
        ((RadioButton) community.requireView().findViewById(R.id.personal_community_comments)).setChecked(true);
        EasyRecyclerView comments = community.requireView().findViewById(R.id.comments_recyclerView);
        waitUntil("own comments", () -> !Ui.rows(comments).isEmpty());
        assertEquals(View.VISIBLE, comments.getVisibility());
        ((RadioButton) community.requireView().findViewById(R.id.personal_community_reply)).setChecked(true);
        EasyRecyclerView replies = community.requireView().findViewById(R.id.reply_recyclerView);
        waitUntil("own replies", () -> !Ui.rows(replies).isEmpty());

        EasyRecyclerView articles = tab(page, PersonalPageArticleFragment.class).requireView()
                .findViewById(R.id.article_recyclerview);
        waitUntil("articles", () -> Ui.rows(articles).size() == 3);

        follow.performClick();
        waitUntil("followed", () -> "follow".equals(follow.getTag()));
        assertEquals(String.valueOf(fans + 1), Ui.text(page, R.id.user_fans));
        Backend.screenshot(page, "comm_personal_page");

        // A second page for the same member has to load the kept follow from the server, then
        // unfollows it and checks the count returns.
        UserPersonalCenterActivity again = open(app, "5001", 0);
        waitUntil("profile again", () -> "球探老王".equals(Ui.text(again, R.id.user_name)));
        assertEquals("the stand-in kept the follow", "follow", again.findViewById(R.id.btnAddFollow).getTag());
        again.findViewById(R.id.btnAddFollow).performClick();
        waitUntil("unfollowed", () -> "unfollow".equals(again.findViewById(R.id.btnAddFollow).getTag()));
        assertEquals(String.valueOf(fans), Ui.text(again, R.id.user_fans));
    }

    @Test
    public void aPostOfTheCommunityTabOpensThePostPage() {
        UserPersonalCenterActivity page = open(app, "5001", 2);
        assertEquals(2, ((ViewPager) page.findViewById(R.id.user_personal_viewpager)).getCurrentItem());
        EasyRecyclerView posts = tab(page, PersonalPageCommunityFragment.class).requireView()
                .findViewById(R.id.post_recyclerView);
        waitUntil("community posts", () -> Ui.rows(posts).size() == 2);
        // Tapping the first post starts CommunityRecommendDetailsActivity with that post's id in a
        // ComRecommendDetailsModel extra.
        Ui.tapRow(posts, 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CommunityRecommendDetailsActivity.class.getName(), next.getComponent().getClassName());
        com.zalvatix.common.model.ComRecommendDetailsModel m = (com.zalvatix.common.model.ComRecommendDetailsModel)
                next.getSerializableExtra(com.zalvatix.common.model.ComRecommendDetailsModel.class.getSimpleName());
        assertEquals("8001", m.getPostId());

        // Member 5011's first post has two photos. Tapping the first photo shows the gallery,
        // which counts them as 1/2.
        UserPersonalCenterActivity other = open(app, "5011", 2);
        EasyRecyclerView photos = tab(other, PersonalPageCommunityFragment.class).requireView()
                .findViewById(R.id.post_recyclerView);
        waitUntil("a post with two photos", () -> Ui.rows(photos).size() > 0);
        Ui.rowView(photos, 0).findViewById(R.id.recommend_img0).performClick();
        Ui.idle();
        android.view.ViewGroup gallery = other.findViewById(R.id.photo_gallery_view);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertNotNull("the gallery counts the post's photos", Ui.find(gallery, "1/2"));
    }

    @Test
    public void ownPageHidesFollowAndLoggedOutFollowAsksForLogin() {
        // The signed-in user's own id is used as the member, so the page hides the follow button.
        String me = String.valueOf(SignIn.as(app, "13900000000").getId());
        UserPersonalCenterActivity own = open(app, me, 0);
        assertEquals(View.GONE, own.findViewById(R.id.btnAddFollow).getVisibility());

        // After logging out, a follow tap starts LoginActivity and leaves the tag at "unfollow",
        // so no follow was made.
        com.zalvatix.common.utils.AccountUtil.INSTANCE.loginOut(app);
        UserPersonalCenterActivity other = open(app, "5002", 0);
        waitUntil("profile shown", () -> "盘口阿杰".equals(Ui.text(other, R.id.user_name)));
        other.findViewById(R.id.btnAddFollow).performClick();
        Intent next = shadowOf(other).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("no follow was made", "unfollow".equals(other.findViewById(R.id.btnAddFollow).getTag()));
    }
}
