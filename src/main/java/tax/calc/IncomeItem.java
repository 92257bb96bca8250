package tax.calc;

/**
 * Various sources of income for the tax calculation. 
 * 
 *  
 */
public class IncomeItem {
	String label;
	float amount;
	
	/**
	 * TaxSummary.totalIncome reads amount directly; the second argument is any income amount.
	 */
	public IncomeItem(String string, float self_employment) {
		label = string;
		amount = self_employment;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return label +": " + amount + "\n";
	}
	
}
