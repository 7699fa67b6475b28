package selveria.cfmu.nop.iem;

/**
 * Installs the hand-written validation helpers of this package into their classes. Until it has
 * run, validation applies no hand-written rule.
 */
public final class NOPHelpers
{
	private NOPHelpers()
	{
	}

	/**
	 * Installs each helper into its class, replacing any installed before.
	 */
	public static void initialise()
	{
		NOPDocument.initialise(new NOPDocumentHelper());
		NOPDocumentSummary.initialise(new NOPDocumentSummaryHelper());
		NOPLogEventBody_SIMULATION.initialise(new NOPLogEventBody_SIMULATIONHelper());
		NOPLogEvent_AIM.initialise(new NOPLogEvent_AIMHelper());
		NOPLogEvent_ANM.initialise(new NOPLogEvent_ANMHelper());
		NOPLogEvent_CRISIS.initialise(new NOPLogEvent_CRISISHelper());
		NOPLogEvent_EAUP.initialise(new NOPLogEvent_EAUPHelper());
		NOPLogEvent_HEADLINE_NEWS.initialise(new NOPLogEvent_HEADLINE_NEWSHelper());
		NOPLogEvent_NET_EVENT.initialise(new NOPLogEvent_NET_EVENTHelper());
		NOPLogEvent_NOP_DOCUMENT.initialise(new NOPLogEvent_NOP_DOCUMENTHelper());
		NOPLogEvent_SIMULATION.initialise(new NOPLogEvent_SIMULATIONHelper());
	}
}
