package com.zaldaro.materialrating.util;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Shows the rating dialog and, for a low rating, the feedback dialog.
 */
public class RateDialogManager {

    /** Shows RateDialogFrag unless one is already showing. */
    public static void showRateDialog(Context context, Bundle savedInstanceState) {
        // The context must be a FragmentActivity, or this cast throws.
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(RateDialogFrag.KEY) == null) {
            new RateDialogFrag().show(fragmentManager, RateDialogFrag.KEY);
        }
    }

    /**
     * Each call shows a new dialog; unlike showRateDialog there is no check for one already
     * showing.
     */
    public static void showRateDialogFeedback(Context context, float stars) {
        FeedbackDialogFrag.newInstance(stars)
                .show(((FragmentActivity) context).getSupportFragmentManager(), FeedbackDialogFrag.KEY);
    }
}
