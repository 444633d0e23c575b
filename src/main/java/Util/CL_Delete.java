/*
 * Deletes the plain files directly inside a folder whose names end with the given suffix, ignoring
 * case; if the folder cannot be listed, nothing happens.
 */
package Util;

import java.io.File;

public class CL_Delete
{
	// Suppression des fichiers du dossier ayant l'extension donnee
	public static void deleteFilesWithExtension(String _sFolder, String _sExtension)
	{
		File[] files = new File(_sFolder).listFiles();

		if (files == null)
		{
			return;
		}

		for (int i = 0; i < files.length; i++)
		{
			if (files[i].isFile() && files[i].getName().toLowerCase().endsWith(_sExtension.toLowerCase()))
			{
				// The suffix is matched as given, so "txt" without a dot also matches a name such
				// as "notes.atxt".
				files[i].delete();
			}
		}
	}
}
