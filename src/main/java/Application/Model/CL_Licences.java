package Application.Model;

/**
 * XML/LICENCE.XML: the encoded CRYPTO_A, CRYPTO_B and CRYPTO_C, in the form of PARAMETERS.XML.
 */
public class CL_Licences
{
	private static final String FILE = "XML/LICENCE.XML";

	public static String get(String _sName)
	{
		// A NAME absent from the file gives "" rather than null.
		String sValue = CL_Parameters.get(FILE, _sName);

		return (sValue == null) ? "" : sValue;
	}

	public static void set(String _sName, String _sValue)
	{
		// Adds NAME if absent; the file is rewritten at once.
		CL_Parameters.set(FILE, _sName, _sValue);
	}
}
