/*
 * Form for household details: a children checkbox plus marital-status and property-value spinners.
 * onCreate rereads the saved data and fills the widgets from it. onPause copies the widgets back
 * into the application's shared Taxpayer and saves it to the file. The options menu has one About
 * entry, created with id 1 and matched by that id when it is chosen.
 */
package eu.dalrera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import tax.calc.Taxpayer;

public class LifeStyleActivity extends Activity{
	
	DalreRaApplication app;
	Taxpayer taxData;
	CheckBox  childrenCheckbox;
	Spinner maritalStatusSpinner,propertyValueSpinner;
	Resources resources;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resources=getResources();
		app = (DalreRaApplication) getApplication() ;
		// Replaces the shared object with the copy on disk. The status is ignored, so on failure
		// the object set up earlier stays.
		app.loadTaxData();
		taxData = app.getTaxData();

		setContentView(R.layout.lifestyle_layout);
		maritalStatusSpinner = (Spinner) findViewById(R.id.maritalStatusChoice);
		propertyValueSpinner = (Spinner) findViewById(R.id.propertyValueChoice);

		// Spinner positions are what gets stored, so reordering these resource arrays changes the
		// meaning of values already saved.
		ArrayAdapter<CharSequence> maritalStatusAdapter = ArrayAdapter
				.createFromResource(this, R.array.maritalStatusChoiceArray,
						android.R.layout.simple_spinner_item);
		maritalStatusAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		maritalStatusSpinner.setAdapter(maritalStatusAdapter);
		maritalStatusSpinner
				.setOnItemSelectedListener(new LifeStyleSpinnerListener(this,
						0));
		
		ArrayAdapter<CharSequence> propertyValueAdapter = ArrayAdapter
				.createFromResource(this, R.array.propertyValueChoiceArray,
						android.R.layout.simple_spinner_item);
		propertyValueAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		propertyValueSpinner.setAdapter(propertyValueAdapter);
		propertyValueSpinner
				.setOnItemSelectedListener(new LifeStyleSpinnerListener(this,
						1));
		
		
		childrenCheckbox = (CheckBox) findViewById(R.id.childrenCheckbox);
		childrenCheckbox.setOnClickListener(new EarnClickListener(this));
		childrenCheckbox.setChecked(taxData.hasChildren());
		// The saved ints are used directly as spinner positions.
		maritalStatusSpinner.setSelection(taxData.getMaritalStatus());
		propertyValueSpinner.setSelection(taxData.getPropertyValue());
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:

			// The About dialog takes its strings from the application's resources. Its OK button
			// gets EmptyDialogClickListener with code 0.
			Resources rb = app.getResources();
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle(rb.getString(R.string.app_name));
			alertDialog.setIcon(R.drawable.ic_launcher);
			alertDialog.setMessage(rb.getString(R.string.about_app));
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
					rb.getString(R.string.okButtonText),
					new EmptyDialogClickListener(app, 0));
			alertDialog.show();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Fetched again because another tab's loadTaxData may have replaced the shared object
		// since onCreate. Writing into an old reference would not reach the file.
		taxData = app.getTaxData();
		taxData.setChildren(childrenCheckbox.isChecked());
		taxData.setMaritalStatus(maritalStatusSpinner.getSelectedItemPosition());
		taxData.setPropertyValue(propertyValueSpinner.getSelectedItemPosition());
		// Saving on every pause rewrites the file whenever this screen loses focus.
		app.saveTaxData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// create the about menu alternative
		MenuItem menuAbout = menu.add(0, 1, 0,
				resources.getString(R.string.menu_about));
		menuAbout.setIcon(R.drawable.ic_menu_about);

		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Keeps the field pointing at the current shared object, which another tab may have
		// replaced.
		taxData = app.getTaxData();
	}

}
