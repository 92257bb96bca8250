/*
 * Credit and pension formulas that return a value, some with a label showing how it was worked
 * out.
 */
package tax.calc;

import java.text.DecimalFormat;

/**
 * Common formulas used by the tax calculation.
 * 
 *
 */
public class TaxFormulas {

	static DecimalFormat IF = new DecimalFormat("#,###");

	public static LabeledValue percentCredit(float salary, float taxCredit, float averageRate) {
		float credit;
		String formula;

		// Full credit once salary exceeds credit / rate: credit 1000 at rate 0.25 needs over 4000,
		// and 2000 gives 500.
		if(salary > taxCredit / averageRate) {
			credit = taxCredit;
			formula = "";
		} else {
			credit = salary * averageRate;
			formula = salary + " * " + averageRate*100 + "% ";
		}

		return new LabeledValue(credit, formula);
	}

	public static LabeledValue  reducedByHalfExcess(float salary, float excessThreshold, float credit) {
		float excess = salary - excessThreshold;
		float adjusted = Math.max(excess, 0f) / 2;
		float reducedCredit = Math.max(credit - adjusted, 0f);

		String formula;
		if (adjusted > 0)
			formula = " "+(int) credit+"-("+(int) salary+"-"+(int) excessThreshold+")/2 ";
		else
			formula = " ";

		return new LabeledValue(reducedCredit, formula);
	}

	public static float publicPensionContribution(float taxableIncome, float limit) {
		// 3% of income plus 3.5% of the part beyond twice the limit; under that point the second
		// term is negative and lowers the first, down to 0.
		float contribution = taxableIncome * 0.03f + (taxableIncome - limit * 2) * 0.035f;

		// contribution must never be negative
		contribution = Math.max(0f, contribution);
	
		return contribution;
	}
}
