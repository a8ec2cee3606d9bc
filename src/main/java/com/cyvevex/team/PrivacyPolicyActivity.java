/*
 * Shows the policy text from a string resource in one padded TextView that fills the whole screen.
 */
package com.cyvevex.team;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's privacy policy.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView policy = new TextView(this);
        // setPadding takes raw pixels, so this 32-pixel margin looks larger or smaller depending
        // on screen density.
        policy.setPadding(32, 32, 32, 32);
        policy.setText(R.string.privacy_policy_text);
        setContentView(policy);
    }
}
