/*
 * Shows a frame with a percentage bar, titled with the software name and the last path segment of
 * the URL. CL_HTTPGetFile fills the bar, then the frame is disposed and that call's result is
 * returned.
 */
package Upgrade;

import Constants.CL_Constants;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

public class CL_HTTPGetFileWithProgress
{
	// Telechargement de l'installeur avec une barre de progression
	public static boolean getFile(String _sURL, String _sPath)
	{
		// For example, ".../setup.exe" gives a title ending in " - setup.exe".
		JFrame frame = new JFrame(CL_Constants.SOFTWARE + " - " + _sURL.substring(_sURL.lastIndexOf("/") + 1));
		JProgressBar pb = new JProgressBar(0, 100);
		pb.setStringPainted(true);
		pb.setPreferredSize(new Dimension(400, 25));
		frame.getContentPane().add(pb, BorderLayout.CENTER);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);

		boolean isOK = CL_HTTPGetFile.getFile(_sURL, _sPath, pb);

		frame.dispose();

		return isOK;
	}
}
