/*
 * Solves a right triangle in an Android fragment from two filled-in fields (two sides, or one side
 * and one acute angle), writes every derived value back into the input fields, and shows area and
 * perimeter. The calculate button and the unit spinner both go through the spinner's listener,
 * which first runs calculate() and then, for the Radian choice, rewrites the angle fields as
 * radians. calculate() picks the first matching pair of filled fields, derives one missing side
 * and hands off to one of three solve methods, which finish with Pythagoras and Heron's formula.
 * The anglesInRadians flag is state shared by the listener and calculate(), and calculate() must
 * turn radians back into degrees before any branch reads the angles.
 */
package com.peltatix.trigonometry;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Right-triangle solver: sideC is the hypotenuse, sideA and sideB are the legs, and the two angle
 * fields are read as degrees once calculate() has turned any radians shown back into degrees.
 */
public class TrigonometryFragment extends Fragment {
    /**
     * All views are looked up once in onCreateView and stay null until it runs; every other method
     * assumes it already has.
     */
    public View rootView;

    public Button calculateButton, clearButton;
    public TextView resultArea, resultPerimeter;
    public EditText sideA, sideB, sideC, angle1, angle2;

    public Spinner degreeSpinner;

    // True while the angle fields hold radians, as the Radian choice of degreeSpinner shows them.
    private boolean anglesInRadians;

    public TrigonometryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_trigonometry, container, false);

        calculateButton = rootView.findViewById(R.id.buttonCalculate);
        clearButton = rootView.findViewById(R.id.buttonClear);

        resultArea = rootView.findViewById(R.id.resultArea);
        resultPerimeter = rootView.findViewById(R.id.resultPeri);

        sideA = rootView.findViewById(R.id.etSideA);
        sideB = rootView.findViewById(R.id.etSideB);
        sideC = rootView.findViewById(R.id.etSideC);
        angle1 = rootView.findViewById(R.id.etAngle1);
        angle2 = rootView.findViewById(R.id.etAngle2);

        degreeSpinner = rootView.findViewById(R.id.spinnerDregree);

        // The listener below tests positions 0 and 1, so it depends on the order of the items in
        // R.array.deg.
        final ArrayAdapter<String> degAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, getResources()
                .getStringArray(R.array.deg));
        degAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        degreeSpinner.setAdapter(degAdapter);

        degreeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Running calculate() first means the fields hold solved degrees before any
                // conversion. Because calculate() first undoes radians left by an earlier
                // selection, choosing Radian twice does not convert twice.
                calculate();
                int unitPosition = parent.getSelectedItemPosition();
                String angle1Text;
                String angle2Text;
                double radians1;
                double roundedRadians1;
                double radians2;
                double roundedRadians2;

                try {

                    // At position 0 the angles stay as the degrees that calculate() just wrote, so
                    // the fields are set back to their own text.
                    if (unitPosition == 0) {
                        angle1Text = angle1.getText().toString();
                        angle2Text = angle2.getText().toString();
                        angle1.setText(angle1Text);
                        angle2.setText(angle2Text);
                        return;
                    }
                    if (unitPosition == 1) {
                        angle1Text = angle1.getText().toString();
                        angle2Text = angle2.getText().toString();
                        // Empty fields take the angles that the user types next as radians.
                        anglesInRadians = angle1Text.isEmpty() && angle2Text.isEmpty();

                        // If either field is empty or not a number, parseDouble throws, and the
                        // catch below returns with both fields untouched and anglesInRadians as
                        // set just above.
                        radians1 = Math.toRadians(Double.parseDouble(angle1Text));
                        radians2 = Math.toRadians(Double.parseDouble(angle2Text));

                        // Rounds to ten decimals; for example, 30 degrees gives 0.5235987755982988
                        // rad, shown as 0.5235987756. Degrees read back from it may therefore
                        // differ from the typed ones in the last decimals.
                        roundedRadians1 = Math.round(radians1 * 10000000000d) / 10000000000d;
                        roundedRadians2 = Math.round(radians2 * 10000000000d) / 10000000000d;

                        // From here the angle fields hold radians, which calculate() turns back
                        // into degrees before it solves.
                        angle1.setText(Double.toString(roundedRadians1));
                        angle2.setText(Double.toString(roundedRadians2));
                        anglesInRadians = true;
                        return;
                    }
                    // Any other position solves a second time and leaves the angles in degrees.
                    calculate();
                    return;

                } catch (NumberFormatException e) {
                    Log.d("Tag", e.toString());
                    return;
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        calculateButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Hides the soft keyboard using the clicked button's window token, so the results
                // are not covered.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The spinner's listener calculates, then shows the angles in the chosen unit.
                degreeSpinner.getOnItemSelectedListener().onItemSelected(degreeSpinner, v,
                        degreeSpinner.getSelectedItemPosition(), degreeSpinner.getSelectedItemId());
            }
        });


        clearButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Clears both outputs and all five inputs, so the next calculate() finds no filled
                // pair and does nothing until new values are typed.
                resultArea.setText("");
                resultPerimeter.setText("");
                sideA.setText("");
                sideB.setText("");
                sideC.setText("");
                angle1.setText("");
                angle2.setText("");
            }
        });


        return rootView;
    }

    /**
     * Called only from calculate() inside its try, so a field that fails to parse ends in
     * calculate()'s catch. For a valid right triangle, Heron's result equals legA * legB / 2.
     */
    public void solveThreeSides() {
        double legA = Double.parseDouble(sideA.getText().toString());
        double legB = Double.parseDouble(sideB.getText().toString());
        double hypotenuse = Double.parseDouble(sideC.getText().toString());
        double perimeter = legA + legB + hypotenuse;

        // Heron's formula
        double semiPerimeter = perimeter / 2d;
        // Heron's formula. For sides 3, 4, 5: perimeter = 12, semiPerimeter = 6,
        // area = sqrt(6*3*2*1) = 6.
        double area = Math.sqrt(semiPerimeter * (semiPerimeter - legA) * (semiPerimeter - legB)
                * (semiPerimeter - hypotenuse));
        // Rounds half up to ten decimals; a NaN area stays NaN and is shown as "NaN".
        double roundedArea = Math.floor(area * 10000000000d + 0.5d) / 10000000000d;

        resultArea.setText(Double.toString(roundedArea));

        // The angle whose sine is sideA / sideC, in degrees. For 3 and 5 it is about 36.87, so
        // angle2 is about 53.13.
        double angle1Degrees = Math.toDegrees(Math.asin(legA / hypotenuse));

        angle1.setText(Double.toString(angle1Degrees));
        angle2.setText(Double.toString(90.0d - angle1Degrees));

        // The area is NaN when the sides break the triangle inequality; for sides 1, 1, 5 the
        // semiperimeter is 3.5 and the product 3.5*2.5*2.5*(-1.5) is negative. The perimeter field
        // then keeps its old text.
        if (!Double.isNaN(area)) {
            resultPerimeter.setText(Double.toString(perimeter));
        } else {
            Toast.makeText(getContext(), "Enter Correct Data!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Used by the two branches that derive sideA from the hypotenuse and an angle. It finds sideB
     * by Pythagoras and leaves the angles as calculate() set them.
     */
    public void solveSideAHypotenuse() {

        double legA = Double.parseDouble(sideA.getText().toString());
        double hypotenuse = Double.parseDouble(sideC.getText().toString());
        double legB = Math.sqrt(hypotenuse * hypotenuse - legA * legA);
        sideB.setText(Double.toString(legB));
        double perimeter = legA + legB + hypotenuse;

        double semiPerimeter = perimeter / 2.0d;
        double area = Math.sqrt(semiPerimeter * (semiPerimeter - legA) * (semiPerimeter - legB)
                * (semiPerimeter - hypotenuse));
        double roundedArea = Math.floor(area * 10000000000d + 0.5d) / 10000000000d;

        resultArea.setText(Double.toString(roundedArea));

        if (!Double.isNaN(area)) {
            resultPerimeter.setText(Double.toString(perimeter));
        } else {
            Toast.makeText(getContext(), "Enter Correct Data!", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Used by the four branches that derive one leg from the other leg and an angle. It finds
     * sideC by Pythagoras.
     */
    public void solveTwoSides() {

        double legA = Double.parseDouble(sideA.getText().toString());
        double legB = Double.parseDouble(sideB.getText().toString());
        double hypotenuse = Math.sqrt(legB * legB + legA * legA);
        sideC.setText(Double.toString(hypotenuse));
        double perimeter = legA + legB + hypotenuse;

        double semiPerimeter = perimeter / 2.0d;
        double area = Math.sqrt(semiPerimeter * (semiPerimeter - legA) * (semiPerimeter - legB)
                * (semiPerimeter - hypotenuse));
        double roundedArea = Math.floor(area * 10000000000d + 0.5d) / 10000000000d;

        resultArea.setText(Double.toString(roundedArea));

        if (!Double.isNaN(area)) {
            resultPerimeter.setText(Double.toString(perimeter));
        } else {
            Toast.makeText(getContext(), "Enter Correct Data!", Toast.LENGTH_SHORT).show();
        }

    }

    // Fills in the missing values from the first filled-in pair of fields, then solves the triangle.
    public void calculate() {
        double firstSide;
        double secondSide;
        double thirdSide;
        double knownSide;
        double angleDegrees;
        double foundSide;
        double scaledRatio;

        // Branches are tried in order and the first match wins. Every branch leaves all three
        // sides filled, so a later call finds sideA and sideB filled and re-solves from those two
        // legs. A NumberFormatException from any parse, including those in the solve methods, ends
        // in the catch below.
        try {
            // Radians that the spinner put in the angle fields go back to degrees, the unit that
            // every branch below reads.
            if (anglesInRadians) {
                anglesInRadians = false;
                // Empty angle fields are skipped, so a cleared field is not parsed.
                for (EditText angle : new EditText[]{angle1, angle2}) {
                    if (angle.length() != 0) {
                        angle.setText(Double.toString(Math.toDegrees(Double.parseDouble(angle.getText().toString()))));
                    }
                }
            }
            if (sideA != null && sideA.length() != 0 && sideB != null && sideB.length() != 0) {
                firstSide = Double.parseDouble(sideA.getText().toString());
                secondSide = Double.parseDouble(sideB.getText().toString());
                thirdSide = Math.sqrt(secondSide * secondSide + firstSide * firstSide);
                sideC.setText(Double.toString(thirdSide));
                solveThreeSides();
                return;
            }
            // For sideA 3 and sideC 5, sideB becomes 4.0. If sideA exceeds sideC, the root is NaN,
            // and solveThreeSides then reports bad data.
            if (sideA != null && sideA.length() != 0 && sideC != null && sideC.length() != 0) {
                firstSide = Double.parseDouble(sideA.getText().toString());
                secondSide = Double.parseDouble(sideC.getText().toString());
                thirdSide = Math.sqrt(secondSide * secondSide - firstSide * firstSide);
                sideB.setText(Double.toString(thirdSide));
                solveThreeSides();
                return;
            }
            if (sideB != null && sideB.length() != 0 && sideC != null && sideC.length() != 0) {
                firstSide = Double.parseDouble(sideB.getText().toString());
                secondSide = Double.parseDouble(sideC.getText().toString());
                thirdSide = Math.sqrt(secondSide * secondSide - firstSide * firstSide);
                sideA.setText(Double.toString(thirdSide));
                solveThreeSides();
                return;
            }
            // For angle1 30 and sideC 10, angle2 becomes 60.0 and sideA becomes 5.0.
            if (angle1 != null && angle1.length() != 0 && sideC != null && sideC.length() != 0) {
                knownSide = Double.parseDouble(sideC.getText().toString());
                angleDegrees = Double.parseDouble(angle1.getText().toString());
                angle2.setText(Double.toString(90.0d - angleDegrees));
                // sin(30 degrees) evaluates to 0.49999999999999994; rounding to ten decimals turns
                // it into exactly 0.5, so the written side is 5.0, not 4.999....
                scaledRatio = Math.round(Math.sin(Math.toRadians(angleDegrees)) * 10000000000d);
                foundSide = (scaledRatio / 10000000000d) * knownSide;
                sideA.setText(Double.toString(foundSide));
                solveSideAHypotenuse();
                return;
            }
            // For angle2 60 and sideC 10, cos evaluates to 0.5000000000000001, which rounds to
            // 0.5, so sideA becomes 5.0.
            if (angle2 != null && angle2.length() != 0 && sideC != null && sideC.length() != 0) {
                knownSide = Double.parseDouble(sideC.getText().toString());
                angleDegrees = Double.parseDouble(angle2.getText().toString());
                angle1.setText(Double.toString(90.0d - angleDegrees));
                // sideA lies opposite angle1, so sideA = cos(angle2) * sideC.
                scaledRatio = Math.round(Math.cos(Math.toRadians(angleDegrees)) * 10000000000d);
                foundSide = (scaledRatio / 10000000000d) * knownSide;
                sideA.setText(Double.toString(foundSide));
                solveSideAHypotenuse();
                return;
            }
            // Here tan(angle1) = sideA / sideB, so sideB = sideA / tan(angle1); for 45 degrees and
            // sideA 3, tan rounds from 0.9999999999999999 to 1.0 and sideB becomes 3.0.
            if (angle1 != null && angle1.length() != 0 && sideA != null && sideA.length() != 0) {
                knownSide = Double.parseDouble(sideA.getText().toString());
                angleDegrees = Double.parseDouble(angle1.getText().toString());
                angle2.setText(Double.toString(90.0d - angleDegrees));
                scaledRatio = Math.round(Math.tan(Math.toRadians(angleDegrees)) * 10000000000d);
                foundSide = knownSide / (scaledRatio / 10000000000d);
                sideB.setText(Double.toString(foundSide));
                solveTwoSides();
                return;
            }
            // From tan(angle1) = sideA / sideB, sideA = tan(angle1) * sideB.
            if (angle1 != null && angle1.length() != 0 && sideB != null && sideB.length() != 0) {
                knownSide = Double.parseDouble(sideB.getText().toString());
                angleDegrees = Double.parseDouble(angle1.getText().toString());
                angle2.setText(Double.toString(90.0d - angleDegrees));
                scaledRatio = Math.round(Math.tan(Math.toRadians(angleDegrees)) * 10000000000d);
                foundSide = (scaledRatio / 10000000000d) * knownSide;
                sideA.setText(Double.toString(foundSide));
                solveTwoSides();
                return;
            }
            // angle2 lies opposite sideB, so tan(angle2) = sideB / sideA and sideA = sideB /
            // tan(angle2).
            if (angle2 != null && angle2.length() != 0 && sideB != null && sideB.length() != 0) {
                knownSide = Double.parseDouble(sideB.getText().toString());
                angleDegrees = Double.parseDouble(angle2.getText().toString());
                angle1.setText(Double.toString(90.0d - angleDegrees));
                scaledRatio = Math.round(Math.tan(Math.toRadians(angleDegrees)) * 10000000000d);
                foundSide = knownSide / (scaledRatio / 10000000000d);
                sideA.setText(Double.toString(foundSide));
                solveTwoSides();
                return;
            }
            // From tan(angle2) = sideB / sideA, sideB = tan(angle2) * sideA.
            if (angle2 != null && angle2.length() != 0 && sideA != null && sideA.length() != 0) {
                knownSide = Double.parseDouble(sideA.getText().toString());
                angleDegrees = Double.parseDouble(angle2.getText().toString());
                angle1.setText(Double.toString(90.0d - angleDegrees));
                scaledRatio = Math.round(Math.tan(Math.toRadians(angleDegrees)) * 10000000000d);
                foundSide = (scaledRatio / 10000000000d) * knownSide;
                sideB.setText(Double.toString(foundSide));
                solveTwoSides();
                return;
            }
            if (sideA != null && sideA.length() != 0
                    && sideB != null && sideB.length() != 0
                    && sideC != null && sideC.length() != 0) {
                solveThreeSides();
            }

        } catch (NumberFormatException e) {
            // Logs the parse error and tells the user to fix the input; fields written before the
            // failure keep their new text.
            Log.d("myTag", e.toString());
            Toast.makeText(getContext(), "Enter Correct Data!", Toast.LENGTH_SHORT).show();
        }
    }
}
