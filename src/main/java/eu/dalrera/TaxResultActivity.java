/*
 * Runs the tax calculation for the stored taxpayer under two rule sets and shows them side by side
 * in a fixed table layout. onCreate binds the views, shades alternate rows, loads the taxpayer
 * from the application and calls updateResults, and onResume fetches the application's current
 * taxpayer again and recalculates. updateResults builds two calculators, fills the selected-year
 * column from one and the compare column from the other. For take home pay, the annual compare
 * cell shows the second year's own figure, while the monthly, fortnightly and weekly compare cells
 * show the difference between the two years.
 */
package eu.dalrera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import tax.calc.TaxCalculator;
import tax.calc.TaxRule;
import tax.calc.TaxSummary;
import tax.calc.Taxpayer;

import java.text.DecimalFormat;

/**
 * A DalreRa activity to show the tax calculation results
 * Shows the calculation for one tax year next to that of a second year.
 * Values displayed as annual, monthly, fortnightly and weekly 
 *
 */
public class TaxResultActivity extends Activity {
	/**
	 * Set in onCreate and used again by onResume, so onResume depends on onCreate having run
	 * first.
	 */
	DalreRaApplication app;
	TaxRule currentYearCalc;
	Taxpayer taxModel;
	TaxRule compareYearCalc;
	/**
	 * Reused for both calculations, so after updateResults returns it holds the compare year's
	 * result.
	 */
	TaxSummary taxResult; // Holder to contain the latest calculated values
	// Views that we need to set after a recalculation
	TextView selectedYearColumnView;
	TextView grossPayResultView;
	TextView deductionsInfoView;
	TextView deductionsResultView;
	TextView incomeLevyResultView;
	TextView PRSIHLInfoView;
	TextView PRSILHResulView;
	TextView taxesResultView;
	TextView netTakeHomePayInfoView;
	TextView netTakeHomePayResultView;
	TextView netTakeHomePayResultMonthlyView;
	TextView netTakeHomePayResultCompareMonthlyView;
	TextView netTakeHomePayInfoFortnightlyView;
	TextView netTakeHomePayResultFortnightlyView;
	TextView netTakeHomePayResultCompareFortnightlyView;
	TextView netTakeHomePayResultWeeklyView;
	TextView netTakeHomePayResultCompareWeeklyView;

	/**
	 * Annual take home pay of the compare year itself, unlike the compare monthly, fortnightly and
	 * weekly views, which hold differences.
	 */
	TextView netTakeHomePayResultCompareView;
	TextView compareYearColumnView;
	TextView grossPayResultCompareView;
	TextView deductionsResultCompareView;
	TextView incomeLevyResultCompareView;
	TextView PRSILHResultCompareView;
	TextView taxesResultCompareView;

	/**
	 * Update display for the selected year and for the compared year, including the difference in take home pay.
	 */
	private void updateResults() {
		// Neither pattern has a decimal part, so every figure is rounded to a whole amount by
		// DecimalFormat's default half-even rounding, e.g. 31000 / 12 = 2583.33 shows as "2,583".
		DecimalFormat dfields = new DecimalFormat("#,###");
		DecimalFormat dcurrency = new DecimalFormat("#,###");

		// New calculators are built on every update, so nothing from a previous calculation is
		// carried over.
		currentYearCalc = new TaxCalculator(1);
		compareYearCalc = new TaxCalculator(0);
		taxResult = currentYearCalc.calculateTax(this.taxModel);
		selectedYearColumnView.setText(this.currentYearCalc.getYearLabel());
		// Fill labels with values from TaxResult
		grossPayResultView.setText(dcurrency.format(taxResult.totalIncome()));
		// The deductions row shows total deductions and the levy added together.
		deductionsResultView.setText(dfields.format(taxResult.totalDeductions() 
						+ taxResult.getLevy()));
		// Self and spouse USC are summed into one row.
		incomeLevyResultView.setText(dfields.format(taxResult.getSelfUsc()
				 + taxResult.getSpouseUsc()));
		PRSILHResulView.setText(dfields.format(taxResult.getPropertyTax()));
		taxesResultView.setText(
				dfields.format(taxResult.getNetTax()));
		netTakeHomePayResultView.setText(dcurrency.format(taxResult.getResidual()));
		// Periods use 12, 26 and 52 per year, e.g. a residual of 26000 shows 2,167 monthly, 1,000
		// fortnightly and 500 weekly.
		netTakeHomePayResultMonthlyView.setText(dcurrency.format(taxResult.getResidual() / 12f));
		netTakeHomePayResultFortnightlyView.setText(dcurrency.format(taxResult.getResidual() / 26f));
		netTakeHomePayResultWeeklyView.setText(dcurrency.format(taxResult.getResidual() / 52f));
		// Repeat for the compared year
		float residual = taxResult.getResidual();
		// The selected year's residual must be saved first, because this overwrites taxResult with
		// the compare year's result.
		taxResult = compareYearCalc.calculateTax(this.taxModel);
		compareYearColumnView.setText(compareYearCalc.getYearLabel());
		// Fill labels with values from TaxResult	
		grossPayResultCompareView.setText(dcurrency.format(taxResult.totalIncome()));
		deductionsResultCompareView.setText(dfields.format(taxResult.totalDeductions() + taxResult.getLevy()));
		incomeLevyResultCompareView.setText(dfields.format(taxResult.getSelfUsc()
				 + taxResult.getSpouseUsc()));
		PRSILHResultCompareView.setText(dfields.format(taxResult.getPropertyTax()));
		taxesResultCompareView.setText(
				dfields.format(taxResult.getNetTax()));
		netTakeHomePayResultCompareView.setText(dcurrency.format(taxResult.getResidual()));
		// Difference in take home pay between the two years
		residual = residual - taxResult.getResidual();
		// These cells show the selected year's residual minus the compare year's, e.g. 26000 -
		// 24700 = 1300 shows 108 monthly, 50 fortnightly and 25 weekly; the value is negative when
		// the compare year leaves more take home pay.
		netTakeHomePayResultCompareMonthlyView.setText(dcurrency.format(residual / 12f));
		netTakeHomePayResultCompareFortnightlyView.setText(dcurrency.format(residual / 26f));
		netTakeHomePayResultCompareWeeklyView.setText(dcurrency.format(residual / 52f));
			
		// The soft keyboard is hidden through the window token of a view on this screen, on every
		// update, including those from onResume.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(selectedYearColumnView.getWindowToken(), 0);
}

	/**
	 * Bind the views, load the model
	 * and display the results.
	 *  */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or the lookups find no views.
		setContentView(R.layout.tax_result_layout);

		selectedYearColumnView = (TextView) findViewById(R.id.selectedYearSummaryColumnTextView);
		grossPayResultView = (TextView) findViewById(R.id.grossPayResultTextView);
		deductionsResultView = (TextView) findViewById(R.id.deductionsResultTextView);
		incomeLevyResultView = (TextView) findViewById(R.id.incomeLevyResultTextView);
		PRSILHResulView = (TextView) findViewById(R.id.PRSILHResulTextView);
		taxesResultView = (TextView) findViewById(R.id.taxesResultTextView);
		netTakeHomePayResultView = (TextView) findViewById(R.id.netTakeHomePayResultTextView);
		netTakeHomePayResultMonthlyView = (TextView) findViewById(R.id.netTakeHomePayResultMonthlyTextView);
		netTakeHomePayResultCompareMonthlyView = (TextView) findViewById(R.id.netTakeHomePayResultCompareMonthlyTextView);
		netTakeHomePayResultFortnightlyView = (TextView) findViewById(R.id.netTakeHomePayResultFortnightlyTextView);
		netTakeHomePayResultCompareFortnightlyView = (TextView) findViewById(R.id.netTakeHomePayResultCompareFortnightlyTextView);
		netTakeHomePayResultWeeklyView = (TextView) findViewById(R.id.netTakeHomePayResultWeeklyTextView);
		netTakeHomePayResultCompareWeeklyView = (TextView) findViewById(R.id.netTakeHomePayResultCompareWeeklyTextView);
		//
		compareYearColumnView = (TextView) findViewById(R.id.compareYearSummaryColumnTextView);
		grossPayResultCompareView = (TextView) findViewById(R.id.grossPayResultCompareTextView);
		deductionsResultCompareView = (TextView) findViewById(R.id.deductionsResultCompareTextView);
		incomeLevyResultCompareView = (TextView) findViewById(R.id.incomeLevyResultCompareTextView);
		PRSILHResultCompareView = (TextView) findViewById(R.id.PRSILHResultCompareTextView);
		taxesResultCompareView = (TextView) findViewById(R.id.taxesResultCompareTextView);
		netTakeHomePayResultCompareView = (TextView) findViewById(R.id.netTakeHomePayResultCompareTextView);
		deductionsInfoView = (TextView) findViewById(R.id.deductionsInfoTextView);
		PRSIHLInfoView = (TextView) findViewById(R.id.PRSIHLInfoTextView);
		netTakeHomePayInfoView = (TextView) findViewById(R.id.netTakeHomePayInfoTextView);
		netTakeHomePayInfoFortnightlyView = (TextView) findViewById(R.id.netTakeHomePayInfoFortnightlyTextView);
		//
		// Shade alternate rows
		deductionsInfoView.setBackgroundColor(Color.LTGRAY);
		deductionsResultView.setBackgroundColor(Color.LTGRAY);
		deductionsResultCompareView.setBackgroundColor(Color.LTGRAY);
		PRSIHLInfoView.setBackgroundColor(Color.LTGRAY);
		PRSILHResulView.setBackgroundColor(Color.LTGRAY);
		PRSILHResultCompareView.setBackgroundColor(Color.LTGRAY);
		netTakeHomePayInfoView.setBackgroundColor(Color.LTGRAY);
		netTakeHomePayResultView.setBackgroundColor(Color.LTGRAY);
		netTakeHomePayResultCompareView.setBackgroundColor(Color.LTGRAY);
		netTakeHomePayInfoFortnightlyView.setBackgroundColor(Color.LTGRAY);
		netTakeHomePayResultFortnightlyView.setBackgroundColor(Color.LTGRAY);
		netTakeHomePayResultCompareFortnightlyView.setBackgroundColor(Color.LTGRAY);
		
		// Load model with the data that drives the calculation
		app = (DalreRaApplication)getApplication();
		// The saved data is loaded into the application before it is read, and taxModel must be
		// set before updateResults, which passes it to both calculators.
		app.loadTaxData();
		taxModel = app.getTaxData();
		// Now we update the display according to the data source.
		updateResults();
	}
	
	/**
	 * Reload the model and refresh the display.
	 */
	@Override
    protected void onResume()
  {
  	// onResume also runs straight after onCreate, so the first display is calculated twice.
  	super.onResume();
  	// Unlike onCreate, this does not call loadTaxData, so it shows the in-memory taxpayer data
  	// held by the application, including changes that other screens have made to it.
  	this.taxModel = this.app.getTaxData();  //get the latest user data
  	updateResults();
  }
}
