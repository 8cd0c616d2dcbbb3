/*
 * Static signing helper; sign throws when HmacSHA512 is unavailable or the key is rejected.
 */
package team.opay.business.cashier.sdk;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {

	/**
	 * HMAC-SHA512 of message keyed by secretKey, both UTF-8, returned as 128 lowercase hex
	 * characters.
	 */
	public static String sign(String secretKey,
			String message) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA512");
		SecretKeySpec secretKeySpec = new SecretKeySpec(
				secretKey.getBytes("UTF-8"), "HmacSHA512");
		mac.init(secretKeySpec);
		byte[] hmacBytes = mac.doFinal(message.getBytes("UTF-8"));
		StringBuilder hexBuilder = new StringBuilder();
		// Setting bit 0x100 forces three hex digits: byte 0x0A gives "10a", and substring(1, 3)
		// keeps "0a". The & 0xFF stops negative bytes from sign-extending.
		for (byte hmacByte : hmacBytes) {
			// two hex digits per byte, zero-padded
			hexBuilder.append(Integer.toHexString((hmacByte & 0xFF) | 0x100)
					.substring(1, 3));
		}
		return hexBuilder.toString().toLowerCase();
	}

}
