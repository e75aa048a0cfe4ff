/*
 * Launches MainActivity under Robolectric and checks what it does at startup, on payment, on "more
 * games", on exit and on login: the window flag, the content view, toasts, dialogs, lines printed
 * to System.out and messages logged under tag "InsectsSister". GameInterface keeps its billing and
 * login answers in static fields. Tests change those answers before the calls that read them, and
 * the @After method resets them after every test.
 */
package com.ValraLio.yd.InsectsWar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Resets GameInterface's answers to the values its fields start with (billing 2, login 0), so
     * a test that changed them leaves no effect on the next one.
     */
    @After
    public void putBackStandInAnswers() {
        GameInterface.setBillingResult(2);
        GameInterface.setLoginResult(0);
    }

    private static MainActivity launch() {
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // all startup work has run before the activity is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the messages logged under tag "InsectsSister", in the order they were logged, or an
     * empty list when there are none.
     */
    private static List<String> gameLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InsectsSister")) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static String lastGameLine() {
        List<String> lines = gameLog();
        // With nothing logged, size() - 1 is -1 and get throws IndexOutOfBoundsException rather
        // than returning null.
        return lines.get(lines.size() - 1);
    }

    @Test
    public void startKeepsScreenOnShowsGlViewAndHandsMusicToGame() {
        MainActivity activity = launch();
        assertTrue(activity.getApplication() instanceof CmgameApplication);
        assertSame(activity, MainActivity.factivity);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // Comparing against a one-element list means startup must log exactly "sound on" and
        // nothing else.
        assertEquals(List.of("sound on"), gameLog());
    }

    @Test
    public void payReportsEachBillingAnswerToToastAndGame() {
        launch();
        // With the default billing answer 2 this expects a failure. The toast shows the item index
        // plus one, zero-padded to three digits, so index 1 becomes "[002]".
        MainActivity.pay(1, 0);
        assertEquals("购买道具：[002] 失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("pay failure", lastGameLine());

        GameInterface.setBillingResult(1);
        MainActivity.pay(3, 0);
        assertEquals("购买道具：[004] 成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("pay success", lastGameLine());

        // Answer 3 gets its own toast wording ("取消"), but the game still gets "pay failure", the
        // same as answer 2.
        GameInterface.setBillingResult(3);
        MainActivity.pay(0, 0);
        assertEquals("购买道具：[001] 取消！", ShadowToast.getTextOfLatestToast());
        assertEquals("pay failure", lastGameLine());
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void payForAnItemPastTheListThrows() {
        launch();
        // The test expects index 6 to lie past the end of the array that pay indexes.
        MainActivity.pay(6, 0);
    }

    @Test
    public void moreOpensTheMoreGamesPage() {
        launch();
        MainActivity.more();
        assertEquals("More games: the page can't be reached here", ShadowToast.getTextOfLatestToast());
    }

    private static AlertDialog exitDialog() throws Exception {
        // exitGame is private and static, so it is reached by reflection and invoked with a null
        // receiver.
        Method exitGame = MainActivity.class.getDeclaredMethod("exitGame");
        exitGame.setAccessible(true);
        exitGame.invoke(null);
        // Casts the last dialog Robolectric recorded, which is the one exitGame just opened.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void exitCancelledShowsToastAndConfirmedExitsGame() throws Exception {
        launch();
        exitDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // AlertDialog delivers button clicks as a message on the main looper, so idling the looper
        // runs the listener before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
        assertFalse(gameLog().contains("exit"));

        // A second exitDialog call opens a new dialog, since the cancelled one was already used.
        exitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("exit", lastGameLine());
    }

    private static List<String> loginOutput(int resultCode) {
        // Set before launch because the stub reports this code to the login callback straight
        // away, during the launch itself.
        GameInterface.setLoginResult(resultCode);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            launch();
        } finally {
            System.setOut(out);
        }
        // \R splits on any line-break sequence, so the result does not depend on the platform's
        // line separator.
        return Arrays.asList(printed.toString().split("\\R"));
    }

    @Test
    public void loginPrintsALineForEachKnownCode() {
        assertEquals(List.of("Login.Result=2", "用户显式登录成功"), loginOutput(2));
        assertEquals(List.of("Login.Result=22", "用户显式登录失败"), loginOutput(22));
        assertEquals(List.of("Login.Result=0", "用户取消登录，或无网络状态，未触发登录"), loginOutput(0));
        // Code 5 prints only the "Login.Result=" line, so no message line appears for codes other
        // than 2, 22 and 0.
        assertEquals(List.of("Login.Result=5"), loginOutput(5));
    }
}
