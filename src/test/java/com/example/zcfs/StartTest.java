package com.example.zcfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zcfs.ui.activity.GuideActivity;
import com.example.zcfs.ui.activity.MainActivity;
import com.example.zcfs.ui.activity.SplashActivity;
import com.example.zcfs.ui.fragment.HomeCourseFragment;
import com.example.zcfs.ui.fragment.HomeFragment;
import com.example.zcfs.ui.fragment.InformationFragment;
import com.example.zcfs.ui.fragment.MineFragment;
import com.example.zcfs.ui.fragment.QuestionBankFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

import stubserver.StubServer;

/**
 * The start job against the stand-in server: the first launch goes from the splash to the guide,
 * the guide's last page to the main screen, a later launch from the splash straight to the main
 * screen; its five tabs open and the home tab shows the server's courses.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("zcfs.api.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    private static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    private static Intent nextStarted(Activity activity) {
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    private static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void splashGuideMainAndTabs() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.tv_go).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());

        Activity splash2 = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next = nextStarted(splash2);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View decor = main.getWindow().getDecorView();
        // A course of the server's seed (goods V1002) in the home page's course module.
        assertNotNull(await(() -> findText(decor, "会计分录精讲")));

        // The navigation bar: the fragments' container, then the row of five tabs (icon over title).
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigation)).getChildAt(1);
        int[] titles = {R.string.menu_main, R.string.menu_class, R.string.menu_question_bank,
                R.string.menu_information, R.string.menu_mine};
        Class<?>[] fragments = {HomeFragment.class, HomeCourseFragment.class, QuestionBankFragment.class,
                InformationFragment.class, MineFragment.class};
        assertEquals(5, tabs.getChildCount());
        for (int i = titles.length - 1; i >= 0; i--) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            assertEquals(main.getString(titles[i]), ((TextView) tab.getChildAt(1)).getText().toString());
            tab.performClick();
            Class<?> type = fragments[i];
            Fragment shown = await(() -> {
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.isVisible() && f.getView() != null) return f;
                }
                return null;
            });
            assertTrue(shown.isResumed());
        }
    }
}
