package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Background thread that fetches the published version, asks the user, then downloads the
 * installer for this platform and opens it. The constructor starts it, so no separate start() call
 * is needed.
 */
public class CL_AutomaticUpgradeThread extends Thread implements CL_Constants
{
	// Variable de classe
	boolean isAutomatic = false;

	// Emplacements des installeurs
	String URL_AUTO_UPGRADE_WIN = "http://download-a.example/downloads/" + SOFTWARE.toLowerCase() + "_win32_setup.exe";
	/**
	 * Installers are saved in the Upgrade folder under the default path. Windows gets the .exe and
	 * every other system gets the jar.
	 */
	String PATH_AUTO_UPGRADE_WIN = CL_Path.getDefault() + "Upgrade/" + SOFTWARE.toLowerCase() + "_win32_setup.exe";
	String URL_AUTO_UPGRADE_OTHER = "http://download-b.example/downloads/java_" + SOFTWARE.toLowerCase() + "_install.jar";
	String PATH_AUTO_UPGRADE_OTHER = CL_Path.getDefault() + "Upgrade/java_" + SOFTWARE.toLowerCase() + "_install.jar";

	// Constructeur
	public CL_AutomaticUpgradeThread(boolean _isAutomatic)
	{
		// Initialisation
		isAutomatic = _isAutomatic;

		// Supression du fichier 'CONFIGURATIONS.XML'
		if(new File(CL_Path.getDefault() + "XML/CONFIGURATIONS.XML").exists())
			new File(CL_Path.getDefault() + "XML/CONFIGURATIONS.XML").delete();

		// lancent du Thread pour gerer la mise a jour
		start();
	}

	/**
	 * If the version file cannot be fetched, run() ends without any message, even for a manual
	 * check.
	 */
	@Override
	public void run()
	{
		// Variable
		int n;

		// Recuperation du fichier de la version
		if(CL_HTTPGetFile.getFile("http://update.example/UPGRADE/surfemail.txt", PATH_UPGRADE))
		{
			// Si le version Upgrade.txt est superieur a la version du logiciel
		    if(CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE, VERSION, isAutomatic))
		    {
				// Affichage de la boite de messages
				n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_Translations.translateByID(49, CL_Application.m_sLang), "SurfEmail " + CL_UpgradeSoftwares.VERSIONUPGRADE, JOptionPane.YES_NO_OPTION);

				// Any answer other than Yes, including closing the dialog, leaves the application
				// running.
				if(n == JOptionPane.YES_OPTION)
				{
					// Si le systeme est Windows
					if(System.getProperty("os.name").toLowerCase().contains("win"))
					{
						// Si la recuperation de l'executable est effectuee
						if(CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_WIN, PATH_AUTO_UPGRADE_WIN))
						{
							// The outer catch also covers Desktop.getDesktop() throwing when the
							// platform has no desktop support.
							try
							{
								// Si Desktop est present
								if(Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
								{
									// Lancement du .exe
									try
									{
										// The exit happens only after open() returns normally. On
										// failure the trace is printed and the application keeps
										// running.
										Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_WIN));

										// Arret du logiciel, une fois l'installeur lance
										System.exit(0);
									}
									catch(IOException e)
									{
										e.printStackTrace();
									}
								}
							}
							catch(Exception e1)
							{
								e1.printStackTrace();
							}
						}
					}
					else // Si c'est un autre systeme que Windows
					{
						// Si la recuperation de l'executable est effectuee
						if(CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_OTHER, PATH_AUTO_UPGRADE_OTHER))
						{
							try
							{
								// Si Desktop est present
								if(Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
								{
									// Lancement du .jar
									try
									{
										Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_OTHER));

										// Arret du logiciel, une fois l'installeur lance
										System.exit(0);
									}
									catch(IOException e)
									{
										e.printStackTrace();
									}
								}
							}
							catch(Exception e1)
							{
								e1.printStackTrace();
							}
						}
					}
				}
		    }
		    else // Si ce n'est pas superieur
		    {
		    	// Si le traitement n'est pas automatique
		    	if(!isAutomatic)
		    	{ // Affichage du message indiquant que la version est a jour
	    			// The "up to date" message appears only for a manual check, so automatic
	    			// checks stay silent.
	    			CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(50, CL_Application.m_sLang)), "SurfEmail", JOptionPane.INFORMATION_MESSAGE);
		    	}
		    }
		}
	}
}
