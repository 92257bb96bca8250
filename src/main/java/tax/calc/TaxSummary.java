/*
 * Collects one calculation's income items, deductions and credits in lists, holds the charges the
 * caller sets, and computes banded tax. computeBandTax fills the given TaxBand's per-band incomes
 * and taxes, adds the band to an internal list and returns its total. The total methods sum a list
 * at the moment they are called, so items added afterwards are missing from totals taken earlier.
 */
package tax.calc;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Initial summary for tax calculation.
 * 
 *
 */
public class TaxSummary {

	private Vector bands = new Vector(); // raw bands for supporting data
	private Vector deductions = new Vector();
	private Vector credits = new Vector();
	private Vector incomes = new Vector();
	
	private float incomeTax, netTax;
	private float propertyTax;
	private float prsi;
	private float selfUsc, spouseUsc;
	private float residual;
	private float levy;
	
	/**
	 * Compute tax according to a particular TaxBand.
	 * @param b the band, its income set
	 * @return the total tax of the band
	 */
	public float computeBandTax(TaxBand b) {
		float taxable;

		// The band's arrays and total are zeroed first, so running a band twice gives the same
		// result.
		b.tax = 0;
		Arrays.fill(b.bandTaxes, 0f);	
		Arrays.fill(b.bandIncomes, 0f);

		taxable = b.income;
		float bandTax;

		float lastLimit = 0f;
		boolean lastBand = false;
		
		// Income at or below the base pays nothing; above it the base is not subtracted, and the
		// full income is banded.
		if (taxable <= b.baseAmount) {
			/* Exempt */
			 ;
		} else {
			for (int i = 0; i < b.bandCount; i++) {
				lastBand = (i == b.bandCount-1);
			// limits are cumulative, so they are compared with the whole income
			if( b.income >= b.bandLimits[i] ) {

				// Band reached in full: limits are cumulative, so the first takes its limit, a
				// middle one the gap to the previous limit, and the last everything above the
				// amounts already taken.
				float taxableAmountInThisBand = 0f;
				if (i == 0) {
					
					/* first band so use limit */
					taxableAmountInThisBand = b.bandLimits[i];
					b.bandIncomes[i] = b.bandLimits[i];
				}
				else if(lastBand) {
					// Unlimited highest taxband takes all income above the previous bands
					taxableAmountInThisBand = b.income - lastLimit;
					b.bandIncomes[i] = b.income - lastLimit;
					} else {
					taxableAmountInThisBand = b.bandLimits[i] - b.bandLimits[i-1];
					b.bandIncomes[i] = b.bandLimits[i] - b.bandLimits[i-1];
				}
					


				bandTax = taxableAmountInThisBand * b.bandRates[i] / 100;
				
				
				lastLimit = lastLimit + taxableAmountInThisBand;
				
				b.bandTaxes[i] = bandTax;
				b.tax += bandTax;
				taxable = taxable - taxableAmountInThisBand;
			
			} else {
				
				/* final bit < limit[i] => return value, termination. */
				b.bandIncomes[i] = taxable;
				// Income ends inside this band: the remainder is charged at its rate and the loop
				// stops; with limits {40000, 0}, rates {20, 40} and income 30000, all 30000 lands
				// here at 20%, 6000.
				bandTax = taxable * b.bandRates[i] / 100;
				b.bandTaxes[i] = bandTax;
				b.tax += bandTax;
				
				break;
				
			}
		}
		}
		
		// Every band is recorded, exempt ones included.
		this.bands.add(b);
	    return b.tax;
	}
	

	public float totalCredits() {
		Enumeration allI = credits.elements();
		float total = 0.0f;
		while(allI.hasMoreElements()) {
		  Credit s = (Credit) allI.nextElement();
		  total +=  s.amount;
		}
		
		return total;
	}

	public float totalDeductions() {
		Enumeration allI = deductions.elements();
		float total = 0.0f;
		while(allI.hasMoreElements()) {
		  Deduction s = (Deduction) allI.nextElement();
		  total +=  s.amount;
		}
		
		return total;
	}
	
	public float totalIncome() {
		Enumeration allI = incomes.elements();
		float total = 0.0f;
		while(allI.hasMoreElements()) {
			IncomeItem s = (IncomeItem) allI.nextElement();
		  total +=  s.amount;
		}
		
		return total;
	}
	
	public void addCredit(Credit c) {
		credits.add(c);
	}
	
	public void addDeduction(Deduction i) {
		deductions.addElement(i);
	}
	
	public void addIncome(IncomeItem i) {
		incomes.addElement(i);
	}

	public void reset() {
		bands.clear();
		deductions.clear();
		credits.clear();
		incomes.clear();
	}

	public float getIncomeTax() {
		return incomeTax;
	}

	public float getSelfUsc() {
		return selfUsc;
	}

	public float getSpouseUsc() {
		return spouseUsc;
	}
		
	public float getResidual() {
		return residual;
	}

	public float getNetTax() {
		return netTax;
	}

	public float getPropertyTax() {
		return propertyTax;
	}

	public float getLevy() {
		return levy;
	}

	public float getPrsi() {
		return prsi;
	}
	
	void setIncomeTax(float incomeTax) {
		this.incomeTax = incomeTax;
	}

	public void setSelfUsc(float selfUsc) {
		this.selfUsc = selfUsc;

	}

	public void setSpouseUsc(float spouseUsc) {
		this.spouseUsc = spouseUsc;

	}
	
	public void setResidual(float residual) {
		this.residual = residual;
	}

	public void setNetTax(float netTax) {
		this.netTax = netTax;
	}

	public void setPropertyTax(float propertyTax) {
		this.propertyTax = propertyTax;
	}

	public void setLevy(float levy) {
		this.levy = levy;
	}
	
	public void setPrsi(float prsi) {
		this.prsi = prsi;
	}


}
