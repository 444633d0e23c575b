/*
 * Dialog with one message and an OK button: translation 90, followed by the full path of swt.jar
 * under CL_Path.getDefault(). OK and the close box both dispose the dialog, and the windowClosed
 * listener then ends the process with status 0.
 */
package SWT;

import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shown by main when swt.jar is missing from the install folder; closing it ends the program.
 */
public class CL_SWTDialog extends JDialog implements CL_Constants, ActionListener
{
	private static final long serialVersionUID = -2913270154446851187L;

	public CL_SWTDialog()
	{
		setTitle(SOFTWARE);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// The language is read from PARAMETERS.XML directly rather than from
		// CL_Application.m_sLang.
		JLabel lbl = CL_AWT.createLabelB(CL_Translations.translateByID(90, CL_Parameters.get("LANG")) + " " + CL_Path.getDefault() + "swt.jar");
		lbl.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		getContentPane().add(lbl, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel();
		pnlButtons.add(CL_AWT.createButton120(this, "OK"));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosed(WindowEvent e)
			{
				// windowClosed fires after dispose(), which both ways out of the dialog reach.
				System.exit(0);
			}
		});

		pack();
		setLocationRelativeTo(null);
	}

	public void actionPerformed(ActionEvent e)
	{
		dispose();
	}
}
