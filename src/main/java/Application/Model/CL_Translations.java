package Application.Model;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * XML/TRANSLATIONS.XML: one TRANSLATION element a text, with its ID and an attribute for each
 * language code. The file doesn't change while the program runs: it is read once.
 */
public class CL_Translations
{
	/**
	 * Read on first use and kept for the life of the program. The lock makes the load happen once.
	 */
	private static ArrayList<Element> m_alRows = null;

	public static synchronized String translateByID(int _iID, String _sLang)
	{
		if (m_alRows == null)
		{
			m_alRows = CL_Parameters.rows(CL_Parameters.load("XML/TRANSLATIONS.XML"));
		}

		Element row = CL_Parameters.find(m_alRows, "ID", "" + _iID);

		// An unknown ID or language code gives "": an absent attribute reads as "".
		return (row == null) ? "" : row.getAttribute(_sLang);
	}
}
