/*
 * Wraps a platform DatePicker in an AlertDialog and converts between Persian and civil dates at
 * both ends. A preset PersianDate is converted to civil, read back from its formatted text and
 * pushed into the picker. On OK, the picker's civil day is converted back to Persian and passed to
 * the listener. The setters take effect only when onCreateDialog, or for land onStart, next runs.
 */
package com.evlevio.smarthome.viewer.ui.persiancalendar.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.CivilDate;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;

/**
 * Date picker that reports the picked day as a Persian date; setSelectedDate presets the day.
 * In landscape (setLand) the dialog spans the screen width.
 */
public class PersianCaldroidDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(PersianCaldroidDialog dialog, PersianDate persianDate);
    }

    private OnDateSetListener listener;
    private PersianDate selectedDate;
    private boolean uiType;
    private boolean land;

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    public void setSelectedDate(PersianDate date) {
        this.selectedDate = date;
    }

    public void setUiType(boolean uiType) {
        this.uiType = uiType;
    }

    public void setLand(boolean land) {
        this.land = land;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePicker picker = new DatePicker(requireContext());
        // uiType turns the picker's calendar view on or off.
        picker.setCalendarViewShown(uiType);
        if (selectedDate != null) {
            // The split pieces are read in order as year, 1-based month and day.
            String[] ymd = DateConverter.persianToCivil(selectedDate).getFormatDate().split("-");
            try {
                // DatePicker months are 0-based, hence the minus one: civil month 3 goes in as 2.
                picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
            } catch (RuntimeException ignored) {
                // an unreadable preset leaves today selected
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, (d, w) -> dismiss())
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // With no listener set, OK just closes the dialog and the picked day is not
                    // reported.
                    if (listener != null) {
                        // getMonth() is 0-based, so one is added back before the CivilDate is
                        // built.
                        PersianDate date = DateConverter.civilToPersian(
                                new CivilDate(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
                        listener.onDateSet(this, date);
                    }
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart, after the dialog exists, and is guarded because getDialog() or its
        // window can be null. The width becomes MATCH_PARENT while the height stays wrapped.
        if (land && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
