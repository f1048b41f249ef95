/*
 * Checks, under Robolectric, the rating dialog that a click on rate_ok opens and what each rating
 * leads to. Four or five stars start a view of the store page: a market: link, or the web page
 * when only that one resolves. Two stars close the rating and open a feedback dialog whose send
 * button starts a mailto intent. The dialog's title and five-star prompt are read from the
 * database file, which one test swaps through the firebase.database system property. Every test
 * starts from reset flags and a newly opened dialog, found by its fragment tag.
 */
package org.valleria.notification.notifier.bt.smartwatchs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zaldaro.materialrating.util.FeedbackDialogFrag;
import com.zaldaro.materialrating.util.RateDialogFrag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** The rating dialog that MainActivity's rate_ok opens, with its texts from the database, and the feedback dialog. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    /**
     * This is the web form of the store page, used both to register a resolvable activity and as
     * the expected data of the fallback intent.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
    private MainActivity activity;
    private RateDialogFrag rating;

    @Before
    public void openRatingDialog() {
        MainActivityTest.resetFlags();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rate_ok).performClick();
        // Showing the dialog commits a fragment transaction that only runs when the looper idles,
        // and without this idle, findFragmentByTag would give null.
        shadowOf(getMainLooper()).idle();
        rating = (RateDialogFrag) activity.getSupportFragmentManager().findFragmentByTag(RateDialogFrag.KEY);
    }

    /**
     * Sets the stars as a user would, then idles so that whatever the rating change posted, such
     * as a dismissal or the next dialog, has run.
     */
    private void rate(float stars) {
        ((RatingBar) rating.getView().findViewById(R.id.rb_stars)).setRating(stars);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsDatabaseTextsSendToastsItAndNoCloses() {
        assertEquals("Enjoying Smartwatch Notifier?", ((TextView) rating.getView().findViewById(R.id.dialog_title)).getText());
        assertEquals("Please give us five stars", ((TextView) rating.getView().findViewById(R.id.give_five_star)).getText());
        rating.getView().findViewById(R.id.bt_send).performClick();
        // Sending without choosing stars shows the five-star prompt as a toast.
        assertEquals("Please give us five stars", ShadowToast.getTextOfLatestToast());

        // A rating of zero, given straight to the listener, must start no activity.
        rating.onRatingChanged(null, 0, true);
        assertNull(shadowOf(activity).getNextStartedActivity());
        rating.getView().findViewById(R.id.bt_no).performClick();
        // The dismissal from bt_no is a fragment transaction, so the looper is idled before
        // isAdded is checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(rating.isAdded());
    }

    @Test
    public void nodeWithoutTheTextsLeavesThemBlank() throws Exception {
        // Closing the first dialog makes the fragment found later under the same tag the newly
        // opened one.
        rating.dismiss();
        shadowOf(getMainLooper()).idle();
        Path database = Files.createTempFile("database", ".json");
        // The key exists but has no text children, so each child lookup yields a null value, and
        // the test expects an empty title for it.
        Files.write(database, "{\"ControleAd\": {}}".getBytes(StandardCharsets.UTF_8));
        // The database reference keeps the file name it was made with, and the read happens during
        // the idle inside the try. Clearing the property in finally returns later tests to the
        // default file even if the click throws.
        System.setProperty("firebase.database", database.toString());
        try {
            activity.findViewById(R.id.rate_ok).performClick();
            shadowOf(getMainLooper()).idle();
        } finally {
            System.clearProperty("firebase.database");
        }
        rating = (RateDialogFrag) activity.getSupportFragmentManager().findFragmentByTag(RateDialogFrag.KEY);
        assertEquals("", ((TextView) rating.getView().findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void fourStarsOrMoreOpenTheStorePage() {
        rate(5);
        // Five stars make the market: link the first thing started, and the dialog is already gone
        // after the idle in rate.
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(rating.isAdded());
    }

    @Test
    public void withoutStoreAppTheStorePageOpensOnTheWeb() {
        // With checkActivities on, starting an intent that nothing resolves fails, so only the web
        // intent registered below can start. A rating of 4 must therefore fall back to it.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), new ResolveInfo());
        rate(4);
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void lowRatingOpensFeedbackThatMailsTheText() {
        rate(2);
        assertFalse(rating.isAdded());
        FeedbackDialogFrag feedback = (FeedbackDialogFrag) activity.getSupportFragmentManager().findFragmentByTag(FeedbackDialogFrag.KEY);
        // The feedback dialog repeats the star count, so its label contains 2.
        assertTrue(((TextView) feedback.getView().findViewById(R.id.feedback_stars)).getText().toString().contains("2"));
        ((EditText) feedback.getView().findViewById(R.id.feedback_text)).setText("Vibration is too weak");
        feedback.getView().findViewById(R.id.bt_send).performClick();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Vibration is too weak", mail.getStringExtra(Intent.EXTRA_TEXT));
        // Feedback goes out as an ACTION_SENDTO mailto intent, with the typed text as its body and
        // the star count in its subject.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("2"));
        // The feedback dialog also closes through a fragment transaction, so the looper is idled
        // before isAdded is checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(feedback.isAdded());
    }
}
