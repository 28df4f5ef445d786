/*
 * Opens a 24-hour time picker set to the current time and, when a time is chosen, writes it as
 * "HH:mm" into the tvHora TextView of the activity hosting the fragment.
 */
package net.fenrerel.contasmensais.utilidades;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.fenrerel.contasmensais.R;

public class TimerPicker extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default time in the picker
        final Calendar c = Calendar.getInstance();

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // The last argument asks for the 24-hour layout, which matches the HH pattern used below.
        return new TimePickerDialog(getActivity(), this, hour, minute, true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only hour and minute change; the date and seconds of now stay, but the pattern prints
        // none of them.
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);

        // the bill screens split this text on ":" into hour and minute
        SimpleDateFormat formatador = new SimpleDateFormat("HH:mm");
        // HH and mm pad to two digits, so hour 9 and minute 5 give "09:05".
        String hora = formatador.format(c.getTime());

        // The host activity's layout must contain tvHora, or the lookup yields null.
        TextView textView = getActivity().findViewById(R.id.tvHora);
        textView.setText(hora);
    }
}
