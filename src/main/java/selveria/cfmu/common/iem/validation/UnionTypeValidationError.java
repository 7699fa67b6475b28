package selveria.cfmu.common.iem.validation;

import java.util.ArrayList;
import java.util.List;

/**
 * What went wrong with a union: its version, no element selected, the selected element, and the
 * manual errors.
 */
public class UnionTypeValidationError extends ValidationError
{
	private String typeId;

	private boolean noChoice;

	private ChoiceValidationError choiceError;

	private final List<String> manualErrors = new ArrayList<String>();

	public void setTypeId(final String typeId)
	{
		this.typeId = typeId;
	}

	public String getTypeId()
	{
		return typeId;
	}

	public void setNoChoice(final boolean noChoice)
	{
		this.noChoice = noChoice;
	}

	/**
	 * @return whether no element is selected.
	 */
	public boolean isNoChoice()
	{
		return noChoice;
	}

	public void setChoiceError(final ChoiceValidationError choiceError)
	{
		this.choiceError = choiceError;
	}

	public ChoiceValidationError getChoiceError()
	{
		return choiceError;
	}

	/**
	 * @return the manual error names; changes show in this error.
	 */
	public List<String> getManualErrors()
	{
		return manualErrors;
	}
}
