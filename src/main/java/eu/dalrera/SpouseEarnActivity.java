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

import tax.calc.Taxpayer;
import app.ui.TextFieldUtil;

/**
 * A DalreRa activity to enter the spouse's tax relevant information.
 * Shows a plain notice instead when no spouse is recorded.
 */
public class SpouseEarnActivity extends Activity {
	/**
	 * Fields are reassigned in onCreate and onResume; taxModel is fetched again in onResume and
	 * onPause rather than kept from onCreate.
	 */
	DalreRaApplication app;
	Taxpayer taxModel;
	Resources resources;
	
	// Whether the spouse input layout is currently shown; it is shown for marital status 1 only
	boolean hasSpouse;
	/**
	 * SpouseSpinnerListener ignores selections within 500 ms of this time. Moving this assignment
	 * before the layout is set would let the spinners' first selection blank the pension field.
	 */
	long lastResumeMillis; // Used to keep the pension spinner from clearing data on initial display. Is set in onCreate & onResume
	// UI interface items
	EditText incomeEdit;
	EditText otherIncomeEdit;
	EditText pensionEdit;
	EditText expensesEdit;
	EditText creditsAdjustEdit;
	CheckBox ageThresholdBox;
	CheckBox medCardBox;
	Spinner percentPensionSpinner;
	Spinner employmentSectorSpinner;
	TextView  pensionLabel;
	Button otherIncomeHelpButton;
	Button expensesHelpButton;
	Button creditsAdjustHelpButton;
	
	/**
	 * Populate the Activity UI items with TaxPayer values
	 */
	void loadFields() {
		TextFieldUtil.setNumericText(taxModel.getSpouseIncome(),incomeEdit);
		TextFieldUtil.setNumericText(taxModel.getSpouseOtherIncome(),otherIncomeEdit);
		// A rate of 0 is shown as an empty field, not as "0.0".
		float pension = taxModel.getSpousePension(); // Using this multiple times
		pensionEdit.setText(String.valueOf(pension));
		// Show a blank field rather than 0
        if (0==pension){
        	pensionEdit.setText("");
        }
		TextFieldUtil.setNumericText(taxModel.getSpouseExpenses(),expensesEdit);
		TextFieldUtil.setNumericText(taxModel.getSpouseCredits(),creditsAdjustEdit);
		ageThresholdBox.setChecked(taxModel.isSpouseAgeThreshold());
		medCardBox.setChecked(taxModel.isSpouseMedCard());
		employmentSectorSpinner.setSelection(taxModel.getSpouseEmploymentSector());
		// The pension items are shown only for employment sector position 0, the same rule
		// SpouseSpinnerListener mode 0 applies.
		setPensionVisible(0==taxModel.getSpouseEmploymentSector());
		percentPensionSpinner.setSelection(taxModel.getSpousePercentPensionChoice());
		// Set the initial pension amount, either as a percentage of income or as an amount
		if (0==percentPensionSpinner.getSelectedItemPosition()) {
			taxModel.setSpousePensionAmount(TextFieldUtil.readFloat(incomeEdit) * TextFieldUtil.readFloat(pensionEdit) / 100f);	
		} else {
			taxModel.setSpousePensionAmount(TextFieldUtil.readFloat(pensionEdit));}
	}

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the resources, then load the DalreRa data model
        resources = this.getResources();
        app=(DalreRaApplication)getApplication();
  		app.loadTaxData();
		taxModel = app.getTaxData();
		// Depending on whether spouse exists we get the right view and populate variables from TaxPayer model data
		if (taxModel.getMaritalStatus() == 1){
			hasSpouse= true;
			// bindViews must come first, since loadFields and bindHelpButtons use the views it
			// finds.
			bindViews();
			loadFields();
			bindHelpButtons();
		} else {
			hasSpouse = false;
			// No Spouse, see earn_no_spouse_layout.xml for the text
			setContentView(R.layout.earn_no_spouse_layout);
		}
		// Only after we set the display do we record the time that helps us avoid unwanted updates
		lastResumeMillis = System.currentTimeMillis();
    }

	/**
	 * Refresh the display, taking into account any change in whether a spouse exists.
	 */
	protected void onResume() {
		super.onResume();		
		// Update tax data in the activity
        taxModel= app.getTaxData(); 
		if (taxModel.getMaritalStatus() == 1){
			// Spouse exists so dual income UI
			if (!hasSpouse){
				// Change in spouse status has arisen, so rebind the views and reload the data
		        bindViews();
		        loadFields();
				hasSpouse = true;
				bindHelpButtons();
			}
		} else {
			// No Spouse, a single view, purely text
			setContentView(R.layout.earn_no_spouse_layout);
			hasSpouse = false;
		}
		// Only after we set the display do we record the time that helps us avoid unwanted updates
		lastResumeMillis = System.currentTimeMillis();
	}

	/**
	 * Show or hide the pension items and record the choice in the model
	 * @param flag true to show the pension items
	 */
	final void setPensionVisible(boolean flag){
		if (flag){
			pensionLabel.setVisibility(View.VISIBLE);
			pensionEdit.setVisibility(View.VISIBLE);
			percentPensionSpinner.setVisibility(View.VISIBLE);}
		else { 
			pensionEdit.setVisibility(View.GONE);
			percentPensionSpinner.setVisibility(View.GONE);
			pensionLabel.setVisibility(View.GONE);
		}
		// Hiding the pension items also sets the model's spouse pension flag, so this changes
		// calculation input and not only the display.
		taxModel.setSpousePensionApplicable(flag);
	}
	
	/**
	 * Set the layout, bind the view elements and set up the spinners
	 */
	public void bindViews(){
		// Setting the layout replaces every view. All fields are found again and the spinners get
		// new adapters and listeners.
		setContentView(R.layout.earn_layout);
        TextView incomeLabel = (TextView) findViewById(R.id.incomeLabel); // To be set for Spouse specific
        incomeEdit = (EditText) findViewById(R.id.incomeEditText);
        otherIncomeEdit = (EditText) findViewById(R.id.otherIncomeEditText);
        pensionEdit = (EditText) findViewById(R.id.pensionEditText);
        expensesEdit = (EditText) findViewById(R.id.expensesEditText);
        creditsAdjustEdit = (EditText) findViewById(R.id.creditsAdjustEditText);
        ageThresholdBox = (CheckBox) findViewById(R.id.ageThresholdCheckBox);
        medCardBox = (CheckBox) findViewById(R.id.medCardcheckBox);
        employmentSectorSpinner = (Spinner) findViewById(R.id.employmentSectorChoice);
        percentPensionSpinner = (Spinner) findViewById(R.id.percentPensionChoice);
        otherIncomeHelpButton = (Button)findViewById(R.id.otherIncomeHelpButton);
        expensesHelpButton = (Button)findViewById(R.id.expensesHelpButton);
        creditsAdjustHelpButton = (Button)findViewById(R.id.creditsAdjustHelpButton);
        pensionLabel = (TextView) findViewById(R.id.pensionLabel);
        // Spinners filled from arrays of values declared in resources
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, 
				R.array.employmentSectorChoiceArray, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		employmentSectorSpinner.setAdapter(adapter);
		// Mode 0 toggles the pension items and mode 1 handles the percent-or-amount choice.
		employmentSectorSpinner.setOnItemSelectedListener(new SpouseSpinnerListener(this,0));		
		ArrayAdapter<CharSequence>  adapter2 = ArrayAdapter.createFromResource(this, 
				R.array.percentPensionChoiceArray, android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		percentPensionSpinner.setAdapter(adapter2);
		percentPensionSpinner.setOnItemSelectedListener(new SpouseSpinnerListener(this,1));		
		// SPOUSE use
		incomeLabel.setText(resources.getString(R.string.spouseIncomeLabel));
	}
	/**
	 * Save relevant activity fields to the TaxPayer model
	 */
	void saveFields() {
	    // Benefit in kind is reset to 0 on every save.
	    taxModel.setSpouseBenefitInKind(0);
		taxModel.setSpouseIncome(TextFieldUtil.readFloat(incomeEdit));
		taxModel.setSpouseOtherIncome(TextFieldUtil.readFloat(otherIncomeEdit));
		taxModel.setSpousePension(TextFieldUtil.readFloat(pensionEdit));
		taxModel.setSpouseExpenses(TextFieldUtil.readFloat(expensesEdit));
		taxModel.setSpouseCredits(TextFieldUtil.readFloat(creditsAdjustEdit));
		taxModel.setSpouseAgeThreshold(ageThresholdBox.isChecked());
		taxModel.setSpouseMedCard(medCardBox.isChecked());
		taxModel.setSpouseEmploymentSector(employmentSectorSpinner.getSelectedItemPosition());
		taxModel.setSpousePercentPensionChoice(percentPensionSpinner.getSelectedItemPosition());
		// Pension amount based on percent or cash
		if (0==percentPensionSpinner.getSelectedItemPosition()) {
			taxModel.setSpousePensionAmount(TextFieldUtil.readFloat(incomeEdit) * TextFieldUtil.readFloat(pensionEdit) / 100f);	
		} else {
			taxModel.setSpousePensionAmount(TextFieldUtil.readFloat(pensionEdit));}
	}

	/**
	 * Show the appropriate Help for the selected button.
	 */
	void bindHelpButtons() {
		
		otherIncomeHelpButton.setOnClickListener(new SpouseHelpClickListener(this,0));
		expensesHelpButton.setOnClickListener(new SpouseHelpClickListener(this,1));
		creditsAdjustHelpButton.setOnClickListener(new SpouseHelpClickListener(this,2));
	}
	 
	/**
	 * The clear item is added to menu group 0, the group onPrepareOptionsMenu shows or hides.
	 */
	private static final int MENU_CLEAR = Menu.FIRST;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_CLEAR, 0, resources.getString(R.string.spouseMenuClearFields))
	        .setIcon(R.drawable.ic_menu_clear_fields);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case (MENU_CLEAR ) : {
				// Clearing inflates a fresh, empty layout and saves it, which overwrites the
				// spouse values in the model.
				bindViews();
				taxModel = app.getTaxData();
				saveFields();
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	// To persist data as necessary
	@Override
	protected void onPause() {
		super.onPause();
        taxModel= app.getTaxData();
        // Fields are saved only with a spouse recorded. Otherwise the spouse views are not bound.
        if (taxModel.getMaritalStatus() == 1){
        	saveFields();
        	app.saveTaxData();}
}

	  	@Override
	  	public boolean onPrepareOptionsMenu(Menu menu) {
	  		// Show the menu items only when a spouse is recorded
	  		if (taxModel.getMaritalStatus() == 1){
	  			  // 0 is the group id
  				menu.setGroupVisible(0,  true);
	  		} else {
	  			menu.setGroupVisible(0,  false);
	  		};
	  		return super.onPrepareOptionsMenu(menu);
	  	}
}
