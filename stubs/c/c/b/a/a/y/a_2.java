// Stand-in for the mobile ads library: InterstitialAd. Loading hands a placeholder to the
// callback on the main thread; showing it opens a full-screen dialog with "Ad" and a close
// button. Nothing contacts a network.
package c.c.b.a.a.y;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.c.b.a.a.e_2;
import c.c.b.a.a.k;

public class a_2 {
    public k callback;

    /**
     * Always succeeds with a new placeholder and ignores unit ID and request, unlike the library,
     * which can report a failed load through a.
     */
    public static void a(Context context, String adUnitId, e_2 request, b_2 loadCallback) {
        new Handler(context.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void b(k callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setTextSize(48);
        text.setTextColor(0xFFFFFFFF);
        text.setGravity(Gravity.CENTER);
        content.addView(text);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        content.addView(close);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.a();
            }
        });
        dialog.show();
        if (callback != null) {
            callback.c();
        }
    }
}
