package com.telvero.buding.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvero.buding.R;
import com.telvero.buding.host.HomeDevice;
import com.telvero.buding.host.PhoneTest;
import com.telvero.buding.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Home page and room list jobs (H1-H10). */
public class HomeJobsTest extends PhoneTest {

    @Test
    public void homeShowsTheBannerAndTheHottestRoomsFirst() {
        logIn();
        RecyclerView grid = page(home()).findViewById(R.id.recyclerView);
        assertEquals(List.of("月亮船电台", "ID:20001", "1.6w", "老树茶馆", "ID:20002", "8800", "阿星的小窝", "ID:20003", "3200"),
                texts(grid));
        assertEquals(4, grid.getAdapter().getItemCount());
        ConvenientBanner<?> banner = (ConvenientBanner<?>) phone.find("banner_layout");
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        banner.getViewPager().getChildAt(0).performClick();
        phone.settle();
        assertScreen("WebViewActivity");
        assertEquals(phone.backend.url() + "pages/banner_1.html", phone.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void roomsAreListedByChannel() {
        logIn();
        phone.tap("tv_s2");
        View connect = page(home());
        ViewPager2 channels = connect.findViewById(R.id.view_pager);
        RecyclerView tabs = connect.findViewById(R.id.recycler_view);
        assertEquals(List.of("关注", "推荐", "交友", "点唱", "电台", "个人房"), texts(tabs));
        assertEquals(1, channels.getCurrentItem());
        assertEquals(List.of("月亮船电台", "老树茶馆", "阿星的小窝"), titles(page(channels)));
        tabs.getChildAt(4).performClick();
        phone.settle();
        List<String> radio = texts(page(channels));
        assertEquals(List.of("月亮船电台"), titles(page(channels)));
        assertTrue(radio.containsAll(List.of("ID:20001", "月亮船", "1.6w")));
        // two users on its mics: two avatars beside the host's
        assertEquals(View.VISIBLE, page(channels).findViewById(R.id.iv_3).getVisibility());
        assertEquals(View.GONE, page(channels).findViewById(R.id.iv_4).getVisibility());
        tabs.getChildAt(5).performClick();
        phone.settle();
        assertEquals(List.of("阿星的小窝", "小橘的树洞"), titles(page(channels)));
        tabs.getChildAt(0).performClick();
        phone.settle();
        assertEquals(List.of("老树茶馆"), titles(page(channels)));
        phone.tap("老树茶馆");
        assertScreen("RoomIndexActivity");
    }

    @Test
    public void lockedRoomAsksForItsPassword() {
        logIn();
        phone.tap("阿星的小窝");
        assertToast("该房间已上锁，请输入房间密码");
        assertShows("输入房间密码");
        typeCode("9999");
        phone.tap("tv_confirm");
        assertToast("房间密码错误");
        assertShows("输入房间密码");
        typeCode("1234");
        phone.tap("tv_confirm");
        assertScreen("RoomIndexActivity");
        assertShows("阿星的小窝");
        assertTrue(room(20003).getAsJsonArray("online").toString().contains("10001"));
    }

    // ---- helpers

    private void typeCode(String code) {
        for (char digit : code.toCharArray()) phone.type("et_code", String.valueOf(digit));
    }

    private JsonObject room(int id) {
        for (JsonElement room : phone.backend.state.getAsJsonArray("rooms")) {
            if (room.getAsJsonObject().get("room_id").getAsInt() == id) return room.getAsJsonObject();
        }
        return null;
    }

    /** The home tab's pager: recommended rooms, channels, people. */
    private ViewPager2 home() {
        return ((MainActivity) phone.top()).roomIndexFragment.getView().findViewById(R.id.view_pager);
    }

    /** The page a ViewPager2 shows now. */
    private static View page(ViewPager2 pager) {
        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
        View page = inner.getLayoutManager().findViewByPosition(pager.getCurrentItem());
        assertNotNull(page);
        return page;
    }

    /** The room names of a room list page. */
    private static List<String> titles(View root) {
        List<String> titles = new ArrayList<>();
        collect(root, titles, R.id.tv_title);
        return titles;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, 0);
        return texts;
    }

    private static void collect(View view, List<String> out, int id) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && (id == 0 || view.getId() == id)) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out, id);
        }
    }
}
