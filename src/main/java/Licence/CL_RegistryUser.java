/*
 * Stores, clears and checks a user name and licence key. The key pair lives in the user-root Java
 * Preferences node, and encoded copies of name, licence and a machine fingerprint are kept through
 * CL_Licences. verifyKEYS first runs a migration when CL_Licences holds an encoded name but
 * Preferences holds none. That migration checks the licence, the machine, pirate status and an IP
 * count, may call insertKEYS, and shows a brief image dialog. The final answer then comes only
 * from the Preferences entries. isLicenceOK is process-wide state written by insertKEYS, resetKEYS
 * and verifyKEYS.
 */
package Licence;

import Application.CL_Application;
import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;
import IP.CL_IPPirates;

import Pirates.CL_PiratesDlg;

import Util.CL_AWT;
import Util.CL_Crypto;
import Util.CL_Mac;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class CL_RegistryUser implements CL_Constants {

	/**
	 * Static and shared across the process; false until one of the three mutating methods runs.
	 */
	public static boolean isLicenceOK = false;
	
	
	/**
	 * Validates nothing, so the caller must already have checked the keys. Each field is encoded
	 * with its own numeric argument, and verifyKEYS decodes with the same argument per field (25
	 * name, 24 licence, 27 fingerprint), so these pairs must stay matched. The fingerprint of the
	 * current machine is captured at this moment.
	 */
	public static void insertKEYS(String _strName, String _strLicence) {
		Preferences p = Preferences.userRoot();
		p.put("SENAMEKEY", _strName);
		p.put("SELICENCEKEY", _strLicence);
		CL_Licences.set("CRYPTO_A", CL_Crypto.cr(_strName, 25));
		CL_Licences.set("CRYPTO_B", CL_Crypto.cr(_strLicence, 24));
		CL_Licences.set("CRYPTO_C", CL_Crypto.cr(getLocalHostName(), 27));
		isLicenceOK = true;
	}
	
	
	/**
	 * Writes empty strings instead of removing entries; verifyKEYS treats empty as absent, so the
	 * next check returns false and migration is skipped because CRYPTO_A is empty.
	 */
	public static void resetKEYS() {
		Preferences p = Preferences.userRoot();
		p.put("SENAMEKEY", "");
		p.put("SELICENCEKEY", "");
		CL_Licences.set("CRYPTO_A", "");
		CL_Licences.set("CRYPTO_B", "");
		CL_Licences.set("CRYPTO_C", "");
		isLicenceOK = false;
	}



	/**
	 * Decodes all three CL_Licences entries up front, even when they are empty. A successful
	 * migration calls insertKEYS, so the final Preferences check then sees the newly written pair.
	 */
	public static boolean verifyKEYS() {
		JDialog f = null;
		JLabel lblImg = null;
		Preferences p = Preferences.userRoot();
		String sCryptoA = CL_Crypto.decr(CL_Licences.get("CRYPTO_A"), 25);
		String sCryptoB = CL_Crypto.decr(CL_Licences.get("CRYPTO_B"), 24);
		String sCryptoC = CL_Crypto.decr(CL_Licences.get("CRYPTO_C"), 27);

		///////////// REGISTRY WITH THE OLD FORMAT  (XML FILE) ////////////
		
		if( ! CL_Licences.get("CRYPTO_A").equals("") ) {
			// ONLY IF THE REGISTRY DOES NOT CONTAIN LICENCE KEYS YET
			if(p.get("SENAMEKEY", "").equals("")) {
				// The decoded name and licence must pass the same controlLicence check used for
				// the final result; failure falls to the notok dialog.
				if (CL_Licence.controlLicence(null, sCryptoA, sCryptoB)) {
					// The stored fingerprint must equal the current one, so the same data on
					// another machine, or after an OS update, shows notok and stores nothing.
					if (getLocalHostName().equals(sCryptoC)) {
						// CHECK IF IT IS A PIRATED LICENCE
						int result = CL_IPPirates.forceTest(sCryptoA);
						// A result of 0 continues registration, 1 shows a message and exits, and 2
						// shows the pirates dialog and exits; any other value stores nothing, so
						// the final check returns false.
						if (result == 0) {
							// SI AND EN LICENCES ARE REGISTERED WITHOUT IP CHECK
							if (sCryptoA.substring(0, 2).equals("SI") || sCryptoA.substring(0, 2).equals("EN")) { 
								// Names starting with "SI" or "EN" are stored without an IP count;
								// substring(0, 2) needs a name of at least two characters.
								insertKEYS(sCryptoA, sCryptoB);
								f = new JDialog();
								f.setTitle("LICENCE.XML");
								f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

								// The image is loaded relative to CL_Path.getDefault(), so it must
								// contain a trailing separator.
								lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));
								lblImg.setPreferredSize(new Dimension(100, 100));
								
								f.add(lblImg, BorderLayout.CENTER);
								
								f.pack();
								f.setLocationRelativeTo(null);
								f.setResizable(false);
								f.setVisible(true);
								// Blocks the calling thread for three seconds while the image
								// shows, then only hides the dialog.
								try { Thread.sleep(3000); } catch (InterruptedException e) { }
								f.setVisible(false);
							} else { // PRE-REGISTERED KEYS - CHECKS OF THE IP ADDRESS
								// THE KEY IS ONLY INSERTED IF THE IP COUNT IS BELOW THE NUMBER ENCODED IN THE LICENCE NAME
								int iResult = CL_IP.insertIP(sCryptoA, sCryptoB);
								
								// A count of 9999 ends the process after message 81, before the
								// limit test below runs.
								if (iResult == 9999) {
									CL_OptionPane.showMessageDialog(CL_Application.m_controller, 
												CL_AWT.createLabel(CL_Translations.translateByID(81, CL_Application.m_sLang)), 
												"SurfEmail", 
												JOptionPane.ERROR_MESSAGE);
									System.exit(0);
								} 
								// The limit is the number between the third character and the
								// first '-'; for name "XX5-abc" the limit is 5, so counts 0 to 4
								// register and 5 or more, or negative, show notok. parseInt throws
								// if that span is not numeric.
								if (iResult >= 0 && iResult < Integer.parseInt(sCryptoA.substring(2, sCryptoA.indexOf("-")))) {
									insertKEYS(sCryptoA, sCryptoB);
									f = new JDialog();
									f.setTitle("LICENCE.XML");
									f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

									lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));
									lblImg.setPreferredSize(new Dimension(100, 100));
									
									f.add(lblImg, BorderLayout.CENTER);
									
									f.pack();
									f.setLocationRelativeTo(null);
									f.setResizable(false);
									f.setVisible(true);
									try { Thread.sleep(3000); } catch (InterruptedException e) { }
									f.setVisible(false);
								} else {
									// Count over the limit: only the notok image is shown and no
									// keys are written.
									f = new JDialog();
									f.setTitle("LICENCE.XML");
									f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

									lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
									lblImg.setPreferredSize(new Dimension(100, 100));
									
									f.add(lblImg, BorderLayout.CENTER);
									
									f.pack();
									f.setLocationRelativeTo(null);
									f.setResizable(false);
									f.setVisible(true);
									try { Thread.sleep(3000); } catch (InterruptedException e) { }
									f.setVisible(false);
								}
							}
						} else if (result == 1) {
							CL_OptionPane.showMessageDialog(CL_Application.m_controller, 
									CL_AWT.createLabel(CL_Translations.translateByID(67, CL_Application.m_sLang)), 
									"SurfEmail", 
									JOptionPane.INFORMATION_MESSAGE);
							System.exit(0);
						} else if (result == 2) {
							// TRYS is set before the process ends.
							CL_Parameters.set("TRYS", "true");
							CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
							piratesDlg.setVisible(true);
							// Forces an immediate paint so the dialog content appears before the
							// thirty-second sleep blocks this thread.
							piratesDlg.update(piratesDlg.getGraphics());
							try { Thread.sleep(30000); } catch (InterruptedException e) { }
							piratesDlg.setVisible(false);
							System.exit(0);
						}
					} else {
						// Fingerprint mismatch.
						f = new JDialog();
						f.setTitle("LICENCE.XML");
						f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

						lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
						lblImg.setPreferredSize(new Dimension(100, 100));
						
						f.add(lblImg, BorderLayout.CENTER);
						
						f.pack();
						f.setLocationRelativeTo(null);
						f.setResizable(false);
						f.setVisible(true);
						try { Thread.sleep(3000); } catch (InterruptedException e) { }
						f.setVisible(false);
					}
				} else {
					// Licence check failed.
					f = new JDialog();
					f.setTitle("LICENCE.XML");
					f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

					lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
					lblImg.setPreferredSize(new Dimension(100, 100));
					
					f.add(lblImg, BorderLayout.CENTER);
					
					f.pack();
					f.setLocationRelativeTo(null);
					f.setResizable(false);
					f.setVisible(true);
					try { Thread.sleep(3000); } catch (InterruptedException e) { }
					f.setVisible(false);
				}
				
			}
		}
		
		///////////// REGISTRY WITH THE NEW FORMAT  ////////////
		
		if(! p.get("SENAMEKEY", "").equals("") && ! p.get("SELICENCEKEY", "").equals("") ) 
			isLicenceOK = CL_Licence.controlLicence(null, p.get("SENAMEKEY", ""), p.get("SELICENCEKEY", ""));
		else isLicenceOK = false;
		
		return isLicenceOK;
	}
	
	
	
	/**
	 * Returns the empty string when no name is stored.
	 */
	public static String getName() {
		Preferences p = Preferences.userRoot();
		return p.get("SENAMEKEY", "");
	}


	
	/**
	 * Returns the empty string when no licence is stored.
	 */
	public static String getLicence() {
		Preferences p = Preferences.userRoot();
		return p.get("SELICENCEKEY", "");
	}

	
	
	/**
	 * Concatenates the MAC address with OS name, version and architecture without separators; any
	 * change in these after registration breaks the fingerprint match.
	 */
	public static String getLocalHostName() {
		String sLocal = CL_Mac.getMacAddress() +
						System.getProperty("os.name") +
						System.getProperty("os.version") + 
						System.getProperty("os.arch");
		return sLocal;
	}

}
