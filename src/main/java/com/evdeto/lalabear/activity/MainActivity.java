package com.evdeto.lalabear.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Placeholder so the account screens compile and can start it; the real home screen replaces it.
 */
public class MainActivity extends FragmentActivity {
}
