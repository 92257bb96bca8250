/*
 * Turns a Taxpayer's figures into a new TaxSummary under one of two rate sets chosen by the year
 * index. Each call adds income items and deductions, charges pension levy, income tax, USC and
 * PRSI as TaxBand objects through computeBandTax, applies capped credits and stores a residual.
 * Order matters because the summary's totals are sums at call time: taxable income is taken before
 * property tax joins the deductions, and income tax is stored before credits are capped against
 * it. Both year branches run the same steps with different constants, so a change to the flow must
 * go into each.
 */
package tax.calc;

/**
 * Calculates income tax for a single tax year.
 * 
 * The tax year is selected by the constructor argument.
 * 
 */
public class TaxCalculator implements TaxRule {	

	private String yearLabel;
	
	public final int yearIndex;	
	
	/**
	 * The label is "2023" only for year index 0, the index calculateTax gives the 2023 rates; every
	 * other value gets "2024".
	 */
	public TaxCalculator(int yearIndex) {
		this.yearIndex = yearIndex;
		if (yearIndex == 0) {
			yearLabel = "2023";
			return;
		}
		yearLabel = "2024";
	}
	

	/**
	 * Builds a new summary for taxpayer t. Year index 0 uses the first rate set and every other value
	 * the second. The call also writes the computed public pension back into t, so t is changed.
	 */
	public TaxSummary calculateTax(Taxpayer t) {
		switch (this.yearIndex) {

		case 0: {
			// 2023 rates
			TaxSummary taxSummary = new TaxSummary();
			
			// This is the taxpayer's marital status. Status 1 adds the spouse's
			// deductions, income, levy and PRSI; 0 and 2 use only the taxpayer's own figures.
			int status = t.getMaritalStatus();                    
			// Clears the four lists; on this new summary they are already empty.
			taxSummary.reset();

			// Employment income alone is the base for public pension relief and the pension levy;
			// benefit in kind and other income only join the income, USC and PRSI totals.
			float selfEmployment = t.getIncome();
			
			float spouseEmployment = t.getSpouseIncome();
			
			if (t.isPensionApplicable()) {
				taxSummary.addDeduction(new Deduction("Self Pension", t.getPensionAmount()));
			} else {
				// Without an own pension, relief comes from employment income and is also stored
				// in t; 30000 gives 900 + (30000 - 23951.202) * 0.035, about 1111.71.
				float selfPublicPensionTaxRelief = TaxFormulas.publicPensionContribution(selfEmployment, 11975.601f);
				t.setSelfPublicPension(selfPublicPensionTaxRelief);
				taxSummary.addDeduction(new Deduction("Self Public Pension", selfPublicPensionTaxRelief));
				
			}
			// Expenses are deducted for the taxpayer under every status.
			taxSummary.addDeduction(new Deduction("Self Expenses", t.getExpenses()));

			if ( status == 1) {
				
				if (t.isSpousePensionApplicable())  {
					taxSummary.addDeduction(new Deduction("Spouse Pension", t.getSpousePensionAmount()) );
				}
				else {
					// Same relief rule on the spouse's employment income, also written back into
					// t.
					float spousePublicPensionTaxRelief = TaxFormulas.publicPensionContribution(spouseEmployment, 11975.601f);
					t.setSpousePublicPension(spousePublicPensionTaxRelief);
					taxSummary.addDeduction(new Deduction("Spouse Public Pension", spousePublicPensionTaxRelief));
				}
		
				taxSummary.addDeduction(new Deduction("Spouse Expenses", t.getSpouseExpenses()));
			}


			// income lines for reports
			taxSummary.addIncome(new IncomeItem("Self Employment", selfEmployment));
			taxSummary.addIncome(new IncomeItem("Self BIK", t.getBenefitInKind()));
			taxSummary.addIncome(new IncomeItem("Self Other", t.getOtherIncome()));
			
			// initialize in case no spouse
			float spouseTotalIncome = 0.0f;

			// Gross of all deductions; this is the base for the taxpayer's USC.
			float selfTotalIncome = selfEmployment + t.getBenefitInKind() + t.getOtherIncome();

			if ( status == 1) {
				taxSummary.addIncome(new IncomeItem("Spouse Employment", spouseEmployment));
				taxSummary.addIncome(new IncomeItem("Spouse BIK", t.getSpouseBenefitInKind()));
				taxSummary.addIncome(new IncomeItem("Spouse Other", t.getSpouseOtherIncome()));
				
				// Stays 0 unless status is 1, which keeps spouse USC at 0 since 0 is under the
				// 13000 USC exemption.
				spouseTotalIncome = spouseEmployment + t.getSpouseBenefitInKind() + t.getSpouseOtherIncome();
			}
			
			//pension levy based on pension income 0-15k 0  15-20k 2.5% 20-60k 10% 60+ 10.5%
			float[] pensionLevyRates = {0, 2.5f, 10, 10.5f};
			float[] pensionLevyLimits = {15000, 20000, 60000, 0}; // upper limit of each band, last 0 = no limit
			float selfLevy = 0; float spouseLevy = 0;
			if(t.getEmploymentSector() == 1) {
				// Charged only for employment sector 1, on employment income; 25000 gives 0 on the
				// first 15000, 2.5% of 5000 = 125 and 10% of the last 5000 = 500, so 625.
				TaxBand spl = new TaxBand("Pension Levy Self", 4, 0, false, pensionLevyLimits, pensionLevyRates);
				spl.income = selfEmployment;    			    			
				selfLevy = taxSummary.computeBandTax(spl);    		    	
			}
			// The spouse levy also needs status 1, read again from t.
			if(t.getSpouseEmploymentSector() == 1 && t.getMaritalStatus() == 1) {
				TaxBand spl = new TaxBand("Pension Levy Levy Spouse", 4, 0, false, pensionLevyLimits, pensionLevyRates);
				spl.income = spouseEmployment;    			    			
				spouseLevy = taxSummary.computeBandTax(spl);  
			}
			
			// Kept for the residual at the end.
			taxSummary.setLevy(selfLevy + spouseLevy);
			
			// Deductions so far are pension and expenses; property tax is added later, so it never
			// lowers taxable income.
			float taxableIncome = taxSummary.totalIncome() - taxSummary.totalDeductions();

			// taxable income reduced by total pension levy
			if(selfLevy > 0 || spouseLevy > 0) {
				// Floored at 0 only on this path; with no levy, deductions above income leave it
				// negative, which computeBandTax treats as exempt.
				taxableIncome = taxableIncome - (selfLevy + spouseLevy);
				if(taxableIncome < 0) {
					taxableIncome = 0;
				}
			}
			

			/* IT: predefined bands and income */		
			float[] incomeTaxRates = {20, 40};
			
			final float COMBINED_THRESHOLD_DEFAULT = 80000;
			
			float marriedBandLimit = COMBINED_THRESHOLD_DEFAULT;
			float spouseIncome = t.sumSpouseIncome();
			if(status == 1 && spouseIncome <= 31000) {
				float spouseIncomeShortfall = 31000 - spouseIncome;
				// Example: spouse income 20000 gives 80000 - 11000 = 69000 for the first band.
				// Spouse income 31000 or more keeps 80000.
				if(spouseIncomeShortfall > 0) {
					// married band reduced by the shortfall below 31000
					marriedBandLimit = COMBINED_THRESHOLD_DEFAULT - spouseIncomeShortfall;
				}			
			}

			// A second limit of 0 leaves the 40% band open-ended. For an unknown status the first
			// limit also stays 0, so all taxable income falls in the 40% band: 50000 gives 20000.
			float[] incomeTaxLimits = { 0.0f, 0.0f}; 
			
			int incomeTaxAllowance;
			
			switch (status) {
			case 0:
				// Statuses 0 and 2 share this band: 44000 with children, 40000 without; an age
				// threshold adds an 18000 allowance.
				incomeTaxLimits[0] = t.hasChildren() ? 44000 : 40000;
				incomeTaxAllowance = t.isAgeThreshold() ? 18000 : 0; 
				break;
			case 1:
				incomeTaxLimits[0] = marriedBandLimit;
				// Either partner meeting the age threshold gives the couple 36000.
				incomeTaxAllowance = (t.isAgeThreshold() || t.isSpouseAgeThreshold()) ? 36000 : 0; 
				break;
			case 2:
				incomeTaxLimits[0] = t.hasChildren() ? 44000 : 40000;
				incomeTaxAllowance = t.isAgeThreshold() ? 18000 : 0; 
				break;
			default:
				System.err.println("err 1");
				incomeTaxAllowance = 0; 
			}
			
			
			// The allowance is the band's exempt base: taxable income at or under it pays nothing,
			// but above it the whole amount is banded. Status 0 without children or allowance,
			// taxable 50000: 40000 at 20% plus 10000 at 40%, 12000.
			TaxBand bandIT = new TaxBand("Income Tax", 2, incomeTaxAllowance, false, incomeTaxLimits, incomeTaxRates);			
			bandIT.income = taxableIncome;

			// Must be stored before the credit step, which reads it back as the cap.
			taxSummary.setIncomeTax(taxSummary.computeBandTax(bandIT)); // note - computes taxable income and stores
			
			
			// Property tax
			int propertyTaxBand = t.getPropertyValue();
			
			int propertyLevy;
		
			float PROPERTY_TAX_MUL_FACTOR = 0.0018f;
			float PROPERTY_TAX_DIV_FACTOR =  1.0f;
			
			// Band 0 pays nothing and band 1 a flat 90; from band 2 the levy is 0.18% of the
			// band's midpoint, truncated to int, so band 2 uses 125000 and gives 225.
			if(0 == propertyTaxBand) {
				propertyLevy = 0;
			} else if(1 == propertyTaxBand) {
				propertyLevy = 90;
			} else {
				// middle of the band's value range
				int propertyValue = (propertyTaxBand + 1) * 50000 - 25000;
				propertyLevy = (int) ((propertyValue * PROPERTY_TAX_MUL_FACTOR) / PROPERTY_TAX_DIV_FACTOR);
			}
			
			taxSummary.setPropertyTax(propertyLevy);
			// Added after taxable income was taken, so property tax lowers only the residual, not
			// income tax.
			taxSummary.addDeduction(new Deduction("Property Tax", taxSummary.getPropertyTax()));
			
			// credits
			switch (status) {
			case 0:
				taxSummary.addCredit(new Credit("Single Personal Credit", 1775));
				taxSummary.addCredit(new Credit("Single Employee Credit", 1775));
				if(t.isAgeThreshold()) {
					taxSummary.addCredit(new Credit("Single Age Credit", 245));
				}
				// Only status 0 gets the parent credit; status 2 below has no such case.
				if(t.hasChildren()) {
					taxSummary.addCredit(new Credit("Single Parent Credit", 1775));
				}
				taxSummary.addCredit(new Credit("Self Other Credits (user entered)", t.getCredits()));
				break;
			case 1: {
				// Employment income of 1 or less counts as not working and takes the fixed home
				// carer's credit below.
				boolean spouseWorking = spouseEmployment > 1;
				taxSummary.addCredit(new Credit("Married Personal Credit", 3550));
				if (spouseWorking) {
					taxSummary.addCredit(new Credit("Self Single Employee Credit", 1775));
					// incomeTaxRates[0] / 100 is 0.2, so the spouse gets the full 1775 only above
					// 8875; spouse income 5000 gives 1000, with the formula appended to the label.
					LabeledValue spouseCredit = TaxFormulas.percentCredit(t.getSpouseIncome(), 1775, incomeTaxRates[0] / 100);
					// percentCredit stores a float, so the value unboxes as Float.
					taxSummary.addCredit(new Credit("Spouse Single Employee Credit " + spouseCredit.getLabel(), (Float) spouseCredit.getValue()));
					if(t.hasChildren()) {
						// Cut by half the spouse's employment income over 7200: 8000 gives 1700 -
						// 400 = 1300, and 10600 or more gives 0.
						LabeledValue carerCredit = TaxFormulas.reducedByHalfExcess(spouseEmployment, 7200, 1700);
						taxSummary.addCredit(new Credit("Home Carer's credit" + carerCredit.getLabel(), (Float) carerCredit.getValue()));
					}
				}
				else {
					taxSummary.addCredit(new Credit("Self Single Employee Credit", 1775));
					if(t.hasChildren()) {
						taxSummary.addCredit(new Credit("Home Carer's credit", 1700));
					}
				}
				if(t.isAgeThreshold() || t.isSpouseAgeThreshold()) {
					taxSummary.addCredit(new Credit("Married Age Credit", 490));
				}
				taxSummary.addCredit(new Credit("Self Other Credits (user entered)", t.getCredits()));
				taxSummary.addCredit(new Credit("Spouse Other Credits (user entered)", t.getSpouseCredits()));
				break;
			}
			case 2:
				taxSummary.addCredit(new Credit("Single Personal Credit", 1775));
				taxSummary.addCredit(new Credit("Single Employee Credit", 1775));
				if(t.isAgeThreshold()) {
					taxSummary.addCredit(new Credit("Single Age Credit", 245));
				}
				taxSummary.addCredit(new Credit("Self Other Credits (user entered)", t.getCredits()));
				break;
			default:
				// An unknown status gets no credits, so net tax equals the full income tax.
				System.err.println("err 2");
			}
			
			float incomeTax = taxSummary.getIncomeTax();

			float creditTotal = taxSummary.totalCredits();
			
			/* if accumulated credit is still more than incomeTax, reset to incomeTax */
			if(incomeTax < creditTotal) {
				// Excess credit is dropped rather than refunded: income tax 3000 against credits
				// 3550 gives net tax 0.
				creditTotal = incomeTax;
			}
			
			taxSummary.setNetTax(incomeTax - creditTotal);
			
			// universal social charge
			float[] uscLimits = { 12012, 22925, 70044, 0, 0};
			float[] uscRates = {0.5f, 2.0f ,4.5f, 8.0f};
			int[] uscAllowances = {13000};
			
			TaxBand bandUSC;
			
			// USC is charged on gross income, before pension, expenses or levy.
			float selfGrossUSC = selfTotalIncome; 
			
			if(t.isMedCard()) {
				// With a med card only two bands are used, so the 2% band runs open-ended: 50000
				// gives 12012 at 0.5% plus 37988 at 2%, about 819.82.
				bandUSC = new TaxBand("Self USC Med Card", 2, uscAllowances[0], false, uscLimits, uscRates);
			} else {
				// Four bands: 50000 gives 60.06 + 10913 at 2% + 27075 at 4.5%, about 1496.70;
				// 13000 or less pays nothing.
				bandUSC = new TaxBand("Self USC", 4, uscAllowances[0], false, uscLimits, uscRates);
			}
			
			bandUSC.income = selfGrossUSC;
			
			taxSummary.setSelfUsc(taxSummary.computeBandTax(bandUSC));

			float spouseGrossUSC = spouseTotalIncome;
			if(t.isSpouseMedCard()) {
				bandUSC = new TaxBand("Spouse USC Med Card", 2, uscAllowances[0], false, uscLimits, uscRates);
			} else {
				bandUSC = new TaxBand("Spouse USC", 4, uscAllowances[0], false, uscLimits, uscRates);
			}
			bandUSC.income = spouseGrossUSC;
			
			taxSummary.setSpouseUsc(taxSummary.computeBandTax(bandUSC));

			/* PRSI (pay related social insurance), class A1 */
			float[] prsiLimits = {0, 75036.0f, 0};
			float[] prsiRates = {4, 4};
			int[] prsiAllowances = {18304};
			
			// Unlike the USC base, expenses are taken off here but pension is not.
			float grossSelfPRSI = selfEmployment + t.getBenefitInKind() + t.getOtherIncome() - t.getExpenses();

			// Limits {0, 75036, 0} with equal 4% rates mean the first band takes 0 and the rest
			// falls in the second band either way, so above the 18304 exemption the whole base
			// pays 4%: 40000 gives 1600.
			TaxBand bandPRSI = new TaxBand("PRSI A1 Self", 2, prsiAllowances[0], false, prsiLimits, prsiRates);
			bandPRSI.income = grossSelfPRSI;
			float totalPRSI = taxSummary.computeBandTax(bandPRSI);
			float grossSpousePRSI = 0; 
			float prsiSpouse = 0;
			
			if(t.getMaritalStatus() == 1) {		
				// Spouse PRSI base, also used for the health contribution band below.
				grossSpousePRSI = spouseEmployment + t.getSpouseBenefitInKind() + t.getSpouseOtherIncome() - t.getSpouseExpenses();
				float[] prsiLimits2 = {0, 75036.0f, 0};
				TaxBand bandPRSI2 = new TaxBand("PRSI A1 Spouse", 2, prsiAllowances[0], false, prsiLimits2, prsiRates);
				bandPRSI2.income = grossSpousePRSI;
				prsiSpouse = taxSummary.computeBandTax(bandPRSI2);
			}
			if(t.getMaritalStatus() == 1) {
				totalPRSI = totalPRSI + prsiSpouse;
			}
				
			/* Health contribution - recorded as a band only, not added to the totals */
			float[] healthContributionRates = {4,  5};
			float[] healthContributionLimits = {75036, 0};
			if(t.getMaritalStatus() == 1) {
				TaxBand bandHealth = new TaxBand("Health Contribution Spouse ", 2, 26000, false, healthContributionLimits, healthContributionRates);
				bandHealth.income = grossSpousePRSI;
				taxSummary.computeBandTax(bandHealth);
			}
				
			taxSummary.setPrsi(totalPRSI);
				
			// Gross income less deductions (property tax included), levy, both USC amounts, PRSI
			// and net tax.
			float residual = taxSummary.totalIncome() - taxSummary.totalDeductions() - taxSummary.getLevy() - taxSummary.getSelfUsc() - taxSummary.getSpouseUsc() - taxSummary.getPrsi() - taxSummary.getNetTax();
			taxSummary.setResidual(residual);	
			

			return taxSummary;
		}
		default: {
			// 2024 rates
			TaxSummary taxSummary = new TaxSummary();
			
			// Same steps as the branch above with 2024 constants: married band 84000 with a 35000
			// cutoff, single band 42000, credits 1875 and 3750, home carer 1800, and a wider
			// second USC band with a 4% third rate.
			int status = t.getMaritalStatus();                    
			taxSummary.reset();

			float selfEmployment = t.getIncome();
			
			float spouseEmployment = t.getSpouseIncome();
			
			if (t.isPensionApplicable()) {
				taxSummary.addDeduction(new Deduction("Self Pension", t.getPensionAmount()));
			} else {
				// Below twice 11975.601 the second term subtracts: 20000 gives 600 + (20000 -
				// 23951.202) * 0.035, about 461.71, stored in t as well.
				float selfPublicPensionTaxRelief = TaxFormulas.publicPensionContribution(selfEmployment, 11975.601f);
				t.setSelfPublicPension(selfPublicPensionTaxRelief);
				taxSummary.addDeduction(new Deduction("Self Public Pension", selfPublicPensionTaxRelief));
				
			}
			taxSummary.addDeduction(new Deduction("Self Expenses", t.getExpenses()));

			if ( status == 1) {
				
				if (t.isSpousePensionApplicable())  {
					taxSummary.addDeduction(new Deduction("Spouse Pension", t.getSpousePensionAmount()) );
				}
				else {
					// Spouse relief follows the same rule and is written back into t.
					float spousePublicPensionTaxRelief = TaxFormulas.publicPensionContribution(spouseEmployment, 11975.601f);
					t.setSpousePublicPension(spousePublicPensionTaxRelief);
					taxSummary.addDeduction(new Deduction("Spouse Public Pension", spousePublicPensionTaxRelief));
				}
		
				taxSummary.addDeduction(new Deduction("Spouse Expenses", t.getSpouseExpenses()));
			}


			// income lines for reports
			taxSummary.addIncome(new IncomeItem("Self Employment", selfEmployment));
			taxSummary.addIncome(new IncomeItem("Self BIK", t.getBenefitInKind()));
			taxSummary.addIncome(new IncomeItem("Self Other", t.getOtherIncome()));
			
			// initialize in case no spouse
			float spouseTotalIncome = 0.0f;

			float selfTotalIncome = selfEmployment + t.getBenefitInKind() + t.getOtherIncome();

			if ( status == 1) {
				taxSummary.addIncome(new IncomeItem("Spouse Employment", spouseEmployment));
				taxSummary.addIncome(new IncomeItem("Spouse BIK", t.getSpouseBenefitInKind()));
				taxSummary.addIncome(new IncomeItem("Spouse Other", t.getSpouseOtherIncome()));
				
				spouseTotalIncome = spouseEmployment + t.getSpouseBenefitInKind() + t.getSpouseOtherIncome();
			}
			
			//pension levy based on pension income 0-15k 0  15-20k 2.5% 20-60k 10% 60+ 10.5%
			float[] pensionLevyRates = {0, 2.5f, 10, 10.5f};
			float[] pensionLevyLimits = {15000, 20000, 60000, 0}; // upper limit of each band, last 0 = no limit
			float selfLevy = 0; float spouseLevy = 0;
			if(t.getEmploymentSector() == 1) {
				// Limits are cumulative: 70000 gives 0 + 125 + 40000 at 10% + 10000 at 10.5%, so
				// 5175.
				TaxBand spl = new TaxBand("Pension Levy Self", 4, 0, false, pensionLevyLimits, pensionLevyRates);
				spl.income = selfEmployment;    			    			
				selfLevy = taxSummary.computeBandTax(spl);    		    	
			}
			if(t.getSpouseEmploymentSector() == 1 && t.getMaritalStatus() == 1) {
				TaxBand spl = new TaxBand("Pension Levy Levy Spouse", 4, 0, false, pensionLevyLimits, pensionLevyRates);
				spl.income = spouseEmployment;    			    			
				spouseLevy = taxSummary.computeBandTax(spl);  
			}
			
			taxSummary.setLevy(selfLevy + spouseLevy);
			
			// Property tax is not yet a deduction at this point.
			float taxableIncome = taxSummary.totalIncome() - taxSummary.totalDeductions();

			// taxable income reduced by total pension levy
			if(selfLevy > 0 || spouseLevy > 0) {
				taxableIncome = taxableIncome - (selfLevy + spouseLevy);
				if(taxableIncome < 0) {
					taxableIncome = 0;
				}
			}
			

			/* IT: predefined bands and income */		
			float[] incomeTaxRates = {20, 40};
			
			final float COMBINED_THRESHOLD_DEFAULT = 84000;
			
			float marriedBandLimit = COMBINED_THRESHOLD_DEFAULT;
			float spouseIncome = t.sumSpouseIncome();
			// Example: spouse income 25000 gives 84000 - 10000 = 74000 for the first band.
			if(status == 1 && spouseIncome <= 35000) {
				float spouseIncomeShortfall = 35000 - spouseIncome;
				if(spouseIncomeShortfall > 0) {
					// married band reduced by the shortfall below 35000
					marriedBandLimit = COMBINED_THRESHOLD_DEFAULT - spouseIncomeShortfall;
				}			
			}

			// As above, an unknown status leaves both limits 0 and the whole amount at 40%.
			float[] incomeTaxLimits = { 0.0f, 0.0f}; 
			
			int incomeTaxAllowance;
			
			switch (status) {
			case 0:
				// Status 0 and 2 band: 44000 with children, 42000 without.
				incomeTaxLimits[0] = t.hasChildren() ? 44000 : 42000;
				incomeTaxAllowance = t.isAgeThreshold() ? 18000 : 0; 
				break;
			case 1:
				incomeTaxLimits[0] = marriedBandLimit;
				incomeTaxAllowance = (t.isAgeThreshold() || t.isSpouseAgeThreshold()) ? 36000 : 0; 
				break;
			case 2:
				incomeTaxLimits[0] = t.hasChildren() ? 44000 : 42000;
				incomeTaxAllowance = t.isAgeThreshold() ? 18000 : 0; 
				break;
			default:
				System.err.println("err 1");
				incomeTaxAllowance = 0; 
			}
			
			
			// Status 0 without children or allowance, taxable 50000: 42000 at 20% is 8400 plus
			// 8000 at 40% is 3200, so 11600; with the 18000 allowance, 19000 is taxed in full,
			// 3800.
			TaxBand bandIT = new TaxBand("Income Tax", 2, incomeTaxAllowance, false, incomeTaxLimits, incomeTaxRates);			
			bandIT.income = taxableIncome;
			
			// Read back later as the credit cap.
			taxSummary.setIncomeTax(taxSummary.computeBandTax(bandIT)); // note - computes taxable income and stores
			
			
			// Property tax
			int propertyTaxBand = t.getPropertyValue();
			
			int propertyLevy;
		
			float PROPERTY_TAX_MUL_FACTOR = 0.0018f;
			float PROPERTY_TAX_DIV_FACTOR =  1.0f;
			
			// Band 3 uses midpoint 175000 and gives 315; band 1 stays a flat 90.
			if(0 == propertyTaxBand) {
				propertyLevy = 0;
			} else if(1 == propertyTaxBand) {
				propertyLevy = 90;
			} else {
				// middle of the band's value range
				int propertyValue = (propertyTaxBand + 1) * 50000 - 25000;
				propertyLevy = (int) ((propertyValue * PROPERTY_TAX_MUL_FACTOR) / PROPERTY_TAX_DIV_FACTOR);
			}
			
			taxSummary.setPropertyTax(propertyLevy);
			// Too late to affect income tax; it only reduces the residual.
			taxSummary.addDeduction(new Deduction("Property Tax", taxSummary.getPropertyTax()));
			
			// credits
			switch (status) {
			case 0:
				taxSummary.addCredit(new Credit("Single Personal Credit", 1875));
				taxSummary.addCredit(new Credit("Single Employee Credit", 1875));
				if(t.isAgeThreshold()) {
					taxSummary.addCredit(new Credit("Single Age Credit", 245));
				}
				if(t.hasChildren()) {
					// Parent credit exists only for status 0.
					taxSummary.addCredit(new Credit("Single Parent Credit", 1875));
				}
				taxSummary.addCredit(new Credit("Self Other Credits (user entered)", t.getCredits()));
				break;
			case 1: {
				// Above 1 counts as working; otherwise the flat 1800 carer credit applies.
				boolean spouseWorking = spouseEmployment > 1;
				taxSummary.addCredit(new Credit("Married Personal Credit", 3750));
				if (spouseWorking) {
					taxSummary.addCredit(new Credit("Self Single Employee Credit", 1875));
					// Full 1875 only when spouse income exceeds 1875 / 0.2 = 9375; 4000 gives 800.
					LabeledValue spouseCredit = TaxFormulas.percentCredit(t.getSpouseIncome(), 1875, incomeTaxRates[0] / 100);
					taxSummary.addCredit(new Credit("Spouse Single Employee Credit " + spouseCredit.getLabel(), (Float) spouseCredit.getValue()));
					if(t.hasChildren()) {
						// Spouse income 9000 gives 1800 - 900 = 900; 10800 or more gives 0.
						LabeledValue carerCredit = TaxFormulas.reducedByHalfExcess(spouseEmployment, 7200, 1800);
						taxSummary.addCredit(new Credit("Home Carer's credit" + carerCredit.getLabel(), (Float) carerCredit.getValue()));
					}
				}
				else {
					taxSummary.addCredit(new Credit("Self Single Employee Credit", 1875));
					if(t.hasChildren()) {
						taxSummary.addCredit(new Credit("Home Carer's credit", 1800));
					}
				}
				if(t.isAgeThreshold() || t.isSpouseAgeThreshold()) {
					taxSummary.addCredit(new Credit("Married Age Credit", 490));
				}
				taxSummary.addCredit(new Credit("Self Other Credits (user entered)", t.getCredits()));
				taxSummary.addCredit(new Credit("Spouse Other Credits (user entered)", t.getSpouseCredits()));
				break;
			}
			case 2:
				taxSummary.addCredit(new Credit("Single Personal Credit", 1875));
				taxSummary.addCredit(new Credit("Single Employee Credit", 1875));
				if(t.isAgeThreshold()) {
					taxSummary.addCredit(new Credit("Single Age Credit", 245));
				}
				taxSummary.addCredit(new Credit("Self Other Credits (user entered)", t.getCredits()));
				break;
			default:
				// No credits for an unknown status.
				System.err.println("err 2");
			}
			
			float incomeTax = taxSummary.getIncomeTax();

			float creditTotals = taxSummary.totalCredits();
			
			/* if accumulated credit is still more than incomeTax, reset to incomeTax */
			if(incomeTax < creditTotals) {
				// Income tax 2000 against credits 3750 leaves net tax 0.
				creditTotals = incomeTax;
			}
			
			taxSummary.setNetTax(incomeTax - creditTotals);
			
			// universal social charge 
			float[] uscLimits = { 12012, 25760, 70044, 0, 0};
			float[] uscRates = {0.5f, 2.0f ,4.0f, 8.0f};
			int[] uscAllowances = {13000};
			
			TaxBand bandUSC;
			
			float selfGrossUSC = selfTotalIncome; 
			
			if(t.isMedCard()) {
				// Med card: 50000 gives 60.06 + 37988 at 2%, about 819.82.
				bandUSC = new TaxBand("Self USC Med Card", 2, uscAllowances[0], false, uscLimits, uscRates);
			} else {
				// Four bands: 50000 gives 60.06 + 13748 at 2% + 24240 at 4%, about 1304.62.
				bandUSC = new TaxBand("Self USC", 4, uscAllowances[0], false, uscLimits, uscRates);
			}
			
			bandUSC.income = selfGrossUSC;
			
			taxSummary.setSelfUsc(taxSummary.computeBandTax(bandUSC));

			// Zero for any status but 1, so spouse USC is exempt.
			float spouseGrossUSC = spouseTotalIncome;
			if(t.isSpouseMedCard()) {
				bandUSC = new TaxBand("Spouse USC Med Card", 2, uscAllowances[0], false, uscLimits, uscRates);
			} else {
				bandUSC = new TaxBand("Spouse USC", 4, uscAllowances[0], false, uscLimits, uscRates);
			}
			bandUSC.income = spouseGrossUSC;
			
			taxSummary.setSpouseUsc(taxSummary.computeBandTax(bandUSC));

			/* PRSI (pay related social insurance), class A1 */
			float[] prsiLimits = {0, 75036.0f, 0};
			float[] prsiRates = {4, 4};
			int[] prsiAllowances = {18304};
			
			float grossSelfPRSI = selfEmployment + t.getBenefitInKind() + t.getOtherIncome() - t.getExpenses();

			// 40000 after expenses pays 1600; 18304 or less pays nothing.
			TaxBand bandPRSI = new TaxBand("PRSI A1 Self", 2, prsiAllowances[0], false, prsiLimits, prsiRates);
			bandPRSI.income = grossSelfPRSI;
			
			float totalPRSI = taxSummary.computeBandTax(bandPRSI);
			float grossSpousePRSI = 0; 
			float prsiSpouse = 0;
			
			if(t.getMaritalStatus() == 1) {		
				grossSpousePRSI = spouseEmployment + t.getSpouseBenefitInKind() + t.getSpouseOtherIncome() - t.getSpouseExpenses();
				float[] prsiLimits2 = {0, 75036.0f, 0};
				TaxBand bandPRSI2 = new TaxBand("PRSI A1 Spouse", 2, prsiAllowances[0], false, prsiLimits2, prsiRates);
				bandPRSI2.income = grossSpousePRSI;
				prsiSpouse = taxSummary.computeBandTax(bandPRSI2);
			}
			
			if(t.getMaritalStatus() == 1) {
				totalPRSI = totalPRSI + prsiSpouse;
			}
				
			/* Health contribution - recorded as a band only, not added to the totals */
			float[] healthContributionRates = {4,  5};
			float[] healthContributionLimits = {75036, 0};
			
			if(t.getMaritalStatus() == 1) {
				// With spouse base 80000: 75036 at 4% plus 4964 at 5%, about 3249.64, kept only in
				// the band list.
				TaxBand bandHealth = new TaxBand("Health Contribution Spouse ", 2, 26000, false, healthContributionLimits, healthContributionRates);
				bandHealth.income = grossSpousePRSI;
				taxSummary.computeBandTax(bandHealth);
			}
				
			taxSummary.setPrsi(totalPRSI);
			
			// The same residual as the other branch: income left after every recorded charge.
			float residual = taxSummary.totalIncome() - taxSummary.totalDeductions() - taxSummary.getLevy() - taxSummary.getSelfUsc() - taxSummary.getSpouseUsc() - taxSummary.getPrsi() - taxSummary.getNetTax();
			taxSummary.setResidual(residual);	
			

			return taxSummary;
		}
		}
	}

	/**
	 * The label set in the constructor.
	 */
	public String getYearLabel() {
		return yearLabel;
	}
}
