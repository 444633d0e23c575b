/*
 * Sets and reads two boolean flags, HTTPKEY and PIRATEKEY, in the user root of java.util.prefs. A
 * flag that was never written reads as false in isBlockHTTP. Only the HTTP flag has a reader in
 * this class.
 */
package Licence;

import Constants.CL_Constants;

import java.util.prefs.Preferences;

/**
 * Flags kept in the user's Preferences, beside the keys of CL_RegistryUser.
 */
public class CL_Registry implements CL_Constants
{
	public static void blockHTTP()
	{
		Preferences.userRoot().putBoolean(HTTPKEY, true);
	}

	public static void unblockHTTP()
	{
		Preferences.userRoot().putBoolean(HTTPKEY, false);
	}

	public static boolean isBlockHTTP()
	{
		return Preferences.userRoot().getBoolean(HTTPKEY, false);
	}

	public static void blockPirate()
	{
		Preferences.userRoot().putBoolean(PIRATEKEY, true);
	}

	public static void unblockPirate()
	{
		Preferences.userRoot().putBoolean(PIRATEKEY, false);
	}
}
