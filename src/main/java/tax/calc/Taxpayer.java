/*
 * Plain data holder: every field has a getter and setter pair, except the two public-pension
 * fields, which only have setters. The int fields for marital status, property value, employment
 * sector and pension choice hold spinner positions set by the activities, not codes of their own.
 * sumSpouseIncome adds three spouse income fields for code in the same package. Java serialization
 * writes all non-static fields, so field names and types decide what a saved file can restore.
 */
package tax.calc;

import java.io.Serializable;

/**
 * Serializable record of one taxpayer's inputs and results. The application writes the whole
 * object to a file and reads it back. The fields keep the names that saved files hold, several of
 * them for the spouse's entries; the accessors name what each field holds. serialVersionUID is
 * the value the class had before the accessors were renamed, so those files still load, and a
 * renamed field would come back with its default value.
 */
public class Taxpayer implements Serializable{
	
	/**
	 * Must stay as it is. A different value makes readObject throw InvalidClassException, an
	 * IOException that loadTaxData reports as status 2, and the app then starts from a new
	 * Taxpayer.
	 */
	private static final long serialVersionUID = 8280069627233907944L;

	/**
	 * Initializers like this one run only for new objects. Deserialization restores the saved
	 * value, and a field added later would load as false or 0 from older files, not as its
	 * initializer.
	 */
	private boolean isEligible = true;
	
	private boolean isPensionCredit = false;
	/**
	 * Starts true to match the default employment sector 0, for which SelfEarnActivity shows the
	 * pension widgets.
	 */
	private boolean isPensionApplicable = true;
	/**
	 * Position 0 means the pension entry is a percentage of income, as SelfEarnActivity.saveFields
	 * computes it.
	 */
	int percentPensionChoice;
	
	private boolean hasChildren; 
	/**
	 * Spinner position from LifeStyleActivity, like propertyValue below.
	 */
	private int maritalStatus=0;
	private int propertyValue=0;

	private boolean isAgeThreshold=false;
	private boolean isDisabilityCredit=false;
	private boolean isMedCard=false;
	
	/**
	 * Sector 0 is the one where the pension widgets are shown.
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
	private float pensionAmount=0;
	private float tax=0;
	
	private float expenses=0;
	/**
	 * Fields without initializers, like this one and pensionRate, start at 0 by Java's defaults.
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

	public void setBenefitInKind(float baseIncome) {
		this.baseIncome = baseIncome;
	}

	public float getBenefitInKind() {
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
	
	/**
	 * Holds the amount after any percentage conversion, not the typed value that setPension keeps.
	 */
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

	/**
	 * The value as typed: a percentage or an amount, depending on percentPensionChoice.
	 */
	public void setPension(float pension) {
		this.pension = pension;
	}

	public float getPension() {
		return pension;
	}

	public void setSpouseBenefitInKind(float netIncome) {
		this.netIncome = netIncome;
	}

	public float getSpouseBenefitInKind() {
		return netIncome;
	}

	public void setSpouseIncome(float grossIncome) {
		this.grossIncome = grossIncome;
	}

	public float getSpouseIncome() {
		return grossIncome;
	}

	public void setPropertyValue(int propertyValue) {
		this.propertyValue = propertyValue;
	}

	public int getPropertyValue() {
		return propertyValue;
	}

	public void setSpousePension(float pensionRate) {
		this.pensionRate = pensionRate;
	}

	public float getSpousePension() {
		return pensionRate;
	}

	public void setSpouseEmploymentSector(int childrenCount) {
		this.childrenCount = childrenCount;
	}

	public int getSpouseEmploymentSector() {
		return childrenCount;
	}

	public void setSpouseExpenses(float pensionContribution) {
		this.pensionContribution = pensionContribution;
	}

	public float getSpouseExpenses() {
		return pensionContribution;
	}

	public void setSpouseMedCard(boolean isPension) {
		this.isPensionCredit = isPension;
	}
	
	public boolean isSpouseMedCard() {
		return isPensionCredit;
	}
	
	public void setSpouseCredits(float deductions) {
		this.deductions=deductions;
	}
	public float getSpouseCredits() {
		return deductions;
	}

	public void setSpouseOtherIncome(float taxableIncome) {
		this.taxableIncome = taxableIncome;
	}
	
	public float getSpouseOtherIncome() {
		return taxableIncome;
	}

	public void setSpousePensionAmount(float tax) {
		this.tax = tax;
	}
	
	public float getSpousePensionAmount() {
		return tax;
	}
	
	public void setSpousePensionApplicable(boolean isEligible) {
		this.isEligible=isEligible;
	}
	
	public boolean isSpousePensionApplicable() {
		return isEligible;
	}

	public void setSpousePercentPensionChoice(int tyear) {
		taxYear=tyear;
	}
	
	public int getSpousePercentPensionChoice() {
		return taxYear;
	}	
	
	/**
	 * Set by SelfEarnActivity.setPensionVisible whenever the pension widgets are shown or hidden.
	 */
	public void setPensionApplicable(boolean isPension) {
		this.isPensionApplicable = isPension;
	}
	
	public boolean isPensionApplicable() {
		return isPensionApplicable;
	}
	
	/**
	 * Sums the values stored by setSpouseBenefitInKind, setSpouseIncome and setSpouseOtherIncome,
	 * e.g. 1000 + 30000 + 2000 = 33000.
	 */
	float sumSpouseIncome() {
		return netIncome+grossIncome+taxableIncome;
	}

	public void setChildren(boolean b) {
		hasChildren = b;
	}
	
	/**
	 * The flag has no initializer, so a new object starts with false.
	 */
	public boolean hasChildren() {
		return hasChildren;
	}
	
	public void setAgeThreshold(boolean isAgeThreshold) {
		this.isAgeThreshold = isAgeThreshold;
	}
	
	public boolean isAgeThreshold() {
		return isAgeThreshold;
	}
	
	public void setSpouseAgeThreshold(boolean isDisability) {
		this.isDisabilityCredit = isDisability;
	}

	public boolean isSpouseAgeThreshold() {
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
