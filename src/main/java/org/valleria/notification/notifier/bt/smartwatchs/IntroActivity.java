/*
 * Intro screen whose two buttons both open MainActivity in the same way. It also has private
 * helpers that write a string to, and read it from, a private SharedPreferences file named by
 * MYPREF, under the key held in CHECK_INTRO.
 */
package org.valleria.notification.notifier.bt.smartwatchs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class IntroActivity extends AppCompatActivity {
    Button btn_go_mainActivity, btn_skip;
    /**
     * This is the name of the preferences file, not a key inside it.
     */
    private static final String MYPREF = "name";
    String CHECK_INTRO;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        btn_go_mainActivity = findViewById(R.id.intro_btn_iv3);
        btn_skip = findViewById(R.id.intro_btn_skip);
        // Both listeners build the same Intent, and neither finishes this activity.
        btn_go_mainActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntroActivity.this, MainActivity.class);
                startActivity(intent);


            }
        });
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(IntroActivity.this, MainActivity.class);

                startActivity(intent);

            }
        });

    }

    /**
     * commit writes synchronously and returns only once the write has finished, unlike apply.
     */
    private void savePrefsData() {
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(MYPREF, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(CHECK_INTRO, "jhon");
        editor.commit();
    }


    /**
     * Returns the stored string, or the given default when nothing is stored under the key.
     */
    private String restorePrefData() {
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(MYPREF, MODE_PRIVATE);
        return sharedPref.getString(CHECK_INTRO, "jhon");
    }


}
