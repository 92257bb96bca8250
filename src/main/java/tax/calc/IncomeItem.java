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
	 * TaxSummary.totalIncome reads amount directly; the label is only for display.
	 */
	public IncomeItem(String str, float amt) {
		label = str;
		amount = amt;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return label +": " + amount + "\n";
	}
	
}
