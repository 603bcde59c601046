/*
 * Lazily loaded fragment that shows a barrage view. initData registers a listener that logs the
 * barrage's horizontal translation. Each tap on the participate view pushes one fixed entry, made
 * of an image address, a text and a time string, into the barrage.
 */
package com.telvero.buding.ui.dating;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.telvero.buding.R;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.view.BarrageView;

public class ChatSquareFragment extends LazyFragment {
    @BindView(R.id.barrage_view)
    BarrageView barrageView;


    /**
     * No arguments bundle is set, so every instance starts the same.
     */
    public static ChatSquareFragment newInstance() {
        ChatSquareFragment fragment = new ChatSquareFragment();
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_chat_square;
    }


    @Override
    protected void initData() {

        // barrageView must already be bound here; each listener callback logs the view's current
        // translationX.
        barrageView.setListener(() -> {
            LogUtils.i(barrageView.getTranslationX());
        });
    }

    @OnClick(R.id.iv_participate)
    public void onViewClicked() {
        // Every tap sends the same three values again.
        barrageView.setData("http://file-oss.app.example/gift/1634714649616fc4191a933.jpg", "哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈", "12:30");
    }
}
