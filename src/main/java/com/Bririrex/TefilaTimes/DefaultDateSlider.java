package com.Bririrex.TefilaTimes;

import android.content.Context;

import java.util.Calendar;

/**
 * The date slider used by TefilaTimes: day, month and year, starting on the given date.
 */
public class DefaultDateSlider extends DateSlider {

	/**
	 * Adds nothing to DateSlider; all behaviour comes from the superclass.
	 */
	public DefaultDateSlider(Context context, OnDateSetListener l, Calendar initialDate) {
		super(context, l, initialDate);
	}
}
