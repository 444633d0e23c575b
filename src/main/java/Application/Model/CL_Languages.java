/*
 * Lists the languages of XML/LANGUAGES.XML as beans and finds one by code or by position, parsing
 * the file again on every call.
 */
package Application.Model;

import Bean.CL_BeanLanguage;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * XML/LANGUAGES.XML: the shipped languages, one LANGUAGE element each, with CODE and COUNTRY.
 */
public class CL_Languages
{
	public static ArrayList<CL_BeanLanguage> selectAll()
	{
		ArrayList<CL_BeanLanguage> al = new ArrayList<>();
		ArrayList<Element> alRows = CL_Parameters.rows(CL_Parameters.load("XML/LANGUAGES.XML"));

		for (int i = 0; i < alRows.size(); i++)
		{
			// IDs start at 0 and equal the list index, which is what selectByID relies on.
			al.add(new CL_BeanLanguage(i, alRows.get(i).getAttribute("CODE"), alRows.get(i).getAttribute("COUNTRY")));
		}

		return al;
	}

	public static CL_BeanLanguage selectByCode(String _sCode)
	{
		ArrayList<CL_BeanLanguage> al = selectAll();

		for (int i = 0; i < al.size(); i++)
		{
			if (al.get(i).getCode().equals(_sCode))
			{
				return al.get(i);
			}
		}

		return null;
	}

	public static CL_BeanLanguage selectByID(int _iID)
	{
		// An ID outside 0 to size minus one throws IndexOutOfBoundsException.
		return selectAll().get(_iID);
	}
}
