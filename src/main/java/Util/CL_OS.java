/*
 * Detects the host platform by substring tests on the lowercased os.name property and uses it to
 * run a system shutdown or logout command. Both actions test Windows, Unix, Mac and Solaris in
 * that order, so the first match wins and an unmatched name does nothing. Once a command has
 * started, System.exit(0) follows; if starting it throws IOException, the trace is printed and the
 * method returns with the JVM still running.
 */
package Util;

import Application.Controller.CL_Controller;

import java.io.IOException;

public class CL_OS
{
	public static boolean isWindows() 
	{
		// Lowercasing lets a name such as "Windows 10" match "win".
		String os = System.getProperty("os.name").toLowerCase();
				//windows
				return (os.indexOf("win") >= 0);
	}

	public static boolean isMac() 
	{
		String os = System.getProperty("os.name").toLowerCase();
		//Mac
		return (os.indexOf("mac") >= 0);
	}

	public static boolean isUnix() 
	{
		String os = System.getProperty("os.name" ).toLowerCase();
		//linux or unix
		return (os.indexOf("nix") >= 0 || os.indexOf("nux") >= 0);
	}

	public static boolean isSolaris()
	{
		String os = System.getProperty("os.name").toLowerCase();
		//Solaris, reported as SunOS
		return (os.indexOf("sol") >= 0 || os.indexOf("sunos") >= 0);
	}
	
	public static void shutdown(CL_Controller _controller)
	{
		if(isWindows()) 
		{ 
			try {
				// The single-string exec splits on whitespace; -s requests a shutdown and -t 0
				// sets no delay.
				Runtime.getRuntime().exec("shutdown -s -t 0");
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			System.exit(0);
		} 
		else if(isUnix())
		{
			try {
				Runtime.getRuntime().exec("shutdown now"); 
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			System.exit(0);
		}
		else if(isMac())
		{
			try {
				Runtime.getRuntime().exec("shutdown now");
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			System.exit(0);
		}
		else if(isSolaris())
		{
			try {
				Runtime.getRuntime().exec("shutdown -i5 -y -g0");
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			System.exit(0);
		}
	}
	
	public static void Logout(CL_Controller _controller)
	{
		if(isWindows()) 
		{ 
			try {
				Runtime.getRuntime().exec("shutdown -l -f");
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			System.exit(0);
		} 
		else if(isUnix())
		{
			try {
				// The array form passes the user name as one argument, with no whitespace
				// splitting.
				Runtime.getRuntime().exec(new String[] {"loginctl", "terminate-user", System.getProperty("user.name")});
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			System.exit(0);
		}
		else if(isMac())
		{
			try {
				Runtime.getRuntime().exec(new String[] {"osascript", "-e", "tell application \"System Events\" to log out"});
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			System.exit(0);
		}
		else if(isSolaris())
		{
			try {
				Runtime.getRuntime().exec("logout");
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			System.exit(0);
		}
	}
}
