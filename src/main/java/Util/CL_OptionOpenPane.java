/*
 * Sets a filter, title and start folder on the caller's chooser, shows it with a custom approve
 * label, and returns the chosen file, or null when the user cancels or closes it.
 */
package Util;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class CL_OptionOpenPane
{
	// Choix d'un fichier : le fichier choisi, ou null
	public static File showOpenDialogFileWithFilter(Component _parent, JFileChooser _chooser, FileFilter _filter, String _sTitle, String _sApprove, File _startFolder)
	{
		// These settings stay on the passed chooser after the call, because it is reused rather
		// than built here.
		_chooser.setFileFilter(_filter);
		_chooser.setDialogTitle(_sTitle);
		_chooser.setCurrentDirectory(_startFolder);

		if (_chooser.showDialog(_parent, _sApprove) == JFileChooser.APPROVE_OPTION)
		{
			return _chooser.getSelectedFile();
		}

		return null;
	}
}
