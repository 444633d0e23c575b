package Util;

/*****************************
 * MODULE  : UTIL
 ******************************/

public class CL_String 
{
	/**
	 * Returns at most the first _intDigits characters. Shorter strings come back unchanged.
	 */
	public static String maxDigits(String _strValue, int _intDigits)
	{
		// Si la longeur du string est superieur ou egale
		if(_strValue.length() >= _intDigits)
			return _strValue.substring(0, _intDigits);
		else
			return _strValue;
	}

	public static String replaceQuote(String _strQuote)
	{
		// Doubles each single quote, for example it's becomes it''s.
		return _strQuote.replaceAll("'", "''");
	}

	public static String retrieveQuote(String _strQuote)
	{
		// Reverses replaceQuote.
		return _strQuote.replaceAll("''","'");
	}
}
