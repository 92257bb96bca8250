/*
 * Checks the figures TaxCalculator puts into a TaxSummary for taxpayers built by small helpers,
 * and checks TaxSummary's band arithmetic on a TaxBand directly. Each case sets only the fields it
 * tests on a new Taxpayer. The expected numbers are traced from rates and bands in the comments
 * beside them.
 */
package tax.calc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Figures worked out by hand from the rates in TaxCalculator; 2023 is year index 0, 2024 index 1. */
public class TaxCalculatorTest {

	/**
	 * Floats are compared to within one cent.
	 */
	private static final float D = 0.01f;

	private static Taxpayer single(float pay) {
		Taxpayer t = new Taxpayer();
		t.setIncome(pay);
		return t;
	}

	/**
	 * Marital status 1 is the married case, where the spouse's income changes the band and
	 * credits.
	 */
	private static Taxpayer married(float pay, float spousePay) {
		Taxpayer t = single(pay);
		t.setMaritalStatus(1);
		t.setSpouseIncome(spousePay);
		return t;
	}

	private static TaxSummary y2023(Taxpayer t) {
		return new TaxCalculator(0).calculateTax(t);
	}

	@Test
	public void singleFiguresDifferBetweenTheTwoYears() {
		TaxSummary s = y2023(single(50000));
		assertEquals("2023", new TaxCalculator(0).getYearLabel());
		assertEquals(12000, s.getIncomeTax(), D); // 40000 at 20% + 10000 at 40%
		assertEquals(8450, s.getNetTax(), D); // less 1775 + 1775
		assertEquals(1496.70, s.getSelfUsc(), D); // 60.06 + 218.26 + 27075 at 4.5%
		// PRSI is 4% of the whole 50000.
		assertEquals(2000, s.getPrsi(), D);
		// Income less net tax, USC and PRSI: 50000 - 8450 - 1496.70 - 2000 = 38053.30, within D.
		assertEquals(38053.31, s.getResidual(), D);

		s = new TaxCalculator(1).calculateTax(single(50000));
		assertEquals("2024", new TaxCalculator(1).getYearLabel());
		assertEquals(11600, s.getIncomeTax(), D); // 42000 at 20% + 8000 at 40%
		assertEquals(7850, s.getNetTax(), D); // less 1875 + 1875
		assertEquals(1304.62, s.getSelfUsc(), D); // 60.06 + 274.96 + 24240 at 4%
		// 50000 - 7850 - 1304.62 - 2000.
		assertEquals(38845.38, s.getResidual(), D);
	}

	@Test
	public void marriedBandGrowsWithSpouseIncomeAndSpouseCreditsAreLimited() {
		Taxpayer t = married(60000, 8000);
		t.setChildren(true);
		TaxSummary s = y2023(t);
		assertEquals(68000, s.totalIncome(), D);
		// band 80000 - (31000 - 8000) = 57000: 57000 at 20% + 11000 at 40%
		assertEquals(15800, s.getIncomeTax(), D);
		// 3550 + 1775 + spouse 20% of 8000 = 1600 + carer 1700 - (8000 - 7200) / 2 = 1300
		assertEquals(8225, s.totalCredits(), D);
		assertEquals(7575, s.getNetTax(), D);
		assertEquals(0, s.getSpouseUsc(), D);
		assertEquals(2400, s.getPrsi(), D); // the spouse's 8000 is under the PRSI threshold
		// 68000 - 7575 - 2400 PRSI - 1946.70 USC on the taxpayer's 60000 (60.06 + 218.26 + 37075
		// at 4.5%).
		assertEquals(56078.31, s.getResidual(), D);

		// 31000 or more keeps the full 80000 band; the spouse credit is whole above 8875
		s = y2023(married(60000, 40000));
		assertEquals(80000 * 0.2f + 20000 * 0.4f, s.getIncomeTax(), D);
		assertEquals(3550 + 1775 + 1775, s.totalCredits(), D);

		// spouse not working: full home carer credit; a spouse aged 65 adds the age credit
		t = married(60000, 0);
		t.setChildren(true);
		t.setSpouseAgeThreshold(true);
		// The total is 7515; with no spouse income the home carer credit is not reduced.
		assertEquals(3550 + 1775 + 1700 + 490, y2023(t).totalCredits(), D);
	}

	@Test
	public void singleParentGetsWiderBandAndCreditWidowedOnlyTheBand() {
		Taxpayer t = single(50000);
		t.setChildren(true);
		TaxSummary s = y2023(t);
		assertEquals(11200, s.getIncomeTax(), D); // 44000 at 20% + 6000 at 40%
		assertEquals(3550 + 1775, s.totalCredits(), D);

		t.setMaritalStatus(2);
		s = y2023(t);
		assertEquals(11200, s.getIncomeTax(), D);
		assertEquals(3550, s.totalCredits(), D);
	}

	@Test
	public void agedAreExemptUpToTheCutOffThenTaxedInFullAndCreditsStopAtTheTax() {
		Taxpayer t = single(18000);
		t.setAgeThreshold(true);
		assertEquals(0, y2023(t).getIncomeTax(), D);

		t.setIncome(18001);
		TaxSummary s = y2023(t);
		assertEquals(3600.2, s.getIncomeTax(), D); // the whole income, not the excess
		// A single taxpayer aged 65 adds an age credit of 245.
		assertEquals(3550 + 245, s.totalCredits(), D);
		assertEquals(0, s.getNetTax(), D); // credits above the tax give nothing back
		// The 179.84 is USC alone, 60.06 + 5989 at 2%, since the income is under the PRSI
		// threshold.
		assertEquals(18001 - 179.84, s.getResidual(), D);

		t = married(20000, 16000);
		t.setSpouseAgeThreshold(true); // spouse aged: 36000 for the couple
		// 20000 + 16000 = 36000 sits at the couple's cut-off, so no tax is due.
		assertEquals(0, y2023(t).getIncomeTax(), D);
	}

	@Test
	public void publicSectorPaysLevyAndPublicPensionInsteadOfOwnPension() {
		Taxpayer t = single(30000);
		t.setEmploymentSector(1);
		t.setPensionApplicable(false);
		TaxSummary s = y2023(t);
		// 3% of 30000 + 3.5% of (30000 - 2 * 11975.601)
		assertEquals(1111.71, s.totalDeductions(), D);
		assertEquals(1125, s.getLevy(), D); // 5000 at 2.5% + 10000 at 10%
		// (30000 - 1111.71 - 1125) at 20%, less 3550
		assertEquals(2002.66, s.getNetTax(), D);
		// 30000 less 1111.71 deductions, 1125 levy, 2002.66 tax, 596.70 USC and 1200 PRSI, with
		// USC and PRSI taken on the full 30000.
		assertEquals(23963.94, s.getResidual(), D);

		t = single(30000);
		t.setPensionAmount(1500);
		s = y2023(t);
		assertEquals(1500, s.totalDeductions(), D);
		assertEquals(0, s.getLevy(), D);
		// (30000 - 1500) at 20% = 5700, less 3550.
		assertEquals(2150, s.getNetTax(), D);

		t = married(0, 30000);
		t.setSpouseEmploymentSector(1);
		t.setSpousePensionApplicable(false);
		s = y2023(t);
		// The same figures come out when the spouse is the one in the public sector.
		assertEquals(1111.71, s.totalDeductions(), D);
		assertEquals(1125, s.getLevy(), D);
	}

	@Test
	public void medicalCardChargesUscInTwoBandsOnly() {
		Taxpayer t = married(80000, 80000);
		t.setMedCard(true);
		TaxSummary s = y2023(t);
		assertEquals(1419.82, s.getSelfUsc(), D); // 60.06 + 67988 at 2%
		// 2120.36 is 47119 at 4.5%, and 796.48 is 9956 at 8% in the fourth band above 70044.
		assertEquals(3195.16, s.getSpouseUsc(), D); // 60.06 + 218.26 + 2120.36 + 796.48

		t.setMedCard(false);
		t.setSpouseMedCard(true);
		s = y2023(t);
		assertEquals(3195.16, s.getSelfUsc(), D);
		assertEquals(1419.82, s.getSpouseUsc(), D);
	}

	@Test
	public void propertyTaxBandsLowerTakeHomePayButNotIncomeTax() {
		int[] levies = {0, 90, 225, 315};
		for (int band = 0; band < levies.length; band++) {
			Taxpayer t = single(50000);
			t.setPropertyValue(band);
			TaxSummary s = y2023(t);
			// Each property band index maps to a fixed yearly charge, taken from take-home pay
			// only.
			assertEquals(levies[band], s.getPropertyTax(), D);
			assertEquals(12000, s.getIncomeTax(), D);
			assertEquals(38053.31 - levies[band], s.getResidual(), D);
		}
	}

	@Test
	public void prsiIsChargedOnAllIncomeAboveTheThresholdLessExpenses() {
		assertEquals(0, y2023(single(18304)).getPrsi(), D);
		// At 18305 the 4% falls on the whole income: 732.20.
		assertEquals(732.2, y2023(single(18305)).getPrsi(), D);
		Taxpayer t = single(20000);
		t.setExpenses(2000);
		// Expenses bring 20000 down to 18000, under the threshold.
		assertEquals(0, y2023(t).getPrsi(), D);
	}

	@Test
	public void computeBandTaxExemptPartialAndOpenTopBands() {
		float[] limits = {15000, 20000, 60000, 0};
		float[] rates = {0, 2.5f, 10, 10.5f};
		TaxSummary s = new TaxSummary();
		// Limits are cumulative upper bounds with 0 marking the open top band, and rates are
		// percentages.
		TaxBand b = new TaxBand("levy", 4, 0, false, limits, rates);
		b.income = 30000;
		// 15000 is free, 5000 at 2.5% gives 125, then 10000 at 10% gives 1000.
		assertEquals(1125, s.computeBandTax(b), D); // stops inside the third band
		b.income = 100000;
		assertEquals(8325, s.computeBandTax(b), D); // 125 + 4000 + 40000 at 10.5%

		// With 13000 as the third argument, an income at or below it pays nothing, and any income
		// above it is charged from the first euro.
		TaxBand usc = new TaxBand("usc", 4, 13000, false, new float[] {12012, 22925, 70044, 0}, new float[] {0.5f, 2, 4.5f, 8});
		usc.income = 13000;
		assertEquals(0, s.computeBandTax(usc), D);
		usc.income = 13001;
		// 12012 at 0.5% plus the remaining 989 at 2%.
		assertEquals(60.06 + 19.78, s.computeBandTax(usc), D);
	}
}
