/*
 * Form for the user's own earnings: income, other income, pension, expenses and credit
 * adjustments, two checkboxes, and employment-sector and pension-type spinners. onCreate rereads
 * the saved data, builds the views and fills them. onPause copies every field back through
 * saveFields and saves the file. The pension widgets appear only for employment sector 0. When the
 * pension is entered as a percentage, the amount is worked out from income. A clear-fields menu
 * entry rebuilds the layout and stores what the fresh views hold.
 */
package eu.dalrera;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.TextFieldUtil;
import tax.calc.Taxpayer;

public class SelfEarnActivity extends Activity {



	/**
	 * Points at the application's shared Taxpayer. It is fetched again in onResume, in onPause and
	 * before clearing, since loadTaxData can replace that object.
	 */
	Taxpayer taxData;
	DalreRaApplication app;
	Resources resources;
	// main UI elements
	EditText incomeEditText, otherIncomeEditText, pensionEditText,
			expensesEditText, creditsEditText;
	CheckBox ageThresholdCheckBox, medCardCheckBox;
	Spinner percentPensionSpinner, employmentSectorSpinner;
	TextView pensionLabel;
	Button otherIncomeHelpButton, expensesHelpButton, creditsHelpButton;
	long startTime;

	@Override
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		resources = getResources();
		app = (DalreRaApplication) getApplication();
		// Reloads the shared object from disk; the returned status is ignored.
		app.loadTaxData();

		taxData = app.getTaxData();

		initViews();

		TextFieldUtil.setNumericText(taxData.getIncome(), incomeEditText);
		TextFieldUtil.setNumericText(taxData.getOtherIncome(),
				otherIncomeEditText);
		float pension = taxData.getPension();
		// String.valueOf turns 5 into text like "5.0"; a zero pension is shown as an empty field
		// instead.
		pensionEditText.setText(String.valueOf(pension));
		if (0 == pension)
			pensionEditText.setText("");
		TextFieldUtil.setNumericText(taxData.getExpenses(), expensesEditText);
		TextFieldUtil.setNumericText(taxData.getCredits(), creditsEditText);
		ageThresholdCheckBox.setChecked(taxData.isAgeThreshold());
		medCardCheckBox.setChecked(taxData.isMedCard());
		employmentSectorSpinner.setSelection(taxData.getEmploymentSector());
		// Sector position 0 is the one where a pension applies.
		boolean isPension = taxData.getEmploymentSector() == 0;
		setPensionVisible(isPension);

		percentPensionSpinner.setSelection(taxData.getPercentPensionChoice());
		startTime = System.currentTimeMillis();

		// Each help button gets its own index: 0 for other income, 1 for expenses, 2 for credits.
		otherIncomeHelpButton.setOnClickListener(new EarnClickListener(this,
				0));
		expensesHelpButton.setOnClickListener(new EarnClickListener(this,
				1));
		creditsHelpButton.setOnClickListener(new EarnClickListener(this,
				2));
	}

	/**
	 * Inflates the layout, finds every widget and attaches the spinner adapters and listeners. The
	 * clear menu calls it again, which swaps in fresh views and drops what was typed in the old
	 * ones.
	 */
	private void initViews() {
		setContentView(R.layout.earn_layout);

		incomeEditText = (EditText) findViewById(R.id.incomeEditText);
		otherIncomeEditText = (EditText) findViewById(R.id.otherIncomeEditText);
		pensionEditText = (EditText) findViewById(R.id.pensionEditText);
		expensesEditText = (EditText) findViewById(R.id.expensesEditText);
		creditsEditText = (EditText) findViewById(R.id.creditsAdjustEditText);

		ageThresholdCheckBox = (CheckBox) findViewById(R.id.ageThresholdCheckBox);
		medCardCheckBox = (CheckBox) findViewById(R.id.medCardcheckBox);
		employmentSectorSpinner = (Spinner) findViewById(R.id.employmentSectorChoice);
		percentPensionSpinner = (Spinner) findViewById(R.id.percentPensionChoice);

		otherIncomeHelpButton = (Button) findViewById(R.id.otherIncomeHelpButton);
		expensesHelpButton = (Button) findViewById(R.id.expensesHelpButton);
		creditsHelpButton = (Button) findViewById(R.id.creditsAdjustHelpButton);

		pensionLabel = (TextView) findViewById(R.id.pensionLabel);

		// The spinner positions index into these resource arrays, and those positions are what
		// Taxpayer stores.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.employmentSectorChoiceArray,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		employmentSectorSpinner.setAdapter(adapter);
		employmentSectorSpinner
				.setOnItemSelectedListener(new SelfEarnSpinnerListener(this,
						0));

		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
				this, R.array.percentPensionChoiceArray,
				android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		percentPensionSpinner.setAdapter(adapter2);
		percentPensionSpinner
				.setOnItemSelectedListener(new SelfEarnSpinnerListener(this,
						1));
	}

	/**
	 * Shows or hides the pension label, field and pension-type spinner together, and records in
	 * taxData whether a pension applies. GONE also removes their space from the layout.
	 */
	final void setPensionVisible(boolean isPension) {
		if (isPension) {
			pensionLabel.setVisibility(View.VISIBLE);
			pensionEditText.setVisibility(View.VISIBLE);
			percentPensionSpinner.setVisibility(View.VISIBLE);
			taxData.setPensionApplicable(true);
		} else {
			pensionEditText.setVisibility(View.GONE);
			percentPensionSpinner.setVisibility(View.GONE);
			pensionLabel.setVisibility(View.GONE);
			taxData.setPensionApplicable(false);
		}
	}

	/**
	 * Copies every form field into taxData, which must be the current shared object. Benefit in kind
	 * is reset to 0 on every save.
	 */
	void saveFields() {

		taxData.setBenefitInKind(0);
		taxData.setIncome(TextFieldUtil.readFloat(incomeEditText));
		taxData.setOtherIncome(TextFieldUtil.readFloat(otherIncomeEditText));
		// The pension entry is stored as typed, alongside the amount derived below.
		taxData.setPension(TextFieldUtil.readFloat(pensionEditText));
		taxData.setExpenses(TextFieldUtil.readFloat(expensesEditText));
		taxData.setCredits(TextFieldUtil.readFloat(creditsEditText));
		taxData.setAgeThreshold(ageThresholdCheckBox.isChecked());
		taxData.setMedCard(medCardCheckBox.isChecked());
		taxData.setEmploymentSector(employmentSectorSpinner
				.getSelectedItemPosition());
		taxData.setPercentPensionChoice(percentPensionSpinner
				.getSelectedItemPosition());
		// the first choice treats the pension field as a percentage of income
		if (percentPensionSpinner
				.getSelectedItemPosition() == 0) {
			// For example, income 40000 with 5 in the pension field gives 40000 * 5 / 100 = 2000.
			float deduct = TextFieldUtil.readFloat(incomeEditText)
					* TextFieldUtil.readFloat(pensionEditText) / 100;
			taxData.setPensionAmount(deduct);
		}

		else
			taxData.setPensionAmount(TextFieldUtil.readFloat(pensionEditText));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem menuClearFields = menu.add(0, 1, 0, resources
				.getString(R.string.selfMenuClearFields));
		menuClearFields.setIcon(R.drawable.ic_menu_clear_fields);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			// Fresh views replace the filled ones. saveFields then writes their contents over the
			// shared data, so the stored values become whatever the new views hold.
			initViews();
			taxData =  app.getTaxData();
			saveFields();

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Fetched again so that saveFields writes into the same object saveTaxData serializes.
		taxData = app.getTaxData();
		saveFields();
		app.saveTaxData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		taxData =  app.getTaxData();
		startTime = System.currentTimeMillis();
	}

}
