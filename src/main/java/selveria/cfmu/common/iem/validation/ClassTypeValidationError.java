package selveria.cfmu.common.iem.validation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What went wrong with an object of a model class: its version, its attributes, the rules of its
 * validation helper and its extensions.
 */
public class ClassTypeValidationError extends ValidationError
{
	private String typeId;

	private final List<AttributeValidationError> attributeErrors = new ArrayList<AttributeValidationError>();

	/**
	 * The names of the manual errors the class's helper reported.
	 */
	private final List<String> manualErrors = new ArrayList<String>();

	private final Map<String, List<ValidationError>> extensionErrors = new LinkedHashMap<String, List<ValidationError>>();

	public void setTypeId(final String typeId)
	{
		this.typeId = typeId;
	}

	public String getTypeId()
	{
		return typeId;
	}

	/**
	 * @return the attribute errors, in the order they were found; changes show in this error.
	 */
	public List<AttributeValidationError> getAttributeErrors()
	{
		return attributeErrors;
	}

	/**
	 * @return the manual error names; changes show in this error.
	 */
	public List<String> getManualErrors()
	{
		return manualErrors;
	}

	/**
	 * @return the extension errors by extension name; changes show in this error.
	 */
	public Map<String, List<ValidationError>> getExtensionErrors()
	{
		return extensionErrors;
	}
}
