package eu.dalrera;

import android.view.View;

/**
 * Handles the help buttons of the earnings screen and the children checkbox of the lifestyle screen.
 *
 */
class EarnClickListener implements View.OnClickListener {
	/**
	 * This holds either activity type. The mode decides which cast is used.
	 */
	final Object activity;
	public final int mode;
	/**
	 * Modes 0 to 2 must only come through this constructor, or the casts in onClick fail.
	 */
	public EarnClickListener(SelfEarnActivity rActivity,int ourMode) {
		// mode selects which help text to show
		mode = ourMode; 
		activity = rActivity;
	}
	public EarnClickListener(LifeStyleActivity rActivity) {
		// mode 3 handles the children checkbox
		mode = 3; 
		activity = rActivity;
	}

 	public void onClick(View view) {
				switch (mode) {
					case 0: ((SelfEarnActivity)activity).app.showHelpDialog(
							R.string.helpIncomeAnchor, 
							((SelfEarnActivity)
									activity),
									R.string.helpIncomeText); break;

					case 1: ((SelfEarnActivity)activity).app.showHelpDialog(
							R.string.helpExpensesAnchor, 
							((SelfEarnActivity)
									activity),
									R.string.helpExpensesText); break;
					case 2:  ((SelfEarnActivity)activity).app.showHelpDialog(
							R.string.helpCreditsAdjustAnchor, 
							((SelfEarnActivity)
									activity),
									R.string.helpcreditsAdjustText); break;
					// Any mode other than 0 to 2 assumes a LifeStyleActivity.
					default: { // Case 3 = checkbox
							((LifeStyleActivity) activity).taxData.setChildren(((LifeStyleActivity) activity).childrenCheckbox.isChecked());	
					}
					break;
			}
 	 }
 }
