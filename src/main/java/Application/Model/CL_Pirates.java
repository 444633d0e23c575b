package Application.Model;

import Bean.CL_BeanPirate;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * XML/CONFIGURATIONS.XML: the licence server's list of refused users, one element each with USER,
 * as CL_IPPirates.forceTest downloads it.
 */
public class CL_Pirates
{
	public static ArrayList<CL_BeanPirate> selectAll()
	{
		ArrayList<CL_BeanPirate> al = new ArrayList<>();

		// The tag is not checked: every element under the root gives its USER, "" when absent. A
		// missing file throws IllegalStateException.
		ArrayList<Element> alRows = CL_Parameters.rows(CL_Parameters.load("XML/CONFIGURATIONS.XML"));

		for (int i = 0; i < alRows.size(); i++)
		{
			al.add(new CL_BeanPirate(alRows.get(i).getAttribute("USER")));
		}

		return al;
	}
}
