/*
 * Wraps JOptionPane message and confirm dialogs, and builds a text prompt on CL_ShowInputDialog
 * whose answer is read once setVisible returns.
 */
package Util;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class CL_OptionPane
{
	public static void showMessageDialog(Component _parent, Object _message, String _sTitle, int _iType)
	{
		JOptionPane.showMessageDialog(_parent, _message, _sTitle, _iType);
	}

	// Reponse 0 = oui
	public static int showConfirmDialog(Component _parent, Object _message, String _sTitle, int _iOption)
	{
		// Returns JOptionPane's option index: 0 for YES or OK, and -1 (CLOSED_OPTION) when the
		// window is closed.
		return JOptionPane.showConfirmDialog(_parent, _message, _sTitle, _iOption);
	}

	// Saisie d'un texte : null sur Annuler ou sur une reponse vide
	public static String showInputDialog(JDialog _owner, String _sTitle, Object _question, String _sValue, int _iLength)
	{
		CL_ShowInputDialog dlg = new CL_ShowInputDialog(_owner, _sTitle, _question, _sValue, _iLength);
		dlg.setVisible(true);

		String sResponse = dlg.getResponse();

		// An empty answer is turned into null, so callers only need to test for null.
		if (sResponse == null || sResponse.equals(""))
		{
			return null;
		}

		return sResponse;
	}
}
