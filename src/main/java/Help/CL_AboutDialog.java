/*
 * Shows a modal about box with the version, the registered user, a translated text, two link
 * labels, an uninstall button and a close button. The constructor only lays out components;
 * initialize() must run before display to mask the user name and enable uninstall when a name is
 * registered. Close hides the dialog; uninstall checks the licence and then, from the
 * CL_IPPirates.forceTest result, reports to CL_IP and resets stored keys, shows a message, or
 * shows the pirates dialog for 30 seconds, in most paths ending the process with System.exit.
 */
package Help;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;
import IP.CL_IPPirates;

import Licence.CL_Licence;
import Licence.CL_RegistryUser;

import Pirates.CL_PiratesDlg;

import Util.CL_AWT;
import Util.CL_LinkLabel;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/* About dialog */
public class CL_AboutDialog extends JDialog implements ActionListener, CL_Constants {

	private static final long serialVersionUID = -7821497888177722419L;

	private JLabel m_lblUser = null;
	private JButton m_btnUninstall = null, m_btnClose = null;

	public CL_AboutDialog() {

		setTitle(CL_Translations.translateByID(14,CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setFont(FONT_ARIAL_PLAIN_12);

		// Modal
		setModal(true);
		
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;

		// Each row repeats the same padding and column and only gridy changes, so rows 0 to 7
		// stack top to bottom in one column; the blank labels at rows 5 and 7 act as spacers.
		c.ipadx = 15;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 0;
		pnl.add(CL_AWT.createLabelB(CL_Translations.translateByID(58,CL_Application.m_sLang) + " " + VERSION), c);

		c.ipadx = 15;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 1;
		pnl.add(m_lblUser = CL_AWT.createLabelB(CL_Translations.translateByID(59,CL_Application.m_sLang) + " "), c);

		c.ipadx = 15;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 2;
		JTextArea txtArea = new JTextArea(CL_Translations.translateByID(60,CL_Application.m_sLang));
		JScrollPane scroll = new JScrollPane(txtArea);
		scroll.setPreferredSize(new Dimension(400, 100));
		txtArea.setFont(FONT_ARIAL_PLAIN_12);
		txtArea.setLineWrap(true);
		txtArea.setEditable(false);
		pnl.add(scroll, c);
		
		c.ipadx = 15;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 3;
		pnl.add(new CL_LinkLabel("http://www.vendor.example/", URL_EUROPESOFTWARES + CL_Application.m_sLang), c);

		c.ipadx = 15;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 4;
		pnl.add(new CL_LinkLabel("support@vendor.example", "mailto:support@vendor.example"), c);
		
		c.ipadx = 15;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 5;
		pnl.add(new JLabel(" "), c);
		
		c.ipadx = 15;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 6;
		pnl.add(m_btnUninstall = CL_AWT.createButton300(this, CL_Translations.translateByID(70,CL_Application.m_sLang)), c);
		
		c.ipadx = 15;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 7;
		pnl.add(new JLabel(" "), c);

		// add panel to dialog
		getContentPane().add(pnl, BorderLayout.CENTER);
		
		JPanel buttonPane = new JPanel();
		buttonPane.add(m_btnClose = CL_AWT.createButton120(this, CL_Translations.translateByID(61,CL_Application.m_sLang)));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		pack();
		setResizable(false);
		setLocationRelativeTo(null);
	}

	public void initialize() {
		
		String sUser = CL_RegistryUser.getName();
		// An empty registered name means no user, so uninstall stays disabled and the label keeps
		// only its prefix.
		m_btnUninstall.setEnabled(!sUser.equals(""));

		// user
		if (!sUser.equals("")) {
			// Masks the name by keeping the text before the first hyphen and after the last,
			// joined by an asterisk: AB-CD-EF becomes AB*EF. The name must contain a hyphen,
			// otherwise substring(0, -1) throws.
			m_lblUser.setText(CL_Translations.translateByID(59,CL_Application.m_sLang)
					          + " " + sUser.substring(0, sUser.indexOf("-")) + "*" + sUser.substring(sUser.lastIndexOf("-") + 1, sUser.length()));
		}
	}

	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == m_btnClose) {
			setVisible(false);
		}
		else if (e.getSource() == m_btnUninstall) {
			
			String sName = CL_RegistryUser.getName();
			String sLicence = CL_RegistryUser.getLicence();
			if (sName.equals("")) {
				System.exit(0);
			}
			
			// control licence
			else if (CL_Licence.controlLicence(null, sName, sLicence)) {
					
			  // forceTest 1 or 2 ==> exit
			  int result = CL_IPPirates.forceTest(sName);
			  // Only result 0 reports to CL_IP; if insertIP3 returns 9999 nothing further happens
			  // and the dialog stays open, otherwise the keys are reset, two messages show (the
			  // second with the returned number) and the process exits.
			  if (result == 0) {
				  int iResult = CL_IP.insertIP3(sName, sLicence);
				  if (iResult != 9999) {
					  // reset installation
					  CL_RegistryUser.resetKEYS();
					  CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(74,CL_Application.m_sLang)), CL_Constants.SOFTWARE, JOptionPane.INFORMATION_MESSAGE);
					  CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(75,CL_Application.m_sLang) + " " + iResult), CL_Constants.SOFTWARE, JOptionPane.INFORMATION_MESSAGE);
					  System.exit(0);
				  }
			  }
			  else if (result == 1) {
				  CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(67,CL_Application.m_sLang)) , CL_Constants.SOFTWARE, JOptionPane.INFORMATION_MESSAGE);
				  System.exit(0);
			  }
			  else if (result == 2) {
					// hide dialog
					setVisible(false);
				
					// TRYS
					CL_Parameters.set("TRYS", "true");
					
					//--PIRATES dlg
				    CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
			        piratesDlg.setVisible(true);
			  	    // Painting synchronously makes the pirates dialog visible even though the
			  	    // following sleep blocks the event thread for 30 seconds.
			  	    piratesDlg.update(piratesDlg.getGraphics());

					// Wait 30 s
			  	    try {
						Thread.sleep(30000);
					} catch (InterruptedException e1) {
					}
			  	    
					//-- PIRATES
					piratesDlg.setVisible(false);
						
					System.exit(0);
			   }
			}
			else {
				// A failed licence check ends the process with no message; forceTest results other
				// than 0, 1 or 2 fall through and leave the dialog open.
				System.exit(0);
			}	
		}// end else if
	}// end actionPerformed
}// end class
