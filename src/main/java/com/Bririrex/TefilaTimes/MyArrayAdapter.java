/*
 * Builds one list row per string, styled from shared preferences. Each getView inflates rowlayout,
 * sets the text and adds a calendar icon to date rows. It then picks typeface, alignment and text
 * size from the language and font-size preferences.
 */
package com.Bririrex.TefilaTimes;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

public class MyArrayAdapter extends ArrayAdapter<String> {
	private final Activity context;
	private final List<String> names;
	public MyArrayAdapter(Activity context, List<String> names) {
		super(context, R.layout.rowlayout, names);
		this.context = context;
		this.names = names;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = context.getLayoutInflater();

		View rowView = inflater.inflate(R.layout.rowlayout, null, true);
		TextView label = (TextView) rowView.findViewById(R.id.label);
		
		String s = names.get(position);
		label.setText(s, TextView.BufferType.SPANNABLE);
		
		// Matching is by substring, so any row containing either the English or Hebrew date title
		// gets the icon, and other rows are left as inflated.
		if ((names.get(position).contains(context.getString(R.string.DateTitle))) || (names.get(position).contains(context.getString(R.string.DateTitleHebrew)))) {
			ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);
			imageView.setImageResource(R.drawable.calendar_icon);
		}
 		
		SharedPreferences Prefernces = PreferenceManager
				.getDefaultSharedPreferences(context);
		
		boolean bHebrewLanguagePhone = false;
		// Compares the device's display-language name in both its Hebrew and English spelling.
		if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("עברית") ||
				Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("hebrew"))
			bHebrewLanguagePhone = true;
		
		// A missing language preference counts as English. English on a Hebrew device gives the
		// Hebrew font aligned right, and English otherwise aligns left. Any other stored value
		// gives the Hebrew font aligned right.
		int nCompare = Prefernces.getString(context.getString(R.string.languageKey),
				"English").compareTo("English");
		if (nCompare == 0) {
			if (bHebrewLanguagePhone) {
				Typeface typefaceHebrew = Typeface.createFromAsset(
						context.getAssets(), "mike_hebrew_regular_v33.ttf");
				label.setTypeface(typefaceHebrew);
				label.setGravity(Gravity.RIGHT);
			} else
				label.setGravity(Gravity.LEFT);
		} else {
			Typeface typefaceHebrew = Typeface.createFromAsset(
					context.getAssets(), "mike_hebrew_regular_v33.ttf");
			label.setTypeface(typefaceHebrew);
			label.setGravity(Gravity.RIGHT);
		}

		// The size is stored as a string with default 20, and setTextSize applies it in scaled
		// pixels. A non-numeric stored value makes parseInt throw.
		int nSize = Integer.parseInt(Prefernces.getString(
				context.getString(R.string.FontSizeKey), "20"));
		label.setTextSize(nSize);
		
		return rowView;
	}
}
