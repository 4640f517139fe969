// Stand-in for the Hyphenate customer-service UI kit's chat screen: the customer-service chat can't be had
// here, so the screen shows its title and says that the service is not available.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends Activity {

    public static final String EXTRA_SERVICE_IM_NUMBER = "serviceIMNumber";
    public static final String EXTRA_TITLE_NAME = "titleName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE_NAME);
        if (!TextUtils.isEmpty(title)) setTitle(title);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText("Customer service is not available in this build.");
        setContentView(text);
    }
}
