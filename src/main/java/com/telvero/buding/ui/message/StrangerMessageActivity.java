/*
 * Shows a list of greeting conversations passed in through the intent, lets the user open or
 * delete one, and keeps the rows current while the screen lives. initToolbar reads the list extra,
 * initData builds the adapter from it and registers an IM event listener, and onDestroy
 * unregisters that same listener. A tap clears the unread count locally. A long press opens a menu
 * whose delete path removes the row and asks ConversationManagerKit to delete the conversation and
 * its messages.
 */
package com.telvero.buding.ui.message;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.telvero.buding.R;
import com.telvero.buding.adapter.message.MessageListAdapter;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.dialog.ConversationMenuDialog;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StrangerMessageActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MessageListAdapter listAdapter;
    /**
     * Filled from the intent in initToolbar, which must run before initData hands it to the
     * adapter; a missing extra leaves it null.
     */
    private ArrayList<ConversationInfo> list;
    /**
     * Held so onDestroy can remove exactly the listener instance that initData added.
     */
    private IMEventListener imEventListener;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_stranger_message;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("打招呼消息");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        list = (ArrayList<ConversationInfo>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initData() {
        recyclerView.setAdapter(listAdapter = new MessageListAdapter());
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ConversationInfo conversation = listAdapter.getItem(position);
            if (conversation == null) return;

            ChatActivity.launchChat(mContext, conversation.getId(), conversation.getTitle());

            // The chat screen opens first with the conversation id and title, then only the local
            // copy's unread count is zeroed and its row redrawn.
            conversation.setUnRead(0);
            listAdapter.setData(position, conversation);
        });
        listAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            ConversationInfo conversation = listAdapter.getItem(position);
            if (conversation == null) return false;

            // The popup is anchored on the pressed row, shifted 120 dp right and 50 dp up, and
            // dismisses itself after 10000 ms if it is left open.
            new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                    .atView(view)
                    .hasShadowBg(false)
                    .offsetX(SizeUtils.dp2px(120))
                    .offsetY(SizeUtils.dp2px(-50))
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(new ConversationMenuDialog(mContext, false, conversation.isTop(), (position1, text) -> {
                        showTipDialog("删除后，将清空该聊天的消息记录", "删除", () -> {
                            // The row leaves the adapter before the manager calls run; those calls
                            // receive the same position and conversation that were captured when
                            // the row was pressed.
                            listAdapter.remove(position);
                            ConversationManagerKit.getInstance().deleteConversation(position, conversation);
                            ConversationManagerKit.getInstance().clearConversationMessage(position, conversation);
                        });
                    })).show().delayDismiss(10000);
            // Returning true consumes the long press, so a normal click does not also fire.
            return true;
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);

        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView, "暂无消息"));
        listAdapter.setNewData(list);

        TUIKitImpl.addIMEventListener(imEventListener = new IMEventListener() {
            @Override
            public void onRefreshConversation(List<V2TIMConversation> conversations) {
                super.onRefreshConversation(conversations);
                // Each changed conversation replaces the first row with the same id and the same
                // group flag. Conversations not already listed are ignored, and audio-video chat
                // rooms never replace a row.
                for (V2TIMConversation v2TIMConversation : conversations) {
                    for (int i = 0; i < listAdapter.getData().size(); i++) {
                        ConversationInfo info = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(v2TIMConversation);
                        if (info == null) continue;
                        if ("AVChatRoom".equals(v2TIMConversation.getGroupType())) continue;

                        if (!(info.getId().equals(listAdapter.getData().get(i).getId()) && (
                                info.isGroup() == listAdapter.getData().get(i).isGroup()))) continue;
                        listAdapter.setData(i, info);
                        break;
                    }
                }
                // Rows are re-sorted by ConversationInfo's own ordering after all replacements,
                // then the whole list is redrawn, because a replaced row can change its place.
                Collections.sort(listAdapter.getData());
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TUIKitImpl.removeIMEventListener(imEventListener);
    }
}
