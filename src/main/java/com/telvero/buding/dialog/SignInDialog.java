/*
 * Centered popup showing seven sign-in entries in a four-column grid. onCreate looks up the views
 * and wires iv_close to dismiss before building the list.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.adapter.SignInListAdapter;
import com.telvero.buding.model.SignInListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：签到dialog
 */
public class SignInDialog extends CenterPopupView
{

    /**
     * Assigned in onCreate through findViewById and null before it.
     */
    RecyclerView recyclerView;
    ImageView    ivSignIn;

    public SignInDialog(Context context) { super(context); }


    @Override
    protected void onCreate() {
        recyclerView = findViewById(R.id.recycler_view);
        ivSignIn = findViewById(R.id.iv_sign_in);
        ivSignIn.setOnClickListener(v -> {

        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        initAdapter();
    }

    /**
     * Builds six SignInListModel(1) entries followed by one SignInListModel(2) and hands them to
     * SignInListAdapter.
     */
    private void initAdapter() {
        List<SignInListModel> list = new ArrayList<>();
        list.add(new SignInListModel(1));
        list.add(new SignInListModel(1));
        list.add(new SignInListModel(1));
        list.add(new SignInListModel(1));
        list.add(new SignInListModel(1));
        list.add(new SignInListModel(1));
        list.add(new SignInListModel(2));
        SignInListAdapter adapter = new SignInListAdapter(list);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
        });
        // With four columns, the seven entries fill one row of four and a second row of three.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Tells RecyclerView that adapter changes do not resize it, which saves layout passes.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_sign_in_dialog;
    }
}
