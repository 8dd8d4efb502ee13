// Stand-in for the draratix ad SDK's form screen for required user information
// (com.draratix.android.sdk.activity.DraraTixRequiredInformationActivity; the SDK is not served),
// with the members the app's listeners call under the names they call: a(activity) the calendar of
// the chosen date, b(activity) the date the picker opens on, a(activity, items, view) a chooser of
// items for a field, o the open date picker, b a date-set listener that lets go of its delegate.
package com.draratix.android.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

public class DraraTixRequiredInformationActivity extends Activity {
    public DatePickerDialog o;
    private final Calendar calendar = Calendar.getInstance();
    private final PickerDate pickerDate = new PickerDate();

    public static final class PickerDate {
        public int a = 2000;
        public int b = 0;
        public int c = 1;
    }

    public static final class b implements DatePickerDialog.OnDateSetListener {
        public static final Factory b = new Factory();
        private DatePickerDialog.OnDateSetListener delegate;

        private b(DatePickerDialog.OnDateSetListener delegate) {
            this.delegate = delegate;
        }

        public static final class Factory {
            public b a(DatePickerDialog.OnDateSetListener delegate) {
                return new b(delegate);
            }
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            if (delegate != null) delegate.onDateSet(view, year, month, dayOfMonth);
        }

        public void release() {
            delegate = null;
        }
    }

    public static Calendar a(DraraTixRequiredInformationActivity activity) {
        return activity.calendar;
    }

    public static PickerDate b(DraraTixRequiredInformationActivity activity) {
        return activity.pickerDate;
    }

    /** A chooser of the items; the chosen one goes in the clicked field. */
    public static void a(DraraTixRequiredInformationActivity activity, List items, View field) {
        final CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        new AlertDialog.Builder(activity).setItems(labels, (dialog, which) -> {
            if (field instanceof TextView) ((TextView) field).setText(labels[which]);
        }).show();
    }
}
