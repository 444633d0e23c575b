/*
 * A label that draws its text underlined through Swing's HTML rendering and shows a hand cursor.
 * On a click, an address starting with mailto: goes to the desktop mail client and any other
 * address goes to the browser.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JLabel;

public class CL_LinkLabel extends JLabel implements CL_Constants
{
	private static final long serialVersionUID = 2871392706139558610L;

	// Lien (http ou mailto) ouvert par Desktop au clic
	public CL_LinkLabel(String _sText, final String _sAddress)
	{
		super("<html><u>" + _sText + "</u></html>");

		setFont(FONT_ARIAL_PLAIN_12);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				try
				{
					if (_sAddress.startsWith("mailto:"))
					{
						Desktop.getDesktop().mail(new URI(_sAddress));
					}
					else
					{
						Desktop.getDesktop().browse(new URI(_sAddress));
					}
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
		});
	}
}
