package Upgrade;

import Application.Model.CL_Parameters;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CL_UpgradeSoftwares
{
	public static String VERSIONUPGRADE = null;

	/**
	 * Reads the version text into VERSIONUPGRADE, which is used as the dialog title, and says
	 * whether it is newer. In automatic mode, a version already stored under AUTOMATICVERSION is
	 * not offered again; a manual check still offers it. The stored value is updated only when the
	 * version is newer.
	 */
	public static boolean versionIsHigher(String _sSoftware, String _strOLDversion, boolean _isAutomatic)
	{
		// Lecture du fichier texte contenant la version
		VERSIONUPGRADE = readFile(_sSoftware);

		// Si la version télécharger est la même que celle contenu dans le fichier des parameters
		// (un controle demande par l'utilisateur la propose encore)
		if(_isAutomatic && VERSIONUPGRADE.equals(CL_Parameters.get("AUTOMATICVERSION")))
		{
			return false;
		}
		else if(isHigherVersion(_strOLDversion, VERSIONUPGRADE))
		{
			// Sauvegarde des parameters version proposer
			CL_Parameters.set("AUTOMATICVERSION", VERSIONUPGRADE);

			// Retour OK
			return true;
		}

		// Retour KO
		return false;
	}

	/**
	 * Both strings must have the form "a.b.c" with integer parts, compared from left to right.
	 * Example: old 1.9.10 against new 1.10.0 gives true, because 9 < 10.
	 */
	private static boolean isHigherVersion(String _sOldVersion, String _sNewVersion)
	{
		// Variables
		int iOld1;
		int iNew1;
		int iOld2;
		int iNew2;
		int iOld3;
		int iNew3;

		// Premier traitement
		iOld1 = Integer.parseInt(_sOldVersion.substring(0, _sOldVersion.indexOf(".")));
		iNew1 = Integer.parseInt(_sNewVersion.substring(0, _sNewVersion.indexOf(".")));

		// 2eme traitement
		iOld2 = Integer.parseInt(_sOldVersion.substring(_sOldVersion.indexOf(".") + 1, _sOldVersion.lastIndexOf(".")));
		iNew2 = Integer.parseInt(_sNewVersion.substring(_sNewVersion.indexOf(".") + 1, _sNewVersion.lastIndexOf(".")));

		// 3eme traitement
		iOld3 = Integer.parseInt(_sOldVersion.substring(_sOldVersion.lastIndexOf(".") + 1, _sOldVersion.length()));
		iNew3 = Integer.parseInt(_sNewVersion.substring(_sNewVersion.lastIndexOf(".") + 1, _sNewVersion.length()));

		// Comparaison
		if((iOld1 < iNew1)||((iOld1 == iNew1)&&(iOld2 < iNew2))||((iOld1 == iNew1)&&(iOld2 == iNew2)&&(iOld3 < iNew3)))
			return true;

		// Retour KO
		return false;
	}

	private static String readFile( String fileName )
	{
		  File file = new File(fileName);
		  FileReader in = null;
		  // The buffer is sized from the file length in bytes. Multibyte text gives fewer
		  // characters, so only the chars_read characters are kept.
		  int size = (int)file.length();
		  int chars_read = 0;
		  char[] data = new char[size];

		  try 
		  {
		     in = new FileReader(file);
		     while(in.ready()) 
		     {
		          chars_read += in.read(data, chars_read, size - chars_read);
		     }
		  } 
		  catch (IOException e) 
		  {
		      e.printStackTrace();
		  } 
		  finally 
		  {
		      try 
		      {
		    	  in.close();
		      } 
		      catch (IOException e) 
		      {
		          e.printStackTrace();
		      }
		  }

		  return new String(data, 0, chars_read);
	}
}
