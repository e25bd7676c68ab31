/*
 * Checks the game shell around the Cocos2d-x view after MainActivity has started under
 * Robolectric. It covers the statics that the Lua-facing helpers share, the GL view's setup,
 * manifest values, the clipboard, zip unpacking, network reports to Lua, the background check and
 * the mail intent. Robolectric shadows play the system services: tests set their state (network,
 * running tasks) and read back what the app did (clipboard, started activities). A broadcast
 * reaches its receiver only after the main looper is idled, and lua waits for the GL thread before
 * it reads.
 */
package com.ixtetia.battleships;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

public class GameShellTest extends GameTest {
    /** The README's start command runs this one. */
    @Test
    public void startsTheGame() throws Exception {
        // By the end of setup the activity must have set all three statics to itself, because
        // helpers called the way Lua calls them reach the activity through these statics.
        assertTrue(activity.getApplication() instanceof GameApplication);
        assertSame(activity, MainActivity.instance);
        assertSame(activity, AppHelper.activity);
        assertSame(activity, XGPushHelper.activity);
        // The first child of the content frame is the view that the activity installed.
        Object view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(view instanceof Cocos2dxGLSurfaceView);
        // GLSurfaceView keeps its EGL config chooser in a private field, so reflection is used to
        // read the stencil size that was requested; 8 means an 8-bit stencil buffer.
        Field chooserField = GLSurfaceView.class.getDeclaredField("mEGLConfigChooser");
        chooserField.setAccessible(true);
        Object chooser = chooserField.get(view);
        Field stencil = chooser.getClass().getDeclaredField("mStencilSize");
        stencil.setAccessible(true);
        assertEquals(8, stencil.getInt(chooser));
        // The screen must stay on while the game runs.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // Prints the component and every log line, so running the start command shows what
        // happened during startup.
        System.out.println("MainActivity is up: " + activity.getComponentName().flattenToShortString());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("log " + item.tag + ": " + item.msg);
        }
    }

    @Test
    public void appHelperReadsTheManifestAndCopiesText() {
        // The test expects these values from the manifest: package, version name, label, channel
        // google and sub-channel jp.
        assertEquals("com.ixtetia.battleships", AppHelper.getPackageName());
        assertEquals("1.0", AppHelper.getPackageVersion());
        assertEquals("Battleships", AppHelper.getApplicationName());
        assertEquals("google", AppHelper.getChannel());
        assertEquals("jp", AppHelper.getSubChannel());
        // copyText must put the text into the primary clip, where it is read back as item 0.
        AppHelper.copyText("fleet 42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("fleet 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void decompressUnpacksEachNamedZipAndCountsThem() throws Exception {
        String dst = activity.getFilesDir() + File.separator;
        // getCount returns the zips finished since its last call and then resets, so this first
        // call discards any earlier count.
        DecompressHelper.getCount();
        // The empty entry between the two separators must be skipped, which leaves two archives.
        DecompressHelper.decompressAllZip("maps.zip;;sounds.zip", ";", dst);
        int done = 0;
        // Unpacking finishes in the background, so finished counts are added up every 20 ms for up
        // to 10 seconds until both archives are done.
        for (long end = System.currentTimeMillis() + 10000; done < 2 && System.currentTimeMillis() < end; ) {
            done += DecompressHelper.getCount();
            Thread.sleep(20);
        }
        assertEquals(2, done);
        // The loop's calls have already taken the whole count, so nothing is left.
        assertEquals(0, DecompressHelper.getCount());
        // Entries keep their folder paths under dst, as maps/level1.txt and sfx/shot.txt do, and a
        // top-level entry such as boom.txt lands directly in dst.
        assertEquals("grid 10x10\n", Files.readString(new File(dst, "maps/level1.txt").toPath()));
        assertEquals("boom\n", Files.readString(new File(dst, "boom.txt").toPath()));
        assertEquals("shot\n", Files.readString(new File(dst, "sfx/shot.txt").toPath()));
    }

    @Test
    public void netHelperTellsLuaTheNetwork() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is the active network before the listener starts.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With handler 0, starting the listener must hand Lua nothing.
        NetHelper.registerHandler(0);
        NetHelper.startNetListener();
        assertNull(lua(0));

        NetHelper.registerHandler(7);
        // Starting again with handler 7 must report the current network at once.
        NetHelper.startNetListener();
        assertEquals("WIFI", lua(7));
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The receiver runs only when the main looper is idled after the broadcast.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MOBILE", lua(7));
        // Having no active network is reported to Lua as NONE.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("NONE", lua(7));
    }

    @Test
    public void isBackgroundWhenAnotherPackageIsOnTop() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // When the top task belongs to another package, the game counts as being in the
        // background.
        task.topActivity = new ComponentName("com.other.app", "com.other.app.Main");
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        assertTrue(NetHelper.isBackground());
        // The task object given to the shadow is changed in place, so the next call sees the game
        // on top.
        task.topActivity = activity.getComponentName();
        assertFalse(NetHelper.isBackground());
    }

    @Test
    public void sendMailOpensAMailApp() {
        // The body is two lines joined by \n, and the mail text must contain \r\n instead.
        MainActivity.sendMail("captain@example.com", "Bug", "line 1\nline 2");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // SENDTO with a bare mailto: URI limits the choice to mail apps. The recipient, subject
        // and body are passed as extras.
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:", intent.getDataString());
        assertEquals("captain@example.com", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Bug", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("line 1\r\nline 2", intent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
