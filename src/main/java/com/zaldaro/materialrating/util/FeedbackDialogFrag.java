/*
 * Builds the feedback dialog from a star count that newInstance stores in the fragment's
 * arguments, so onCreateView can read it back and the count survives the framework recreating the
 * fragment. The count feeds both the label and the send action's mail subject. Both buttons end by
 * dismissing the dialog.
 */
package com.zaldaro.materialrating.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zaldaro.materialratinglib.R;

/**
 * Feedback dialog for a rating of one to three stars: send hands the typed text to the user's mail
 * app, with the stars in the subject.
 */
public class FeedbackDialogFrag extends DialogFragment {

    public static final String KEY = "fragment_feedback";
    private static final String ARG_STARS = "stars";

    /**
     * Use this instead of the bare constructor: without arguments, requireArguments in
     * onCreateView throws.
     */
    public static FeedbackDialogFrag newInstance(float stars) {
        FeedbackDialogFrag fragment = new FeedbackDialogFrag();
        Bundle args = new Bundle();
        args.putFloat(ARG_STARS, stars);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_feedback, container);
        // A float prints with a decimal point, so a rating of 3 reads "You gave 3.0 stars" here
        // and "Feedback: 3.0 stars" in the subject.
        final float stars = requireArguments().getFloat(ARG_STARS);
        ((TextView) view.findViewById(R.id.feedback_stars)).setText("You gave " + stars + " stars");
        view.findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a bare mailto: URI sets no recipient and limits the choice to
                // apps that handle mailto links, so the user picks the address in the mail app.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + stars + " stars");
                // The field is read when send is tapped, so the text typed last is sent; an empty
                // field sends an empty body.
                intent.putExtra(Intent.EXTRA_TEXT, ((EditText) view.findViewById(R.id.feedback_text)).getText().toString());
                startActivity(intent);
                dismiss();
            }
        });
        view.findViewById(R.id.bt_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
