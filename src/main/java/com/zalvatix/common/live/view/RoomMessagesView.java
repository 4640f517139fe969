/*
 * Shows a live chat room's message list with a text input bar, backed by a Hyphenate chat room
 * conversation. The constructors inflate the layout and bind the child views, and init(roomId)
 * must then be called to load the conversation, create the adapter and attach the input listeners.
 * Sending, closing and item taps are handed to a MessageViewListener, so nothing is sent until
 * setMessageViewListener has been called. The adapter renders a snapshot array of the
 * conversation's messages that is rebuilt only when refresh or refreshSelectLast is called, so new
 * messages appear only after one of them runs.
 */
package com.zalvatix.common.live.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.zalvatix.common.R;
import com.zalvatix.common.helper.ImageLoadHelper;
import com.zalvatix.common.live.custommessage.EmCustomMsgType;
import com.zalvatix.common.live.utils.GiftBean;
import com.zalvatix.common.log.DLog;
import com.zalvatix.common.network.responses.UserInfoBean;
import com.zalvatix.common.utils.CUtils;
import com.zalvatix.common.utils.ScreenUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.Map;

/**
 * Compound view whose children come from R.layout.widget_room_messages, inflated into this
 * RelativeLayout itself.
 */
public class RoomMessagesView extends RelativeLayout {

    RecyclerView listview;
    ImageView closeView;
    TextView sendBtn;
    EditText editview;
    View sendContainer;
    Switch switchMsgType;

    /**
     * 礼物原始 marginBottom
     */
    private int giftOiginMarginBottom;
    private int barrageOriginMarginTop;
    /**
     * Set by init(roomId) and read again by ListAdapter.refresh to rebuild the message snapshot;
     * it stays null if that lookup fails.
     */
    private EMConversation conversation;

    public boolean isBarrageShow = false;

    /**
     * 弹幕开关状态
     */
    boolean isBarrageMsg;
    /**
     * Stays null until init(roomId) succeeds, and refresh and refreshSelectLast do nothing while
     * it is null.
     */
    ListAdapter adapter;

    private MessageViewListener messageViewListener;

    //region 构造方法

    public RoomMessagesView(Context context) {
        super(context);
        init(context, null);
    }

    public RoomMessagesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomMessagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //endregion

    private void init(Context context, AttributeSet attrs) {
        // Attaching to this view (the second argument) is what lets the findViewById calls below
        // find the children.
        LayoutInflater.from(context).inflate(R.layout.widget_room_messages, this);

        listview = findViewById(R.id.listview);
        editview = findViewById(R.id.edit_text);
        sendBtn = findViewById(R.id.btn_send);
        closeView = findViewById(R.id.close_image);
        sendContainer = findViewById(R.id.container_send);
        switchMsgType = findViewById(R.id.switch_msg_type);
    }

    public EditText getInputView() {
        return editview;
    }

    /**
     * Must run after construction and before refresh is useful, because this is where the
     * conversation and adapter are created.
     */
    public void init(String roomId) {

        try {
            // Uses the chat room type for the id given, so the list shows that room's locally held
            // messages.
            conversation = EMClient.getInstance().chatManager().getConversation(roomId, EMConversation.EMConversationType.ChatRoom, true);

            adapter = new ListAdapter(getContext(), conversation);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            listview.setLayoutManager(manager);
            listview.setAdapter(adapter);
            DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            GradientDrawable divider = new GradientDrawable();

            // Zero width and 4dp height with no colour set, so the decoration adds a blank 4dp gap
            // between rows instead of a visible line.
            divider.setSize(0, ScreenUtil.dip2px(getContext(), 4.0F));
            decoration.setDrawable(divider);

            listview.addItemDecoration(decoration);
        } catch (Exception e) {
            // A failure anywhere above is only logged, and the listeners below are still attached,
            // but the adapter may stay null and the list stays empty.
            DLog.INSTANCE.d("RoomMessagesView", e.toString());
        }

        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendContent();
            }
        });

        editview.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendContent();
            }
            // Returning false leaves the editor's default action handling in place after the send.
            return false;
        });

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                if (null != messageViewListener) {
                    messageViewListener.onHiderBottomBar();
                }
            }
        });


        // The switch state is only stored here and is passed along with every later send as the
        // barrage flag.
        switchMsgType.setOnCheckedChangeListener((buttonView, isChecked) -> isBarrageMsg = isChecked);


        listview.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyBoard();
                // Returning false lets the RecyclerView still scroll after a touch has closed the
                // keyboard.
                return false;
            }
        });
    }

    /**
     * Does nothing at all, not even the empty-text toast, when no listener is set; otherwise it
     * rejects empty input, hands the text and barrage flag to the listener, then clears the field.
     */
    private void sendContent() {
        if (messageViewListener != null) {
            if (TextUtils.isEmpty(editview.getText())) {
                Toast.makeText(getContext(), "文字内容不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            messageViewListener.onMessageSend(editview.getText().toString(), isBarrageMsg);
            editview.setText("");
        }
    }

    /**
     * Runs a one-off integer ValueAnimator built from the single value start over duration
     * milliseconds, passing each frame to the given update listener.
     */
    private void startAnimation(int start, int duration, ValueAnimator.AnimatorUpdateListener animatorUpdate) {
        ValueAnimator hiderAnimator = ValueAnimator.ofInt(start);
        hiderAnimator.addUpdateListener(animatorUpdate);
        hiderAnimator.setDuration(duration);
        hiderAnimator.start();
    }

    public void hideKeyboard() {
        CUtils.INSTANCE.hideKeyboard(this);
    }

    public void setShowInputView(boolean isShow) {
        if (isShow) {
            sendContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the input bar's space in the layout, so the list above does not move
            // when it is hidden.
            sendContainer.setVisibility(View.INVISIBLE);
        }
    }

    public void hideSoftKeyBoard() {
        hideKeyboard();

    }


    public void setMessageViewListener(MessageViewListener listener) {
        this.messageViewListener = listener;
    }

    public void refresh() {
        if (adapter != null)
            adapter.refresh();
    }

    /**
     * refresh rebuilds the snapshot first, so the last index used for the scroll already counts
     * newly arrived messages.
     */
    public void refreshSelectLast() {
        if (adapter != null) {
            adapter.refresh();
            listview.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }


    /**
     * Renders a fixed array copied from the conversation instead of the live list, so the count
     * and positions stay stable until refresh replaces the array.
     */
    private class ListAdapter extends RecyclerView.Adapter<MyViewHolder> {

        EMMessage[] messages = new EMMessage[0];
        private final Context context;

        public ListAdapter(Context ctx, EMConversation conversation) {
            this.context = ctx;
            if (conversation != null) {
                // Without a conversation the empty array is kept and the list shows no rows.
                messages = conversation.getAllMessages().toArray(new EMMessage[0]);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_room_msgs_item, parent, false));
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Rows are recycled, so every branch below resets the views it uses; the name colour
            // picks green for the current user's own messages and grey for others.
            final EMMessage message = messages[position];
            String from = message.getFrom();
            boolean isSelf = EMClient.getInstance().getCurrentUser().equals(from);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageViewListener != null) {
                        messageViewListener.onItemClickListener(message);
                    }
                }
            });

            holder.name.setTextColor(Color.parseColor(isSelf ? "#4CB13B" : "#555555"));

            //聊天室用户信息
            Map<String, Object> ext = message.ext();
            // Sender details travel as a JSON string under the userInfo extension key; when the
            // key is missing, Gson returns null and the fallback below shows the raw sender id as
            // the name.
            String json = (String) ext.get("userInfo");
            Gson gson = new Gson();
            UserInfoBean senderInfo = gson.fromJson(json, UserInfoBean.class);
            // 无 UserInfo 信息
            if (senderInfo == null) {
                senderInfo = new UserInfoBean();
                senderInfo.setUsername(from);
            }

            // Only text bodies are drawn; for any other body type the row keeps whatever text,
            // grade and gift views the recycled holder last showed.
            if (message.getBody() instanceof EMTextMessageBody) {
                holder.liGrade.setVisibility(View.VISIBLE);
                // The gift icon is hidden up front because only the gift branch turns it back on,
                // which stops recycled rows from showing a stale icon.
                holder.imGift.setVisibility(View.GONE);
                holder.tvGrade.setText(senderInfo.getName() + senderInfo.getZlevel());

                //加载等级图标
                ImageLoadHelper.INSTANCE.loadImg(getContext(), senderInfo.getImg_sl(), holder.imGrade, R.mipmap.icon_live_grade);
                //加载等级背景图
                if (holder.bgTarget != null) {
                    // Cancels the background load still pending from this holder's earlier
                    // binding, so a slow image for a previous message cannot land on this row.
                    Glide.with(context).clear(holder.bgTarget);
                    holder.bgTarget = null;
                }
                if (TextUtils.isEmpty(senderInfo.getBg_img())) {
                    holder.liGrade.setBackgroundResource(R.drawable.bg_gradient_live_grade);
                } else {
                    // The default gradient is used as placeholder and error image, so the badge
                    // always has a background while loading and when the URL fails.
                    holder.bgTarget = Glide.with(context).asDrawable().load(senderInfo.getBg_img()).error(R.drawable.bg_gradient_live_grade).placeholder(R.drawable.bg_gradient_live_grade).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            holder.liGrade.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Called when Glide clears the request, and puts the placeholder back
                            // so the badge does not keep the released image.
                            holder.liGrade.setBackground(placeholder);
                        }
                    });
                }

                String textInfo;
                // A content extension overrides the body text, but only the join and show-content
                // cases below use it; the default display always reads the body text.
                if (ext.containsKey("content")) {
                    textInfo = ext.get("content").toString();
                } else {
                    textInfo = ((EMTextMessageBody) message.getBody()).getMessage();
                }
                if (ext.containsKey("txtEvent")) {
                    String eventName = ext.get("txtEvent").toString();
                    // The txtEvent extension selects the layout: gift line, join notice, upgrade
                    // notice, plain notice, or the normal "name:text" line for any other value.
                    switch (EmCustomMsgType.fromName(eventName)) {
                        case CHATROOM_GIFT:
                            showGiftMessage(holder, senderInfo, message);
                            break;
                        case CHATROOM_ADD:
                            //用户进入直播间
                            holder.content.setText("");
                            holder.name.setText(textInfo);
                            break;
                        case CHATROOM_UPGRADE:
                            //用户升级
                            holder.content.setText(String.format("恭喜%s荣升%s！", senderInfo.getUsername(), senderInfo.getName() + senderInfo.getZlevel()));
                            holder.name.setText("");
                            break;
                        case SHOW_CONTENT:
                            holder.name.setText(textInfo);
                            holder.content.setText("");
                            break;
                        default:
                            defaultShow(holder, isSelf, senderInfo, ((EMTextMessageBody) message.getBody()).getMessage());
                    }
                } else {
                    defaultShow(holder, isSelf, senderInfo, ((EMTextMessageBody) message.getBody()).getMessage());
                }

            }

        }

        /**
         * @param isSelf 是否自己发的消息
         */
        private void defaultShow(MyViewHolder holder, boolean isSelf, UserInfoBean userInfo, String txtMsg) {
            // Everything is drawn into the name view and the content view is cleared, so a row
            // shows one combined line.
            String userName = userInfo.getUsername();
            String line = String.format("%s:%s", userName, txtMsg);
            SpannableString spans = new SpannableString(line);
            // The coloured range ends at userName.length() + 1, so it includes the colon. Example:
            // name "Ann", text "hi" gives "Ann:hi"; 0..4 colours "Ann:" and 4..6 colours "hi".
            spans.setSpan(new ForegroundColorSpan(Color.parseColor(isSelf ? "#4CB13B" : "#555555")), 0, userName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spans.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")), userName.length() + 1, spans.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.name.setText(spans);
            holder.content.setText("");
        }

        /**
         * 发送了礼物消息
         *
         * @param userInfo 礼物发送者
         */
        private void showGiftMessage(MyViewHolder holder, UserInfoBean userInfo, EMMessage message) {
            Gson gifGson = new Gson();
            Map<String, Object> msgExt = message.ext();
            String giftJson = (String) msgExt.get("giftInfo");
            GiftBean giftBean = gifGson.fromJson(giftJson, GiftBean.class);

            String name = userInfo.getUsername();
            String giftName = "";
            int giftCount = 0;
            String imgUrl = null;
            if (giftBean != null) {
                giftName = giftBean.getName();
                giftCount = giftBean.getNum();
                imgUrl = giftBean.getImg_sl();
            }

            boolean isMe = EMClient.getInstance().getCurrentUser().equals(message.getFrom());
            // For example, name "Ann", gift "Rose" and count 2 give "Ann 送出 Rose x2", which is 14
            // characters long.
            String giftInfo = String.format("%1$s 送出 %2$s x%3$d", name, giftName, giftCount);
            SpannableString spans = new SpannableString(giftInfo);

            // The three spans follow that layout: 0..4 colours "Ann " by sender, 4..7 colours "送出
            // ", and 7..14 colours "Rose x2"; the fixed offsets of 1 and 4 depend on the format
            // string above staying as it is.
            spans.setSpan(new ForegroundColorSpan(Color.parseColor(isMe ? "#4CB13B" : "#555555")), 0, name.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spans.setSpan(new ForegroundColorSpan(Color.parseColor("#FF910F")), name.length() + 1, name.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spans.setSpan(new ForegroundColorSpan(Color.parseColor("#FF910F")), name.length() + 4, giftInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.name.setText(spans);
            holder.content.setText("");

            holder.imGift.setVisibility(View.VISIBLE);
            ImageLoadHelper.INSTANCE.loadImg(getContext(), imgUrl, holder.imGift);
        }

        @Override
        public int getItemCount() {
            return messages.length;
        }

        /**
         * Reads the outer conversation field, not the value given to the constructor, and rebuilds
         * the snapshot on the calling thread.
         */
        public void refresh() {
            if (conversation != null)
                messages = conversation.getAllMessages().toArray(new EMMessage[0]);
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ListAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Holds one row's views plus the pending Glide background target, which onBindViewHolder
     * cancels before reusing the holder.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView content;

        ImageView imGrade;
        TextView tvGrade;
        LinearLayout liGrade;

        ImageView imGift;

        CustomTarget<Drawable> bgTarget;

        public MyViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            imGrade = itemView.findViewById(R.id.imGrade);
            tvGrade = itemView.findViewById(R.id.tvGrade);
            liGrade = itemView.findViewById(R.id.liGrade);
            imGift = itemView.findViewById(R.id.imGift);
        }
    }

    /**
     * Callbacks from this view: the close button, a non-empty send with the barrage switch state,
     * and a tap on a message row.
     */
    public interface MessageViewListener {

        void onHiderBottomBar();

        void onMessageSend(String content, boolean isBarrage);

        void onItemClickListener(EMMessage message);
    }
}
