// Stand-in helper shared by the ad SDK stand-ins in stubs/: the plain placeholder that an ad shows.
package placeholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdPlaceholder {
    private AdPlaceholder() {
    }

    /** A solid amber view with the word "Ad", tagged with the ad unit or placement it stands for. */
    public static TextView view(Context context, String adUnitId) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFC107);
        view.setMinHeight(150);
        view.setTag(adUnitId);
        return view;
    }

    /** Shows the placeholder as a full-screen ad; onClose, if any, runs when the user closes it. */
    public static void show(Activity activity, String adUnitId, final Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view(activity, adUnitId));
        if (onClose != null) {
            dialog.setOnDismissListener(d -> onClose.run());
        }
        dialog.show();
    }
}
