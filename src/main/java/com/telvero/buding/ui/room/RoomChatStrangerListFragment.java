/*
 * Shows a bottom dialog that lists the conversations passed in when it is created, and turns a tap
 * on one of them into a room operation event. newInstance stores the list in the arguments bundle.
 * getArgument reads it back. initData gives that list to a ConversationListAdapter, so getArgument
 * must run before initData, or the adapter gets the empty starting list. onStart sets the window's
 * size and position each time the dialog starts.
 */
package com.telvero.buding.ui.room;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseDialogFragment;
import com.telvero.buding.event.RoomOperationEvent;
import com.telvero.buding.utils.OnTitleBarListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomChatStrangerListFragment extends BaseDialogFragment {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Starts as an empty list, so the adapter never gets null, even when no arguments were set.
     */
    private List<ConversationInfo> strangerArrayList = new ArrayList<>();

    public static RoomChatStrangerListFragment newInstance(List<ConversationInfo> infoList) {
        RoomChatStrangerListFragment indexFragment = new RoomChatStrangerListFragment();
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException unless the caller's list is itself Serializable, as
        // an ArrayList is.
        bundle.putSerializable("list", (Serializable) infoList);
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    @Override
    public void getArgument() {
        if (getArguments() == null) {
            return;
        }
        // This cast is unchecked, and a missing "list" key returns null, which the next check
        // replaces.
        strangerArrayList = (List<ConversationInfo>) getArguments().getSerializable("list");
        if (strangerArrayList == null) {
            strangerArrayList = new ArrayList<>();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.BottomAnimation);
        // Full width, with a height of 70% of the screen, truncated: a 2000-pixel screen gives
        // 1400.
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight() * 0.7));
    }

    @Override
    protected void initData() {
        titleBar.setTitle("打招呼消息");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                dismiss();
            }
        });
        final ConversationListAdapter adapter = new ConversationListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position, _conversationInfo) -> {
            // Sends event code 1 with the tapped conversation's title and id, then closes the
            // dialog so only the receiver acts on it.
            EventBus.getDefault().post(new RoomOperationEvent(1, _conversationInfo.getTitle(), _conversationInfo.getId()));
            dismiss();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        // The list is handed over last, after the click listener and layout manager are already in
        // place.
        adapter.setDataProvider(strangerArrayList);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_room_chat_stranger_list;
    }
}
