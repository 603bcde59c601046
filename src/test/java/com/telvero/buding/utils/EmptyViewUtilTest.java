/*
 * Builds empty-list views through EmptyViewUtil for a bare RecyclerView under Robolectric and
 * reads their tv_text label. A given text is shown as it is, and an empty string falls back to
 * 暂无数据.
 */
package com.telvero.buding.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvero.buding.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With a plain Application in the config, Robolectric does not start the app's own Application
 * class for this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmptyViewUtilTest {

    @Test
    public void emptyViewShowsGivenTextOrTheDefault() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        View given = EmptyViewUtil.getEmptyView(list, "没有房间");
        assertEquals("没有房间", ((TextView) given.findViewById(R.id.tv_text)).getText().toString());
        View plain = EmptyViewUtil.getEmptyView(list, "");
        assertEquals("暂无数据", ((TextView) plain.findViewById(R.id.tv_text)).getText().toString());
    }
}
