/*
 * Modal dialog for three surfing settings: two checkboxes and a text field for the at-sign
 * markers. Values load from CL_Parameters in restoreParameters at construction and on Cancel. Save
 * first runs controls, which rejects empty text and turns the field red, and only then writes the
 * values back. getArobase returns the text with brackets escaped for use in a regular expression.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_OptionsSurfingDialog extends JDialog implements CL_Constants, ActionListener {

	private static final long serialVersionUID = -3575263116809579537L;
	
	private JButton m_btnSave = null;
	private JButton m_btnCancel = null;
	private JCheckBox m_chkAllLinks = null;
	private JCheckBox m_chkAllDomains = null;
	/**
	 * Orange is its normal background and red marks an empty value.
	 */
	private JTextField m_txtArobase = null;

	public CL_OptionsSurfingDialog m_this = null;

	
	public CL_OptionsSurfingDialog() {
		
		setTitle(CL_Translations.translateByID(35, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setFont(FONT_ARIAL_PLAIN_12);
		setModal(true);
		
		m_this = this;
		
		
		//////////////////////////
		///// CENTER PANEL  //////
		//////////////////////////

		JPanel pnlCenter = new JPanel();
		pnlCenter.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 10;
		c.ipady = 10;
		
		c.gridx = 0;
		c.gridy = 0;

		JPanel pnlArobase = new JPanel();
		pnlArobase.add(CL_AWT.createLabel24("@, {at}, (at), [at] : "));
		pnlArobase.add(m_txtArobase = CL_AWT.createTextField20("@"));
		m_txtArobase.setBackground(Color.ORANGE);
		pnlCenter.add(pnlArobase, c);

		c.gridx = 0;
		c.gridy = 1;
		pnlCenter.add(m_chkAllLinks = CL_AWT.createCheckBox(CL_Translations.translateByID(36, CL_Application.m_sLang)), c);
		c.gridx = 0;
		c.gridy = 2;
		pnlCenter.add(m_chkAllDomains = CL_AWT.createCheckBox(CL_Translations.translateByID(37, CL_Application.m_sLang)), c);
		
		getContentPane().add(pnlCenter, BorderLayout.CENTER);
		
		
		//////////////////////////
		//// BUTTON PANEL  ///////
		//////////////////////////
		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(42, CL_Application.m_sLang)));
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(53, CL_Application.m_sLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		
		
		//////////////////////////
		//////// FINALIZE ////////
		//////////////////////////
		restoreParameters();
		pack();
		setLocationRelativeTo(null);
		setVisible(false);
	}


	private void restoreParameters() {
		// parseBoolean gives false for anything but "true" in any case, so a missing value
		// unchecks the box.
		m_chkAllLinks.setSelected(Boolean.parseBoolean(CL_Parameters.get("ALLLINKS")));
		m_chkAllDomains.setSelected(Boolean.parseBoolean(CL_Parameters.get("ALLDOMAINS")));
		m_txtArobase.setText(CL_Parameters.get("AROBASE"));
	}
	
	
	private void updateParameters() {
		CL_Parameters.set("ALLLINKS", "" + m_chkAllLinks.isSelected());
		CL_Parameters.set("ALLDOMAINS", "" + m_chkAllDomains.isSelected());
		CL_Parameters.set("AROBASE", m_txtArobase.getText());
	}
	
	
	/**
	 * Resets the colour first, so a red left by an earlier failed Save clears once text is
	 * entered.
	 */
	private boolean controls() {
		boolean isOk = true;
		
		m_txtArobase.setBackground(Color.ORANGE);
		
		if(m_txtArobase.getText().equals("")) { 
			m_txtArobase.setBackground(Color.RED);
			isOk = false;
		}
		return isOk;
	}
	
	
	public void actionPerformed(ActionEvent e) {

		if(e.getSource() == m_btnSave) {
			// On failure the dialog stays open and nothing is stored.
			if(controls()) {
				updateParameters();
				setVisible(false);
			}
		}
		else if(e.getSource() == m_btnCancel) {
			restoreParameters();
			setVisible(false);
		}
	}

	
	public boolean getAllDomains() {
		return m_chkAllDomains.isSelected();
	}
	
	
	public boolean getAllLinks() {
		return m_chkAllLinks.isSelected();
	}
	
	
	/**
	 * Backslash-escapes braces, parentheses and square brackets so they match literally in a
	 * regular expression; "(at)" becomes "\(at\)". Other characters pass through unchanged.
	 */
	public String getArobase() {
		return m_txtArobase.getText().replace("{", "\\{").
									replace("}", "\\}").
									replace("(", "\\(").
									replace(")", "\\)").
									replace("[", "\\[").
									replace("]", "\\]");
	}

	/**
	 * Changes only the checkboxes; the stored values stay until the next Save, and Cancel restores
	 * them.
	 */
	public void resetAllLinksAndAllDomains() {
		m_chkAllLinks.setSelected(false);
		m_chkAllDomains.setSelected(false);
	}

}
