// Stand-in for the mobile operator's billing and sign-in SDK: no billing, sign-in or more-games
// service is reached here. Billing answers 2 (failed, so unpaid) and sign-in 0 (not signed in),
// unless a test's own call sets another answer.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class GameInterface {

    public interface ILoginCallback {
        void onResult(int resultCode, String message, Object extra);
    }

    public interface IPayCallback {
        void onResult(int resultCode, String paycode, Object extra);
    }

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    private static int billingResult = 2;
    private static int loginResult = 0;

    /** Only tests call this. */
    public static void setBillingResult(int resultCode) {
        billingResult = resultCode;
    }

    /** Only tests call this. */
    public static void setLoginResult(int resultCode) {
        loginResult = resultCode;
    }

    public static void initializeApp(Activity activity) {
    }

    public static boolean isMusicEnabled() {
        return true;
    }

    public static void setLoginListener(Context context, ILoginCallback callback) {
        callback.onResult(loginResult, String.valueOf(loginResult), null);
    }

    public static void doBilling(Context context, boolean useSms, boolean repeated, String paycode,
            String cpParam, IPayCallback callback) {
        callback.onResult(billingResult, paycode, null);
    }

    public static void viewMoreGames(Context context) {
        Toast.makeText(context, "More games: the page can't be reached here", Toast.LENGTH_SHORT).show();
    }

    public static void exit(Context context, final GameExitCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirmExit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancelExit();
                    }
                })
                .show();
    }
}
