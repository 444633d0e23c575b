package Application.Model;

/**
 * XML/PARAMETERS3.XML: the copy of a newly installed PARAMETERS.XML into which the user's values
 * are merged (see CL_Application.initialize).
 */
public class CL_Parameters3
{
	public static void updateRecord(String _sName, String _sValue)
	{
		// Adds NAME if absent and rewrites PARAMETERS3.XML at once.
		CL_Parameters.set("XML/PARAMETERS3.XML", _sName, _sValue);
	}
}
