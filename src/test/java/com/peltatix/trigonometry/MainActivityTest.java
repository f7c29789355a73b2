/*
 * Builds the activity under Robolectric and checks that each container holds its fragment, with
 * every spinner filled and set to its first item.
 */
package com.peltatix.trigonometry;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBothScreensWithFilledSpinners() {
        // setup() runs create, start and resume, so the fragments and their views exist before
        // they are looked up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();

        TrigonometryFragment triangle =
                (TrigonometryFragment) fragments.findFragmentById(R.id.trigonometry_container);
        assertEquals(2, triangle.degreeSpinner.getCount());
        assertEquals("Degree", triangle.degreeSpinner.getSelectedItem());

        SinCosTanFragment functions =
                (SinCosTanFragment) fragments.findFragmentById(R.id.sin_cos_tan_container);
        // Nine function items, with SIN first.
        assertEquals(9, functions.functionSpinner.getCount());
        assertEquals("SIN", functions.functionSpinner.getSelectedItem());
        assertEquals(2, functions.unitSpinner.getCount());
        assertEquals("RADIAN", functions.unitSpinner.getSelectedItem());
    }
}
