/*
 * Shows SurveyHistoryFragment as the window's whole content.
 */
package com.brivafen.auditpro.home;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The launcher screen: the auditor's survey history.
 */
public class HomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment itself, so adding one
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SurveyHistoryFragment())
                    .commit();
        }
    }
}
