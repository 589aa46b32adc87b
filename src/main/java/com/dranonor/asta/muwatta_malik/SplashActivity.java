/*
 * Shows a centred TextView with the app name, then starts DashboardActivity and finishes itself,
 * all within the same onCreate.
 */
package com.dranonor.asta.muwatta_malik;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: shows the app name, then hands over to the home screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setGravity(Gravity.CENTER);
        name.setText(R.string.app_name);
        setContentView(name);

        startActivity(new Intent(this, DashboardActivity.class));
        // Finishing removes the splash from the back stack, so Back from the home screen does not
        // return here.
        finish();
    }
}
