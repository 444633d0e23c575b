/*
 * Reads and edits the extension list kept as EXTENSION elements in XML/EXTENSIONS.XML, loading,
 * searching and saving through CL_Parameters. Each call parses the file again, so nothing is held
 * between calls.
 */
package Application.Model;

import Bean.CL_BeanExtension;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XML/EXTENSIONS.XML: the link endings that a crawl never opens, one EXTENSION element each.
 */
public class CL_Extensions
{
	private static final String FILE = "XML/EXTENSIONS.XML";

	public static ArrayList<CL_BeanExtension> selectAll()
	{
		ArrayList<CL_BeanExtension> al = new ArrayList<>();
		ArrayList<Element> alRows = CL_Parameters.rows(CL_Parameters.load(FILE));

		for (int i = 0; i < alRows.size(); i++)
		{
			// IDs count from 1 in file order, so deleting an earlier row shifts every later ID.
			al.add(new CL_BeanExtension(i + 1, alRows.get(i).getAttribute("NAME")));
		}

		return al;
	}

	public static synchronized void addRecord(CL_BeanExtension _bean)
	{
		Document doc = CL_Parameters.load(FILE);
		// No check for an existing NAME, so the same name can be added twice; deleteRecord then
		// removes only the first such row.
		CL_Parameters.add(doc, "EXTENSION").setAttribute("NAME", _bean.getName());
		CL_Parameters.save(doc, FILE);
	}

	public static void deleteRecord(CL_BeanExtension _bean)
	{
		CL_Parameters.delete(FILE, _bean.getName());
	}

	public static void makeBak()
	{
		CL_Parameters.makeBak(FILE);
	}
}
