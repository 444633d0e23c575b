/*
 * Non-modal dialog that shows translation 89 in bold with a 30-pixel margin, centred on the
 * screen. Its close box does nothing, so the user cannot dismiss it. Because it is not modal, the
 * caller keeps running after showing it.
 */
package Pirates;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Not modal: its callers show it, wait 30 s and end the program.
 */
public class CL_PiratesDlg extends JDialog implements CL_Constants
{
	private static final long serialVersionUID = 5028718421569104361L;

	public CL_PiratesDlg()
	{
		setTitle(SOFTWARE);
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setModal(false);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		JLabel lbl = CL_AWT.createLabelB(CL_Translations.translateByID(89, CL_Application.m_sLang));
		lbl.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
		getContentPane().add(lbl, BorderLayout.CENTER);

		pack();
		setLocationRelativeTo(null);
	}
}
