/*
 * Modal dialog that asks for a name and a licence before the controller's main window is shown.
 * start() skips the dialog when CL_RegistryUser.verifyKEYS accepts the stored keys. Otherwise
 * setVisible blocks until the dialog closes, and the main window opens in either case. Register
 * checks the fields and asks CL_Licence.controlLicence, then stores the pair with
 * CL_RegistryUser.insertKEYS only if the server accepts it. Continue just closes the dialog, and
 * all texts come from CL_Translations in the current language.
 */
package Licence;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The step between start-up and the main window: a licensed user goes straight on; otherwise
 * the user registers a name and a licence, or continues with the trial.
 */
public class CL_LicenceDialog extends JDialog implements CL_Constants, ActionListener
{
	private static final long serialVersionUID = -1672406419893650322L;

	private CL_Controller m_controller = null;
	private JTextField m_txtName = null;
	private JTextField m_txtLicence = null;
	private JButton m_btnRegister = null;
	private JButton m_btnContinue = null;

	public CL_LicenceDialog(CL_Controller _controller)
	{
		setTitle(CL_Translations.translateByID(82, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setFont(FONT_ARIAL_PLAIN_12);
		setModal(true);

		m_controller = _controller;

		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		// One constraints object is shared by all rows; each add copies it, so later changes to
		// gridx, gridy and gridwidth affect only the components added after them.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.ipadx = 10;
		c.ipady = 10;

		c.gridx = 0;
		c.gridy = 0;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByID(83, CL_Application.m_sLang)), c);
		c.gridx = 1;
		pnl.add(m_txtName = CL_AWT.createTextField400(), c);
		c.gridx = 0;
		c.gridy = 1;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByID(84, CL_Application.m_sLang)), c);
		c.gridx = 1;
		pnl.add(m_txtLicence = CL_AWT.createTextField400(), c);
		c.gridx = 0;
		c.gridy = 2;
		// The hint spans both columns, under the two fields.
		c.gridwidth = 2;
		pnl.add(CL_AWT.createLabel(CL_Translations.translateByID(85, CL_Application.m_sLang)), c);

		getContentPane().add(pnl, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnRegister = CL_AWT.createButton120(this, CL_Translations.translateByID(86, CL_Application.m_sLang)));
		pnlButtons.add(m_btnContinue = CL_AWT.createButton120(this, CL_Translations.translateByID(87, CL_Application.m_sLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		pack();
		setLocationRelativeTo(null);
	}

	// Le dialogue, si la licence n'est pas enregistree, puis la fenetre principale
	public void start()
	{
		if (!CL_RegistryUser.verifyKEYS())
		{
			// Modal, so this call returns only once Register, Continue or the window's close box
			// has closed the dialog.
			setVisible(true);
		}

		m_controller.setVisible(true);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_btnRegister)
		{
			// Colours are reset first, so a field marked red by an earlier click is cleared. Only
			// the first empty field is marked.
			m_txtName.setBackground(Color.WHITE);
			m_txtLicence.setBackground(Color.WHITE);

			if (m_txtName.getText().equals(""))
			{
				m_txtName.setBackground(Color.RED);
			}
			else if (m_txtLicence.getText().equals(""))
			{
				m_txtLicence.setBackground(Color.RED);
			}
			else if (CL_Licence.controlLicence(this, m_txtName.getText(), m_txtLicence.getText()))
			{
				// Stored only after the server accepts the pair; a refusal or a network failure
				// falls through to the error message below.
				CL_RegistryUser.insertKEYS(m_txtName.getText(), m_txtLicence.getText());
				dispose();
			}
			else
			{
				CL_OptionPane.showMessageDialog(this, CL_AWT.createLabel(CL_Translations.translateByID(88, CL_Application.m_sLang)), SOFTWARE, JOptionPane.ERROR_MESSAGE);
			}
		}
		else if (e.getSource() == m_btnContinue)
		{
			dispose();
		}
	}
}
