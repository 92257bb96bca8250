package tax.calc;

import java.io.Serializable;

/**
 * Serializable record of one taxpayer's inputs and results. The application writes the whole
 * object to a file and reads it back. There is no declared serialVersionUID, so changing the
 * fields can make an older saved file unreadable.
 */
public class Taxpayer implements Serializable{
	
	/**
	 * These initializers run only for new objects. Deserialization takes every field value from
	 * the saved stream instead.
	 */
	private boolean isEligible = true;
	
	private boolean isPensionCredit = false;
	private boolean isPensionApplicable = true;
	/**
	 * Spinner position. 0 means the pension value is a percentage of income.
	 */
	int percentPensionChoice;
	
	private boolean hasChildren; 
	/**
	 * Marital status, property value, employment sector and percent choice are spinner positions
	 * restored with setSelection. They must stay valid indexes into their choice arrays.
	 */
	private int maritalStatus=0;
	private int propertyValue=0;

	private boolean isAgeThreshold=false;
	private boolean isDisabilityCredit=false;
	private boolean isMedCard=false;
	
	/**
	 * Position 0 is the only sector for which the pension fields are shown.
	 */
	private int employmentSector=0;
	private int childrenCount=0;
	int taxYear;
	
	private float income=0;
	private float grossIncome=0;
	private float baseIncome=0;
	private float netIncome=0;
	private float otherIncome=0;
	
	private float taxableIncome=0;
	/**
	 * Derived on save. Under the percent choice, income 40000 with pension 5 gives 2000. Otherwise
	 * the pension value is copied as is.
	 */
	private float pensionAmount=0;
	private float tax=0;
	
	private float expenses=0;
	/**
	 * Raw pension value as typed. It is a percentage or an amount depending on
	 * percentPensionChoice.
	 */
	float pension;
	private float pensionContribution =0;
	private float credits=0;
	private float deductions=0;
	
	float pensionRate;
	/**
	 * Public pension relief that TaxCalculator works out when no own pension applies.
	 */
	private float selfPublicPension=0;
	private float spousePublicPension=0;


	
	public int getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(int maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public void setBaseIncome(float baseIncome) {
		this.baseIncome = baseIncome;
	}

	public float getBaseIncome() {
		return baseIncome;
	}

	public void setIncome(float income) {
		this.income = income;
	}

	public float getIncome() {
		return income;
	}
	
	public void setEmploymentSector(int employmentSector) {
		this.employmentSector = employmentSector;
	}
	
	public int getEmploymentSector() {
		return employmentSector;
	}

	public void setExpenses(float expenses) {
		this.expenses = expenses;
	}

	public float getExpenses() {
		return expenses;
	}
	
	public float getCredits() {
		return credits;
	}
	
	public void setCredits(float credits) {
		this.credits = credits;
	}
	
	public void setOtherIncome(float otherIncome) {
		this.otherIncome = otherIncome;
	}
	
	public float getOtherIncome() {
		return otherIncome;
	}
	
	public void setPensionAmount(float pension) {
		this.pensionAmount = pension;
	}
	
	public float getPensionAmount() {
		return pensionAmount;
	}

	public void setPercentPensionChoice(int percentPension) {
		this.percentPensionChoice = percentPension;
	}
	
	public int getPercentPensionChoice() {
		return percentPensionChoice;
	}

	public void setPension(float pension) {
		this.pension = pension;
	}

	public float getPension() {
		return pension;
	}

	public void setNetIncome(float netIncome) {
		this.netIncome = netIncome;
	}

	public float getNetIncome() {
		return netIncome;
	}

	public void setGrossIncome(float grossIncome) {
		this.grossIncome = grossIncome;
	}

	public float getGrossIncome() {
		return grossIncome;
	}

	public void setPropertyValue(int propertyValue) {
		this.propertyValue = propertyValue;
	}

	public int getPropertyValue() {
		return propertyValue;
	}

	public void setPensionRate(float pensionRate) {
		this.pensionRate = pensionRate;
	}

	public float getPensionRate() {
		return pensionRate;
	}

	public void setChildrenCount(int childrenCount) {
		this.childrenCount = childrenCount;
	}

	public int getChildrenCount() {
		return childrenCount;
	}

	public void setPensionContribution(float pensionContribution) {
		this.pensionContribution = pensionContribution;
	}

	public float getPensionContribution() {
		return pensionContribution;
	}

	public void setPensionCredit(boolean isPension) {
		this.isPensionCredit = isPension;
	}
	
	public boolean isPensionCredit() {
		return isPensionCredit;
	}
	
	public void setDeductions(float deductions) {
		this.deductions=deductions;
	}
	public float getDeductions() {
		return deductions;
	}

	public void setTaxableIncome(float taxableIncome) {
		this.taxableIncome = taxableIncome;
	}
	
	public float getTaxableIncome() {
		return taxableIncome;
	}

	public void setTax(float tax) {
		this.tax = tax;
	}
	
	public float getTax() {
		return tax;
	}
	
	public void setEligible(boolean isEligible) {
		this.isEligible=isEligible;
	}
	
	public boolean isEligible() {
		return isEligible;
	}

	public void setTaxYear(int tyear) {
		taxYear=tyear;
	}
	
	public int getTaxYear() {
		return taxYear;
	}	
	
	public void setPensionApplicable(boolean isPension) {
		this.isPensionApplicable = isPension;
	}
	
	public boolean isPensionApplicable() {
		return isPensionApplicable;
	}
	
	float sumIncome() {
		return netIncome+grossIncome+taxableIncome;
	}

	public void setChildren(boolean b) {
		hasChildren = b;
	}
	
	public boolean hasChildren() {
		return hasChildren;
	}
	
	public void setAgeThreshold(boolean isAgeThreshold) {
		this.isAgeThreshold = isAgeThreshold;
	}
	
	public boolean isAgeThreshold() {
		return isAgeThreshold;
	}
	
	public void setDisabilityCredit(boolean isDisability) {
		this.isDisabilityCredit = isDisability;
	}

	public boolean isDisabilityCredit() {
		return isDisabilityCredit;
	}
	
	public void setMedCard(boolean isMedCard) {
		this.isMedCard = isMedCard;
	}
	
	public boolean isMedCard() {
		return isMedCard;
	}

	public void setSelfPublicPension(float selfPublicPension) {
		this.selfPublicPension = selfPublicPension;
	}

	public void setSpousePublicPension(float spousePublicPension) {
		this.spousePublicPension = spousePublicPension;
	}
}
