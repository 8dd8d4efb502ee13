/*
 * Opens a date picker for a form field on the required-information activity. Each click builds a
 * new DatePickerDialog from the year, month and day held in b(activity), stores it in activity.o,
 * sets its title, shows it unless the activity is finishing, and registers a window-attach
 * listener on its decor view. When a date is picked, it is written into the EditText as yyyy-MM-dd
 * and saved back into b(activity), so the next click opens on that date.
 */
package app.draratix.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;

import com.draratix.android.sdk.activity.DraraTixRequiredInformationActivity;

import app.draratix.model.data.DialogTitleSource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Open a DatePicker dialog for user to choose date
 *
 * @param dateInput date input field
 */
public final class DatePickerClickListener implements View.OnClickListener {
    public final DraraTixRequiredInformationActivity activity;
    public final EditText dateInput;
    public final DialogTitleSource titleSource;

    public DatePickerClickListener(DraraTixRequiredInformationActivity activity, EditText dateInput, DialogTitleSource titleSource) {
        this.activity = activity;
        this.dateInput = dateInput;
        this.titleSource = titleSource;
    }

    @Override
    public final void onClick(View it) {
        // The date-set callback is wrapped by DraraTixRequiredInformationActivity.b.b.a. That same
        // wrapper is passed both to the dialog and, further down, to DialogWindowAttachListener.
        DraraTixRequiredInformationActivity.b dateSetListener = DraraTixRequiredInformationActivity.b.b.a(new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker picker, int yearOfDialog, int monthOfDialog, int dayOfMonthOfDialog) {
                // Locale.US fixes the digits and separators whatever the device locale. The month
                // from DatePicker is zero-based, so month index 0 comes out as 01 once it has gone
                // through a(activity).
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                // Clearing the object returned by a(activity) before set drops values left over
                // from earlier use, so getTime depends only on the three picked values.
                DraraTixRequiredInformationActivity.a(activity).clear();
                DraraTixRequiredInformationActivity.a(activity).set(yearOfDialog, monthOfDialog, dayOfMonthOfDialog);
                Date dateTime = DraraTixRequiredInformationActivity.a(activity).getTime();
                dateInput.setText(simpleDateFormat.format(dateTime));

                // Saving the picked values seeds the next dialog built by this listener with the
                // same date.
                DraraTixRequiredInformationActivity.b(activity).a = yearOfDialog;
                DraraTixRequiredInformationActivity.b(activity).b = monthOfDialog;
                DraraTixRequiredInformationActivity.b(activity).c = dayOfMonthOfDialog;
            }
        });

        DraraTixRequiredInformationActivity singleDateDialog = activity;
        // A new dialog replaces activity.o on every click. Its initial year, month and day come
        // from b(activity), in the same zero-based month form that onDateSet stores.
        singleDateDialog.o =
                new DatePickerDialog(singleDateDialog, dateSetListener,
                        DraraTixRequiredInformationActivity.b(singleDateDialog).a,
                        DraraTixRequiredInformationActivity.b(singleDateDialog).b,
                        DraraTixRequiredInformationActivity.b(singleDateDialog).c);

        DatePickerDialog singleDateDialog2 = activity.o;
        if (singleDateDialog2 == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            singleDateDialog2.setTitle(titleSource.a());

            // show is skipped while the activity is finishing, but the title above and the attach
            // listener below are still applied to the dialog.
            if (!activity.isFinishing()) {
                DatePickerDialog datePickerDialog = activity.o;
                if (datePickerDialog == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                datePickerDialog.show();
            }

            Dialog dialog = activity.o;
            if (dialog == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                Window window = dialog.getWindow();
                if (window == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(window, "dialog.window!!");
                View decorView = window.getDecorView();
                Intrinsics.checkExpressionValueIsNotNull(decorView, "dialog.window!!\n        .decorView");
                // The listener is attached to the dialog window's decor view and receives the same
                // wrapped date-set callback that the dialog uses.
                decorView.getViewTreeObserver().addOnWindowAttachListener(new DialogWindowAttachListener(dateSetListener));
            }
        }
    }
}
