/*
 * Runs the desktop client's start-up sequence. main checks that swt.jar is present and opens the
 * native browser interface, then initialize works through a fixed order: it verifies the install
 * marker, backs up and merges the XML settings files staged in XMLNEW, and applies the stored look
 * and feel. It then runs the licence check, which can block and exit, shows the splash screen, may
 * start an automatic upgrade, and builds the controller window. Last, it either shows the
 * first-start language dialog or calls start, which opens the licence dialog. The static fields
 * hold the language, style, controller and jar paths for the rest of the program.
 */
package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Extensions;
import Application.Model.CL_Parameters;
import Application.Model.CL_Parameters3;
import Application.Model.CL_Shortcuts;
import Application.Model.CL_Translations;

import Bean.CL_BeanParameter;

import Constants.CL_Constants;

import IP.CL_IPPirates;
import IP.CL_IPTraces;

import Licence.CL_LicenceDialog;
import Licence.CL_Registry;
import Licence.CL_RegistryUser;

import Options.CL_StartLangDialog;

import Pirates.CL_PiratesDlg;

import SWT.CL_SWTDialog;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_Crypto;
import Util.CL_Delete;
import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import java.awt.Toolkit;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class CL_Application implements CL_Constants
{
	/**
	 * Shared static controller; it is null until initialize creates it near the end, so
	 * getController returns null before then.
	 */
	public static CL_Controller m_controller = null;
	/**
	 * Holds "FRA" only until initialize reads LANG from the parameters, and start reads it again.
	 */
	public static String m_sLang = "FRA";
	public static String m_strStyle= null;
	/**
	 * Starts as the working directory; main replaces it when exactly one command-line argument is
	 * given.
	 */
	public static String DEFAULT_JAR = System.getProperty("user.dir");
	/**
	 * Stays null unless main finds swt.jar in the default path.
	 */
	public static String SWT_JAR = null;
	
	public void initialize()
	{
		try
		{
			// The marker file must exist in the XML folder; if it is missing or the check throws,
			// a dialog shows the expected launch command and the process exits before anything
			// else runs.
			if (new File(CL_Path.getDefault() + "XML/SURFEMAIL.HERE").exists())
			{
				
			}
			else
			{
				JOptionPane.showMessageDialog(null, "java -jar '$INSTALL_PATH" + File.separator + "src" + File.separator + "surfemail.jar' '$INSTALL_PATH" + File.separator + "src" + File.separator + "'", "SurfEmail", JOptionPane.ERROR_MESSAGE);
				System.exit(0);
			}
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, "java -jar '$INSTALL_PATH" + File.separator + "src" + File.separator + "surfemail.jar' '$INSTALL_PATH" + File.separator + "src" + File.separator + "'", "SurfEmail", JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}
		
		//Backups
		CL_Extensions.makeBak();
		// Backups are taken first, before the steps below copy over or delete the XML files.
		CL_Parameters.makeBak();
		CL_Shortcuts.makeBak();
		
		//TRANSFER
		if (!new File(CL_Path.getDefault() + "XML/EXTENSIONS.XML").exists())
		{
			// A staged file is moved into XML only when the live file is absent, so an existing
			// user file is never replaced here.
			if (new File(CL_Path.getDefault() + "XMLNEW/EXTENSIONS.XML").exists())
			{
				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/EXTENSIONS.XML"), new File(CL_Path.getDefault() + "XML/EXTENSIONS.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/EXTENSIONS.XML").delete();
			}
		}
		if (!new File(CL_Path.getDefault() + "XML/SHORTCUTS.XML").exists())
		{
			if (new File(CL_Path.getDefault() + "XMLNEW//SHORTCUTS.XML").exists())
			{
				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW//SHORTCUTS.XML"), new File(CL_Path.getDefault() + "XML/SHORTCUTS.XML"));
				new File(CL_Path.getDefault() + "XMLNEW//SHORTCUTS.XML").delete();
			}
		}
		//PREPARATION
		if (new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML").exists())
		{
			// Any leftover merge file is removed before a new merge begins.
			new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML").delete();
		}
		if (new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").exists())
		{
			// Merge case: the staged file becomes PARAMETERS3, every name/value pair from the
			// current PARAMETERS is written into it so the user's values overlay the new defaults,
			// and the result is copied back over PARAMETERS.
			if (new File(CL_Path.getDefault() + "XML/PARAMETERS.XML").exists())
			{
				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
				ArrayList<CL_BeanParameter> vParameter = CL_Parameters.selectAll();
				for (int i = 0; i < vParameter.size(); i++)
				{
					CL_Parameters3.updateRecord(vParameter.get(i).getName(), vParameter.get(i).getValue());
				}
				CL_File.copy(new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));
			}
			else
			{
				// With no live PARAMETERS file, the staged one is simply copied in as is.
				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
			}
		}
		if (new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML").exists())
		{
			new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML").delete();
		}
		if (new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").exists())
		{
			if (new File(CL_Path.getDefault() + "XML/PARAMETERS.XML").exists())
			{
				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
				ArrayList<CL_BeanParameter> vParameter = CL_Parameters.selectAll();
				for (int i = 0; i < vParameter.size(); i++)
				{
					CL_Parameters3.updateRecord(vParameter.get(i).getName(), vParameter.get(i).getValue());
				}
				CL_File.copy(new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));
			}
			else
			{
				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));
				new File(CL_Path.getDefault()  + "XMLNEW/PARAMETERS.XML").delete();
			}
		}
		if (!new File(CL_Path.getDefault() + "XML/LICENCE.XML").exists())
		{
			// The staged licence file is copied only when no live one exists; unlike the other
			// staged files, it is not deleted here but in the cleanup below.
			if (new File(CL_Path.getDefault() + "XMLNEW/LICENCE.XML").exists())
			{
				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/LICENCE.XML"), new File(CL_Path.getDefault() + "XML/LICENCE.XML"));
			}
		}
		if (new File(CL_Path.getDefault() + "XMLNEW").exists())
		{
			// A stored BASE that begins with "20" is treated as unencrypted and is stored again
			// through cr with key 29; a value whose decr2 result begins with "20" is decrypted and
			// encrypted again with cr.
			String sBase = CL_Parameters.get("BASE");
			if (sBase.startsWith("20"))
			{
				CL_Parameters.set("BASE", CL_Crypto.cr(sBase, 29));
			}
			if (CL_Crypto.decr2(sBase, 29).startsWith("20"))
			{
				CL_Parameters.set("BASE", CL_Crypto.cr(CL_Crypto.decr2(sBase, 29), 29));
			}
			// Staged files are removed before the folder itself, because File.delete on a
			// directory succeeds only when it is empty.
			new File(CL_Path.getDefault() + "XMLNEW/SHORTCUTS.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/EXTENSIONS.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/LICENCE.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW").delete();
			if (new File(CL_Path.getDefault() + "advertising.jar").exists())
			{
				new File(CL_Path.getDefault() + "advertising.jar").delete();
			}
			new File(CL_Path.getDefault() + "XML/CONFIGURATIONS.XML").delete();
		}
		// An empty registered name means no user is registered; in that case neither the trace nor
		// the licence check below runs.
		if (!CL_RegistryUser.getName().equals(""))
		{
			CL_IPTraces.insertTrace(CL_RegistryUser.getName(), CL_RegistryUser.getLicence());
		}
		// Log .txt files are cleared on every start.
		CL_Delete.deleteFilesWithExtension(CL_Path.getDefault() + "Logs/", ".txt");
		
		// LANG and STYLE are read after the parameter merge above, so merged values take effect on
		// this run.
		m_sLang = CL_Parameters.get("LANG");
		m_strStyle = CL_Parameters.get("STYLE");
		// "Java" only turns on decorated frames and dialogs; the other names load a look-and-feel
		// class by name. A load failure is printed and the default look and feel stays, as it does
		// for any unlisted style value.
		if (m_strStyle.equals("Java"))
		{
			JFrame.setDefaultLookAndFeelDecorated(true);
			JDialog.setDefaultLookAndFeelDecorated(true);
		}
		else if (m_strStyle.equals("Windows"))
		{
			try 
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			} 
			catch (ClassNotFoundException e) 
			{
				e.printStackTrace();
			} 
			catch (InstantiationException e) 
			{
				e.printStackTrace();
			} 
			catch (IllegalAccessException e) 
			{
				e.printStackTrace();
			} 
			catch (UnsupportedLookAndFeelException e)
			{
				e.printStackTrace();
			}
		}
		else if (m_strStyle.equals("Motif"))
		{
			try 
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
			} 
			catch (ClassNotFoundException e) 
			{
				e.printStackTrace();
			} 
			catch (InstantiationException e) 
			{
				e.printStackTrace();
			} 
			catch (IllegalAccessException e) 
			{
				e.printStackTrace();
			} 
			catch (UnsupportedLookAndFeelException e)
			{
				e.printStackTrace();
			}
		}
		else if (m_strStyle.equals("GTK"))
		{
			try 
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
			} 
			catch (ClassNotFoundException e) 
			{
				e.printStackTrace();
			} 
			catch (InstantiationException e) 
			{
				e.printStackTrace();
			} 
			catch (IllegalAccessException e) 
			{
				e.printStackTrace();
			} 
			catch (UnsupportedLookAndFeelException e)
			{
				e.printStackTrace();
			}
		}
		else if (m_strStyle.equals("MacOS"))
		{
			try 
			{
				UIManager.setLookAndFeel("com.apple.laf.AquaLookAndFeel");
			} 
			catch (ClassNotFoundException e) 
			{
				e.printStackTrace();
			} 
			catch (InstantiationException e) 
			{
				e.printStackTrace();
			} 
			catch (IllegalAccessException e) 
			{
				e.printStackTrace();
			} 
			catch (UnsupportedLookAndFeelException e)
			{
				e.printStackTrace();
			}
		}
		else if (m_strStyle.equals("Kunststoff"))
		{
			try 
			{
				UIManager.setLookAndFeel("com.incors.plaf.kunststoff.KunststoffLookAndFeel");
			} 
			catch (ClassNotFoundException e) 
			{
				e.printStackTrace();
			} 
			catch (InstantiationException e) 
			{
				e.printStackTrace();
			} 
			catch (IllegalAccessException e) 
			{
				e.printStackTrace();
			} 
			catch (UnsupportedLookAndFeelException e)
			{
				e.printStackTrace();
			}
		}
		else if (m_strStyle.equals("Metal"))
		{
			try 
			{
				UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
			} 
			catch (ClassNotFoundException e) 
			{
				e.printStackTrace();
			} 
			catch (InstantiationException e) 
			{
				e.printStackTrace();
			} 
			catch (IllegalAccessException e) 
			{
				e.printStackTrace();
			} 
			catch (UnsupportedLookAndFeelException e)
			{
				e.printStackTrace();
			}
		}
		
		//Licence check
		if (!CL_RegistryUser.getName().equals(""))
		{
			try
			{
				// cNow is today, and cBase is the stored BASE date decrypted with key 29 and
				// parsed as yyyyMMdd through the constant inherited from CL_Constants.
				Calendar cNow = Calendar.getInstance();
				cNow.setTime(new Date());
				Calendar cBase = Calendar.getInstance();
				// A decrypted BASE shorter than 7 characters cannot be a yyyyMMdd date, so it is
				// replaced with a fixed default date and the parse below always gets eight digits.
				if (CL_Crypto.decr(CL_Parameters.get("BASE"), 29).length() < 7)
				{
					CL_Parameters.set("BASE", CL_Crypto.cr("20090101", 29));
				}
				cBase.setTime(DATEFORMATyyyyMMdd.parse(CL_Crypto.decr(CL_Parameters.get("BASE"), 29)));
				if (!CL_Registry.isBlockHTTP() && CL_Registry.isBlockHTTP() && (cNow.get(Calendar.MONTH) + 1 == cBase.get(Calendar.MONTH) + 1 || (cNow.get(Calendar.MONTH) + 1 != 3 && cNow.get(Calendar.MONTH) + 1 != 6 && cNow.get(Calendar.MONTH) + 1 != 9 && cNow.get(Calendar.MONTH) + 1 != 12)))
				{
					if (cBase.get(Calendar.DAY_OF_MONTH) != 1)
					{
						int result = CL_IPPirates.forceTest(CL_RegistryUser.getName());
						if (result == 0)
						{
							CL_Registry.unblockHTTP();
							cBase.add(Calendar.DAY_OF_YEAR, 90);
							// Round up to the last month of the quarter
							int iMonth = cBase.get(Calendar.MONTH) + 1;
							if (iMonth == 1)
							{
								iMonth = 3;
							}
							if (iMonth == 2)
							{
								iMonth = 3;
							}
							if (iMonth == 4)
							{
								iMonth = 6;
							}
							if (iMonth == 5)
							{
								iMonth = 6;
							}
							if (iMonth == 7)
							{
								iMonth = 9;
							}
							if (iMonth == 8)
							{
								iMonth = 9;
							}
							if (iMonth == 10)
							{
								iMonth = 12;
							}
							if (iMonth == 11)
							{
								iMonth = 12;
							}
							if (iMonth < 10)
							{
								CL_Parameters.set("BASE", CL_Crypto.cr(cBase.get(Calendar.YEAR) + "0" + iMonth + "01", 29));
							}
							else
							{
								CL_Parameters.set("BASE", CL_Crypto.cr("" + cBase.get(Calendar.YEAR) + iMonth + "01", 29));
							}
						}
						else if (result == 1)
						{
							CL_Registry.blockHTTP();
							JOptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations.translateByID(67, m_sLang)), "SurfEmail", JOptionPane.INFORMATION_MESSAGE);
							System.exit(0);
						}
						else if (result == 2)
						{
							CL_Parameters.set("TRYS", "true");
						}
					}
				}
				else
				{
					// forceTest returns a code for the registered name: 0 extends the base date
					// and unblocks, 1 blocks and exits, and 2 sets TRYS, which ends the run at the
					// check below. Any other code changes nothing.
					int result = CL_IPPirates.forceTest(CL_RegistryUser.getName());
					if (result == 0)
					{
						CL_Registry.unblockHTTP();
						// Example: a base in January plus 90 days lands in April, month 4, which
						// the table raises to 6, so BASE becomes the year followed by "0601".
						// Months 3, 6, 9 and 12 pass through unchanged.
						cBase.add(Calendar.DAY_OF_YEAR, 90);
						// Round up to the last month of the quarter
						int iMonth = cBase.get(Calendar.MONTH) + 1;
						if (iMonth == 1)
						{
							iMonth = 3;
						}
						if (iMonth == 2)
						{
							iMonth = 3;
						}
						if (iMonth == 4)
						{
							iMonth = 6;
						}
						if (iMonth == 5)
						{
							iMonth = 6;
						}
						if (iMonth == 7)
						{
							iMonth = 9;
						}
						if (iMonth == 8)
						{
							iMonth = 9;
						}
						if (iMonth == 10)
						{
							iMonth = 12;
						}
						if (iMonth == 11)
						{
							iMonth = 12;
						}
						if (iMonth < 10)
						{
							// Months below 10 get a leading "0" so the stored value keeps the
							// eight-digit yyyyMMdd shape.
							CL_Parameters.set("BASE", CL_Crypto.cr(cBase.get(Calendar.YEAR) + "0" + iMonth + "01", 29));
						}
						else
						{
							// The leading "" makes the year and month join as text; without it,
							// the two ints would be added as numbers.
							CL_Parameters.set("BASE", CL_Crypto.cr("" + cBase.get(Calendar.YEAR) + iMonth + "01", 29));
						}
					}
					else if (result == 1)
					{
						CL_Registry.blockHTTP();
						// On a block, the base month is kept but the day is written as "02"
						// instead of "01", and then the process exits.
						int iMonth = cBase.get(Calendar.MONTH) + 1;
						if (iMonth < 10)
						{
							CL_Parameters.set("BASE", CL_Crypto.cr(cBase.get(Calendar.YEAR) + "0" + iMonth + "02", 29));
						}
						else
						{
							CL_Parameters.set("BASE", CL_Crypto.cr("" + cBase.get(Calendar.YEAR) + iMonth + "02", 29));
						}
						JOptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations.translateByID(67, m_sLang)), "SurfEmail", JOptionPane.INFORMATION_MESSAGE);
						System.exit(0);
					}
					else if (result == 2)
					{
						CL_Parameters.set("TRYS", "true");
					}
				}
			}
			catch (ParseException e)
			{
				// A BASE that cannot be parsed is handled the same way as result 2: TRYS is set,
				// and the start stops below.
				CL_Parameters.set("TRYS", "true");
			}
		}
		
		// When TRYS is true, a dialog stays visible for 30 seconds and then the process exits, so
		// nothing after this point runs.
		if (Boolean.parseBoolean(CL_Parameters.get("TRYS")))
		{
			CL_PiratesDlg pirates = new CL_PiratesDlg();
			pirates.setVisible(true);
			try
			{
				Thread.sleep(30000);
			}
			catch (InterruptedException e)
			{
			}
			pirates.setVisible(false);
			System.exit(0);
		}
		
		//SplashScreen
		CL_SplashScreen splash = new CL_SplashScreen();
		splash.setUndecorated(true);
		splash.positionAtCenter(1, 1);
		splash.setVisible(true);
		// The splash image loads on a separate thread while the splash stays up for a fixed 3
		// seconds.
		CL_AsyncImageLoader async = new CL_AsyncImageLoader(splash, CL_Path.getDefault() + "Images/splashimage.gif");
		async.start();
		try
		{
			Thread.sleep(3000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		splash.setVisible(false);
		
		try
		{
			Calendar cToDownload = Calendar.getInstance();
			// AUTOMATICDOWNLOAD holds the last upgrade date. The upgrade runs once that date plus
			// 30 days is in the past, and then today's date is stored.
			cToDownload.setTime(DATEFORMATyyyyMMdd.parse(CL_Parameters.get("AUTOMATICDOWNLOAD")));
			cToDownload.add(Calendar.DAY_OF_YEAR, 30);
			if (cToDownload.getTime().before(new Date()))
			{
				new CL_AutomaticUpgradeThread(true);
				CL_Parameters.set("AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format(new Date()));
			}
		}
		catch (Exception ex)
		{
			// A missing or unparsable date is reset to today, which puts off the next upgrade by
			// 30 days instead of running it now.
			CL_Parameters.set("AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format(new Date()));
		}
		m_controller = new CL_Controller(this);
		if (new Boolean(CL_Parameters.get("FIRSTSTART")).booleanValue())
		{
			// On first start the window is 1024 wide and 738 high, or the screen height minus 35
			// on smaller screens. For example, a 720-pixel screen gives 1024 by 685.
			if (Toolkit.getDefaultToolkit().getScreenSize().height < 738)
			{
				m_controller.setSize(1024, Toolkit.getDefaultToolkit().getScreenSize().height - 35);
			}
			else
			{
				m_controller.setSize(1024, 738);
			}
			m_controller.setLocationRelativeTo(null);
		}
		else
		{
			// Later starts restore the saved size and position; these four parameters must hold
			// integers, or parseInt throws.
			m_controller.setSize(Integer.parseInt(CL_Parameters.get("APPWIDTH")), Integer.parseInt(CL_Parameters.get("APPHEIGHT")));
			m_controller.setLocation(Integer.parseInt(CL_Parameters.get("APPX")), Integer.parseInt(CL_Parameters.get("APPY")));
		}
		if (new Boolean(CL_Parameters.get("FIRSTSTART")).booleanValue())
		{
			// On first start, the language dialog is given this instance, and start is not called
			// here.
			CL_StartLangDialog dlgStart = new CL_StartLangDialog(this);
			dlgStart.setVisible(true);
		}
		else
		{
			start(); //POINT D'ENTREE APPLICATION
		}
	}
	
	public void start()
	{
		// LANG is read again instead of reusing the value from initialize, so a language saved
		// between the two calls takes effect.
		m_sLang = CL_Parameters.get("LANG");
		CL_LicenceDialog splash = new CL_LicenceDialog(m_controller);
		splash.start();
	}

	public static void main(String[] args)
	{
    	Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
    	// Only an argument list of exactly one entry overrides DEFAULT_JAR; any other count is
    	// ignored.
    	if (args.length == 1)
    	{
    		DEFAULT_JAR = args[0];
    	}
    	if (new File(CL_Path.getDefault() + "swt.jar").exists())
    	{
    		SWT_JAR = CL_Path.getDefault() + "swt.jar";
    		try
    		{
    			// The native interface is initialized and opened before the application creates
    			// any window, and session cookies are cleared before any browser is shown.
    			NativeInterface.initialize();
    			NativeInterface.open();
    			JWebBrowser.clearSessionCookies();
    			CL_Application theApp = new CL_Application();
    			theApp.initialize();
    		}
    		catch (Exception e)
    		{
    			// An exception thrown anywhere in initialize ends up here and shows only its
    			// message.
    			CL_OptionPane.showMessageDialog(null, e.getMessage(), "SurfEmail", JOptionPane.ERROR_MESSAGE);
    		}
    	}
    	else
    	{
    		// Without swt.jar, only this dialog is shown and initialize never runs.
    		CL_SWTDialog dlg = new CL_SWTDialog();
    		dlg.setVisible(true);
    	}
	}

	public CL_Controller getController()
	{
		return m_controller;
	}
}
