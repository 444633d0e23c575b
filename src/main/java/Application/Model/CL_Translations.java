package Application.Model;

import org.w3c.dom.Element;

/**
 * XML/TRANSLATIONS.XML: one TRANSLATION element a text, with its ID and an attribute for each
 * language code.
 */
public class CL_Translations
{
	public static String translateByID(int _iID, String _sLang)
	{
		Element row = CL_Parameters.find(CL_Parameters.rows(CL_Parameters.load("XML/TRANSLATIONS.XML")), "ID", "" + _iID);

		return (row == null) ? "" : row.getAttribute(_sLang);
	}
}
