/*
 * Fills the triangle fields, presses calculate and reads back the fields, the area and the
 * perimeter. The triangle has a right angle, side c is the hypotenuse and the two angles sum to 90
 * degrees. Blank fields are the unknowns, and each test starts from a fresh activity.
 */
package com.peltatix.trigonometry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrigonometryFragmentTest {
    private TrigonometryFragment screen;

    @Before
    public void startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = (TrigonometryFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.trigonometry_container);
    }

    /**
     * Every field is set, blanks included, so no value from a previous calculation carries over.
     */
    private void calculate(String a, String b, String c, String angle1, String angle2) {
        screen.sideA.setText(a);
        screen.sideB.setText(b);
        screen.sideC.setText(c);
        screen.angle1.setText(angle1);
        screen.angle2.setText(angle2);
        screen.calculateButton.performClick();
    }

    private static double number(TextView view) {
        return Double.parseDouble(view.getText().toString());
    }

    private void assertTriangle(double a, double b, double angle1) {
        assertEquals(a, number(screen.sideA), 1e-6);
        assertEquals(b, number(screen.sideB), 1e-6);
        assertEquals(angle1, number(screen.angle1), 1e-6);
        assertEquals(90 - angle1, number(screen.angle2), 1e-6);
    }

    @Test
    public void twoSidesSolveTheTriangle() {
        // For the 3-4-5 triangle the area is 3·4/2 = 6, the perimeter is 12 and angle one is
        // atan(3/4) ≈ 36.87°.
        calculate("3", "4", "", "", "");
        assertEquals("5.0", screen.sideC.getText().toString());
        assertEquals("6.0", screen.resultArea.getText().toString());
        assertEquals("12.0", screen.resultPerimeter.getText().toString());
        assertEquals(36.8699, number(screen.angle1), 1e-4);
        assertEquals(53.1301, number(screen.angle2), 1e-4);

        // b = √(13² − 5²) = 12, which gives area 30 and perimeter 30.
        calculate("5", "", "13", "", "");
        assertEquals("12.0", screen.sideB.getText().toString());
        assertEquals("30.0", screen.resultArea.getText().toString());
        assertEquals("30.0", screen.resultPerimeter.getText().toString());

        // The product 50000·50000 = 2.5e9 is above Integer.MAX_VALUE, and the area must still come
        // out as 1.25e9.
        calculate("50000", "50000", "", "", "");
        assertEquals(1.25e9, number(screen.resultArea), 1e-3);
    }

    @Test
    public void angleOneAndHypotenuseSolveTheTriangle() {
        // a = 10·sin 30° = 5 and b = 10·cos 30° ≈ 8.660254, so the area ≈ 21.650635 and the
        // perimeter ≈ 23.660254.
        calculate("", "", "10", "30", "");
        assertEquals("5.0", screen.sideA.getText().toString());
        assertEquals("60.0", screen.angle2.getText().toString());
        assertEquals(8.660254, number(screen.sideB), 1e-6);
        assertEquals(21.650635, number(screen.resultArea), 1e-6);
        assertEquals(23.660254, number(screen.resultPerimeter), 1e-6);
    }

    @Test
    public void angleTwoWithAnySideGivesTheSameTriangleAndStaysOnASecondPress() {
        // Each row gives one side, and with angle two at 60 every row yields the same triangle.
        // The second click, made with all fields filled, must leave that triangle unchanged.
        String[][] sides = {{"", "", "10"}, {"5", "", ""}, {"", "8.660254037844386", ""}};
        for (String[] side : sides) {
            calculate(side[0], side[1], side[2], "", "60");
            assertTriangle(5, 8.660254, 30);
            screen.calculateButton.performClick();
            assertTriangle(5, 8.660254, 30);
        }
    }

    @Test
    public void clearEmptiesFieldsAndResults() {
        calculate("3", "4", "", "", "");
        screen.clearButton.performClick();
        for (TextView view : new TextView[]{screen.sideA, screen.sideB, screen.sideC, screen.angle1,
                screen.angle2, screen.resultArea, screen.resultPerimeter}) {
            assertEquals("", view.getText().toString());
        }
    }

    private void selectUnit(int position) {
        screen.degreeSpinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void radianShowsTheAnglesInRadiansAndReadsThemBack() {
        // Position 1 is radians: 0.5235987756 is π/6, so a = 5 and angle two shows π/3.
        selectUnit(1);
        calculate("", "", "10", "0.5235987756", "");
        assertEquals(5, number(screen.sideA), 1e-6);
        assertEquals("1.0471975512", screen.angle2.getText().toString());
        for (TextView side : new TextView[]{screen.sideA, screen.sideB, screen.sideC}) {
            side.setText("");
        }
        // Switching back to degrees converts the angle fields to 30 and 60.
        selectUnit(0);
        assertEquals(30, number(screen.angle1), 1e-6);
        assertEquals(60, number(screen.angle2), 1e-6);

        calculate("", "", "10", "30", "");
        // A degree result converts to π/6 and π/3 with ten decimals.
        selectUnit(1);
        assertEquals("0.5235987756", screen.angle1.getText().toString());
        assertEquals("1.0471975512", screen.angle2.getText().toString());
    }

    @Test
    public void textThatIsNotANumberIsIgnored() {
        calculate("3", "4", "", "", "");
        // A lone minus sign does not parse, so the earlier area and perimeter stay.
        calculate("-", "4", "5.0", "", "");
        assertEquals("6.0", screen.resultArea.getText().toString());
        assertEquals("12.0", screen.resultPerimeter.getText().toString());
    }
}
