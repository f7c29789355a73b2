/*
 * Drives the function screen through its widgets and reads the result views back as text. A
 * calculation is triggered by a spinner change or a button click, and each test starts from a
 * fresh activity.
 */
package com.peltatix.trigonometry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SinCosTanFragmentTest {
    /**
     * Spinner positions: the six direct functions come first and the inverses sit at 6 to 8.
     */
    private static final int RADIAN = 0, DEGREE = 1, ASIN = 6, ACOS = 7, ATAN = 8;
    private SinCosTanFragment screen;

    @Before
    public void startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = (SinCosTanFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.sin_cos_tan_container);
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Selection listeners are posted to the main looper, so idling it runs the recalculation
        // before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String result() {
        return screen.resultView.getText().toString();
    }

    @Test
    public void directFunctionsInBothModesFollowTheSpinners() {
        // Rows are indexed by unit position, 1 radian in row 0 and 30 degrees in row 1; position 4
        // gives 1/sin, e.g. 1/0.5 = 2.0.
        String[][] expected = {
                {"0.8414709848", "0.5403023059", "1.5574077247", "1.8508157177", "1.1883951058",
                        "0.6420926159"},
                {"0.5", "0.8660254038", "0.5773502692", "1.1547005384", "2.0", "1.7320508076"}};
        // DEGREE runs first because RADIAN is already selected, and selecting it again would not
        // fire the listener.
        for (int mode : new int[]{DEGREE, RADIAN}) {
            screen.valueInput.setText(mode == RADIAN ? "1" : "30");
            // The unit change alone recalculates: SIN, the selected function, is not chosen again.
            select(screen.unitSpinner, mode);
            for (int function = 0; function < 6; function++) {
                select(screen.functionSpinner, function);
                assertEquals(expected[mode][function], result());
            }
        }
        screen.valueInput.setText("0");
        // The unit is now RADIAN, so position 4 at 0 is 1/sin 0, shown as Infinity.
        select(screen.functionSpinner, 4);
        assertEquals("Infinity", result());
    }

    @Test
    public void inverseFunctionsShowRadiansAndDegrees() {
        // asin 0.5 = π/6, acos 0.5 = π/3, atan 1 = π/4; the radian text has ten decimals, and
        // degrees are compared numerically.
        String[] values = {"0.5", "0.5", "1"};
        String[] radians = {"0.5235987756", "1.0471975512", "0.7853981634"};
        double[] degrees = {30, 60, 45};
        int[] functions = {ASIN, ACOS, ATAN};
        for (int i = 0; i < 3; i++) {
            screen.valueInput.setText(values[i]);
            select(screen.functionSpinner, functions[i]);
            assertEquals(radians[i], result());
            assertEquals(degrees[i], Double.parseDouble(screen.degreeResult.getText().toString()), 1e-9);
            assertEquals("Radian", screen.resultLabel.getText().toString());
            assertEquals(View.VISIBLE, screen.radianLayout.getVisibility());
            assertEquals(View.INVISIBLE, screen.degreeLayout.getVisibility());
        }
        select(screen.functionSpinner, 0);
        assertEquals("Result", screen.resultLabel.getText().toString());
        assertEquals(View.INVISIBLE, screen.radianLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.degreeLayout.getVisibility());
    }

    @Test
    public void badTextShowsAToastAndEmptyTextKeepsTheResult() {
        // 0 with SIN gives 0.0. Empty text keeps that result with no toast, while a lone minus
        // sign shows the toast and also keeps it.
        screen.valueInput.setText("0");
        screen.calculateButton.performClick();
        assertEquals("0.0", result());
        screen.valueInput.setText("");
        screen.calculateButton.performClick();
        assertEquals("0.0", result());
        assertEquals(0, ShadowToast.shownToastCount());
        screen.valueInput.setText("-");
        screen.calculateButton.performClick();
        assertEquals("Please enter data!", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0", result());
    }
}
