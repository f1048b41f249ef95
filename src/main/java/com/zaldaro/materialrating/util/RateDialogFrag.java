/*
 * Shows a rating dialog whose prompt and title texts come from the "ControleAd" node of Firebase
 * Realtime Database and follow that node live while the view exists. onCreateDialog builds the
 * window, onCreateView inflates the layout, attaches the database listener and wires the stars and
 * both buttons, and onDestroyView detaches that listener. A rating of 4 or more opens the store
 * page of the host app, while a lower nonzero rating goes to RateDialogManager for its feedback
 * dialog; both paths then close this dialog.
 */
package com.zaldaro.materialrating.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zaldaro.materialratinglib.R;

import java.util.Objects;

public class RateDialogFrag extends DialogFragment implements RatingBar.OnRatingBarChangeListener {

    public static final String KEY = "fragment_rate";
    /**
     * Kept in fields so onDestroyView removes the same listener from the same reference that
     * onCreateView attached it to; both are null until onCreateView runs.
     */
    DatabaseReference adsDatabase;
    ValueEventListener rateListener;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and taps outside do not close the dialog, so it ends only through the no
        // button or a nonzero rating.
        dialog.setCancelable(false);
        return dialog;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A one-element array lets the database listener store the prompt text where the send
        // button can read it, since a captured local must be effectively final; it stays null
        // until the first snapshot arrives.
        final String[] AppRate = new String[1];
        final View view = inflater.inflate(R.layout.dialog_rate, container);
        adsDatabase = FirebaseDatabase.getInstance().getReference().child("ControleAd");
        // The listener fires again on every change, so the texts follow live edits, until
        // onDestroyView removes it.
        rateListener = adsDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // getValue() returns null when the child is absent; a missing "rte" or "rtename"
                // leaves its text empty.
                AppRate[0] = Objects.toString(dataSnapshot.child("rte").getValue(), "");
                String titre = Objects.toString(dataSnapshot.child("rtename").getValue(), "");
                TextView myTextView1 = view.findViewById(R.id.give_five_star);
                myTextView1.setText(AppRate[0]);
                TextView myTextView2 = view.findViewById(R.id.dialog_title);
                myTextView2.setText(titre);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


        ((RatingBar) view.findViewById(R.id.rb_stars)).setOnRatingBarChangeListener(this);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Button btnSend = view.findViewById(R.id.bt_send);
        LinearLayoutCompat btnNo = view.findViewById(R.id.bt_no);


        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with an empty string turns a null element into the text null, so
                // before the first snapshot the toast shows that word.
                Toast toast = Toast.makeText(getActivity(), "" + AppRate[0], Toast.LENGTH_SHORT);
                toast.show();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops later snapshots from writing into the views of a destroyed view hierarchy.
        adsDatabase.removeEventListener(rateListener);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        // The fromUser flag is not checked, so a rating set from code takes these paths too; for
        // example 4.5 goes to the store, 3.5 goes to feedback, and 0 does nothing and leaves the
        // dialog open.
        if (v >= 4) {
            String appPackageName = getActivity().getPackageName();
            try {
                // If no installed app handles the market scheme, startActivity throws
                // ActivityNotFoundException and the catch opens the web store URL instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                // No store app installed, open the store page in a browser
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            dismiss();
        } else if (v > 0) {
            RateDialogManager.showRateDialogFeedback(getActivity(), v);
            dismiss();
        }
    }
}
