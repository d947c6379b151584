package com.Bririrex.TefilaTimes;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Dialog for choosing a date with three pickers: day, month and year.
 * OK hands the chosen date to the listener and closes; Cancel only closes.
 */
public class DateSlider extends Dialog {

	/** Called when the user confirms a date */
	public static interface OnDateSetListener {
		void onDateSet(DateSlider view, Calendar selectedDate);
	}

	static final int MIN_YEAR = 1900;
	static final int MAX_YEAR = 2100;

	private final OnDateSetListener onDateSetListener;
	private final NumberPicker dayPicker;
	private final NumberPicker monthPicker;
	private final NumberPicker yearPicker;
	private final TextView titleText;

	public DateSlider(Context context, OnDateSetListener l, Calendar initialDate) {
		super(context);
		onDateSetListener = l;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dateslider);

		titleText = (TextView) findViewById(R.id.dateSliderTitleText);
		titleText.setText(context.getString(R.string.dateSliderTitle));

		int year = initialDate.get(Calendar.YEAR);

		dayPicker = new NumberPicker(context);
		monthPicker = new NumberPicker(context);
		yearPicker = new NumberPicker(context);

		monthPicker.setMinValue(0);
		monthPicker.setMaxValue(11);
		// getShortMonths returns 13 entries, the last one empty; only 12 fit the picker's 0 to 11
		// range.
		monthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));

		// The year range always holds the starting year.
		yearPicker.setMinValue(Math.min(MIN_YEAR, year));
		yearPicker.setMaxValue(Math.max(MAX_YEAR, year));
		// Without this the wheel would wrap from the last year round to the first.
		yearPicker.setWrapSelectorWheel(false);

		// The maximum depends on the month and is set by updateDays.
		dayPicker.setMinValue(1);

		// Day, month, year from left to right.
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		row.addView(dayPicker, lp);
		// Each child needs its own LayoutParams, so lp is copied.
		row.addView(monthPicker, new LinearLayout.LayoutParams(lp));
		row.addView(yearPicker, new LinearLayout.LayoutParams(lp));

		// The row sits between the title and the buttons.
		LinearLayout main = (LinearLayout) findViewById(R.id.dateSliderMainLayout);
		// Index 1 puts the row after the title, the layout's first child.
		main.addView(row, 1, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// The pickers start on the given date.
		yearPicker.setValue(year);
		// Year and month must be set before updateDays, and updateDays before the day: setValue
		// clamps to the range, so 31 would be cut while the maximum still fits a shorter month.
		monthPicker.setValue(initialDate.get(Calendar.MONTH));
		updateDays();
		dayPicker.setValue(initialDate.get(Calendar.DAY_OF_MONTH));

		NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDays();
				// Once a picker moves, the title shows the chosen date, e.g. "March 5, 2024", in
				// place of the fixed title text.
				titleText.setText(DateFormat.getDateInstance(DateFormat.LONG).format(getTime().getTime()));
			}
		};
		dayPicker.setOnValueChangedListener(changed);
		monthPicker.setOnValueChangedListener(changed);
		yearPicker.setOnValueChangedListener(changed);

		Button okButton = (Button) findViewById(R.id.dateSliderOkButton);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDateSetListener.onDateSet(DateSlider.this, getTime());
				dismiss();
			}
		});

		Button cancelButton = (Button) findViewById(R.id.dateSliderCancelButton);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * The date the pickers show, at midnight; a day past the end of the month is taken as
	 * the month's last day.
	 */
	private Calendar getTime() {
		Calendar c = Calendar.getInstance();
		// Clearing drops the current time of day, so only year, month and day remain.
		c.clear();
		c.set(yearPicker.getValue(), monthPicker.getValue(), 1);
		int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		// For example, day 31 with February 2023 gives 28 February.
		c.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), max));
		return c;
	}

	/** Fits the day picker to the length of the chosen month */
	private void updateDays() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(yearPicker.getValue(), monthPicker.getValue(), 1);
		dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}
}
