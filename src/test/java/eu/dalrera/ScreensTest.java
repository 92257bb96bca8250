/*
 * Drives each screen through the activity lifecycle and checks what reaches the Taxpayer held by
 * DalreRaApplication. Screens start from the intent their tab carries, and widgets are set
 * directly through the activities' fields. Pause is where the earnings screens write their fields,
 * while resume or a new start reads them back. Spinner changes only take effect once the main
 * looper runs its queued work. Dialogs, toasts and started intents are read through Robolectric
 * shadows, and the last tests cover the saved file's load results and FileActivity's text.
 */
package eu.dalrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tax.calc.Taxpayer;

/** Each screen's job, its activity started from DalreRaMain's tab intent as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Robolectric gives each test a new application, so the held taxpayer and the saved file start
	 * fresh for every test.
	 */
	private final DalreRaApplication app = (DalreRaApplication) RuntimeEnvironment.getApplication();

	/**
	 * Builds a whole DalreRaMain on each call so the activity gets exactly the intent its tab spec
	 * holds, then runs it through create, start and resume.
	 */
	private static <T extends Activity> ActivityController<T> tab(Class<T> cls, String tag) {
		DalreRaMain main = Robolectric.buildActivity(DalreRaMain.class).setup().get();
		Intent intent = shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/**
	 * Spinner selections deliver their listener callbacks as posted work; running the main
	 * looper's queue makes them happen before the asserts.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void lifestyleRecordsChoicesAndShowsAbout() {
		LifeStyleActivity a = tab(LifeStyleActivity.class, "lifeStyle").get();
		// Spinner positions are stored as they are: 1 for marital status, 3 for property value.
		a.maritalStatusSpinner.setSelection(1);
		a.propertyValueSpinner.setSelection(3);
		a.childrenCheckbox.performClick();
		idle();
		Taxpayer t = app.getTaxData();
		assertEquals(1, t.getMaritalStatus());
		assertEquals(3, t.getPropertyValue());
		assertTrue(t.hasChildren());

		// On this screen menu item id 1 opens the about dialog.
		shadowOf(a).clickMenuItem(1);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.app_name), shadowOf(about).getTitle().toString());
		assertEquals(app.getString(R.string.about_app), shadowOf(about).getMessage().toString());
	}

	@Test
	public void ownEarningsTakePensionAsPercentOrAmount() {
		ActivityController<SelfEarnActivity> c = tab(SelfEarnActivity.class, "earnSelf");
		SelfEarnActivity a = c.get();
		a.incomeEditText.setText("40000");
		a.pensionEditText.setText("5");
		a.expensesEditText.setText("300");
		a.ageThresholdCheckBox.setChecked(true);
		// The asserts follow pause, where the screen writes its fields into the taxpayer; with the
		// percent choice, 5 becomes an amount of the income.
		c.pause();
		Taxpayer t = app.getTaxData();
		assertEquals(40000, t.getIncome(), 0);
		assertEquals(300, t.getExpenses(), 0);
		assertTrue(t.isAgeThreshold());
		assertEquals(2000, t.getPensionAmount(), 0); // 40000 * 5 / 100

		c.resume();
		a.pensionEditText.setText("1500");
		// Position 1 switches the pension field to a euro amount and swaps its hint; the 1500 set
		// just before is stored as an amount.
		a.percentPensionSpinner.setSelection(1);
		idle();
		assertEquals(app.getString(R.string.pensionHintTextEU), a.pensionEditText.getHint().toString());
		c.pause();
		assertEquals(1500, app.getTaxData().getPensionAmount(), 0);

		// past the first half second a change of choice blanks the value and says so
		c.resume();
		// Moving startTime back a second makes the screen count as past its first half second
		// without a real wait.
		a.startTime -= 1000;
		a.percentPensionSpinner.setSelection(0);
		idle();
		assertEquals("", a.pensionEditText.getText().toString());
		assertEquals("%/\u20ac - enter new value", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void publicSectorHidesThePensionFields() {
		SelfEarnActivity a = tab(SelfEarnActivity.class, "earnSelf").get();
		a.employmentSectorSpinner.setSelection(1);
		idle();
		// Choosing the public sector hides both the pension field and its label and marks the
		// pension as not applicable.
		assertEquals(View.GONE, a.pensionEditText.getVisibility());
		assertEquals(View.GONE, a.pensionLabel.getVisibility());
		assertFalse(app.getTaxData().isPensionApplicable());
	}

	@Test
	public void helpButtonShowsTextAndOpensTheHelpPage() {
		SelfEarnActivity a = tab(SelfEarnActivity.class, "earnSelf").get();
		a.expensesHelpButton.performClick();
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.helpExpensesText), shadowOf(help).getMessage().toString());
		// The neutral button is the one that leaves for the help page.
		help.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		Intent web = shadowOf(app).getNextStartedActivity();
		// The browser intent's data is the help page root with this field's anchor after "#".
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(app.getString(R.string.helpURLroot) + "#" + app.getString(R.string.helpExpensesAnchor),
				web.getDataString());
	}

	@Test
	public void clearFieldsEmptiesTheFormAndTheData() {
		SelfEarnActivity a = tab(SelfEarnActivity.class, "earnSelf").get();
		a.incomeEditText.setText("40000");
		// On this screen menu item id 1 clears the form, and the income in the data drops to 0
		// with it.
		shadowOf(a).clickMenuItem(1);
		assertEquals("", a.incomeEditText.getText().toString());
		assertEquals(0, app.getTaxData().getIncome(), 0);
	}

	@Test
	public void spouseTabShowsNoticeUntilMarriedThenItsOwnForm() {
		ActivityController<SpouseEarnActivity> c = tab(SpouseEarnActivity.class, "earnSpouse");
		SpouseEarnActivity a = c.get();
		// While the taxpayer is single the tab shows no income field, so the lookup finds nothing.
		assertNull(a.findViewById(R.id.incomeEditText));

		c.pause();
		// Setting marital status 1 between pause and resume is enough for the tab to show its
		// spouse form on resume.
		app.getTaxData().setMaritalStatus(1);
		c.resume();
		assertEquals(app.getString(R.string.spouseIncomeLabel), text(a, R.id.incomeLabel));
		a.incomeEdit.setText("30000");
		a.ageThresholdBox.setChecked(true);
		c.pause();
		Taxpayer t = app.getTaxData();
		assertEquals(30000, t.getSpouseIncome(), 0);
		assertTrue(t.isSpouseAgeThreshold());
		// The spouse's age flag is stored apart from the taxpayer's own.
		assertFalse(t.isAgeThreshold());
	}

	@Test
	public void taxTabShowsBothYearsForWhatWasEntered() {
		ActivityController<SelfEarnActivity> self = tab(SelfEarnActivity.class, "earnSelf");
		self.get().incomeEditText.setText("50000");
		self.pause();
		// The tax tab reads the income saved when the earnings tab paused.
		TaxResultActivity a = tab(TaxResultActivity.class, "tax").get();
		assertEquals("2024", text(a, R.id.selectedYearSummaryColumnTextView));
		assertEquals("2023", text(a, R.id.compareYearSummaryColumnTextView));
		// Figures are whole numbers with thousands separators; the first column is 2024 and the
		// compare column 2023, matching net taxes of 7850 and 8450.
		assertEquals("50,000", text(a, R.id.grossPayResultTextView));
		assertEquals("7,850", text(a, R.id.taxesResultTextView));
		assertEquals("8,450", text(a, R.id.taxesResultCompareTextView));
		assertEquals("38,845", text(a, R.id.netTakeHomePayResultTextView));
		assertEquals("38,053", text(a, R.id.netTakeHomePayResultCompareTextView));
		// The monthly gap is the yearly one over twelve: 792 / 12 = 66.
		assertEquals("66", text(a, R.id.netTakeHomePayResultCompareMonthlyTextView)); // 792 a year more
	}

	@Test
	public void eachTabSavesOnPauseAndReadsBackOnANewStart() {
		ActivityController<LifeStyleActivity> life = tab(LifeStyleActivity.class, "lifeStyle");
		life.get().maritalStatusSpinner.setSelection(1);
		life.pause();
		ActivityController<SelfEarnActivity> self = tab(SelfEarnActivity.class, "earnSelf");
		self.get().incomeEditText.setText("40000");
		self.get().pensionEditText.setText("5");
		self.pause();
		ActivityController<SpouseEarnActivity> spouse = tab(SpouseEarnActivity.class, "earnSpouse");
		spouse.get().incomeEdit.setText("30000");
		spouse.pause();

		Taxpayer before = app.getTaxData();
		assertEquals(1, tab(LifeStyleActivity.class, "lifeStyle").get().maritalStatusSpinner.getSelectedItemPosition());
		// Starting the tabs again replaced the held taxpayer with one read back from what the
		// pauses saved.
		assertNotSame(before, app.getTaxData());
		SelfEarnActivity selfAgain = tab(SelfEarnActivity.class, "earnSelf").get();
		idle();
		assertEquals("40000", selfAgain.incomeEditText.getText().toString());
		// The pension comes back as "5.0", the float form of the 5 entered.
		assertEquals("5.0", selfAgain.pensionEditText.getText().toString());
		assertEquals("30000", tab(SpouseEarnActivity.class, "earnSpouse").get().incomeEdit.getText().toString());
	}

	@Test
	public void loadTaxDataTellsLoadedMissingAndUnreadable() throws Exception {
		Taxpayer fresh = app.getTaxData();
		// With no file yet the result is 1, and the held taxpayer stays the same object.
		assertEquals(1, app.loadTaxData());
		assertSame(fresh, app.getTaxData());
		app.saveTaxData();
		// After a save the result is 0, and a taxpayer read from the file takes the place of the
		// held one.
		assertEquals(0, app.loadTaxData());
		assertNotSame(fresh, app.getTaxData());
		// An empty file under the same name gives 2.
		new FileOutputStream(app.getFileStreamPath("user_file")).close();
		assertEquals(2, app.loadTaxData());

		// A file holding a String rather than a taxpayer returns 0 and leaves the held taxpayer in
		// place.
		try (ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput("user_file", 0))) {
			out.writeObject("not a taxpayer");
		}
		Taxpayer kept = app.getTaxData();
		assertEquals(0, app.loadTaxData());
		assertSame(kept, app.getTaxData());
	}

	@Test
	public void fileActivityShowsItsText() {
		// FileActivity is started on its own, not through a tab, and its content view is a single
		// TextView.
		FileActivity a = Robolectric.buildActivity(FileActivity.class).setup().get();
		TextView view = (TextView) shadowOf(a).getContentView();
		assertEquals("This is the file tab, Tempvar: 0\nAnd local var: 2", view.getText().toString());
	}
}
