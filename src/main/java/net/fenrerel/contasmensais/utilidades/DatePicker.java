/*
 * Shows a date picker that starts on today and writes the chosen date into the hosting activity's
 * tvData text view as day-month-year text. The dialog reports the chosen date back to this
 * fragment, which formats it and updates the view.
 */
package net.fenrerel.contasmensais.utilidades;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.fenrerel.contasmensais.R;

public class DatePicker extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        // Calendar months are zero-based, matching what DatePickerDialog expects.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
        final Calendar c = Calendar.getInstance();
        // The zero-based month from the picker goes straight into Calendar, so month index 2
        // formats as "03"; the time of day is left as now but the pattern ignores it.
        c.set(year, month, day);

        SimpleDateFormat formatador = new SimpleDateFormat("dd-MM-yyyy");
        String data = formatador.format(c.getTime());

        // Requires the hosting activity's layout to contain tvData.
        TextView textView = getActivity().findViewById(R.id.tvData);
        textView.setText(data);

    }
}
