package crypto.modes;

import cipher.CipherMode;

// Maps CipherMode ordinals to the case indices of a switch over the enum.
public abstract class CipherModeSwitch
{
	/**
	 * Unassigned slots stay 0 and match no case.
	 */
	public static final int[] $SwitchMap$cipher$CipherMode = new int[CipherMode.values().length];

	static
	{
		// Each one is guarded separately so that a constant missing at runtime skips only its own
		// slot.
		try
		{
			$SwitchMap$cipher$CipherMode[CipherMode.AES_GCM.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$cipher$CipherMode[CipherMode.AES_CBC.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$cipher$CipherMode[CipherMode.KEY_STORE_AES_CBC.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
