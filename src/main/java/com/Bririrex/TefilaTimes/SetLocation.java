/*
 * Lets the user either enter a city name or choose the current location, then returns the choice
 * to the calling activity as result extras and finishes. The city field is prefilled from the
 * LocationKey preference, but nothing here writes that preference back. A caller reads CityName,
 * UseCurrenLocation and UseCustomTimeZone from the returned Intent.
 */
package com.Bririrex.TefilaTimes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

public class SetLocation extends Activity {
	
	private Button btnGetLocation ;
	private Button btnFromDefualt ;
	private EditText CityName;
	private RadioButton UseCustomTime;
	private String sCity = "";
	
	public String getsCity() {
		return sCity;
	}	
	
	@Override 
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);

		 setContentView(R.layout.frmlocation); 
		 
		 CityName =(EditText)findViewById(R.id.txtNameCity);
		 btnGetLocation = (Button)findViewById(R.id.btnGetZmanim);
		 btnFromDefualt = (Button)findViewById(R.id.btnGetDefualt);
		 UseCustomTime = (RadioButton)findViewById(R.id.UseCustomTimeZone);
		 SharedPreferences Prefernces = PreferenceManager
	                .getDefaultSharedPreferences(this);		 
		 CityName.setText(Prefernces.getString(getResources().getString(R.string.LocationKey), ""));
		 
		 btnGetLocation.setOnClickListener(new View.OnClickListener() {
			@Override
		      public void onClick(View v) {
		         // Sends the typed city, current location off and the radio button's state. These
		         // key spellings must match exactly what the caller reads.
		         Bundle Vals = new Bundle();				 
				 Vals.putString("CityName", CityName.getText().toString());
			     Vals.putBoolean("UseCurrenLocation", false);
			     Vals.putBoolean("UseCustomTimeZone", UseCustomTime.isChecked());
			     Intent mIntent = new Intent();
			     mIntent.putExtras(Vals);
			     setResult(RESULT_OK, mIntent);
			     finish();

		      }

		 });				 		

		 btnFromDefualt.setOnClickListener(new View.OnClickListener() {
			@Override
		      public void onClick(View v) {
		         // Only the location flag is sent, and CityName and UseCustomTimeZone are absent,
		         // so a caller must not rely on them for this choice.
		         Bundle Vals = new Bundle();				 
			     Vals.putBoolean("UseCurrenLocation", true);
			     Intent mIntent = new Intent();
			     mIntent.putExtras(Vals);
			     setResult(RESULT_OK, mIntent);
			     finish();

		      }

		 });				 		

		 CityName.setOnEditorActionListener(
			    new EditText.OnEditorActionListener() {
			        @Override
			        public boolean onEditorAction(TextView v, int actionId,
			                KeyEvent event) {
			            // Pressing Enter as a key event reuses the city button's path. Actions
			            // with a null event do nothing but are still consumed by returning true.
			            if ((event != null)
			                    && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			                btnGetLocation.performClick();
			            }

			            return (true);
			        }
			    });		
		 
	}
}
