package com.selrovex.xiche;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovex.xiche.app.event.TabSwitchEvent;
import com.selrovex.xiche.framework.util.PreferenceUtils;
import com.selrovex.xiche.mvp.ui.activity.AdvActivity;
import com.selrovex.xiche.mvp.ui.activity.GuidActivity;
import com.selrovex.xiche.mvp.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would: the API server replacement is started on the address the app is
 * pointed at (xiche.api.url), the manifest's MAIN/LAUNCHER activity is launched, and the screens
 * the app opens are followed (Launcher -> Guid on the first launch or Adv -> Main). Each screen's
 * texts are printed; the last screen is printed as a view tree, and every screen is saved as a
 * screenshot in target/launch/ (or -Dlaunch.out=<dir>). Not a test (its name does not match Surefire's includes):
 *   mvn -q test -Dtest=LaunchApp [-Dlaunch.again] [-Dlaunch.guide=skip] [-Dlaunch.ad=skip]
 *       [-Dlaunch.tab=0..3] [-Dlaunch.event=0..3] [-Dlaunch.click=<id>]
 * launch.again: a later launch (the guide was seen before); launch.guide=skip taps skip on the
 * first guide page instead of swiping through the pages; launch.ad=skip taps skip instead of
 * waiting for the countdown; launch.tab taps a tab of the main screen, launch.event posts a
 * TabSwitchEvent; launch.click taps the view with that id on the last screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        TestEnv.startServer();
        Screens screens = new Screens();
        try {
            run(screens);
        } finally {
            screens.close();
            TestEnv.tearDown();
        }
    }

    private void run(Screens screens) throws Exception {
        if (System.getProperty("launch.again") != null) {
            PreferenceUtils.putPreference(RuntimeEnvironment.getApplication(), "FIRST_LAUNCH", "false");
        }
        System.out.println("Launching " + RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .getComponent().getClassName() + " (API server replacement at " + System.getProperty("xiche.api.url") + ")");
        Activity activity = screens.launch();

        if (activity instanceof GuidActivity) {
            ViewPager pager = find(activity, "viewPager");
            int pages = pager.getAdapter().getCount();
            if ("skip".equals(System.getProperty("launch.guide"))) {
                show(activity, "guide page " + (pager.getCurrentItem() + 1) + "/" + pages);
                click(activity, "tvSkip");
            } else {
                for (int i = 0; i <= pages && activity == screens.top(); i++) {
                    show(activity, "guide page " + (pager.getCurrentItem() + 1) + "/" + pages);
                    Screens.swipeLeft(pager);
                    screens.tick(1);
                }
            }
            activity = screens.follow();
            System.out.println("FIRST_LAUNCH=" + PreferenceUtils.getString(activity, "FIRST_LAUNCH"));
        }

        if (activity instanceof AdvActivity) {
            TextView skip = find(activity, "tvSkip");
            screens.waitFor(() -> skip.getText().toString().matches("\\d.*"));
            show(activity, "launch ad from the server");
            if ("skip".equals(System.getProperty("launch.ad"))) {
                click(activity, "tvSkip");
            } else {
                for (int i = 0; i < 10 && screens.top() == activity; i++) {
                    System.out.println("  countdown: " + skip.getText());
                    screens.tick(1);
                }
            }
            activity = screens.follow();
        }

        if (activity instanceof MainActivity) {
            RecyclerView shops = find(activity, "rv");
            screens.waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 0);
            System.out.println("Home tab lists " + shops.getAdapter().getItemCount() + " shops");
            ViewPager pager = find(activity, "viewPager");
            String tab = System.getProperty("launch.tab", "");
            if (!tab.isEmpty()) {
                TabLayout tabs = find(activity, "tabLayout");
                show(activity, "home tab");
                ((View) tabs.getTabAt(Integer.parseInt(tab)).getCustomView().getParent()).performClick();
                screens.follow();
                settle(screens, activity, pager);
                System.out.println("Tapped tab " + tab + ": page " + pager.getCurrentItem());
            }
            String event = System.getProperty("launch.event", "");
            if (!event.isEmpty()) {
                EventBus.getDefault().post(new TabSwitchEvent(Integer.parseInt(event)));
                screens.follow();
                settle(screens, activity, pager);
                System.out.println("Posted TabSwitchEvent(" + event + "): page " + pager.getCurrentItem());
            }
        }

        String click = System.getProperty("launch.click", "");
        if (!click.isEmpty()) {
            show(activity, "before the tap");
            click(activity, click);
            activity = screens.follow();
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        dump(root, 0);
        System.out.println("Screenshot: " + screenshot(activity).getAbsolutePath());
    }

    private static void show(Activity activity, String what) throws Exception {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + what + "):" + texts);
        screenshot(activity);
    }

    /** Runs the pager's page change as a screen's frames do (time passes, frames are drawn) until the new page is in place. */
    private static void settle(Screens screens, Activity activity, ViewPager pager) throws Exception {
        for (int i = 0; i < 5 && pager.getScrollX() != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin()); i++) {
            screens.tick(1);
            screenshot(activity);
        }
    }

    private static void click(Activity activity, String id) {
        View target = find(activity, id);
        target.performClick();
        System.out.println("Tapped @id/" + id);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Activity activity, String id) {
        int resId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        View view = resId == 0 ? null : activity.findViewById(resId);
        if (view == null) throw new AssertionError("no view with id '" + id + "' on " + activity.getClass().getSimpleName());
        return (T) view;
    }

    private static File screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // <build dir>/test-classes/com/selrovex/xiche/LaunchApp.class -> <build dir>/launch
        File buildDir = new File(LaunchApp.class.getResource("LaunchApp.class").toURI()).getParentFile()
                .getParentFile().getParentFile().getParentFile().getParentFile();
        File out = new File(System.getProperty("launch.out", new File(buildDir, "launch").getPath()),
                activity.getClass().getSimpleName() + ".png");
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    /** Shown and at least partly on the screen (not a pager's neighbouring page). */
    private static boolean visible(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private static void collectTexts(View v, StringBuilder texts) {
        if (!visible(v)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), texts);
        }
    }

    private static void dump(View v, int depth) {
        if (!visible(v)) return;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" @id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // framework-generated id
            }
        }
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
