package eu.dalrera;

import android.view.View;

/**
 * Handles display of the appropriate Help text depending on the Button pressed
 *
 */
class SpouseHelpClickListener implements View.OnClickListener {
	final SpouseEarnActivity activity;
	public final int mode;
	public SpouseHelpClickListener(SpouseEarnActivity rActivity,int ourMode) {
		// mode is set up to differentiate the buttons etc
		mode = ourMode; 
		activity = rActivity;
	}
  	/**
  	 * The anchor and the text resource passed for each button are a matching pair.
  	 */
  	public void onClick(View view) {
				switch (mode) {
					case 0: activity.app.showHelpDialog(
							R.string.helpIncomeAnchor, activity,
							R.string.helpIncomeText); break;
					case 1: activity.app.showHelpDialog(
							R.string.helpExpensesAnchor, activity,
							R.string.helpExpensesText); break;
					// Any mode other than 0 or 1 shows the credits adjust help.
					default: activity.app.showHelpDialog(
							R.string.helpCreditsAdjustAnchor, activity,
							R.string.helpcreditsAdjustText); break;
			}
  }
}
