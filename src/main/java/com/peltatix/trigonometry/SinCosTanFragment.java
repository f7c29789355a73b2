/*
 * Turns a typed number into a trigonometric result: the user picks a function and an angle unit
 * from two spinners, and the fragment writes the answer into text views. onCreateView inflates the
 * layout, fills both spinners from string-array resources, stores the widgets in fields, and wires
 * the spinners and the button so that each selection change or button press calls calculate.
 * calculate re-reads both spinner texts and the input on every call and keeps no state of its own,
 * so it can run any number of times once onCreateView has set the fields. Forward functions follow
 * the unit spinner, while inverse functions take a plain ratio and report both radians and
 * degrees.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class SinCosTanFragment extends Fragment {

    /**
     * These references are assigned only in onCreateView, and calculate dereferences them without
     * checks, so calculate must not run before the view exists.
     */
    public View rootView;
    public Spinner functionSpinner, unitSpinner;
    public Button calculateButton;
    public EditText valueInput;
    public TextView resultView, resultLabel, degreeResult;
    public LinearLayout degreeLayout, radianLayout;

    public SinCosTanFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_sin_cos_tan, container, false);
        //spinner
        functionSpinner = rootView.findViewById(R.id.spinnerInterest);
        // calculate matches the selected entry's text exactly against SIN, COS, TAN, SEC, COSEC,
        // COT, ASIN, ACOS and ATAN, so an entry in this array whose text differs from all of these
        // produces no result.
        ArrayAdapter<String> functionAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,getResources().getStringArray(R.array.frequency));
        functionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        functionSpinner.setAdapter(functionAdapter);

        unitSpinner = rootView.findViewById(R.id.spinnerDregree);
        // The forward functions compute only when the selected unit text is exactly RADIAN or
        // DEGREE; any other text skips them.
        ArrayAdapter<String> unitAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,getResources().getStringArray(R.array.degree));
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(unitAdapter);

        calculateButton = rootView.findViewById(R.id.buttonCalculate);
        valueInput = rootView.findViewById(R.id.etValue);
        resultView = rootView.findViewById(R.id.resultText);
        resultLabel = rootView.findViewById(R.id.tvResult);
        degreeResult = rootView.findViewById(R.id.resultDeg);
        degreeLayout = rootView.findViewById(R.id.dregree_linear);
        radianLayout = rootView.findViewById(R.id.a_linear);

        functionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Running calculate before the panel switch keeps the result in step with every
                // selection, including the initial one the spinner reports after layout.
                calculate();
                // Positions 6 to 8 show the radian panel, hide the degree panel and relabel the
                // result as Radian; every other position swaps back. INVISIBLE keeps the hidden
                // panel's space, so the layout does not shift when switching.
                if (functionSpinner.getSelectedItemPosition()==6 || functionSpinner.getSelectedItemPosition()==7 ||
                        functionSpinner.getSelectedItemPosition()==8) {
                    degreeLayout.setVisibility(View.INVISIBLE);
                    radianLayout.setVisibility(View.VISIBLE);
                    resultLabel.setText("Radian");
                    calculate();
                } else {
                    degreeLayout.setVisibility(View.VISIBLE);
                    radianLayout.setVisibility(View.INVISIBLE);
                    resultLabel.setText("Result");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });

        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing the unit recomputes at once so the shown value matches the selected
                // unit; the inverse branches do not read this spinner.
                calculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });

        calculateButton.setOnClickListener(view -> {
            // The keyboard is hidden first so the result is not covered; the pressed button's
            // window token identifies the window whose input method is closed.
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            calculate();
        });

        return rootView;
    }

    // Rounds to ten decimal places. Math.floor keeps huge, infinite and NaN values, which the long
    // that Math.round returns cannot hold.
    private double roundDoubleValue(double value) {
        // Adding 0.5 before flooring rounds half up at the tenth decimal: 0.12345678904 becomes
        // 1234567890.4 + 0.5 = 1234567890.9, floors to 1234567890, and divides back to
        // 0.123456789.
        return Math.floor(value * 1E10 + 0.5) / 1E10;
    }

    /**
     * Empty input leaves the previous result text in place. Text that Double.parseDouble cannot
     * read, such as a lone minus sign or a lone dot, throws NumberFormatException and shows a
     * toast instead. parseDouble trims surrounding whitespace and also accepts forms such as 1e3,
     * NaN and Infinity.
     */
    public void calculate(){
        // In radian mode the number goes straight into Math's functions, which take radians.
        if (unitSpinner.getSelectedItem().toString().equals("RADIAN")) {
            if (functionSpinner.getSelectedItem().toString().equals("SIN")) {
                try {
                    // length() counts characters, so a field of only spaces passes this check,
                    // then parseDouble fails on the trimmed empty text and the catch shows the
                    // toast.
                    if (valueInput != null && valueInput.length() != 0){
                        resultView.setText(Double.toString(roundDoubleValue(Math.sin(Double.parseDouble(valueInput.getText().toString())))));
                    }

                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "Please enter data!", Toast.LENGTH_SHORT).show();
                }
            } else if (functionSpinner.getSelectedItem().toString().equals("COS")) {
                try {
                    if (valueInput != null && valueInput.length() != 0){
                        resultView.setText(Double.toString(roundDoubleValue(Math.cos(Double.parseDouble(valueInput.getText().toString())))));
                    }

                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "Please enter data!", Toast.LENGTH_SHORT).show();
                }
            } else if (functionSpinner.getSelectedItem().toString().equals("TAN")) {
                try {
                    if (valueInput != null && valueInput.length() != 0){
                        resultView.setText(Double.toString(roundDoubleValue(Math.tan(Double.parseDouble(valueInput.getText().toString())))));
                    }

                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "Please enter data!", Toast.LENGTH_SHORT).show();
                }
            } else if (functionSpinner.getSelectedItem().toString().equals("SEC")) {
                try {
                    if (valueInput != null && valueInput.length() != 0){
                        // Secant is the reciprocal of cosine; floating-point division by zero does
                        // not throw, so a zero cosine would give Infinity rather than an error.
                        resultView.setText(Double.toString(roundDoubleValue((1/(Math.cos(Double.parseDouble(valueInput.getText().toString())))))));
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "Please enter data!", Toast.LENGTH_SHORT).show();
                }
            } else if (functionSpinner.getSelectedItem().toString().equals("COSEC")) {
                try {
                    if (valueInput != null && valueInput.length() != 0){
                        // Input 0 gives sin 0 = 0, so 1/0.0 is Infinity; roundDoubleValue keeps it
                        // and the view shows Infinity with no toast.
                        resultView.setText(Double.toString(roundDoubleValue(1/(Math.sin(Double.parseDouble(valueInput.getText().toString()))))));
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "Please enter data!", Toast.LENGTH_SHORT).show();
                }
            } else if (functionSpinner.getSelectedItem().toString().equals("COT")) {
                try {
                    if (valueInput != null && valueInput.length() != 0){
                        resultView.setText(Double.toString(roundDoubleValue((1/(Math.tan(Double.parseDouble(valueInput.getText().toString())))))));
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "Please enter data!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (unitSpinner.getSelectedItem().toString().equals("DEGREE")) {
            // In degree mode Math.toRadians converts the input first, so 30 becomes about 0.5236
            // radians before the same functions run.
            if (functionSpinner.getSelectedItem().toString().equals("SIN")) {
                try {
                    if (valueInput != null && valueInput.length() != 0){
                        // For 30, Math.sin returns 0.49999999999999994, and the rounding turns
                        // that into 0.5 before display.
                        resultView.setText(Double.toString(roundDoubleValue(Math.sin(Math.toRadians(Double.parseDouble(valueInput.getText().toString()))))));
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "Please enter data!", Toast.LENGTH_SHORT).show();
                }
            } else if (functionSpinner.getSelectedItem().toString().equals("COS")) {
                try {
                    if (valueInput != null && valueInput.length() != 0){
                        resultView.setText(Double.toString(roundDoubleValue(Math.cos(Math.toRadians(Double.parseDouble(valueInput.getText().toString()))))));
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "Please enter data!", Toast.LENGTH_SHORT).show();
                }
            } else if (functionSpinner.getSelectedItem().toString().equals("TAN")) {
                try {
                    if (valueInput != null && valueInput.length() != 0){
                        resultView.setText(Double.toString(roundDoubleValue(Math.tan(Math.toRadians(Double.parseDouble(valueInput.getText().toString()))))));
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "Please enter data!", Toast.LENGTH_SHORT).show();
                }
            } else if (functionSpinner.getSelectedItem().toString().equals("SEC")) {
                try {
                    if (valueInput != null && valueInput.length() != 0){
                        // Math.toRadians(90) is not exactly pi/2, so its cosine is a tiny nonzero
                        // number and the secant shows a huge finite value, about 1.633E16, rather
                        // than Infinity.
                        resultView.setText(Double.toString(roundDoubleValue(1/(Math.cos(Math.toRadians(Double.parseDouble(valueInput.getText().toString())))))));
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "Please enter data!", Toast.LENGTH_SHORT).show();
                }
            } else if (functionSpinner.getSelectedItem().toString().equals("COSEC")) {
                try {
                    if (valueInput != null && valueInput.length() != 0){
                        resultView.setText(Double.toString(roundDoubleValue(1/(Math.sin(Math.toRadians(Double.parseDouble(valueInput.getText().toString())))))));
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "Please enter data!", Toast.LENGTH_SHORT).show();
                }
            } else if (functionSpinner.getSelectedItem().toString().equals("COT")) {
                try {
                    if (valueInput != null && valueInput.length() != 0){
                        resultView.setText(Double.toString(roundDoubleValue(1/(Math.tan(Math.toRadians(Double.parseDouble(valueInput.getText().toString())))))));
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "Please enter data!", Toast.LENGTH_SHORT).show();
                }
            }
        }


        //inverse trigonometry
        if (functionSpinner.getSelectedItem().toString().equals("ASIN")) {
            try {
                if (valueInput != null && valueInput.length() != 0){
                    // Math.asin returns radians in [-pi/2, pi/2]; input outside [-1, 1] gives NaN,
                    // which appears as NaN in both views without a toast.
                    double result = Math.asin(Double.parseDouble(valueInput.getText().toString()));
                    resultView.setText(Double.toString(roundDoubleValue(result)));
                    // Only the radian text is rounded; the degree text is the raw conversion, so
                    // it can carry extra trailing digits that the radian text cuts at ten places.
                    degreeResult.setText(Double.toString(Math.toDegrees(result)));
                }
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), "Please enter data!", Toast.LENGTH_SHORT).show();
            }
        } else if (functionSpinner.getSelectedItem().toString().equals("ACOS")) {
            try {
                if (valueInput != null && valueInput.length() != 0){
                    // Math.acos returns radians in [0, pi], so the degree view reads 0 to 180;
                    // out-of-range input again yields NaN.
                    double result = Math.acos(Double.parseDouble(valueInput.getText().toString()));
                    resultView.setText(Double.toString(roundDoubleValue(result)));
                    degreeResult.setText(Double.toString(Math.toDegrees(result)));
                }
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), "Please enter data!", Toast.LENGTH_SHORT).show();
            }
        } else if (functionSpinner.getSelectedItem().toString().equals("ATAN")) {
            try {
                if (valueInput != null && valueInput.length() != 0){
                    // Math.atan accepts any number, so no input in this branch yields NaN unless
                    // NaN itself is typed, and its result never exceeds pi/2 in magnitude.
                    double result = Math.atan(Double.parseDouble(valueInput.getText().toString()));//calculation
                    resultView.setText(Double.toString(roundDoubleValue(result)));//show answer on view
                    degreeResult.setText(Double.toString(Math.toDegrees(result)));//show answer on view
                }
            } catch (NumberFormatException e) {
                // This branch also logs the parse failure with its stack trace under the tag MYAPP
                // before the toast.
                Log.e("MYAPP", "exception", e);
                Toast.makeText(getContext(), "Please enter data!", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
