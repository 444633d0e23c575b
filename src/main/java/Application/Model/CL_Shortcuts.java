/*
 * Reads and writes shortcuts kept as SHORTCUT elements in XML/SHORTCUTS.XML through the DOM
 * helpers of CL_Parameters. Readers parse the file on every call and turn each row into a bean
 * with bean(). Writers load, change and save the whole file inside synchronized methods, so two
 * writers of this class never interleave. A shortcut is matched by NAME, and when names repeat the
 * first row in file order wins.
 */
package Application.Model;

import Bean.CL_BeanShortcut;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XML/SHORTCUTS.XML: one SHORTCUT element a shortcut, with NAME, ADDRESS and START.
 */
public class CL_Shortcuts
{
	private static final String FILE = "XML/SHORTCUTS.XML";

	public static ArrayList<CL_BeanShortcut> selectAll()
	{
		ArrayList<CL_BeanShortcut> al = new ArrayList<>();
		ArrayList<Element> alRows = CL_Parameters.rows(CL_Parameters.load(FILE));

		for (int i = 0; i < alRows.size(); i++)
		{
			al.add(bean(alRows.get(i)));
		}

		return al;
	}

	// Le raccourci de demarrage ; son adresse est null s'il n'y en a pas
	public static CL_BeanShortcut selectStart()
	{
		// Only the first row whose START text is exactly "true" counts; any other text reads as
		// not the start.
		Element row = CL_Parameters.find(CL_Parameters.rows(CL_Parameters.load(FILE)), "START", "true");

		return (row == null) ? new CL_BeanShortcut(null, null, false) : bean(row);
	}

	// null si absent
	public static CL_BeanShortcut get(String _sName)
	{
		Element row = CL_Parameters.find(CL_Parameters.rows(CL_Parameters.load(FILE)), "NAME", _sName);

		return (row == null) ? null : bean(row);
	}

	public static boolean exist(String _sName)
	{
		return get(_sName) != null;
	}

	public static synchronized void addRecord(CL_BeanShortcut _bean)
	{
		Document doc = CL_Parameters.load(FILE);
		write(CL_Parameters.add(doc, "SHORTCUT"), _bean);
		CL_Parameters.save(doc, FILE);
	}

	public static synchronized void updateRecord(CL_BeanShortcut _bean)
	{
		Document doc = CL_Parameters.load(FILE);
		Element row = CL_Parameters.find(CL_Parameters.rows(doc), "NAME", _bean.getName());

		// An unknown name leaves the file unchanged; no row is added.
		if (row != null)
		{
			write(row, _bean);
			CL_Parameters.save(doc, FILE);
		}
	}

	public static void deleteRecord(CL_BeanShortcut _bean)
	{
		CL_Parameters.delete(FILE, _bean.getName());
	}

	public static void makeBak()
	{
		CL_Parameters.makeBak(FILE);
	}

	private static CL_BeanShortcut bean(Element _row)
	{
		return new CL_BeanShortcut(_row.getAttribute("NAME"), _row.getAttribute("ADDRESS"), Boolean.parseBoolean(_row.getAttribute("START")));
	}

	private static void write(Element _row, CL_BeanShortcut _bean)
	{
		_row.setAttribute("NAME", _bean.getName());
		_row.setAttribute("ADDRESS", _bean.getAddress());
		// Written as "true" or "false", the exact text selectStart searches for.
		_row.setAttribute("START", "" + _bean.getStart());
	}
}
