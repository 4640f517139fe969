/*
 * Robolectric test of the expert application reached from the me section. One test submits the
 * form repeatedly, checking the order in which its requirements are enforced, then sends it and
 * opens the screen anew to see the saved application shown read-only. The other signs in as an
 * account the backend already treats as an expert and checks that the tile answers with a toast
 * and opens nothing.
 */
package com.zalvatix.sports.community;

import static com.zalvatix.sports.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import com.zalvatix.sports.AppTestRunner;
import com.zalvatix.sports.Backend;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.activity.ApplyForExpertActivity;
import com.zalvatix.sports.view.activity.PrivacyAgreementActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Apply to become an expert, from the me section. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpertApplyTest {

    private Application app;

    @Before
    public void setUp() {
        // Called before the application is fetched; its return value is not used.
        Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    private static EditText field(ApplyForExpertActivity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void applicationChecksTheFormAndIsKeptByTheStandIn() {
        SignIn.as(app, SignIn.freshPhone());
        Mine mine = Mine.open();
        mine.tap("申请专家");
        ApplyForExpertActivity form = Ui.follow(mine.main, ApplyForExpertActivity.class);
        waitUntil("open form", () -> field(form, R.id.real_name).isEnabled());
        View submit = form.findViewById(R.id.btn_submit);

        // Each submit reports one missing requirement at a time, in this order: the name, then the
        // ID number, then agreement acceptance.
        submit.performClick();
        assertEquals("姓名不能为空", Ui.toast());
        // A name containing digits is rejected whole: the field ends up empty, as the next
        // assertion checks.
        field(form, R.id.real_name).setText("张三123");
        assertEquals("the name takes letters and Chinese only", "", field(form, R.id.real_name).getText().toString());
        field(form, R.id.real_name).setText("张三");
        submit.performClick();
        assertEquals("身份证号不能为空", Ui.toast());
        field(form, R.id.identify_number).setText("11010519900307123X");
        field(form, R.id.person_introduce).setText("十年看球经验");
        // The counter shows typed characters over a 300 limit; the six-character introduction
        // gives 6/300.
        assertEquals("6/300", Ui.text(form, R.id.introduce_num));
        submit.performClick();
        assertEquals("同意协议后方可申请成为专家", Ui.toast());

        // The agreement link opens PrivacyAgreementActivity with type userAgreement rather than
        // ticking the checkbox.
        form.findViewById(R.id.agreement).performClick();
        Intent agreement = shadowOf(form).getNextStartedActivity();
        assertEquals(PrivacyAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("userAgreement", agreement.getStringExtra("type"));

        ((CheckBox) form.findViewById(R.id.cb_accept)).setChecked(true);
        submit.performClick();
        // The remind view is waited on because it only becomes visible once the submit's reply
        // arrives.
        waitUntil("applied", () -> form.findViewById(R.id.remind).getVisibility() == View.VISIBLE);
        assertEquals("申请成功", Ui.toast());
        assertEquals(View.GONE, submit.getVisibility());
        Backend.screenshot(form, "comm_expert_applied");
        mine.close();

        // A freshly built form, not reached through the me tile, has to load the saved application
        // itself and show it with the name disabled and no submit button.
        ApplyForExpertActivity again = Robolectric.buildActivity(ApplyForExpertActivity.class).setup().get();
        waitUntil("kept application shown", () -> "张三".equals(field(again, R.id.real_name).getText().toString()));
        assertFalse(field(again, R.id.real_name).isEnabled());
        assertEquals("11010519900307123X", field(again, R.id.identify_number).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void anExpertIsNotSentToTheForm() {
        SignIn.as(app, "13700000002");
        Mine mine = Mine.open();
        mine.tap("申请专家");
        // For an expert the tile shows a toast and starts no activity, as the null next intent
        // confirms.
        assertEquals("您已经是专家！请勿重复申请", Ui.toast());
        assertNull(shadowOf(mine.main).getNextStartedActivity());
        mine.close();
    }
}
