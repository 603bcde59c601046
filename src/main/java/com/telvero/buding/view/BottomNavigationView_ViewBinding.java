/*
 * Binds BottomNavigationView's four tab texts and unread dot to its fields, and routes clicks on
 * the four tabs and the create-room button into onViewClicked. The clickable views are also kept
 * here so unbind can detach their listeners and drop every reference.
 */
package com.telvero.buding.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class BottomNavigationView_ViewBinding implements Unbinder {
    private BottomNavigationView target;

    /**
     * Kept only so unbind can remove each view's click listener; the target's own fields are
     * cleared separately.
     */
    private View roomView;
    private View datingView;
    private View messageView;
    private View meView;
    private View createRoomView;

    public BottomNavigationView_ViewBinding(BottomNavigationView target) {
        this(target, target);
    }

    public BottomNavigationView_ViewBinding(BottomNavigationView target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing, and the description string names both the field
        // and the click method in that error.
        view = Utils.findRequiredView(source, R.id.tv_room, "field 'tvRoom' and method 'onViewClicked'");
        target.tvRoom = Utils.castView(view, R.id.tv_room, "field 'tvRoom'", TextView.class);
        roomView = view;
        // DebouncingOnClickListener drops repeat clicks until it re-enables itself, so a fast
        // double tap does not switch pages twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dating, "field 'tvDating' and method 'onViewClicked'");
        target.tvDating = Utils.castView(view, R.id.tv_dating, "field 'tvDating'", TextView.class);
        datingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
        target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_me, "field 'tvMe' and method 'onViewClicked'");
        target.tvMe = Utils.castView(view, R.id.tv_me, "field 'tvMe'", TextView.class);
        meView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The unread dot is bound as a field only and gets no click listener.
        target.viewUnread = Utils.findRequiredView(source, R.id.view_unread, "field 'viewUnread'");
        // The create-room button has no field on the target; it is looked up only to attach the
        // click handler.
        view = Utils.findRequiredView(source, R.id.iv_create_room, "method 'onViewClicked'");
        createRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BottomNavigationView target = this.target;
        // A second unbind throws because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRoom = null;
        target.tvDating = null;
        target.tvMessage = null;
        target.tvMe = null;
        target.viewUnread = null;

        // Removing the listeners stops the anonymous classes, which capture the target, from
        // keeping it reachable through these views.
        roomView.setOnClickListener(null);
        roomView = null;
        datingView.setOnClickListener(null);
        datingView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        meView.setOnClickListener(null);
        meView = null;
        createRoomView.setOnClickListener(null);
        createRoomView = null;
    }
}
