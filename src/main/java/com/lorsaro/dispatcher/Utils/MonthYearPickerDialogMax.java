/*
 * Shows a dialog with month and year number pickers and passes the choice to a
 * DatePickerDialog.OnDateSetListener with a null view and day 0. setListener must be called before
 * the dialog is shown, since it supplies the listener, the year bounds and a mode. Each year
 * change refills the month picker through FillMonthCalendar. Mode 1 drops months after the current
 * one when the top year is chosen, mode 2 drops months before it when the bottom year is chosen,
 * and the OK handler shifts a mode-2 position back to a month number.
 */
package com.lorsaro.dispatcher.Utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorsaro.dispatcher.R;

import java.util.Calendar;

public class MonthYearPickerDialogMax extends DialogFragment implements NumberPicker.OnValueChangeListener {

    /**
     * These are static, so the bounds given to setListener apply to every instance of this dialog,
     * not just the configured one.
     */
    public static int MAX_YEAR = 2032;
    public static int MAX_MIN = 2015;
    /**
     * Values 1 and 2 select the trimming modes in FillMonthCalendar; any other value shows all
     * twelve months.
     */
    int type = 0;
    /**
     * The last year given to FillMonthCalendar; the OK handler reads it to decide whether the
     * mode-2 offset applies.
     */
    int CurrentSelectedYear=0;
    private DatePickerDialog.OnDateSetListener listener;
    NumberPicker monthPicker;
    /**
     * Labels for the current month range; the array is replaced with one sized to each trimmed
     * range.
     */
    String[] monthNames = new String[12];

    public void setListener(DatePickerDialog.OnDateSetListener listener, int MAX_YEAR, int MAX_MIN, int type) {
        this.listener = listener;
        this.MAX_YEAR = MAX_YEAR;
        this.MAX_MIN = MAX_MIN;
        this.type = type;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        Calendar calendar = Calendar.getInstance();

        View dialog = inflater.inflate(R.layout.date_picker_dialog, null);
        monthPicker = (NumberPicker) dialog.findViewById(R.id.picker_month);

        final NumberPicker yearPicker = (NumberPicker) dialog.findViewById(R.id.picker_year);
        yearPicker.setOnValueChangedListener(this);


        // Setting the year picker's value in code does not fire onValueChange, so the month list
        // for the starting year is built here.
        FillMonthCalendar(Calendar.getInstance().get(Calendar.YEAR));

        int year = calendar.get(Calendar.YEAR);
        yearPicker.setMinValue(MAX_MIN);
        yearPicker.setMaxValue(MAX_YEAR);
        yearPicker.setValue(year);

        builder.setView(dialog)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (type == 2 && CurrentSelectedYear==MAX_MIN)
                        {

                            // Example: in March (MONTH 2) maxIndex is 13-3 = 10 and addInMonth is
                            // 2, so picker position 1, labelled Mar, is reported as month 3.
                            int maxIndex=13-(Calendar.getInstance().get(Calendar.MONTH)+1);
                            int addInMonth= 12-maxIndex;

                            listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue() + addInMonth, 0);

                        } else {
                            // Month values given to the listener are the picker's 1-based
                            // positions.
                            listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 0);
                        }

                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        MonthYearPickerDialogMax.this.getDialog().cancel();
                    }
                });
        return builder.create();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Fires when the user scrolls the year, rebuilding the month range for the new year.
        FillMonthCalendar(newVal);

    }

    void FillMonthCalendar(int newVal) {
        try {
            CurrentSelectedYear = newVal;
            if (type == 1 && newVal == MAX_YEAR) {
                // Example: in May (MONTH 4) the range is 1..5, labelled Jan..May, with May
                // preselected.
                monthNames = new String[Calendar.getInstance().get(Calendar.MONTH) + 1];
                int maxIndex= Calendar.getInstance().get(Calendar.MONTH) + 1;

                for (int i=0;i< maxIndex;i++)
                {
                    monthNames[i]=GetMonth(i);
                }

                // Labels are detached before the range changes, so the old array never has to
                // cover the new min..max span.
                monthPicker.setDisplayedValues(null);
                monthPicker.setMinValue(1);
                monthPicker.setMaxValue(Calendar.getInstance().get(Calendar.MONTH) + 1);
                monthPicker.setDisplayedValues(monthNames);
                monthPicker.setValue(Calendar.getInstance().get(Calendar.MONTH) + 1);

            } else if (type == 2 && newVal == MAX_MIN)
            {

                // Covers the current month through December; in March that is 13-3 = 10 entries,
                // Mar..Dec.
                monthNames = new String[13-(Calendar.getInstance().get(Calendar.MONTH)+1)];
                int maxIndex=13-(Calendar.getInstance().get(Calendar.MONTH)+1);
                int addInMonth= 12-maxIndex;

                for (int i=0;i< maxIndex;i++)
                {
                    monthNames[i]=GetMonth(addInMonth+i);
                }

                monthPicker.setDisplayedValues(null);
                monthPicker.setMinValue(1);
                monthPicker.setMaxValue(maxIndex);
                // No value is set here, so the picker keeps its earlier position within the new
                // range.
                monthPicker.setDisplayedValues(monthNames);

            }
            else {

                monthPicker.setDisplayedValues(null);
                monthPicker.setMinValue(1);
                monthPicker.setMaxValue(12);
                monthPicker.setDisplayedValues(new String[]{"Jan", "Feb","Mar", "Apr","May", "Jun",
                        "Jul", "Aug","Sep", "Oct","Nov", "Dec"});
                // All twelve months are shown, with the current month preselected.
                monthPicker.setValue(Calendar.getInstance().get(Calendar.MONTH) + 1);
            }
        }
        catch (Exception e)
        {
            // Any failure while refilling is only logged, and the picker stays as far as it had
            // been updated.
            Log.d("CheckCalender","CheckCalender:error "+e.toString());
        }
    }
    void AddMonth(int TotalDays)
    {

        for (int i=0;i<TotalDays;i++)
        {
            Log.d("CheckMonth","CheckMonth: "+GetMonth(i));
            monthNames[i] = GetMonth(i);
        }
    }

    /**
     * Maps a 0-based index to a short month label; an index outside 0..11 yields an empty string.
     */
    String GetMonth(int i)
    {
        String monthName = "";
        switch (i)
        {
            case 0:
                monthName = "Jan";
                break;
            case 1:
                monthName = "Feb";
                break;
            case 2:
                monthName = "Mar";
                break;
            case 3:
                monthName = "Apr";
                break;
            case 4:
                monthName = "May";
                break;
            case 5:
                monthName = "Jun";
                break;
            case 6:
                monthName = "Jul";
                break;
            case 7:
                monthName = "Aug";
                break;
            case 8:
                monthName = "Sep";
                break;
            case 9:
                monthName = "Oct";
                break;
            case 10:
                monthName = "Nov";
                break;
            case 11:
                monthName = "Dec";
                break;
        }
        return monthName;
    }
}
