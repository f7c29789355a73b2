package com.peltatix.trigonometry;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Launcher activity: shows the triangle solver above the trigonometric-functions screen.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a configuration change the fragment manager restores both fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.trigonometry_container, new TrigonometryFragment())
                    .add(R.id.sin_cos_tan_container, new SinCosTanFragment())
                    .commit();
        }
    }
}
